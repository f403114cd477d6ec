/*
 * A user with location, voc lists, owned channel slugs, settings and points, turned into JSON by
 * encode and back into a User by the companion decode, both through Gson.
 */
package com.aldevel.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class User(id: Int) {

    @SerializedName("id")
    var id: Int = id
    @SerializedName("nickname")
    var nickname: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    @SerializedName("vocs")
    var vocs: ArrayList<Voc>? = ArrayList()
    @SerializedName("reply_vocs")
    var replies: ArrayList<Voc>? = ArrayList()
    @SerializedName("followed_vocs")
    var favorites: ArrayList<Voc>? = ArrayList()
    @SerializedName("owner_of")
    var owningChannels = ArrayList<String>()

    @SerializedName("email")
    var email: String? = null

    @SerializedName("accepted_terms")
    var acceptedTerms: Boolean = false

    @SerializedName("settings")
    var settings: Settings? = null

    @SerializedName("points")
    var points: Int = 0

    constructor(id: Int, nickname: String?, email: String?) : this(id) {
        this.nickname = nickname
        this.email = email
    }

    /**
     * A zero on either coordinate counts as no location, because 0.0 is the unset default; for
     * example, latitude 0.0 and longitude 12.5 give false.
     */
    val hasLocation: Boolean
        get() = latitude != 0.0 && longitude != 0.0

    fun encode(): String {
        return Gson().toJson(this)
    }

    /**
     * Owning at least one channel slug makes a user official.
     */
    fun isOfficial(): Boolean {
        return !owningChannels.isNullOrEmpty()
    }

    fun isOwnerOf(slug: String): Boolean {
        return !owningChannels.isNullOrEmpty() && owningChannels.contains(slug)
    }

    fun getPointsString(): String {
        return points.toString()
    }

    companion object {
        /**
         * Reads JSON using the same SerializedName keys that encode writes.
         */
        fun decode(json: String): User {
            val gson = Gson()
            return gson.fromJson(json, User::class.java)
        }
    }
}
