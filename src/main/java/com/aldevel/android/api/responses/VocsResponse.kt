/*
 * Carries a nullable list of Voc items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Voc

data class VocsResponse(val data: List<Voc>?) : BaseResponse()
