/*
 * Describes a lesson as playable audio: constructor fields come from JSON, and the BaseAudio
 * overrides expose them to playback and notifications. Theme colour and small icon are read from
 * the attached course, so they stay null until course is set.
 */
package com.aldevel.android.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.roundToInt

data class CourseLesson(
    var id: Int = 0,
    var index: Int,
    override var slug: String?,
    override var title: String?,
    val type: String?,
    val description: String?,
    @SerializedName("description_long") val descriptionLong: String?,
    @SerializedName("image_urls") val imageUrls: ImageUrls?,
    @SerializedName("replies_count") override var repliesCount: Int,
    @SerializedName("audio_url") override val audioUrl: String?,
    @SerializedName("duration") var duration: Float
): BaseAudio(), Serializable {

    /**
     * The notification title is the lesson's type string.
     */
    override fun getNotificationTitle(context: Context): String? {
        return type
    }

    var course: Course? = null

    override val audioType: AudioType
        get() = AudioType.LESSON

    override val notificationDescription: String?
        get() = title

    var courseSlug: String? = null
    override val audioId: Int
        get() = id

    /**
     * Scales duration by 1000 and rounds, e.g. 12.3456 becomes 12346.
     */
    override val audioDuration: Int
        get() = (duration * 1000).roundToInt()

    override val themeColorString: String?
        get() = course?.courseThemeColor

    override val smallIconUrl: String?
        get() = course?.overviewImageUrls?.small

    /**
     * course is still null while init runs, so courseSlug always starts null and must be assigned
     * later.
     */
    init {
        courseSlug = course?.slug
    }
}
