/*
 * Holds one course attachment's title, description and link; courseSlug stays null until assigned.
 */
package com.aldevel.android.model

import java.io.Serializable

data class CourseAttachment(
	val title: String,
	var description: String,
	val url: String
) : Serializable
{
	var courseSlug: String? = null
}
