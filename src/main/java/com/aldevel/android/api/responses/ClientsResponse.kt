/*
 * Carries a nullable, mutable ArrayList of Client beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Client

data class ClientsResponse(val data: ArrayList<Client>?) : BaseResponse()
