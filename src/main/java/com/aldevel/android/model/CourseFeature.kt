/*
 * Pairs a feature text with an icon, and JSON icon names map to enum constants. courseSlug sits
 * outside the constructor, so data-class equality and copy ignore it.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CourseFeature(
        var icon: FeatureIcon,
        val text: String): Serializable {
    enum class FeatureIcon {
        @SerializedName("clock") CLOCK,
        @SerializedName("list") LIST,
        @SerializedName("flower") FLOWER,
        @SerializedName("headphone") HEADPHONE,
        @SerializedName("star") STAR,
        @SerializedName("pdf") PDF,
        @SerializedName("qa") QA,
        @SerializedName("no_icon") NO_ICON
    }

    var courseSlug: String = ""

}
