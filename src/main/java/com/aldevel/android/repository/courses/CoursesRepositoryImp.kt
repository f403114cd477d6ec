/*
 * Serves course, lesson, category and discussion data to the UI by pairing each network request
 * with a Room cache. Each fetch method builds an anonymous NetworkBoundResource that is given the
 * online flag. In it, createCall issues the CoursesService request, saveCallResult writes the
 * response into the DAOs, loadFromDb reads cached rows back as LiveData, and loadResponseData
 * turns the raw response into LiveData; asLiveData then exposes the result. Paged fetches only
 * rewrite the cache for page one, so later pages leave stored rows untouched. Voc upload and voc
 * detail loading skip the cache and return a Flow that emits loading, then one success or error
 * Resource.
 */
package com.aldevel.android.repository.courses

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.room.Transaction
import com.aldevel.android.R
import com.aldevel.android.api.ApiResponse
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.CourseCategoriesResponse
import com.aldevel.android.api.responses.CourseCategoryResponse
import com.aldevel.android.api.responses.CourseDetailResponse
import com.aldevel.android.api.responses.CourseLessonsResponse
import com.aldevel.android.api.responses.CoursesListResponse
import com.aldevel.android.api.responses.CategoryCoursesResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.api.service.CoursesService
import com.aldevel.android.api.util.NetworkBoundResource
import com.aldevel.android.db.daos.CategoryCourseJoinDao
import com.aldevel.android.db.daos.ClientDao
import com.aldevel.android.db.daos.CourseCategoryDao
import com.aldevel.android.db.daos.CourseDao
import com.aldevel.android.db.daos.CourseLessonDao
import com.aldevel.android.db.entities.CategoryCourseJoin
import com.aldevel.android.db.entities.CategoryWithCourses
import com.aldevel.android.db.relations.CourseAndClient
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.helper.asLiveData
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.CourseFeature
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.BaseRepository
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Every fetch below passes isOnline to NetworkBoundResource and hands clientDao to the course,
 * lesson and voc insert helpers, so client rows are written in the same save step as the records
 * that point to them.
 */
class CoursesRepositoryImp(
    context: Context,
    private val coursesService: CoursesService,
    private val courseDao: CourseDao,
    private val courseLessonDao: CourseLessonDao,
    private val categoryDao: CourseCategoryDao,
    private val categoryCourseJoinDao: CategoryCourseJoinDao
) : BaseRepository(context), CoursesRepository {

    /**
     * Lists courses for a scope string, one page at a time; the scope goes to the service
     * unchanged and also chooses which cached query backs the result.
     */
    override fun fetchCourses(courseScope: String, page: Int): LiveData<Resource<List<Course>>> {

        return object : NetworkBoundResource<List<Course>, CoursesListResponse>(isOnline) {

            override fun saveCallResult(item: CoursesListResponse) {
                // Only page 1 rewrites the cache; for page 2 and up the response is not stored at
                // all, so the cached list keeps the first page's courses.
                if(page != FIRST_PAGE_NUMBER ) return

                // Slugs of every course in this response, used to prune stored enrolled courses;
                // the list stays empty when data is null.
                val slugsList = arrayListOf<String>()

                item.data?.forEach {
                    slugsList.add(it.slug)
                }

                // delete locally saved, old enrolled courses, which are not supplied by the API
                if (SCOPE_ENROLLED_COURSES == courseScope)
                    // Pruning runs before the insert below, so courses in this response are
                    // written after the stale ones are gone.
                    courseDao.deleteEnrolledCoursesNotInSlugsList(
                        clientDao = clientDao,
                        coursesSlugs = slugsList
                    )

                item.data?.let {
                    // save course data in course database
                    courseDao.insertCourses(courses = it, clientDao = clientDao)
                }
            }

            override fun loadResponseData(responseResult: CoursesListResponse) =
                responseResult.data.asLiveData()

            /**
             * The unenrolled scope reads every stored course; any other scope string reads
             * getCourses(true).
             */
            override fun loadFromDb(): LiveData<List<Course>> =
                if (SCOPE_UNENROLLED_COURSES == courseScope)
                    courseDao.getAllCourses()
                else
                    courseDao.getCourses(true)

            override fun createCall() =
                coursesService.fetchCourses(courseScope, page)
        }.asLiveData()
    }

    /**
     * Loads one course's detail and stores it with its client, features and attachments, each
     * feature and attachment tagged with the requested courseSlug.
     */
    override fun fetchCourseDetail(courseSlug: String): LiveData<Resource<CourseAndClient>> =
        object : NetworkBoundResource<CourseAndClient, CourseDetailResponse>(isOnline) {

            override fun saveCallResult(item: CourseDetailResponse) {

                // A null data field saves nothing, neither course nor client nor features.
                item.data?.also { course ->
                    // mark the user as participant in the course
                    course.isParticipant = true

                    // store the client slug on the course
                    course.clientSlug = course.client?.slug

                    course.client?.let {
                        // save all relevant client data in database
                        clientDao.insert(it)
                    }

                    course.features?.let {
                        it.forEach { feature ->
                            feature.courseSlug = courseSlug
                            // A feature without an icon gets NO_ICON, so no feature is inserted
                            // with a null icon.
                            feature.icon = feature.icon ?: CourseFeature.FeatureIcon.NO_ICON
                        }
                        // save all relevant feature data in database
                        courseDao.insertCourseFeatures(it)
                    }

                    course.attachments?.let {
                        it.forEach { attachment ->
                            attachment.courseSlug = courseSlug
                            // A missing attachment description becomes an empty string before
                            // insert.
                            attachment.description = attachment.description ?: ""
                        }
                        // save all relevant attachment data in database
                        courseDao.insertCourseAttachments(it)
                    }

                    // The detail response does not decide hasLessons: the value already stored for
                    // this slug is copied over, or false when no row exists yet, so the flag set
                    // by fetchCourseLessons is not lost when the course is inserted again.
                    course.hasLessons = courseDao.getCourseDetails(courseSlug)?.hasLessons ?: false

                    // save course data in course database
                    courseDao.insert(courses = listOf(course))
                }
            }

            // Returns the same cached CourseAndClient query as loadFromDb instead of mapping the
            // response, so the result carries the client relation read from Room.
            override fun loadResponseData(responseResult: CourseDetailResponse) =
                loadFromDb()

            override fun loadFromDb(): LiveData<CourseAndClient> =
                courseDao.getCourse(slug = courseSlug)

            override fun createCall() =
                coursesService.fetchCourseDetail(slug = courseSlug)
        }.asLiveData()

    /**
     * Replaces the stored lessons of one course with the fetched list and marks that course as
     * having lessons.
     */
    override fun fetchCourseLessons(courseSlug: String): LiveData<Resource<List<LessonAndCourse>>> =
        object : NetworkBoundResource<List<LessonAndCourse>, CourseLessonsResponse>(isOnline) {

            override fun saveCallResult(item: CourseLessonsResponse) {
                // first delete all formerly fetched lessons
                courseLessonDao.clearCourseLessons(courseSlug = courseSlug)

                // now save all incoming lessons in database
                item.data?.also { lessons ->
                    val newLessons = arrayListOf<CourseLesson>()
                    // Each lesson's index is its position in the response: the third lesson gets
                    // index 2, which keeps the server's order in the database.
                    lessons.forEachIndexed { index, lesson ->
                        lesson.index = index
                        lesson.courseSlug = courseSlug
                        newLessons.add(lesson)
                    }
                    // mark the course as having lessons
                    val course = courseDao.getCourseBySlug(courseSlug)
                    // Runs whenever data is non-null, even for an empty list, so a course with
                    // zero returned lessons is still flagged true.
                    course.hasLessons = true
                    courseDao.insert(listOf(course))

                    courseLessonDao.insertLessonsInDatabase(
                        lessonsList = newLessons,
                        courseDao = courseDao,
                        clientDao = clientDao
                    )
                }
            }

            override fun loadResponseData(responseResult: CourseLessonsResponse) =
                loadFromDb()

            override fun loadFromDb(): LiveData<List<LessonAndCourse>> =
                courseLessonDao.getLessons(courseSlug = courseSlug)

            override fun createCall() =
                coursesService.fetchCourseLessons(slug = courseSlug)
        }.asLiveData()

    /**
     * Loads one page of a course's discussion vocs; as with courses, only page 1 replaces the
     * cached discussion.
     */
    override fun fetchCourseDiscussionVocs(courseSlug: String, page: Int): LiveData<Resource<List<VocClient>>> =
        object : NetworkBoundResource<List<VocClient>, VocsResponse>(isOnline) {
            override fun saveCallResult(item: VocsResponse) {
                if(page != FIRST_PAGE_NUMBER ) return

                // The old discussion is cleared before the null check, so page 1 with null data
                // empties it.
                vocsDao.clearDiscussionVocs(slug = courseSlug)
                item.data?.let { vocs ->
                    vocs.forEach { voc ->
                        voc.courseSlug = courseSlug
                    }
                    vocsDao.insertVocsIntoDatabase(
                        vocsList = vocs,
                        clientDao = clientDao
                    )
                }
            }

            // Builds VocClient wrappers straight from the response. When a voc has a parentClient,
            // that client becomes the single entry of clientList; otherwise clientList is left as
            // VocClient sets it. A null data list yields an empty list, not null.
            override fun loadResponseData(responseResult: VocsResponse): LiveData<List<VocClient>?> {
                val vocs = ArrayList<VocClient>()
                if (responseResult.data != null) {
                    for (voc in responseResult.data!!) {
                        val v = VocClient(voc)
                        if(voc.parentClient != null){
                            v.clientList = ArrayList<Client>()
                            (v.clientList as ArrayList<Client>?)?.add(voc.parentClient!!)
                        }
                        vocs.add(v)
                    }
                }
                return vocs.asLiveData()
            }

            override fun loadFromDb(): LiveData<List<VocClient>> =
                vocsDao.getDiscussionVocs(slug = courseSlug)

            override fun createCall() =
                coursesService.fetchCourseDiscussionVocs(slug = courseSlug, page = page)
        }.asLiveData()

    /**
     * Deletes stale courses on the IO dispatcher only while online, so offline the cache keeps
     * them. The job runs in GlobalScope, outside any caller's lifetime, and enrolled is forwarded
     * as given, null included.
     */
    override fun clearOldCourses(enrolled: Boolean?) {
        if (isOnline)
            GlobalScope.launch(Dispatchers.IO) {
                courseDao.deleteOldCourses(
                    clientDao = clientDao,
                    enrolled
                )
            }
    }

    /**
     * The same online-only cleanup for categories, but launched in the caller's scope, so
     * cancelling that scope cancels the deletion.
     */
    override fun clearOldCategories(scope: CoroutineScope) {
        if (isOnline)
            scope.launch(Dispatchers.IO) {
                categoryCourseJoinDao.deleteOldCategories()
            }
    }

    /**
     * Fetches the categories used for sorting and stores each one's position in the response as
     * its order.
     */
    override fun fetchSortingCourseCategories(): LiveData<Resource<List<CourseCategory>>> =
        object : NetworkBoundResource<List<CourseCategory>, CourseCategoriesResponse>(isOnline) {
            override fun loadResponseData(responseResult: CourseCategoriesResponse) =
                responseResult.data.asLiveData()

            override fun loadFromDb(): LiveData<List<CourseCategory>> =
                categoryDao.getSortingCategories()
            override fun saveCallResult(item: CourseCategoriesResponse){
                // Order is 1-based: the first category in the response gets order 1 and the fifth
                // gets 5.
                item.data.forEachIndexed { index, category ->
                    category.order = index + 1
                }
                categoryDao.insert(item.data)
            }

            override fun createCall() =
                coursesService.fetchSortingCourseCategories()
        }.asLiveData()

    /**
     * Courses of one category, paged; only page 1 is stored, through
     * handleInsertCoursesIntoDatabase.
     */
    override fun fetchCategoryCourses(categorySlug: String, page: Int): LiveData<Resource<List<Course>>> =
        object : NetworkBoundResource<List<Course>, CourseCategoryResponse>(isOnline) {
            override fun saveCallResult(item: CourseCategoryResponse) {
                if(page != FIRST_PAGE_NUMBER ) return
                handleInsertCoursesIntoDatabase(
                    categorySlug = categorySlug,
                    coursesList = item.data?.courses,
                    clientDao = clientDao
                )
            }

            override fun loadResponseData(responseResult: CourseCategoryResponse) =
                responseResult.data?.courses.asLiveData()

            // The relation can be null for a slug with nothing stored; the safe call turns that
            // into a null list.
            override fun loadFromDb(): LiveData<List<Course>> =
                categoryCourseJoinDao.getCategoryCourses(categorySlug).switchMap { categoryWithCourses: CategoryWithCourses? ->
                    return@switchMap MutableLiveData<List<Course>>(categoryWithCourses?.courses)
                }

            override fun createCall() =
                coursesService.fetchSingleCourseCategory(categorySlug, page = page)
        }.asLiveData()

    /**
     * Fetches all categories while keeping any order value already stored for them.
     */
    override fun fetchCourseCategories(): LiveData<Resource<List<CourseCategory>>> =
        object : NetworkBoundResource<List<CourseCategory>, CourseCategoriesResponse>(isOnline) {
            override fun loadResponseData(responseResult: CourseCategoriesResponse) =
                responseResult.data.asLiveData()

            override fun loadFromDb(): LiveData<List<CourseCategory>> =
                categoryDao.getAllCategories()

            override fun saveCallResult(item: CourseCategoriesResponse) {
                // Stored categories go into a HashSet, so matching below follows CourseCategory's
                // equals and hashCode.
                val formerCategories = categoryDao.getCategoriesList().toHashSet()
                item.data.forEach { newCategory ->
                    if (formerCategories.contains(newCategory))
                        // A matching stored category's order is copied onto the incoming one: if
                        // the stored copy has order 3, the new object is inserted with 3.
                        // Categories not stored yet keep the order from the response.
                        newCategory.order =
                            formerCategories.elementAt(formerCategories.indexOf(newCategory)).order

                }
                categoryDao.insert(item.data)
            }

            override fun createCall() =
                coursesService.fetchCourseCategories()
        }.asLiveData()

    /**
     * Fetches one category with its courses, keeping the stored order and writing the
     * category-course joins.
     */
    override fun fetchSingleCategory(categorySlug: String): LiveData<Resource<CourseCategory>> =
        object : NetworkBoundResource<CourseCategory, CourseCategoryResponse>(isOnline) {
            override fun saveCallResult(item: CourseCategoryResponse) {
                item.data?.also { category ->
                    category.order = categoryDao.getCategoryDetail(category.slug)?.order ?: 0

                }
                categoryDao.insert(item.data)
                // Courses are saved after the category row; a null data field arrives as a null
                // list, which writes nothing.
                handleInsertCoursesIntoDatabase(
                    categorySlug = categorySlug,
                    coursesList = item.data?.courses,
                    clientDao = clientDao
                )
            }

            override fun loadResponseData(responseResult: CourseCategoryResponse) =
                responseResult.data.asLiveData()

            // Rebuilds the category from the stored relation by copying its course list onto the
            // category object.
            override fun loadFromDb(): LiveData<CourseCategory> =
                categoryDao.getCategoryWithCourses(categorySlug).switchMap { categoryWithCourses: CategoryWithCourses? ->
                    // Room gives null for a category not stored yet (e.g. opened from a push).
                    return@switchMap MutableLiveData<CourseCategory>(categoryWithCourses?.category?.also { category ->
                        category.courses = categoryWithCourses.courses
                    })
                }

            override fun createCall() =
                coursesService.fetchSingleCourseCategory(categorySlug)
        }.asLiveData()

    /**
     * Search results for one category; unlike fetchCategoryCourses there is no page check, so
     * every response is stored.
     */
    override fun searchCategoryCourses(categorySlug: String): LiveData<Resource<List<Course>>> =
        object : NetworkBoundResource<List<Course>, CategoryCoursesResponse>(isOnline) {

            override fun saveCallResult(item: CategoryCoursesResponse) {
                handleInsertCoursesIntoDatabase(
                    categorySlug = categorySlug,
                    coursesList = item.data,
                    clientDao = clientDao
                )
            }

            override fun loadResponseData(responseResult: CategoryCoursesResponse) =
                responseResult.data.asLiveData()

            override fun loadFromDb(): LiveData<List<Course>> =
                categoryCourseJoinDao.getCategoryCourses(categorySlug).switchMap {
                    return@switchMap it.courses.asLiveData()
                }

            override fun createCall() =
                coursesService.searchCategoryCourses(categorySlug)
        }.asLiveData()

    /**
     * this function saves a list of courses and client in database and a new Category-Course-Relation
     *
     * @param clientDao the DAO for the relevant client Database instance for which the insert query
     * is executed
     * @param categorySlug the slug of the category, in the case of which the related courses are fetched
     * @param coursesList the list of courses related to a category
     */
    @Transaction
    private fun handleInsertCoursesIntoDatabase(
        categorySlug: String,
        coursesList: List<Course>?,
        clientDao: ClientDao
    ) {

        // With a null list nothing is written. Otherwise one CategoryCourseJoin is built per
        // course, pairing categorySlug with that course's slug, so three courses give three joins;
        // the courses are inserted before their joins.
        coursesList?.also { courses ->
            val newCategoryCourseJoins = arrayListOf<CategoryCourseJoin>()
            courses.forEach { course ->
                newCategoryCourseJoins.add(
                    CategoryCourseJoin(
                        categorySlug = categorySlug,
                        courseSlug = course.slug
                    )
                )
            }
            // save course and client data of the courses

            courseDao.insertCourses(
                courses = courses,
                clientDao = clientDao
            )

            // save new category-course-joins in the database
            categoryCourseJoinDao.insert(newCategoryCourseJoins)
        }
    }

    /**
     * Posts a new voc for a course without touching the cache. The flow first emits loading, then
     * exactly one success or one error.
     */
    override fun uploadVoc(courseSlug:String, params: HashMap<String, String>): Flow<Resource<VocResponse>> {
        return flow {
            emit(Resource.loading(null))

            var success: Resource<VocResponse>? = null
            try {
                val vocResponse = coursesService.uploadVoc(courseSlug, params)
                success = Resource.success(vocResponse)

            }catch(e:Throwable){
                // Starts from "Unknown error" for exceptions that match none of the branches
                // below.
                val context = AldevelApp.context
                var result = Resource.error<VocResponse>("Unknown error", null)
                // Timeouts are checked first because SocketTimeoutException is itself an
                // IOException and would otherwise get the no-internet message.
                if (e is TimeoutCancellationException || e is SocketTimeoutException) {
                    result = Resource.error<VocResponse>(
                        context.getString(R.string.error_timeout_message),
                        null
                    )
                } else if (e is IOException) {
                    result = Resource.error<VocResponse>(
                        context.getString(R.string.nointernet),
                        null
                    )
                } else if (e is HttpException) {
                    // The error body is parsed into a VocResponse so the caller also gets the
                    // server's error payload, alongside the HTTP status as statusCode.
                    val data =
                        parseResponse(
                            e.response()?.errorBody()?.string(),
                            VocResponse::class.java
                        )
                    // handleHttpException supplies the message, with "Unknown error" when it
                    // returns null; the HTTP status from e.code() is passed as statusCode.
                    val errorMessage: String =
                        handleHttpException(context, e) ?: "Unknown error"
                    result = Resource.error(
                        errorMessage,
                        data,
                        statusCode = e.code()
                    )
                }
                emit(result)
            }
            // The success emit sits after the try, so an exception thrown by the collector while
            // handling it is not caught and turned into an error Resource.
            success?.let { emit(it) }
        }
    }

    /**
     * Loads a single voc for a course, with the same loading, success and error sequence as
     * uploadVoc.
     */
    override fun loadVocDetail(courseSlug:String, vocId: Int): Flow<Resource<VocResponse>> {
        return flow {
            emit(Resource.loading(null))
            var success: Resource<VocResponse>? = null
            try {
                val vocResponse = coursesService.loadVocDetail(courseSlug, vocId)
                // The returned voc is written to the database in GlobalScope on the IO dispatcher;
                // the flow does not wait for it, so success can be emitted before the update
                // finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    vocsDao.update(vocResponse.data);
                }
                success = Resource.success(vocResponse)

            }catch(e:Throwable){
                val context = AldevelApp.context
                var result = Resource.error<VocResponse>("Unknown error", null)
                if (e is TimeoutCancellationException || e is SocketTimeoutException) {
                    result = Resource.error<VocResponse>(
                        context.getString(R.string.error_timeout_message),
                        null
                    )
                } else if (e is IOException) {
                    result = Resource.error<VocResponse>(
                        context.getString(R.string.nointernet),
                        null
                    )
                } else if (e is HttpException) {
                    // As in uploadVoc, the HTTP error body is parsed into a VocResponse and
                    // returned as the error's data.
                    val data =
                        parseResponse(
                            e.response()?.errorBody()?.string(),
                            VocResponse::class.java
                        )
                    val errorMessage: String =
                        handleHttpException(context, e) ?: "Unknown error"
                    result = Resource.error(
                        errorMessage,
                        data,
                        statusCode = e.code()
                    )
                }
                emit(result)
            }
            success?.let { emit(it) }
        }
    }

    /**
     * FIRST_PAGE_NUMBER gates every page-one cache rewrite above, and the scope strings are
     * compared with courseScope in fetchCourses.
     */
    companion object {
        const val SCOPE_UNENROLLED_COURSES = "unenrolled"
        const val SCOPE_ENROLLED_COURSES = "enrolled"
        const val FIRST_PAGE_NUMBER = 1
        const val COURSES_PAGE_SIZE = 24
        const val PAGE_SIZE = 25
    }
}
