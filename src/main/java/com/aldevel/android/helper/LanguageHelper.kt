/*
 * Maps the device's default locale to one of two language codes.
 */
package com.aldevel.android.helper

import java.util.Locale

class LanguageHelper {
    companion object {
        private const val DE_LANGUAGE = "de"
        private const val EN_LANGUAGE = "en"

        val currentLanguageCode: String
            get() {
                val currentLocale = Locale.getDefault()
                // Any language other than German, such as French, yields the English code.
                return if (currentLocale.language == DE_LANGUAGE) DE_LANGUAGE else EN_LANGUAGE
            }

        val isCurrentLanguageEnglish: Boolean
            get() = Locale.getDefault().language == EN_LANGUAGE
    }
}
