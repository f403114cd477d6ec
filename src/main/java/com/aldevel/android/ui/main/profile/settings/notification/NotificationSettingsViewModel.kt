/*
 * Passes the fragment's notification changes to UserRepository and holds the current user. Each
 * Resource emitted by the repository's flow is published on userResult for the fragment to
 * observe.
 */
package com.aldevel.android.ui.main.profile.settings.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Settings
import com.aldevel.android.model.User
import com.aldevel.android.repository.users.UserRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationSettingsViewModel(
    private val usersRepo: UserRepository
) : ViewModel() {

    private val _userResult = MutableLiveData<Resource<UserResponse>>()

    val userResult: LiveData<Resource<UserResponse>>
        get() = _userResult

    /**
     * Every call starts a new collection in viewModelScope, which is cancelled when the view model
     * is cleared. Setting value directly works because that scope collects on the main thread.
     */
    fun updateNotificationSettings(settings: Settings.NotificationsSettings){
        usersRepo.updateNotificationSettings(settings)
            .onEach { res-> _userResult.value = res }
            .launchIn(viewModelScope)
    }

    /**
     * Set by the fragment's onCreate; it stays null until then.
     */
    var currentUser: User? = null

}
