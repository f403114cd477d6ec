/*
 * Declares a single suspend Retrofit GET that loads the banners list.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.responses.BannersResponse

import retrofit2.http.GET

interface BannersService {

    @GET("v3/banners")
    suspend fun loadBanners(): BannersResponse

}
