/*
 * Hosts a web payment page in a WebView and hands back the payment nonce that the page's script
 * reports, as this activity's result. onCreate turns on JavaScript and registers
 * MobilePaymentInterface under the name the page script calls. It then loads a URL built from the
 * payment_url string resource and the AMOUNT extra, and logs an analytics event with the client
 * slug. When the script calls setNonce, the nonce goes into a result Intent under PAYMENT_NONCE
 * with RESULT_OK and the activity finishes, so the caller reads the nonce back through that key.
 */
package com.aldevel.android.ui.main.publishvoc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityPaymentBinding

class PaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webSettings: WebSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        // The bridge is registered before loadUrl so the page's script can find it under this name
        // on the first load.
        binding.webview.addJavascriptInterface(
            MobilePaymentInterface(this),
            "MobilePaymentInterface",
        )

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webview.webViewClient = WebViewClient()
        val amount = intent.getStringExtra(AMOUNT)
        val clientSlug = intent.getStringExtra(CLIENT_SLUG)
        binding.webview.loadUrl(
            getString(
                R.string.payment_url,
                "https://www.voicepay.example",
                amount,
            ),
        )

        Log.d(TAG, "amount $amount")
        // A missing slug is logged as an empty string rather than null.
        AnalyticsLoggerUtils.getInstance().logAskPaymentScreen(clientSlug ?: "")
    }

    class MobilePaymentInterface(private val mActivity: PaymentActivity) {
        // Called by the payment page's script once a payment nonce is available.
        @JavascriptInterface
        fun setNonce(nonce: String) {
            val intent = Intent()
            intent.putExtra(PAYMENT_NONCE, nonce)
            // The result has to be set before finish so the caller receives it along with
            // RESULT_OK.
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
        }
    }

    companion object {
        const val AMOUNT = "EXTRA_AMOUNT"
        const val CLIENT_SLUG = "EXTRA_CLIENT_SLUG"
        const val PAYMENT_NONCE = "PAYMENT_NONCE"

        val TAG = PaymentActivity::class.java.simpleName

    }

}
