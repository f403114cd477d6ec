package com.aldevel.android.api

import retrofit2.Response

sealed class ApiResponse<T> {
  companion object {
    fun <T> create(error: Throwable): ApiErrorResponse<T> {
      // -1 marks a failure that never produced an HTTP status.
      return ApiErrorResponse(-1, error.message ?: "unknown error")
    }

    /**
     * Wraps a server response as success, empty or error, taking the error message
     * from the error body or, if that is empty, from the status message
     */
     fun <T> create(response: Response<T>): ApiResponse<T> {
      return if (response.isSuccessful) {
        val body = response.body()
        // A 204 counts as empty even if a body object was produced.
        if (body == null || response.code() == 204) { // no content
          ApiEmptyResponse()
        } else {
          ApiSuccessResponse(body)
        }
      } else {
        val msg = response.errorBody()?.string()
        val errorMsg = if (msg.isNullOrEmpty()) {
          response.message()
        } else {
          msg
        }
        ApiErrorResponse(response.code(), errorMsg ?: "unknown error")
      }
    }
  }
}
