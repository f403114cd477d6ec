/*
 * Carries a single nullable Client beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Client

data class ClientResponse(val data: Client?) : BaseResponse()
