/*
 * Carries a single non-null CourseCategory beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.CourseCategory

data class CourseCategoryResponse(val data: CourseCategory) : BaseResponse()
