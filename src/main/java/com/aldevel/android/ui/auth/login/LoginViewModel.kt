/*
 * Runs a login request through the auth repository and republishes each emitted Resource state as
 * LiveData for the login screen to observe.
 */
package com.aldevel.android.ui.auth.login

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

class LoginViewModel(
    authRepo: AuthRepository,
    usersRepo: UserRepository,
) : BaseAuthViewModel(authRepo, usersRepo) {

    private val _loginResult: MutableLiveData<Resource<AuthResponse>> = MutableLiveData()
    val loginResult: LiveData<Resource<AuthResponse>> get() = _loginResult

    fun login(email: String, password: String) {
        // Each emission is written with value, which needs the main thread. viewModelScope
        // collects on the main dispatcher, and collection stops when the ViewModel is cleared.
        authRepo.login(email, password).onEach {
            _loginResult.value = it
        }.launchIn(viewModelScope)
    }
}
