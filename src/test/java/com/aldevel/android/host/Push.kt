package com.aldevel.android.host

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The messaging host's part: delivers a message to the service the manifest names for
 * com.google.firebase.MESSAGING_EVENT, as Firebase Cloud Messaging does while the app runs:
 * [data] as the data payload and, if given, [title] and [body] as its notification part.
 */
fun Host.push(data: Map<String, String>, title: String? = null, body: String? = null): Host {
    val message = Bundle()
    data.forEach { (key, value) -> message.putString(key, value) }
    if (title != null || body != null) {
        message.putString("gcm.n.e", "1")
        title?.let { message.putString("gcm.n.title", it) }
        body?.let { message.putString("gcm.n.body", it) }
    }
    val info = app.packageManager.resolveService(
        Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
    )!!.serviceInfo
    val type = Class.forName(info.name).asSubclass(FirebaseMessagingService::class.java)
    Robolectric.buildService(type).create().get().onMessageReceived(RemoteMessage(message))
    return settle(300)
}

/** The notifications the app has posted, newest last. */
fun Host.notifications(): List<Notification> =
    shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.sortedBy { it.`when` }

/** Taps the newest notification, as the user does in the notification shade. */
fun Host.tapNotification(): Host =
    notifications().lastOrNull()?.let { start(shadowOf(it.contentIntent).savedIntent) } ?: noNotification()

/** Taps the view [name] in the newest notification's view (the media notification's buttons). */
fun Host.tapInNotification(name: String): Host {
    val notification = notifications().lastOrNull() ?: return noNotification()
    notification.contentView.apply(app, FrameLayout(app)).findViewById<View>(idOf(name)).performClick()
    return settle(300)
}

private fun Host.noNotification(): Host = apply { println("  no notification to tap") }
