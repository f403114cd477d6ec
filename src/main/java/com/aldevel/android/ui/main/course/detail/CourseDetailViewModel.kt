/*
 * Backs a course detail screen with three independent LiveData streams: course info, lessons and
 * paged discussion vocs. Each stream is driven by a trigger LiveData that switchMap turns into a
 * repository fetch, and the fetch's Resource is remapped by a private mapper here. Writing a slug
 * or page into a trigger starts a new fetch and drops the previous source, and the refresh and
 * load-more methods work by rewriting those triggers. The mappers cache results in course,
 * currentLessons and currentDiscussionVocs, and the discussion stream reads course's slug, so it
 * yields nothing until a course detail has loaded.
 */
package com.aldevel.android.ui.main.course.detail

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.util.AbsentLiveData
import com.aldevel.android.db.relations.CourseAndClient
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.helper.isOnline
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.courses.CoursesRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel

class CourseDetailViewModel(
    app: Application,
    vocsRepository: VocsRepository,
    private val coursesRepository: CoursesRepository
) : BaseVocDetailViewModel(app, vocsRepository) {

    val currentDiscussionVocs = arrayListOf<Voc>()
    val currentLessons = arrayListOf<CourseLesson>()
    var course: Course? = null
    var infoRefreshing = false
    var lessonsRefreshing = false
    var discussionRefreshing = false

    val courseSlugLiveData = MutableLiveData<String>()
    /**
     * A null or blank slug yields an absent source instead of a fetch.
     */
    val courseDetailLiveData: LiveData<Resource<Course>> = Transformations.switchMap(courseSlugLiveData) { slug ->
        if (slug == null || slug.isBlank()) {
            AbsentLiveData.create()
        } else {
            Transformations.map(coursesRepository.fetchCourseDetail(slug)) { getCourseDetail(it) }
        }
    }

    private val refreshLessonsLiveData = MutableLiveData<String>()
    val lessonsLiveData: LiveData<Resource<List<CourseLesson>>> = Transformations.switchMap(refreshLessonsLiveData) { slug ->
        if (slug == null || slug.isBlank()) {
            AbsentLiveData.create()
        } else {
            Transformations.map(coursesRepository.fetchCourseLessons(slug)) { getCourseLessons(it) }
        }
    }

    private val currentDiscussionVocsPageLiveData = MutableLiveData(0)
    /**
     * The slug is read from course when the page changes, not carried in the trigger, so a page
     * set before the course detail loads gives an absent source.
     */
    val discussionVocsLiveData: LiveData<Resource<List<Voc>>> = Transformations.switchMap(currentDiscussionVocsPageLiveData) { page ->
        val slug =
            course?.slug ?: ""
        Log.d("com.test", "currentDiscussionVocsPage> $page")
        if (slug.isBlank()) {
            AbsentLiveData.create()
        } else {
            Transformations.map(coursesRepository.fetchCourseDiscussionVocs(slug, page)) { getDiscussionVocs(it) }
        }
    }

    fun refreshCourseInfo() {
        // Reassigning the same slug still fires switchMap and starts a new fetch; nothing happens
        // if no slug was ever set.
        courseSlugLiveData.value?.let { courseSlugLiveData.value = it }
    }

    fun refreshLessons() {
        currentLessons.clear()
        // If course is not loaded yet, the trigger gets null and lessonsLiveData switches to an
        // absent source.
        refreshLessonsLiveData.value = course?.slug
    }

    fun refreshDiscussion() {
        currentDiscussionVocs.clear()
        // Resetting to page 1 also makes getDiscussionVocs clear the cached list when results
        // arrive.
        currentDiscussionVocsPageLiveData.value = 1
    }

    fun updateCurrentDiscussionVocs(list: List<Voc>) {
        currentDiscussionVocs.addAll(list)
    }

    fun loadMoreDiscussionVocs() {
        // For example, page 1 becomes 2; each step fetches only that page, and getDiscussionVocs
        // appends its results to currentDiscussionVocs.
        currentDiscussionVocsPageLiveData.value?.let { currentDiscussionVocsPageLiveData.value = it + 1 }
    }

    override fun handleLogVoteVoc(voc: Voc, clientSlug: String, upVote: Boolean) {
        if (upVote) {
            AnalyticsLoggerUtils.getInstance().logCourseDiscussionLikedUp(
                voc.slug ?: "",
                voc.courseSlug ?: "",
                voc.courseName ?: ""
            )
        } else {
            AnalyticsLoggerUtils.getInstance().logCourseDiscussionLikedDown(
                voc.slug ?: "",
                voc.courseSlug ?: "",
                voc.courseName ?: ""
            )
        }
    }

    private fun getCourseDetail(res: Resource<CourseAndClient>): Resource<Course> {
        // Loading and error states pass through with no data, leaving the cached course unchanged.
        if (res.status == Status.ERROR || res.status == Status.LOADING) {
            return Resource(res.status, null, res.message)
        }

        course = res.data?.course
        course?.client = res.data?.client

        // A missing course or one without lessons is reported as an error while offline
        if (course?.hasLessons != true && !getApplication<Application>().isOnline()) {
            // The course, possibly null, still travels with the error status.
            return Resource.error("", course)
        }

        return Resource.success(course)
    }

    private fun getCourseLessons(res: Resource<List<LessonAndCourse>>): Resource<List<CourseLesson>> {
        if (res.status == Status.ERROR || res.status == Status.LOADING) {
            return Resource(res.status, null, res.message)
        }

        val data = arrayListOf<CourseLesson>()

        res.data?.forEach {
            // The lesson object itself is mutated to carry its course and then added, not copied.
            data.add(it.lesson.also { l -> l.course = it.course })
        }

        // The lesson cache is replaced wholesale, unlike the discussion list, which grows by page.
        currentLessons.clear()
        currentLessons.addAll(data)

        return Resource.success(data)
    }

    private fun getDiscussionVocs(res: Resource<List<VocClient>>): Resource<List<Voc>> {
        if (res.status == Status.ERROR || res.status == Status.LOADING) {
            return Resource(res.status, null, res.message)
        }

        val data = arrayListOf<Voc>()

        res.data?.forEach { v ->
            data.add(v.voc.also { vv ->
                vv.parentClient = v.clientList?.firstOrNull()
            })
        }

        val currentPage = currentDiscussionVocsPageLiveData.value

        // Page 1 clears earlier results; any other page, including the initial 0, appends, so page
        // 2 results follow page 1's.
        if (currentPage == 1) {
            currentDiscussionVocs.clear()
        }

        currentDiscussionVocs.addAll(data)

        return Resource.success(data)
    }
}
