/*
 * Hosts the app's main screen: a three-page ViewPager2 of courses, mentors and profile, driven
 * only by a bottom navigation bar, with a mini-player bottom sheet inherited from the base
 * activity. Tab changes flow one way, from the navigation listener to currentTabIndex and then to
 * the pager, so code elsewhere switches tabs by setting the selected navigation item. Launch and
 * new intents are handled one main-looper turn later, and each check reacts to its own extras.
 * Client deep links and notifications go through the view model, and its clientDetailResult
 * observer opens the client screen.
 */
package com.aldevel.android.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.aldevel.android.R
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.databinding.ActivityMainBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.bottomsheet.BottomSheetScrollHelper
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.show
import com.aldevel.android.manager.LocalVocsManager
import com.aldevel.android.manager.PlayListHelper
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.course.CoursesUtils
import com.aldevel.android.ui.main.course.list.CoursesPagerFragment
import com.aldevel.android.ui.main.mentorspager.MentorsPagerFragment
import com.aldevel.android.ui.main.profile.ProfileFragment

import dev.olog.scrollhelper.ScrollType

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseMiniPlayerActivity(), VocVoted {

    private lateinit var binding: ActivityMainBinding

    companion object {
        val TAG: String = MainActivity::class.java.simpleName
        const val FROM_REGISTRATION = "FROM_REGISTRATION"

        const val MENTORS_PAGER_INDEX = 1
        const val PROFILE_INDEX = 2
        const val COURSES_INDEX = 0
    }

    /**
     * View setup must come before selectNavigationItem, because selecting a tab fires the listener
     * that moves the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
        bindPlayerBottomSheet(binding.root)
        setupSlidingPanel()

        binding.bottomNavigation.isItemHorizontalTranslationEnabled = false
        // Each branch stores the index before moving the pager; onResume and onBackPressed read it
        // back. Passing false to setCurrentItem jumps to the page with no scroll animation.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tabbar_courses -> {
                    currentTabIndex = COURSES_INDEX
                    binding.vpMainNav.setCurrentItem(COURSES_INDEX, false)
                    true
                }

                R.id.tabbar_mentors_pager -> {
                    currentTabIndex = MENTORS_PAGER_INDEX
                    binding.vpMainNav.setCurrentItem(MENTORS_PAGER_INDEX, false)
                    true
                }

                R.id.tabbar_profile -> {
                    currentTabIndex = PROFILE_INDEX
                    binding.vpMainNav.setCurrentItem(PROFILE_INDEX, false)
                    true
                }

                else -> false
            }
        }

        // Setting the selected item runs the listener above, so the pager starts on page 0.
        selectNavigationItem(R.id.tabbar_courses)
        // A null savedInstanceState limits this to a fresh start, so a recreated activity does not
        // replay the launch intent.
        if (intent != null && savedInstanceState == null) {
            handleOpenIntent(intent)
        }

        viewModel.readAllNotifications()

        LocalVocsManager(this).migrateSavingDownloadedVocsFromCacheToDatabase()

        observeData()
    }

    /**
     * Observing with the activity as owner delivers results only while it is at least started.
     */
    private fun observeData() = with(viewModel) {
        clientDetailResult.observe(this@MainActivity, Observer {
            handleLoadClientDetailResult(it)
        })
    }

    /**
     * Only a SUCCESS result with at least one client acts; an empty list makes getOrNull(0) return
     * null and nothing opens.
     */
    private fun handleLoadClientDetailResult(res: Resource<ClientsResponse>?) {
        if (res?.status == Status.SUCCESS) {
            res.data?.data?.getOrNull(0)?.let { client ->
                // true only when the client was not followed before and is followed now
                var isFollowed = false
                if (!client.following) {
                    client.following = true
                    isFollowed = true
                }
                ActivityHelper.openClient(this, client, null, followClient = isFollowed)
            }
        }
    }

    /**
     * The collapsed player uses the same peek height that the scroll helper is given below.
     * Registering the helper as a lifecycle observer ties it to this activity's lifecycle.
     */
    private fun setupSlidingPanel() {
        slidingPanel.peekHeight =
            UiUtils.getDimen(this, R.dimen.peek_height_player_bottom_sheet)
        lifecycle.addObserver(
            BottomSheetScrollHelper(
                this, ScrollType.Full(
                    findViewById<View>(R.id.slidingPanel),
                    binding.bottomNavigation,
                    UiUtils.getDimen(this, R.dimen.peek_height_player_bottom_sheet),
                    UiUtils.getDimen(this, R.dimen.toolbarHeight),
                    null
                )
            )
        )
    }

    /**
     * Each fragment is padded only once its page is added, since an unattached fragment has no
     * view to pad.
     */
    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()

        if (profileFragment.isPageAdded()) {
            profileFragment.applyPlayerBottomPadding()
        }
        if (coursesFragment.isPageAdded()) {
            coursesFragment.applyPlayerBottomPadding()
        }
        if (mentorsPagerFragment.isPageAdded()) {
            mentorsPagerFragment.applyPlayerBottomPadding()
        }
    }

    override fun onResume() {
        super.onResume()
        playListHelper.onResume(this)
        updateBottomNavigation()
        PersistDataHelper.shared.removeReloadVocsIds()
    }

    /**
     * When the vote view is closed, the bar is hidden if the player is expanded; otherwise its
     * translation resets to 0 so it sits fully on screen.
     */
    private fun updateBottomNavigation() {
        if (!isVoteViewOpened()) {
            hideBottomNavigationBar()
        }

        // This maps the stored index back to a menu id, and the listener then moves the pager. For
        // example, index 2 selects tabbar_profile and the pager shows page 2. Any unknown index
        // falls back to courses.
        binding.bottomNavigation.selectedItemId = when (currentTabIndex) {
            MENTORS_PAGER_INDEX -> R.id.tabbar_mentors_pager
            PROFILE_INDEX -> R.id.tabbar_profile
            else -> R.id.tabbar_courses
        }
    }

    override fun onStop() {
        super.onStop()
        playListHelper.onStop(this)
    }

    /**
     * Every bottom-sheet state change makes the navigation bar visible again.
     */
    override fun onStateChanged(newState: Int) {
        super.onStateChanged(newState)
        binding.bottomNavigation.show()
    }

    override fun getSnackBarAnchorView(): View? {
        // Snackbars use the base anchor only while the player is collapsed. In any other state, or
        // if slidingPanel is null, they sit above the navigation bar.
        return if (slidingPanel?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            super.getSnackBarAnchorView()
        } else {
            binding.bottomNavigation
        }
    }

    private fun isProfileViewDownloadTab(): Boolean =
        binding.bottomNavigation.selectedItemId == R.id.tabbar_profile &&
                profileFragment.isDownloadsTabCurrentTab

    private fun isOnMentorsTab(): Boolean =
        binding.bottomNavigation.selectedItemId == R.id.tabbar_mentors_pager

    private fun handleOpenIntent(intent: Intent) {
        // Posting defers the checks until onCreate or onNewIntent has returned. All eight checks
        // run in this order, so one intent carrying several extras can start several screens.
        Handler(Looper.getMainLooper()).post {
            checkFirebaseDynamicLink(intent)
            checkOpenClientNotification(intent)
            checkOpenWebviewNotification(intent)
            checkOpenWebNotification(intent)
            checkOpenAudioPlayer(intent)
            checkOpenCoursesListView(intent)
            checkOpenCourseDetail(intent)
            checkOpenCourseCategory(intent)
        }
    }

    /**
     * hasExtra alone is not enough, because getStringExtra returns null when the extra is not a
     * String, so the let is skipped.
     */
    private fun checkOpenCourseDetail(intent: Intent) {
        if (intent.hasExtra("course_slug")) {
            intent.getStringExtra("course_slug")?.let { slug ->
                CoursesUtils.openCourseDetailActivity(this, Course(slug))
            }
        }
    }

    private fun checkOpenCourseCategory(intent: Intent) {
        if (intent.hasExtra("course_category_slug")) {
            intent.getStringExtra("course_category_slug")?.let { slug ->
                CoursesUtils.handleOpenCategoryDetails(this, CourseCategory(slug))
            }
        }
    }

    /**
     * Either the EXTRA_OPEN_COURSE_OVERVIEW extra, whatever its value, or a "type" extra equal to
     * "CourseOverview" resets the courses pager to its first inner page and switches to the
     * courses tab.
     */
    private fun checkOpenCoursesListView(intent: Intent?) {
        if (intent?.hasExtra("EXTRA_OPEN_COURSE_OVERVIEW") == true
            || hasExtraCourseOverviewNotificationType(intent)
        ) {
            coursesFragment.updateCurrentItem(0)
            selectNavigationItem(R.id.tabbar_courses)
        }
    }

    private fun hasExtraCourseOverviewNotificationType(intent: Intent?) =
        intent?.hasExtra("type") == true
                && intent.getStringExtra("type") == "CourseOverview"

    override fun handleActionsAfterOpenPlayerFromNotification() {
        super.handleActionsAfterOpenPlayerFromNotification()

        hideBottomNavigationBar()
    }

    private fun hideBottomNavigationBar() {
        if (slidingPanel?.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.bottomNavigation.hide()
        } else {
            binding.bottomNavigation.translationY = 0f
        }
    }

    /**
     * Expansion is posted once more, so it runs after the current batch of checks. The follow-up
     * call below runs for every handled intent, player extra or not.
     */
    private fun checkOpenAudioPlayer(intent: Intent) {
        if (hasExtraOpenPlayer(intent)) {
            if (slidingPanel?.state != BottomSheetBehavior.STATE_EXPANDED) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    slidingPanel?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        handleActionsAfterOpenPlayerFromNotification()
    }

    private fun checkFirebaseDynamicLink(intent: Intent?) {
        if (intent == null) return
        // The listeners are bound to this activity, so Play Services detaches them when the
        // activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    Log.d(TAG, "DynamicLink> $deepLink")
                }

                if (deepLink != null) {
                    // For example, a link whose path starts with a client slug and whose query has
                    // id=42 opens voc 42. Without id, the client is loaded instead. A non-numeric
                    // id makes toInt throw NumberFormatException.
                    val vocId = deepLink.getQueryParameter("id")
                    // The first path segment is the client slug, as FirebaseDynamicLinksUtils
                    // builds the links.
                    val clientSlug = deepLink.pathSegments[0]
                    if (vocId != null) {
                        val voc = Voc(vocId.toInt())
                        val themeColor = deepLink.getQueryParameter("client_theme_color")
                        // The parent client, with its slug and theme colour, is set only when the
                        // link carries client_theme_color; otherwise the voc opens with no parent
                        // client.
                        if (themeColor != null) {
                            voc.parentClient = Client(clientSlug, themeColor)
                        }
                        ActivityHelper.openVoc(this, voc, null, null)
                    } else {
                        // The result arrives later through clientDetailResult and
                        // handleLoadClientDetailResult.
                        loadClient(clientSlug)
                    }
                }
            }
            .addOnFailureListener(this) { e -> Log.d(TAG, "getDynamicLink:onFailure", e) }
    }

    private fun checkOpenClientNotification(intent: Intent?) {
        intent?.getStringExtra("EXTRA_CLIENT_SLUG")?.let { slug ->
            loadClient(slug)
        }
    }

    /**
     * Notifications and dynamic links both go through here, so both end in the same observer.
     */
    private fun loadClient(slug: String) {
        viewModel.loadClientDetail(slug)
    }

    private fun checkOpenWebNotification(intent: Intent?) {
        // A missing or empty URL ends the check, so only intents that carry it open a browser.
        if (intent?.getStringExtra(AldevelKeys.EXTRA_WEB_URL)
                .isNullOrEmpty()
        ) return
        val browserIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                intent?.getStringExtra(AldevelKeys.EXTRA_WEB_URL)
            )
        )
        // NEW_TASK lets the external browser start in its own task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(browserIntent)
    }

    private fun checkOpenWebviewNotification(intent: Intent?) {
        if (intent?.getStringExtra(AldevelKeys.EXTRA_WEBVIEW_URL)
                .isNullOrEmpty()
        ) return
        val webviewIntent = Intent(this, WebViewActivity::class.java)
        webviewIntent.putExtra(
            AldevelKeys.EXTRA_WEBVIEW_URL,
            intent?.getStringExtra(AldevelKeys.EXTRA_WEBVIEW_URL)
        )
        // SINGLE_TOP reuses a WebViewActivity already on top instead of stacking a second one.
        webviewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(webviewIntent)
    }

    private fun setupViewPager() {
        // List order must match the index constants: courses 0, mentors 1, profile 2.
        val fragments =
            listOf<Fragment>(coursesFragment, mentorsPagerFragment, profileFragment)
        binding.vpMainNav.adapter = MainViewPagerAdapter(this, fragments)
        binding.vpMainNav.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == PROFILE_INDEX) {
                    // Profile data loads each time its page is selected.
                    profileFragment.loadData()
                }
            }
        })
        // With a limit of 3, every page stays created. Disabled user input means only the
        // navigation bar changes pages. With saving disabled, the pager does not restore its own
        // state, and the fragments come from this instance's fields.
        binding.vpMainNav.offscreenPageLimit = fragments.size
        binding.vpMainNav.isUserInputEnabled = false
        binding.vpMainNav.isSaveEnabled = false
    }

    private fun selectNavigationItem(@IdRes navItemId: Int) {
        binding.bottomNavigation.selectedItemId = navItemId
    }

    /**
     * Picks the play list by visible tab; an unmatched id gives an empty list.
     */
    private fun getPlayingList(): ArrayList<Voc> = when (binding.bottomNavigation.selectedItemId) {
        R.id.tabbar_courses -> coursesFragment.getPlayList()
        R.id.tabbar_mentors_pager -> mentorsPagerFragment.getPlayList()
        R.id.tabbar_profile -> profileFragment.getPlayList()
        else -> arrayListOf()
    }

    /**
     * The activity is reused for the new intent. Unless it asks to open the player, the view first
     * switches to the mentors tab, and the intent is then handled like a launch one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!hasExtraOpenPlayer(intent)) {
            selectNavigationItem(R.id.tabbar_mentors_pager)
        }

        if (intent != null) {
            handleOpenIntent(intent)
        }
    }

    /**
     * Back collapses an expanded player first, then returns to the courses tab, and only on
     * courses does it leave through the default handling.
     */
    override fun onBackPressed() {
        val actualState = slidingPanel?.state
        if (actualState == BottomSheetBehavior.STATE_EXPANDED) {
            slidingPanel?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (currentTabIndex != COURSES_INDEX) {
            selectNavigationItem(R.id.tabbar_courses)
        } else {
            super.onBackPressed()
        }
    }

    override fun upVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.upVoteVoc(voc, clientSlug)
    }

    override fun downVoteVoc(voc: Voc, clientSlug: String) {
        viewModel.downVoteVoc(voc, clientSlug)
    }

    /**
     * Kept in step with the navigation listener; it starts at COURSES_INDEX.
     */
    private var currentTabIndex: Int = 0

    /**
     * Property initializers run when the activity is constructed, before onCreate, so
     * setupViewPager can use these fragments.
     */
    private val mentorsPagerFragment = MentorsPagerFragment()
    private val coursesFragment = CoursesPagerFragment()
    private val profileFragment = ProfileFragment()

    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val viewModel: MainViewModel by viewModel()

    /**
     * Auto-play of the next item is on only in the mentors tab or the profile downloads tab.
     * getPlayList ignores vocId and returns the visible tab's list.
     */
    private val playListHelper = PlayListHelper(object : PlayListHelper.PlayListListener {
        override fun isAutoPlayNextEnabled(): Boolean {
            return isOnMentorsTab() || isProfileViewDownloadTab()
        }

        override fun getPlayList(vocId: Int): List<BaseAudio> {
            return getPlayingList()
        }

    })

}
