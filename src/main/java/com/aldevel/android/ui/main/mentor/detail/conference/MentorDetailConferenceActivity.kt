/*
 * Shows one client's conference screen: a collapsing header over a two-tab pager (stage and
 * questions), with a follow overlay and an ask/speak button. Intent extras choose the client and
 * tab before the UI is built, and the view model's LiveData then delivers client-detail and follow
 * results back to the screen. Until the client is followed, an overlay swallows touches, app-bar
 * scrolling is reduced and the mini player is hidden; a successful follow reverses all three.
 * While the screen is alive it observes PlaylistManager, and the playlist helper draws its queue
 * from whichever tab is selected.
 */
package com.aldevel.android.ui.main.mentor.detail.conference

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.aldevel.android.R
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.databinding.ActivityMentorDetailConferenceBinding
import com.aldevel.android.databinding.LayoutMentorDetailConferenceHeaderBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.Utils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.PlayListHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClient
import com.aldevel.android.model.User
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.VocVoted
import com.aldevel.android.ui.main.mentor.detail.QuestionsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response
import java.util.Observable
import java.util.Observer

class MentorDetailConferenceActivity : BaseMiniPlayerActivity(), Observer, VocVoted {

    private lateinit var binding: ActivityMentorDetailConferenceBinding
    /**
     * Created inside a posted runnable once the header view is bound, so it stays null until then;
     * every use null-checks it.
     */
    private var mentorDetailConferenceHeader: MentorDetailConferenceHeader? = null
    /**
     * Set when a new intent names the client already shown; onResume then reloads the stage link
     * and the questions list.
     */
    private var shouldReload = false
    private val questionsFragment = QuestionsFragment()
    private lateinit var stageFragment: StageFragment
    /**
     * Last app-bar vertical offset seen. It starts at a value other than 0, so the swipe-refresh
     * scroll check blocks refreshing until the first offset callback reports the bar fully
     * expanded.
     */
    private var prevOffset = -2147483647

    private val viewModel: MentorDetailConferenceViewModel by viewModel()
    /**
     * Auto-play of the next item is on only while the stage tab is selected, and the queue is
     * always the current tab's vocs whatever vocId is asked for.
     */
    private val playListHelper = PlayListHelper(object : PlayListHelper.PlayListListener {
        override fun isAutoPlayNextEnabled(): Boolean {
            return isOnStageTab()
        }

        override fun getPlayList(vocId: Int): List<BaseAudio> {
            return getVocsForCurrentTab() as List<BaseAudio>
        }
    })

    companion object {
        const val STAGE_PAGE = 0
        const val PAGES_COUNT = 2
        // Lives in the companion, so it is shared by every instance. It fires after a follow
        // succeeds and is handed on when another client's screen is opened.
        var onFollowingChanged: ((client: Client) -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMentorDetailConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initUi, which reads viewModel.client for the stage link, follow state
        // and theme colour.
        this.updateDataFromIntentParams(this.intent)
        this.initUi()
        observeData()
    }

    private fun observeData() {
        viewModel.clientDetailResult.observe(this) { res ->
            handleLoadClientDetailResult(res)
        }

        viewModel.followClientResult.observe(this) { res ->
            handleFollowClientResult(res)
        }
    }

    private fun handleLoadClientDetailResult(res: Resource<ClientsResponse>) {
        if (res.status == Status.SUCCESS) {
            // Only success is acted on. An empty or missing list keeps the current client but
            // still rebuilds the header and reloads the stage.
            updateCurrentClient(res.data?.data?.firstOrNull() ?: viewModel.client)
        }
    }

    private fun handleFollowClientResult(res: Resource<Response<Unit>>) {
        when (res.status) {
            Status.SUCCESS -> {
                handleFollowClientSuccess()
            }
            Status.ERROR -> handleFollowClientError()
            else -> {}
        }
    }

    /**
     * Re-enables the button, marks the client followed locally, hides the overlay, notifies the
     * listener, restores header collapsing and brings back the mini player that
     * handlePlayBottomSheetState hid.
     */
    private fun handleFollowClientSuccess() {
        binding.btnConferenceFollow.isEnabled = true
        viewModel.client.following = true
        checkFollowingClient()
        onFollowingChanged?.invoke(viewModel.client)
        enableScrolling(true)
        showPlayerView()
    }

    /**
     * Only re-enables the button so the user can retry; the overlay and scroll limits stay.
     */
    private fun handleFollowClientError() {
        binding.btnConferenceFollow.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        if (shouldReload) {
            if (viewModel.client.webViewLink != null) {
                stageFragment.reloadData(viewModel.client.webViewLink!!)
            }
            questionsFragment.reloadData()
        }
        playListHelper.onResume(this)
        PlaylistManager.shared.addObserver(this)
        // Keeps voc creation aimed at this client whenever the screen returns to the foreground;
        // clearing parentVoc means a new recording is not a reply.
        VocCreationManager.shared.updateTargetClient(getCurrentClient() as TargetClient)
        VocCreationManager.shared.parentVoc = null
    }

    override fun onStop() {
        super.onStop()
        playListHelper.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlaylistManager.shared.deleteObserver(this)
    }

    private fun updateDataFromIntentParams(intent: Intent?) {
        if (intent == null) return

        // Defaults to the stage tab when the extra is absent.
        viewModel.currentPage = intent.getIntExtra("EXTRA_CLIENT_TAB_TO_OPEN", STAGE_PAGE)

        if (intent.hasExtra(AldevelKeys.EXTRA_CLIENT)) {
            val client: Client = Client.decode(intent.getStringExtra(AldevelKeys.EXTRA_CLIENT))
            // True once the view model already holds a client, as in onNewIntent on a live
            // instance. A different slug opens that client's screen instead and returns, so the
            // follow extra is left to the new screen; the same slug only schedules a reload.
            if (screenAlreadyOpened()) {
                if (client.slug != viewModel.client.slug) {
                    ActivityHelper.openClient(
                            this,
                            client,
                            onFollowingChanged,
                            viewModel.currentPage,
                            extras = intent.extras
                    )
                    return
                } else {
                    shouldReload = true
                }
            } else {
                // First open: the decoded client is used at once, and with the reload extra fresh
                // details are fetched and arrive through handleLoadClientDetailResult.
                viewModel.client = client
                if (intent.getBooleanExtra("EXTRA_RELOAD_CLIENT", false)) {
                    loadClient(viewModel.client.slug)
                }
            }
        }

        // Runs for both first and repeated intents of the same client, so a link can trigger a
        // follow directly.
        if (intent.hasExtra("EXTRA_FOLLOW_CLIENT")) {
            if (intent.getBooleanExtra("EXTRA_FOLLOW_CLIENT", false)) {
                followClient()
            }
        }
    }

    private fun initUi() {
        stageFragment = StageFragment.newInstance(viewModel.client.webViewLink)
        checkFollowingClient()

        binding.vpConferenceContent.adapter = MentorDetailConferenceViewPagerAdapter(supportFragmentManager,
                stageFragment,
                questionsFragment
        )
        // A limit of 2 pages each side keeps both fragments alive, so either can be asked for
        // vocs, scroll state or padding at any time.
        binding.vpConferenceContent.offscreenPageLimit = PAGES_COUNT
        setupToolbar()
        setupStatusbar()
        setUpClientHeader()
        setupRecordButton()
        setupColor()
        binding.srlConference.setOnRefreshListener {
            questionsFragment.reloadData()
        }
        // Returning true stops the pull-to-refresh. Refresh is allowed only when the touched view
        // is at its top, neither tab can scroll up, and the app bar is fully expanded. For
        // example, with the bar collapsed by 120 px, prevOffset is -120 and pulling does nothing.
        binding.srlConference.setOnChildScrollUpCallback { _, view ->
            return@setOnChildScrollUpCallback view != null && (view.canScrollVertically(-1) || canAnyViewPagerFragmentScrollVertically() || prevOffset != 0)
        }
        binding.tlConferenceTabs.setupWithViewPager(binding.vpConferenceContent)
        binding.vpConferenceContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Changing tab changes the ask button's role and drops any running refresh spinner.
            override fun onPageSelected(position: Int) {
                viewModel.currentPage = position
                updateRecordButton()
                binding.srlConference.isRefreshing = false
            }
        })
        // Returns false so the pager still handles the swipe; refresh stays disabled from the
        // first touch event until ACTION_UP or ACTION_CANCEL.
        binding.vpConferenceContent.setOnTouchListener { _, event ->
            //Disable the swipe refresh view when users touch the viewPager.
            binding.srlConference.isEnabled = false
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                binding.srlConference.isEnabled = true
            }
            return@setOnTouchListener false
        }

        bindPlayerBottomSheet(binding.root, binding.srlConference, binding.btnConferenceAsk)
    }

    private fun canAnyViewPagerFragmentScrollVertically(): Boolean {
        // Checks both tabs, not just the visible one.
        if (questionsFragment.canScrollVertically(-1)) {
            return true
        } else if (stageFragment.canScrollVertically(-1)) {
            return true
        } else {
            return false
        }
    }

    fun updateSwipeRefresh(refresh: Boolean) {
        binding.srlConference.isRefreshing = refresh
    }

    /**
     * Runs the base behaviour first, then hides the player again for clients not yet followed.
     */
    override fun handlePlayBottomSheetState() {
        super.handlePlayBottomSheetState()
        if (!viewModel.client.following) {
            hidePlayerView()
        }
    }

    /**
     * Padding is applied only to tabs the pager has already added, since the others have no views
     * yet.
     */
    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()
        if (questionsFragment.isPageAdded()) {
            questionsFragment.applyPlayerBottomPadding()
        }
        if (stageFragment.isPageAdded()) {
            stageFragment.applyPlayerBottomPadding()
        }
    }

    /**
     * The overlay consumes every touch so the content under it cannot be reached. When the client
     * is already followed, scrolling is not changed here and keeps its layout flags.
     */
    private fun checkFollowingClient() {
        if (viewModel.client.following) {
            binding.rlConferenceFollow.visibility = View.GONE
        } else {
            enableScrolling(false)
            binding.rlConferenceFollow.visibility = View.VISIBLE
            binding.rlConferenceFollow.setOnTouchListener { _, _ -> true }
            binding.btnConferenceFollow.setOnClickListener { v -> followClient() }
        }
    }

    private fun followClient() {
        // Disabled until a follow result re-enables it, which keeps repeated taps from sending
        // more requests.
        binding.btnConferenceFollow.isEnabled = false
        viewModel.followClient(viewModel.client.slug)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbConference)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.ablConference.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (prevOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            prevOffset = verticalOffset
            // Fraction of the collapsible range still showing. With an app bar of 600 px, a
            // toolbar of 100 px and an offset of -250: (600 - 250 - 100) / 500 = 0.5, so the
            // header gets 0.5. Fully expanded gives 1 (header 0); fully collapsed at -500 gives 0
            // (header 1).
            val offsetAlpha = (appBarLayout.height + verticalOffset - binding.tbConference.height) / (appBarLayout.height - binding.tbConference.height).toFloat()
            binding.srlConference.isRefreshing = false
            // Pull-to-refresh is enabled only while the bar is fully expanded.
            enableSwipeRefresh(verticalOffset == 0)
            if (mentorDetailConferenceHeader != null) {
                mentorDetailConferenceHeader!!.handleOpacity(1 - offsetAlpha)
            }
        })

        binding.btnConferenceShare.setOnClickListener { v -> FirebaseDynamicLinksUtils.shareClientLink(this, viewModel.client) }
        binding.btnConferenceShare.visibility = View.VISIBLE
    }

    private fun setupStatusbar() {
        ActivityHelper.makeStatusBarTransparent(this)
        // With a transparent status bar the content draws underneath it, so the toolbar is pushed
        // down by the top inset. Consuming the insets keeps children from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.srlConference, OnApplyWindowInsetsListener { _, insets ->
            ActivityHelper.setMarginTop(binding.tbConference, insets.systemWindowInsetTop)
            return@OnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        })
    }

    private fun setupRecordButton() {
        // A stored user is required; without one the non-null assertion throws while the UI is
        // being built.
        val user: User = PersistDataHelper.shared.loadUser()!!
        binding.btnConferenceAsk.background.setTint(Color.parseColor(viewModel.client.themeColorString))
        // Owner on the stage tab records; otherwise, if secret vocs are on, the plan chooser opens
        // with the formatted fee; otherwise the ask view opens. Each path is given the current tab
        // index.
        binding.btnConferenceAsk.setOnClickListener { view ->
            if (isOnStageTab() && user.isOwnerOf(viewModel.client.slug)) {
                VocCreationManager.shared.openRecordView(this, binding.vpConferenceContent.currentItem)
            } else if (viewModel.client.isSecretVocEnabled) {
                val secretVocFee = Utils.formatPriceLocale(viewModel.client.secretVocPrice)
                ActivityHelper.openAskPlanChooser(this, viewModel.client, binding.vpConferenceContent.currentItem, secretVocFee)
            } else {
                VocCreationManager.shared.openAskReplyView(this, binding.vpConferenceContent.currentItem)
            }
        }
        updateRecordButton()
    }

    /**
     * Owners see "speak" only on the stage tab, and everyone else sees "ask" only on the questions
     * tab.
     */
    private fun updateRecordButton() {
        val user: User = PersistDataHelper.shared.loadUser()!!
        if (user.isOwnerOf(viewModel.client.slug)) {
            binding.btnConferenceAsk.setText(R.string.community_client_speak_button_title)
            if (isOnStageTab()) {
                binding.btnConferenceAsk.visibility = View.VISIBLE
            } else {
                binding.btnConferenceAsk.visibility = View.GONE
            }
        } else {
            binding.btnConferenceAsk.setText(R.string.community_client_ask_button_title)
            if (isOnStageTab()) {
                binding.btnConferenceAsk.visibility = View.GONE
            } else {
                binding.btnConferenceAsk.visibility = View.VISIBLE
            }
        }
    }

    private fun setupColor() {
        val clientColor = Color.parseColor(viewModel.client.themeColorString)
        binding.srlConference.setColorSchemeColors(clientColor)
        binding.tlConferenceTabs.setSelectedTabIndicatorColor(clientColor)
    }

    private fun enableScrolling(enable: Boolean) {
        // Enabling adds exit-until-collapsed to snap margins and disabling keeps only snap
        // margins. The params are assigned back so the layout applies the change.
        val params: AppBarLayout.LayoutParams = binding.ctlConference.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP_MARGINS
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP_MARGINS
        }
        binding.ctlConference.layoutParams = params
    }

    /**
     * Returns the fragment's own list, not a copy, so the playlist sees its current contents.
     */
    private fun getVocsForCurrentTab(): ArrayList<Voc> {
        if (isOnStageTab()) {
            return stageFragment.vocs
        }
        return questionsFragment.getVocs()
    }

    private fun isOnStageTab() = binding.vpConferenceContent.currentItem == STAGE_PAGE

    private fun setUpClientHeader() {
        val clintView = findViewById<View>(R.id.cl_conferenceheader)
        // Posting defers binding until the view is attached and laid out. Each call, including
        // after a client update, builds a new header object.
        clintView.post {
            val view: View = clintView
            val binding: LayoutMentorDetailConferenceHeaderBinding = LayoutMentorDetailConferenceHeaderBinding.bind(view)
            mentorDetailConferenceHeader = MentorDetailConferenceHeader(binding)
            mentorDetailConferenceHeader!!.setup(viewModel.client, this)
        }
    }

    private fun screenAlreadyOpened(): Boolean {
        return viewModel.isClientInitialize()
    }

    private fun loadClient(screenSlug: String) {
        viewModel.loadClientDetail(screenSlug)
    }

    private fun updateCurrentClient(client: Client) {
        viewModel.client = client
        setUpClientHeader()
        // A stage page not yet added by the pager loads the link of its arguments when it is made.
        if (client.webViewLink != null && stageFragment.isPageAdded()) {
            stageFragment.reloadData(client.webViewLink!!)
        }
    }

    fun getCurrentClient() = viewModel.client

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            } else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.updateDataFromIntentParams(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After finishing, a screen that was the only activity in its task, such as one opened
        // from a link, starts the main screen so the user is not dropped out of the app.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Reacts only to playlist-change notifications from PlaylistManager; other observables and
     * arguments are ignored.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (observable is PlaylistManager && arg == PlaylistManager.PLAY_LIST_CHANGES) {
            handlePlaylistChange()
        }
    }

    /**
     * Refreshes the header's main audio and lets the questions tab update its play state.
     */
    private fun handlePlaylistChange() {
        if (mentorDetailConferenceHeader != null) {
            mentorDetailConferenceHeader!!.setupMainAudio()
        }
        questionsFragment.onPlaylistChanged()
    }

    /**
     * Votes are passed to the view model together with the slug of the client they belong to.
     */
    override fun upVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.upVoteVoc(voc, clientSlug)
    }

    override fun downVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.downVoteVoc(voc, clientSlug)
    }
}
