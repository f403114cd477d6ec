package com.aldevel.android.host

import com.aldevel.android.api.AuthenticationHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The backend replacement as another client of it sees it (the user's other device): reads and
 * changes state with the token the app stored, or with another account's.
 */
object Backend {

    private val client = OkHttpClient()

    fun me(): JsonObject = call("GET", "v3/users/me").getAsJsonObject("data")

    /** Calls the API as [token]'s holder (none: anonymous); a call other than GET always sends a body. */
    fun call(method: String, path: String, json: String? = null, token: String? = AuthenticationHelper.shared.getAuthToken()): JsonObject {
        val request = Request.Builder().url("http://localhost:8080/$path")
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .method(method, (json ?: "".takeIf { method != "GET" })?.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path: ${it.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }
}
