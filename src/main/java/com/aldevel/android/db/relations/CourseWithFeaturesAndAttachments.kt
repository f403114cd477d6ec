/*
 * Room result type that wraps CourseWithAttachments and adds the features whose courseSlug equals
 * the course slug. The course getter merges both lists into the Course object.
 */
package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseFeature

data class CourseWithFeaturesAndAttachments(
    @Embedded val courseWithAttachments: CourseWithAttachments,
    @Relation(
        parentColumn = "slug",
        entityColumn = "courseSlug"
    )
    val features: List<CourseFeature>
){
    /**
     * Each read copies the loaded lists into new ArrayLists on the same embedded Course instance
     * and returns it, so all callers share that changed object.
     */
    val course : Course get(){
        val c = courseWithAttachments.course
        c.attachments = ArrayList(courseWithAttachments.attachments)
        c.features = ArrayList(features)
        return c
    }
}
