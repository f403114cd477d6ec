/*
 * Plain, non-data class that holds one non-null PresignedUrl beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.PresignedUrl

class PreSignedUrlResponse(val data: PresignedUrl) : BaseResponse()
