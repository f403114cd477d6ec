/*
 * Carries a single non-null Voc beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Voc

data class VocResponse(val data: Voc) : BaseResponse()
