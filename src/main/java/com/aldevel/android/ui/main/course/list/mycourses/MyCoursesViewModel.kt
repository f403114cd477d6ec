/*
 * Drives paged fetching of courses for the "enrolled" scope. Assigning the scope LiveData, even to
 * its current value, makes switchMap ask the repository again using whatever pageNumber holds at
 * that moment. The pagination flags are public, and refreshEnrolledCourses resets them.
 */
package com.aldevel.android.ui.main.course.list.mycourses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.aldevel.android.helper.Event
import com.aldevel.android.model.Course
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.courses.CoursesRepository

class MyCoursesViewModel(private val coursesRepository: CoursesRepository) : ViewModel() {
    // Scope
    private val enrolledCoursesScope: MutableLiveData<String> = MutableLiveData("enrolled")

    // Pagination
    var pageNumber = 0
    var loading = false
    var refreshing = false
    var allItemsLoaded = false

    val coursesList: ArrayList<Course> by lazy {
        ArrayList<Course>()
    }

    /**
     * pageNumber is read only when the scope emits, so it must be changed before the scope is
     * reassigned. Each result is wrapped in an Event.
     */
    val enrolledCoursesList: LiveData<Event<Resource<List<Course>>>> = Transformations.switchMap(enrolledCoursesScope) { scope ->
        Transformations.map(coursesRepository.fetchCourses(scope, pageNumber)) { event ->
            Event(event)
        }
    }

    fun refreshEnrolledCourses() {
        // After a refresh the request asks for page 1, and each later loadMore call asks for 2,
        // then 3.
        pageNumber = 1
        loading = false
        refreshing = true
        allItemsLoaded = false

        coursesList.clear()

        // Reassigning the unchanged value re-triggers the fetch. Nothing happens if the scope is
        // null.
        enrolledCoursesScope.value?.let {
            enrolledCoursesScope.value = it
        }
    }

    fun loadMore() {
        pageNumber++

        enrolledCoursesScope.value?.let {
            enrolledCoursesScope.value = it
        }
    }
}
