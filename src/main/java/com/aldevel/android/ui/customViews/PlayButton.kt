/*
 * Themed play/pause button for one audio item that shows a spinner while the shared AudioPlayer
 * prepares that item. setAudio sets the background tint and then calls updateButtonState, which
 * also runs on every attach. While the item is preparing, a forever observer on
 * onPlayerPreparedLiveDate toggles the spinner and removes itself once the value is true. The
 * observer is also removed on detach and at the start of each update. A click expands the
 * activity's sliding panel if play was showing, then broadcasts the play intent.
 */
package com.aldevel.android.ui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.ViewPlaybuttonBinding
import com.aldevel.android.helper.getActivity
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.ui.AldevelApp

class PlayButton : FrameLayout {

    private var audio: BaseAudio? = null
    private var binding: ViewPlaybuttonBinding? = null
    /**
     * A single instance is kept so that each observeForever and removeObserver call refers to the
     * same observer. It reads binding only when it fires, after setup has run.
     */
    private val onPlayerPreparedObserver: Observer<Boolean> = getOnPlayerPreparedObserver()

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
        binding = ViewPlaybuttonBinding.bind(inflate(context, R.layout.view_playbutton, this))
        // setAudio must be called before any click, since audio is dereferenced with !!. The panel
        // check runs first and reads the tag set by the last updateButtonState.
        binding?.root?.setOnClickListener {
            handleOpenPlayer()
            LocalBroadcastManager.getInstance(context).sendBroadcast(PlaylistManager.getPlayIntent(audio!!))
        }
    }

    fun setAudio(audio: BaseAudio) {
        this.audio = audio
        // A valid theme color tints the background. Otherwise the tint is cleared and the gradient
        // drawable is set, so a reused view does not keep an earlier item's tint.
        if (UiUtils.isStringColorValid(audio.themeColorString)) {
            if (UiUtils.isStringColorValid(audio.themeColorString)) {
                binding?.ivPlaybuttonBackground?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(audio.themeColorString))
            }
        } else {
            binding?.ivPlaybuttonBackground?.backgroundTintList = null
            binding?.ivPlaybuttonBackground?.background = AldevelApp.getDrawable(R.drawable.playbutton_gradient)
        }
        updateButtonState()
    }

    fun updateButtonState() {

        // Removing any earlier registration first keeps at most one active and drops it once the
        // audio is no longer preparing.
        AudioPlayer.shared.onPlayerPreparedLiveDate.removeObserver(onPlayerPreparedObserver)

        if (audio == null) {
            hideDownloadAnimation()
            binding?.ivPlaybuttonIcon?.background = AldevelApp.getDrawable(R.drawable.ic_play)
            return
        }

        val player = AudioPlayer.shared

        if (player.isPreparingAudio(audio!!)) {

            // While preparing, the spinner is driven by the prepared LiveData instead of being set
            // here. observeForever is not tied to a lifecycle, so the observer stays attached
            // until it receives true or the view is detached.
            AudioPlayer.shared.onPlayerPreparedLiveDate.observeForever(onPlayerPreparedObserver)

        } else {

            hideDownloadAnimation()

            if (player.isPlayingAudio(audio!!)) {
                tag = R.drawable.ic_pause
                binding?.ivPlaybuttonIcon?.background = AldevelApp.getDrawable(R.drawable.ic_pause)
            } else {
                tag = R.drawable.ic_play
                binding?.ivPlaybuttonIcon?.background = AldevelApp.getDrawable(R.drawable.ic_play)
            }
        }
    }

    private fun getOnPlayerPreparedObserver(): Observer<Boolean> {
        return object : Observer<Boolean> {
            override fun onChanged(prepared: Boolean) {
                // LiveData delivers its current value on registration. If preparation has already
                // finished, the spinner is hidden and the observer removes itself at once; false
                // shows the spinner while waiting.
                if (prepared) {
                    hideDownloadAnimation()
                    AudioPlayer.shared.onPlayerPreparedLiveDate.removeObserver(this)
                } else {
                    showDownloadAnimation()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The player state may have changed while the view was detached and unobserved, so it is
        // read again here.
        updateButtonState()
    }

    override fun onDetachedFromWindow() {
        // Removed so the forever observer stops updating this view once it leaves the window.
        AudioPlayer.shared.onPlayerPreparedLiveDate.removeObserver(onPlayerPreparedObserver)
        super.onDetachedFromWindow()
    }

    private fun showDownloadAnimation() {
        binding?.pbPlaybuttonProgress?.visibility = View.VISIBLE
        binding?.ivPlaybuttonIcon?.visibility = View.GONE
    }

    private fun hideDownloadAnimation() {
        binding?.pbPlaybuttonProgress?.visibility = View.GONE
        binding?.ivPlaybuttonIcon?.visibility = View.VISIBLE
    }

    private fun handleOpenPlayer() {
        if (audio != null && tag == R.drawable.ic_play) {
            postDelayed({
                val activity = context.getActivity()
                val hasSlidingPanel = activity as? HasSlidingPanel
                hasSlidingPanel?.slidingPanel?.state = BottomSheetBehavior.STATE_EXPANDED
            }, 200)
        }
    }
}
