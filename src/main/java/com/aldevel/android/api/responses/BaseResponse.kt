/*
 * Open base class that gives every response class a nullable errors list, where each ApiError has
 * an attribute, a code and a message.
 */
package com.aldevel.android.api.responses

open class BaseResponse {
    var errors: List<ApiError>? = null

    data class ApiError(
            val attribute: String, val code: String, val message: String
    )
}
