/*
 * Report request body carrying only the reason text.
 */
package com.aldevel.android.api.requests

data class ReportRequest(
    val reason: String
)
