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
 * changes the signed-in user's state with the token the app stored.
 */
object Backend {

    private val client = OkHttpClient()

    fun me(): JsonObject = call("GET", "v3/users/me").getAsJsonObject("data")

    fun call(method: String, path: String, json: String? = null): JsonObject {
        val request = Request.Builder().url("http://localhost:8080/$path")
            .header("Authorization", "Bearer ${AuthenticationHelper.shared.getAuthToken()}")
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use {
            check(it.isSuccessful) { "$method $path: ${it.code}" }
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }
}
