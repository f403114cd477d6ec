/*
 * Exposes logout as a LiveData result: logout collects the repository's flow in viewModelScope and
 * sets each emitted Resource for the activity's observer.
 */
package com.aldevel.android.ui.main.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.auth.AuthRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Response

class SettingsViewModel(private val authRepo: AuthRepository) : ViewModel() {
    private val _logoutResult = MutableLiveData<Resource<Response<Unit>>>()
    val logoutResult: LiveData<Resource<Response<Unit>>>
        get() = _logoutResult

    /**
     * Each call starts a new collection, which is cancelled when the view model is cleared.
     */
    fun logout() {
        authRepo.logout()
            .onEach {
                _logoutResult.value = it
            }
            .launchIn(viewModelScope)
    }

}
