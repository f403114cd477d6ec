/*
 * Callbacks that both explore adapters bind into each row layout, one taking a category and one a
 * course.
 */
package com.aldevel.android.ui.main.course.list.explore

import android.view.View
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory

interface OnExploreItemClickListener {
    fun onCategoryClicked(view: View?, item: CourseCategory)
    fun onCourseClicked(view: View?, item: Course)
}
