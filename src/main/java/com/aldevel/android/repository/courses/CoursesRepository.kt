/*
 * Contract for course data in which catalogue and course queries return LiveData of Resource,
 * while voc detail and upload return flows.
 */
package com.aldevel.android.repository.courses

import androidx.lifecycle.LiveData
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.db.relations.CourseAndClient
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface CoursesRepository {

    fun fetchCourseCategories(): LiveData<Resource<List<CourseCategory>>>

    fun fetchSingleCategory(categorySlug: String): LiveData<Resource<CourseCategory>>

    fun fetchSortingCourseCategories(): LiveData<Resource<List<CourseCategory>>>

    /**
     * page defaults to 1, so callers that omit it get the first page.
     */
    fun fetchCourses(courseScope: String, page: Int = 1): LiveData<Resource<List<Course>>>

    fun fetchCategoryCourses(
        categorySlug: String,
        page: Int = 1
    ): LiveData<Resource<List<Course>>>

    /**
     * Results are typed with db.relations classes rather than API response types.
     */
    fun fetchCourseDetail(courseSlug: String): LiveData<Resource<CourseAndClient>>

    fun fetchCourseLessons(courseSlug: String): LiveData<Resource<List<LessonAndCourse>>>

    fun fetchCourseDiscussionVocs(
        courseSlug: String,
        page: Int
    ): LiveData<Resource<List<VocClient>>>

    fun loadVocDetail(courseSlug: String, vocId: Int): Flow<Resource<VocResponse>>

    fun uploadVoc(
        courseSlug: String,
        params: HashMap<String, String>
    ): Flow<Resource<VocResponse>>

    fun searchCategoryCourses(categorySlug: String): LiveData<Resource<List<Course>>>

    /**
     * enrolled is nullable, so implementations must handle a third, unspecified case besides true
     * and false.
     */
    fun clearOldCourses(enrolled: Boolean?)

    /**
     * Takes a CoroutineScope from the caller rather than being a suspend function, so it returns
     * without suspending.
     */
    fun clearOldCategories(scope: CoroutineScope)
}
