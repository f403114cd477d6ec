/*
 * Serves a fixed list of pages to a ViewPager2, one fragment per position.
 */
package com.aldevel.android.ui.main.course.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldevel.android.model.AudioListViewPage

class CourseDetailViewPagerAdapter(activity: FragmentActivity, private val fragments: List<AudioListViewPage>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Each AudioListViewPage must also be a Fragment, or this cast throws.
     */
    override fun createFragment(position: Int): Fragment = fragments[position] as Fragment
}
