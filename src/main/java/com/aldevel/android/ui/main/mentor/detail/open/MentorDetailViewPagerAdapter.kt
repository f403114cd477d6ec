/*
 * Serves a fixed pair of tabs: the speaks feed at position 0 and questions at every other
 * position, with matching titles. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page is resumed.
 */
package com.aldevel.android.ui.main.mentor.detail.open

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.aldevel.android.ui.main.mentor.detail.QuestionsFragment

class MentorDetailViewPagerAdapter(
    fm: FragmentManager,
    val speaksFragment: SpeaksFragment,
    val questionsFragment: QuestionsFragment
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 returns questionsFragment.
        return if (position == 0) speaksFragment else questionsFragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) "FEED" else "Q&A"
    }

    override fun getCount(): Int {
        return 2
    }
}
