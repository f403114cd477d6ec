package com.aldevel.android.ui.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status

/**
 * Shared by the register and login screens: the Facebook login and what follows a login. A new
 * Facebook user goes on as after registering, to the welcome view; a known one as after a login:
 * the user is loaded, then the main view opens.
 */
abstract class BaseAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers only receive results once the activity is started, after the subclass has set
        // its content view.
        observeData()
    }

    open fun observeData() {
        getViewModel().fbLoginResult.observe(this) { handleFacebookLoginResult(it) }
        getViewModel().userResult.observe(this) { handleUserResult(it) }
    }

    /**
     * Must run after setContentView, because the Facebook button is looked up in the content.
     */
    fun initLoginWithFacebook() {
        FacebookLoginUtils.getInstance().init(
            onFacebookLoginSuccess = { fbToken -> getViewModel().loginWithFacebook(fbToken) },
            onLoginError = { error -> showMessage(error) },
            activity = this
        )
    }

    private fun handleFacebookLoginResult(res: Resource<AuthResponse>) {
        when (res.status) {
            Status.SUCCESS -> {
                if (res.data?.data?.isNewUser == true) {
                    getViewModel().refreshToken()
                    ActivityHelper.openWelcomeView(this)
                } else {
                    getViewModel().loadUser()
                }
            }
            Status.ERROR -> {
                FacebookLoginUtils.getInstance().hideProgress()
                res.message?.let { showMessage(it) }
            }
            Status.LOADING -> Unit
        }
    }

    private fun handleUserResult(res: Resource<UserResponse>) {
        when (res.status) {
            // The repository has stored the user by now.
            Status.SUCCESS -> ActivityHelper.openMainView(this)
            Status.ERROR -> {
                hideProgress()
                FacebookLoginUtils.getInstance().hideProgress()
                res.message?.let { showMessage(it) }
            }
            Status.LOADING -> Unit
        }
    }

    abstract fun showMessage(message: String)

    abstract fun getViewModel(): BaseAuthViewModel

    abstract fun showProgress()

    abstract fun hideProgress()
}
