/*
 * Shortcut for declaring a fragment property backed by AutoClearedValue.
 */
@file:JvmName("AutoClearedValueKt")

package com.aldevel.android.helper

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> =
        AutoClearedValue(this)
