package com.aldevel.android.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages a fixed list of fragments. Hosted by a fragment, the pages live in its child fragment
 * manager; hosted by an activity, in the activity's fragment manager.
 */
open class ViewPagerAdapter : FragmentStateAdapter {

    private val fragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the held instance, so callers keep talking to the page the pager shows.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
