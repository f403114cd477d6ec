/*
 * Tracks the outcome of redeeming an access code for the screen that owns this ViewModel.
 * redeemAccessCode collects the repository's flow in viewModelScope and publishes each emitted
 * Resource as it arrives, so observers may see several states for one call. Collection stops when
 * the ViewModel is cleared.
 */
package com.aldevel.android.ui.main.mentor.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.clients.ClientsRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Response

class MentorAccessViewModel(private val clientsRepository: ClientsRepository) : ViewModel() {

    lateinit var client: Client
    var fakeVoc: Voc? = null

    private val _redeemAccessCodeResult: MutableLiveData<Resource<Response<Unit>>> = MutableLiveData()

    val redeemAccessCodeResult: LiveData<Resource<Response<Unit>>>
        get() = _redeemAccessCodeResult

    fun redeemAccessCode(slug: String, params: HashMap<String, String>) {
        clientsRepository
            .redeemAccessCode(slug, params)
            .onEach {
                // Setting value directly works because onEach runs in viewModelScope, which uses
                // the main dispatcher.
                _redeemAccessCodeResult.value = it
            }.launchIn(viewModelScope)
    }
}
