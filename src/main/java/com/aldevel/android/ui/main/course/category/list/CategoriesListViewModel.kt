/*
 * Holds the category list state and runs fetches by re-emitting a trigger value, which switchMap
 * turns into a new repository call.
 */
package com.aldevel.android.ui.main.course.category.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.repository.courses.CoursesRepository

class CategoriesListViewModel(private val coursesRepo: CoursesRepository) : ViewModel() {

    val categoriesList by lazy { arrayListOf<CourseCategory>() }
    var loading = false
    var refreshing = false

    private val loadCategoriesLiveData = MutableLiveData<Unit>(Unit)
    /**
     * The trigger starts as Unit, so the first observer of categoriesResult starts a fetch at
     * once.
     */
    val categoriesResult = loadCategoriesLiveData.switchMap {
        coursesRepo.fetchCourseCategories()
    }

    fun loadCategories() {
        loading = true
        categoriesList.clear()
        // Re-emit the current value to trigger a new fetch
        loadCategoriesLiveData.value?.let { loadCategoriesLiveData.value = it }
    }

    /**
     * True only while a load runs with no items, such as right after loadCategories clears the
     * list.
     */
    val isReloading: Boolean
        get() = categoriesList.isEmpty() && loading
}
