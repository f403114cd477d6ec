/*
 * Shows the current playlist audio in a bottom sheet that holds a full player and a mini player,
 * and keeps both views in step with the shared PlaylistManager and AudioPlayer. Playlist changes
 * arrive through the java.util.Observer callback, and player-prepared events arrive through
 * LiveData. Both lead to updateViews, which re-reads the playlist's current audio, refreshes the
 * play, next, previous and like buttons, and runs the full refresh in onVocChanged only when the
 * audio id differs from the one last shown. The playlist observer is added in onResume and removed
 * in onStop, and the sheet callback is added in onResume and removed in onPause. Every button
 * click goes through one id-based onClick, and vote results come back through a static callback on
 * VoteActivity.
 */
package com.aldevel.android.ui.main.player

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.databinding.FragmentBottomSheetPlayerBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.MoreDialogHelper
import com.aldevel.android.helper.TimeHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.show
import com.aldevel.android.helper.toggleVisibility
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.DownloadAudiosHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.course.CoursesUtils
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import com.aldevel.android.ui.main.vote.VoteActivity

import java.util.Observable
import java.util.Observer

import jp.wasabeef.blurry.Blurry

import org.koin.android.ext.android.getKoin

class PlayerFragment : Fragment(), View.OnClickListener, Observer {

    private lateinit var binding: FragmentBottomSheetPlayerBinding
    /**
     * Taken from the host when it is a VocSingleActivity so both share one view model; otherwise
     * resolved from Koin. It is needed by voting and the more dialog.
     */
    private lateinit var viewModel: BaseVocDetailViewModel
    private lateinit var downloadAudiosHelper: DownloadAudiosHelper

    /**
     * Last audio shown by updateViews. It stays null until the first updateViews, and its audioId
     * is compared against the playlist's to detect a switch.
     */
    private var currentAudio: BaseAudio? = null
    private val playlistManager = PlaylistManager.shared

    /**
     * The starting value only matters until setSpeed copies AudioPlayer.currentSpeed on the first
     * audio change; after that incSpeed steps it.
     */
    private var mediaSpeed = 1.25f

    /**
     * Reset and then set true inside showVoteView just before VoteActivity starts, so it stays
     * false when there is no current audio.
     */
    var voteViewOpened: Boolean = false

    companion object {
        val TAG: String = PlayerFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any vote or more-dialog click, because viewModel is lateinit.
        viewModel = (activity as? VocSingleActivity)?.viewModel ?: getKoin().get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetPlayerBinding.inflate(inflater, container, false)
        // initUi reads views through binding, so it must come after the inflate above.
        initUi()

        return binding.root
    }

    private fun initUi() {
        // Only the artwork is set here; currentAudio stays null until updateViews runs, so the
        // texts and buttons fill in on the first playlist or prepared event.
        playlistManager.getCurrentAudio()?.let { setImage(it) }

        // Each seek bar update pulls the real position from AudioPlayer instead of trusting the
        // bar's own value.
        binding.viewPlayer.seekbar.seekBarUpdatesLiveData().observe(viewLifecycleOwner, {
            updateSeekBar()
        })

        // onResume and onStop use this lateinit helper, so they depend on onCreateView having run
        // first.
        downloadAudiosHelper = DownloadAudiosHelper(requireContext(), binding.viewPlayer.buttonDownload, binding.viewPlayer.textviewDownloadProgress)

        binding.viewPlayer.buttonPrev.setOnClickListener(this)
        binding.viewPlayer.buttonPlay.setOnClickListener(this)
        binding.viewPlayer.buttonNext.setOnClickListener(this)
        binding.viewPlayer.buttonReplies.setOnClickListener(this)
        binding.viewPlayer.buttonSpeed.setOnClickListener(this)
        binding.viewPlayer.buttonLike.setOnClickListener(this)
        binding.viewPlayer.buttonClose.setOnClickListener(this)
        binding.viewPlayer.buttonShare.setOnClickListener(this)
        binding.viewPlayer.buttonMore.setOnClickListener(this)
        binding.viewPlayer.buttonBackTen.setOnClickListener(this)
        binding.viewPlayer.buttonNextThirty.setOnClickListener(this)
        binding.viewPlayer.imagePhoto.setOnClickListener(this)
        binding.viewPlayer.buttonDownload.setOnClickListener(this)
        binding.viewPlayer.textTitle.setOnClickListener(this)

        binding.viewMiniPlayer.btnMiniPlayerPlay.setOnClickListener(this)
        binding.viewMiniPlayer.btnMiniPlayerBack10.setOnClickListener(this)
        binding.viewMiniPlayer.root.setOnClickListener(this)

        // The loading state is the inverse of prepared, so the spinner replaces the play button
        // until the player reports it is ready.
        AudioPlayer.shared.onPlayerPreparedLiveDate.observe(viewLifecycleOwner, { isPrepared ->
            updateViews(!isPrepared)
        })
    }

    private fun hideSpeedButton(hide: Boolean) {
        binding.viewPlayer.buttonSpeed.toggleVisibility(!hide)
    }

    /**
     * Null when the host activity has no sliding panel, and every caller uses a safe call, so
     * panel actions become no-ops there.
     */
    fun getSlidingPanel(): BottomSheetBehavior<*>? {
        return (activity as? HasSlidingPanel)?.slidingPanel
    }

    override fun onResume() {
        super.onResume()

        // java.util.Observable.addObserver ignores an observer that is already registered, so
        // calling this on every resume does not cause double updates.
        setupPlaylist()
        currentAudio?.let {
            downloadAudiosHelper.onResume(it)
            // On the first resume currentAudio is still null, so nothing is refreshed here.
            updateViews(AudioPlayer.shared.isPreparingAudio(it))
        }

        // Added here and removed in onPause, so slide and state events are only handled while the
        // fragment is resumed.
        getSlidingPanel()?.addBottomSheetCallback(slidingPanelListener)
    }

    override fun onPause() {
        super.onPause()

        getSlidingPanel()?.removeBottomSheetCallback(slidingPanelListener)
    }

    override fun onStop() {
        super.onStop()

        downloadAudiosHelper.onStop()
        // The observer is removed in onStop, not onPause, so playlist changes still update the
        // views while the fragment is paused but visible.
        playlistManager.deleteObserver(this)
    }

    /**
     * Makes the status bar transparent and pushes the toolbar down by the top inset. It then
     * consumes the insets so child views do not pad for them a second time.
     */
    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(requireActivity())

        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPlayer.layoutPlayer) { _, insets ->
            ActivityHelper.setMarginTop(binding.viewPlayer.toolbar, insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
    }

    private fun setupPlaylist() {
        playlistManager.addObserver(this)
    }

    /**
     * Light updates (play state, next and previous, like) run on every call. The heavier
     * onVocChanged runs only on a real switch. If the playlist has no current audio, currentAudio
     * becomes null and the views keep their last content.
     */
    private fun updateViews(preparingCurrentAudio: Boolean) {
        val oldAudio = currentAudio
        currentAudio = playlistManager.getCurrentAudio()

        currentAudio?.let { currentAudio ->
            updatePlayButton(preparingCurrentAudio)
            updateNextAndPreviousButtons()
            updateLikeButton()

            // Compared by audioId, so a new object for the same audio does not reset the title,
            // image or speed.
            if (oldAudio == null || oldAudio.audioId != currentAudio.audioId) {
                onVocChanged(currentAudio)
            }
        }
    }

    private fun onVocChanged(audio: BaseAudio) {
        setSpeed()
        setImage(audio)

        if (audio is Voc) {
            // For a main audio without its own nickname, the parent client's name is shown.
            // Otherwise userNickname is used as is, even when it is null.
            val nickname = if (audio.userNickname == null && audio.isMain) audio.parentClient?.name else audio.userNickname
            binding.viewPlayer.textviewNickname.text = nickname
            binding.viewPlayer.textviewNickname.show()
        } else if (audio is CourseLesson) {
            binding.viewPlayer.textviewNickname.hide(View.GONE)
        }

        // Main audios get an intro title: the mentor variant names the parent client, and any
        // other client type gets the generic course intro. Non-main audios use their own title.
        val title = audio.let {
            val introTitle = if (it.isMain) {
                val vocOrCourse = it as Voc
                if (vocOrCourse.clientType == TargetClientType.MENTOR) {
                    getString(R.string.player_mentor_intro_title, vocOrCourse.parentClient?.name)
                } else {
                    getString(R.string.player_course_intro_title)
                }
            } else {
                it.title
            }
            introTitle
        }
        binding.viewPlayer.textTitle.text = title
        binding.viewMiniPlayer.tvMiniPlayerTitle.text = title
        // This is the duration from the model. For main audios setProgressTextView replaces the
        // max with AudioPlayer's duration.
        binding.viewPlayer.seekbar.max = audio.audioDuration
        updateSeekBar()

        // Only exactly 1 takes the singular string, so 0 reads as "0" plus the plural title.
        binding.viewPlayer.buttonReplies.text = if (audio.repliesCount == 1) {
            "${audio.repliesCount} ${getString(R.string.reply_title)}"
        } else {
            "${audio.repliesCount} ${getString(R.string.replies_title)}"
        }
        if (audio.isMain || (audio is CourseLesson)) {
            // INVISIBLE keeps the options row's space, so the layout does not shift between audio
            // types.
            binding.viewPlayer.layoutOptions.visibility = View.INVISIBLE
        } else {
            binding.viewPlayer.layoutOptions.visibility = View.VISIBLE
        }
        updateNextAndPreviousButtons()

        // Everything below applies to Voc only. Course lessons skip the like, replies, share and
        // download updates.
        if (audio !is Voc) return

        updateLikeButton()

        // Replies stay enabled for top-level audios, and for child audios only when they are not
        // secret.
        enableButton(binding.viewPlayer.buttonReplies, audio.parentID == null || !audio.secret)
        // Sharing is disabled for secret audios and for audios whose client type is COURSE.
        enableButton(binding.viewPlayer.buttonShare, !audio.secret && audio.clientType != TargetClientType.COURSE)

        downloadAudiosHelper.onResume(audio)
    }

    private fun updateNextAndPreviousButtons() {
        enableButton(binding.viewPlayer.buttonPrev, playlistManager.isPreviousAvailable)
        enableButton(binding.viewPlayer.buttonNext, playlistManager.isNextAvailable)
    }

    private fun setSpeed() {
        mediaSpeed = AudioPlayer.shared.currentSpeed
        setSpeedBtnText()
    }

    /**
     * Cycles in 0.25 steps: 1.25 → 1.5 → 1.75 → 2.0, then 2.25 exceeds 2 and wraps to 1.0. Quarter
     * steps are exact in float, so the comparison never drifts.
     */
    private fun incSpeed() {
        mediaSpeed += 0.25f
        if (mediaSpeed > 2) {
            mediaSpeed = 1.0f
        }

        setSpeedBtnText()

        AudioPlayer.shared.setSpeed(mediaSpeed)
    }

    private fun setSpeedBtnText() {
        // For example "1.25x". The span covers only the final "x", drawing it at 85% size.
        val speedStr = "${mediaSpeed}x"
        val str = SpannableString(speedStr)

        // Relative size
        str.setSpan(RelativeSizeSpan(0.85f), speedStr.length - 1, speedStr.length, 256)

        binding.viewPlayer.buttonSpeed.text = str
    }

    /**
     * Picks one image URL. A Voc that is main, or whose user client slug equals its parent
     * client's slug, gets the parent client icon. Otherwise it gets the user client logo when
     * !isNotOpenFeed and that logo exists. Lessons get their course's medium overview image.
     * Anything else falls back to the placeholder.
     */
    private fun setImage(audio: BaseAudio) {
        val imageUrl = when (audio) {
            is Voc -> {
                val userClientSlug = audio.userClientSlug
                val parentClient = audio.parentClient
                if (audio.isMain || userClientSlug == parentClient?.slug) {
                    audio.parentClient?.mediumIconURL
                } else if (!audio.isNotOpenFeed && audio.userClientLogoMedium != null) {
                    audio.userClientLogoMedium
                } else {
                    null
                }
            }

            is CourseLesson -> {
                audio.course?.overviewImageUrls?.medium
            }

            else -> null
        }

        if (audio is Voc) {
            // The mentor name overlay shows only for MENTOR client type and is always hidden for
            // lessons.
            binding.viewPlayer.viewMentorNameOverly.toggleVisibility(audio.clientType == TargetClientType.MENTOR)
        } else if (audio is CourseLesson) {
            binding.viewPlayer.viewMentorNameOverly.hide()
        }

        when {
            imageUrl != null -> {
                // The same URL feeds both the blurred background and the sharp profile image in
                // the full and mini players.
                setBackgroundImage(imageUrl)
                setProfileImage(imageUrl)
            }
            else -> {
                val placeholderImage = ContextCompat.getDrawable(requireContext(), R.drawable.illustration_placeholder_user)
                binding.viewPlayer.imagePhoto.setImageDrawable(placeholderImage)
                binding.viewMiniPlayer.ivMiniPlayerImage.setImageDrawable(placeholderImage)
            }
        }
    }

    private fun setProfileImage(profileUrl: String?) {
        // A custom target lets one load fill both the full and mini player image views. A failed
        // load falls through to the nested placeholder request.
        Glide.with(this)
                .load(profileUrl)
                .error(Glide.with(this).load(R.drawable.illustration_placeholder_user))
                .placeholder(R.drawable.illustration_placeholder_user)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.viewPlayer.imagePhoto.setImageDrawable(resource)
                        binding.viewMiniPlayer.ivMiniPlayerImage.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // this is called when imageView is cleared on lifecycle call or for
                        // some other reason.
                        // if you are referencing the bitmap somewhere else too other than this imageView
                        // clear it here as you can no longer have the bitmap
                        binding.viewPlayer.imagePhoto.setImageDrawable(placeholder)
                        binding.viewMiniPlayer.ivMiniPlayerImage.setImageDrawable(placeholder)
                    }
                })
    }

    private fun setBackgroundImage(profileUrl: String?) {
        // Loaded as a Bitmap because Blurry needs a bitmap source. Cleared or failed loads set the
        // default player drawable as the view's background resource.
        Glide.with(this)
                .asBitmap()
                .load(profileUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.viewPlayer.ivBackground.setBackgroundResource(R.drawable.image_player)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.viewPlayer.ivBackground.setBackgroundResource(R.drawable.image_player)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        // The sharp bitmap is shown first, then Blurry draws a blurred, darkened
                        // copy into the same view.
                        binding.viewPlayer.ivBackground.setImageBitmap(resource)
                        blurBackground(resource)
                    }
                })
    }

    private fun blurBackground(resource: Bitmap) {
        Blurry.with(requireContext())
                .radius(10)
                .color(Color.argb(98, 0, 0, 0))
                .sampling(15)
                .from(resource)
                .into(binding.viewPlayer.ivBackground)
    }

    /**
     * Disabled buttons are drawn at half opacity as well as made non-clickable.
     */
    private fun enableButton(button: View, enabled: Boolean) {
        button.isEnabled = enabled
        if (enabled) {
            button.alpha = 1f
        } else {
            button.alpha = 0.5f
        }
    }

    /**
     * Only a Voc can be voted on. After any vote the button is disabled, so a second vote cannot
     * start from here. The icon shows one of three states: not voted, voted up or voted down.
     */
    private fun updateLikeButton() {
        ((currentAudio as? Voc)
                ?: return).let { vocOrCourse ->
            binding.viewPlayer.buttonLike.isEnabled = !vocOrCourse.didVote

            if (!vocOrCourse.didVote) {
                binding.viewPlayer.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_player, 0, 0)
            } else if (vocOrCourse.didVoteUp) {
                binding.viewPlayer.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_up_player, 0, 0)
            } else {
                binding.viewPlayer.buttonLike.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voted_down, 0, 0)
            }

            binding.viewPlayer.buttonLike.text = getString(R.string.number_likes, vocOrCourse.score)
        }
    }

    private fun goToReplies() {
        (currentAudio as Voc?)?.let {
            ActivityHelper.openVoc(requireActivity(), it, null, null)
        }
    }

    /**
     * isHideable is true only while the sheet is already hidden, so a drag from any other state
     * cannot hide it.
     */
    private val slidingPanelListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val activity = activity

            getSlidingPanel()?.isHideable = newState == BottomSheetBehavior.STATE_HIDDEN
            // In the collapsed state only the mini player is visible, so the speed button is
            // hidden.
            hideSpeedButton(newState == BottomSheetBehavior.STATE_COLLAPSED)

            (activity as? HasSlidingPanel)?.onStateChanged(newState)

            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                AnalyticsLoggerUtils.getInstance().logAudioPlayerScreen()
            }
        }

        // progress is five times the offset. For example, offset 0.1 gives mini alpha 0.5 and full
        // alpha 0.5, and from offset 0.2 on the mini player is transparent and the full player
        // opaque. Negative offsets clamp to mini 1 and full 0.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The callback can still fire after the fragment detaches. The early return keeps it
            // from touching views then.
            if (activity == null) return

            val progress = slideOffset * 5

            binding.viewMiniPlayer.root.alpha = MathUtils.clamp(1 - progress, 0f, 1f)
            // The mini player stays laid out until offset 0.8, long after its alpha has reached
            // zero. The full player becomes visible from offset 0.02.
            binding.viewMiniPlayer.root.toggleVisibility(slideOffset <= 0.8f, true)

            binding.viewPlayer.root.alpha = MathUtils.clamp(progress, 0f, 1f)
            binding.viewPlayer.root.toggleVisibility(slideOffset >= 0.02)

            (activity as? HasSlidingPanel)?.onSlide(bottomSheet, slideOffset)
        }
    }

    private fun updateSeekBar() {

        // The position always comes from AudioPlayer, so the bar and the labels cannot disagree.
        val audioProgress = AudioPlayer.shared.progress

        binding.viewPlayer.seekbar.progress = audioProgress
        setProgressTextView(audioProgress)
    }

    private fun setProgressTextView(progress: Int) {
        currentAudio?.let {
            // The start label shows the elapsed position. The end label shows
            // getProgressString(progress, total), with a leading minus while time remains; for
            // example, total 120 and progress 30 gives "-" plus that string, and at the end no
            // minus is added.
            binding.viewPlayer.textviewProgressStart.text = TimeHelper.getProgressString(0, progress)

            var totalDuration = it.audioDuration

            if (it.isMain) {
                // For main audios the player's duration replaces the model's value, and the seek
                // bar max is corrected to match on every tick.
                totalDuration = AudioPlayer.shared.duration
                binding.viewPlayer.seekbar.max = totalDuration
            }

            binding.viewPlayer.textviewProgressEnd.text = TimeHelper.getProgressString(progress, totalDuration)

            if (totalDuration - progress > 0) {
                binding.viewPlayer.textviewProgressEnd.text = "-${binding.viewPlayer.textviewProgressEnd.text}"
            }
        }
    }

    private fun updatePlayButton(preparingCurrentAudio: Boolean) {
        // The spinner takes the play button's place in both players. The icon below still tracks
        // isPlaying for when the spinner goes away.
        showLoadingAnimation(preparingCurrentAudio)

        if (AudioPlayer.shared.isPlaying) {
            binding.viewPlayer.buttonPlay.setImageResource(R.drawable.ic_pause_player)
            binding.viewMiniPlayer.btnMiniPlayerPlay.setImageResource(R.drawable.ic_mini_player_pause)
        } else {
            binding.viewPlayer.buttonPlay.setImageResource(R.drawable.ic_play_player)
            binding.viewMiniPlayer.btnMiniPlayerPlay.setImageResource(R.drawable.ic_min_player_play)
        }
    }

    private fun showLoadingAnimation(show: Boolean) {
        binding.viewPlayer.progressbar.toggleVisibility(show)
        binding.viewMiniPlayer.progressbar.toggleVisibility(show)

        // Overlaps Play and pause buttons
        binding.viewPlayer.buttonPlay.toggleVisibility(!show)
        binding.viewMiniPlayer.btnMiniPlayerPlay.toggleVisibility(!show)
    }

    /**
     * Without a parent client the vote is sent with the literal fallback slug. The local Voc is
     * then marked voted right away, and the like button is refreshed without waiting for the
     * server.
     */
    private fun didVote(up: Boolean) {
        ((currentAudio as Voc?) ?: return).let { vocOrCourse ->
            val client = vocOrCourse.parentClient
            val clientSlug = client?.slug ?: "open-feed-de"

            if (up) {
                viewModel.upVoteVoc(vocOrCourse, clientSlug)
            } else {
                viewModel.downVoteVoc(vocOrCourse, clientSlug)
            }

            vocOrCourse.voteUp(up)

            updateLikeButton()
        }
    }

    /**
     * The result comes back through the static VoteActivity.onVoted callback rather than an
     * activity result. It is set just before launch, so it always points at this fragment's
     * didVote.
     */
    private fun showVoteView() {
        voteViewOpened = false

        currentAudio?.let { currentAudio ->
            VoteActivity.onVoted = { up -> didVote(up) }

            val intent = Intent(requireContext(), VoteActivity::class.java)
            if (currentAudio is Voc && currentAudio.isNotOpenFeed) {
                // The client extra is added only for non-open-feed Voc audios. The !! requires
                // those to have a parent client.
                intent.putExtra(AldevelKeys.EXTRA_CLIENT, currentAudio.parentClient!!.encode())
            }

            voteViewOpened = true
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Lets the host activity trigger the download helper directly.
     */
    fun onDownloadBtnClicked() {
        downloadAudiosHelper.onDownloadBtnClicked()
    }

    override fun update(o: Observable?, arg: Any?) {
        // Only PlaylistManager notifications carrying PLAY_LIST_CHANGES refresh the views. Any
        // other argument is ignored.
        if (o is PlaylistManager) {
            if (arg == PlaylistManager.PLAY_LIST_CHANGES) {
                // currentAudio is still the previously shown audio at this point, so the playlist's
                // current audio is checked instead. updateViews replaces it afterwards.
                val preparingCurrentAudio = playlistManager.getCurrentAudio()?.let {
                    AudioPlayer.shared.isPreparingAudio(it)
                } ?: false

                updateViews(preparingCurrentAudio)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewMiniPlayer -> getSlidingPanel()?.state = BottomSheetBehavior.STATE_EXPANDED
            R.id.buttonPrev -> playlistManager.playPrevious()
            // Hands the shown audio to the playlist manager. Nothing happens before the first
            // audio is shown.
            R.id.buttonPlay, R.id.btn_mini_player_play -> currentAudio?.let { playlistManager.playAudio(it) }
            R.id.buttonNext -> playlistManager.playNext()
            R.id.buttonReplies -> goToReplies()
            R.id.buttonSpeed -> incSpeed()
            R.id.buttonLike -> showVoteView()
            R.id.buttonShare -> {
                val audio = currentAudio as? Voc ?: return
                FirebaseDynamicLinksUtils.shareVocLink(requireActivity(), audio)
            }
            R.id.buttonMore -> {
                // Does nothing unless there is a current audio and it is a Voc. MoreDialogHelper
                // is resolved from Koin on each click.
                val audio = (currentAudio ?: return) as? Voc ?: return
                val sheetHelper: MoreDialogHelper = getKoin().get()
                sheetHelper.showMoreDialog(activity as AppCompatActivity, viewModel, audio)
            }
            R.id.buttonBackTen,
            R.id.btn_mini_player_back_10 -> AudioPlayer.shared.backwardTenSeconds()
            R.id.buttonNextThirty -> AudioPlayer.shared.forwardThirtySeconds()
            R.id.imagePhoto -> {
                currentAudio?.let { audio ->
                    if (audio.isMain || audio is Voc) {
                        openVocClientDetailView(audio as Voc)
                    } else if (audio is CourseLesson && audio.course != null) {
                        CoursesUtils.openCourseDetailActivity(requireContext(), audio.course!!)
                    }
                }
            }
            R.id.textTitle -> {
                val currentAudio = currentAudio
                if (currentAudio != null) {
                    // The checks run in order: a lesson with a course first, then main audios,
                    // then a Voc. A Voc opens its detail only when it is not secret or is
                    // top-level.
                    when {
                        currentAudio is CourseLesson && currentAudio.course != null -> {
                            CoursesUtils.openCourseDetailActivity(requireContext(), currentAudio.course!!)
                        }
                        currentAudio.isMain -> {
                            openVocClientDetailView(currentAudio as Voc)
                        }
                        currentAudio is Voc -> {
                            if (!currentAudio.secret || currentAudio.parentID == null) {
                                openVocDetailView(currentAudio)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openVocDetailView(audio: Voc) {
        activity?.let { activity ->
            ActivityHelper.openVoc(activity, audio, null, null)
        }
    }

    /**
     * Only MENTOR and COURSE client types lead anywhere. Other types ignore the tap.
     */
    private fun openVocClientDetailView(voc: Voc) {
        when (voc.clientType) {
            TargetClientType.MENTOR -> {
                openMentorDetailView(voc)
            }
            TargetClientType.COURSE -> {
                getCourseFromVoc(voc)?.let {
                    CoursesUtils.openCourseDetailActivity(requireContext(), it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds a minimal Course from the parent client's slug and theme color, or null when there is
     * no parent client.
     */
    private fun getCourseFromVoc(voc: Voc): Course? {
        val parentClient = voc.parentClient
        return parentClient?.let {
            Course(parentClient.slug, parentClient.themeColor)
        }
    }

    private fun openMentorDetailView(voc: Voc) {
        // Prefers the parent client and marks that same object as followed. Otherwise it builds a
        // Client from the user client slug and theme color, where the !! requires the color
        // whenever the slug exists. With neither, it only logs.
        val mentor = when {
            voc.parentClient != null -> voc.parentClient.also { it!!.following = true }
            voc.userClientSlug != null -> voc.userClientSlug!!.let { slug ->
                voc.userClientThemeColor!!.let { color ->
                    Client(slug, color).apply { following = true }
                }
            }
            else -> null.also {
                Log.d(TAG, "No mentor for this vocId> ${voc.vocID} vocTitle> ${voc.titleString}.")
            }
        }

        if (mentor != null) {
            requireActivity().let {
                // Opens the client screen with the reload flag set and tab index 0 selected.
                ActivityHelper.openClient(it, mentor, bundleOf(
                        "EXTRA_RELOAD_CLIENT" to true,
                        "EXTRA_CLIENT_TAB_TO_OPEN" to 0
                ))
            }
        }
    }
}
