/*
 * Room result type that pairs a course, with its features and attachments, with the client whose
 * id equals the course's clientId.
 */
package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course

data class CourseAndClient(
    @Embedded val courseWithFeaturesAndAttachments: CourseWithFeaturesAndAttachments,
    @Relation(
        parentColumn = "clientId",
        entityColumn = "id"
    )
    val client: Client?
){
    /**
     * Delegates to the nested getter, which copies attachments and features into the course.
     */
    val course : Course get() = courseWithFeaturesAndAttachments.course
}
