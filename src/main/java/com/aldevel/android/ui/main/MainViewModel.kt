/*
 * Extends the voc detail view model with loading of client details and marking all notifications
 * read. Each action starts a repository flow in viewModelScope, so collection ends when the view
 * model is cleared. Client results reach the UI only through the read-only clientDetailResult
 * LiveData.
 */
package com.aldevel.android.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.notification.NotificationRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MainViewModel(
    app: Application,
    vocsRepository: VocsRepository,
    private val clientsRepository: ClientsRepository,
    private val notificationRepository: NotificationRepository
) : BaseVocDetailViewModel(app, vocsRepository) {

    private val _clientDetailResult = MutableLiveData<Resource<ClientsResponse>>()
    val clientDetailResult: LiveData<Resource<ClientsResponse>> get() = _clientDetailResult

    /**
     * Each call launches a new collection, and every Resource it emits replaces the LiveData
     * value, so a slower earlier load can overwrite a newer one.
     */
    fun loadClientDetail(clientSlug: String) {
        clientsRepository.loadClientDetail(clientSlug)
            .onEach { _clientDetailResult.value = it }
            .launchIn(viewModelScope)
    }

    fun readAllNotifications() {
        // Values the flow emits are dropped; launching it only makes its work run.
        notificationRepository.readAllNotifications().launchIn(viewModelScope)
    }

}
