/*
 * Holds the state of a category screen: the chosen category, its details and the course pages
 * loaded so far. Details are fetched whenever a slug is pushed into categorySlugLiveData, and each
 * loadMore call pushes loadPageTrigger, which fetches the page for the current pageNumber. A null
 * or empty slug yields AbsentLiveData instead of a repository request.
 */
package com.aldevel.android.ui.main.course.category.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.aldevel.android.api.util.AbsentLiveData
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.courses.CoursesRepository

class CategoryViewModel(private val coursesRepo: CoursesRepository) : ViewModel() {

    var category: CourseCategory? = null
    var loading = false
    val coursesList by lazy { arrayListOf<Course>() }
    var pageNumber = 1
    var allItemsLoaded = false
    var refreshing = false
    var loadPageTrigger = MutableLiveData<Unit>()
    /**
     * category is still null when this runs, so the initial value is null and loadCategoryDetails
     * must be called after the category is set.
     */
    private val categorySlugLiveData = MutableLiveData(category?.slug)
    val categoryDetailsResult: LiveData<Resource<CourseCategory>> =
        Transformations.switchMap(categorySlugLiveData) { slug ->
            if (slug.isNullOrEmpty()) AbsentLiveData.create()
            else coursesRepo.fetchSingleCategory(slug)
        }
    val loadMoreCoursesResult: LiveData<Resource<List<Course>>> =
        Transformations.switchMap(loadPageTrigger) {
            val slug = category?.slug
            if (slug.isNullOrEmpty()) AbsentLiveData.create()
            else coursesRepo.fetchCategoryCourses(slug, pageNumber)
        }

    fun loadCategoryDetails() {
        categorySlugLiveData.value = category?.slug
    }

    /**
     * Resets paging and drops the kept courses; if no slug was ever set, nothing is re-fetched.
     */
    fun refresh() {
        pageNumber = 1
        refreshing = true
        coursesList.clear()
        // Re-emit the current slug so the category details are fetched again
        categorySlugLiveData.value?.let {
            categorySlugLiveData.value = it
        }
    }

    /**
     * True only while loading with no courses kept, for example right after refresh cleared the
     * list.
     */
    fun isReloading(): Boolean = coursesList.isEmpty() && loading

    fun updateCourseCategory(courseCategory: CourseCategory) {
        pageNumber = 1
        refreshing = false
        category = courseCategory
    }

    /**
     * With an active observer, switchMap reads pageNumber inside setValue, so the first call
     * requests page 1 and leaves pageNumber at 2 for the next call.
     */
    fun loadMore() {
        loadPageTrigger.value = Unit
        pageNumber++
    }

    fun isFirstPage() = pageNumber == 1
}
