/*
 * Carries a non-null list of CourseCategory items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.CourseCategory

data class CourseCategoriesResponse(val data: List<CourseCategory>) : BaseResponse()
