/*
 * Shows a play/pause icon or a progress spinner for one audio item, and on click sends a local
 * broadcast asking the playlist to play it. setAudio stores the item and checks the shared
 * AudioPlayer once, and nothing here checks it again, so the icon changes only when setAudio is
 * called again. The view's tag holds the id of the icon last shown, and the click handler reads it
 * to decide whether to expand the activity's sliding panel.
 */
package com.aldevel.android.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.ViewMainAudioBinding
import com.aldevel.android.helper.getActivity
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.ui.AldevelApp

class MainAudio : FrameLayout {

    private var audio: BaseAudio? = null
    private var binding: ViewMainAudioBinding? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }

    private fun setup() {
        binding = ViewMainAudioBinding.bind(inflate(context, R.layout.view_main_audio, this))
        binding?.root?.setOnClickListener {
            // Clicks do nothing when no audio is set or its URL is null or empty, so no play
            // intent is broadcast for an item without a URL.
            if (audio != null && !audio?.audioUrl.isNullOrEmpty()) {
                handleOpenPlayer()
                LocalBroadcastManager.getInstance(context).sendBroadcast(PlaylistManager.getPlayIntent(audio!!))
            }
        }
    }

    fun setAudio(audio: BaseAudio) {
        this.audio = audio
        updateButtonState()
    }

    private fun updateButtonState() {

        if (audio == null) {
            hideDownloadAnimation()
            binding?.ivMainaudioIcon?.background = AldevelApp.getDrawable(R.drawable.ic_play)
            return
        }

        val player = AudioPlayer.shared

        // While the audio is preparing, the spinner replaces the icon and the tag keeps its
        // earlier value.
        if (player.isPreparingAudio(audio!!)) {
            showDownloadAnimation()

        } else {

            hideDownloadAnimation()

            if (player.isPlayingAudio(audio!!)) {
                // The tag stores the drawable id so handleOpenPlayer can tell whether the view
                // showed play or pause.
                tag = R.drawable.ic_pause
                binding?.ivMainaudioIcon?.background = AldevelApp.getDrawable(R.drawable.ic_pause)
            } else {
                tag = R.drawable.ic_play
                binding?.ivMainaudioIcon?.background = AldevelApp.getDrawable(R.drawable.ic_play)
            }
        }
    }

    private fun showDownloadAnimation() {
        binding?.pbMainaudioProgress?.visibility = View.VISIBLE
        binding?.ivMainaudioIcon?.visibility = View.GONE
    }

    private fun hideDownloadAnimation() {
        binding?.pbMainaudioProgress?.visibility = View.GONE
        binding?.ivMainaudioIcon?.visibility = View.VISIBLE
    }

    private fun handleOpenPlayer() {
        // The panel is expanded only when the icon showed play, so a tap on pause leaves it alone.
        // The expansion runs 200 ms later, outside the current click handling. It does nothing if
        // the context's activity does not implement HasSlidingPanel.
        if (audio != null && tag == R.drawable.ic_play) {
            postDelayed({
                val activity = context.getActivity()
                val hasSlidingPanel = activity as? HasSlidingPanel
                hasSlidingPanel?.slidingPanel?.state = BottomSheetBehavior.STATE_EXPANDED
            }, 200)
        }
    }
}
