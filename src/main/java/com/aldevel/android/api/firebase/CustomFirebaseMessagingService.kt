/*
 * Receives push messages from Firebase Cloud Messaging and turns each one into a system
 * notification; tapping it opens NotificationsRedirectActivity. onMessageReceived reads the string
 * data payload and picks a notification id and text from its "type" key. When the payload has the
 * needed keys it also builds a Voc, Client, Course or CourseCategory, then hands everything to
 * showNotification. showNotification checks the user's stored notification settings, makes sure
 * the channel exists, and builds the notification with a PendingIntent from
 * createNotificationIntent. The type and message are kept in fields that onMessageReceived sets
 * and that isNotificationTypeEnabled and createNotificationIntent read later, so both must be set
 * before showNotification runs.
 */
package com.aldevel.android.api.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.LoggingHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.NotificationsRedirectActivity
import com.aldevel.android.ui.AldevelApp
import org.json.JSONObject

class CustomFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Type string of the message being handled. isNotificationTypeEnabled reads it to look up the
     * user's setting, and createNotificationIntent passes it on as the "type" extra. It stays null
     * until a message with a type arrives.
     */
    private var notificationType: String? = null
    /**
     * Body text of the current notification, also copied into the redirect intent as the "message"
     * extra; every message that has a type overwrites it.
     */
    private var message = ""

    /**
     * The messaging library calls this when a registration token is issued or replaced; the token
     * is handed to AuthenticationHelper to be stored.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "New Token: $token")
        AuthenticationHelper.shared.saveFirebaseToken(token)
    }

    /**
     * Handles one incoming message. If the data payload has no "type" key, nothing is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        val data = remoteMessage.data

        Log.d(TAG, "Message data payload: ${remoteMessage.data}")

        if (data.containsKey("type")) {
            // Missing optional keys default to empty strings, so later formatting and isNotEmpty
            // checks never see null.
            val vocTitle = data["voc_title"]?: ""
            var clientName = data["client_name"]?: ""
            val nickname = data["nickname"]?: ""
            val webUrl = data["web_url"]?: ""
            val webviewUrl = data["webview_url"]?: ""
            // The cast cannot fail: the data map holds only strings and containsKey has just
            // confirmed the key.
            notificationType = data["type"] as String

            // Every branch of the when below assigns this exactly once, which the compiler
            // requires before the val is read.
            val notificationID: Int
            when (notificationType) {
                "REPLY" -> {
                    notificationID = REPLY_ID
                    Log.d(TAG, "onMessageReceived: REPLY")
                    // REPLY passes no client name; the title is replaced by a fixed string after
                    // the text is built.
                    message = getMessageForID(REPLY_ID, nickname, null, vocTitle)
                    clientName = "Upspeak"
                }

                "REPLY_VOTED" -> {
                    notificationID = REPLY_VOTED_ID
                    Log.d(TAG, "onMessageReceived: REPLY_VOTED")
                    // REPLY_VOTED is the only reply type whose text uses the client name. The
                    // payload's name goes into the message before clientName is overwritten with
                    // the fixed title. Id 6 has no case of its own in getMessageForID, so it
                    // reaches the else there.
                    message = getMessageForID(REPLY_VOTED_ID, nickname, clientName, vocTitle)
                    clientName = "Upspeak"
                }

                "REPLY_FOLLOWED" -> {
                    notificationID = REPLY_FOLLOWED_ID
                    Log.d(TAG, "onMessageReceived: REPLY_FOLLOWED")
                    message = getMessageForID(REPLY_FOLLOWED_ID, nickname, null, vocTitle)
                    clientName = "Upspeak"
                }

                "CLIENT_OWNER_PUBLISHED" -> {
                    notificationID = CLIENT_OWNER_PUBLISHED_ID
                    Log.d(TAG, "onMessageReceived: CLIENT_OWNER_PUBLISHED")
                    // Here the title stays the payload's client_name, and the same name also
                    // appears inside the text.
                    message = getMessageForID(
                        CLIENT_OWNER_PUBLISHED_ID,
                        nickname,
                        clientName,
                        vocTitle
                    )
                }

                "USER_PUBLISHED" -> {
                    notificationID = USER_PUBLISHED_ID
                    Log.d(TAG, "onMessageReceived: USER_PUBLISHED")
                    message = getMessageForID(USER_PUBLISHED_ID, nickname, null, vocTitle)
                    clientName = "Upspeak"

                }

                "PRIVATE_QUESTION" -> {
                    notificationID = PRIVATE_QUESTION_ID
                    Log.d(TAG, "onMessageReceived: PRIVATE_QUESTION")
                    // earned_amount is read only for this type; an absent key puts an empty string
                    // into the formatted text.
                    val earnedAmount = data["earned_amount"]?: ""
                    message = getMessageForID(
                        PRIVATE_QUESTION_ID,
                        nickname,
                        null,
                        vocTitle,
                        earnedAmount
                    )
                    clientName = "Upspeak"
                }

                "PODCAST" -> {
                    notificationID = NEW_PODCAST_ID
                    Log.d(TAG, "onMessageReceived: PODCAST")
                    // Podcast notifications keep the payload's client_name as title, like
                    // CLIENT_OWNER_PUBLISHED.
                    message = getMessageForID(NEW_PODCAST_ID, nickname, clientName, vocTitle)
                }

                "OPEN_CLIENT" -> {
                    notificationID = OPEN_CLIENT_ID
                    Log.d(TAG, "onMessageReceived: OPEN_CLIENT")
                    // The title and body come from the notification part of the message. If that
                    // part is missing, both are left empty.
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }
                "OPEN_WEBVIEW" -> {
                    // OPEN_WEBVIEW and OPEN_WEB take title and body the same way as OPEN_CLIENT.
                    // The URL attached later depends only on which of web_url and webview_url is
                    // non-empty, not on this type.
                    notificationID = OPEN_WEBVIEW_ID
                    Log.d(TAG, "onMessageReceived: OPEN_WEBVIEW")
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }
                "OPEN_WEB" -> {
                    notificationID = OPEN_WEB_ID
                    Log.d(TAG, "onMessageReceived: OPEN_WEB")
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }

                "CourseOverview" -> {
                    // The three course types share this pattern; their ids decide later which
                    // branch builds the target.
                    notificationID = OPEN_COURSE_OVERVIEW
                    Log.d(TAG, "onMessageReceived: " + notificationType)
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }

                "CourseDetail" -> {
                    notificationID = OPEN_COURSE_DETAIL
                    Log.d(TAG, "onMessageReceived: " + notificationType)
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }

                "CourseCategory" -> {
                    notificationID = OPEN_COURSE_CATEGORY
                    Log.d(TAG, "onMessageReceived: " + notificationType)
                    clientName = remoteMessage.notification?.title ?: ""
                    message = remoteMessage.notification?.body ?: ""
                }

                else -> {
                    // message is cleared for an unknown type.
                    message = ""
                    // An unknown type reuses REPLY_ID. isNotificationTypeEnabled returns true for
                    // unknown types, and the final else below attaches only a URL, if any. So the
                    // notification shows with the fixed title, empty text and a plain redirect
                    // intent.
                    notificationID = REPLY_ID
                    clientName = "Upspeak"
                }
            }

            // Client types need client_name, client_description and client_theme_color in the
            // payload. When any of them is missing, the message falls through the else chain and,
            // for these types, ends in the final plain showNotification.
            if (isClientTypeNotification(notificationType) && hasClientData(data)) {
                // client_slug is read with !!, so a payload that passes hasClientData must also
                // carry client_slug.
                val client =
                    Client(data["client_slug"]!!, data["client_theme_color"]!!)

                // The name comes from the payload even for OPEN_CLIENT, whose notification title
                // was taken from the notification part instead.
                client.name = data["client_name"]!!
                client.description = data["client_description"]!!
                client.following = true

                if (data.containsKey(EXTRA_CLIENT_MAIN_AUDIO_URL)) {
                    val audioURL = data[EXTRA_CLIENT_MAIN_AUDIO_URL]!!
                    // An empty value or the literal text "null" leaves audioURL unchanged, so the
                    // string "null" is never stored as a URL.
                    if (audioURL.isNotEmpty() && audioURL != "null") {
                        client.audioURL = audioURL
                    }
                }

                if (data.containsKey("is_conference")) {
                    // toBoolean yields true only for "true" in any letter case; any other present
                    // value gives false, so the !! below does not fail.
                    val isConference = data["is_conference"]?.toBoolean()
                    client.isConference = isConference!!
                    // webview_link may be absent even when is_conference is present; the client
                    // then gets null.
                    val webViewLink = data["webview_link"]
                    client.webViewLink = webViewLink
                }

                if (data.containsKey(EXTRA_CLIENT_LOGO_URLs)) {
                    try {
                        // The value is parsed as a JSON object. getString throws if a size key is
                        // missing, and the catch only logs it. Small is set before medium, so a
                        // missing medium key keeps the small URL already stored.
                        val jsonArray = JSONObject(data[EXTRA_CLIENT_LOGO_URLs])

                        // logoUrls is accessed with ?., so if the Client has no logo holder
                        // nothing is stored and no error is raised.
                        client.logoUrls?.small = jsonArray.getString(AldevelKeys.CLIENT_ICON_SMALL)
                        client.logoUrls?.medium = jsonArray.getString(AldevelKeys.CLIENT_ICON_MEDIUM)

                    } catch (e: Exception) {
                        LoggingHelper.logErrorForClass(
                            CustomFirebaseMessagingService::class.java,
                            e.localizedMessage
                        )
                    }
                }

                // The client is the only target passed; voc and course stay null, so
                // createNotificationIntent takes its client branch.
                showNotification(
                    notificationID,
                    clientName,
                    message,
                    null,
                    client,
                    webUrl,
                    webviewUrl
                )
            } else {
                // Reply types need voc_id, which must be a decimal integer because toInt throws on
                // anything else.
                if (isVocTypeNotification(notificationType) && data.containsKey("voc_id")) {
                    val voc = Voc(data["voc_id"]!!.toInt())
                    // The parent client is attached only when both slug and theme color are
                    // present; its name and description are not set.
                    if (hasParentClient(data)) {
                        voc.parentClient =
                            Client(data["client_slug"]!!, data["client_theme_color"]!!)
                    }

                    showNotification(
                        notificationID,
                        clientName,
                        message,
                        voc,
                        null,
                        webUrl,
                        webviewUrl
                    )
                } else if (isCourseOverviewNotificationType(notificationType)) {
                    // Course overview carries no object. The redirect intent is chosen by
                    // OPEN_COURSE_OVERVIEW alone.
                    showNotification(
                        notificationID,
                        clientName,
                        message,
                        null,
                        null,
                        webUrl,
                        webviewUrl
                    )
                } else if (isCourseDetailNotificationType(notificationType) && data.containsKey(
                        EXTRA_COURSE_SLUG
                    )
                ) {
                    // Without course_slug, a CourseDetail message skips this branch and ends in
                    // the final else, carrying only a URL if one was sent.
                    val course = Course(data[EXTRA_COURSE_SLUG]!!)

                    showNotification(
                        notificationID,
                        clientName,
                        message,
                        null,
                        null,
                        webUrl,
                        webviewUrl,
                        course
                    )
                } else if (isCourseCategoryNotificationType(notificationType) && data.containsKey(
                        EXTRA_COURSE_CATEGORY_SLUG
                    )
                ) {
                    // The null before courseCategory fills the course parameter so the category
                    // lands in its own slot.
                    val courseCategory =
                        CourseCategory(data[EXTRA_COURSE_CATEGORY_SLUG]!!)

                    showNotification(
                        notificationID,
                        clientName,
                        message,
                        null,
                        null,
                        webUrl,
                        webviewUrl,
                        null,
                        courseCategory,
                    )
                } else {
                    // Fallback for every other case, including OPEN_WEB, OPEN_WEBVIEW and types
                    // whose required keys were missing.
                    showNotification(
                        notificationID,
                        clientName,
                        message,
                        null,
                        null,
                        webUrl,
                        webviewUrl
                    )
                }
            }
        }
    }

    /**
     * These checks put the literal first, so a null type simply yields false.
     */
    private fun isCourseOverviewNotificationType(notificationType: String?): Boolean {
        return "CourseOverview" == notificationType
    }

    private fun isCourseDetailNotificationType(notificationType: String?): Boolean {
        return "CourseDetail" == notificationType
    }

    private fun isCourseCategoryNotificationType(notificationType: String?): Boolean {
        return "CourseCategory" == notificationType
    }

    /**
     * Used only for reply types, to decide whether the Voc gets a parent Client; it checks the two
     * values the Client constructor needs, slug and theme color.
     */
    private fun hasParentClient(data: Map<String, String>): Boolean {
        return data.containsKey("client_slug") && data.containsKey(
            EXTRA_CLIENT_THEME_COLOR
        )
    }

    /**
     * Checks name, description and theme color; client_slug is not part of this check.
     */
    private fun hasClientData(data: Map<String, String>): Boolean {
        return data.containsKey(EXTRA_CLIENT_NAME) && data.containsKey(
            EXTRA_CLIENT_DESCRIPTION
        ) && data.containsKey(EXTRA_CLIENT_THEME_COLOR)
    }

    /**
     * REPLY_VOTED belongs here too, so it opens a Voc even though its text mentions a client.
     */
    private fun isVocTypeNotification(notificationType: String?): Boolean {
        return "REPLY" == notificationType
                || "REPLY_FOLLOWED" == notificationType
                || "REPLY_VOTED" == notificationType
    }

    /**
     * OPEN_CLIENT counts as a client type, so it builds a Client when full client data is present.
     */
    private fun isClientTypeNotification(notificationType: String?): Boolean {
        return "CLIENT_OWNER_PUBLISHED" == notificationType
                || "PODCAST" == notificationType
                || "PRIVATE_QUESTION" == notificationType
                || "USER_PUBLISHED" == notificationType
                || "OPEN_CLIENT" == notificationType
    }

    /**
     * Builds and posts one notification. Most callers can omit the defaulted course parameters.
     * The method returns without posting when the user has switched this type off.
     */
    private fun showNotification(
        notificationID: Int,
        title: String,
        message: String,
        voc: Voc?,
        client: Client?,
        webUrl: String,
        webviewUrl: String,
        courseDetail: Course? = null,
        courseCategory: CourseCategory? = null,
    ) {
        if (!isNotificationTypeEnabled) {
            return
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on every call is allowed; for an id that already exists, Android
        // keeps the channel and only updates its name and description.
        createNotificationChannel(notificationManager)
        val notificationBuilder = createNotificationBuilder(title, message)
        val resultIntent = createNotificationIntent(notificationID, voc, client, webUrl, webviewUrl, courseDetail, courseCategory)

        // Int plus Long gives a Long, and Long.hashCode xors its high and low halves. So id 3 at
        // time t yields the hash of t + 3, which normally differs between notifications. Because
        // of that, FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier pending intent.
        val requestID = (notificationID + System.currentTimeMillis()).hashCode()
        val resultPendingIntent = PendingIntent.getActivity(
            this,
            requestID,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(resultPendingIntent)

        val notification = notificationBuilder.build()
        // The posting id is the clock truncated to Int, so each new notification normally gets its
        // own id and earlier ones stay visible instead of being replaced.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private val isNotificationTypeEnabled: Boolean
        /**
         * This method respects user's Settings for Notifications.
         * Only if the notification is enabled in the Settings, the notification will be shown.
         */
        get() {
            // The user is loaded from storage on every check, so a settings change applies to the
            // next message.
            val user = PersistDataHelper.shared.loadUser()

            val notificationsSettings = user?.settings?.notifications
            // With no stored user or no notification settings, every type is shown.
            if (notificationsSettings != null) {
                // Reads the notificationType field, not a parameter. Types without their own
                // setting, such as OPEN_WEB or the course types, are always shown.
                when (notificationType) {
                    "REPLY" -> return notificationsSettings.reply
                    "CLIENT_OWNER_PUBLISHED" -> return notificationsSettings.speak
                    "REPLY_VOTED" -> return notificationsSettings.replyVoted
                    "REPLY_FOLLOWED" -> return notificationsSettings.replyFollowed
                    "PRIVATE_QUESTION" -> return notificationsSettings.userPublishedPrivate
                    "USER_PUBLISHED" -> return notificationsSettings.userPublished
                    "PODCAST" -> return notificationsSettings.podcast
                    "OPEN_CLIENT" -> return notificationsSettings.openClient
                    else -> return true
                }
            }
            return true
        }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is the app name and its importance is default; on older
            // versions nothing is created and the builder's channel id has no effect.
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description =
                AldevelApp.getTranslation(R.string.notification_channel_description)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Builds the intent for NotificationsRedirectActivity. Besides type and message, it attaches
     * at most one target extra, plus a tab index for some client notifications.
     */
    private fun createNotificationIntent(
        notificationID: Int,
        voc: Voc?,
        client: Client?,
        webUrl: String,
        webviewUrl: String,
        courseDetail: Course?,
        courseCategory: CourseCategory?,
    ): Intent {

        val resultIntent = Intent(this, NotificationsRedirectActivity::class.java)
        resultIntent.putExtra("type", notificationType)
        resultIntent.putExtra("message", message)

        // Only one target is attached. The order of preference is voc, client, course overview,
        // course detail, course category, then a URL.
        if (voc != null) {
            // Voc and Client are stored in their encode() form, while Course and CourseCategory
            // below are passed to putExtra directly.
            resultIntent.putExtra(AldevelKeys.EXTRA_VOC, voc.encode())
        } else if (client != null) {
            resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT, client.encode())
            resultIntent.putExtra(AldevelKeys.EXTRA_RELOAD_CLIENT, true)

            // For OPEN_CLIENT, tab 0 is set only for conferences.
            if (notificationID == USER_PUBLISHED_ID) {
                // Tab index 1 is used for USER_PUBLISHED and PRIVATE_QUESTION, and 0 for PODCAST
                // and CLIENT_OWNER_PUBLISHED.
                resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT_TAB_TO_OPEN, 1)
            }

            if (notificationID == PRIVATE_QUESTION_ID) {
                resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT_TAB_TO_OPEN, 1)
            }

            if (notificationID == NEW_PODCAST_ID) {
                resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT_TAB_TO_OPEN, 0)
            }

            if (notificationID == CLIENT_OWNER_PUBLISHED_ID) {
                resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT_TAB_TO_OPEN, 0)
            }

            if (notificationID == OPEN_CLIENT_ID && client.isConference) {
                resultIntent.putExtra(AldevelKeys.EXTRA_CLIENT_TAB_TO_OPEN, 0)
            }
        } else if (notificationID == OPEN_COURSE_OVERVIEW) {
            resultIntent.putExtra(AldevelKeys.EXTRA_OPEN_COURSE_OVERVIEW, true)
        } else if(courseDetail != null){
            resultIntent.putExtra(AldevelKeys.EXTRA_COURSE, courseDetail)
        } else if(courseCategory != null){
            resultIntent.putExtra(AldevelKeys.EXTRA_COURSE_CATEGORY, courseCategory)
        } else {
            // web_url wins when both URLs are sent; when both are empty, no target is attached.
            if (webUrl.isNotEmpty()) {
                resultIntent.putExtra(AldevelKeys.EXTRA_WEB_URL, webUrl)
            } else if (webviewUrl.isNotEmpty()) {
                resultIntent.putExtra(AldevelKeys.EXTRA_WEBVIEW_URL, webviewUrl)
            }
        }

        return resultIntent
    }

    /**
     * Sound and vibration set here apply before Android 8.0; from 8.0 on, the channel's settings
     * decide them. The pattern waits 500 ms, vibrates 250 ms, then pauses 500 ms. Tapping
     * dismisses the notification.
     */
    private fun createNotificationBuilder(title: String, message: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(500, 250, 500))
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
    }

    /**
     * Formats the text for the given id from string resources, using the payload values as
     * arguments. clientName is forced non-null for the owner-published and podcast texts, where
     * the caller always passes a string, empty if client_name was missing. Any id not listed,
     * which in practice is only REPLY_VOTED, uses the upvoted-reply text with clientName and
     * vocTitle.
     */
    private fun getMessageForID(
        id: Int,
        nickname: String?,
        clientName: String?,
        vocTitle: String?,
        earnedAmount: String? = "",
    ): String {
        return when (id) {

            CLIENT_OWNER_PUBLISHED_ID -> getString(
                R.string.CLIENT_OWNER_PUBLISHED,
                nickname,
                clientName!!,
                vocTitle
            )

            NEW_PODCAST_ID -> getString(
                R.string.POCAST_NOTIFICATION_MESSAGE,
                nickname,
                clientName!!,
                vocTitle
            )

            USER_PUBLISHED_ID -> getString(
                R.string.notification_public_question_published,
                vocTitle
            )

            // Only the earned amount is formatted in; nickname and title are not used.
            PRIVATE_QUESTION_ID -> getString(
                R.string.notification_private_question_published,
                earnedAmount
            )

            REPLY_ID -> getString(R.string.REPLY, nickname, vocTitle)

            REPLY_FOLLOWED_ID -> getString(R.string.REPLY_FOLLOWED, nickname, vocTitle)

            else -> getString(
                R.string.notification_reply_to_upvoted_post,
                clientName,
                vocTitle
            )// REPLY_VOTED
        }
    }

    /**
     * Keys and ids shared by the methods above. The ids are all distinct, so each branch in
     * createNotificationIntent and getMessageForID matches one type.
     */
    companion object {

        private const val TAG = "FBMessagingService"
        private const val CHANNEL_ID = "default"

        /**
         * Keys of the incoming data payload. Several are also written as literals in
         * onMessageReceived, so renaming a key means changing both places.
         */
        const val EXTRA_CLIENT_SLUG = "client_slug"
        private const val EXTRA_CLIENT_THEME_COLOR = "client_theme_color"
        private const val EXTRA_CLIENT_NAME = "client_name"
        private const val EXTRA_CLIENT_DESCRIPTION = "client_description"

        private const val EXTRA_CLIENT_IS_CONFERENCE = "is_conference"
        private const val EXTRA_CLIENT_MAIN_AUDIO_URL = "client_main_audio_url"
        private const val EXTRA_CLIENT_LOGO_URLs = "client_logo_urls"
        private const val EXTRA_CONFERENCE_WEBVIEW_LINK = "webview_link"
        private const val EXTRA_VOC_ID = "voc_id"
        private const val EXTRA_TITLE = "voc_title"
        private const val EXTRA_NICKNAME = "nickname"
        private const val EXTRA_EARNED_AMOUNT = "earned_amount"

        const val EXTRA_WEB_URL: String = "web_url"
        const val EXTRA_WEBVIEW_URL: String = "webview_url"

        const val EXTRA_COURSE_SLUG: String = "course_slug"
        const val EXTRA_COURSE_CATEGORY_SLUG: String = "course_category_slug"

        /**
         * Each id selects the text in getMessageForID and the tab or target in
         * createNotificationIntent, and is added into the PendingIntent request code.
         */
        private const val REPLY_ID = 1
        private const val REPLY_FOLLOWED_ID = 2
        private const val CLIENT_OWNER_PUBLISHED_ID = 3
        private const val USER_PUBLISHED_ID = 4
        private const val PRIVATE_QUESTION_ID = 5
        private const val REPLY_VOTED_ID = 6
        private const val OPEN_CLIENT_ID = 7
        private const val NEW_PODCAST_ID = 8
        private const val OPEN_WEBVIEW_ID = 9
        private const val OPEN_WEB_ID = 10
        private const val OPEN_COURSE_OVERVIEW = 11
        private const val OPEN_COURSE_DETAIL = 13
        private const val OPEN_COURSE_CATEGORY = 12
    }
}
