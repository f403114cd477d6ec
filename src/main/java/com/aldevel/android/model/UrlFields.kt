/*
 * Holds signed upload form fields (key, policy, signature, acl and x-amz values) parsed by Gson;
 * every field is nullable and stays null when its key is absent.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UrlFields : Serializable {

    var key: String? = null
    @SerializedName("x-amz-algorithm")
    var xAmzAlgorithm: String? = null
    @SerializedName("x-amz-credential")
    var xAmzCredential: String? = null
    @SerializedName("x-amz-date")
    var xAmzDate: String? = null
    var policy: String? = null
    @SerializedName("x-amz-signature")
    var xAmzSignature: String? = null
    var acl: String? = null
    @SerializedName("success_action_status")
    var successActionStatus: String? = null
}
