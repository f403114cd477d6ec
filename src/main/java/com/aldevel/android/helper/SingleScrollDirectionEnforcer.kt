/*
 * Two listener roles share one set of fields, so an instance has to be added to the same
 * RecyclerView both as an item touch listener and as a scroll listener. onInterceptTouchEvent
 * records where the tracked pointer went down and how far it has moved since, and
 * onScrollStateChanged mirrors the list's scroll state. When the state goes from idle to dragging,
 * the recorded dx and dy are compared with the layout manager's scroll axis.
 */
package com.aldevel.android.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Stops a list that scrolls one way from starting a drag that goes mostly the other way, so a
 * diagonal swipe over nested lists moves only one of them.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * Set only by onScrollStateChanged; ACTION_MOVE reads it so dx and dy stop updating once a
     * drag has begun.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds a positive coordinate to the nearest pixel, so
                // 10.6 becomes 11.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            // A finger that joins later becomes the tracked pointer, and the distance is measured
            // again from where it touched down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // The distance is measured until the drag starts, which is when the direction is
                // judged.
                val index = e.findPointerIndex(scrollPointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = (e.getX(index) + 0.5f).toInt() - initialTouchX
                    dy = (e.getY(index) + 0.5f).toInt() - initialTouchY
                }
            }
        }
        // Always false, so the listener never takes over the gesture and the list handles touches
        // as usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let { layoutManager ->
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()
                // A list that scrolls both ways, or neither, is left alone. For a horizontal list
                // with dx = 5 and dy = -20, abs(dy) is larger, so stopScroll ends the drag.
                if (canScrollHorizontally != canScrollVertically) {
                    if ((canScrollHorizontally && abs(dy) > abs(dx)) ||
                        (canScrollVertically && abs(dx) > abs(dy))
                    ) {
                        recyclerView.stopScroll()
                    }
                }
            }
        }
    }
}
