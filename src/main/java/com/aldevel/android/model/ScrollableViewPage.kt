/*
 * Adds scroll checks to ViewPage that return false in every direction unless overridden.
 */
package com.aldevel.android.model

interface ScrollableViewPage: ViewPage {
    fun canScrollVertically(direction: Int): Boolean = false
    fun canScrollHorizontally(direction: Int): Boolean = false
}
