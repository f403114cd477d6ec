/*
 * Holds a fragment property value and drops it when the fragment's view lifecycle is destroyed, so
 * the value lives only as long as one view. The constructor observes the fragment lifecycle. On
 * each start it registers a destroy observer on the current view lifecycle once; that observer
 * nulls the value and clears the flag, so the next start registers on the next view.
 */
package com.aldevel.android.helper

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            private var observerRegistered = false
            private val viewObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    observerRegistered = false
                    _value = null
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                // Add "on destroy view" observer only once!
                if (!observerRegistered) {
                    // viewLifecycleOwner is read at start, when a view exists; reading it while
                    // the fragment has no view throws.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(viewObserver)
                    observerRegistered = true
                }
            }
        })
    }

    /**
     * Throws before the first set, and after each view destroy until the value is set again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value
                ?: throw(IllegalStateException("should never call auto-cleared-value get when it might not be available"))
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
