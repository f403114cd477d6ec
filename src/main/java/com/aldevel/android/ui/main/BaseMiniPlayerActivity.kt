/*
 * Hosts a bottom-sheet audio player under a subclass's own layout. A subclass calls
 * bindPlayerBottomSheet with its root view first, because playerBinding is lateinit and every
 * other member reads the sheet through it. Sheet callbacks from HasSlidingPanel push each new
 * state into a LiveData, and its observer moves the optional floating button above the mini player
 * or back down. On resume, a one-shot cached flag, the audio player and the play queue decide
 * whether the sheet opens expanded, stays collapsed or is hidden. Stop and back both collapse an
 * expanded sheet.
 */
package com.aldevel.android.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.math.MathUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.LayoutBottomSheetPlayerBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.show
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.player.PlayerFragment

open class BaseMiniPlayerActivity : AppCompatActivity(), HasSlidingPanel {

    lateinit var playerBinding: LayoutBottomSheetPlayerBinding
    private var swipeRefreshLayout: View? = null
    /**
     * Holds the latest sheet state, but its observer reads the state from the behavior itself, so
     * a new value only serves to trigger a margin update while the activity is at least started.
     */
    private val miniPlayerStateLiveData = MutableLiveData<Int>()

    private var fabButton: View? = null

    fun bindPlayerBottomSheet(
        rootView: View,
        refreshLayout: View? = null,
        fab: View? = null
    ) {
        playerBinding = LayoutBottomSheetPlayerBinding.bind(rootView)

        swipeRefreshLayout = refreshLayout
        fabButton = fab

        // The peek height equals the mini player height, so the collapsed sheet shows exactly the
        // mini player.
        slidingPanel.peekHeight =
            UiUtils.getDimen(this, R.dimen.miniPlayerHeight)

        playerBinding.playerContainer.apply {
            // For example, a 2000 px screen gives a container 1920 px tall.
            layoutParams.height =
                (UiUtils.getScreenHeight() * HEIGHT_RATIO_BOTTOM_SHEET).toInt()
            requestLayout()
        }

        // Applies the margin once for the current state, before any state change has been
        // observed.
        handleMiniPlayerBottomPadding()

        miniPlayerStateLiveData.observe(this, Observer {
            handleMiniPlayerBottomPadding()
        })
    }

    /**
     * Keeps the fab above the mini player unless the player is hidden.
     */
    open fun handleMiniPlayerBottomPadding() {
        // Does nothing when no fab was bound or its layout params carry no margins. For example, a
        // 48 px base margin and a 168 px peek give 216 px while the sheet is collapsed or
        // expanded, and 48 px once it is hidden.
        fabButton?.let { fab ->
            slidingPanel?.let { sp ->
                fab.layoutParams.let { layoutParams ->
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        val baseMargin = UiUtils.getDimen(fab.context, R.dimen.dimen_16dp)

                        if (sp.state == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomMargin = baseMargin
                        } else {
                            bottomMargin = baseMargin + sp.peekHeight
                        }
                        // Reassigning the params makes the view lay itself out again, so the new
                        // margin takes effect.
                        fab.layoutParams = this
                    }
                }
            }
        }
    }

    fun hidePlayerView() {
        playerBinding.slidingPanel.hide()
        playerBinding.slidingPanelBackground.hide()
    }

    fun showPlayerView() {
        playerBinding.slidingPanel.show()
        playerBinding.slidingPanelBackground.show()
    }

    fun enableSwipeRefresh(enabled: Boolean = true) {
        // Refresh stays off whenever the sheet is expanded, even if the caller asks for it, and
        // each state change calls this again with enabled set to true.
        swipeRefreshLayout?.isEnabled = (enabled && slidingPanel?.state != BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Looks up the behavior on every access; BottomSheetBehavior.from throws if the panel's layout
     * params hold no BottomSheetBehavior.
     */
    override val slidingPanel: BottomSheetBehavior<*>
        get() = BottomSheetBehavior.from(playerBinding.slidingPanel)

    override fun onStateChanged(newState: Int) {
        enableSwipeRefresh()
        miniPlayerStateLiveData.value = newState
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The slide offset runs from -1 at hidden, through 0 at collapsed, to 1 at expanded, so
        // the clamp keeps the background transparent below the collapsed position and fades it in
        // fully on the way to expanded.
        playerBinding.slidingPanelBackground.alpha =
            MathUtils.clamp(slideOffset, 0F, 1F)
    }

    override fun onResume() {
        super.onResume()
        handlePlayBottomSheetState()
        handleMiniPlayerBottomPadding()
    }

    open fun handlePlayBottomSheetState() {
        // Leaves the sheet alone while the vote view is open or the sheet is already expanded.
        if (!isVoteViewOpened() && slidingPanel?.state != BottomSheetBehavior.STATE_EXPANDED) {
            if (openPlayerFromAudioNotification()) {
                // Posting defers the expansion until the current main-thread message has finished.
                Handler(Looper.getMainLooper()).post {
                    // Turning off hiding means the opened sheet can't be swiped away to the hidden
                    // state.
                    slidingPanel.isHideable = false
                    slidingPanel?.state = BottomSheetBehavior.STATE_EXPANDED
                    handleActionsAfterOpenPlayerFromNotification()
                }
            } else {
                // The sheet is hidden only when nothing is playing and the queue is empty;
                // otherwise it collapses to show the mini player.
                if (!AudioPlayer.shared.isPlaying && PlaylistManager.shared.playQueue.isEmpty()) {
                    slidingPanel.isHideable = true
                    slidingPanel?.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    slidingPanel.isHideable = false
                    slidingPanel?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    open fun handleActionsAfterOpenPlayerFromNotification() {}

    private fun openPlayerFromAudioNotification(): Boolean {
        // Reading the flag and then resetting it means a true result comes back at most once for
        // each time the flag is set.
        val cachedBoolean = PersistDataHelper.shared.getCachedBoolean("OPEN_PLAYER")
        // Clear OPEN_PLAYER state after use.
        PersistDataHelper.shared.cacheBoolean("OPEN_PLAYER", false)
        return cachedBoolean
    }

    open fun getSnackBarAnchorView(): View? {
        return getPlayerFragment()?.view?.findViewById(R.id.viewMiniPlayer)
    }

    /**
     * Reads the extra only and leaves the cached flag untouched; a null intent gives false.
     */
    fun hasExtraOpenPlayer(intent: Intent?) =
        intent?.getBooleanExtra("OPEN_PLAYER", false) ?: false

    fun isVoteViewOpened(): Boolean {
        return getPlayerFragment()?.voteViewOpened ?: false
    }

    /**
     * Returns null when no fragment with that tag has been added or the tagged fragment isn't a
     * PlayerFragment.
     */
    private fun getPlayerFragment() =
        supportFragmentManager.findFragmentByTag(getString(R.string.fragment_player_tag)) as? PlayerFragment

    override fun onStop() {
        // An expanded sheet is collapsed before stopping unless the vote view is open.
        if (slidingPanel?.state == BottomSheetBehavior.STATE_EXPANDED && !isVoteViewOpened()) {
            slidingPanel?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet, and only other states fall through to the normal
        // back handling.
        if (slidingPanel?.state == BottomSheetBehavior.STATE_EXPANDED) {
            slidingPanel?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
            // this was the last activity in the task, so open the main screen
            if (isTaskRoot && this !is MainActivity) {
                startActivity(Intent(this@BaseMiniPlayerActivity, MainActivity::class.java))
            }
        }
    }

    /**
     * This method forwards download button clicks to the player fragment
     */
    open fun onDownloadBtnClicked() {
        getPlayerFragment()?.onDownloadBtnClicked()
    }

    /**
     * Removes the voc from the play queue.
     * If the queue becomes empty after the operation the player is hidden.
     * */
    open fun onVocDeleted(voc: Voc) {
        // If the queue still holds items afterwards, the sheet keeps its current state.
        PlaylistManager.shared.removeVocFromPlaylist(this, voc)
        if (PlaylistManager.shared.playQueue.isEmpty()) {
            slidingPanel.isHideable = true
            slidingPanel?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    companion object {
        /**
         * The fraction of the screen height given to the expanded player container.
         */
        const val HEIGHT_RATIO_BOTTOM_SHEET = 0.96
    }
}
