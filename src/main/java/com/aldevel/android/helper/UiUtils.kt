/*
 * Gathers stateless view and resource helpers: snackbars with an optional retry action, visibility
 * toggling, colour and dimension lookup, long toasts, HTML parsing across API levels,
 * colour-string checks and screen size. The snackbar overload that takes a string resource
 * resolves the text and hands off to the String overload, which builds, configures and shows the
 * bar.
 */
package com.aldevel.android.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.aldevel.android.R
import kotlin.math.roundToInt

object UiUtils {

    /**
     * Returns null and shows nothing when view is null. The default duration of -1 is
     * Snackbar.LENGTH_SHORT.
     */
    @Suppress("SameParameterValue")
    fun showSnackbar(view: View?, @StringRes messageId: Int, duration: Int = -1, onRetry: (() -> Unit)? = null, anchorView: View? = null): Snackbar? {
        view?.let {
            val message = it.context.getString(messageId)
            return showSnackbar(view, message, duration, onRetry, anchorView)
        }
        return null
    }

    fun showSnackbar(view: View?, message: String, duration: Int = -1, onRetry: (() -> Unit)? = null, anchorView: View? = null): Snackbar? {
        view?.let {
            val snackbar = Snackbar.make(it, message, duration)
            // The action button is added only when a retry callback is supplied, and tapping it
            // runs that callback.
            onRetry?.let {
                snackbar.setAction(R.string.retry) {
                    onRetry()
                }
            }
            // Limits the message text to a line count read from an integer resource.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = it.context.resources.getInteger(R.integer.snackbar_message_max_lines)
            // A null anchor leaves the bar at its default position; a non-null anchor places the
            // bar above that view.
            snackbar.anchorView = anchorView
            snackbar.show()
            return snackbar
        }
        return null
    }

    fun showViews(vararg views: View) {
        views.forEach { view ->
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Defaults to GONE, so hidden views give up their layout space; pass View.INVISIBLE to keep
     * it.
     */
    fun hideViews(vararg views: View, visibility: Int = View.GONE) {
        views.forEach { view ->
            view.visibility = visibility
        }
    }

    fun getColor(context: Context, @ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

    /**
     * Rounds the pixel size returned by getDimension, so 10.5px becomes 11.
     */
    fun getDimen(context: Context, dimenResId: Int): Int = context.resources.getDimension(dimenResId).roundToInt()

    fun showToastMessage(context: Context, message: String?) {
        message?.let {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    fun formatHtmlText(htmlText: String): Spanned {
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the deprecated
        // one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }
    }

    /**
     * Null or empty input fails at once; otherwise the input is valid only if Color.parseColor
     * accepts it, so "#FF0000" passes and "FF0000" without '#' throws and gives false.
     */
    fun isStringColorValid(colorString: String?): Boolean {
        if (colorString.isNullOrEmpty()) {
            return false
        } else {
            return try {
                Color.parseColor(colorString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Reads system resources, so the width does not depend on any Context.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getText(editText: EditText): String = editText.text.toString()

    const val MAIN_COLOR = "6BDCDB"

}
