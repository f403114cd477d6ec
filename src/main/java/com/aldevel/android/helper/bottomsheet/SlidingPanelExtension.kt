/*
 * Null-tolerant extensions on BottomSheetBehavior. State checks return false and setters do
 * nothing when the receiver is null. Two helpers push a view's bottom edge clear of the sheet's
 * peek height unless the sheet is hidden.
 */
package com.aldevel.android.helper.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.helper.UiUtils

fun BottomSheetBehavior<*>?.isCollapsed(): Boolean {
    return this != null && this.state == BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>?.isHidden(): Boolean {
    return this != null && this.state == BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>?.isExpanded(): Boolean {
    return this != null && this.state == BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>?.isSettled(): Boolean {
    return this != null && this.state == BottomSheetBehavior.STATE_SETTLING
}

fun BottomSheetBehavior<*>?.isDragging(): Boolean {
    return this != null && this.state == BottomSheetBehavior.STATE_DRAGGING
}

fun BottomSheetBehavior<*>?.collapse() {
    if (this != null) this.state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>?.hide() {
    if (this != null) this.state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>?.expand() {
    if (this != null) this.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Example: with the dimension resolving to 48 px and peekHeight 200, a visible sheet gives a
 * bottom margin of 248, while a hidden one gives 48.
 */
fun BottomSheetBehavior<*>?.applyBottomMargin(
    view: View,
    @DimenRes defaultBottomMarginRes: Int = R.dimen.dimen_16dp
) {
    if (this == null) {
        return
    }
    // Views whose layout params do not carry margins are left untouched.
    val bottomMargin = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return

    val margin = UiUtils.getDimen(view.context, defaultBottomMarginRes)

    if (this.state != BottomSheetBehavior.STATE_HIDDEN) {
        bottomMargin.bottomMargin = margin + this.peekHeight
    } else {
        bottomMargin.bottomMargin = margin
    }

    // The params are assigned back so the view picks up the changed margin.
    view.layoutParams = bottomMargin
}

/**
 * Unlike applyBottomMargin, a visible sheet sets bottom padding to peekHeight alone; the resource
 * value is used only when the sheet is hidden. Start, top and end padding are kept as they are.
 */
fun BottomSheetBehavior<*>?.applyBottomPadding(
    view: View,
    @DimenRes defaultPaddingRes: Int = R.dimen.dimen_0dp
) {
    if (this == null) {
        return
    }

    val margin = UiUtils.getDimen(view.context, defaultPaddingRes)

    if (this.state != BottomSheetBehavior.STATE_HIDDEN) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, this.peekHeight)
    } else {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, margin)
    }
}
