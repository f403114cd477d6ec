/*
 * Carries a failed call's status code and message text to callers.
 */
package com.aldevel.android.api

data class ApiErrorResponse<T>(val errorCode: Int, val errorMessage: String) : ApiResponse<T>()
