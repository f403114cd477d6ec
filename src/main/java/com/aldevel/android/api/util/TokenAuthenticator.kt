package com.aldevel.android.api.util

import android.provider.Settings
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.api.service.AuthService
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * OkHttp calls this on a 401. It refreshes the auth token once with the stored refresh token,
 * stores the new authentication and retries the request with the new token. It returns null, so
 * the 401 reaches the caller, when nobody is signed in, when the refresh fails, or when the 401
 * answers a request that already carried the refreshed token (a retry), so it never loops.
 */
class TokenAuthenticator : Authenticator, KoinComponent {

    private val authService: AuthService by inject()

    /**
     * True while the refresh call runs. The refresh goes through the same client, so a 401 to it
     * comes back here on the same thread.
     */
    private var refreshing = false

    override fun authenticate(route: Route?, response: Response): Request? {
        synchronized(this) {
            if (refreshing || response.priorResponse != null) return null
            // Read inside the lock, so a second 401 waiting here uses the refresh token the first
            // one stored.
            val refreshToken = PersistDataHelper.shared.loadAuthentication()?.refreshToken ?: return null
            val newToken = refresh(refreshToken) ?: return null
            return response.request.newBuilder()
                .header(AldevelKeys.AUTHORIZATION, HeaderInterceptor.bearer(newToken))
                .build()
        }
    }

    /**
     * Returns the new auth token, or null when the refresh call fails or brings no token.
     */
    private fun refresh(refreshToken: String): String? {
        val androidId = Settings.System.getString(
            AldevelApp.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val token = AuthenticationHelper.shared.encrypt(
            hashMapOf(
                AldevelKeys.REFRESH_TOKEN to refreshToken,
                AldevelKeys.DEVICE_ID to androidId
            )
        )
        refreshing = true
        val authentication = try {
            authService.refreshTokenSynchronous(token).execute().body()?.data
        } catch (e: IOException) {
            null
        } finally {
            refreshing = false
        }
        val newToken = authentication?.authToken ?: return null
        // Moves the token into AuthenticationHelper, where HeaderInterceptor reads it.
        PersistDataHelper.shared.saveAuthentication(authentication)
        return newToken
    }
}
