/*
 * Shows a full-screen player for the audio that PlaylistManager.shared reports as current, and
 * turns taps into calls on PlaylistManager, AudioPlayer.shared, the view model and other screens.
 * The activity subscribes to the playlist manager as a java.util Observer in onResume and
 * unsubscribes in onStop, so only a visible player reacts to PLAY_LIST_CHANGES. Each notification
 * runs updateViews. That refreshes the play button every time, but rebuilds texts, images, seek
 * bar limits and voc buttons only when the audio id changes. Progress text follows the seek bar's
 * own live data, while DownloadAudiosHelper is stopped in onStop and resumed for each shown voc.
 */
package com.aldevel.android.ui.main.player

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.aldevel.android.R
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.databinding.ActivityPlayerBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.MoreDialogHelper
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.DownloadAudiosHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Client
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel
import com.aldevel.android.ui.main.vote.VoteActivity
import java.util.Observable
import java.util.Observer
import jp.wasabeef.blurry.Blurry
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * All button taps arrive in onClick, and playlist notifications arrive in update().
 */
class PlayerActivity : AppCompatActivity(), View.OnClickListener, Observer {

    companion object {
        val TAG: String = PlayerActivity::class.java.simpleName
    }

    private val playlistManager = PlaylistManager.shared
    private lateinit var binding: ActivityPlayerBinding
    /**
     * The audio the screen last rendered; it stays null until the first updateViews, and its
     * audioId is what updateViews compares against to detect a change.
     */
    private var currentAudio: BaseAudio? = null
    private lateinit var downloadAudiosHelper: DownloadAudiosHelper
    /**
     * Overwritten from AudioPlayer.shared.currentSpeed each time the shown audio changes, so the
     * start value only matters if speed is tapped before any audio is shown.
     */
    private var mediaSpeed = 1.25f

    /**
     * Resolved on first use on the main thread; only voting and the more dialog need it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BaseVocDetailViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the artwork at creation, before onResume runs updateViews and onVocChanged sets it
        // again.
        this.playlistManager.getCurrentAudio()?.let { setImage(it) }

        setupStatusBar()

        // The emitted value is ignored; updateSeekBar reads progress from AudioPlayer.shared
        // itself.
        binding.seekbar.seekBarUpdatesLiveData().observe(this) {
            updateSeekBar()
        }

        // The helper owns the download button and its progress text; this activity only drives it
        // through onResume, onStop and onDownloadBtnClicked.
        downloadAudiosHelper = DownloadAudiosHelper(this, binding.buttonDownload, binding.textviewDownloadProgress)

        // Every button shares this activity as listener, and onClick dispatches on the view id.
        binding.buttonPrev.setOnClickListener(this)
        binding.buttonPlay.setOnClickListener(this)
        binding.buttonNext.setOnClickListener(this)
        binding.buttonReplies.setOnClickListener(this)
        binding.buttonSpeed.setOnClickListener(this)
        binding.buttonLike.setOnClickListener(this)
        binding.buttonClose.setOnClickListener(this)
        binding.buttonShare.setOnClickListener(this)
        binding.buttonMore.setOnClickListener(this)
        binding.buttonBackTen.setOnClickListener(this)
        binding.buttonNextThirty.setOnClickListener(this)
        binding.imagePhoto.setOnClickListener(this)
        binding.buttonDownload.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Observable.addObserver does not add an observer twice, so repeated resumes keep a single
        // subscription.
        setupPlaylist()

        // On the first resume shownAudio is null, so onVocChanged resumes the helper itself; on
        // later resumes with the same id onVocChanged is skipped, which is why the check below is
        // needed.
        val shownAudio = this.currentAudio
        updateViews()
        // onStop stopped the download helper; restart it when the same voc is still shown.
        val audio = this.currentAudio
        if (shownAudio != null && audio is Voc && shownAudio.audioId == audio.audioId) {
            downloadAudiosHelper.onResume(audio)
        }
    }

    override fun onStop() {
        super.onStop()

        downloadAudiosHelper.onStop()
        // While stopped no updates arrive; a track change in that time is caught by the id
        // comparison in the next updateViews.
        playlistManager.deleteObserver(this)
    }

    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(this)

        // With a transparent status bar, the toolbar is pushed down by the status bar height, and
        // the insets are consumed so children don't apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layoutPlayer)) { _, insets ->
            ActivityHelper.setMarginTop(binding.toolbar, insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
    }

    private fun setupPlaylist() {
        playlistManager.addObserver(this)
    }

    /**
     * If the manager has no current audio, nothing is redrawn but currentAudio becomes null, so
     * the next audio counts as a change even with the same id.
     */
    private fun updateViews() {
        val previousAudio = this.currentAudio
        val currentAudio = this.playlistManager.getCurrentAudio()
        this.currentAudio = currentAudio
        if (currentAudio != null) {
            updatePlayButton(currentAudio)
            if (previousAudio == null || previousAudio.audioId != currentAudio.audioId) {
                onVocChanged(currentAudio)
            }
        }
    }

    private fun onVocChanged(audio: BaseAudio) {
        setSpeed()

        setImage(audio)

        val nicknameTextView = binding.textviewNickname
        // A main voc without a user nickname shows its parent client's name, a course lesson shows
        // its course's client name, and any other type shows an empty string.
        nicknameTextView.text = when(audio) {
            is Voc -> {
                if (audio.userNickname == null && audio.isMain) {
                    audio.parentClient?.name
                } else {
                    audio.userNickname
                }
            }
            is CourseLesson -> {
                audio.course?.client?.name
            }
            else -> {
                ""
            }
        }

        binding.textTitle.text = audio.title

        // For main audio, setProgressTextView later replaces this maximum with the player's own
        // duration.
        binding.seekbar.setMax(audio.audioDuration)

        updateSeekBar()

        // With repliesCount 1 this gives the singular string; 0 or 2 keep the plural.
        var repliesTitle = "${audio.repliesCount} ${getString(R.string.replies_title)}"
        if (audio.repliesCount == 1) {
            repliesTitle = "${audio.repliesCount} ${getString(R.string.reply_title)}"
        }
        binding.buttonReplies.text = repliesTitle

        // INVISIBLE rather than GONE keeps the options area's space in the layout.
        if (!audio.isMain && audio !is CourseLesson) {
            binding.layoutOptions.visibility = View.VISIBLE
        } else {
            binding.layoutOptions.visibility = View.INVISIBLE
        }

        val isPreviousAvailable = playlistManager.isPreviousAvailable
        enableButton(binding.buttonPrev, isPreviousAvailable)

        val isNextAvailable = playlistManager.isNextAvailable
        enableButton(binding.buttonNext, isNextAvailable)

        // The like, replies and share buttons below are only updated for vocs; other audio types
        // leave them as they were.
        if (audio !is Voc) return
        val voc = audio

        updateLikeButton()

        // Replies stay enabled for top-level vocs (no parentID) and for replies that are not
        // secret.
        enableButton(binding.buttonReplies, voc.parentID == null || !voc.secret)

        enableButton(binding.buttonShare, !voc.secret && voc.clientType != TargetClientType.COURSE)

        downloadAudiosHelper.onResume(audio)
    }

    private fun setSpeed() {
        this.mediaSpeed = AudioPlayer.shared.currentSpeed
        setSpeedBtnText()
    }

    /**
     * Steps by 0.25 and wraps past 2: 1.0 → 1.25 → 1.5 → 1.75 → 2.0 → 1.0, because 2.25 > 2 resets
     * to 1.
     */
    private fun incSpeed() {
        mediaSpeed += 0.25f
        if (mediaSpeed > 2) {
            mediaSpeed = 1f
        }
        setSpeedBtnText()

        AudioPlayer.shared.setSpeed(this.mediaSpeed)
    }

    private fun setSpeedBtnText() {
        // Float formatting gives texts such as "1.0x" or "1.25x", so the last character is always
        // the x.
        val recorderSpeedBtnText = "${this.mediaSpeed}x"
        val speedBtnSpannable = SpannableString(recorderSpeedBtnText)
        // Shrink the trailing "x"
        speedBtnSpannable.setSpan(RelativeSizeSpan(0.85f), recorderSpeedBtnText.length - 1, recorderSpeedBtnText.length, Spannable.SPAN_COMPOSING)

        binding.buttonSpeed.text = speedBtnSpannable
    }

    /**
     * Main vocs use the parent client's icon. Vocs from another client use the user's client logo,
     * unless isNotOpenFeed is set. Other vocs use the parent icon, and course lessons use their
     * own medium image or else the course's.
     */
    private fun setImage(audio: BaseAudio) {
        var photoUrl: String? = null

        when(audio) {
            is Voc -> {
                photoUrl = when {
                    audio.isMain -> {
                        audio.parentClient?.mediumIconURL
                    }
                    audio.userClientSlug != audio.parentClient?.slug -> {
                        if (!audio.isNotOpenFeed) {
                            audio.userClientLogoMedium
                        } else {
                            null
                        }
                    }
                    else -> {
                        audio.parentClient?.mediumIconURL
                    }
                }
            }
            is CourseLesson -> {
                photoUrl = audio.imageUrls?.medium ?: audio.course?.imageUrls?.medium
            }
        }

        if (photoUrl != null) {
            setBackgroundImage(photoUrl)
            setProfileImage(photoUrl)
        } else {
            // Without a URL only the photo falls back to the placeholder; the background keeps
            // whatever it showed before.
            binding.imagePhoto.setImageDrawable(getDrawable(R.drawable.illustration_placeholder_user))
        }
    }

    private fun setProfileImage(photoUrl: String) {
        Glide.with(this)
            .load(photoUrl)
            .into(binding.imagePhoto)
    }

    private fun setBackgroundImage(photoUrl: String) {
        // A custom target lets the loaded drawable become the layout's background instead of
        // filling an ImageView; failure or clearing falls back to R.drawable.image_player.
        val target: CustomViewTarget<LinearLayout, Drawable> = object : CustomViewTarget<LinearLayout, Drawable>(binding.layoutBackground) {
            override fun onResourceCleared(placeholder: Drawable?) {
                binding.layoutBackground.setBackgroundResource(R.drawable.image_player)
            }

            override fun onLoadFailed(error: Drawable?) {
                binding.layoutBackground.setBackgroundResource(R.drawable.image_player)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                // Removes the blur layer from an earlier load first, so repeated image changes
                // don't stack blur layers.
                Blurry.delete(binding.layoutBackground)
                binding.layoutBackground.background = resource
                blurBackground()
            }
        }

        Glide.with(this)
            .load(photoUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    private fun blurBackground() {
        // Downsamples by 15 and blurs with radius 10, then tints with black at alpha 98 of 255 so
        // the controls stay readable.
        Blurry.with(binding.layoutBackground.context)
            .radius(10)
            .sampling(15)
            .color(Color.argb(98, 0, 0, 0))
            .onto(binding.layoutBackground)
    }

    /**
     * Disabled buttons are also drawn at half opacity, since the enabled flag alone doesn't change
     * their look.
     */
    private fun enableButton(button: View, enable: Boolean) {
        button.isEnabled = enable

        if (enable) {
            button.alpha = 1f
        } else {
            button.alpha = 0.5f
        }
    }

    private fun updateLikeButton() {
        // Callers reach this only after the current audio was checked to be a Voc.
        val voc = this.currentAudio as Voc? ?: return

        // Once the user has voted the button is disabled, and its icon shows whether the vote was
        // up or down.
        binding.buttonLike.isEnabled = !voc.didVote
        if (!voc.didVote) {
            binding.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_player, 0, 0)

        } else {
            if (voc.didVoteUp) {
                binding.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_up_player, 0, 0)

            } else {
                binding.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_down, 0, 0)

            }
        }

        val votesCount = voc.score
        // Shows the voc's score through the number_likes format string.
        binding.buttonLike.text = getString(R.string.number_likes, votesCount)
    }

    private fun goToReplies() {
        // Replies are shown on the voc's own screen, opened with no extra arguments.
        val voc = this.currentAudio as? Voc ?: return
        ActivityHelper.openVoc(this, voc, null, null)
    }

    private fun updateSeekBar() {
        val progress = AudioPlayer.shared.progress
        binding.seekbar.progress = progress
        setProgressTextView(progress)
    }

    private fun setProgressTextView(progress: Int) {
        val audio = this.currentAudio ?: return

        binding.textviewProgressStart.text = TimeHelper.getProgressString(0, progress)
        var duration = audio.audioDuration

        // For main audio the player's duration replaces the model value, and the seek bar maximum
        // is reset on every progress tick.
        if (audio.isMain) {
            duration = AudioPlayer.shared.duration
            binding.seekbar.setMax(duration)
        }

        binding.textviewProgressEnd.text = TimeHelper.getProgressString(progress, duration)

        // The end label shows remaining time with a minus sign, which is dropped once progress
        // reaches the duration.
        if (duration - progress > 0) {
            binding.textviewProgressEnd.text = "-" + binding.textviewProgressEnd.text
        }
    }

    private fun updatePlayButton(audio: BaseAudio) {
        // While this audio is still preparing, a progress spinner takes the play button's place.
        val isPreparing = AudioPlayer.shared.isPreparingAudio(audio)

        if (isPreparing) {
            showDownloadAnimation()
        } else {
            hideDownloadAnimation()

            if (AudioPlayer.shared.isPlaying) {
                binding.buttonPlay.setImageResource(R.drawable.ic_pause_player)
            } else {
                binding.buttonPlay.setImageResource(R.drawable.ic_play_player)
            }
        }
    }

    private fun showDownloadAnimation() {
        binding.progressbar.visibility = View.VISIBLE
        binding.buttonPlay.visibility = View.INVISIBLE
    }

    private fun hideDownloadAnimation() {
        binding.progressbar.visibility = View.INVISIBLE
        binding.buttonPlay.visibility = View.VISIBLE
    }

    private fun didVote(voteUp: Boolean) {
        val voc = this.currentAudio as? Voc ?: return

        // Vocs without a parent client are voted under the fixed "open-feed-de" slug.
        val clientSlug = voc.parentClient?.slug ?: "open-feed-de"

        if (voteUp) {
            viewModel.upVoteVoc(voc, clientSlug)
        } else {
            viewModel.downVoteVoc(voc, clientSlug)
        }

        // Updates the local model right away so the like button shows the vote without waiting for
        // a server reply.
        voc.voteUp(voteUp)
        updateLikeButton()
    }

    private fun showVoteView() {
        this.currentAudio ?: return

        // The callback is a static slot on VoteActivity; each opening replaces it with one bound
        // to this activity.
        VoteActivity.onVoted = { voteUp: Boolean -> didVote(voteUp) }
        val intent = Intent(this, VoteActivity::class.java)
        val audio = this.currentAudio
        if (audio is Voc) {
            if (audio.isNotOpenFeed) {
                // Vocs with isNotOpenFeed must carry a parentClient here, since !! throws
                // otherwise.
                intent.putExtra(AldevelKeys.EXTRA_CLIENT, audio.parentClient!!.encode())
            }
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Notifications from other observables or with other arguments are ignored.
        if (o is PlaylistManager && arg == PlaylistManager.PLAY_LIST_CHANGES) {
            updateViews()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonPrev -> {
                playlistManager.playPrevious()
            }
            // The playlist manager handles the tap, and the new play state comes back through
            // update().
            R.id.buttonPlay -> {
                this.currentAudio?.let {
                    playlistManager.playAudio(it)
                }
            }
            R.id.buttonNext -> {
                playlistManager.playNext()
            }
            R.id.buttonReplies -> {
                goToReplies()
            }
            R.id.buttonSpeed -> {
                incSpeed()
            }
            R.id.buttonLike -> {
                showVoteView()
            }
            R.id.buttonClose -> {
                finish()
            }
            R.id.buttonShare -> {
                val voc = this.currentAudio as? Voc ?: return
                FirebaseDynamicLinksUtils.shareVocLink(this, voc)
            }
            R.id.buttonMore -> {
                val voc = this.currentAudio as? Voc ?: return
                // The dialog helper is resolved from Koin on each tap rather than held in a field.
                val moreDialogHelper: MoreDialogHelper = getKoin().get()
                moreDialogHelper.showMoreDialog(this, viewModel, voc)
            }
            R.id.buttonBackTen -> {
                AudioPlayer.shared.backwardTenSeconds()
            }
            R.id.buttonNextThirty -> {
                AudioPlayer.shared.forwardThirtySeconds()
            }
            R.id.imagePhoto -> {
                val voc = this.currentAudio as? Voc ?: return
                val slug = voc.userClientSlug ?: return
                // Builds a minimal Client from the voc's slug and theme color, which must be
                // non-null, marks it as followed and passes the reload flag in the bundle.
                val client = Client(slug, voc.userClientThemeColor!!)
                client.following = true
                val bundle = Bundle()
                bundle.putBoolean("EXTRA_RELOAD_CLIENT", true)
                ActivityHelper.openClient(this, client, bundle)
            }
        }
    }

    /**
     * Public entry point that forwards a download tap to the helper.
     */
    fun onDownloadBtnClicked() {
        downloadAudiosHelper.onDownloadBtnClicked()
    }
}
