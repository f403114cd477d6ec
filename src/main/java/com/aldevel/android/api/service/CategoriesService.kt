/*
 * Declares one suspend Retrofit GET that loads categories with no query parameters.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.responses.CategoriesResponse

import retrofit2.http.GET

interface CategoriesService {

    @GET("v3/categories")
    suspend fun loadCategories(): CategoriesResponse

}
