/*
 * Binds one voc's header view (author, badge, date and location, votes, plays, duration, seekbar,
 * privacy label and title or transcript) and handles its clicks. Callers pass a voc to
 * updateVocSingleHeader, which stores it along with the secret flag and then runs each setup step
 * in turn. The setup steps and click handlers all read the stored voc, the shared AudioPlayer and
 * the hosting VocSingleActivity. A vote goes through VoteActivity, which calls back into this
 * header so the header can send the vote and redraw its vote icon and score.
 */
package com.aldevel.android.ui.main.voc.single

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aldevel.android.R
import com.aldevel.android.databinding.LayoutVocSingleHeaderBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.getActivity
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.vote.VoteActivity
import java.util.Objects

class VocSingleHeader(binding: LayoutVocSingleHeaderBinding) {

    /**
     * Invoked just before VoteActivity is started, so the host can react before the screen
     * changes.
     */
    var onWillOpenVoting : (() -> Unit)? = null
    /**
     * When true, the private label stays hidden even for a secret voc, and the voting row is shown
     * instead.
     */
    private var isSecret:Boolean = false

    /**
     * Must be set through updateVocSingleHeader before any click, because the listeners set up in
     * init read it and throw if it is still uninitialized.
     */
    lateinit var voc:Voc
    var binding: LayoutVocSingleHeaderBinding

    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread and can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    init {
        this.binding = binding

        this.binding.btnVocheaderMore.setOnClickListener { activity.showMoreDialog() }

        // Once the voc has a vote, tapping does nothing, so each voc can be voted on only once
        // from here.
        this.binding.llVocheaderVoting.setOnClickListener { if (!voc.didVote) showVoteView() }

        this.binding.tvVocheaderTranscript.setOnClickListener { showTranscript() }

        runnable = Runnable { updateElapsedTime() }
    }

    /* Display */

    fun updateVocSingleHeader(voc:Voc, isSecret:Boolean = false) {
        this.voc = voc
        this.isSecret = isSecret
        updateViews()
    }

    private fun updateViews() {
        setupColor()
        setupNickname()
        setupClientBadge()
        setupTimeAndLocation()
        setupVoting()
        setupDuration()
        setupPlays()
        setupSeekbar()
        setupSecret()
        setupTextVoc()

        // The observer is tied to the activity's lifecycle and refreshes the progress text and
        // seekbar on every seekbar update.
        binding.sbVocheaderAudio.seekBarUpdatesLiveData().observe(activity, {
            setupSeekbar()
        })
    }

    private fun setupColor() {
        // Open-feed vocs keep the default colors. Any other voc must have a parentClient (or the
        // !! throws), and its color string must parse, or parseColor throws.
        if (voc.isNotOpenFeed) {
            val parentClient: Client = voc.parentClient!!
            val themeColor = Color.parseColor(parentClient.themeColorString)

            binding.clVocheaderBackground.backgroundTintList = ColorStateList.valueOf(themeColor)
            binding.ivVocheaderPrivate.setColorFilter(themeColor)
            binding.tvVocheaderPrivate.setTextColor(themeColor)
        }
    }

    private fun setupNickname() {
        if (voc.userNickname != null) {
            binding.tvVocheaderNickname.visibility = View.VISIBLE
            binding.tvVocheaderNickname.text = voc.userNickname!!
        } else {
            binding.tvVocheaderNickname.visibility = View.GONE
        }

        // Tapping the nickname opens the client only when a slug exists. openClientDetails also
        // requires userClientThemeColor to be non-null.
        binding.tvVocheaderNickname.setOnClickListener {
            if (voc.userClientSlug != null) openClientDetails()
        }
    }

    private fun setupClientBadge() {
        if (voc.createdByClientOwner) {
            binding.ivVocheaderOfficial.visibility = View.VISIBLE
        } else {
            binding.ivVocheaderOfficial.visibility = View.GONE
        }

        // The image is set even while the view is hidden, so the badge is already correct whenever
        // it becomes visible.
        binding.ivVocheaderOfficial.setImageResource(vocBadgeImageResource)
    }

    private fun setupVoting() {
        updateLikedButton()
        binding.tvVocheaderVoting.text = voc.scoreString
    }

    private fun updateLikedButton() {
        if (voc.didVote) {
            if (voc.didVoteUp) {
                binding.ivVocheaderVoting.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_vote_up))
            } else {
                binding.ivVocheaderVoting.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_downvoted_small_white_24dp))
            }
        } else {
            binding.ivVocheaderVoting.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_vote))
        }
    }

    private fun setupTimeAndLocation() {
        binding.tvVocheaderDatelocation.text = voc.dateLocationString
    }

    private fun setupTextVoc() {
        // Title
        val title = voc.title
        // A text-only voc with no title shows its transcript as the title. The transcript view is
        // made INVISIBLE rather than GONE, so its layout space is kept.
        if (title.isNullOrEmpty() && TextUtils.isEmpty(voc.audioUrl)) {
            binding.tvVocheaderTitle.text = voc.transcript
            binding.tvVocheaderTitle.visibility = View.VISIBLE
            binding.tvVocheaderTranscript.visibility = View.INVISIBLE
        } else {
            binding.tvVocheaderTitle.text = voc.title
            binding.tvVocheaderTitle.visibility = View.VISIBLE
            binding.tvVocheaderTranscript.visibility = View.VISIBLE
        }

        // Transcript
        binding.tvVocheaderTranscript.text = voc.attributedTranscript

        // For text-only vocs, hide audio components
        if (TextUtils.isEmpty(voc.audioUrl)) {
            binding.sbVocheaderAudio.visibility = View.INVISIBLE
            binding.tvVocheaderPlayse.visibility = View.GONE
            binding.tvVocheaderDuration.visibility = View.GONE
            binding.tvVocheaderProgress.visibility = View.GONE
        }
    }

    private fun setupDuration() {
        binding.tvVocheaderDuration.text = TimeHelper.getDurationString(voc.audioDuration)
    }

    private fun setupPlays() {
        binding.tvVocheaderPlayse.text = voc.playsString
    }

    private fun setupSecret() {
        if (voc.secret && !isSecret) {
            binding.llVocheaderPrivate.visibility = View.VISIBLE
            binding.llVocheaderVoting.visibility = View.INVISIBLE
        } else {
            binding.llVocheaderPrivate.visibility = View.INVISIBLE
            binding.llVocheaderVoting.visibility = View.VISIBLE
        }
    }

    private fun setupSeekbar() {
        val progress = binding.sbVocheaderAudio.progress
        val playerProgress = AudioPlayer.getShared().progress
        // Shows the player position for the current audio first, so a voc that is not the player's
        // current audio always reads from the start.
        binding.tvVocheaderProgress.text = TimeHelper.getProgressString(if (AudioPlayer.getShared().isCurrentAudio(voc)) playerProgress else 0, voc.audioDuration)
        // Stops after the text update unless this voc is playing, or it is the current audio and
        // the seekbar lags behind. For example, if this voc is current but paused with the seekbar
        // at 0 and the player at 12000, both tests fail, so the seekbar moves to 12000.
        if (!AudioPlayer.getShared().isPlayingAudio(voc) && (progress == playerProgress || !AudioPlayer.getShared().isCurrentAudio(voc))) {
            return
        }
        binding.sbVocheaderAudio.progress = playerProgress
        // The max is set to the voc's duration, so progress and duration must be in the same unit.
        binding.sbVocheaderAudio.max = voc.audioDuration
        binding.tvVocheaderProgress.text = TimeHelper.getProgressString(playerProgress, voc.audioDuration)
    }

    private val vocBadgeImageResource: Int
        get() {
            val parentClient: Client? = voc.parentClient
            // If there is no parent client, null is passed for the top-mentor flag.
            return ActivityHelper.getVocTransparentBadgeImageResource(parentClient?.isTopMentor)
        }

    /* Actions */

    private fun showVoteView() {
        // The callback is stored in a static field on VoteActivity. It captures this header, and
        // it both sends the vote and refreshes the icon and score.
        VoteActivity.onVoted = { up: Boolean ->
            didVote(up)

            updateLikedButton()
            binding.tvVocheaderVoting.text = voc.scoreString
        }

        onWillOpenVoting?.invoke()

        val intent = Intent(activity, VoteActivity::class.java)
        if (voc.isNotOpenFeed) {
            // Only vocs that are not from the open feed pass their encoded client to the vote
            // screen.
            intent.putExtra(AldevelKeys.EXTRA_CLIENT, voc.parentClient!!.encode())
        }

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun didVote(up: Boolean) {
        // When there is no parent client, the vote goes out under a fixed slug.
        val clientSlug = voc.parentClient?.slug ?: "open-feed-de"

        if (up) activity.viewModel.upVoteVoc(voc, clientSlug) else activity.viewModel.downVoteVoc(voc, clientSlug)

        // The local voc is updated right after the request is made, so the callback's
        // updateLikedButton and scoreString already show the new vote.
        voc.voteUp(up)
    }

    private fun showTranscript() {
        // An empty transcript opens no dialog.
        if (voc.transcript.isEmpty()) return

        val title = voc.titleString
        val transcript = voc.attributedTranscript
        ActivityHelper.showMessageDialog(activity, title, transcript)
    }

    /* Audio Player */

    private fun updateElapsedTime() {
        // Each run posts itself again after UPDATE_INTERVAL only while this voc is playing, so the
        // loop ends on the first check after playback stops or switches.
        if (AudioPlayer.getShared().isPlayingAudio(voc)) {
            val currentPosition = AudioPlayer.getShared().progress

            // The view is looked up in the activity, not in this binding. If the layout does not
            // have it, the text update is skipped.
            val tvVocheaderDownloadprogress : TextView? = activity.findViewById(R.id.tv_vocsingle_downloadprogress)
            if (tvVocheaderDownloadprogress != null) {
                // The translated template's "%%" placeholder is replaced with the formatted
                // progress.
                tvVocheaderDownloadprogress.text = AldevelApp.getTranslation(R.string.feed_cell_progress_text).replace("%%", TimeHelper.getProgressString(currentPosition, voc.audioDuration, true))
            }

            runnable?.let {
                handler.postDelayed(it, AldevelKeys.UPDATE_INTERVAL)
            }
        }
    }

    /* Extra */

    private fun openClientDetails() {
        val client = Client(voc.userClientSlug!!, voc.userClientThemeColor!!)
        // The client is built from the voc's author data and marked as followed before it is
        // opened.
        client.following = true
        
        // Set extra data.
        val extras = Bundle()
        // This flag is passed through the extras to the opened client screen.
        extras.putBoolean("EXTRA_RELOAD_CLIENT", true)

        ActivityHelper.openClient(activity, client, extras)
    }

    private val activity: VocSingleActivity
        get() {
            val context = binding.root.context
            return Objects.requireNonNull(context.getActivity(),
                "null cannot be cast to non-null type com.aldevel.android.ui.main.voc.single.VocSingleActivity") as VocSingleActivity
        }
}
