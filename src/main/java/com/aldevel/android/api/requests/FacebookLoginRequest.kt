/*
 * Facebook login body: the locale plus the token, serialized as facebook_token.
 */
package com.aldevel.android.api.requests

import com.google.gson.annotations.SerializedName

data class FacebookLoginRequest(val locale: String,
                                @SerializedName("facebook_token") val fbToken: String)
