/*
 * Room result type loading a course and every attachment whose courseSlug equals the course slug.
 */
package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseAttachment

data class CourseWithAttachments(
    @Embedded val course: Course,
    @Relation(
        parentColumn = "slug",
        entityColumn = "courseSlug"
    )
    val attachments: List<CourseAttachment>
)
