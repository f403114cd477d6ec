/*
 * Contract for a host that exposes a bottom sheet behavior and receives its slide offsets and
 * state changes.
 */
package com.aldevel.android.helper.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

interface HasSlidingPanel {

    val slidingPanel: BottomSheetBehavior<*>

    fun onSlide(bottomSheet: View, slideOffset: Float)

    fun onStateChanged(newState: Int)

}
