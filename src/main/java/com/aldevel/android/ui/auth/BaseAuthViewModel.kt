/*
 * Bridges the auth and user repositories to the UI. Each call collects a repository Flow and
 * pushes every emitted Resource into a private MutableLiveData, which observers see read-only.
 * Facebook login and user loading stop collecting when the view model is cleared. Token refresh is
 * launched separately and exposes no result.
 */
package com.aldevel.android.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.auth.AuthRepository
import com.aldevel.android.repository.users.UserRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class BaseAuthViewModel(
    protected val authRepo: AuthRepository,
    private val usersRepo: UserRepository
) : ViewModel() {

    private val _fbLoginResult =
        MutableLiveData<Resource<AuthResponse>>()
    val fbLoginResult: LiveData<Resource<AuthResponse>> get() = _fbLoginResult

    private val _userResult =
        MutableLiveData<Resource<UserResponse>>()
    val userResult: LiveData<Resource<UserResponse>> get() = _userResult

    fun loginWithFacebook(fbToken: String) {
        // Each call starts a new collection, so overlapping calls all write to the same LiveData
        // and observers see whichever emission arrived last. Assigning value directly works
        // because viewModelScope collects on the main dispatcher.
        authRepo.loginWithFacebook(fbToken)
            .onEach { _fbLoginResult.value = it }
            .launchIn(viewModelScope)
    }

    fun loadUser(withVocs: Boolean = false) {
        usersRepo.loadUser(withVocs)
            .onEach { _userResult.value = it }
            .launchIn(viewModelScope)
    }

    // Runs in GlobalScope so the refresh is not cancelled with the view model
    fun refreshToken() {
        // Collected only for its side effects, since emitted values are dropped.
        authRepo.refreshToken()
            .launchIn(GlobalScope)
    }

}
