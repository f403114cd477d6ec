/*
 * Extends the base voc detail model with loading and following a mentor client. Each call collects
 * a repository flow in viewModelScope and pushes every Resource it emits into a private
 * MutableLiveData that is exposed read-only. Collection is cancelled when the ViewModel is
 * cleared. Callers assign client and user, and can check client with isClientInitialize before
 * reading it.
 */
package com.aldevel.android.ui.main.mentor.detail.open

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.User
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import retrofit2.Response

class MentorDetailViewModel(
    app: Application,
    private val clientsRepo: ClientsRepository,
    vocsRepository: VocsRepository
) : BaseVocDetailViewModel(app, vocsRepository) {

    private val _clientDetailResult = MutableLiveData<Resource<ClientsResponse>>()
    val clientDetailResult: LiveData<Resource<ClientsResponse>>
        get() = _clientDetailResult

    private val _followClientResult = MutableLiveData<Resource<Response<Unit>>>()
    val followClientResult: LiveData<Resource<Response<Unit>>>
        get() = _followClientResult

    lateinit var client: Client
    lateinit var user: User
    var currentPage: Int = 0

    /**
     * Each call starts its own collector, so repeated calls run side by side and whichever emits
     * last sets the value.
     */
    fun loadClientDetail(slug: String) {
        clientsRepo
            .loadClientDetail(slug)
            .onEach { _clientDetailResult.value = it }
            .launchIn(viewModelScope)
    }

    fun followClient(slug: String) {
        clientsRepo
            .followClient(slug)
            .onEach { _followClientResult.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Reading client before it is assigned throws UninitializedPropertyAccessException, so callers
     * check this first.
     */
    fun isClientInitialize(): Boolean {
        return ::client.isInitialized
    }
}
