/*
 * Fills a conference header from a Client with its name, a tappable description, an optional
 * top-mentor badge, a theme background colour, a main-audio button and a full-width image. Picasso
 * loads the image asynchronously into the target field, and the target also blurs it into an
 * overlay. setup must run first because it assigns the lateinit client and activity that the other
 * methods except handleOpacity read. handleOpacity then maps an offset to the alpha of the
 * controls, gradient and blur layers.
 */
package com.aldevel.android.ui.main.mentor.detail.conference

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.aldevel.android.R
import com.aldevel.android.databinding.LayoutMentorDetailConferenceHeaderBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.model.Client
import com.aldevel.android.ui.customViews.TouchTextView
import jp.wasabeef.blurry.Blurry

class MentorDetailConferenceHeader(binding: LayoutMentorDetailConferenceHeaderBinding) {

    private val mainAudio = binding.btnConferenceheaderPlay
    private val largeIcon = binding.ivConferenceheaderLogo
    private val nameTextView = binding.tvConferenceheaderName
    private val descriptionTextView = binding.tvConferenceheaderDescription
    private val controlsContainer = binding.clConferenceheaderControls
    private val backgroundContainer = binding.clConferenceheader
    private val gradientOverlay = binding.ivConferenceheaderGradient
    private val blurOverlay = binding.ivConferenceheaderOverlay

    /**
     * Both are assigned only in setup, so calling setupMainAudio earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var client: Client
    private lateinit var activity: Activity

    fun setup(client: Client, activity: Activity) {
        this.client = client
        this.activity = activity

        nameTextView.text = client.name
        // TouchTextView receives the same span object that is displayed, so its touch handling
        // works on the shown text.
        val clickableSpan = SpannableString(client.description)
        descriptionTextView.setOnTouchListener(TouchTextView(clickableSpan))
        descriptionTextView.text = clickableSpan
        descriptionTextView.setOnClickListener {
            showMoreDescription()
        }

        setupMentorBadge()
        setupClientColor()
        setupMainAudio()
        // Sets the starting state: controls at 0.875, the gradient at min(1, 1.7) = 1 and the blur
        // hidden at 0.
        handleOpacity(0f)

        if (client.mediumIconURL.isNotEmpty()) {
            // A height of 0 in resize lets Picasso scale the height to keep the image's aspect
            // ratio at the window's current width.
            val targetWidth = activity.window.decorView.width
            Picasso.get()
                    .load(client.mediumIconURL)
                    .resize(targetWidth, 0)
                    .into(target)

        } else {
            // Clears any image left over from an earlier client when there is no URL.
            largeIcon.setImageDrawable(null)
        }
    }

    private fun setupMentorBadge() {
        if (client.isTopMentor) {
            // Scales the badge to 45x45 pixels and shows it at the end of the name, 15 pixels from
            // the text.
            val drawable = ContextCompat.getDrawable(activity.applicationContext, R.drawable.official_badge_client_detail) as BitmapDrawable
            val b = drawable.bitmap
            val res = activity.resources
            val bd = BitmapDrawable(res, Bitmap.createScaledBitmap(b, 45, 45, true))

            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, bd, null)
            nameTextView.compoundDrawablePadding = 15

        }
    }

    private fun setupClientColor() {
        // Color.parseColor throws IllegalArgumentException when the string is not a recognised
        // colour.
        val color = Color.parseColor(client.themeColorString)
        backgroundContainer.setBackgroundColor(color)
    }


    fun setupMainAudio() {
        // GONE removes the button from the layout, so the header has no empty slot when there is
        // no main audio.
        val mainAudio = client.getMainAudioFakeVoc()
        if (mainAudio != null) {
            this.mainAudio.visibility = View.VISIBLE
            this.mainAudio.setAudio(mainAudio)
        } else {
            this.mainAudio.visibility = View.GONE
        }
    }

    /**
     * Picasso holds Targets only weakly, so keeping this one in a field keeps it alive until the
     * image arrives.
     */
    private val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap?.let {
                largeIcon.setImageBitmap(it)
                largeIcon.invalidate()
                // Blurs the same bitmap with radius 12 and sampling 2 into blurOverlay, whose
                // alpha handleOpacity controls.
                Blurry.with(activity)
                        .radius(12)
                        .sampling(2)
                        .from(bitmap)
                        .into(blurOverlay)
            }
        }

        // Failures and placeholders are ignored, which leaves the previous image or the one
        // cleared in setup.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }
    }

    /**
     * For example, an offset of 0.5 gives the controls 1 - 0.625 = 0.375, the gradient min(1, 1.2)
     * = 1 and the blur 0.5.
     */
    fun handleOpacity(offset: Float) {
        controlsContainer.alpha = 1 - (0.125f + offset)
        gradientOverlay.alpha = kotlin.math.min(1f, (1.7f - offset))
        blurOverlay.alpha = offset
    }

    private fun showMoreDescription() {
        // The dialog has an empty title and the full description as its message.
        val description = SpannableStringBuilder(client.description)
        ActivityHelper.showMessageDialog(activity, "", description)
    }
}
