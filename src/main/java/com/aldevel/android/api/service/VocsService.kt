/*
 * Declares Retrofit endpoints that act on one voc by id, plus two searches. Votes return
 * VocResponse. Follow, unfollow, report and delete return Response<Unit>, so Retrofit does not
 * throw on error statuses and callers must check the status code.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.requests.ReportRequest
import com.aldevel.android.api.responses.BaseResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface VocsService {
    /**
     * This is the only method in the interface on the v2 path; all the others use v3.
     */
    @GET("v2/vocs/{vocId}")
    suspend fun loadVocDetail(@Path("vocId") vocId: Int): VocResponse

    @PATCH("v3/vocs/{vocId}/follow")
    suspend fun followVoc(@Path("vocId") vocId: Int): Response<Unit>

    @PATCH("v3/vocs/{vocId}/unfollow")
    suspend fun unFollowVoc(@Path("vocId") vocId: Int): Response<Unit>

    @PATCH("v3/vocs/{vocId}/vote_down")
    suspend fun downVoteVoc(@Path("vocId") vocId: Int): VocResponse

    @PATCH("v3/vocs/{vocId}/vote_up")
    suspend fun upVoteVoc(@Path("vocId") vocId: Int): VocResponse

    @PATCH("v3/vocs/{vocId}/notify_played")
    suspend fun playedVoc(@Path("vocId") vocId: Int): BaseResponse

    /**
     * This PATCH sends its ids through the query map rather than a body; searchVocs below takes
     * the same map shape but uses POST.
     */
    @PATCH("v3/vocs/search_by_ids")
    suspend fun searchForDownloadedVocs(@QueryMap parameters: HashMap<String, String>): VocsResponse

    @POST("v3/vocs/search")
    suspend fun searchVocs(@QueryMap parameters: HashMap<String, String>): VocsResponse

    @PATCH("v3/vocs/{vocId}/report")
    suspend fun reportVoc(@Path("vocId") vocId: Int, @Body request: ReportRequest): Response<Unit>

    @DELETE("v3/vocs/{vocId}")
    suspend fun deleteVoc(@Path("vocId") vocId: Int): Response<Unit>

}
