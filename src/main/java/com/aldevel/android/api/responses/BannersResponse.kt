/*
 * Carries a non-null list of Banner items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Banner

data class BannersResponse(val data: List<Banner>) : BaseResponse()
