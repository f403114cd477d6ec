/*
 * Contract for client lookups and client-scoped actions, each exposed as a flow of Resource states
 * keyed by a client slug or a string parameter map.
 */
package com.aldevel.android.repository.clients

import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.PreSignedUrlResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.model.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface ClientsRepository {

    fun searchClients(parameters: HashMap<String, String>): Flow<Resource<ClientsResponse>>

    fun loadClientDetail(clientSlug: String): Flow<Resource<ClientsResponse>>

    /**
     * Follow, unfollow and redemption wrap the raw Retrofit Response with a Unit body, so callers
     * judge success from its status rather than from a parsed payload.
     */
    fun followClient(slug: String): Flow<Resource<Response<Unit>>>

    fun unFollowClient(slug: String): Flow<Resource<Response<Unit>>>

    fun redeemAccessCode(clientSlug: String, params: HashMap<String, String>): Flow<Resource<Response<Unit>>>

    fun loadClientVocs(clientSlug: String, params: HashMap<String, String>): Flow<Resource<VocsResponse>>

    fun loadVocDetail(clientSlug: String, vocId: Int): Flow<Resource<VocResponse>>

    fun getPreSignedUrl(clientSlug: String): Flow<Resource<PreSignedUrlResponse>>

    fun uploadVoc(clientSlug: String, params: HashMap<String, String>): Flow<Resource<VocResponse>>
}
