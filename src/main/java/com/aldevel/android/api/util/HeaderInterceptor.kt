package com.aldevel.android.api.util

import android.content.Context
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.helper.AldevelKeys
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the JSON Accept and Content-Type headers to every request and, once a token is stored,
 * Authorization: Bearer <auth token>. The token is read from AuthenticationHelper on every request,
 * so a token stored by a refresh is used at once. A request with a body keeps its body's own
 * Content-Type, which OkHttp sets later.
 */
class HeaderInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(AldevelKeys.ACCEPT, JSON)
            .header(AldevelKeys.CONTENT_TYPE, JSON)
        AuthenticationHelper.shared.getAuthToken()?.let {
            request.header(AldevelKeys.AUTHORIZATION, bearer(it))
        }
        return chain.proceed(request.build())
    }

    companion object {
        private const val JSON = "application/json"

        fun bearer(token: String) = "Bearer $token"
    }
}
