/*
 * Models a course category read from JSON and passed around as Serializable. Equality and hashing
 * use only slug and title, so changing description, order, courses or images never changes them. A
 * category built with the default slug counts as both vertical and all-categories.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CourseCategory(
        val slug: String = VERTICAL_CATEGORIES_SLUG,
        val title: String = ""
) : Serializable {

    var description: String? = ""
    var order: Int = 0
    var courses: List<Course>? = null
    @SerializedName("image_urls")
    var imageUrls: ImageUrls? = null

    /**
     * True for the all-categories slug or for any vertical category, ignoring case.
     */
    val isAllCategories: Boolean
        get() = slug.equals(ALL_CATEGORIES_SLUG, ignoreCase = true) || isVerticalCategory

    val isVerticalCategory: Boolean
        get() = slug.equals(VERTICAL_CATEGORIES_SLUG, ignoreCase = true)

    /**
     * Requires the exact same class, so a subclass instance never equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CourseCategory

        if (slug != other.slug) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slug.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    companion object {
        private const val VERTICAL_CATEGORIES_SLUG = "VERTICAL_CATEGORIES_SLUG"
        private const val ALL_CATEGORIES_SLUG = "all-categories"
    }
}
