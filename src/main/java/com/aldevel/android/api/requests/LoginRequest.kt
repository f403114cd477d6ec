/*
 * Email login request body carrying the credentials, the locale and a token.
 */
package com.aldevel.android.api.requests

data class LoginRequest(
    val email: String,
    val password: String,
    val locale: String,
    val token: String
)
