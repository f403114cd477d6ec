/*
 * Holds the explore screen's state. The sorted categories become CategoryDetail sections, and the
 * full category list is kept separately for a final section. Both repository fetches restart
 * whenever _reloadCategories emits again. That final section is appended exactly once, by
 * whichever of updateCategoriesDetails or updateAllCategoriesLoaded runs while it is still
 * missing, and lastSectionAdded tracks this. updateExploreDataList posts true when the section is
 * appended and false on refresh.
 */
package com.aldevel.android.ui.main.course.list.explore

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.aldevel.android.helper.Event
import com.aldevel.android.model.CategoryDetail
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.courses.CoursesRepository

class ExploreCoursesViewModel(
    private val coursesRepo: CoursesRepository
) : ViewModel() {

    val categoriesDetails: ArrayList<CategoryDetail> by lazy { java.util.ArrayList<CategoryDetail>() }

    val allCategoriesList: ArrayList<CourseCategory> by lazy { arrayListOf<CourseCategory>() }

    private val _reloadCategories = MutableLiveData(Unit)

    /**
     * switchMap drops the previous source and starts a new fetch on each reload emission, wrapping
     * every result in an Event.
     */
    private val allCategoriesResult: LiveData<Event<Resource<List<CourseCategory>>>>
        = _reloadCategories.switchMap {
        coursesRepo.fetchCourseCategories().map { Event(it) }
    }

    val sortingCategoriesResult: LiveData<Event<Resource<List<CourseCategory>>>>
        = _reloadCategories.switchMap {
        coursesRepo.fetchSortingCourseCategories().map { Event(it) }
    }

    val updateExploreDataList = MutableLiveData<Event<Boolean>>()

    var savedState: Bundle? = null
    var lastSection: CategoryDetail? = null
    var lastSectionAdded = false

    init {
        coursesRepo.clearOldCategories(viewModelScope)
    }

    fun refresh() {
        lastSection = null
        lastSectionAdded = false
        categoriesDetails.clear()
        updateExploreDataList.value = Event(false)
        // Setting the same Unit value still notifies observers, so both switchMap fetches restart.
        _reloadCategories.value = _reloadCategories.value
    }

    fun getAllCategories() = allCategoriesResult

    fun getCategoryCourses(slug: String): LiveData<Resource<List<Course>>>
            = coursesRepo.searchCategoryCourses(slug)

    fun updateCategoriesDetails(sortingCategories: List<CourseCategory>?) {
        // The list is cleared first, so repeated calls rebuild it instead of adding duplicates.
        categoriesDetails.clear()

        sortingCategories?.let {
            it.forEach {
                categoriesDetails.add(CategoryDetail(it))
            }
        }

        // Append the remembered last section once
        if (lastSection != null && !lastSectionAdded) {
            categoriesDetails.add(lastSection!!)
            lastSectionAdded = true
            updateExploreDataList.value = Event(true)
        }
    }

    fun updateAllCategoriesLoaded(list: List<CourseCategory>, verticalCategories: CategoryDetail) {
        allCategoriesList.clear()
        allCategoriesList.addAll(list)

        lastSection = verticalCategories

        // The section is appended only if the sorted sections already exist. Otherwise lastSection
        // waits, and updateCategoriesDetails appends it later.
        if (categoriesDetails.isNotEmpty() && !lastSectionAdded) {
            categoriesDetails.add(categoriesDetails.size, lastSection!!)
            lastSectionAdded = true
            updateExploreDataList.value = Event(true)
        }
    }

    fun <T> updateCategoryDetail(categoryDetail: CategoryDetail, res: Resource<out List<T>?>) {
        // A section that is not in the list, for example after refresh cleared it, is ignored.
        val index = categoriesDetails.indexOf(categoryDetail)
        if (index == -1)
            return

        // The status is always recorded, but data is appended, so repeated results for the same
        // section add up.
        categoriesDetails[index].dataStatus = res.status

        if (res.data != null) {
            categoriesDetails[index].list.addAll(res.data as ArrayList<out Any>)
        }
    }
}
