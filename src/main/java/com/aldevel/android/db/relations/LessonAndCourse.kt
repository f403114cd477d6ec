/*
 * Room result type loading a lesson with the course whose slug equals the lesson's courseSlug.
 */
package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseLesson

data class LessonAndCourse(
    @Embedded val lesson: CourseLesson
) {
    @Relation(
        parentColumn = "courseSlug",
        entityColumn = "slug"
    )
    /**
     * Stays null when no course row matches.
     */
    var course: Course? = null
}
