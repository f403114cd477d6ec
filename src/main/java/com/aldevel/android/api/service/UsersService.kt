/*
 * Declares suspend Retrofit endpoints on v3/users/me for loading and updating the current user;
 * each one returns a UserResponse.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.requests.UpdateNicknameRequest
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.model.Settings

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UsersService {

    /**
     * When scope is null, Retrofit leaves the parameter out, so a call that uses the default sends
     * no scope.
     */
    @GET("v3/users/me")
    suspend fun loadUsers(@Query("scope") scope: String? = null): UserResponse

    /**
     * Both PATCH methods hit the same path: this one sends a map as query parameters, and
     * updateUserNickname sends a body.
     */
    @PATCH("v3/users/me")
    suspend fun updateUserNewsLetter(@QueryMap parameters: HashMap<String, String>): UserResponse

    @PUT("v3/users/me/notifications")
    suspend fun updateNotificationSettings(@Body request: Settings.NotificationsSettings): UserResponse

    @PATCH("v3/users/me")
    suspend fun updateUserNickname(@Body request: UpdateNicknameRequest): UserResponse

}
