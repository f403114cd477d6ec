/*
 * Pushes the user's newsletter choice through the user repository and republishes every state of
 * that request to the screen as a Resource held in LiveData.
 */
package com.aldevel.android.ui.auth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.users.UserRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WelcomeViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Only this class writes results; screens read them through the read-only view below.
     */
    private val _updateUserResult = MutableLiveData<Resource<UserResponse>>()
    val updateUserResult: LiveData<Resource<UserResponse>>
        get() = _updateUserResult

    /**
     * Sends the choice as the newsletter query parameter, e.g. newsletter=true.
     */
    fun updateUserNewsLetter(newsletter: Boolean) {
        val parameters = hashMapOf(AldevelKeys.REG_NEWSLETTER to newsletter.toString())
        // Each call starts a new collection in viewModelScope, which stops when the view model is
        // cleared; the latest emission overwrites the value.
        userRepository.updateUserNewsLetter(parameters).onEach {
            _updateUserResult.value = it
        }.launchIn(viewModelScope)
    }
}
