/*
 * Kinds of target client; TargetClient.isNotOpenFeed compares against OPEN_FEED.
 */
package com.aldevel.android.model

enum class TargetClientType {
    MENTOR, COURSE, OPEN_FEED
}
