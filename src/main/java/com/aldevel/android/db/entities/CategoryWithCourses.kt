/*
 * Room result type that loads a category with its courses, matching the category's slug to course
 * slugs through CategoryCourseJoin rows.
 */
package com.aldevel.android.db.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory

data class CategoryWithCourses(
    @Embedded val category: CourseCategory
) {
    @Relation(
        parentColumn = "slug",
        entityColumn = "slug",
        associateBy = Junction(
            CategoryCourseJoin::class,
            parentColumn = "categorySlug",
            entityColumn = "courseSlug"
        )
    )
    /**
     * Set by Room after the query. It starts as an empty list.
     */
    var courses: List<Course> = mutableListOf()
}
