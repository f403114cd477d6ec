/*
 * Extends ScrollHelper with the activity and scroll type plus three false flags for the
 * superclass. It never skips a fragment, and every view search returns null. As a result, no
 * recycler view, view pager, fab, toolbar or tab layout is ever found in any fragment.
 */
package com.aldevel.android.helper.bottomsheet

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dev.olog.scrollhelper.ScrollHelper
import dev.olog.scrollhelper.ScrollType

class BottomSheetScrollHelper(
    activity: FragmentActivity,
    input: ScrollType
) : ScrollHelper(activity, input, false, false, false) {

    /**
     * Skipping is pointless here: every fragment is processed, but the overrides below give it
     * nothing to attach to.
     */
    override fun skipFragment(fragment: Fragment): Boolean = false

    override fun searchForRecyclerView(fragment: Fragment): RecyclerView? = null

    override fun searchForViewPager(fragment: Fragment): ViewPager? = null

    override fun searchForFab(fragment: Fragment): View? = null

    override fun searchForToolbar(fragment: Fragment): View? = null

    override fun searchForTabLayout(fragment: Fragment): View? = null

}
