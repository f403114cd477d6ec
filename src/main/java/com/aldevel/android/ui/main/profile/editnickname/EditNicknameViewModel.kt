/*
 * Sends a nickname update through the repository and copies each Resource the returned flow emits
 * into userResult, so observers see every stage of the request. The flow is collected in
 * viewModelScope and stops when the ViewModel is cleared.
 */
package com.aldevel.android.ui.main.profile.editnickname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.repository.users.UserRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditNicknameViewModel(private val usersRepo: UserRepository) : ViewModel() {

    /**
     * This is kept apart from the argument of updateUserNickname, and reading it before it is
     * assigned throws.
     */
    lateinit var nickname: String

    private val _userResult = MutableLiveData<Resource<UserResponse>>()
    val userResult: LiveData<Resource<UserResponse>>
        get() = _userResult

    fun updateUserNickname(nickname: String) {
        usersRepo.updateUserNickname(nickname).onEach {
            _userResult.value = it
        }.launchIn(viewModelScope)
    }
}
