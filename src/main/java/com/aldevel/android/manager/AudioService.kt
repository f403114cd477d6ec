/*
 * Runs playback as a started service driven by intent actions. The companion helpers build those
 * intents. Start and stop go through startForegroundService on API 26 and later, which requires
 * the service to call startForeground soon after; sign-out and playlist saving use plain
 * startService. onStartCommand caches PlaylistManager.shared in the companion field. It then
 * either shows AudioNotificationManager's notification as the foreground notification, makes it
 * dismissable on stop, resets the playlist and stops, or saves the playlist.
 */
package com.aldevel.android.manager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.repository.PlayListRepository
import java.io.Serializable

class AudioService : Service() {

    companion object {
        const val START_AUDIO_SERVICE = "START_AUDIO_SERVICE"
        const val STOP_AUDIO_SERVICE = "STOP_AUDIO_SERVICE"
        const val SIGN_OUT_SERVICE = "SIGN_OUT_SERVICE"
        const val SAVE_PLAYLIST = "SAVE_PLAYLIST"
        const val EXTRA_AUDIO = "EXTRA_AUDIO"
        /**
         * This is the same id 1 that AudioNotificationManager posts and Glide's target reposts, so
         * the foreground notification and the player notification are a single entry.
         */
        const val FOREGROUND_SERVICE_ID = 1

        /**
         * Assigned on every onStartCommand, so it stays null until the service has started at
         * least once.
         */
        var playListManager: PlaylistManager? = null

        fun startAudioService(context: Context, audio: BaseAudio) {
            val startIntent = Intent(context, AudioService::class.java)
            // The cast throws ClassCastException if the audio is not Serializable. onStartCommand
            // casts the extra back to BaseAudio.
            startIntent.putExtra(EXTRA_AUDIO, audio as Serializable)
            startIntent.action = START_AUDIO_SERVICE

            startService(context, startIntent)
        }

        /**
         * Also goes through the foreground start, so onStartCommand must call startForeground for
         * this action too.
         */
        fun stopAudioService(context: Context, audio: BaseAudio) {
            val startIntent = Intent(context, AudioService::class.java)
            startIntent.putExtra(EXTRA_AUDIO, audio as Serializable)
            startIntent.action = STOP_AUDIO_SERVICE

            startService(context, startIntent)
        }

        fun signOut(context: Context) {
            val startIntent = Intent(context, AudioService::class.java)
            startIntent.action = SIGN_OUT_SERVICE
            context.startService(startIntent)
        }

        fun savePlayList(context: Context) {
            val startIntent = Intent(context, AudioService::class.java)
            startIntent.action = SAVE_PLAYLIST
            context.startService(startIntent)
        }

        private fun startService(context: Context, startIntent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startIntent)
            } else {
                context.startService(startIntent)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * START_NOT_STICKY means that if the process is killed, the system does not recreate the
     * service to redeliver these actions.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        playListManager = PlaylistManager.shared
        if (intent != null) {
            when (intent.action) {
                START_AUDIO_SERVICE -> {
                    // The extra must be present, because a missing one fails the cast. The
                    // companion helpers always set it.
                    val audio = intent.getSerializableExtra(EXTRA_AUDIO) as BaseAudio
                    startForeground(audio)
                }
                STOP_AUDIO_SERVICE -> {
                    val audio = intent.getSerializableExtra(EXTRA_AUDIO) as BaseAudio
                    // startForeground is called before stopping because this intent arrived
                    // through startForegroundService, which requires that call.
                    startForeground(audio)
                    stopAudio(audio)
                }
                SIGN_OUT_SERVICE -> {
                    playListManager?.reset()
                    stopForeground(true)
                    stopSelf()
                }
                SAVE_PLAYLIST -> savePlayList()
            }
       }
       return START_NOT_STICKY
    }

    private fun startForeground(audio: BaseAudio) {
        val notification = AudioNotificationManager.generateNotification(
                this,
                true,
                audio)

        startForeground(FOREGROUND_SERVICE_ID, notification)
    }

    /**
     * Updates the stored playlist with this audio, leaves foreground state while keeping the
     * notification, and rebuilds it with ongoing false so it can be dismissed. The returned
     * notification is discarded; the visible update comes from the Glide target reposting id 1.
     */
    private fun stopAudio(audio: BaseAudio) {
        PlayListHelper().updateCurrentPlayList(this, audio)
        stopForeground(false)
        AudioNotificationManager.generateNotification(this, false, audio)
    }

    private fun savePlayList() {
        playListManager?.apply {
            val playListRepository = PlayListRepository(this@AudioService)
            // Saves the queue, the current index and AudioPlayer.shared.progress together. The
            // whole step is skipped when playListManager is null.
            playListRepository.savePlayList(playQueue, currentIndex, AudioPlayer.shared.progress)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Only on API 24 exactly is the foreground notification removed when the task is swiped
        // away; on other versions it stays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            stopForeground(true)
        }
        super.onTaskRemoved(rootIntent)
    }
}
