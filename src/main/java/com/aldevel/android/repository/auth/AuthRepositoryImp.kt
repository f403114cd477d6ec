/*
 * Wraps the authentication calls of AuthService (email login, Facebook login, registration, token
 * refresh and logout) as cold Flows of Resource states. Each public method builds its request as
 * soon as it is called, from the device ANDROID_ID, the current language code and data encrypted
 * by AuthenticationHelper. The returned flow emits a loading state, calls the service, and then
 * emits success or an error mapped from the thrown exception. Successful logins and registrations
 * are stored through cacheAuthentication in PersistDataHelper. Logout and refresh read the refresh
 * token saved there, so they only send a request after an earlier successful login has stored one.
 */
package com.aldevel.android.repository.auth

import android.provider.Settings
import android.util.Log

import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.requests.FacebookLoginRequest
import com.aldevel.android.api.requests.LoginRequest
import com.aldevel.android.api.requests.RegisterRequest
import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.api.responses.RefreshTokenResponse
import com.aldevel.android.api.service.AuthService
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.LanguageHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Authentication
import com.aldevel.android.model.Resource
import com.aldevel.android.model.User
import com.aldevel.android.ui.AldevelApp

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Holds no mutable state of its own. All persisted data goes through the PersistDataHelper.shared
 * singleton, and analytics go through AnalyticsLoggerUtils.getInstance().
 */
class AuthRepositoryImp(
    private val authService: AuthService
) : AuthRepository {
    /**
     * The request is built when this method is called, not when the flow is collected. Collecting
     * the same flow twice sends the same encrypted request twice.
     */
    override fun login(email: String, password: String): Flow<Resource<AuthResponse>> {
        val android_id = Settings.System.getString(
            AldevelApp.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The device identifier is not sent in plain form: it goes as a map keyed by DEVICE_ID and
        // encrypted by AuthenticationHelper.
        val request = LoginRequest(
            email, password, LanguageHelper.currentLanguageCode,
            AuthenticationHelper.shared.encrypt(
                hashMapOf(
                    AldevelKeys.DEVICE_ID to android_id
                )
            )
        )

        // The flow is cold. Nothing reaches the network until a collector subscribes.
        return flow {
            emit(Resource.loading(null))
            // The success value is held outside the try and emitted after it. This keeps an
            // exception thrown by a downstream collector during emit from being caught here and
            // turned into an error Resource.
            var result: Resource<AuthResponse>? = null
            try {
                val response = authService.login(request)
                // Authentication is cached before analytics run and before success is emitted, so
                // a collector reacting to success can read the new tokens from PersistDataHelper.
                // If data is null nothing is saved, but success is still emitted.
                cacheAuthentication(response.data)
                val email = response.data?.email ?: ""
                AnalyticsLoggerUtils.getInstance().updateUserTraitsLogin(email, true)
                AnalyticsLoggerUtils.getInstance().logSignIn(response.data?.nickname ?: "", email)
                result = Resource.success(response)
            } catch (throwable: Throwable) {
                // Branch order matters. SocketTimeoutException is a subclass of IOException, so
                // the timeout branch must come first or timeouts would show the no-internet
                // message.
                val message = when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(AldevelApp.context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(AldevelApp.context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        // The error body can be read only once. It is parsed into AuthResponse so
                        // callers can inspect server fields in data, together with the HTTP
                        // status, for example 401.
                        val errorBody = throwable.response()?.errorBody()?.string()
                        val response = parseResponse(errorBody, AuthResponse::class.java)
                        // A null message from handleHttpException falls back to the literal
                        // "Unknown error".
                        val errorMessage = handleHttpException(AldevelApp.context, throwable)
                        Resource.error(message = errorMessage ?: "Unknown error", data = response, statusCode = throwable.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }
                // On failure the collector sees exactly loading then error, because result stays
                // null.
                emit(message)
            }
            result?.let { emit(it) }
        }
    }

    override fun logout(): Flow<Resource<Response<Unit>>> {
        val android_id = Settings.System.getString(
            AldevelApp.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Without a stored refresh token there is nothing to log out
        val refreshToken = PersistDataHelper.shared.loadAuthentication()?.refreshToken ?: return flow { }

        // The device id and the stored refresh token are encrypted together by encryptLogoutToken,
        // instead of through the generic encrypt map used by the other calls.
        val request = AuthenticationHelper.shared.encryptLogoutToken(
            android_id,
            refreshToken
        )

        return flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                val response = authService.logout(request)
                result = Resource.success(response)
            } catch (throwable: Throwable) {
                val message = when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(AldevelApp.context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(AldevelApp.context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        // The cast only adjusts the static generic type so the parsed body fits
                        // Resource<Response<Unit>>. At runtime the class is plain Response,
                        // because generic arguments are erased.
                        val response = parseResponse(errorBody, Response::class.java as Class<Response<Unit>>)
                        val errorMessage = handleHttpException(AldevelApp.context, throwable)
                        Resource.error(message = errorMessage ?: "Unknown error", data = response, statusCode = throwable.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }

                emit(message)
            }
            result?.let { emit(it) }
        }
    }

    /**
     * The Facebook request carries only the language code and the Facebook token, with no
     * encrypted device id.
     */
    override fun loginWithFacebook(fbToken: String): Flow<Resource<AuthResponse>> {
        val request = FacebookLoginRequest(LanguageHelper.currentLanguageCode, fbToken)
        return flow {
            emit(Resource.loading(null))
            var result: Resource<AuthResponse>? = null
            try {
                val response = authService.loginWithFacebook(request)
                cacheAuthentication(response.data)
                val email = response.data?.email ?: ""
                val nickname = response.data?.nickname ?: ""
                // Only an explicit true selects the sign-up events. A false or missing isNewUser
                // is logged as a sign-in, for example a response without that field counts as a
                // returning user.
                if (response.data?.isNewUser == true) {
                    AnalyticsLoggerUtils.getInstance().updateUserTraitsSignUp(email, false)
                    AnalyticsLoggerUtils.getInstance().logSignUp(nickname, email)
                } else {
                    AnalyticsLoggerUtils.getInstance().updateUserTraitsLogin(email, false)
                    AnalyticsLoggerUtils.getInstance().logSignIn(nickname, email)
                }
                result = Resource.success(response)
            } catch (throwable: Throwable) {
                val message = when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(AldevelApp.context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(AldevelApp.context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        val response = parseResponse(errorBody, AuthResponse::class.java)
                        val errorMessage = handleHttpException(AldevelApp.context, throwable)
                        Resource.error(message = errorMessage ?: "Unknown error", data = response, statusCode = throwable.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(message)
            }
            result?.let { emit(it) }
        }
    }

    override fun refreshToken(): Flow<Resource<RefreshTokenResponse>> {
        val refreshToken = PersistDataHelper.shared.loadAuthentication()?.refreshToken

        // Logs only whether a token exists, never its value.
        Log.d("com.test", "refreshToken> ${refreshToken != null}")

        // With no stored token, the returned flow completes without emitting anything, not even
        // loading. Collectors must cope with completion that has no emissions.
        if (refreshToken == null) {
            return flow { }
        }

        val android_id = Settings.System.getString(
            AldevelApp.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // The body is a single encrypted map holding both the refresh token and the device id.
        val request = AuthenticationHelper.shared.encrypt(
            hashMapOf(
                AldevelKeys.REFRESH_TOKEN to refreshToken,
                AldevelKeys.DEVICE_ID to android_id
            )
        )

        return flow {
            emit(Resource.loading(null))
            var result: Resource<RefreshTokenResponse>? = null
            try {
                val response = authService.refreshToken(request)
                // The new authentication replaces the stored one, but unlike cacheAuthentication
                // no User record is rewritten. A null data leaves storage unchanged and still
                // reports success.
                response.data?.let { PersistDataHelper.shared.saveAuthentication(it) }
                result = Resource.success(response)
            } catch (throwable: Throwable) {
                val message = when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(AldevelApp.context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(AldevelApp.context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        val response = parseResponse(errorBody, RefreshTokenResponse::class.java)
                        val errorMessage = handleHttpException(AldevelApp.context, throwable)
                        Resource.error(message = errorMessage ?: "Unknown error", data = response, statusCode = throwable.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }

                emit(message)
            }
            result?.let { emit(it) }
        }
    }

    /**
     * Builds its request the same way login does, with the nickname added. Success flows through
     * cacheAuthentication and the sign-up analytics events.
     */
    override fun register(nickname: String, email: String, password: String): Flow<Resource<AuthResponse>> {
        val android_id = Settings.System.getString(
            AldevelApp.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val request = RegisterRequest(
            email, LanguageHelper.currentLanguageCode,
            nickname, password, AuthenticationHelper.shared.encrypt(
                hashMapOf(
                    AldevelKeys.DEVICE_ID to android_id
                )
            )
        )

        return flow {
            emit(Resource.loading(null))
            var result: Resource<AuthResponse>? = null
            try {
                val response = authService.register(request)
                cacheAuthentication(response.data)
                val email = response.data?.email ?: ""
                AnalyticsLoggerUtils.getInstance().updateUserTraitsSignUp(email, true)
                // The nickname logged is the one passed in, while the email comes from the
                // response and becomes an empty string when missing.
                AnalyticsLoggerUtils.getInstance().logSignUp(nickname, email)
                result = Resource.success(response)
            } catch (throwable: Throwable) {
                val message = when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(AldevelApp.context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(AldevelApp.context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        val response = parseResponse(errorBody, AuthResponse::class.java)
                        val errorMessage = handleHttpException(AldevelApp.context, throwable)
                        Resource.error(message = errorMessage ?: "Unknown error", data = response, statusCode = throwable.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }

                emit(message)
            }
            result?.let { emit(it) }
        }
    }

    /**
     * A null auth returns without writing anything. Otherwise the authentication is saved first,
     * then a User built from its userID, nickname and email, so both records come from the same
     * response.
     */
    private fun cacheAuthentication(auth: Authentication?) {
        auth ?: return
        PersistDataHelper.shared
            .saveAuthentication(auth)

        // Save user
        PersistDataHelper.shared
            .saveUser(User(auth.userID, auth.nickname, auth.email))
    }
}
