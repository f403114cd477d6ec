/*
 * Request body carrying only the new nickname.
 */
package com.aldevel.android.api.requests

data class UpdateNicknameRequest(
    val nickname: String
)
