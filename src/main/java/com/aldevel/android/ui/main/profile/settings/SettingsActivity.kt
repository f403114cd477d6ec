/*
 * Shows the profile settings screen, where each row opens another screen, a store, browser or mail
 * app, or starts logout. The activity inflates its view binding, wires the rows, then observes the
 * view model's logout result. A tap on logout calls the view model, and its LiveData update drives
 * either the local sign-out sequence or an error message. Two rows are hidden when the stored user
 * owns channels, and analytics events are logged along the way.
 */
package com.aldevel.android.ui.main.profile.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivitySettingsBinding
import com.aldevel.android.db.DatabaseRoomManager
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.manager.AudioService
import com.aldevel.android.model.Status
import com.aldevel.android.model.User
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.profile.editnickname.NicknameEditActivity
import com.aldevel.android.ui.main.profile.settings.notification.NotificationSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * Obtained from Koin's view model factory, so the logout result survives configuration
     * changes.
     */
    private val viewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupSettings()
        observeData()

        AnalyticsLoggerUtils.getInstance().logSettingsScreen()
    }

    private fun observeData() {
        // Runs on the main thread for each Resource the repository flow emits; any status other
        // than SUCCESS or ERROR leaves the screen unchanged.
        viewModel.logoutResult.observe(this, { response ->
            if (response?.status == Status.SUCCESS) {
                // The nickname is read from persisted data before clearAllData below runs; a
                // missing nickname is logged as an empty string, and nothing is logged when no
                // user is stored.
                getCurrentUser()?.let {
                    AnalyticsLoggerUtils.getInstance().logSignOut(it.nickname ?: "")
                }

                // Token cleanup runs in the background and does not hold up the local steps that
                // follow.
                logoutFromFCM()

                LoginManager.getInstance().logOut()

                PersistDataHelper.shared.clearAllData(this)
                AudioService.signOut(this)
                // The database manager is fetched from Koin at call time and given this activity's
                // lifecycleScope.
                getKoin().get<DatabaseRoomManager>().singOut(lifecycleScope)

                AnalyticsLoggerUtils.getInstance().resetUserTailts()
            } else if (response?.status ?: null == Status.ERROR) {
                // Re-enables the logout row and shows the returned message, if any, as a long
                // snackbar.
                binding.settingLogout.isEnabled = true
                response?.message?.let {
                    UiUtils.showSnackbar(binding.root, it, Snackbar.LENGTH_LONG)
                }
            }
        })
    }

    private fun getCurrentUser(): User? {
        return PersistDataHelper.shared.loadUser()
    }

    private fun setupToolbar() {
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbarTitle.text = AldevelApp.getTranslation(R.string.settings_title)
    }

    private fun setupSettings() {

// nickname
        if (PersistDataHelper.shared.loadUser()?.owningChannels?.isNotEmpty()!!) {
            binding.settingNickname.visibility = View.GONE
        } else {
            binding.settingNickname.visibility = View.VISIBLE
        }
        binding.settingNickname.setOnClickListener {
            startActivity(intentFor<NicknameEditActivity>())
        }

        // Notification settings
        binding.notificationSettings.setOnClickListener {
            startActivity(Intent(this, NotificationSettingsActivity::class.java))
        }

// rate
        binding.settingRating.setOnClickListener {
            openPlayStore()
        }
// terms
        if (PersistDataHelper.shared.loadUser()?.owningChannels?.isNotEmpty()!!) {
            binding.settingTerms0.visibility = View.GONE
        } else {
            binding.settingTerms0.visibility = View.VISIBLE
        }
        binding.settingTerms0.setOnClickListener {
            // The path is appended directly to the string resource, so that resource supplies any
            // separator.
            openURL(getString(R.string.aldevel_web_url) + "partner")
        }

        binding.settingTerms2.setOnClickListener {
            AnalyticsLoggerUtils.getInstance().logTermsClicked()
            openURL(getString(R.string.aldevel_url) + "terms")
        }
        binding.settingTerms3.setOnClickListener {
            AnalyticsLoggerUtils.getInstance().logPrivacyClicked()
            openURL(getString(R.string.aldevel_url) + "privacy")
        }
        binding.settingTerms4.setOnClickListener {
            openURL(getString(R.string.aldevel_url) + "imprint")
        }
// Support
        binding.settingSupport.setOnClickListener {
            openSupportEmail()
        }

// Logout
        binding.settingLogout.setOnClickListener {
            viewModel.logout()
        }
    }

    private fun openPlayStore() {
        val TAG: String = "SettingsActivity"
        Log.d(TAG, "Open Play Store: $packageName")
        val uri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK opens
        // it as its own task.
        marketIntent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(marketIntent)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Deletes the Firebase installation, then the messaging token, then requests a fresh token and
     * saves it through AuthenticationHelper. continueWithTask runs each step whatever the previous
     * one returned, so only the final getToken outcome decides between logging a warning and
     * saving.
     */
    private fun logoutFromFCM() {
        val TAG = "SettingsActivity"
        GlobalScope.launch(Dispatchers.IO) {
            FirebaseInstallations.getInstance().delete()
                .continueWithTask { FirebaseMessaging.getInstance().deleteToken() }
                .continueWithTask { FirebaseMessaging.getInstance().getToken() }
                .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val newToken = task.result

                AuthenticationHelper.shared.saveFirebaseToken(newToken!!)
                Log.w(TAG, "Token Updated")
            }
        }
    }

// help etc

    private fun openSupportEmail() {
        // Opens a mail app through a mailto URI whose body carries device details for support.
        val intent = Intent(Intent.ACTION_VIEW)
        val supportEmail = "support@helpdesk.example"
        val data = Uri.parse(
            "mailto:$supportEmail?body=${deviceInfoForSupportMail()}"
        )
        intent.data = data
        startActivity(intent)
    }

    /**
     * Builds two blank lines, a heading, then model and OS release, e.g. "\n\nSupport
     * Info\n<model> - Android 13" when Build.VERSION.RELEASE is 13.
     */
    private fun deviceInfoForSupportMail(): String {
        var result = "\n\n"
        result += "Support Info\n"
        result += Build.MODEL
        result += " - "
        result += "Android " + Build.VERSION.RELEASE

        return result
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    private fun openURL(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse(url)
        intent.data = data
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in setupToolbar, closes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Local TAG values in openPlayStore and logoutFromFCM shadow this constant with the same
         * text.
         */
        private const val TAG = "SettingsActivity"
    }
}
