/*
 * Declares Retrofit endpoints for course categories, course lists, course detail, lessons and
 * course comments. Most methods return LiveData wrapping ApiResponse, a type that Retrofit can
 * only build through a registered call adapter. The two comment-voc methods suspend and return
 * parsed bodies instead. Kotlin evaluates each lang default on every call, so requests use the
 * language code LanguageHelper holds at that moment.
 */
package com.aldevel.android.api.service

import androidx.lifecycle.LiveData

import com.aldevel.android.api.ApiResponse
import com.aldevel.android.api.responses.CategoryCoursesResponse
import com.aldevel.android.api.responses.CourseCategoriesResponse
import com.aldevel.android.api.responses.CourseCategoryResponse
import com.aldevel.android.api.responses.CourseDetailResponse
import com.aldevel.android.api.responses.CourseLessonsResponse
import com.aldevel.android.api.responses.CoursesListResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.helper.LanguageHelper

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CoursesService {

    @GET("v3/courses/categories")
    fun fetchCourseCategories(@Query("lang") lang: String = LanguageHelper.currentLanguageCode)
            : LiveData<ApiResponse<CourseCategoriesResponse>>

    // Courses
    @GET("v3/courses/categories/{slug}")
    fun fetchSingleCourseCategory(@Path("slug") categorySlug: String,
                                  @Query("page") page: Int = 1,
                                  @Query("lang") lang: String = LanguageHelper.currentLanguageCode)
            : LiveData<ApiResponse<CourseCategoryResponse>>

    /**
     * The fixed segment sorting sits under categories/{slug}, so calling fetchSingleCourseCategory
     * with the slug "sorting" would request this same URL.
     */
    @GET("v3/courses/categories/sorting")
    fun fetchSortingCourseCategories(@Query("lang") lang: String = LanguageHelper.currentLanguageCode)
            : LiveData<ApiResponse<CourseCategoriesResponse>>

    /**
     * This method and searchCategoryCourses both POST to the same path and send no body. This one
     * filters by scope and page, and the other by category and lang.
     */
    @POST("v3/courses/search")
    fun fetchCourses(@Query("scope") scope: String,
                     @Query("page") page: Int = 1,)
            : LiveData<ApiResponse<CoursesListResponse>>

    @POST("v3/courses/search")
    fun searchCategoryCourses(@Query("category") categorySlug: String,
                              @Query("lang") lang: String = LanguageHelper.currentLanguageCode)
            : LiveData<ApiResponse<CategoryCoursesResponse>>

    // Courses detail
    @GET("v3/courses/{slug}")
    fun fetchCourseDetail(@Path("slug") slug: String)
            : LiveData<ApiResponse<CourseDetailResponse>>

    @GET("v3/courses/{slug}/lessons")
    fun fetchCourseLessons(@Path("slug") slug: String)
            : LiveData<ApiResponse<CourseLessonsResponse>>

    /**
     * Unlike fetchSingleCourseCategory, page has no default here, so every caller must pass it.
     * Course comments come back typed as vocs, so VocsResponse is reused.
     */
    @GET("v3/courses/{slug}/comments")
    fun fetchCourseDiscussionVocs(@Path("slug") slug: String,
                                  @Query("page") page: Int
    )
            : LiveData<ApiResponse<VocsResponse>>

    /**
     * Reuses VocResponse for a single course comment, and uploadVoc below returns the created
     * comment in the same type.
     */
    @GET("v3/courses/{slug}/comments/{vocId}")
    suspend fun loadVocDetail(@Path("slug") courseSlug: String, @Path("vocId") vocId: Int): VocResponse

    @POST("v3/courses/{slug}/comments")
    suspend fun uploadVoc(@Path("slug") courseSlug: String, @Body params: HashMap<String, String>): VocResponse

}
