/*
 * Shows one voc with its replies, play, download, share and ask controls, and a status text for
 * secret vocs. It first fills `viewModel.voc` and `viewModel.clientSlug` from the launching
 * intent, then builds the views from that partial voc. `onResume` calls `loadData` when
 * `viewModel.shouldReload` or the persisted reload cache asks for it. Online data comes back
 * through `vocDetailResult`; offline data comes from `LocalVocsManager`. Both paths end in
 * `updateViewAfterClientVocLoaded` or `setVoc`, which rerun the setup steps. State is shared with
 * the view model and with the singletons `VocCreationManager.shared`, `PlaylistManager.shared` and
 * `PersistDataHelper.shared`, and every listener registered here is removed in `onDestroy`.
 */
package com.aldevel.android.ui.main.voc.single

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.util.Linkify
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.databinding.ActivityVocSingleBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.MoreDialogHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.toggleVisibility
import com.aldevel.android.manager.DownloadAudiosHelper
import com.aldevel.android.manager.LocalVocsManager
import com.aldevel.android.manager.PlayListHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Client
import com.aldevel.android.model.PaymentInfo
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.VocVoted
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Observable
import java.util.Observer

/**
 * Screen for a single voc. It handles its own button clicks, watches `PlaylistManager` as a
 * `java.util.Observer`, and forwards `VocVoted` votes to the view model.
 */
class VocSingleActivity : BaseMiniPlayerActivity(), View.OnClickListener, Observer,
    VocVoted {

    companion object {
        val TAG: String = VocSingleActivity::class.java.simpleName
        /**
         * Static, so it is shared by every open instance. `onDestroy` sets it to null, and
         * `onNewIntent` passes it on when it opens another voc.
         */
        var onDeletedVoc: (() -> Unit)? = null
        /**
         * Local broadcast action. Each instance registers for it in `initUi`, so one broadcast
         * closes all open instances.
         */
        const val FINISH_FEED_DETAILS = "FINISH_FEED_DETAILS"
    }

    private lateinit var binding: ActivityVocSingleBinding

    private lateinit var vocSingleHeader: VocSingleHeader

    private lateinit var adapter: VocRepliesAdapter

    val viewModel: VocDetailViewModel by viewModel()

    private lateinit var downloadAudiosHelper: DownloadAudiosHelper

    /**
     * `setupToolbar` runs once from `initUi` and again after every load. This flag keeps the app
     * bar from collecting one offset listener per load.
     */
    private var offsetListenerAdded = false

    /**
     * Kept as a field so `onDestroy` can compare it by identity. Publishing only sets the flag;
     * the reload itself happens on the next `onResume`.
     */
    private val onPublishedCallback: () -> Unit = {
        viewModel.shouldReload = true
    }

    /**
     * For the voc shown here the playlist is empty. For any other ID it is the replies that have
     * audio, in list order, and auto-play of the next item stays off.
     */
    private val playListHelper = PlayListHelper(object : PlayListHelper.PlayListListener {
        override fun getPlayList(vocId: Int): List<BaseAudio> {
            return if (vocId == viewModel.voc.vocID) {
                ArrayList()
            } else {
                vocAudioReplies
            }
        }

        override fun isAutoPlayNextEnabled(): Boolean {
            return false
        }
    })

    private val finishBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * The intent must be read before `initUi`, because every setup step reads `viewModel.voc` and
     * `clientSlug`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVocSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateViewDataFromIntent()
        initUi()
        observeData()
        // A voc built from an ID alone may have no slug yet; in that case an empty string is
        // logged.
        AnalyticsLoggerUtils.getInstance().logVocDetailScreen(viewModel.voc.slug ?: "")
    }

    private fun initUi() {
        setupSwipeRefresh()
        setupRepliesRecyclerView()
        bindPlayerBottomSheet(binding.root, binding.srlVocsingle, binding.btnVocsingleAsk)
        binding.btnVocsingleAsk.setOnClickListener(this)
        binding.btnVocsingleShare.setOnClickListener(this)
        // Paired with `unregisterReceiver` in `onDestroy`.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishBroadcastReceiver, IntentFilter(FINISH_FEED_DETAILS))
        downloadAudiosHelper = DownloadAudiosHelper(
            this,
            binding.btnVocsingleDownload,
            binding.tvVocsingleDownloadprogress
        )
        setupToolbar()
        setupVocSingleHeader()
        setupViews()
        setupColors()
        // Makes the first `onResume` call `loadData`, even though no reload is cached.
        viewModel.shouldReload = true
    }

    private fun setupRepliesRecyclerView() {
        // The adapter gets a copy of the replies. Later changes reach it only through
        // `adapter.update` in `setVoc`.
        adapter = VocRepliesAdapter(this, getReplies(), viewModel.voc.parentClient)
        // Deleting a reply from the list only sets the flag; the screen reloads on the next
        // `onResume`.
        adapter.onDeletedVoc = { viewModel.shouldReload = true }
        binding.rvVocsingleReplies.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        binding.srlVocsingle.setOnRefreshListener { loadData() }
        // A true result tells SwipeRefreshLayout that the content can still scroll up, so a pull
        // scrolls instead of refreshing. Refresh is blocked while the child or the reply list can
        // scroll up, or while the app bar is not fully expanded. For example, an app bar offset of
        // -120 leaves `prevOffset` nonzero, so the result is true.
        binding.srlVocsingle.setOnChildScrollUpCallback { parent, child ->
            if (child != null) {
                child.canScrollVertically(-1) || binding.rvVocsingleReplies.canScrollVertically(-1) || viewModel.prevOffset != 0
            } else {
                false
            }
        }
    }

    /**
     * Sources are applied in order, and each later one overrides the earlier: the deep-link path,
     * the encoded `EXTRA_VOC`, then the bare `EXTRA_VOC_ID`. The bare ID is used only when neither
     * of the first two set a voc.
     */
    private fun updateViewDataFromIntent() {
        intent.data?.pathSegments?.let {
            // The second path segment is read as the ID; for a path `/a/57` the ID is 57. A path
            // with fewer than two segments, or a segment that is not a number, throws here.
            val vocID = it[1].toInt()
            viewModel.voc = Voc(vocID)
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_VOC)) {
            viewModel.voc = Voc.decode(intent.getStringExtra(AldevelKeys.EXTRA_VOC))
        }
        if (intent.hasExtra(AldevelKeys.EXTRA_SHOULDSCROLLTOVOC)) {
            viewModel.shouldScrollToVoc =
                Voc.decode(intent.getStringExtra(AldevelKeys.EXTRA_SHOULDSCROLLTOVOC))
        }
        var vocID = 0
        if (intent.hasExtra(AldevelKeys.EXTRA_VOC_ID)) {
            // The extra must be a non-null string of digits, otherwise `!!` or `toInt` throws.
            vocID = intent.getStringExtra(AldevelKeys.EXTRA_VOC_ID)!!.toInt()
        }
        if (intent.hasExtra("EXTRA_CLIENT_SLUG")) {
            viewModel.clientSlug = intent.getStringExtra("EXTRA_CLIENT_SLUG")!!
        }
        if (!viewModel.isVocInitialized) {
            viewModel.voc = Voc()
            viewModel.voc.vocID = vocID
            if (viewModel.voc.parentClient != null) {
                viewModel.clientSlug = (viewModel.voc.parentClient as Client).slug
            }
        }

        // Chooses the slug: the parent client's slug when there is one, otherwise the open-feed
        // slug, and in that case the voc's client type is also set to `OPEN_FEED`.
        if (!viewModel.isClientSlugInitialized) {
            if (viewModel.voc.parentClient != null) {
                viewModel.clientSlug = (viewModel.voc.parentClient as Client).slug
            } else {
                viewModel.clientSlug = "open-feed-de"
                viewModel.voc.clientType = TargetClientType.OPEN_FEED
            }
        }
    }

    /**
     * While the mini-player sheet is in any state but hidden, the list's bottom padding equals the
     * sheet's peek height so the last reply stays visible. When the sheet is hidden the padding
     * goes back to the default dimension. Nothing happens while there is no sliding panel.
     */
    private fun applyPlayerBottomPadding() {
        val slidingPanel = this.slidingPanel
        val recyclerview = binding.rvVocsingleReplies
        slidingPanel?.let {
            val defaultMarginBottom =
                UiUtils.getDimen(
                    recyclerview.context,
                    R.dimen.padding_bottom_voc_detail_replies_rv
                )
            val defaultLayoutState = BottomSheetBehavior.STATE_HIDDEN
            if (slidingPanel.state != defaultLayoutState) {
                recyclerview.setPaddingRelative(
                    recyclerview.paddingStart,
                    recyclerview.paddingTop,
                    recyclerview.paddingEnd,
                    it.peekHeight
                )
            } else {
                recyclerview.setPaddingRelative(
                    recyclerview.paddingStart,
                    recyclerview.paddingTop,
                    recyclerview.paddingEnd,
                    defaultMarginBottom
                )
            }
        }
    }

    /**
     * While loading, the player and content are hidden and the placeholder is shown with a
     * translucent status bar. When loading ends this is reversed, and an expanded player sheet is
     * collapsed.
     */
    private fun handleLoading(loading: Boolean) {
        if (loading) {
            hidePlayerView()
            window.statusBarColor =
                UiUtils.getColor(this, R.color.solitude_alpha_60)
            UiUtils.showViews(binding.itemLoadingVocDetail.root)
            UiUtils.hideViews(
                binding.btnVocsingleAsk,
                binding.ablVocsingle,
                binding.nsvVocsingleContent,
                binding.btnVocsinglePlay
            )
        } else {
            showPlayerView()
            if (slidingPanel?.state == BottomSheetBehavior.STATE_EXPANDED) {
                slidingPanel?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // A voc opened by its link has no client until it is loaded; setupColors colors it then.
            viewModel.voc.parentClient?.let { window.statusBarColor = Color.parseColor(it.themeColorString) }
            UiUtils.showViews(
                binding.btnVocsingleAsk,
                binding.ablVocsingle,
                binding.nsvVocsingleContent,
                binding.btnVocsinglePlay,
            )
            UiUtils.hideViews(binding.itemLoadingVocDetail.root)
        }
    }

    /**
     * Called by the base class, and also directly from `updateViewAfterClientVocLoaded` once the
     * voc is known.
     */
    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()
        applyPlayerBottomPadding()
    }

    /**
     * Runs on every return to the screen. It refreshes the shared creation state, installs the
     * publish callback, shows the earnings dialog at most once, reloads when a flag asks for it,
     * and subscribes to playlist changes.
     */
    override fun onResume() {
        super.onResume()
        updateSharedParentsData()
        VocCreationManager.shared.onPublished = onPublishedCallback
        // `onActivityResult` sets this flag, and it runs before `onResume`. The flag is cleared
        // before the dialog is shown, so the dialog appears once.
        if (viewModel.secret) {
            viewModel.secret = false
            ActivityHelper.showCongratulationDialog(
                this,
                getString(
                    R.string.congratulation
                ), getString(
                    R.string.you_have_just_earned,
                    viewModel.voc.paymentInfo?.clientEarnedFormatted
                ),
                getString(R.string.cool)
            )
        }
        if (shouldReloadVoc()) {
            loadData()
            viewModel.shouldReload = false
            // Reports the reload to the persisted cache, which `shouldReloadVoc` checks on later
            // resumes.
            PersistDataHelper.shared.cacheVocReloaded(viewModel.voc.vocID)
        }
        playListHelper.onResume(this)
        // `java.util.Observable` ignores an observer that is already added, so repeated resumes do
        // not duplicate it. The observer is removed only in `onDestroy`, so changes still arrive
        // while the screen is stopped.
        PlaylistManager.shared.addObserver(this)
    }

    /**
     * True when the in-memory flag is set, or when the persisted cache holds this ID, for example
     * one stored by `cacheReloadParentVocIfExist` after a reply was deleted on another screen.
     */
    private fun shouldReloadVoc(): Boolean {
        return viewModel.shouldReload || PersistDataHelper.shared
            .shouldReloadVoc(viewModel.voc.vocID)
    }

    /**
     * Reacts only to `PLAY_LIST_CHANGES` from `PlaylistManager`, redrawing the rows and the play
     * button so their play state matches the playlist.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is PlaylistManager && arg == PlaylistManager.PLAY_LIST_CHANGES) {
            adapter.notifyDataSetChanged()
            binding.btnVocsinglePlay.updateButtonState()
        }
    }

    override fun onStop() {
        super.onStop()
        downloadAudiosHelper.onStop()
        playListHelper.onStop(this)
    }

    /**
     * The publish callback is cleared only if it is still this instance's. Another screen may have
     * installed its own callback in its `onResume`, and that one must stay.
     */
    override fun onDestroy() {
        super.onDestroy()
        VocSingleActivity.onDeletedVoc = null
        if (VocCreationManager.shared.onPublished === onPublishedCallback) {
            VocCreationManager.shared.onPublished = null
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadcastReceiver)
        PlaylistManager.shared.deleteObserver(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbVocsingle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0f
        // The listener's second parameter is the current vertical offset of the app bar. It is 0
        // when fully expanded and grows more negative as the bar collapses.
        if (!offsetListenerAdded) binding.ablVocsingle.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, prevOffset: Int) {
                // Repeated callbacks with the same offset are skipped, so visibility is recomputed
                // only on change.
                if (viewModel.prevOffset == prevOffset) return
                viewModel.prevOffset = prevOffset
                // Pull-to-refresh is allowed only at offset 0, which matches the check in
                // `setupSwipeRefresh`.
                enableSwipeRefresh(prevOffset == 0)
                val totalAppbar = binding.ablVocsingle.height
                val thresholdOffset = totalAppbar - binding.tbVocsingle.height
                // Fraction of the collapsible range still showing. For example, with an app bar of
                // 400 and a toolbar of 100 the threshold is 300. An offset of -270 gives 30/300 =
                // 0.1, below 0.15, so the play button hides. An offset of -150 gives 0.5, so the
                // button shows if the voc has audio.
                val percent =
                    (prevOffset + thresholdOffset).toFloat() / thresholdOffset
                if (percent < 0.15)
                    binding.btnVocsinglePlay.setVisibility(View.INVISIBLE)
                else if (!viewModel.voc.audioUrl.isNullOrEmpty()) {
                    binding.btnVocsinglePlay.setVisibility(View.VISIBLE)
                    binding.btnVocsinglePlay.setAudio(viewModel.voc)
                }
            }
        })
        offsetListenerAdded = true
        // The download row appears only for vocs with audio. `COURSE` vocs get an extra end
        // margin, and all others get none.
        if (!TextUtils.isEmpty(viewModel.voc.audioUrl)) {
            binding.rlVocsingleDownload.setVisibility(View.VISIBLE)
            if (viewModel.voc.clientType == TargetClientType.COURSE)
                updateDownloadIconMarginEnd(UiUtils.getDimen(this, R.dimen.margin_share_btn))
            else
                updateDownloadIconMarginEnd(0)
        } else {
            binding.rlVocsingleDownload.setVisibility(View.GONE)
        }
    }

    /**
     * The layout params are reassigned so the new margin is applied. The cast requires the row's
     * parent to be a `LinearLayout`.
     */
    private fun updateDownloadIconMarginEnd(margin: Int) {
        (binding.rlVocsingleDownload.layoutParams as LinearLayout.LayoutParams).let {
            it.marginEnd = margin
            binding.rlVocsingleDownload.layoutParams = it
        }
    }

    /**
     * Share is shown only for vocs that are public and not `COURSE`. The download helper is
     * refreshed with the current voc each time.
     */
    private fun setupToolbarButtons() {
        if (!viewModel.voc.secret && viewModel.voc.clientType != TargetClientType.COURSE) {
            binding.btnVocsingleShare.visibility = View.VISIBLE
        } else {
            binding.btnVocsingleShare.visibility = View.GONE
        }
        downloadAudiosHelper.onResume(viewModel.voc)
    }


    private fun setupViews() {
        // `!!` requires a stored user; without one this throws.
        val user = PersistDataHelper.shared.loadUser()!!
        vocSingleHeader.updateVocSingleHeader(viewModel.voc)
        updateReplies()
        setupPlayButton()
        viewModel.voc.parentClient?.let { parentClient ->
            val visibility = View.VISIBLE
            val gone = View.GONE
            // `&&` binds tighter than `||`. The button shows for any public voc, or for a secret
            // one when the user owns the client and the question is still active.
            binding.btnVocsingleAsk.visibility =
                if (!viewModel.voc.secret || user.isOwnerOf(parentClient.slug) && PaymentInfo.isQuestionStillActive(
                        viewModel.voc.paymentInfo?.paymentStatus
                    )
                )
                    visibility
                else gone
            // Public vocs only get the empty-list text. Secret vocs get one of six status texts,
            // chosen by the payment status (active, "answered", or anything else) and by whether
            // the user owns the client.
            if (!viewModel.voc.secret) {
                binding.tvVocsingleEmptyview.text =
                    getString(R.string.feed_detail_no_replies)
            } else {
                val paymentStatus = viewModel.voc.paymentInfo
                if (PaymentInfo.isQuestionStillActive(paymentStatus?.paymentStatus)) {
                    if (user.isOwnerOf(parentClient.slug)) {
                        val reminingHours = viewModel.voc.paymentInfo?.remaningToBlock
                        binding.tvVocsinglePrivate.text =
                            getBoldTextFromHtml(
                                getString(
                                    R.string.not_answered_yet,
                                    reminingHours,
                                    viewModel.voc.paymentInfo?.clientEarnedFormatted
                                )
                            )
                    } else {
                        val clientname = viewModel.voc.clientName
                        val reminingHours = viewModel.voc.paymentInfo?.remaningToBlock
                        binding.tvVocsinglePrivate.text =
                            getBoldTextFromHtml(
                                getString(
                                    R.string.waiting_reply,
                                    clientname,
                                    reminingHours
                                )
                            )
                    }
                } else {
                    // `equals` on a nullable String is false for null. So a missing status, like
                    // any status other than "answered", falls to the timed-out texts.
                    if (paymentStatus?.paymentStatus.equals("answered")) {
                        if (user.isOwnerOf(parentClient.slug)) {
                            val privateInfo = getBoldTextFromHtml(
                                getString(
                                    R.string.mentor_question_answered,
                                    viewModel.voc.paymentInfo?.clientEarnedFormatted
                                )
                            )
                            binding.tvVocsinglePrivate.text =
                                if (viewModel.voc.paymentInfo?.charged!!)
                                    privateInfo
                                else
                                    getBoldTextFromHtml(
                                        getString(
                                            R.string.mentor_question_answered_not_charged
                                        )
                                    )
                        } else {
                            val privateInfo =
                                getBoldTextFromHtml(getString(R.string.answer_received))
                            binding.tvVocsinglePrivate.text =
                                if (viewModel.voc.paymentInfo?.charged!!)
                                    privateInfo
                                else
                                    getBoldTextFromHtml(
                                        getString(
                                            R.string.answer_received_not_charged,
                                            viewModel.voc.clientName
                                        )
                                    )
                            // Turns email addresses in the text the non-owner sees into tappable
                            // links.
                            Linkify.addLinks(binding.tvVocsinglePrivate, Linkify.EMAIL_ADDRESSES)
                        }
                    } else {
                        if (user.isOwnerOf(parentClient.slug)) {
                            binding.tvVocsinglePrivate.text =
                                getBoldTextFromHtml(getString(R.string.mentor_question_timed_out))
                        } else {
                            binding.tvVocsinglePrivate.text =
                                getBoldTextFromHtml(
                                    getString(
                                        R.string.question_timed_out,
                                        viewModel.voc.clientName
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * The audio is bound even when it is empty. Visibility alone decides whether the button shows.
     */
    private fun setupPlayButton() {
        binding.btnVocsinglePlay.setAudio(viewModel.voc)
        if (viewModel.voc.audioUrl.isNullOrEmpty()) {
            binding.btnVocsinglePlay.setVisibility(View.GONE)
        } else {
            binding.btnVocsinglePlay.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The label hides at 0. Exactly 1 uses the singular string; any other count, such as 3, uses
     * the plural string with that number.
     */
    private fun updateReplies() {
        val replies = viewModel.voc.repliesCount
        binding.tvVocsingleReplies.toggleVisibility(replies != 0)
        if (replies == 1) {
            binding.tvVocsingleReplies.text =
                getString(R.string.voc_single_replies_text_one, replies)
        } else {
            binding.tvVocsingleReplies.text =
                getString(R.string.voc_single_replies_text_multiple, replies)
        }
    }

    /**
     * Vocs that are not open-feed take their client's theme color for the refresh spinner, status
     * bar, toolbar and ask button. This needs a non-null parent client, and `parseColor` throws on
     * an unparseable string. Open-feed vocs only tint the spinner with the app's main color.
     */
    private fun setupColors() {
        if (viewModel.voc.isNotOpenFeed) {
            val parentClient = viewModel.voc.parentClient
            val colorHexString = parentClient!!.themeColorString
            val color = Color.parseColor(colorHexString)
            binding.srlVocsingle.setColorSchemeColors(color)
            window.statusBarColor = color
            binding.tbVocsingle.setBackgroundColor(color)
            binding.btnVocsingleAsk.background.setTint(color)
        } else
            binding.srlVocsingle.setColorSchemeColors(AldevelApp.getColor(R.color.main))
    }

    private fun setupVocSingleHeader() {
        vocSingleHeader = VocSingleHeader(binding.viewVocSingleHeader)
    }

    /**
     * Parses the HTML markup in the string resources, for example bold tags. API 24 and later use
     * the overload that takes a mode; older versions use the single-argument form.
     */
    private fun getBoldTextFromHtml(waitingAnswerText: String): Spanned {
        return when {
            Build.VERSION.SDK_INT >= 24 -> {
                Html.fromHtml(waitingAnswerText, Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                Html.fromHtml(waitingAnswerText)
            }
        }
    }

    /**
     * Gives `VocCreationManager` this voc as the parent and its client as the target. It runs on
     * each resume and after each load, so the shared values follow the latest voc.
     */
    private fun updateSharedParentsData() {
        VocCreationManager.shared.updateTargetClient(viewModel.voc.targetClient)
        VocCreationManager.shared.parentVoc = viewModel.voc
    }

    /**
     * A voc pushed from a notification that differs from the one shown opens in a new screen. The
     * same voc only sets the reload flag, which the `onResume` that follows acts on.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra(AldevelKeys.EXTRA_VOC)) {
            val vocFromNotification = Voc.decode(intent.getStringExtra(AldevelKeys.EXTRA_VOC))
            if (vocFromNotification.vocID != viewModel.voc.vocID) {
                ActivityHelper.openVoc(
                    this,
                    vocFromNotification,
                    null,
                    onDeletedVoc
                )
            } else {
                viewModel.shouldReload = true
            }
        }
    }

    /**
     * A fresh copy, so the adapter never holds the voc's own list.
     */
    private fun getReplies() = ArrayList<Voc>().apply {
        addAll(viewModel.voc.replies)
    }

    /**
     * Offline, the first call shows the locally stored copy, and later calls only stop the spinner
     * and show a notice. Either way the voc counts as loaded. Online, the detail is requested with
     * the voc's client type, ID and slug.
     */
    private fun loadData() {
        if (!isOnline()) {
            if (viewModel.vocLoadedBefore) {
                binding.srlVocsingle.isRefreshing = false
                showMessage(getString(R.string.nointernet))
            } else {
                loadVocDetailOffline()
            }
            viewModel.vocLoadedBefore = true
            return
        }
        if (!viewModel.isClientSlugInitialized)
            return
        viewModel.loadVocDetail(viewModel.voc.clientType, viewModel.voc.vocID, viewModel.clientSlug)
    }

    /**
     * A stored voc that is not open-feed goes through the full update. A missing or open-feed one
     * renders with what the screen already holds. Every path ends the loading state and shows the
     * no-internet message.
     */
    private fun loadVocDetailOffline() {
        val localVocsManager = LocalVocsManager(this)
        localVocsManager.getVocDetailById(viewModel.voc.vocID) {
            if (it != null && it.isNotOpenFeed) {
                updateViewAfterClientVocLoaded(it)
            } else {
                setupColors()
                setVoc()
            }
            viewModel.vocLoadedBefore = true
            binding.srlVocsingle.isRefreshing = false
            handleLoading(false)
            showMessage(getString(R.string.nointernet))
        }
    }

    /**
     * LOADING drives the placeholder and the spinner together. SUCCESS hands the nested voc to
     * `updateViewAfterClientVocLoaded`. ERROR prefers the server's first error message over the
     * response message. A message containing "404" closes the screen, and the snackbar is still
     * shown.
     */
    private fun observeData() {
        viewModel.vocDetailResult.observe(this) { response ->
            val loading = response.status == Status.LOADING
            handleLoading(loading)
            binding.srlVocsingle.isRefreshing = loading
            if (response.status == Status.SUCCESS) {
                viewModel.vocLoadedBefore = true
                response.data?.data?.let {
                    updateViewAfterClientVocLoaded(it)
                }
            } else if (response.status == Status.ERROR) {
                val message = response.data?.errors?.firstOrNull()?.message ?: response.message
                message?.let {
                    if (it.contains("404", ignoreCase = true)) {
                        finish()
                    }
                    showMessage(it)
                }
            }
        }


        // The follow result is only logged; the UI does not change.
        viewModel.followClientResult.observe(this) {
            if (it.status == Status.SUCCESS) {
                Log.d(TAG, "handle follow success")
            } else if (it.status == Status.ERROR) {
                Log.d(TAG, "handle follow error ${it.message}")
            }
        }

        // Only the header is redrawn from this stream; the replies and the buttons are left as
        // they are.
        viewModel.vocLiveData.observe(this) { voc ->
            vocSingleHeader.updateVocSingleHeader(voc)
        }
    }

    private fun showMessage(message: String) {
        UiUtils.showSnackbar(binding.root, message, anchorView = getSnackBarAnchorView())
    }

    /**
     * Renders the replies, then the empty or private view, then the one-time scroll, then the
     * toolbar buttons and the main views, so each step sees the current list.
     */
    private fun setVoc() {
        binding.srlVocsingle.isRefreshing = false
        val replies = getReplies()
        adapter.update(replies)
        binding.rvVocsingleReplies.toggleVisibility(replies.size != 0, true)
        showEmptyViewIfNecessary()
        scrollToVocIfNecessary()
        setupToolbarButtons()
        setupViews()
    }

    /**
     * The voc is replaced first, because every following step reads `viewModel.voc`. `setupViews`
     * runs here and again inside `setVoc`.
     */
    private fun updateViewAfterClientVocLoaded(voc: Voc) {
        viewModel.voc = voc
        updateSharedParentsData()
        setupToolbar()
        setupViews()
        setupColors()
        handleFollowClient()
        handleMiniPlayerBottomPadding()
        setVoc()
    }

    /**
     * Follows the client automatically, but only for `MENTOR` vocs whose user is not yet a member.
     */
    private fun handleFollowClient() {
        viewModel.voc.parentClient?.let {
            if (viewModel.voc.clientType == TargetClientType.MENTOR && !viewModel.voc.vocClientMember)
                viewModel.followClient(it.slug)
        }
    }

    /**
     * Scrolls once to the requested reply and then clears the target, so later reloads keep the
     * position. While the replies are empty the target is kept for a later load.
     */
    private fun scrollToVocIfNecessary() {
        if (!viewModel.voc.replies.isEmpty() && viewModel.shouldScrollToVoc != null) {
            viewModel.shouldScrollToVoc?.let {
                binding.rvVocsingleReplies.scrollToPosition(getRowForVoc(it))
            }
            viewModel.shouldScrollToVoc = null
        }
    }

    /**
     * Linear search by ID. When nothing matches it returns the reply count, for example 5 for five
     * replies, one past the last row.
     */
    private fun getRowForVoc(voc: Voc): Int {
        var index = 0
        for (replyX in viewModel.voc.replies) {
            if (replyX.vocID == voc.vocID) return index
            index++
        }
        return index
    }

    /**
     * Rebuilt on every read, so it always reflects the current replies in their order.
     */
    private val vocAudioReplies: ArrayList<Voc>
        get() {
            val audioReplies = ArrayList<Voc>()
            for (reply in viewModel.voc.replies) {
                if (reply.audioUrl.isNullOrEmpty().not()) {
                    audioReplies.add(reply)
                }
            }
            return audioReplies
        }

    /**
     * The "no replies" text shows only for a public voc with no replies. The private status text
     * shows for every secret voc, whatever its replies.
     */
    private fun showEmptyViewIfNecessary() {
        val visibility = View.VISIBLE
        val gone = View.GONE
        binding.tvVocsingleEmptyview.visibility =
            if (!viewModel.voc.secret && viewModel.voc.replies.isEmpty()) visibility else gone
        binding.tvVocsinglePrivate.visibility = if (viewModel.voc.secret) visibility else gone
    }

    override fun onDownloadBtnClicked() {
        downloadAudiosHelper.onDownloadBtnClicked()
    }

    /**
     * The toolbar's home arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)

        }
    }

    /**
     * A result without data, or without the extra, sets the flag to false. `onResume` consumes the
     * flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.secret = data?.getBooleanExtra(AldevelKeys.EXTRA_SECRET, false) ?: false
    }

    /**
     * For a secret voc the ask button opens the record view; for a public one it opens the
     * ask-reply view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_vocsingle_ask -> {
                if (viewModel.voc.secret)
                    VocCreationManager.shared.openRecordView(this, 1, true, null)
                else
                    VocCreationManager.shared
                        .openAskReplyView(this)
            }

            R.id.btn_vocsingle_share -> FirebaseDynamicLinksUtils.shareVocLink(this, viewModel.voc)
        }
    }


    /**
     * Three cases. If this voc was deleted, its parent is marked for reload and the screen closes.
     * If the deleted voc is not a direct reply to this one, its parent is marked for reload. If it
     * is a direct reply, the screen reloads now; for example, showing voc 10, deleting voc 12
     * whose parent is 10 calls `loadData`.
     */
    override fun onVocDeleted(voc: Voc) {
        super.onVocDeleted(voc)
        if (viewModel.voc.vocID == voc.vocID) {
            cacheReloadParentVocIfExist(voc.parentID)
            finish()
        } else if (viewModel.voc.vocID != voc.parentID) {
            cacheReloadParentVocIfExist(voc.parentID)
        } else {
            loadData()
        }
    }

    /**
     * A null parent ID means a top-level voc, and nothing is cached.
     */
    private fun cacheReloadParentVocIfExist(parentVocId: Int?) {
        if (parentVocId != null)
            PersistDataHelper.shared.cacheReloadVocId(parentVocId)
    }

    /**
     * The dialog gets both the view model and the voc, so its actions can act on the voc shown
     * here.
     */
    fun showMoreDialog() {
        get<MoreDialogHelper>().showMoreDialog(this, viewModel, viewModel.voc)
    }

    /**
     * Votes go straight to the view model. The header updates through `vocLiveData`.
     */
    override fun upVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.upVoteVoc(voc, clientSlug)
    }

    override fun downVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.downVoteVoc(voc, clientSlug)
    }
}
