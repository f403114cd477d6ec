/*
 * Holds optional small and medium image URLs, both null until set.
 */
package com.aldevel.android.model

import java.io.Serializable

class ImageUrls: Serializable {
    var small: String? = null
    var medium: String? = null
}
