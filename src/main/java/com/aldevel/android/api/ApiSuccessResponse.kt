/*
 * Wraps the non-null body of a successful server reply for callers.
 */
package com.aldevel.android.api

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
