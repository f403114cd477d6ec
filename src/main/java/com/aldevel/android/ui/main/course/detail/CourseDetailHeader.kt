/*
 * Fills and animates a course detail header. setup stores the course and activity, then applies
 * the theme color, the main audio view and the starting opacity. It then loads the medium image
 * through Picasso into target, which shows the bitmap and draws a blurred copy into the overlay.
 * handleOpacity takes an offset that fades the controls out and the blur in. setup must run before
 * setupMainAudio or the image callback, because both read the lateinit activity.
 */
package com.aldevel.android.ui.main.course.detail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.aldevel.android.R
import com.aldevel.android.binding.updateMainAudioText
import com.aldevel.android.databinding.LayoutCourseDetailHeaderBinding
import com.aldevel.android.model.Course
import com.aldevel.android.ui.customViews.MainAudio
import jp.wasabeef.blurry.Blurry
import org.jetbrains.anko.backgroundColor

class CourseDetailHeader(clCourseheader: LayoutCourseDetailHeaderBinding) {

    private val mainAudio: MainAudio = clCourseheader.maCourseheader
    private val largeIcon = clCourseheader.ivCourseheaderLogo
    private val controlsContainer = clCourseheader.clCourseheaderControls
    private val backgroundContainer = clCourseheader.root

    private val gradientOverlay = clCourseheader.ivCourseheaderGradient
    private val blurOverlay = clCourseheader.ivCourseheaderOverlay
    private lateinit var activity: Activity

    private var course: Course? = null

    fun setup(course: Course?, activity: Activity) {
        this.course = course
        this.activity = activity
        setupCourseColor()
        setupMainAudio()
        handleOpacity(0f)
        if (course?.imageUrls?.medium.isNullOrEmpty()) {
            largeIcon.setImageDrawable(null)
        } else {
            // Passing a height of 0 to resize keeps the image's aspect ratio at the window's
            // width.
            val width = activity.window.decorView.width
            Picasso.get().load(course?.imageUrls?.medium).resize(width, 0).into(target)
        }
    }

    /**
     * Kept in a field so the Target stays strongly referenced, because Picasso holds targets
     * weakly.
     */
    private val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap?.let {
                largeIcon.setImageBitmap(bitmap)
                largeIcon.invalidate()

                Blurry.with(activity)
                    .radius(12)
                    .sampling(2)
                    .from(bitmap)
                    .into(blurOverlay)
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    private fun setupCourseColor() {
        // When set, courseThemeColor must be a string Color.parseColor accepts, such as "#RRGGBB",
        // or this throws.
        val color: Int = Color.parseColor(course?.courseThemeColor ?: return)
        backgroundContainer.backgroundColor = color
    }

    fun setupMainAudio() {
        val mainAudio = course?.getMainAudio()
        if (mainAudio != null) {
            this.mainAudio.visibility = View.VISIBLE
            this.mainAudio.setAudio(mainAudio)
        } else {
            this.mainAudio.visibility = View.GONE
        }

        val mainAudioText = activity.getString(R.string.courseinfo_main_audio_text)
        this.mainAudio.updateMainAudioText(mainAudioText)
    }

    fun handleOpacity(verticalOffset: Float) {
        // At offset 0 the controls are at 0.875 alpha, the gradient is capped at 1 and the blur is
        // hidden. At 0.5 the gradient is still capped, since 1.7 - 0.5 is above 1, and the blur is
        // at 0.5.
        controlsContainer.alpha = 1f - (0.125f + verticalOffset)
        gradientOverlay.alpha = minOf(1f, 1.7f - verticalOffset)
        blurOverlay.alpha = verticalOffset
    }
}
