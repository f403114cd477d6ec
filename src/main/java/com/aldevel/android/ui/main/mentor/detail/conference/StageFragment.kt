/*
 * Shows a web page in a WebView, taking its address from the fragment arguments, and lets web
 * content go full screen over the activity. newInstance puts the URL in the arguments;
 * onCreateView reads it back and, if it is non-null, sets up the WebView and loads it. onResume
 * sets the bottom padding from the sliding player panel and resumes the WebView, and onPause
 * pauses it. reloadData replaces the URL and runs the setup again. The inner chrome client holds
 * the full-screen view, its callback and the saved orientation and UI flags from show until hide.
 */
package com.aldevel.android.ui.main.mentor.detail.conference

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentStageBinding
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.model.ScrollableViewPage
import com.aldevel.android.model.Voc

class StageFragment : Fragment(), ScrollableViewPage {

    private lateinit var binding: FragmentStageBinding
    private var clientWebUrl: String? = ""
    val vocs = ArrayList<Voc>()

    companion object {
        // The bundle key must match the one read in onCreateView.
        fun newInstance(clientWebUrl: String?): StageFragment {
            val stageFragment = StageFragment()

            val fragmentState = Bundle()
            fragmentState.putString("webview_link", clientWebUrl)
            stageFragment.arguments = fragmentState

            return stageFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStageBinding.inflate(layoutInflater, container, false)

        // The let block runs even when arguments is null; the safe call then leaves clientWebUrl
        // null, so no page is loaded.
        arguments.let {
            this.clientWebUrl = it?.get("webview_link") as String?
        }

        initView()

        return binding.root
    }

    private fun initView() {
        if (clientWebUrl != null) {
            setUpWebView()
        }
    }

    /**
     * While the sheet is not hidden, the bottom padding equals its peek height; otherwise it uses
     * the fixed dimension. If the activity is not a HasSlidingPanel, the padding stays unchanged.
     */
    override fun applyPlayerBottomPadding() {
        val bottomSheet = (activity as? HasSlidingPanel)?.slidingPanel
        val view: View = binding.wbStageWebsite
        if (bottomSheet != null) {
            val dimen = UiUtils.getDimen(view.context, R.dimen.padding_bottom_mentor_details_rv)
            // Leave room for the player sheet while it is visible
            if (bottomSheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottomSheet.peekHeight)
            } else {
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, dimen)
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.wbStageWebsite.settings.javaScriptEnabled = true
        binding.wbStageWebsite.settings.allowFileAccess = true
        binding.wbStageWebsite.settings.setAppCacheEnabled(false)

        binding.wbStageWebsite.webViewClient = WebViewClient()
        binding.wbStageWebsite.webChromeClient = FullScreenChromeClient()

        // The non-null assertion relies on callers: initView checks for null first, and reloadData
        // only passes a non-null String.
        binding.wbStageWebsite.loadUrl(clientWebUrl!!)
    }

    override fun onPause() {
        super.onPause()
        binding.wbStageWebsite.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Padding is set again on each resume, so it matches the sheet state at that moment.
        applyPlayerBottomPadding()
        binding.wbStageWebsite.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.wbStageWebsite.saveState(outState)
    }

    /**
     * Settings and both clients are applied again on every call before the new URL loads.
     */
    fun reloadData(webViewLink: String) {
        clientWebUrl = webViewLink
        setUpWebView()
    }

    // Shows web content that requests full screen (e.g. video) on top of the activity's decor view in landscape
    private inner class FullScreenChromeClient : WebChromeClient() {
        /**
         * These values are filled in by onShowCustomView and read back by onHideCustomView to undo
         * its changes.
         */
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalOrientation = 0
        private var mOriginalSystemUiVisibility = 0
        private var mCustomView: View? = null

        override fun onHideCustomView() {
            activity?.let { fragmentActivity ->
                fragmentActivity.window.decorView.let { (it as FrameLayout).removeView(mCustomView) }
                mCustomView = null
                fragmentActivity.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
                fragmentActivity.requestedOrientation = mOriginalOrientation
                mCustomViewCallback?.onCustomViewHidden()
                mCustomViewCallback = null
            }
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            // If a view is already shown, a second show request hides the current one and ignores
            // the new view.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            // If the fragment has no activity, nothing is shown and the callback is not stored.
            activity?.let { fragmentActivity ->
                mCustomView = paramView
                paramView.setBackgroundColor(Color.BLACK)
                // -1 for both sizes is MATCH_PARENT, so the view covers the whole decor view.
                fragmentActivity.window.decorView.let { (it as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(-1, -1)) }
                // The current UI flags and orientation are saved here, before the next lines
                // overwrite them, so hiding can restore them.
                mOriginalSystemUiVisibility = fragmentActivity.window.decorView.systemUiVisibility
                mOriginalOrientation = fragmentActivity.requestedOrientation
                mCustomViewCallback = paramCustomViewCallback
                fragmentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fragmentActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        }
    }

    override fun isPageAdded(): Boolean {
        return isAdded
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // Returns false before onCreateView has inflated the binding, since it may be called
        // earlier.
        return this::binding.isInitialized && binding.wbStageWebsite.canScrollVertically(direction)
    }
}
