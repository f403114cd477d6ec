/*
 * Keeps a download button view and a percentage text view in step with the download state of one
 * audio item, using local broadcasts whose action is that audio's key. onResume stores the audio,
 * draws the idle state from LocalVocsManager.isAudioDownloaded, sets the click handler and
 * registers the receiver, and onStop unregisters it. A click either asks to confirm deleting an
 * audio that is already downloaded or starts the download and shows 0%. Progress, error and delete
 * broadcasts then switch the views between the percentage text and the icon. Until onResume runs,
 * currentAudio is null and clicks do nothing.
 */
package com.aldevel.android.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldevel.android.R
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.toast
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp

class DownloadAudiosHelper(private val context : Context,
                           private val downloadAudioImageView : View,
                           private val downloadProgressTexView: TextView)
{
    /**
     * Null until onResume; the click path and the setup path return early while it is null, and
     * the icon choice tests it for CourseLesson.
     */
    private var currentAudio: BaseAudio? = null
    private val localVocsManager = LocalVocsManager.newInstance(context)

    /**
     * Registered only through registerDownloadBroadcastReceiver, with a filter on the current
     * audio's key, so it hears broadcasts about that one audio.
     */
    val downloadBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            if (intent.hasExtra("DOWNLOAD_PROGRESS")) {
                val progress = intent.getIntExtra("DOWNLOAD_PROGRESS", 0)

                // A value of 100 counts as finished, so the downloaded icon replaces the text
                // instead of showing "100%".
                if (progress == 100) { // Done
                    updateDownloadAudioContainerViews(downloadInProgress = false, vocDownloaded = true)
                } else {
                    // The layout switches only on the first tick seen while idle, for example a
                    // download started from another screen; later ticks only change the text.
                    if (downloadProgressTexView.visibility != View.VISIBLE) {
                        updateDownloadAudioContainerViews(downloadInProgress = true, vocDownloaded = false)
                    }
                    downloadProgressTexView.text = "$progress%"
                }
            } else if (intent.hasExtra("DOWNLOAD_ERROR") || intent.hasExtra("DELETE_DOWNLOADED_AUDIO")) {
                // Both errors and deletions return to the not-downloaded icon; a toast is shown
                // only when the error extra carries a message.
                updateDownloadAudioContainerViews(downloadInProgress = false, vocDownloaded = false)
                Log.d("com.test", "downloadError> actionId ${intent.action}")
                if (intent.getStringExtra("DOWNLOAD_ERROR") != null && context != null) {
                    context.toast(intent.getStringExtra("DOWNLOAD_ERROR"))
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not jump when the two
     * views swap.
     */
    private fun updateDownloadAudioContainerViews(downloadInProgress: Boolean, vocDownloaded: Boolean) {
        if (downloadInProgress) {
            downloadAudioImageView.visibility = View.INVISIBLE
            downloadProgressTexView.visibility = View.VISIBLE
        } else {
            downloadAudioImageView.visibility = View.VISIBLE
            downloadProgressTexView.visibility = View.INVISIBLE
            updateDownloadAudioDrawable(vocDownloaded)
        }
    }

    /**
     * An ImageView gets the lesson or player drawable depending on whether currentAudio is a
     * CourseLesson; a TextView gets the player drawable on top plus a translated label; any other
     * View kind is left as it is.
     */
    private fun updateDownloadAudioDrawable(audioDownloaded: Boolean) {
        if (audioDownloaded) {
            if (downloadAudioImageView is ImageView) {
                downloadAudioImageView.setImageDrawable(context.getDrawable(
                        if (currentAudio is CourseLesson) R.drawable.ic_downloaded_lesson else R.drawable.ic_downloaded_player
                    )
                )
            } else if (downloadAudioImageView is TextView) {
                downloadAudioImageView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_downloaded_player, 0, 0
                )
                downloadAudioImageView.text = AldevelApp.getTranslation(R.string.downloaded)
            }
        } else {
            if (downloadAudioImageView is ImageView) {
                downloadAudioImageView.setImageDrawable(context.getDrawable(
                        if (currentAudio is CourseLesson) R.drawable.ic_download_lesson else R.drawable.ic_download_player
                    )
                )
            } else if (downloadAudioImageView is TextView) {
                downloadAudioImageView.setCompoundDrawablesWithIntrinsicBounds(
                    0,R.drawable.ic_download_player,0,0
                )
                downloadAudioImageView.text = AldevelApp.getTranslation(R.string.download)
            }
        }
    }

    /**
     * Registering first means the broadcasts caused by the delete or download below reach this
     * helper even if nothing registered the receiver earlier.
     */
    fun onDownloadBtnClicked() {
        val currentAudio = this.currentAudio ?: return
        registerDownloadBroadcastReceiver(currentAudio)
        if (localVocsManager.isAudioDownloaded(currentAudio.audioId)) {
            // Deleting happens only after the user confirms, and the views are updated later by
            // the DELETE_DOWNLOADED_AUDIO broadcast, not here.
            ActivityHelper.showConfirmationDialog(context, if (currentAudio is Voc) R.string.remove_downloaded_voc else R.string.remove_downloaded_lesson,
                if (currentAudio is Voc) R.string.remove_downloaded_voc_message else R.string.remove_downloaded_lesson_message,
                R.string.delete,{ localVocsManager.deleteAudio(currentAudio) })
        } else {
            // Shows 0% at once rather than waiting for the first progress broadcast.
            updateDownloadAudioContainerViews(downloadInProgress = true, vocDownloaded = false)
            downloadProgressTexView.text = "0%"
            localVocsManager.downloadAudio(currentAudio)
        }
    }

    private fun setupDownloadAudioButton() {
        currentAudio?.let {
            updateDownloadAudioContainerViews(downloadInProgress = false, vocDownloaded = localVocsManager.isAudioDownloaded(it.audioId))
            downloadAudioImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onDownloadBtnClicked()
                }
            })
            registerDownloadBroadcastReceiver(it)
        }
    }

    private fun registerDownloadBroadcastReceiver(currentAudio : BaseAudio) {
        try {
            // Unregistering before registering means repeated calls leave a single registration,
            // with the filter for the newest audio.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadBroadCastReceiver)
            LocalBroadcastManager.getInstance(context).registerReceiver(downloadBroadCastReceiver,
                IntentFilter(localVocsManager.getAudioKey(currentAudio.audioId))
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun onStop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadBroadCastReceiver)
    }

    /**
     * A new audio replaces the old one, and setup registers the receiver again for the new key.
     */
    fun onResume(audio: BaseAudio) {
        currentAudio = audio
        setupDownloadAudioButton()
    }
}
