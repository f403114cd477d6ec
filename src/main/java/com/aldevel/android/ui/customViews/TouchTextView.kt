package com.aldevel.android.ui.customViews

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch listener for a text view that shows the given text. The web addresses in the text become
 * links; a tap on one opens it and is consumed from its first touch, so the view sees none of it.
 * Any other touch goes on to the view, e.g. to its click listener.
 */
class TouchTextView(private val spannable: SpannableString) : View.OnTouchListener {

    init {
        Linkify.addLinks(spannable, Linkify.WEB_URLS)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        if ((action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) || view !is TextView) return false
        val layout = view.layout ?: return false

        val x = event.x.toInt() - view.totalPaddingLeft + view.scrollX
        val y = event.y.toInt() - view.totalPaddingTop + view.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        val links = spannable.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) return false
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(view)
        }
        return true
    }
}
