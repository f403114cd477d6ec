/*
 * Sends the nickname, email and password to the auth repository's register call and exposes the
 * resulting Resource stream through registerResult.
 */
package com.aldevel.android.ui.auth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.auth.AuthRepository
import com.aldevel.android.repository.users.UserRepository
import com.aldevel.android.ui.auth.BaseAuthViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RegisterViewModel(
    authRepo: AuthRepository,
    usersRepo: UserRepository
) : BaseAuthViewModel(authRepo, usersRepo) {

    private val _registerResult: MutableLiveData<Resource<AuthResponse>> = MutableLiveData()
    val registerResult: LiveData<Resource<AuthResponse>> get() = _registerResult

    fun register(
        nickname: String,
        email: String,
        password: String
    ) {
        // Every call starts a fresh collection in viewModelScope. Calling register again before
        // the first finishes leaves both running, and each overwrites registerResult with its
        // latest state.
        authRepo.register(nickname, email, password).onEach {
            _registerResult.value = it
        }.launchIn(viewModelScope)
    }
}
