/*
 * Builds and posts the audio player's media-control notification, and turns taps on its buttons
 * back into player commands. generateNotification makes sure the channel exists and fills a custom
 * RemoteViews layout through initNotificationView. It then builds the notification and starts an
 * asynchronous Glide load, whose NotificationTarget reposts notification id 1 once the image
 * arrives. showNotification and cancelNotification post and remove that same id 1. The play,
 * pause, backward and forward buttons send broadcasts, and NotificationBroadcast maps their
 * actions onto AudioPlayer.shared calls.
 */
package com.aldevel.android.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.aldevel.android.R
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.ui.NotificationsRedirectActivity

class AudioNotificationManager {

    companion object {
        private const val CHANNEL_NAME = "UPSPEAK_CHANNEL"

        /**
         * Channel id used both by the builder below and by createNotificationChannel. On API 26
         * and later, a notification is only shown if its channel exists, so both uses must stay
         * the same.
         */
        const val CHANNEL_ID = "CHANNEL_ID"
        /**
         * Each button's PendingIntent carries one of these broadcast actions, and
         * NotificationBroadcast switches on the same strings, so renaming one means changing both
         * sides.
         */
        const val NOTIFY_PLAY = "NOTIFY_PLAY"
        const val NOTIFY_PAUSE = "NOTIFY_PAUSE"
        const val NOTIFY_BACKWARD = "NOTIFY_BACKWARD"
        const val NOTIFY_FORWARD = "NOTIFY_FORWARD"

        /**
         * Boolean extra, set to true, on the content intent that opens
         * NotificationsRedirectActivity.
         */
        const val OPEN_PLAYER = "OPEN_PLAYER"

        /**
         * Posts or replaces notification id 1. ongoing defaults to false, which lets the user
         * swipe it away unless the caller passes true.
         */
        fun showNotification(context: Context, audio: BaseAudio, ongoing: Boolean = false) {
            val notification = generateNotification(context, ongoing, audio)
            NotificationManagerCompat.from(context).notify(1, notification!!)
        }

        /**
         * Removes whatever is currently posted under id 1.
         */
        fun cancelNotification(context: Context) {
            NotificationManagerCompat.from(context).cancel(1)
        }

        /**
         * Returns the notification at once, before its image is set. The image slot is filled
         * later, when Glide's load completes and its target reposts id 1 with the bitmap.
         */
        fun generateNotification(context: Context, ongoing: Boolean, audio: BaseAudio): Notification {
            createNotificationChannel(context)
            val view = RemoteViews(context.packageName, R.layout.layout_audio_notification)
            initNotificationView(context, view, audio)

            val intent = Intent(context, NotificationsRedirectActivity::class.java)
            intent.putExtra(OPEN_PLAYER, true)
            // The request code is the current time truncated to Int, so each call gets a distinct
            // PendingIntent instead of reusing an earlier one. FLAG_ONE_SHOT lets it fire only
            // once.
            val pendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
            )

            // setAutoCancel removes the notification when it is tapped. setSound(null) silences it
            // before API 26; from API 26 the LOW-importance channel governs sound.
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_logo)
                    .setContent(view)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setOngoing(ongoing)

            val notification = notificationBuilder.build()

            // Glide draws the loaded bitmap into iv_audionotification of this same RemoteViews and
            // then notifies id 1 again, so this id must match the one showNotification uses.
            val notificationTarget = NotificationTarget(
                    context,
                    R.id.iv_audionotification,
                    view,
                    notification,
                    1)
            // Picks the image source, first match wins: a non-empty smallIconUrl string; otherwise
            // a solid square bitmap of themeColorString when UiUtils accepts it; otherwise the
            // logo resource's bitmap if it is a BitmapDrawable; otherwise null.
            val imageURL: Any? = if (!audio.smallIconUrl.isNullOrEmpty()) {
                audio.smallIconUrl
            } else if (UiUtils.isStringColorValid(audio.themeColorString)) {
                val color = audio.themeColorString
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // This branch runs only after UiUtils.isStringColorValid has returned true.
                getBitmapFromColor(context, ColorDrawable(Color.parseColor(color)))
            } else {
                when (val drawableBitmap = ContextCompat.getDrawable(context, R.drawable.logo)) {
                    is BitmapDrawable -> drawableBitmap.bitmap
                    else -> null
                }
            }

            // RoundedCorners(8) rounds the bitmap's corners with an 8 pixel radius before the
            // bitmap reaches the target.
            Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                    .load(imageURL)
                    .into(notificationTarget)

            return notification
        }

        private fun initNotificationView(context: Context, notificationView: RemoteViews, audio: BaseAudio) {
            val notificationIntentPlay = Intent(NOTIFY_PLAY)
            val notificationIntentPause = Intent(NOTIFY_PAUSE)
            val notificationIntentBackward = Intent(NOTIFY_BACKWARD)
            val notificationIntentForward = Intent(NOTIFY_FORWARD)

            // All four buttons use request code 0, but their Intents differ by action, so the
            // system keeps four separate PendingIntents. FLAG_UPDATE_CURRENT reuses an existing
            // PendingIntent and applies the new extras.
            notificationView.setOnClickPendingIntent(R.id.btn_audionotification_play,
                    PendingIntent.getBroadcast(context, 0, notificationIntentPlay, PendingIntent.FLAG_UPDATE_CURRENT))

            notificationView.setOnClickPendingIntent(R.id.btn_audionotification_pause,
                    PendingIntent.getBroadcast(context, 0, notificationIntentPause, PendingIntent.FLAG_UPDATE_CURRENT))

            notificationView.setOnClickPendingIntent(R.id.btn_audionotification_backward,
                    PendingIntent.getBroadcast(context, 0, notificationIntentBackward, PendingIntent.FLAG_UPDATE_CURRENT))

            notificationView.setOnClickPendingIntent(R.id.btn_audionotification_forward,
                    PendingIntent.getBroadcast(context, 0, notificationIntentForward, PendingIntent.FLAG_UPDATE_CURRENT))

            // Only one of play and pause is shown. When AudioPlayer is not playing this audio,
            // play is visible and pause is gone; while it plays, the reverse.
            if (!AudioPlayer.shared.isPlayingAudio(audio)) {
                notificationView.setViewVisibility(R.id.btn_audionotification_play, View.VISIBLE)
                notificationView.setViewVisibility(R.id.btn_audionotification_pause, View.GONE)
            } else {
                notificationView.setViewVisibility(R.id.btn_audionotification_play, View.GONE)
                notificationView.setViewVisibility(R.id.btn_audionotification_pause, View.VISIBLE)
            }

            // Both text fields fall back to the no_title string when the audio returns null.
            val description = audio.notificationDescription ?: context.getString(R.string.no_title)
            notificationView.setTextViewText(R.id.tv_audionotification_description, description)

            val title = audio.getNotificationTitle(context) ?: context.getString(R.string.no_title)
            notificationView.setTextViewText(R.id.tv_audionotification_nickname, title)
        }


        /**
         * Makes a square ARGB_8888 bitmap filled with the drawable's color. Each side is the
         * width_notification_image dimension in pixels, truncated by toInt, so 48.75 becomes 48.
         */
        private fun getBitmapFromColor(context: Context, colorDrawable: ColorDrawable): Bitmap {
            val width = context.resources.getDimension(R.dimen.width_notification_image).toInt()
            val height = width
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            colorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            colorDrawable.draw(canvas)
            return bitmap
        }

        /**
         * Channels exist only from API 26, so older versions skip this step. It runs on every
         * generateNotification call; re-creating a channel with an existing id does not change its
         * importance, so the first settings stay in force.
         */
        fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
                channel.setShowBadge(false)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Receives the button broadcasts and ignores a null intent or any other action. Each action
     * calls AudioPlayer.shared directly, without checking which audio is loaded.
     */
    class NotificationBroadcast: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                NOTIFY_PLAY -> {
                    AudioPlayer.shared.play()
                }
                NOTIFY_PAUSE -> {
                    AudioPlayer.shared.pause()
                }
                NOTIFY_BACKWARD -> {
                    AudioPlayer.shared.backwardTenSeconds()
                }
                NOTIFY_FORWARD -> {
                    AudioPlayer.shared.forwardThirtySeconds()
                }
            }
        }
    }
}
