/*
 * Carries a non-null list of Course items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Course

data class CategoryCoursesResponse(val data: List<Course>) : BaseResponse()
