package com.aldevel.android.ui.main.course.list

import androidx.fragment.app.Fragment
import com.aldevel.android.ui.base.ViewPagerAdapter

/**
 * The Courses tab's pages, paged in the tab fragment's child fragment manager.
 */
class CoursesViewPagerAdapter(fragment: Fragment, fragments: List<Fragment>) :
    ViewPagerAdapter(fragment, fragments)
