/*
 * Wraps a CourseCategory with an untyped item list and a load status that starts as LOADING;
 * data-class equality compares only the category.
 */
package com.aldevel.android.model

data class CategoryDetail (val category: CourseCategory) {
    val list = ArrayList<Any>()
    var dataStatus = Status.LOADING

    fun isAllCategories() = category.isAllCategories

    fun isVerticalCategories() = category.isVerticalCategory

    fun isLoading() = dataStatus == Status.LOADING
}
