/*
 * Authentication contract whose methods each return a Flow of Resource wrapping a server response.
 */
package com.aldevel.android.repository.auth

import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.api.responses.RefreshTokenResponse
import com.aldevel.android.model.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface AuthRepository {

    fun register(
        nickname: String,
        email: String,
        password: String
    ): Flow<Resource<AuthResponse>>

    fun loginWithFacebook(
        fbToken: String
    ): Flow<Resource<AuthResponse>>

    fun login(
        email: String,
        password: String
    ): Flow<Resource<AuthResponse>>

    /**
     * Logout returns the Retrofit Response itself, with a Unit body.
     */
    fun logout(): Flow<Resource<Response<Unit>>>

    /**
     * Takes no token argument; the implementation supplies it.
     */
    fun refreshToken(): Flow<Resource<RefreshTokenResponse>>
}
