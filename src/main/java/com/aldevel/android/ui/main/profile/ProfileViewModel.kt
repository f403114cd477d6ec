/*
 * Publishes the state of a user load as LiveData: loadUser collects the repository flow in
 * viewModelScope and posts each Resource it emits to userResult. Collection stops when the
 * ViewModel is cleared.
 */
package com.aldevel.android.ui.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.model.User
import com.aldevel.android.repository.users.UserRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileViewModel(private val usersRepo: UserRepository) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var user: User

    private val _userResult = MutableLiveData<Resource<UserResponse>>()
    val userResult: LiveData<Resource<UserResponse>>
        get() = _userResult

    fun loadUser(withVocs: Boolean = true) {
        usersRepo.loadUser(withVocs).onEach {
            _userResult.value = it
        }.launchIn(viewModelScope)
    }
}
