/*
 * Three outcomes of an operation: succeeded, failed or still running.
 */
package com.aldevel.android.model

enum class Status {
    SUCCESS, ERROR, LOADING
}
