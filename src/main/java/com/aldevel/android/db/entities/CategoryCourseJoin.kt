/*
 * Room junction table linking categories to courses by slug, with one row per distinct pair.
 */
package com.aldevel.android.db.entities

import androidx.room.Entity

@Entity(primaryKeys = ["categorySlug", "courseSlug"])
data class CategoryCourseJoin(
    val categorySlug: String,
    val courseSlug: String
)
