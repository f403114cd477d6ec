/*
 * Registration request body carrying the email, nickname, password, locale and token.
 */
package com.aldevel.android.api.requests

data class RegisterRequest(
    val email: String,
    val locale: String,
    val nickname: String,
    val password: String,
    val token: String
)
