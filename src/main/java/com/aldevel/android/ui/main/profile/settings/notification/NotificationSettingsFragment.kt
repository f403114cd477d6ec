/*
 * Shows the notification switches and writes every toggle back to the stored user and the server.
 * onCreate loads the saved user into the view model. Preference setup then hides the switches that
 * do not apply to the user's role. While the fragment is resumed, a SharedPreferences listener
 * copies each changed switch into the user's notification settings, saves the user locally and
 * asks the view model to sync. Server errors are only logged.
 */
package com.aldevel.android.ui.main.profile.settings.notification

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.observe
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.aldevel.android.R
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.model.Status

import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsFragment : PreferenceFragmentCompat() {

    companion object {
        val TAG = NotificationSettingsFragment::class.java.simpleName
    }

    private val viewModel: NotificationSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must happen before super.onCreate, because PreferenceFragmentCompat calls
        // onCreatePreferences from there and that method reads currentUser.
        viewModel.currentUser = PersistDataHelper.shared.loadUser()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData(){
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it is
        // removed when the view is destroyed.
        viewModel.userResult.observe(viewLifecycleOwner) {
            if (it.status == Status.ERROR) {
                // The first error message in the response body is preferred, with the Resource's
                // own message as the fallback.
                val error = it.data?.errors?.get(0)?.message ?: it.message
                Log.e(TAG, "notification settings error while saving in server> $error")
            }
        }
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notification_settings, rootKey)
        // A null user fails the == true check and falls into the non-official branch. Official
        // users lose the reply-voted switch and get the mentor summary; everyone else loses both
        // question switches.
        if (viewModel.currentUser?.isOfficial()==true){
            findPreference<SwitchPreferenceCompat>(getString(R.string.reply_voted_key))?.isVisible = false
            findPreference<SwitchPreferenceCompat>(getString(R.string.new_reply_key))?.summary =
                getString(R.string.settings_notifications_new_reply_summary_mentor)
        } else {
            findPreference<SwitchPreferenceCompat>(getString(R.string.new_public_question_key))?.isVisible = false
            findPreference<SwitchPreferenceCompat>(getString(R.string.new_private_question_key))?.isVisible = false
        }
    }

    // Mirrors each changed switch into the user's notification settings, stores the user locally and syncs to the server
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        viewModel.currentUser?.settings?.notifications?.let {
            // Each branch reads the new value, falling back to the current field. A key not listed
            // leaves the settings unchanged, but the user is still saved and synced.
            when (key) {
                getString(R.string.new_podacast_key) ->
                    it.podcast = sharedPreferences.getBoolean(key, it.podcast)
                getString(R.string.new_speak_key) ->
                    it.speak = sharedPreferences.getBoolean(key, it.speak)
                getString(R.string.new_public_question_key) ->
                    it.userPublished = sharedPreferences.getBoolean(key, it.userPublished)
                getString(R.string.new_private_question_key) ->
                    it.userPublishedPrivate = sharedPreferences.getBoolean(key, it.userPublishedPrivate)
                getString(R.string.new_reply_key) ->
                    it.reply = sharedPreferences.getBoolean(key, it.reply)
                getString(R.string.reply_followed_key) ->
                    it.replyFollowed = sharedPreferences.getBoolean(key, it.replyFollowed)
                getString(R.string.reply_voted_key) ->
                    it.replyVoted = sharedPreferences.getBoolean(key, it.replyVoted)
            }
            // The user is stored locally before the server call, so the local copy keeps the
            // change whatever the server replies.
            viewModel.currentUser?.let { user ->
                PersistDataHelper.shared.saveUser(user = user, saveSettings = false)
            }
            // The same NotificationsSettings object mutated above is sent, so it carries every
            // switch, not just the changed one.
            viewModel.updateNotificationSettings(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only while the fragment is resumed; onPause removes it, so
        // changes made while paused are not synced.
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesListener)
    }
}
