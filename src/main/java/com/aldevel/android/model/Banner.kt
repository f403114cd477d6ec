/*
 * Banner model filled by Gson from JSON text, either as one object or as an array. Its type
 * selects which field in extras holds the target: a client slug, voc id, web URL or webview URL.
 * lateinit fields missing from the JSON stay unset and throw on access.
 */
package com.aldevel.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class Banner(jsonObject: JSONObject) {
    /**
     * Each constant is matched by the numeric string in banner_type, so "3" becomes WEB.
     */
    enum class BannerType {
        @SerializedName("0")
        CLIENT,
        @SerializedName("1")
        CONFERENCE,
        @SerializedName("2")
        VOC,
        @SerializedName("3")
        WEB,
        @SerializedName("4")
        WEBVIEW
    }

    inner class Extras {
        @SerializedName("client_slug")
        lateinit var clientSlug: String

        @SerializedName("voc_id")
        lateinit var vocId: String

        @SerializedName("web_url")
        lateinit var webUrl: String

        @SerializedName("webview_url")
        lateinit var webviewUrl: String
    }

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("extras")
    lateinit var extras: Extras

    @SerializedName("banner_type")
    lateinit var type: BannerType

    @SerializedName("image_url")
    lateinit var imageUrl: String

    companion object {
        fun decode(json: String): Banner {
            return Gson().fromJson(json, Banner::class.java)
        }

        /**
         * Expects the JSON text of an array of banner objects.
         */
        fun createArray(jsonObject: String): ArrayList<Banner> {
            val listType = object : TypeToken<ArrayList<Banner>>() { }.type
            return Gson().fromJson(jsonObject, listType)
        }
    }
}
