package com.aldevel.android.model

import com.aldevel.android.helper.AldevelKeys
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The tokens and user fields the auth endpoints return as data. PersistDataHelper stores it with
 * encode(), after moving authToken out into AuthenticationHelper.
 */
class Authentication {
    @SerializedName(AldevelKeys.AUTHENTICATION_AUTH_TOKEN)
    var authToken: String? = null
    @SerializedName(AldevelKeys.AUTHENTICATION_REFRESH_TOKEN)
    var refreshToken: String? = null
    @SerializedName(AldevelKeys.AUTHENTICATION_USER_ID)
    var userID: Int = 0
    @SerializedName(AldevelKeys.AUTHENTICATION_NICKNAME)
    var nickname: String? = null
    @SerializedName(AldevelKeys.AUTHENTICATION_EMAIL)
    var email: String? = null
    @SerializedName(AldevelKeys.AUTHENTICATION_IS_NEW_USER)
    var isNewUser: Boolean = false

    fun encode(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun decode(json: String): Authentication {
            return Gson().fromJson(json, Authentication::class.java)
        }
    }
}
