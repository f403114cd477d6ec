/*
 * Shows two pages in a ViewPager2 that cannot be swiped: a feed page and a mentor list page. Tabs
 * switch between them, and one shared SwipeRefreshLayout forwards each refresh to the current
 * page. Both child fragments are created with this fragment and kept for its lifetime, so the
 * search button, the refresh and scroll checks and the playlist lookup call straight into them.
 * The binding is set in onCreateView, so the public methods need the view to exist first. The
 * pager's bottom padding follows the activity's sliding panel when the activity implements
 * HasSlidingPanel.
 */
package com.aldevel.android.ui.main.mentorspager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentMentorsPagerBinding
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.show
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.model.ViewPage
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.base.ViewPagerAdapter
import com.aldevel.android.ui.main.mentor.list.MentorListFragment
import com.aldevel.android.ui.main.myFeed.MyFeedFragment

class MentorsPagerFragment : Fragment(), ViewPage {

    private lateinit var binding: FragmentMentorsPagerBinding
    /**
     * The page callback keeps this updated, and setCurrentItem uses it when the view is rebuilt,
     * because isSaveEnabled is off and the pager will not restore its own page.
     */
    private var selectedTabIndex = 0

    private val myFeedFragment = MyFeedFragment()
    private val mentorListFragment = MentorListFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentMentorsPagerBinding.inflate(inflater, container, false).apply {
        // The binding is assigned before initUi because every setup step reads it.
        binding = this
        initUi()
    }.root

    override fun applyPlayerBottomPadding() {
        (activity as? HasSlidingPanel)?.slidingPanel?.let { bottomSheetBehavior ->
            binding.vpMentorsPager.apply {
                val padding = UiUtils.getDimen(
                    this.context,
                    R.dimen.padding_bottom_main_activity_rv
                )
                // While the panel shows in any state, the bottom padding equals its peek height,
                // so the last items stay above it. When it is hidden, the fixed dimension is used
                // instead.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        bottomSheetBehavior.peekHeight
                    )
                } else {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)
                }
            }
        }
    }

    override fun isPageAdded(): Boolean = isAdded

    override fun onResume() {
        super.onResume()
        // Padding is applied again here because the panel may have changed state while this
        // fragment was paused.
        applyPlayerBottomPadding()
    }

    private fun initUi() {
        setupSwipeRefresh()
        setupTabsWithViewPager()
        binding.toolbarButtonSearch.setOnClickListener {
            mentorListFragment.showSearchView()
        }
    }

    private fun setupSwipeRefresh() {
        binding.srlMentorsPager.setColorSchemeColors(UiUtils.getColor(requireContext(), R.color.main))
        binding.srlMentorsPager.setOnRefreshListener {
            if (binding.vpMentorsPager.currentItem == MENTORS_TAB_POSITION) {
                mentorListFragment.refresh()
            } else {
                myFeedFragment.refresh()
            }
        }
        // Returning true makes the layout let the child scroll instead of starting a refresh. That
        // happens when either the direct child or the current page can still scroll up. A null
        // child gives false, so the refresh is allowed.
        binding.srlMentorsPager.setOnChildScrollUpCallback { _, child ->
            child?.let { it.canScrollVertically(-1) || canCurrentViewScrollVertically() } ?: false
        }
    }

    private fun canCurrentViewScrollVertically() =
        if (binding.vpMentorsPager.currentItem == MY_FEED_TAB_POSITION) {
            myFeedFragment.canScrollVertically(-1)
        } else {
            mentorListFragment.canScrollVertically(-1)
        }

    private fun setupTabsWithViewPager() {
        val fragments = listOf(myFeedFragment, mentorListFragment)
        binding.vpMentorsPager.adapter = ViewPagerAdapter(this, fragments)
        // The limit equals the page count of two, so neither page is dropped when it is off
        // screen.
        binding.vpMentorsPager.offscreenPageLimit = fragments.size
        // With swiping off, the page changes only through the tabs or navigateToMentorsView.
        binding.vpMentorsPager.isUserInputEnabled = false
        binding.vpMentorsPager.isSaveEnabled = false
        binding.vpMentorsPager.setCurrentItem(selectedTabIndex, false)

        val tabConfigurationStrategy = TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.text = if (position == MY_FEED_TAB_POSITION) {
                getString(R.string.mentors_myfeed_tab_title)
            } else {
                getString(R.string.mentors_mentor_tab_title)
            }
        }
        TabLayoutMediator(binding.tabsMentorsPager, binding.vpMentorsPager, tabConfigurationStrategy)
            .attach()

        binding.vpMentorsPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
                // The search bar is visible only on the mentor page.
                if (position == MENTORS_TAB_POSITION) {
                    binding.llSearch.show()
                } else {
                    binding.llSearch.hide()
                }
            }
        })
    }

    fun updateSwipeRefresh(isRefreshing: Boolean) {
        binding.srlMentorsPager.isRefreshing = isRefreshing
    }

    fun enableSwipeRefresh(isEnabled: Boolean) {
        binding.srlMentorsPager.isEnabled = isEnabled
    }

    /**
     * Only the feed page supplies a playlist. On the mentor page the result is a new empty list.
     */
    fun getPlayList(): ArrayList<Voc> =
        if (binding.vpMentorsPager.currentItem == MY_FEED_TAB_POSITION) {
            myFeedFragment.getPlayList()
        } else {
            arrayListOf()
        }

    fun navigateToMentorsView() {
        binding.vpMentorsPager.currentItem = MENTORS_TAB_POSITION
    }

    companion object {
        const val MY_FEED_TYPE = 0
        const val MENTORS_TYPE = 1
        /**
         * Tab positions equal the public type constants, so type 0 is page 0 and type 1 is page 1.
         */
        private const val MY_FEED_TAB_POSITION = MY_FEED_TYPE
        private const val MENTORS_TAB_POSITION = MENTORS_TYPE
    }
}
