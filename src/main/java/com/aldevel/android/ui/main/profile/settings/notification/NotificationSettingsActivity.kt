/*
 * Hosts the notification settings screen. onCreate inflates the layout, sets up the toolbar, swaps
 * NotificationSettingsFragment into its container and logs an analytics screen event. The
 * toolbar's up arrow closes the activity.
 */
package com.aldevel.android.ui.main.profile.settings.notification

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.ui.AldevelApp

class NotificationSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        setupToolbar()

        // Using replace rather than add keeps a single settings fragment in the container when
        // onCreate runs again after recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.notifications_settings_container, NotificationSettingsFragment())
            .commit()

        AnalyticsLoggerUtils.getInstance().logSettingsNotificationScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button is the up arrow enabled in setupToolbar, so tapping it finishes the
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar's own title is blanked so the translated text in the toolbarTitle view
            // is the only title shown.
            title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            findViewById<TextView>(R.id.toolbarTitle).text =
                AldevelApp.getTranslation(R.string.settings_notifications_title)
        }
    }
}
