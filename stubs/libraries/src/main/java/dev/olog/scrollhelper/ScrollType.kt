/*
 * Stand-in for scroll-helper's ScrollType (dev.olog.scrollhelper), which no registry serves: only
 * Full, the type the app passes — a bottom sheet (slidingPanel) above a bottom navigation view.
 */
package dev.olog.scrollhelper

import android.view.View

sealed class ScrollType(
    val toolbarHeight: Int,
    val tabLayoutHeight: Int?
) {

    class Full(
        val slidingPanel: View,
        val bottomNavigation: View,
        val realSlidingPanelPeek: Int,
        toolbarHeight: Int,
        tabLayoutHeight: Int?
    ) : ScrollType(toolbarHeight, tabLayoutHeight)
}
