/*
 * Binds one Voc to a card row in a RecyclerView and routes the card's taps to replying, voting,
 * transcript dialogs and client pages. setup stores the voc and activity, then updateViews runs
 * each update step in turn. The listeners registered in init read those lateinit fields, so setup
 * must run before any tap. A vote goes through VoteActivity's onVoted callback into didVote, which
 * tells the host activity and updates the local voc. While this voc's audio plays,
 * updateElapsedTime reposts itself on the main-thread handler to refresh the progress text.
 */
package com.aldevel.android.ui.main.voc.card

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.R
import com.aldevel.android.databinding.ItemVocCardBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.getActivity
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.VocVoted
import com.aldevel.android.ui.main.vote.VoteActivity

open class VocCardViewHolder(val binding: ItemVocCardBinding, rootView: View = binding.root) : RecyclerView.ViewHolder(rootView) {
    /**
     * Set by setup. The listeners read voc and activity, so a tap before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voc: Voc
    lateinit var activity: Activity
    /**
     * Receives the result of isMyReply at the moment of the tap.
     */
    var onPressedViewHolder: ((was_tapped_on_my_reply: Boolean) -> Unit)? = null
    var onWillOpenVoting: (() -> Unit)? = null
    private var removePrivateBadge: Boolean = false

    /**
     * Main-looper handler used to schedule the repeated progress refresh.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created once in init, so each refresh reposts the same Runnable instance.
     */
    private var runnable: Runnable? = null

    init {
        binding.cvVoccard.setOnClickListener {
            this.onPressedViewHolder?.invoke(this.isMyReply())
        }

        // Returning false leaves the long press unconsumed, so Android can still run the click
        // listener when the finger lifts.
        binding.cvVoccard.setOnLongClickListener {
            showTranscript()
            false
        }

        binding.tvVoccardTranscript.setOnClickListener { showTranscript() }

        // The reply target is stored on VocCreationManager before the callback runs. Opening the
        // reply view is posted to the main looper, so it runs after this click handling returns.
        binding.btnVoccardReply.setOnClickListener {
            VocCreationManager.shared.parentVoc = voc
            VocCreationManager.shared.updateTargetClient(voc.targetClient)
            onPressedViewHolder?.invoke(this.isMyReply())

            Handler(Looper.getMainLooper()).post {
                VocCreationManager.shared.openAskReplyView(activity, 0, false, null, true)
            }
        }

        // Once voc.didVote is true, further taps on the vote area do nothing.
        binding.clVoccardVote.setOnClickListener {
            if (!voc.didVote) {
                showVoteView()
            }
        }

        runnable = Runnable { updateElapsedTime() }
    }

    fun setup(voc: Voc, activity: Activity, removeBadge: Boolean = false) {
        this.voc = voc
        this.activity = activity
        this.removePrivateBadge = removeBadge

        updateViews()
    }

    /**
     * The order matters. updateTextVocCard sets duration visibility and title maxLines after the
     * title step, updateSecretVocCard overrides reply and vote visibility last, and the progress
     * text replaces the duration text while this voc is playing.
     */
    fun updateViews() {
        this.updateNickname()
        this.updateMentorBadge()
        this.updateDateAndLocation()
        this.updateVoting()
        this.updateTitleAndTranscript()
        this.updateDuration()
        this.updateReplies()
        this.updateTextVocCard()
        this.updateSecretVocCard()

        if (AudioPlayer.shared.isPlayingAudio(voc)) {
            this.updateElapsedTime()
        }
    }

    private fun updateNickname() {
        if (voc.userNickname != null) {
            binding.tvVoccardNickname.visibility = View.VISIBLE
            binding.tvVoccardNickname.text = voc.userNickname

        } else {
            binding.tvVoccardNickname.visibility = View.GONE
        }

        // The listener is replaced on every bind. Only a non-null slug opens the client, and
        // openClientDetails also needs a non-null theme color.
        binding.tvVoccardNickname.setOnClickListener {
            if (this.voc.userClientSlug != null) {
                this.openClientDetails()
            }
        }
    }

    private fun updateMentorBadge() {
        if (voc.createdByClientOwner) {
            binding.ivVoccardOfficial.visibility = View.VISIBLE
        } else {
            binding.ivVoccardOfficial.visibility = View.GONE
        }

        // The badge image comes from isTopMentor, which is null when there is no parent client.
        binding.ivVoccardOfficial.setImageResource(ActivityHelper.getVocBadgeImageResource(voc.parentClient?.isTopMentor))
    }

    private fun updateDateAndLocation() {
        binding.tvVoccardDatelocation.text = voc.dateLocationString
    }

    private fun updateVoting() {
        binding.tvVoccardVote.text = voc.scoreString
        this.updateLikedButton()
    }

    private fun updateLikedButton() {
        if (voc.didVote) {
            if (voc.didVoteUp) {
                binding.ivVoccardVote.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_vote_up))
            } else {
                binding.ivVoccardVote.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_downvoted_small_main_light_24dp))
            }
        } else {
            binding.ivVoccardVote.setImageDrawable(AldevelApp.getDrawable(R.drawable.ic_vote))
        }

        // Outside the open feed, a voted icon is tinted with the parent client's theme color. A
        // null parentClient throws at the !! operator, and a color string parseColor cannot read
        // throws. Icons for votes not yet cast are left untinted.
        if (voc.isNotOpenFeed) {
            val intColor = Color.parseColor(voc.parentClient!!.themeColorString)

            if (voc.didVote) {
                binding.ivVoccardVote.drawable?.setTint(intColor)
            }
        } else {
            if (voc.didVote) {
                binding.ivVoccardVote.drawable?.setTint(AldevelApp.getColor(R.color.main))
            }
        }
    }

    private fun updateTitleAndTranscript() {
        // A voc that has a title or audio shows its transcript in its own view. A text-only voc
        // with no title, for example title null and audioUrl empty, shows its transcript in the
        // title view instead.
        if (!voc.title.isNullOrEmpty() || !TextUtils.isEmpty(voc.audioUrl)) {
            binding.tvVoccardTranscript.visibility = View.VISIBLE
            binding.tvVoccardTranscript.text = voc.attributedTranscript
            binding.tvVoccardTitle.text = voc.title
            binding.tvVoccardTitle.typeface = ResourcesCompat.getFont(binding.root.context, R.font.roboto_medium)
        } else {
            binding.tvVoccardTranscript.visibility = View.GONE
            binding.tvVoccardTitle.text = voc.attributedTranscript
            binding.tvVoccardTitle.typeface = ResourcesCompat.getFont(binding.root.context, R.font.roboto_medium)
        }
    }

    private fun updateDuration() {
        binding.tvVoccardDuration.text = TimeHelper.getDurationString(voc.audioDuration)
    }

    private fun updateReplies() {
        // 0 hides the count, 1 uses the singular string, and any other value uses the plural
        // string.
        if (voc.repliesCount == 0) {
            binding.tvVoccardReplies.visibility = View.GONE
        } else {
            if (voc.repliesCount == 1) {
                binding.tvVoccardReplies.visibility = View.VISIBLE
                binding.tvVoccardReplies.text = binding.root.context.getString(R.string.voc_card_replies_text_one, voc.repliesCount)
            } else {
                binding.tvVoccardReplies.visibility = View.VISIBLE
                binding.tvVoccardReplies.text = binding.root.context.getString(R.string.voc_card_replies_text_multiple, voc.repliesCount)
            }
        }

        if (voc.newRepliesCount == 0) {
            binding.tvVoccardRepliesNew.visibility = View.GONE
        } else {
            if (voc.newRepliesCount >= 1) {
                binding.tvVoccardRepliesNew.visibility = View.VISIBLE
                // The new-replies count is prefixed with a middle dot and spaces.
                binding.tvVoccardRepliesNew.text = "\u00b7   ${binding.root.context.getString(R.string.voc_card_replies_new_text_one, voc.newRepliesCount)}"
            }
        }
    }

    private fun updateTextVocCard() {
        binding.btnVoccardPlay.setAudio(voc)

        // Without audio, the play button and duration are hidden and the title may use any number
        // of lines. With audio, the title is capped at AUDIO_VOC_MAX_LINES.
        if (TextUtils.isEmpty(voc.audioUrl)) {
            binding.btnVoccardPlay.visibility = View.GONE
            binding.tvVoccardDuration.visibility = View.GONE
            binding.tvVoccardTitle.maxLines = Int.MAX_VALUE

        } else {
            binding.btnVoccardPlay.visibility = View.VISIBLE
            binding.tvVoccardDuration.visibility = View.VISIBLE
            binding.tvVoccardTitle.maxLines = AUDIO_VOC_MAX_LINES
        }

        // The reply button's end margin is 8dp without audio and 75dp with audio.
        val layoutParams = binding.btnVoccardReply.layoutParams as ConstraintLayout.LayoutParams

        if (TextUtils.isEmpty(voc.audioUrl)) {
            layoutParams.marginEnd = activity.resources.getDimension(R.dimen.margin_8dp).toInt()
        } else {
            layoutParams.marginEnd = activity.resources.getDimension(R.dimen.margin_75dp).toInt()
        }
    }

    private fun updateSecretVocCard() {
        // A secret voc hides replying and voting and shows the private label tinted with the
        // parent client's theme color.
        if (voc.secret) {
            binding.tvVoccardPrivate.backgroundTintList = ColorStateList.valueOf(Color.parseColor(voc.parentClient?.themeColorString))
            binding.btnVoccardReply.visibility = View.GONE
            binding.clVoccardVote.visibility = View.GONE
            binding.tvVoccardPrivate.visibility = View.VISIBLE
        } else {
            binding.clVoccardVote.visibility = View.VISIBLE
            binding.btnVoccardReply.visibility = View.VISIBLE
            binding.tvVoccardPrivate.visibility = View.GONE
        }
    }

    private fun openClientDetails() {
        // Both the slug and the theme color are unwrapped with !!, so a null in either throws.
        val client = Client(this.voc.userClientSlug!!, this.voc.userClientThemeColor!!)
        client.following = true

        val bundle = Bundle()
        bundle.putBoolean("EXTRA_RELOAD_CLIENT", true)
        ActivityHelper.openClient(this.activity, client, bundle)
    }

    private fun didVote(didVoteUp: Boolean) {
        // When the voc has no parent client, the channel falls back to "open-feed-de".
        val channel = this.voc.parentClient?.slug ?: "open-feed-de"

        if (didVoteUp) {
            // The host is notified only when the context resolves to a VocVoted. voc.voteUp runs
            // either way.
            getVocVoted()?.upVoteVoc(voc, channel)
        } else {
            getVocVoted()?.downVoteVoc(voc, channel)
        }

        voc.voteUp(didVoteUp)
    }

    /**
     * VoteActivity holds one onVoted callback, and each opening replaces it, so the card opened
     * last receives the result. The callback refreshes only the vote icon and score, not the whole
     * card.
     */
    private fun showVoteView() {
        // setup callback
        VoteActivity.onVoted = { didVoteUp ->
            didVote(didVoteUp)
            updateLikedButton()
            binding.tvVoccardVote.text = voc.scoreString
        }

        onWillOpenVoting?.invoke()

        val intent = Intent(this.activity, VoteActivity::class.java)

        // if client exists, pass client to VoteActivity
        if (voc.isNotOpenFeed) {
            // The parent client is encoded into the intent only outside the open feed.
            intent.putExtra(AldevelKeys.EXTRA_CLIENT, voc.parentClient!!.encode())
        }

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * True only when a user is saved, the voc belongs to that user and the voc has a parentID.
     * With no saved user, the result is false.
     */
    internal fun isMyReply(): Boolean {
        val user = PersistDataHelper.shared.loadUser()

        return if (user != null) {
            voc.userID == user.id && voc.parentID != null
        } else {
            false
        }
    }

    /**
     * Each call replaces "%%" in the translated text with the progress string and schedules the
     * next call after UPDATE_INTERVAL. The chain stops on the first call that finds this voc no
     * longer playing.
     */
    private fun updateElapsedTime() {
        if (AudioPlayer.shared.isPlayingAudio(voc)) {
            val progress = AudioPlayer.shared.getProgress()
            var text = AldevelApp.getTranslation(R.string.feed_cell_progress_text)
            val progressString = TimeHelper.getProgressString(progress, voc.audioDuration, true)

            text = text.replace("%%", progressString)
            binding.tvVoccardDuration.text = text

            // update cell
            runnable?.let { handler.postDelayed(it, AldevelKeys.UPDATE_INTERVAL) }
        }
    }

    private fun showTranscript() {
        // A voc with an empty transcript opens no dialog.
        if (voc.transcript.isEmpty()) return

        ActivityHelper.showMessageDialog(activity, voc.titleString, voc.attributedTranscript)
    }

    private fun getVocVoted(): VocVoted? {
        // A null activity gives null. A non-null activity that is not a VocVoted makes the cast
        // throw ClassCastException.
        return binding.root.context.getActivity() as VocVoted?
    }

    companion object {
        /**
         * Line cap for the title of a card that has audio.
         */
        const val AUDIO_VOC_MAX_LINES = 2
    }
}
