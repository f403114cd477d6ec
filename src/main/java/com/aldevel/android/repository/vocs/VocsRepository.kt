/*
 * Declares voc operations as flows of Resource values: a search driven by a string parameter map,
 * and actions on one voc by id. Follow, unfollow, report and delete wrap a raw Retrofit
 * Response<Unit>, while both votes also take a client slug and yield a VocResponse.
 */
package com.aldevel.android.repository.vocs

import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.model.Resource

import java.util.HashMap

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

interface VocsRepository {

    fun searchVocs(parameters: HashMap<String, String>): Flow<Resource<VocsResponse>>

    fun followVoc(vocId: Int): Flow<Resource<Response<Unit>>>

    fun unFollowVoc(vocId: Int): Flow<Resource<Response<Unit>>>

    fun reportVoc(vocId: Int, reason: String): Flow<Resource<Response<Unit>>>

    fun upVoteVoc(vocId: Int, clientSlug: String): Flow<Resource<VocResponse>>

    fun downVoteVoc(vocId: Int, clientSlug: String): Flow<Resource<VocResponse>>

    fun deleteVoc(vocId: Int): Flow<Resource<Response<Unit>>>

}
