/*
 * A target identified by type, slug and theme color; isNotOpenFeed is true for MENTOR or COURSE.
 */
package com.aldevel.android.model

interface TargetClient {
    val targetClientType: TargetClientType

    val targetClientSlug: String

    val targetClientThemeColor: String

    val isNotOpenFeed get() = targetClientType != TargetClientType.OPEN_FEED
}
