/*
 * Extends ScrollableViewPage with optional playlist-change and swipe-refresh hooks that do nothing
 * by default.
 */
package com.aldevel.android.model

interface AudioListViewPage : ScrollableViewPage {
    fun onPlaylistChanged() {}
    fun onSwipeRefresh() {}
}
