/*
 * Loads the URL passed in the intent extra into a full-screen WebView, with JavaScript on and safe
 * browsing on from API 26 onward. Pages open other pages and links inside the same view rather
 * than handing them to another app.
 */
package com.aldevel.android.ui.main

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.aldevel.android.databinding.ActivityWebViewBinding
import com.aldevel.android.helper.AldevelKeys

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra(AldevelKeys.EXTRA_WEBVIEW_URL)

        binding.webview.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            // The safeBrowsingEnabled setting exists only from API 26 (O) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            // Together with overview mode, a wide viewport zooms the page out so its full width
            // fits the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            // Media on the page may start playing without the user tapping.
            mediaPlaybackRequiresUserGesture = false
        }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Loading the URL here and returning true keeps all navigation inside this
                // WebView.
                view?.loadUrl(url!!)
                return true
            }

        }
        // The URL extra is required: without it, the !! throws before anything loads.
        binding.webview.loadUrl(url!!)

    }
}
