/*
 * Screen state for the mentor conference detail, built on BaseVocDetailViewModel. It loads client
 * detail and follows clients through ClientsRepository and publishes each emitted Resource into
 * LiveData. The flows are collected in viewModelScope, so collection ends when the ViewModel is
 * cleared. client is assigned from outside, and isClientInitialize lets callers check it first.
 */
package com.aldevel.android.ui.main.mentor.detail.conference

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Response

class MentorDetailConferenceViewModel(app: Application, vocsRepository: VocsRepository, private val clientsRepo: ClientsRepository)
    : BaseVocDetailViewModel(app, vocsRepository) {

    lateinit var client: Client
    var currentPage = 0

    private val _clientDetailResult = MutableLiveData<Resource<ClientsResponse>>()
    val clientDetailResult: LiveData<Resource<ClientsResponse>>
        get() = _clientDetailResult

    private val _followClientResult = MutableLiveData<Resource<Response<Unit>>>()
    val followClientResult: LiveData<Resource<Response<Unit>>>
        get() = _followClientResult

    fun loadClientDetail(slug: String) {
        // Each emission, such as loading and then success, replaces the value. Every call starts a
        // new collection, so overlapping calls both publish and the latest emission wins.
        clientsRepo.loadClientDetail(slug).onEach {
            _clientDetailResult.value = it
        }.launchIn(viewModelScope)
    }

    fun followClient(slug: String) {
        // Follows the same pattern as loadClientDetail, publishing each follow result in turn.
        clientsRepo.followClient(slug).onEach {
            _followClientResult.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Returns false until client is assigned, since reading client before then throws.
     */
    fun isClientInitialize(): Boolean {
        return this::client.isInitialized
    }
}
