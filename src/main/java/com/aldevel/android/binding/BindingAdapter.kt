/*
 * Data binding adapters that turn layout attributes into view state: HTML text with tappable web
 * links, course feature icons, audio length or live playback progress, a play button's audio, item
 * click callbacks, remote images and hour-minute labels. For the audio text, updateAudioDuration
 * picks between the self-repeating progress loop in updateElapsedTime and a fixed duration string.
 * Both paths share elapsedTimeHandlers, keyed by TextView, so binding a reused view cancels
 * whatever update it still had queued. Each loop step reads the current state of
 * AudioPlayer.shared again.
 */
package com.aldevel.android.binding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.aldevel.android.R
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.CourseFeature
import com.aldevel.android.ui.customViews.MainAudio
import com.aldevel.android.ui.customViews.PlayButton

import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

@BindingAdapter("htmlText")
fun TextView.formatHtmlText(htmlText: String?) {
    // A tab is added after each opening list tag before formatting, so item text is indented; null
    // or empty input ends up as empty text.
    val htmlContent = if (htmlText.isNullOrEmpty()) ""
    else UiUtils.formatHtmlText(htmlText.replace("<li>", "<li>\t"))
    text = htmlContent.trimEnd()
    // Links are found in the text just set, so this must run after the assignment; the movement
    // method on the next line is what makes the link spans respond to taps.
    Linkify.addLinks(this, Linkify.WEB_URLS)
    movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("mainAudioText")
fun MainAudio.updateMainAudioText(mainAudioText: String) {
    this.findViewById<TextView>(R.id.tv_mainaudio).text = mainAudioText
}

@BindingAdapter("iconType")
fun addCourseFeatureIcon(imageView: ImageView, iconType: CourseFeature.FeatureIcon) {
    when (val featureIcon = when (iconType) {
        CourseFeature.FeatureIcon.CLOCK -> R.drawable.ic_course_clock
        CourseFeature.FeatureIcon.LIST -> R.drawable.ic_course_list
        CourseFeature.FeatureIcon.FLOWER -> R.drawable.ic_course_flower
        CourseFeature.FeatureIcon.HEADPHONE -> R.drawable.ic_course_headphone
        CourseFeature.FeatureIcon.STAR -> R.drawable.ic_course_star
        CourseFeature.FeatureIcon.PDF -> R.drawable.ic_course_pdf
        CourseFeature.FeatureIcon.QA -> R.drawable.ic_course_qa
        else -> 0
    }) {
        // No matching icon: keep the layout space with an invisible placeholder
        0 -> {
            // The clock drawable only fills the space; the transparent tint below hides it.
            imageView.setImageResource(R.drawable.ic_course_clock)
            ImageViewCompat.setImageTintList(imageView,
                    ColorStateList.valueOf(
                            ContextCompat.getColor(
                                    imageView.context,
                                    android.R.color.transparent
                            )
                    )
            )
        }
        else -> imageView.setImageResource(featureIcon)
    }
}

private val elapsedTimeHandlers = WeakHashMap<TextView, Handler>()

/**
 * Re-posts itself every UPDATE_INTERVAL while this audio is playing. The loop ends on the first
 * call that finds it no longer playing. Each text view keeps one Handler on the calling thread's
 * looper, and each call drops that view's pending update.
 */
fun updateElapsedTime(textView: TextView, audio: BaseAudio) {
    val handler = elapsedTimeHandlers.getOrPut(textView) { Handler() }
    handler.removeCallbacksAndMessages(null)
    with(AudioPlayer.shared) {
        if (isPlayingAudio(audio)) {
            val progress = progress
            val progressText = textView.context.getString(R.string.feed_cell_progress_text)
            // The "%%" marker in the string resource is replaced by the progress string built from
            // the player's current position and this audio's duration.
            textView.text = progressText.replace("%%", TimeHelper.getProgressString(progress, audio.audioDuration, true))
            handler.postDelayed({
                updateElapsedTime(textView, audio)
            }, AldevelKeys.UPDATE_INTERVAL)
        }
    }
}

@BindingAdapter("audio")
fun updateAudioDuration(textView: TextView, audio: BaseAudio) {
    with(AudioPlayer.shared) {
        if (isPlayingAudio(audio))
            updateElapsedTime(textView, audio)
        else {
            // Cancels the view's queued tick first: if the view was rebound from a playing audio,
            // that tick would otherwise overwrite this duration with the old audio's progress.
            elapsedTimeHandlers[textView]?.removeCallbacksAndMessages(null)
            textView.text = TimeHelper.getDurationString(audio.audioDuration)
        }
    }
}

@BindingAdapter("audio")
fun updateAudio(playButton: PlayButton, audio: BaseAudio) {
    playButton.setAudio(audio)
}

@BindingAdapter(value = ["itemClickListener", "item"])
fun <T : Any> View.setOnItemClickListeners(itemClickListener: OnItemClickListener<T>, item: T) {
    // Returning true marks the long press as handled, so a long press does not also fire the plain
    // click below.
    setOnLongClickListener {
        itemClickListener.onItemLongClick(this@setOnItemClickListeners, item)
        true
    }
    setOnClickListener {
        itemClickListener.onItemClick(this@setOnItemClickListeners, item)
    }
}

@BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
fun ImageView.loadImage(imageUrl: String?, placeholder: Drawable? = null) {
    // With requireAll = false the placeholder is null when the attribute is absent; it is used
    // only as the error image, so nothing shows while loading.
    Glide.with(this).load(imageUrl).error(placeholder).into(this)
}

@BindingAdapter("duration")
fun TextView.formatDurations(duration: Int) {
    // Minutes are what is left after whole hours, and spare seconds are dropped: 3725 seconds
    // gives 1 hour, 62 - 60 = 2 minutes, so "1h 2m".
    val hours = TimeUnit.SECONDS.toHours(duration.toLong())
    val minutes = TimeUnit.SECONDS.toMinutes(duration.toLong()) - hours * 60
    text = String.format("%dh %dm", hours, minutes)
}
