/*
 * Carries a single nullable Course beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Course

data class CourseDetailResponse(val data: Course?) : BaseResponse()
