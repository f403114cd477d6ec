/*
 * Shows one course in a collapsing header over a three-page ViewPager2 (info, lessons,
 * discussions), with swipe-to-refresh, an ask button and a mini player. The course comes from the
 * intent and goes into the view model, and its slug is written into courseSlugLiveData.
 * courseDetailLiveData then drives the loading, success and error views, and each successful
 * response replaces the course and rebuilds the header. From onResume until onDestroy the activity
 * observes PlaylistManager and passes playlist changes to the header and to every page. Auto-play
 * playlists come from the current tab's lessons or discussions, and votes go straight to the view
 * model.
 */
package com.aldevel.android.ui.main.course.detail

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityCourseDetailBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.reduceDragSensitivity
import com.aldevel.android.manager.PlayListHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.AudioListViewPage
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Course
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.VocVoted
import com.aldevel.android.ui.main.course.detail.discussions.DiscussionsFragment
import com.aldevel.android.ui.main.course.detail.info.InfoFragment
import com.aldevel.android.ui.main.course.detail.lessons.LessonsFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode

class CourseDetailActivity : BaseMiniPlayerActivity(), Observer, VocVoted {

    companion object {
        const val EXTRA_COURSE = "EXTRA_COURSE"
        /**
         * These indices must match the order of fragmentsList, the tab titles and the tab icons,
         * because every lookup uses the ViewPager2 current item as a list index.
         */
        const val INFO_PAGE_INDEX = 0
        const val LESSONS_PAGE_INDEX = 1
        const val DISCUSSION_PAGE_INDEX = 2
    }


    private lateinit var binding: ActivityCourseDetailBinding
    /**
     * Stays null until the first posted setup runs, and a new instance replaces it on every
     * successful response, so callers reach it only through safe calls.
     */
    private var courseDetailHeader: CourseDetailHeader? = null


    /**
     * Lazy without locking because it is only touched from main-thread callbacks; the first access
     * is in onCreate when the intent course is stored.
     */
    val viewModel: CourseDetailViewModel by lazy (LazyThreadSafetyMode.NONE) {
        getViewModel<CourseDetailViewModel>()
    }

    /**
     * Starts at -Int.MAX_VALUE so the first offset callback never equals it and is always
     * processed. Until the app bar reports offset 0, the swipe scroll-up check also treats the bar
     * as collapsed and blocks the refresh gesture.
     */
    private var prevOffset = -Int.MAX_VALUE

    /**
     * The adapter and the direct calls in this activity share these same instances, so a page's
     * methods reach the fragment that is actually shown.
     */
    private val fragmentsList: List<AudioListViewPage> by lazy {
        arrayListOf(InfoFragment(), LessonsFragment(), DiscussionsFragment())
    }

    /**
     * Auto-play of the next item is allowed only on the lessons tab; getPlayList ignores vocId and
     * returns whatever list belongs to the visible tab.
     */
    private val playListHelper = PlayListHelper(object: PlayListHelper.PlayListListener{
        override fun isAutoPlayNextEnabled() = isOnLessonsTab()
        override fun getPlayList(vocId: Int): List<BaseAudio> {
            return getAudiosForCurrentTab()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves course null, so the slug is null and analytics logs an empty
        // slug.
        viewModel.course = intent.getSerializableExtra(EXTRA_COURSE) as Course?
        initUi()
        // The observer is attached before loadCourse writes the slug into the view model.
        observeViewModel()
        loadCourse()
        AnalyticsLoggerUtils.getInstance().logCoursesDetailScreen(viewModel.course?.slug ?: "")
    }

    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()

        // Update the paddings in all pages
        for (discoverTabPage in fragmentsList) {
            // Pages whose fragment is not added yet are skipped, since their views do not exist to
            // pad.
            if (discoverTabPage.isPageAdded()) {
                discoverTabPage.applyPlayerBottomPadding()
            }
        }
    }

    private fun initUi() {
        bindPlayerBottomSheet(binding.root, binding.srlCourse, binding.btnCoursedetailAsk)
        setupToolbar()
        setupStatusBar()
        initTryAgainView()
        setupRecordButton()
        setupSwipeRefresh()
        setupTabsWithViewPager()


        // The header is first built from the intent's course, so it has content before any
        // response arrives; the loading state is then shown until the first response.
        setupCourseDetailsHeader()

        handleViewLoading(true)
    }

    private fun initTryAgainView() {
        binding.llCourseInfoTryAgain.tvErrorMessage.text =
            getString(R.string.coursedetail_try_again_text)

        binding.llCourseInfoTryAgain.btnTryAgain.setOnClickListener {
            refreshCourseDetails()
        }
    }

    private fun handleRefreshCourseDetails() {
        handleViewLoading(true)
        // Shows the loading state right away, then after 500 ms marks the info as refreshing and
        // asks the view model to reload it.
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            viewModel.infoRefreshing = true
            viewModel.refreshCourseInfo()
        }, 500)
    }

    private fun observeViewModel() {
        viewModel.courseDetailLiveData.observe(this, { response ->
            val isLoading = response.status == Status.LOADING
            handleViewLoading(isLoading)
            when (response.status) {
                Status.SUCCESS -> {
                    handleSuccessResponse(response.data)
                }
                Status.ERROR -> {
                    handleErrorResponse()
                }
                else -> {}
            }
        })
    }

    private fun handleSuccessResponse(course: Course?) {
        // A success with null data keeps the course already held.
        course?.let {
            viewModel.course = course

            setupCourseDetailsHeader()
        }
    }

    private fun loadCourse() {
        viewModel.courseSlugLiveData.value = viewModel.course?.slug
    }

    private fun setupCourseDetailsHeader() {
        // Posting to the header root defers building until its view has been laid out.
        binding.clCourseheader.root.post {
            courseDetailHeader = CourseDetailHeader(binding.clCourseheader)
            courseDetailHeader?.setup(viewModel.course, this@CourseDetailActivity)
        }
    }

    /**
     * Loading hides the content, the tabs and the player panels and tints the app bar. Finishing
     * shows them again, and handleRecordButton then shows the ask button only on the discussions
     * page. In both cases the swipe spinner follows isLoading.
     */
    private fun handleViewLoading(isLoading: Boolean) {
        if (isLoading) {
            UiUtils.showViews(
                binding.itemLoadingCourseDetail.root,
            )
            UiUtils.hideViews(
                binding.btnCoursedetailAsk,
                binding.clCourseheader.root,
                binding.llCourseInfoTryAgain.root,
                binding.vpCoursedetailContent,
                binding.tlCoursedetailTabs,
                playerBinding.slidingPanel,
                playerBinding.slidingPanelBackground
            )

            binding.ablCoursedetail.setBackgroundColor(
                UiUtils.getColor(
                    this,
                    R.color.solitude
                )
            )
        } else {
            handleRecordButton()
            UiUtils.showViews(
                binding.clCourseheader.root,
                binding.vpCoursedetailContent,
                binding.tlCoursedetailTabs,
                playerBinding.slidingPanel,
                playerBinding.slidingPanelBackground,
            )
            UiUtils.hideViews(binding.itemLoadingCourseDetail.root, binding.llCourseInfoTryAgain.root)
        }

        updateSwipeRefresh(isLoading)
    }

    /**
     * The player panels are not touched here, so they keep the visibility they had when loading
     * ended.
     */
    private fun handleErrorResponse() {
        UiUtils.showViews(binding.llCourseInfoTryAgain.root)
        UiUtils.hideViews(
            binding.btnCoursedetailAsk,
            binding.clCourseheader.root,
            binding.itemLoadingCourseDetail.root,
            binding.vpCoursedetailContent,
            binding.tlCoursedetailTabs,
        )
    }

    private fun setupRecordButton() {
        binding.btnCoursedetailAsk.background.setTint(mainColor)
        binding.btnCoursedetailAsk.setOnClickListener {

            // The current page index goes along, so the creation view knows which tab the request
            // came from.
            VocCreationManager.shared.openAskReplyView(
                this,
                binding.vpCoursedetailContent.currentItem
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding.srlCourse.setColorSchemeColors(mainColor)
        binding.srlCourse.setOnRefreshListener {
            refreshCourseDetails()
        }
        // Returning true tells the layout the child can still scroll up, which blocks the pull.
        // Refresh is possible only when the child exists, neither it nor the current page can
        // scroll up, and the app bar sits fully expanded at offset 0.
        binding.srlCourse.setOnChildScrollUpCallback { _, child ->
            when {
                child == null -> false
                child.canScrollVertically(-1) -> true
                canCurrentViewScrollVertically() -> true
                prevOffset != 0 -> true
                else -> false
            }
        }
    }

    private fun canCurrentViewScrollVertically(): Boolean {
        return fragmentsList[binding.vpCoursedetailContent.currentItem].canScrollVertically(-1)
    }

    private fun setupTabsWithViewPager() {

        binding.vpCoursedetailContent.adapter =
            CourseDetailViewPagerAdapter(this, fragmentsList)

        // A limit of 3 keeps all pages alive, so playlist and padding updates reach each of them.
        binding.vpCoursedetailContent.offscreenPageLimit = fragmentsList.size
        TabLayoutMediator(
            binding.tlCoursedetailTabs,
            binding.vpCoursedetailContent
        ) { tab, position ->
            tab.text = when (position) {
                INFO_PAGE_INDEX -> {
                    getString(R.string.coursedetail_course_info_tab_title)
                }
                LESSONS_PAGE_INDEX -> {
                    getString(R.string.coursedetail_course_lessons_tab_title)
                }
                else -> {
                    getString(R.string.coursedetail_course_discussion_tab_title)
                }
            }
        }.attach()

        binding.vpCoursedetailContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll frame, so the ask button switches as soon as currentItem
                // changes.
                handleRecordButton()
            }

        })

        binding.vpCoursedetailContent.reduceDragSensitivity()

        binding.tlCoursedetailTabs.setSelectedTabIndicatorColor(mainColor)

        // Icons are set after attach(), because attach creates the tabs that getTabAt returns.
        binding.tlCoursedetailTabs.getTabAt(INFO_PAGE_INDEX)?.setIcon(R.drawable.ic_info)
        binding.tlCoursedetailTabs.getTabAt(LESSONS_PAGE_INDEX)?.setIcon(R.drawable.ic_tab_list)
        binding.tlCoursedetailTabs.getTabAt(DISCUSSION_PAGE_INDEX)?.setIcon(R.drawable.ic_tab_qa)
    }

    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(this)
        // With a transparent status bar, the toolbar gets a top margin equal to the top inset, and
        // the insets are consumed here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.srlCourse) { _, insets ->
            ActivityHelper.setMarginTop(binding.tbCoursedetail, insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbCoursedetail)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
        }

        binding.ablCoursedetail.addOnOffsetChangedListener { _, verticalOffset ->
            if (prevOffset == verticalOffset) return@addOnOffsetChangedListener
            prevOffset = verticalOffset

            // get real offset
            val abHeight = binding.ablCoursedetail.height
            val maxScroll = abHeight - binding.tbCoursedetail.height

            val realOffset = verticalOffset + maxScroll
            val offset = realOffset.toFloat() / maxScroll
            // Any app bar movement stops the spinner, and swipe refresh is enabled only at the
            // fully expanded position.
            updateSwipeRefresh(false)
            enableSwipeRefresh(verticalOffset == 0)

            val opacity = 1 - offset
            courseDetailHeader?.handleOpacity(opacity)
        }

        UiUtils.hideViews(binding.btnCoursedetailShare)
    }

    private fun handleRecordButton() {
        if (binding.vpCoursedetailContent.currentItem == DISCUSSION_PAGE_INDEX)
            UiUtils.showViews(binding.btnCoursedetailAsk)
        else
            UiUtils.hideViews(binding.btnCoursedetailAsk)
    }

    /**
     * Parsed again on every read from the current course's theme color, so it follows the course
     * that replaced the intent one.
     */
    val mainColor: Int
        get() = Color.parseColor(viewModel.course?.courseThemeColor)

    override fun onResume() {
        super.onResume()

        playListHelper.onResume(this)

        // The course becomes the creation target on every resume, and parentVoc is cleared so a
        // new question is not linked to an earlier voc.
        PlaylistManager.shared.addObserver(this)
        VocCreationManager.shared.parentVoc = null
        VocCreationManager.shared.updateTargetClient(viewModel.course)
    }

    override fun onStop() {
        super.onStop()
        playListHelper.onStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlaylistManager.shared.deleteObserver(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The info tab has no audio, so it yields an empty playlist.
     */
    private fun getAudiosForCurrentTab(): List<BaseAudio> {
        return when(binding.vpCoursedetailContent.currentItem) {
            LESSONS_PAGE_INDEX -> viewModel.currentLessons
            DISCUSSION_PAGE_INDEX -> viewModel.currentDiscussionVocs
            else -> ArrayList()
        }
    }

    private fun isOnLessonsTab() = binding.vpCoursedetailContent.currentItem == LESSONS_PAGE_INDEX

    fun goToPage(pageIndex: Int) {
        // Setting the item fires the page callback, which updates the ask button.
        binding.vpCoursedetailContent.currentItem = pageIndex
    }

    fun updateSwipeRefresh(isRefreshing: Boolean) {
        binding.srlCourse.isRefreshing = isRefreshing
    }

    fun refreshCourseDetails() {
        // When offline, the spinner is stopped and a snackbar is shown, and no refresh is
        // attempted.
        if (!this.isOnline()) {
            updateSwipeRefresh(false)
            UiUtils.showSnackbar(
                binding.root,
                getString(R.string.nointernet),
                Snackbar.LENGTH_LONG,
                anchorView = getSnackBarAnchorView()
            )
            return
        }
        val currentFragment = fragmentsList[binding.vpCoursedetailContent.currentItem]
        // A page that is already added refreshes its own content; otherwise the whole course info
        // is reloaded after the delay.
        if (currentFragment.isPageAdded()) {
            (currentFragment).onSwipeRefresh()
        } else {
            handleRefreshCourseDetails()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Other observables and other arguments are ignored.
        if (o is PlaylistManager && arg == PlaylistManager.PLAY_LIST_CHANGES) {
            handlePlaylistChange()
        }
    }

    private fun handlePlaylistChange() {
        // The header's main audio is rebuilt first, then every page is notified, whether or not it
        // is shown.
        courseDetailHeader?.setupMainAudio()
        for (audioListViewPage in fragmentsList) {
            audioListViewPage.onPlaylistChanged()
        }
    }


    /**
     * Votes from the pages are passed to the view model with the client slug unchanged.
     */
    override fun upVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.upVoteVoc(voc, clientSlug)
    }

    override fun downVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.downVoteVoc(voc, clientSlug)
    }
}
