/*
 * Declares Retrofit endpoints for a client addressed by its slug: search, detail, membership, its
 * vocs and access-code redemption. Search, voc listing and redemption send a map built by the
 * caller as query parameters, while uploadVoc sends its map as the request body. Every method
 * suspends.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.PreSignedUrlResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ClientsService {

    @POST("v3/clients/search")
    suspend fun searchClients(@QueryMap parameters: HashMap<String, String>): ClientsResponse

    /**
     * Follow and unfollow share one path and differ only by HTTP method. Returning Response<Unit>
     * means Retrofit does not throw on a non-2xx status, so callers must check the status
     * themselves.
     */
    @DELETE("v3/clients/{slug}/membership")
    suspend fun unFollowClient(@Path("slug") slug: String): Response<Unit>

    @POST("v3/clients/{slug}/membership")
    suspend fun followClient(@Path("slug") slug: String): Response<Unit>

    @GET("v3/clients/{slug}")
    suspend fun loadClientDetail(@Path("slug") clientSlug: String): ClientsResponse

    @GET("v3/clients/{slug}/vocs")
    suspend fun loadClientVocs(@Path("slug") clientSlug: String, @QueryMap params: HashMap<String, String>): VocsResponse

    @GET("v3/clients/{slug}/vocs/{vocId}")
    suspend fun loadVocDetail(@Path("slug") clientSlug: String, @Path("vocId") vocId: Int): VocResponse

    @GET("v3/clients/{slug}/vocs/presigned_url")
    suspend fun getPreSignedUrl(@Path("slug") clientSlug: String): PreSignedUrlResponse

    /**
     * Same path as loadClientVocs but sent as a POST, with the map in the body instead of the
     * query string.
     */
    @POST("v3/clients/{slug}/vocs")
    suspend fun uploadVoc(@Path("slug") clientSlug: String, @Body params: HashMap<String, String>): VocResponse

    @POST("v3/clients/{slug}/access")
    suspend fun redeemAccessCode(@Path("slug") clientSlug: String, @QueryMap params: HashMap<String, String>): Response<Unit>

}
