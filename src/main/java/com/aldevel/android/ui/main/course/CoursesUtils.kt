/*
 * Routes clicks on courses and categories to the right screen or to the browser. A course the user
 * takes part in opens the in-app detail screen with the course attached as an extra, and any other
 * course opens its web page in the current language. A category opens its detail screen, except
 * the all-categories entry, which opens the full category list. The listener factories wrap this
 * routing for adapters, capturing a Context once and reusing it on every click.
 */
package com.aldevel.android.ui.main.course

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.aldevel.android.helper.LanguageHelper
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.course.category.detail.CategoryDetailActivity
import com.aldevel.android.ui.main.course.category.list.CategoriesListActivity
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener

object CoursesUtils {

    fun openCourseDetailActivity(context: Context, course: Course) {
        val detailsIntent = Intent(context, CourseDetailActivity::class.java)
        // The receiving screen has to read the course back under this same key.
        detailsIntent.putExtra("EXTRA_COURSE", course)
        context.startActivity(detailsIntent)
    }

    private fun openCourseWebUrl(context: Context, course: Course) {
        // English users get webUrlEN; every other language uses webUrlDE.
        val courseWebUrl =
            if (LanguageHelper.isCurrentLanguageEnglish) course.webUrlEN else course.webUrlDE
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(courseWebUrl))
        context.startActivity(browserIntent)
    }

    fun handleOpenCourse(context: Context, course: Course) {
        // Participation decides the target: participants see the in-app details, everyone else the
        // course website.
        if (course.isParticipant) {
            openCourseDetailActivity(context, course)
        } else {
            openCourseWebUrl(context, course)
        }
    }

    /**
     * Returns a new listener on each call; the clicked view is ignored and only the item is used.
     */
    fun handleCourseClickListener(context: Context) = object : OnItemClickListener<Course> {
        override fun onItemClick(view: View?, item: Course) {
            handleOpenCourse(context, item)
        }
    }

    fun handleOpenCategoryDetails(context: Context, category: CourseCategory) {
        val detailsIntent = Intent(context, CategoryDetailActivity::class.java)
        detailsIntent.putExtra("EXTRA_CATEGORY", category)
        context.startActivity(detailsIntent)
    }

    fun handleOpenCategoriesList(context: Context) {
        context.startActivity(Intent(context, CategoriesListActivity::class.java))
    }

    fun handleCourseCategoryClickListener(context: Context) =
        object : OnItemClickListener<CourseCategory> {
            override fun onItemClick(view: View?, item: CourseCategory) {
                // The all-categories entry has no details of its own, so it leads to the full list
                // instead.
                if (item.isAllCategories) {
                    handleOpenCategoriesList(context)
                } else {
                    handleOpenCategoryDetails(context, item)
                }
            }
        }

    fun handleOnExploreItemClickListener(context: Context) =
        object : OnExploreItemClickListener {
            override fun onCourseClicked(view: View?, item: Course) {
                handleOpenCourse(context, item)
            }

            override fun onCategoryClicked(view: View?, item: CourseCategory) {
                if (item.isAllCategories) {
                    handleOpenCategoriesList(context)
                } else {
                    handleOpenCategoryDetails(context, item)
                }
            }
        }

    fun handleOpenCoursesListTab(context: Context, notificationIntent: Intent) {
        val intent = Intent(context, MainActivity::class.java)
        // Copies every extra of the notification's intent, so MainActivity receives whatever the
        // notification carried while the target class is replaced.
        intent.putExtras(notificationIntent)
        context.startActivity(intent)
    }
}
