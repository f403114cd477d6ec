/*
 * Provides small extensions for LiveData, views, ViewPager2 and RecyclerView, plus a zip that
 * pairs two LiveData streams. The zip keeps a flag and the latest value for each source in closure
 * variables that both observers share. It emits only after each source has delivered at least once
 * since the last emission.
 */
@file:JvmName("ExtensionsKt")

package com.aldevel.android.helper

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

fun <T> MutableLiveData<T>.notifyObservers() {
    // Reassigning the current value dispatches it again to active observers, so in-place changes
    // to a held object reach them. It uses the value setter, so it must run on the main thread.
    this.value = this.value
}

fun <T> T.asLiveData(): LiveData<T> = MutableLiveData<T>(this)

/**
 * Copies by a round trip through Gson JSON, so only fields that Gson serializes carry over into
 * the new T.
 */
inline fun <reified T : Any> T.deepCopy(): T {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, T::class.java)
}

/**
 * Reaches non-public fields by reflection and multiplies the inner RecyclerView's touch slop by
 * four. For example, a slop of 8 becomes 32, so a longer drag is needed before paging starts.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * 4)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * visible wins; otherwise gone picks GONE over the default INVISIBLE.
 */
fun View.toggleVisibility(visible: Boolean, gone: Boolean = false) {
    if (visible) this.show()
    else if (gone) this.hide(View.GONE)
    else this.hide(View.INVISIBLE)
}

fun View.hide(visibility: Int = View.INVISIBLE) {
    this.visibility = visibility
}

fun View.showMessage(message: String?) {
    if (!message.isNullOrEmpty())
        Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    this.addOnItemTouchListener(enforcer)
    this.addOnScrollListener(enforcer)
}

fun <A, B> zip(first: LiveData<A>, second: LiveData<B>): LiveData<Event<Pair<A, B>>> {
    val data = MediatorLiveData<Event<Pair<A, B>>>()
    var isFirstEmitted = false
    var isSecondEmitted = false
    var firstValue: A? = null
    var secondValue: B? = null
    data.addSource(first, Observer<A> {
        isFirstEmitted = true
        firstValue = it
        if (isSecondEmitted) {
            data.value = Event(Pair(firstValue!!, secondValue!!))
            // Both flags reset, so the next emission needs a fresh value from each source. For
            // example, if first emits a1 and then a2, and second then emits b1, a single Event(a2,
            // b1) goes out.
            isFirstEmitted = false
            isSecondEmitted = false
        }
    })
    data.addSource(second, Observer<B> {
        isSecondEmitted = true
        secondValue = it
        if (isFirstEmitted) {
            data.value = Event(Pair(firstValue!!, secondValue!!))
            isFirstEmitted = false
            isSecondEmitted = false
        }
    })
    return data
}
