package com.aldevel.android.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aldevel.android.ui.base.ViewPagerAdapter

/**
 * The main screen's tabs, paged in the activity's fragment manager.
 */
class MainViewPagerAdapter(activity: FragmentActivity, fragments: List<Fragment>) :
    ViewPagerAdapter(activity, fragments)
