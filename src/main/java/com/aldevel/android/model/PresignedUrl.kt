package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An S3 presigned POST: the upload URL and the form fields S3Manager sends with the file, under
 * the JSON names S3 gives them ("url", "fields").
 */
class PresignedUrl : Serializable {
    var url: String = ""
    @SerializedName("fields")
    var urlFields: UrlFields? = null
}
