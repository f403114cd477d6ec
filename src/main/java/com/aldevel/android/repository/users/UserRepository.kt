/*
 * Declares user-account loading and updating operations. Each returns a Flow of Resource-wrapped
 * UserResponse, so callers collect the outcome as a stream instead of getting a plain return
 * value.
 */
package com.aldevel.android.repository.users

import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Settings

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

interface UserRepository {

    fun loadUser(withVocs: Boolean): Flow<Resource<UserResponse>>

    fun updateNotificationSettings(settings: Settings.NotificationsSettings): Flow<Resource<UserResponse>>

    fun updateUserNickname(nickname: String): Flow<Resource<UserResponse>>

    fun updateUserNewsLetter(parameters: HashMap<String, String>): Flow<Resource<UserResponse>>

}
