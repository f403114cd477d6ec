/*
 * Carries a nullable list of CourseLesson items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.CourseLesson

data class CourseLessonsResponse(val data: List<CourseLesson>?) : BaseResponse()
