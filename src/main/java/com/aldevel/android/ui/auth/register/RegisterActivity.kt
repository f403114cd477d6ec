/*
 * Runs the registration screen. It checks the nickname, email and password locally, then passes
 * them to RegisterViewModel. The view model's registerResult LiveData drives the button spinner,
 * the server-side field errors or snackbar messages, and on success a token refresh and a move to
 * the welcome view. Each field's error is cleared as soon as the user edits that field. A
 * localized info text gets two clickable spans that open the privacy and terms pages in a browser.
 * Activity results go to FacebookLoginUtils before the default handling.
 */
package com.aldevel.android.ui.auth.register

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.BaseResponse
import com.aldevel.android.databinding.ActivityRegisterBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.isValidEmail
import com.aldevel.android.helper.isValidNickName
import com.aldevel.android.helper.isValidPassword
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.auth.BaseAuthActivity
import com.aldevel.android.ui.auth.BaseAuthViewModel
import com.aldevel.android.ui.auth.FacebookLoginUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class RegisterActivity : BaseAuthActivity() {

    /**
     * Koin creates this lazily on first access and scopes it to the activity. getViewModel hands
     * the same instance to the base class as its BaseAuthViewModel.
     */
    private val registerViewModel: RegisterViewModel by viewModel()

    companion object {
        private val TAG: String = RegisterActivity::class.java.simpleName
    }

    /**
     * Assigned first thing in onCreate. Every view access in this class goes through it, so
     * touching it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tbRegister)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0F

        // Ties the button to the activity's lifecycle. The progress-button library needs this
        // before showProgress and hideProgress can draw or remove the spinner.
        bindProgressButton(binding.btnRegister)
        binding.btnRegister.setOnClickListener { registerUser() }

        makeTermsConditionsPrivacyClickable()

        //Assign max nickname to nickname TextInputEditText
        binding.etRegisterNickname.filters = arrayOf(
            InputFilter.LengthFilter(
                AldevelKeys.NICKNAME_CHARACTER_MAX
            )
        )

        // Each of the three watchers clears only its own TextInputLayout error, on any change. A
        // local or server error vanishes once the user starts fixing that field, while errors on
        // the other fields stay.
        binding.etRegisterNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilRegisterNickname.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.etRegisterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilRegisterEmail.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.etRegisterPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilRegisterPassword.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        initLoginWithFacebook()

        AnalyticsLoggerUtils.getInstance().logSignupScreen()
    }

    override fun observeData() {
        super.observeData()

        // With this activity as the lifecycle owner, updates arrive only while it is at least
        // started. The order on success is: restore the button, refresh the token, then leave for
        // the welcome view.
        registerViewModel.registerResult.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    registerViewModel.refreshToken()
                    openWelcomeView()
                }
                Status.ERROR -> {
                    hideProgress()
                    handleErrorResponse(it)
                }
                Status.LOADING -> showProgress()
            }
        })
    }

    /**
     * Without a non-empty errors list (null data, null list or empty list), only the resource
     * message is shown, and nothing at all if that is null too. Otherwise each error is matched by
     * attribute (ignoring case) and code (exact). Pairs that match no branch are ignored. If two
     * errors hit one field, the later one wins: nickname "taken" followed by "short" leaves the
     * short-nickname text.
     */
    private fun <T> handleErrorResponse(resource: Resource<T>) where T : BaseResponse {
        //Errors
        if (resource.data?.errors.isNullOrEmpty()) {
            resource.message?.let { showMessage(it) }
        } else {
            resource.data?.errors?.forEach {
                if (it.attribute.equals("nickname", true) && it.code == "taken") {
                    binding.tilRegisterNickname.error = getString(R.string.register_nickname_error)
                }

                if (it.attribute.equals("nickname", true) && it.code == "short") {
                    binding.tilRegisterNickname.error =
                        getString(R.string.register_nickname_error_short)
                }

                if (it.attribute.equals("email", true) && it.code == "taken") {
                    binding.tilRegisterEmail.error = getString(R.string.register_email_error)
                }

                if (it.attribute.equals("email", true) && it.code == "invalid") {
                    binding.tilRegisterEmail.error =
                        getString(R.string.register_email_error_invalid)
                }

                // Checked on code alone, so an error with code "facebook" shows this snackbar
                // whatever its attribute.
                if (it.code == "facebook") {
                    showMessage(getString(R.string.email_assigned_to_facebook_account))
                }
            }
        }
    }

    /**
     * Finds the two link phrases inside welcome_info and wraps each one in a ClickableSpan. The
     * phrases must match the string's wording exactly, because the spans are placed by indexOf.
     */
    private fun makeTermsConditionsPrivacyClickable() {
        val info: String = getString(R.string.welcome_info)

        val spannableTextView = SpannableString(info)

        val privacy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                AnalyticsLoggerUtils.getInstance().logPrivacyClicked()
                // The path is appended directly, so aldevel_url has to end with a separator for the
                // address to resolve.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            AldevelApp.getTranslation(R.string.aldevel_url) + "privacy"
                        )
                    )
                )
            }

            // Drops the default underline and draws the link in bold. The link colour is left at
            // the TextPaint's default.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AnalyticsLoggerUtils.getInstance().logTermsClicked()

                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AldevelApp.getTranslation(R.string.aldevel_url) + "terms")
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // Link texts as they appear in the localized info string
        val termsSelectedTxt: String
        val privacySelectedTxt: String
        val currentLocale = Locale.getDefault()
        // Only a German language code selects the German phrases. Every other locale falls back to
        // the English ones, so welcome_info must use one of these two wordings.
        if (currentLocale.language == "de") {
            privacySelectedTxt = "Datenschutzrichtlinien"
            termsSelectedTxt = "Nutzungsbedingungen"
        } else {
            privacySelectedTxt = "Privacy Policy"
            termsSelectedTxt = "Terms of Service"
        }

        // indexOf is case-sensitive and returns the first occurrence. If "Terms of Service" starts
        // at 30, the span covers 30 up to 46, with the end excluded. SPAN_EXCLUSIVE_EXCLUSIVE
        // means text inserted at either edge would not join the span.
        spannableTextView.setSpan(
            terms,
            info.indexOf(termsSelectedTxt),
            info.indexOf(termsSelectedTxt) + termsSelectedTxt.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableTextView.setSpan(
            privacy,
            info.indexOf(privacySelectedTxt),
            info.indexOf(privacySelectedTxt) + privacySelectedTxt.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The ClickableSpan onClick handlers receive taps only with LinkMovementMethod set. The
        // transparent highlight hides the background the view would otherwise paint over a pressed
        // link.
        binding.tvRegisterInfo.linksClickable = true
        binding.tvRegisterInfo.highlightColor = Color.TRANSPARENT
        binding.tvRegisterInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterInfo.setText(spannableTextView, TextView.BufferType.SPANNABLE)
    }

    /**
     * For valid input, the button shows progress, the keyboard hides, and the values go to the
     * view model. The nickname and email are trimmed, but the password is sent as typed, so spaces
     * count as part of it.
     */
    private fun registerUser() {
        if (isInputValid()) {
            showProgress()
            ActivityHelper.hideSoftKeyboard(this)
            registerViewModel.register(
                UiUtils.getText(binding.etRegisterNickname).trim(),
                UiUtils.getText(binding.etRegisterEmail).trim(),
                UiUtils.getText(binding.etRegisterPassword)
            )
        } else {
            // Each check runs on its own rather than stopping at the first failure, so all invalid
            // fields show their errors together.
            hideProgress()
            if (!binding.etRegisterNickname.isValidNickName()) {
                binding.tilRegisterNickname.error = getString(R.string.register_nickname_validate)
            }

            if (!binding.etRegisterEmail.isValidEmail()) {
                binding.tilRegisterEmail.error = getString(R.string.register_email_validate)
            }

            if (!binding.etRegisterPassword.isValidPassword()) {
                binding.tilRegisterPassword.error = getString(R.string.register_password_validate)
            }
        }
    }

    private fun openWelcomeView() {
        ActivityHelper.openWelcomeView(this)
    }

    override fun showMessage(message: String) {
        UiUtils.showSnackbar(binding.clRegisterLayout, message)
    }

    override fun getViewModel(): BaseAuthViewModel {
        return registerViewModel
    }

    /**
     * Disabling the button keeps a second tap from sending another register request while one is
     * loading.
     */
    override fun showProgress() {
        binding.btnRegister.isEnabled = false
        binding.btnRegister.showProgress {
            this.progressColor = Color.WHITE
            this.gravity = DrawableButton.GRAVITY_CENTER
        }
    }

    override fun hideProgress() {
        binding.btnRegister.isEnabled = true
        // Restores the register_button label in place of the spinner and enables the button again.
        binding.btnRegister.hideProgress(R.string.register_button)
    }

    private fun isInputValid(): Boolean {

        // The && chain stops at the first failure. That is why registerUser repeats each check on
        // its own to set every field's error.
        return binding.etRegisterNickname.isValidNickName() && binding.etRegisterPassword.isValidPassword() && binding.etRegisterEmail.isValidEmail()
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button. Returning true reports the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * FacebookLoginUtils sees every result first, with unchanged arguments, before the default
     * dispatch in super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FacebookLoginUtils.getInstance()
            .onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
