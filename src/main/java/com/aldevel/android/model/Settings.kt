/*
 * Notification preferences that Gson maps from JSON; snake_case keys bind through SerializedName,
 * and every flag starts false until the JSON sets it.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Settings : Serializable {

    var notifications: NotificationsSettings = NotificationsSettings()

    class NotificationsSettings : Serializable {
        @SerializedName("reply_voted")
        var replyVoted = false
        @SerializedName("reply_followed")
        var replyFollowed = false
        @SerializedName("user_published")
        var userPublished = false
        @SerializedName("user_published_private")
        var userPublishedPrivate = false
        @SerializedName("open_client")
        var openClient = false
        // These three have no SerializedName, so Gson matches them by field name.
        var speak = false
        var reply = false
        var podcast = false
    }
}
