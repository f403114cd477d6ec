package com.aldevel.android.helper

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.util.Locale

class Utils {
    companion object {

        /**
         * Format a given price depending on the used device locale
         *
         * @param price price as a float
         *
         * @return Formatted price as a string
         */
        fun formatPriceLocale(price: Float): String = String.format(Locale.getDefault(), "%.2f", price)

        /**
         * toFloat throws NumberFormatException on non-numeric input. "3.5" becomes "3.50", or
         * "3,50" in a German locale.
         */
        fun formatPriceLocale(priceString: String): String {
            val price = priceString.toFloat()
            return formatPriceLocale(price)
        }

        /**
         * Same parsing as UiUtils.formatHtmlText.
         */
        fun getTextFromRawText(text: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            else
                @Suppress("DEPRECATION") Html.fromHtml(text)
        }
    }
}
