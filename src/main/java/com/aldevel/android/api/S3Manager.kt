/*
 * Uploads a file with a multipart POST to a presigned URL and reports progress and the outcome
 * through a listener. uploadFile sends each presigned form field as a text part and adds the file
 * after all of them, in a part named file. Ion reports sent bytes to the progress handler, which
 * turns them into a whole percentage. It then calls the final callback with either an exception or
 * the response, and that callback maps the result to onError or onComplete.
 */
package com.aldevel.android.api

import android.content.Context
import android.util.Log

import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.ProgressCallback
import com.aldevel.android.model.PresignedUrl

import java.io.File

object S3Manager {

    /**
     * onProgress receives values from 0 to 100. Once the request finishes, the final callback
     * calls one of onComplete or onError.
     */
    interface OnUploadListener {
        fun onProgress(percentage: Int)

        fun onComplete()

        fun onError(message: String?)
    }

    fun uploadFile(
            context: Context,
            presignedUrl: PresignedUrl,
            file: File,
            onUploadListener: OnUploadListener
    ) {
        // Ion runs the request asynchronously, so this method returns before any listener call.
        Ion.with(context).load("POST", presignedUrl.url)
                .uploadProgressHandler(object : ProgressCallback {
                    override fun onProgress(downloaded: Long, total: Long) {
                        Log.d("com.test", "progress")
                        // Once every byte is sent this reports 100; onComplete waits for the
                        // server reply.
                        if (downloaded == total) {
                            // Equal counts also cover a total of 0 with nothing sent, which
                            // reports 100 without dividing by zero.
                            onUploadListener.onProgress(100)
                        } else {
                            // With 256 of 1024 bytes sent, 0.25 * 100 gives 25. toInt truncates,
                            // so 1023 of 1024 gives 99 rather than rounding up.
                            val percentage = downloaded.toDouble() / total.toDouble() * 100
                            onUploadListener.onProgress(percentage.toInt())
                        }
                    }
                })
                .setMultipartParameter("key", presignedUrl.urlFields?.key.toString())
                .setMultipartParameter(
                        "success_action_status",
                        presignedUrl.urlFields?.successActionStatus.toString()
                )
                .setMultipartParameter("acl", presignedUrl.urlFields?.acl.toString())
                .setMultipartParameter(
                        "policy",
                        presignedUrl.urlFields?.policy.toString()
                )
                .setMultipartParameter(
                        "x-amz-credential",
                        presignedUrl.urlFields?.xAmzCredential.toString()
                )
                .setMultipartParameter(
                        "x-amz-algorithm",
                        presignedUrl.urlFields?.xAmzAlgorithm.toString()
                )
                .setMultipartParameter(
                        "x-amz-signature",
                        presignedUrl.urlFields?.xAmzSignature.toString()
                )
                .setMultipartParameter(
                        "x-amz-date",
                        presignedUrl.urlFields?.xAmzDate.toString()
                )
                .setMultipartFile("file", file)
                .asString().withResponse().setCallback { e, response ->
                    Log.d("com.test", "result> ${response?.result}")
                    Log.d("com.test", "message> " + e?.message)
                    // Failures and error statuses reach onError; a successful reply reaches onComplete.
                    val code = response?.headers?.code() ?: 0
                    // A transport exception takes precedence over any status code.
                    if (e != null) {
                        onUploadListener.onError(e.message)
                    } else if (code !in 200..299) {
                        onUploadListener.onError("HTTP $code ${response?.headers?.message()}")
                    } else {
                        // Any status from 200 to 299 counts as success.
                        onUploadListener.onComplete()
                    }
                }
    }
}
