/*
 * Supplies two fixed pages to a ViewPager, with the stage page at position 0 and the questions
 * page after it, each titled with a translated string. The fragments are passed in rather than
 * built here, so getItem always returns the same two instances. Only the visible page is resumed.
 */
package com.aldevel.android.ui.main.mentor.detail.conference

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.aldevel.android.R
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.mentor.detail.QuestionsFragment

class MentorDetailConferenceViewPagerAdapter(fm: FragmentManager, val stageFragment: StageFragment, val questionsFragment: QuestionsFragment) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Any position other than 0, which with a count of 2 means position 1, maps to the
            // questions page.
            0 -> stageFragment
            else -> questionsFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            AldevelApp.getTranslation(R.string.stage)
        } else {
            AldevelApp.getTranslation(R.string.discussion)
        }
    }
}
