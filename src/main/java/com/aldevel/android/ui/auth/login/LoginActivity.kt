/*
 * Login screen that checks the email and password locally, then sends them to LoginViewModel. Its
 * loginResult drives the button spinner: on success the user is loaded, and the base activity's
 * userResult observer opens the main view or shows an error. A failed login puts the server's
 * errors on the matching field or in a snackbar. The Facebook login and its follow-up come from
 * BaseAuthActivity, which gets this same view model through getViewModel.
 */
package com.aldevel.android.ui.auth.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.AuthResponse
import com.aldevel.android.databinding.ActivityLoginBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.isValidEmail
import com.aldevel.android.helper.isValidPassword
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.auth.BaseAuthActivity
import com.aldevel.android.ui.auth.BaseAuthViewModel
import com.aldevel.android.ui.auth.FacebookLoginUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseAuthActivity() {

    /**
     * Created through Koin and also returned by getViewModel, so the login form and the base
     * activity's Facebook and user observers use one view model.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tbLogin)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0F

        // Bound before the click listener is set, so the button is ready for showProgress on the
        // first tap.
        bindProgressButton(binding.btnLogin)
        binding.btnLogin.setOnClickListener { loginUser() }

        // Each watcher clears its field's error as soon as the user edits it.
        binding.etLoginEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilLoginEmail.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.etLoginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilLoginPassword.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.tvLoginForget.setOnClickListener { openForgotPassword() }

        initLoginWithFacebook()

        AnalyticsLoggerUtils.getInstance().logSigninScreen()
    }

    override fun observeData() {
        super.observeData()

        // The spinner keeps running on success while the user is loaded; the base activity then
        // opens the main view.
        loginViewModel.loginResult.observe(this) {
            when (it.status) {
                // loadUser reports through userResult, which BaseAuthActivity observes.
                Status.SUCCESS -> loginViewModel.loadUser()
                Status.ERROR -> {
                    // The button is enabled again before the errors are shown, so the user can
                    // correct them and retry.
                    hideProgress()
                    handleErrorResponse(it)
                }
                Status.LOADING -> showProgress()
            }
        }
    }

    private fun loginUser() {
        // Both checks run before the test, so both fields can show their errors after a single
        // tap.
        val isEmailValid = binding.etLoginEmail.isValidEmail()
        val isPasswordValid = binding.etLoginPassword.isValidPassword()
        if (isEmailValid && isPasswordValid) {
            showProgress()
            ActivityHelper.hideSoftKeyboard(this)
            // Only the email is trimmed; spaces in the password are sent as typed.
            loginViewModel.login(
                UiUtils.getText(binding.etLoginEmail).trim(),
                UiUtils.getText(binding.etLoginPassword)
            )
        } else {
            if (!isEmailValid) {
                binding.tilLoginEmail.error = getString(R.string.register_email_validate)
            }
            if (!isPasswordValid) {
                binding.tilLoginPassword.error = getString(R.string.register_password_validate)
            }
        }
    }

    /**
     * The server's messages go to the field they name, any other to a snackbar. Without errors the
     * resource message is shown.
     */
    private fun handleErrorResponse(resource: Resource<AuthResponse>) {
        val errors = resource.data?.errors
        if (errors.isNullOrEmpty()) {
            // With no errors and no message, nothing is shown.
            resource.message?.let { showMessage(it) }
        } else {
            errors.forEach {
                when {
                    // The code is tested before the attribute, so an error with code "facebook"
                    // always shows this app text in a snackbar, even if it names the email field.
                    it.code == "facebook" ->
                        showMessage(getString(R.string.email_assigned_to_facebook_account))
                    // The attribute is compared ignoring case, so "Email" also lands on the email
                    // field; when several errors name one field, only the last message stays
                    // visible.
                    it.attribute.equals("email", true) -> binding.tilLoginEmail.error = it.message
                    it.attribute.equals("password", true) -> binding.tilLoginPassword.error = it.message
                    else -> showMessage(it.message)
                }
            }
        }
    }

    private fun openForgotPassword() {
        AnalyticsLoggerUtils.getInstance().logForgotPasswordClicked()
        // An ACTION_VIEW intent for a web URL is usually handled by a browser; if no app can take
        // it, startActivity throws ActivityNotFoundException.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aldevel_web_url) + "password/forgot"))
        )
    }

    override fun showMessage(message: String) {
        UiUtils.showSnackbar(binding.clLoginLayout, message)
    }

    override fun getViewModel(): BaseAuthViewModel {
        return loginViewModel
    }

    /**
     * The button is disabled while loading, so a second tap sends no second login.
     */
    override fun showProgress() {
        binding.btnLogin.isEnabled = false
        binding.btnLogin.showProgress {
            this.progressColor = Color.WHITE
            this.gravity = DrawableButton.GRAVITY_CENTER
        }
    }

    override fun hideProgress() {
        binding.btnLogin.isEnabled = true
        // Restores the button's login label in place of the spinner.
        binding.btnLogin.hideProgress(R.string.la_login_button)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like the back button and returns to the previous screen.
        onBackPressed()
        return true
    }

    /**
     * Results go to the Facebook login helper first so its login flow can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FacebookLoginUtils.getInstance()
            .onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
