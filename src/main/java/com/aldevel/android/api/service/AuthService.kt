/*
 * Declares the Retrofit endpoints for signing up, email and Facebook login, token refresh and
 * logout. The signup and login calls suspend and return the parsed AuthResponse, while refresh and
 * logout send the token as a query parameter.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.requests.FacebookLoginRequest
import com.aldevel.android.api.requests.LoginRequest
import com.aldevel.android.api.requests.RegisterRequest
import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.api.responses.RefreshTokenResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    @POST("v3/auth/register")
    suspend fun register(@Body registerRequest: RegisterRequest): AuthResponse

    @POST("v3/auth/login")
    suspend fun login(@Body loginRequest: LoginRequest): AuthResponse

    @POST("v3/auth/login_facebook")
    suspend fun loginWithFacebook(@Body loginRequest: FacebookLoginRequest): AuthResponse

    /**
     * Returns an unexecuted Call, so code that cannot suspend can run the refresh with execute on
     * its own thread; refreshToken below sends the same request from a coroutine.
     */
    @POST("v3/auth/refresh")
    fun refreshTokenSynchronous(@Query("token") token: String): Call<RefreshTokenResponse>

    @POST("v3/auth/refresh")
    suspend fun refreshToken(@Query("token") token: String): RefreshTokenResponse

    @POST("v3/auth/logout")
    suspend fun logout(@Query("token") token: String): Response<Unit>

}
