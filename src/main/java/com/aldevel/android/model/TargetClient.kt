package com.aldevel.android.model

interface TargetClient {
    fun getTargetClientType(): TargetClientType

    fun getTargetClientSlug(): String

    fun getTargetClientThemeColor(): String

    /**
     * True for MENTOR and COURSE; false only for OPEN_FEED.
     */
    fun isNotOpenFeed() = getTargetClientType() != TargetClientType.OPEN_FEED
}
