/*
 * Holds the chosen list ordering and round-trips it through Gson, so output from encode can be
 * passed to decode to rebuild the filter.
 */
package com.aldevel.android.model

import com.google.gson.Gson

class Filter {
    var orderType: OrderType = OrderType.Newest

    /**
     * Gson writes the constant name here, not rawValue.
     */
    enum class OrderType(var rawValue: String) {
        Newest("newest"),
        MostPlayed("most_played"),
        MostReplies("most_replies"),
        MostUpVotes("most_up_votes")
    }

    fun encode(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun decode(json: String): Filter {
            return Gson().fromJson(json, Filter::class.java)
        }
    }
}
