/*
 * Adds Context helpers that show short toasts and walk wrapper chains up to the hosting activity.
 * It also adds EditText checks that validate email, password and nickname input against limits
 * held in AldevelKeys.
 */
package com.aldevel.android.helper

import android.content.Context
import android.content.ContextWrapper
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

fun Context.toast(message: String?) {
    message?.let {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

fun Context.toast(@StringRes messageResId: Int) {
    toast(getString(messageResId))
}

/**
 * Unwraps ContextWrapper layers one base context at a time until an AppCompatActivity turns up. A
 * context that is neither, or a null base, ends the search with null.
 */
fun Context.getActivity(): AppCompatActivity? {
    var context: Context? = this
    do {
        if (context is AppCompatActivity) {
            return context
        } else if (context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        } else {
            return null
        }
    } while (context != null)
    return null
}

fun EditText.isValidEmail(): Boolean = text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

fun EditText.isValidPassword(): Boolean = text.isNotEmpty() && text.length >= AldevelKeys.PASSWORD_CHARACTER_MIN

fun EditText.isValidNickName(): Boolean = text.length in AldevelKeys.NICKNAME_CHARACTER_MIN..AldevelKeys.NICKNAME_CHARACTER_MAX
