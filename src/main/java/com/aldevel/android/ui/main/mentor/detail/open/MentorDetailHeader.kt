/*
 * Fills a collapsible mentor header from a Client: name, tappable description, top-mentor badge,
 * theme color, main audio and a large icon with a blurred copy behind it. setup must run first,
 * because it assigns the lateinit client and activity that every private helper and the Picasso
 * target callback read. Picasso scales the icon to the window width and hands it to target, which
 * shows it and blurs a copy into the overlay. The caller then passes the collapse offset to
 * handleOpacity to crossfade the controls, gradient and blur. Tapping the description opens a
 * dialog with the full text and clickable web links.
 */
package com.aldevel.android.ui.main.mentor.detail.open

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.aldevel.android.R
import com.aldevel.android.databinding.LayoutMentorDetailHeaderBinding
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.model.Client
import com.aldevel.android.ui.customViews.MainAudio
import com.aldevel.android.ui.customViews.TouchTextView

import jp.wasabeef.blurry.Blurry

import kotlin.math.min

class MentorDetailHeader(binding: LayoutMentorDetailHeaderBinding) {
    private lateinit var client: Client
    private lateinit var activity: Activity
    private val mainAudio: MainAudio = binding.maMentorheader
    private val largeIcon: ImageView = binding.ivMentorheaderLogo
    private val nameTextView: TextView = binding.tvMentorheaderName
    private val descriptionTextView: TextView = binding.tvMentorheaderDescription
    private val controlsContainer: ConstraintLayout = binding.clMentorheaderControls
    private val backgroundContainer: ConstraintLayout = binding.clMentorheader
    private val gradientOverlay: ImageView = binding.ivMentorheaderGradient
    private val blurOverlay: ImageView = binding.ivMentorheaderOverlay

    // Shows the loaded icon and puts a blurred copy of it into the overlay
    private val target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // A null bitmap leaves both the icon and the overlay as they were.
            if (bitmap == null) return
            largeIcon.setImageBitmap(bitmap)
            largeIcon.invalidate()
            // The bitmap is sampled down by a factor of 2 and then blurred with radius 12, so the
            // overlay stays cheap to render.
            Blurry.with(activity)
                .radius(12)
                .sampling(2)
                .from(bitmap)
                .into(blurOverlay)
        }

        // Failure and placeholder callbacks do nothing, so a failed load keeps whatever image was
        // already shown.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    fun setup(client: Client, activity: Activity) {
        this.client = client
        this.activity = activity

        nameTextView.text = client.name
        // The same span object is given to both TouchTextView and the view, so touch handling
        // works on the text that is displayed.
        val descriptionLink = SpannableString(client.description)
        descriptionTextView.setOnTouchListener(TouchTextView(descriptionLink))
        descriptionTextView.text = descriptionLink
        descriptionTextView.setOnClickListener { showMoreDescription() }

        setupMentorBadge()
        setupClientColor()
        setupMainAudio()
        // Starts in the expanded state: controls at 0.875, gradient at 1 and blur at 0.
        handleOpacity(0f)

        if (client.mediumIconURL.isNotEmpty()) {
            val width = activity.window.decorView.width
            // resize with a height of 0 scales the height to keep the aspect ratio at the decor
            // view's current width.
            Picasso.get().load(client.mediumIconURL).resize(width, 0).into(target);
        } else largeIcon.setImageDrawable(null)
    }

    private fun setupMentorBadge() {
        if (client.isTopMentor) {
            var mentorOfficialFlag = ContextCompat.getDrawable(
                activity.applicationContext,
                R.drawable.official_badge_client_detail
            ) as BitmapDrawable
            // The badge bitmap is scaled to 45 by 45 pixels and placed after the name with 15
            // pixels of padding; these are raw pixels, not dp.
            val conv_bm = mentorOfficialFlag.bitmap
            mentorOfficialFlag = BitmapDrawable(
                activity.resources,
                Bitmap.createScaledBitmap(conv_bm, 45, 45, true)
            )
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                mentorOfficialFlag, null
            )
            nameTextView.compoundDrawablePadding = 15
        }
    }

    private fun setupClientColor() {
        // Color.parseColor throws IllegalArgumentException if themeColorString is not a recognised
        // color string.
        val color = Color.parseColor(client.themeColorString)
        backgroundContainer.setBackgroundColor(color)
    }

    fun setupMainAudio() {
        // The audio view is hidden entirely when the client has no main audio.
        val audio = client.getMainAudioFakeVoc()

        if (audio != null) {
            mainAudio.visibility = View.VISIBLE
            mainAudio.setAudio(audio)
        } else mainAudio.visibility = View.GONE
    }

    // Fades the controls out and the blurred overlay in as the header collapses
    fun handleOpacity(offset: Float) {
        // With offset 0.8, controls get 1 − 0.925 = 0.075, the gradient gets min(1, 0.9) = 0.9 and
        // the blur gets 0.8.
        controlsContainer.alpha = 1f - (0.125f + offset)
        gradientOverlay.alpha = min(1f, 1.7f - offset)
        blurOverlay.alpha = offset
    }

    private fun showMoreDescription() {
        val dialogMessage = SpannableStringBuilder(client.description)
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogMessageTextView = TextView(activity).apply {
            text = dialogMessage
            // Linkify adds spans for web URLs, and LinkMovementMethod makes those spans respond to
            // taps.
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
            val padding = UiUtils.getDimen(activity, R.dimen.dialog_message_padding)
            setPadding(padding, padding, padding, padding)
        }

        dialogBuilder.setView(dialogMessageTextView)
        // A null listener makes the button just dismiss the dialog.
        dialogBuilder.setPositiveButton(R.string.feed_cell_action_done, null)
        dialogBuilder.create().apply {
            val dialog = dialogBuilder.create()
            // The button is only available once the dialog is shown, so its theme color is applied
            // in the show listener.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setBackgroundColor(Color.parseColor(client.themeColorString))
            }
            dialog.show()
        }
    }
}
