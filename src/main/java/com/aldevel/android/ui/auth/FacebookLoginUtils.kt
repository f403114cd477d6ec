/*
 * Wires a Facebook login button into an activity. Init binds the button layout, registers a login
 * callback and sets a click handler that checks connectivity, shows a spinner and requests the
 * email permission. Results only arrive once the host activity forwards its onActivityResult here,
 * so init must run first. Success hands the access token on, while cancel, error and a refused
 * email grant hide the spinner.
 */
package com.aldevel.android.ui.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.aldevel.android.R
import com.aldevel.android.databinding.LayoutLoginWithFacebookBinding
import com.aldevel.android.helper.isOnline

class FacebookLoginUtils {

    companion object {
        private const val PERMISSION_EMAIL = "email"
        private var instance: FacebookLoginUtils? = null

        /**
         * Created lazily without synchronization. The one shared instance keeps whatever activity,
         * binding and callback manager the latest init stored, so a second init replaces them.
         */
        fun getInstance(): FacebookLoginUtils {
            if (instance == null) instance = FacebookLoginUtils()
            return instance!!
        }

    }

    private lateinit var callbackManager: CallbackManager
    private lateinit var binding: LayoutLoginWithFacebookBinding
    private var activity: Activity? = null

    fun init(
        onFacebookLoginSuccess: (fbToken: String) -> Unit,
        onLoginError: (error: String) -> Unit,
        activity: Activity
    ) {
        this.activity = activity
        binding = LayoutLoginWithFacebookBinding.bind(
            activity.findViewById(R.id.layout_login_with_facebook)
        )
        // A fresh CallbackManager is made on every init, and onActivityResult forwards to
        // whichever one the latest init created.
        callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                result?.let {
                    // The login is only usable when the user granted access to the e-mail address
                    if (it.recentlyGrantedPermissions.contains(PERMISSION_EMAIL)) {
                        // Progress is not hidden on success, so the button keeps spinning until
                        // hideProgress is called.
                        onFacebookLoginSuccess(it.accessToken.token)
                    } else {
                        hideProgress()
                        onLoginError(activity.getString(R.string.facebook_email_permission_denied))
                    }
                }
            }

            override fun onCancel() {
                hideProgress()
            }

            override fun onError(error: FacebookException) {
                hideProgress()
                onLoginError("${error?.message}")
            }
        })
        binding.buttonFacebookLogin.setOnClickListener {
            // When offline, a tap reports an error without showing progress or opening the login
            // dialog.
            if (activity.isOnline()) {
                showProgress()
                loginManager.logInWithReadPermissions(
                    activity,
                    listOf(PERMISSION_EMAIL)
                )
            } else
                onLoginError(activity.getString(R.string.nointernet))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Throws if called before init, because callbackManager is lateinit.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun showProgress() {
        binding.buttonFacebookLogin
            .showProgress {
                // Keeps the button text shown next to the spinner, and hideProgress restores the
                // same string resource.
                buttonTextRes = R.string.register_btn_facebook_text
                progressColor = Color.WHITE
            }
    }

    fun hideProgress() {
        binding.buttonFacebookLogin
            .hideProgress(R.string.register_btn_facebook_text)
    }


}
