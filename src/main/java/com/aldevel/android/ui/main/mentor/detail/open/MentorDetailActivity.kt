/*
 * Shows one client's detail screen: a collapsing header, two tabs of vocs (speaks and questions)
 * in a ViewPager, and a follow overlay that blocks the content until the user follows the client.
 * The client comes from intent extras, either a decoded client or just a slug, and is refreshed
 * through the view model, whose LiveData results come back into updateCurrentClient and the follow
 * handlers. Following state decides the collapsing scroll flags, whether the mini player shows,
 * whether tab changes are recorded and how the ask button looks. The activity observes
 * PlaylistManager from onResume until onDestroy and passes each playlist change to the header and
 * both fragments.
 */
package com.aldevel.android.ui.main.mentor.detail.open

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.databinding.ActivityMentorDetailBinding
import com.aldevel.android.databinding.LayoutMentorDetailHeaderBinding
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
import com.aldevel.android.model.User
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.VocVoted
import com.aldevel.android.ui.main.mentor.detail.QuestionsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response
import java.util.Observable
import java.util.Observer

/**
 * Acts as a PlaylistManager observer through update, and as a VocVoted target that hands votes to
 * the view model.
 */
class MentorDetailActivity : BaseMiniPlayerActivity(), Observer, VocVoted {

    /**
     * Built later inside a posted runnable in setupMentorDetailHeader, so it is null until then
     * and every caller uses a safe call.
     */
    private var mentorDetailHeader: MentorDetailHeader? = null

    private lateinit var binding: ActivityMentorDetailBinding

    /**
     * Both fragments live once per activity and are handed to the pager adapter; the activity also
     * calls into them directly for reloads, padding and playlist changes.
     */
    private val speaksFragment: SpeaksFragment = SpeaksFragment()

    private val questionsFragment: QuestionsFragment = QuestionsFragment()


    private val viewModel: MentorDetailViewModel by viewModel()

    /**
     * Set when a new intent names the client already shown; onResume then reloads whichever tab is
     * current.
     */
    private var shouldReload = false
    /**
     * Auto-play of the next item is on only for the speaks tab, and the playlist is always the
     * current tab's vocs whatever vocId is asked for.
     */
    private val playListHelper = PlayListHelper(object : PlayListHelper.PlayListListener {

        override fun isAutoPlayNextEnabled(): Boolean {
            return isOnSpeaksTab()
        }

        override fun getPlayList(vocId: Int): List<BaseAudio> {
            return getVocsForCurrentTab()
        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMentorDetailBinding.inflate(layoutInflater)

        viewModel.user = getPersistUser()

        setContentView(binding.root)

        // Runs before initUi because initUi reads the theme color and current page from
        // viewModel.client and viewModel.currentPage.
        updateDataFromIntentParams(intent)

        // A client without a theme color is fetched in full by slug; the answer arrives later
        // through clientDetailResult.
        if (viewModel.client.themeColor.isNullOrEmpty()) {
            loadClient(viewModel.client.slug)
        }
        initUi()
        bindPlayerBottomSheet(binding.root, binding.srlMentordetail, binding.btnMentordetailAsk)

        observeData()

        AnalyticsLoggerUtils.getInstance().logMentorDetailScreen(viewModel.client.slug)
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
            // Null or empty response data keeps the current client.
            val client = res.data?.data?.firstOrNull() ?: viewModel.client
            updateCurrentClient(client)
        }
    }

    private fun handleFollowClientResult(res: Resource<Response<Unit>>) {
        if (res.status == Status.SUCCESS) {
            handleFollowClientSuccess()
        } else if (res.status == Status.ERROR) {
            handleFollowClientError()
        }
    }

    /**
     * Re-enables the button, marks the client as followed locally, hides the overlay, tells any
     * listener, then unlocks header collapsing and shows the player.
     */
    private fun handleFollowClientSuccess() {
        binding.btnMentordetailFollow.isEnabled = true
        viewModel.client.following = true

        checkFollowingClient()
        onFollowingChanged?.invoke(viewModel.client)

        enableScrolling(true)
        showPlayerView()
    }

    /**
     * Only the button is restored, so the user can try again; the overlay stays.
     */
    private fun handleFollowClientError() {
        binding.btnMentordetailFollow.isEnabled = true
    }

    companion object {
        /**
         * Static and shared by every instance, and passed on when this screen opens another
         * client.
         */
        var onFollowingChanged: ((Client) -> Unit)? = null

        /**
         * Page indices follow the adapter's order; PAGES_COUNT is also the offscreen limit, so
         * both fragments stay alive at once.
         */
        const val SPEAKS_PAGE = 0
        const val QUESTIONS_PAGE = 1

        const val PAGES_COUNT = 2
    }

    override fun onResume() {
        super.onResume()
        if (shouldReload) {
            if (isOnSpeaksTab()) {
                speaksFragment.reloadData()
            } else {
                questionsFragment.reloadData()
            }
        }

        playListHelper.onResume(this)
        // Runs on every resume, which is harmless because java.util.Observable does not add the
        // same observer twice.
        PlaylistManager.shared.addObserver(this)
        // Points new recordings at this screen's client and clears any parent voc left over from
        // another screen.
        VocCreationManager.shared.updateTargetClient(getCurrentClient())
        VocCreationManager.shared.parentVoc = null
    }

    override fun handlePlayBottomSheetState() {
        super.handlePlayBottomSheetState()
        // While the client is not followed, the player stays hidden even after the base class
        // handles the sheet.
        if (!viewModel.client.following) {
            hidePlayerView()
        }
    }

    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()
        // Padding goes only to fragments whose pages have been added.
        if (speaksFragment.isPageAdded()) {
            speaksFragment.applyPlayerBottomPadding()
        }

        if (questionsFragment.isPageAdded()) {
            questionsFragment.applyPlayerBottomPadding()
        }
    }

    override fun onStop() {
        super.onStop()
        playListHelper.onStop(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Only PLAY_LIST_CHANGES notifications from PlaylistManager are acted on.
        if (o is PlaylistManager && arg == PlaylistManager.PLAY_LIST_CHANGES) {
            mentorDetailHeader?.setupMainAudio()
            questionsFragment.onPlaylistChanged()
            speaksFragment.onPlaylistChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PlaylistManager.shared.deleteObserver(this)
    }

    private fun updateDataFromIntentParams(intent: Intent?) {
        if (intent != null) {
            // With no tab extra, the questions tab opens.
            viewModel.currentPage = intent.getIntExtra("EXTRA_CLIENT_TAB_TO_OPEN", QUESTIONS_PAGE)
            // On onNewIntent the binding already exists, so the pager jumps at once; in onCreate,
            // initUi sets the page again after the adapter is attached.
            if (this::binding.isInitialized) {
                binding.vpMentordetailContent.currentItem = viewModel.currentPage
            }

            if (intent.hasExtra(AldevelKeys.EXTRA_CLIENT)) {
                val client = Client.decode(intent.getStringExtra(AldevelKeys.EXTRA_CLIENT))

                // If a client is already shown, a different slug opens that client through
                // ActivityHelper with the same tab and extras, while the same slug only flags a
                // reload.
                if (viewModel.isClientInitialize()) {
                    if (client.slug != viewModel.client.slug) {
                        ActivityHelper.openClient(this, client,
                                followingListener = onFollowingChanged,
                                currentTab = viewModel.currentPage,
                                extras = intent.extras)
                    } else {
                        shouldReload = true
                    }
                } else {
                    // First intent: the decoded client is adopted, and a fetch runs only if
                    // EXTRA_RELOAD_CLIENT is true.
                    viewModel.client = client

                    if (intent.getBooleanExtra("EXTRA_RELOAD_CLIENT", false)) {
                        loadClient(viewModel.client.slug)
                    }
                }
            }

            if (intent.hasExtra("EXTRA_FOLLOW_CLIENT") && intent.getBooleanExtra(
                    "EXTRA_FOLLOW_CLIENT", false)) {
                followClient()
            }

            // A slug extra overrides the slug; with no client yet, a blank Client is made to hold
            // it.
            if (intent.hasExtra("EXTRA_CLIENT_SLUG")) {
                if (!viewModel.isClientInitialize()) {
                    viewModel.client = Client()
                    viewModel.client.slug = intent.getStringExtra("EXTRA_CLIENT_SLUG") ?: ""
                } else {
                    viewModel.client.slug = intent.getStringExtra("EXTRA_CLIENT_SLUG") ?: ""
                }
            }
        }
    }

    /**
     * Sentinel that differs from any real offset, so the first app bar callback is always
     * processed, and that is non-zero, so pull-to-refresh stays blocked until that first callback.
     */
    private var prevOffset = -Int.MAX_VALUE

    private fun initUi() {
        binding.srlMentordetail.setOnRefreshListener {
            loadClient(viewModel.client.slug)
            reloadVocsList()
        }

        // Refresh can start only when this returns false: the target view and the current tab's
        // list are both at the top and the app bar is fully expanded (offset 0). A null view
        // always allows it.
        binding.srlMentordetail.setOnChildScrollUpCallback { _, view ->
            view != null && (view.canScrollVertically(-1) || canCurrentViewScrollVertically() || prevOffset != 0)
        }

        binding.srlMentordetail.setColorSchemeColors(Color.parseColor(viewModel.client.themeColorString))

        binding.vpMentordetailContent.adapter =
            MentorDetailViewPagerAdapter(supportFragmentManager, speaksFragment, questionsFragment)
        binding.vpMentordetailContent.offscreenPageLimit = PAGES_COUNT
        binding.vpMentordetailContent.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int) {

                }

                // Tab changes are recorded only while following, so otherwise
                // viewModel.currentPage can differ from the pager's currentItem.
                override fun onPageSelected(position: Int) {
                    if (viewModel.client.following) {
                        viewModel.currentPage = position
                        updateRecordButton()
                        binding.srlMentordetail.isRefreshing = false
                    }
                }
            })

        binding.vpMentordetailContent.currentItem = viewModel.currentPage
        // Pull-to-refresh is off while a finger is on the pager so horizontal swipes don't start
        // it, and comes back on ACTION_UP; returning false lets the pager still handle the touch.
        binding.vpMentordetailContent.setOnTouchListener { _, event ->
            binding.srlMentordetail.isEnabled = false
            if (event.action == MotionEvent.ACTION_UP) {
                binding.srlMentordetail.isEnabled = true
            }
            return@setOnTouchListener false
        }

        binding.tlMentordetailTabs.setSelectedTabIndicatorColor(
            Color.parseColor(viewModel.client.themeColorString))
        binding.tlMentordetailTabs.setupWithViewPager(binding.vpMentordetailContent)

        binding.tlMentordetailTabs.getTabAt(SPEAKS_PAGE)?.setIcon(R.drawable.ic_tab_list)
        binding.tlMentordetailTabs.getTabAt(QUESTIONS_PAGE)?.setIcon(R.drawable.ic_tab_qa)

        // Sets the overlay and scroll lock before the header and record button are built.
        checkFollowingClient()

        setupStatusbar()
        setupToolbar()
        setupMentorDetailHeader()
        setupRecordButton()
    }

    private fun reloadVocsList() {
        if (viewModel.currentPage == SPEAKS_PAGE) {
            speaksFragment.reloadData()
        } else {
            questionsFragment.reloadData()
        }
    }

    /**
     * Direction -1 asks whether the list can scroll up, meaning it is not at its top.
     */
    private fun canCurrentViewScrollVertically(): Boolean {
        return if (viewModel.currentPage == QUESTIONS_PAGE) {
            questionsFragment.canScrollVertically(-1)
        } else {
            speaksFragment.canScrollVertically(-1)
        }
    }

    private fun setupStatusbar() {
        ActivityHelper.makeStatusBarTransparent(this)

        // With a transparent status bar, the top inset becomes the toolbar's top margin; the
        // insets are then consumed so they are not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.srlMentordetail) { _, insets ->
            ActivityHelper.setMarginTop(binding.tbMentordetail,
                insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
    }

    fun updateSwipeRefresh(refresh: Boolean) {
        binding.srlMentordetail.isRefreshing = refresh
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbMentordetail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The offset runs from 0 when expanded down to minus (app bar height minus toolbar
        // height). With a 600 app bar and a 150 toolbar, seekPosition is 450; offset -225 gives
        // ratio 0.5 and header opacity 0.5, offset 0 gives opacity 0, and -450 gives 1. Repeated
        // offsets are skipped, and any movement stops a running refresh.
        binding.ablMentordetail.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (prevOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }

            prevOffset = verticalOffset

            val seekPosition = (binding.ablMentordetail.height - binding.tbMentordetail.height)
            val newPosition = verticalOffset + seekPosition

            val transformationRatio = newPosition.toFloat() / seekPosition.toFloat()

            binding.srlMentordetail.isRefreshing = false
            // Pull-to-refresh is allowed only while the header is fully expanded.
            enableSwipeRefresh(verticalOffset == 0)

            mentorDetailHeader?.handleOpacity(1 - transformationRatio)
        })

        binding.btnMentordetailShare.setOnClickListener {
            FirebaseDynamicLinksUtils.shareClientLink(this, viewModel.client)
        }
        binding.btnMentordetailShare.visibility = View.VISIBLE
    }

    private fun setupMentorDetailHeader() {
        // Posting defers the header binding until the view is laid out; updateCurrentClient calls
        // this again, replacing the header object bound to the same view.
        val mentorHeader = findViewById<View>(R.id.cl_mentorheader)
        mentorHeader.post {
            val binding = LayoutMentorDetailHeaderBinding.bind(mentorHeader)
            mentorDetailHeader = MentorDetailHeader(binding)
            mentorDetailHeader?.setup(viewModel.client, this)
        }
    }

    private fun setupRecordButton() {
        binding.btnMentordetailAsk.background.setTint(
            Color.parseColor(viewModel.client.themeColorString))

        binding.btnMentordetailAsk.setOnClickListener {
            // An owner on the speaks tab records; anyone else either picks a plan, with the price
            // formatted for the locale, when secret vocs are on, or goes straight to the ask view.
            // The current tab index goes along each time.
            if (isOnSpeaksTab() && viewModel.user.isOwnerOf(viewModel.client.slug)) {
                VocCreationManager.shared.openRecordView(this, binding.vpMentordetailContent.currentItem)
            } else {
                if (viewModel.client.isSecretVocEnabled) {
                    val price = Utils.formatPriceLocale(viewModel.client.secretVocPrice)
                    ActivityHelper.openAskPlanChooser(this, viewModel.client,
                            binding.vpMentordetailContent.currentItem,
                            price)
                } else {
                    VocCreationManager.shared.openAskReplyView(this,
                            binding.vpMentordetailContent.currentItem)
                }
            }
        }
        updateRecordButton()
    }

    private fun updateRecordButton() {
        // Owners get the speak button only on the speaks tab; everyone else gets the ask button
        // only on the questions tab.
        if (viewModel.user.isOwnerOf(viewModel.client.slug)) {
            binding.btnMentordetailAsk.setText(R.string.community_client_speak_button_title)
            if (isOnSpeaksTab()) {
                binding.btnMentordetailAsk.visibility = View.VISIBLE
            } else {
                binding.btnMentordetailAsk.visibility = View.GONE
            }
        } else {
            binding.btnMentordetailAsk.setText(R.string.community_client_ask_button_title)
            if (isOnSpeaksTab()) {
                binding.btnMentordetailAsk.visibility = View.GONE
            } else {
                binding.btnMentordetailAsk.visibility = View.VISIBLE
            }
        }
    }

    private fun getPersistUser(): User {
        // Throws if no user is persisted, so this screen needs a stored user.
        return PersistDataHelper.shared.loadUser()!!
    }

    /**
     * Not following: the header is locked, the overlay is shown and the ask button hidden.
     * Following: the overlay goes and the button is set for the tab.
     */
    private fun checkFollowingClient() {
        if (viewModel.client.following) {
            binding.rlMentordetailFollow.visibility = View.GONE
            updateRecordButton()
        } else {
            enableScrolling(false)

            binding.rlMentordetailFollow.visibility = View.VISIBLE
            binding.btnMentordetailAsk.visibility = View.GONE
            // Swallow touches so the content behind the follow overlay can't be used
            binding.rlMentordetailFollow.setOnTouchListener { _, _ -> return@setOnTouchListener true }
            binding.btnMentordetailFollow.setOnClickListener {
                followClient()
            }
        }
    }

    private fun followClient() {
        // Stays disabled until a SUCCESS or ERROR result re-enables it, so repeated taps don't
        // send duplicate follow requests.
        binding.btnMentordetailFollow.isEnabled = false
        viewModel.followClient(viewModel.client.slug)
    }

    private fun enableScrolling(enable: Boolean) {
        val params = binding.ctlMentordetail.layoutParams as AppBarLayout.LayoutParams
        // Scroll plus exit-until-collapsed lets the header collapse; SNAP alone, without SCROLL,
        // leaves it fixed. The params are set again so the change takes effect.
        if (enable) {
            params.scrollFlags = (SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
        } else {
            params.scrollFlags = SCROLL_FLAG_SNAP
        }
        binding.ctlMentordetail.layoutParams = params
    }

    private fun loadClient(slug: String) {
        viewModel.loadClientDetail(slug)
    }

    /**
     * Replaces the client, rebuilds the header and overlay; scrolling is unlocked here only for a
     * followed client, since checkFollowingClient already locks it otherwise.
     */
    private fun updateCurrentClient(client: Client) {
        viewModel.client = client
        setupMentorDetailHeader()
        checkFollowingClient()
        if (client.following) {
            enableScrolling(true)
        }
    }

    /**
     * Returns the fragment's list, which the playlist listener uses as its List<BaseAudio>.
     */
    private fun getVocsForCurrentTab(): ArrayList<Voc> {
        return if (isOnSpeaksTab()) {
            speaksFragment.getVocs()
        } else {
            questionsFragment.getVocs()
        }
    }

    private fun isOnSpeaksTab(): Boolean {
        // Reads the pager itself rather than viewModel.currentPage, which is not updated while the
        // client is not followed.
        return binding.vpMentordetailContent.currentItem == SPEAKS_PAGE
    }

    fun getCurrentClient(): Client {
        return viewModel.client
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reuses the intent logic, so a new intent for another client opens a new screen, while
        // one for the same client reloads on resume.
        updateDataFromIntentParams(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded to the questions fragment only when the congratulations flag is set.
        if (data != null && data.getBooleanExtra(
                "EXTRA_SHOW_CONGRATULATIONS_DIALOG", false)) {
            questionsFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onVocDeleted(voc: Voc) {
        super.onVocDeleted(voc)
        // After the base class handles the deletion, the current tab's list is reloaded.
        reloadVocsList()
    }

    /**
     * Both vote directions go straight to the view model with the client's slug.
     */
    override fun upVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.upVoteVoc(voc, clientSlug)
    }

    override fun downVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.downVoteVoc(voc, clientSlug)
    }
}
