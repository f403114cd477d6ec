/*
 * Stand-in for scroll-helper's ScrollHelper (dev.olog.scrollhelper), which no registry serves. Added as
 * an observer of the activity's lifecycle, it watches every fragment of the activity (fragment
 * lifecycle callbacks) and, for the RecyclerView, toolbar, tab layout and fab a subclass finds in it:
 * scrolling the list down slides the toolbar and tab layout up out of view and the bottom navigation,
 * the collapsed bottom sheet and the fab down; scrolling up brings them back; a page change of a found
 * ViewPager puts them all back. While the bottom sheet is dragged open the bottom navigation slides
 * down with it. The three flags the app passes (false) stand for the library's clipping, debug and
 * state-restoring options, which this stand-in does not have.
 */
package dev.olog.scrollhelper

import android.os.Bundle
import android.view.View
import androidx.core.math.MathUtils.clamp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class ScrollHelper(
    private val activity: FragmentActivity,
    input: ScrollType,
    @Suppress("UNUSED_PARAMETER") enableClipRecursively: Boolean,
    @Suppress("UNUSED_PARAMETER") debugScroll: Boolean,
    @Suppress("UNUSED_PARAMETER") restoreState: Boolean
) : DefaultLifecycleObserver {

    private class Bars(val toolbar: View?, val tabLayout: View?, val fab: View?)

    private val full = input as ScrollType.Full
    private val slidingPanelBehavior = BottomSheetBehavior.from(full.slidingPanel)
    private val bars = mutableMapOf<RecyclerView, Bars>()
    private val pageListeners = mutableMapOf<ViewPager, ViewPager.OnPageChangeListener>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val found = bars[recyclerView] ?: return
            for (top in listOfNotNull(found.toolbar, found.tabLayout)) {
                top.translationY = clamp(top.translationY - dy, -top.height.toFloat(), 0f)
            }
            if (slidingPanelBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) return
            val navigation = full.bottomNavigation
            val translation = clamp(navigation.translationY + dy, 0f, navigation.height.toFloat())
            for (bottom in listOfNotNull(navigation, full.slidingPanel, found.fab)) {
                bottom.translationY = translation
            }
        }
    }

    private val slidingPanelCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val navigation = full.bottomNavigation
            navigation.translationY = navigation.height * clamp(slideOffset, 0f, 1f)
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (skipFragment(f)) return
            searchForRecyclerView(f)?.let { recyclerView ->
                bars[recyclerView] = Bars(searchForToolbar(f), searchForTabLayout(f), searchForFab(f))
                recyclerView.addOnScrollListener(scrollListener)
            }
            searchForViewPager(f)?.let { viewPager ->
                val listener = object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) = restoreInitialPosition()
                }
                pageListeners[viewPager] = listener
                viewPager.addOnPageChangeListener(listener)
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (skipFragment(f)) return
            searchForRecyclerView(f)?.let { recyclerView ->
                recyclerView.removeOnScrollListener(scrollListener)
                bars.remove(recyclerView)
            }
            searchForViewPager(f)?.let { viewPager ->
                pageListeners.remove(viewPager)?.let { viewPager.removeOnPageChangeListener(it) }
            }
        }
    }

    init {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        slidingPanelBehavior.addBottomSheetCallback(slidingPanelCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        slidingPanelBehavior.removeBottomSheetCallback(slidingPanelCallback)
        bars.clear()
        pageListeners.clear()
    }

    private fun restoreInitialPosition() {
        val views = bars.values.flatMap { listOfNotNull(it.toolbar, it.tabLayout, it.fab) } +
            listOf(full.bottomNavigation, full.slidingPanel)
        for (view in views) view.animate().translationY(0f)
    }

    abstract fun skipFragment(fragment: Fragment): Boolean

    abstract fun searchForRecyclerView(fragment: Fragment): RecyclerView?

    abstract fun searchForViewPager(fragment: Fragment): ViewPager?

    abstract fun searchForFab(fragment: Fragment): View?

    abstract fun searchForToolbar(fragment: Fragment): View?

    abstract fun searchForTabLayout(fragment: Fragment): View?
}
