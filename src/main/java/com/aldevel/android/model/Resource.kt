package com.aldevel.android.model

/**
 * A generic class that contains data and status about loading this data.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val statusCode: Int? = null) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * Errors default statusCode to -1, while success and loading leave it null.
         */
        fun <T> error(message: String, data: T?, statusCode: Int = -1): Resource<T> {
            return Resource(Status.ERROR, data, message, statusCode)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
