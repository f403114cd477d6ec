package com.aldevel.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.LiveData
import com.aldevel.android.helper.AldevelKeys

/**
 * Seek bar that tells its owner when to move the thumb to the player's position: every
 * UPDATE_INTERVAL ms while the updates are observed, except while the user drags the thumb, so a
 * drag is not pulled back.
 */
class CustomSeekBar : AppCompatSeekBar {

    private var isUserDragging = false

    private val seekBarUpdates = object : LiveData<Unit>() {
        private val handler = Handler(Looper.getMainLooper())
        private val tick = object : Runnable {
            override fun run() {
                if (!isUserDragging) {
                    value = Unit
                }
                handler.postDelayed(this, AldevelKeys.UPDATE_INTERVAL.toLong())
            }
        }

        // Ticks only while an observer is active, so a stopped screen does no work.
        override fun onActive() {
            handler.post(tick)
        }

        override fun onInactive() {
            handler.removeCallbacks(tick)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun seekBarUpdatesLiveData(): LiveData<Unit> = seekBarUpdates

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> isUserDragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isUserDragging = false
        }
        return super.onTouchEvent(event)
    }
}
