package com.aldevel.android.host

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.robolectric.Shadows.shadowOf

/** LoginFragment.RESULT_KEY, internal in the SDK: the extra its activity returns the result in. */
private const val RESULT_KEY = "com.facebook.LoginFragment:Result"

/**
 * Facebook sign-in is not rebuilt: the host plays Facebook's login activity. It taps the app's
 * Facebook button, takes the login request the SDK starts, and answers it as the SDK's activity
 * would, with an access token for [token] that grants the public profile and, if [grantEmail],
 * the e-mail address.
 */
fun Host.continueWithFacebook(token: String, grantEmail: Boolean = true): Host {
    view("buttonFacebookLogin").performClick()
    val started = shadowOf(activity).nextStartedActivityForResult
    val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
        .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
    val granted = if (grantEmail) listOf("public_profile", "email") else listOf("public_profile")
    val accessToken = AccessToken(
        token, request.applicationId, "100000000000001", granted, request.permissions - granted, null,
        AccessTokenSource.WEB_VIEW, null, null, null
    )
    val result = Intent().putExtra(RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    return settle()
}
