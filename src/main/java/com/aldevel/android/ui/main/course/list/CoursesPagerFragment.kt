/*
 * Shows two course lists, explore and my courses, in a ViewPager2 linked to a TabLayout under one
 * SwipeRefreshLayout. A pull-to-refresh is sent to whichever page is current. The refresh gesture
 * only starts when the current page cannot scroll further up. selectedTabIndex carries the chosen
 * tab across view creation, so a tab requested before the views exist is applied when the pager is
 * set up. On resume, the pager's bottom padding is matched to the activity's sliding panel.
 */
package com.aldevel.android.ui.main.course.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentCoursesPagerBinding
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.isOnline
import com.aldevel.android.model.ViewPage
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.course.list.explore.ExploreCoursesFragment
import com.aldevel.android.ui.main.course.list.mycourses.MyCoursesFragment

class CoursesPagerFragment : Fragment(),ViewPage {

    private lateinit var binding: FragmentCoursesPagerBinding
    /**
     * The tab to show when the pager is built; updated on every page change and by
     * updateCurrentItem while the fragment is not added.
     */
    private var selectedTabIndex = 0
    /**
     * Built once per fragment instance, so the pages outlive view recreation; list order must
     * match EXPLORE_COURSES_TYPE (0) and MY_COURSES_TYPE (1), because refresh routing, scroll
     * checks and tab titles compare positions against those constants.
     */
    private val fragmentsList: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            val exploreCoursesFragment=ExploreCoursesFragment()
            add(exploreCoursesFragment)
            val myCoursesFragment=MyCoursesFragment()
            add(myCoursesFragment)
        }
    }

    companion object {
        const val EXPLORE_COURSES_TYPE = 0
        const val MY_COURSES_TYPE = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentCoursesPagerBinding.inflate(inflater, container, false)
        // Both setup steps read binding, so it has to be assigned on the line above first.
        initUi()
        return binding.root
    }
    private fun initUi()
    {
        setupSwipeRefresh()
        setupTabsWithViewPager()
    }
    override fun isPageAdded(): Boolean {
        return isAdded
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume so the padding reflects any panel state change made while this
        // fragment was not visible.
        applyPlayerBottomPadding()
    }
    override fun applyPlayerBottomPadding() {
        // If the activity does not implement HasSlidingPanel or has no panel, the padding is left
        // untouched.
        val bottomSheetBehavior = (activity as? HasSlidingPanel)?.slidingPanel
        binding.vpCourses.apply {
            if (bottomSheetBehavior != null) {
                val miniBottomSheetHeight =
                    UiUtils.getDimen(context, R.dimen.bottomBarHeight)
                // Only the bottom padding changes: a visible panel gives its peekHeight, a hidden
                // one gives the bottomBarHeight dimension.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    val paddingToApply = bottomSheetBehavior.peekHeight
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        paddingToApply
                    )
                } else {
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        miniBottomSheetHeight
                    )
                }
            }
        }
    }
    private fun setupSwipeRefresh()
    {
        binding.srlCourses.setColorSchemeColors(UiUtils.getColor(requireContext(), R.color.main))
        binding.srlCourses.setOnRefreshListener {
            // When offline, the spinner is stopped at once and a snackbar is shown, so the
            // indicator is not left spinning with nothing loading.
            if (requireContext().isOnline()) {
                binding.vpCourses.apply {
                    if (currentItem == MY_COURSES_TYPE) {
                        (fragmentsList[currentItem] as? MyCoursesFragment)?.refresh()
                    } else {
                        (fragmentsList[currentItem] as? ExploreCoursesFragment)?.refresh()
                    }
                }
            } else {
                updateSwipeRefresh(refreshing = false)
                UiUtils.showSnackbar(
                    binding.root,
                    getString(R.string.nointernet),
                    0,
                    anchorView = (activity as? MainActivity)?.getSnackBarAnchorView()
                )
            }
        }
        // Returning true blocks the gesture, so a refresh starts only when the target view, if
        // any, and the current page are both scrolled to the top; a null view always allows it.
        binding.srlCourses.setOnChildScrollUpCallback { _, view ->
            view != null && (view.canScrollVertically(-1) || canCurrentViewScrollVertically())
        }

    }
    /**
     * Position 0 is cast to ExploreCoursesFragment and any other position to MyCoursesFragment.
     */
    private fun canCurrentViewScrollVertically(): Boolean {
        return binding.vpCourses.let { vp ->
            if (vp.currentItem == EXPLORE_COURSES_TYPE) {
                (fragmentsList[vp.currentItem] as ExploreCoursesFragment).canScrollVertically()
            } else {
                (fragmentsList[vp.currentItem] as MyCoursesFragment).canScrollVertically()
            }
        }
    }
    private fun setupTabsWithViewPager() {
        binding.vpCourses.adapter = CoursesViewPagerAdapter(this, fragmentsList)
        // The limit equals the page count, and swiping is disabled so only tab taps change the
        // page; with saving disabled, selectedTabIndex alone decides the first page shown.
        binding.vpCourses.offscreenPageLimit = fragmentsList.size
        binding.vpCourses.isUserInputEnabled = false
        binding.vpCourses.isSaveEnabled = false
        binding.vpCourses.setCurrentItem(selectedTabIndex, false)
        val tabTitles = object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                // Position 0 gets the explore title and every other position gets the my-courses
                // title.
                tab.text = if (position == EXPLORE_COURSES_TYPE) {
                    getString(R.string.courseslist_explore)
                } else {
                    getString(R.string.courseslist_my_courses)
                }
            }
        }
        TabLayoutMediator(binding.tabsCourseslist, binding.vpCourses, tabTitles).attach()
        // Records each selected page so that a recreated view reopens on the last tab.
        binding.vpCourses.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
            }
        })

    }
    fun updateSwipeRefresh(refreshing: Boolean) {
        // The offline branch of the refresh listener calls this with false to stop the spinner.
        binding.srlCourses.isRefreshing = refreshing
    }

    fun enableSwipeRefresh(enabled: Boolean) {
        // When disabled, the pull gesture does nothing at all.
        binding.srlCourses.isEnabled = enabled
    }
    fun getPlayList(): ArrayList<Voc>
    {
        // Always returns a new, empty list.
        return arrayListOf()
    }

    fun updateCurrentItem(pos: Int) {
        // Before the fragment is added, the binding may not exist, so the position is stored and
        // then applied in setupTabsWithViewPager.
        if (isPageAdded()) {
            binding.vpCourses.setCurrentItem(pos, false)
        } else {
            selectedTabIndex = pos
        }
    }

}
