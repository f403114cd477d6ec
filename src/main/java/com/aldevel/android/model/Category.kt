/*
 * Category model parsed by Gson from a JSON array, with a display name chosen from English or
 * German translations according to the device language.
 */
package com.aldevel.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Locale

class Category {

    class CategoryTranslation {
        /**
         * Both translations are lateinit, so if either is missing from the JSON, reading it
         * throws.
         */
        lateinit var en: String
        lateinit var de: String
    }

    lateinit var name: String

    @SerializedName("name_translations")
    lateinit var nameTranslations: CategoryTranslation

    /**
     * Only English picks en; every other language, such as French, falls back to de.
     */
    fun getNameTranslation():String {
        val language = Locale.getDefault().language
        return if (language == Locale.ENGLISH.language) {
            nameTranslations.en
        } else {
            nameTranslations.de
        }
    }

    companion object {
        fun createArray(jsonObject: String): ArrayList<Category>  {
            val listType = object : TypeToken<ArrayList<Category>>() { }.type
            return Gson().fromJson(jsonObject, listType)
        }
    }

}
