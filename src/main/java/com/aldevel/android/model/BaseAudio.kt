/*
 * Abstract, Serializable base for playable audio items, exposing what playback and notifications
 * need: id, URL, type, icon, colour, duration and reply count.
 */
package com.aldevel.android.model

import android.content.Context
import java.io.Serializable

abstract class BaseAudio : Serializable {
    abstract val audioId: Int
    abstract var title: String?
    abstract val audioUrl: String?
    abstract var slug: String?
    abstract val audioType: AudioType?
    abstract val smallIconUrl: String?
    abstract val themeColorString: String?
    abstract fun getNotificationTitle(context: Context): String?
    abstract val notificationDescription: String?
    abstract val audioDuration: Int
    abstract var repliesCount: Int

    /**
     * True for negative ids (for example, -1 gives true and 0 gives false); subclasses may
     * override.
     */
    open val isMain : Boolean
        get() {
            return audioId < 0
        }
}
