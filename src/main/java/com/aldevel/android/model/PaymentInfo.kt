/*
 * Holds a question's payment state read from JSON, and provides formatted earnings and a check for
 * whether a status is still active.
 */
package com.aldevel.android.model

import com.google.gson.annotations.SerializedName
import com.aldevel.android.helper.Utils
import java.io.Serializable

class PaymentInfo: Serializable {

    @SerializedName("charged?")
    var charged: Boolean = false

    @SerializedName("payment_status")
    lateinit var paymentStatus: String

    @SerializedName("remaining_to_block")
    var remaningToBlock: Int = 0

    /**
     * Kept as text; clientEarnedFormatted parses it with toFloat, which throws on non-numeric
     * values.
     */
    @SerializedName("client_earned")
    var clientEarned: String = "00.00"

    val clientEarnedFormatted: String
        get() = Utils.formatPriceLocale(clientEarned.toFloat())

    companion object {
        const val PAYMENT_STATUS_ANSWERED = "answered"
        const val PAYMENT_STATUS_WAITING  = "waiting"
        const val PAYMENT_STATUS_TIMEOUT  = "timed_out"

        // True only for the waiting status; null or any other status gives false.
        fun isQuestionStillActive(questionStatus: String?): Boolean {
            return questionStatus?.let {
                it == PAYMENT_STATUS_WAITING
            } ?: false
        }
    }

}
