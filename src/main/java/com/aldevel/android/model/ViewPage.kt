/*
 * Contract for a page that pads its bottom for the player and reports whether it is added.
 */
package com.aldevel.android.model

interface ViewPage {
    fun applyPlayerBottomPadding()

    fun isPageAdded(): Boolean
}
