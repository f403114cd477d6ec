/*
 * Splash screen that waits about one second after each resume and then routes the user. With no
 * stored refresh token it opens the intro flow; otherwise it opens MainActivity carrying the
 * launch intent's extras. The delayed redirect is posted on a main-thread handler so onPause can
 * cancel it, and either destination finishes this activity.
 */
package com.aldevel.android.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.aldevel.android.R
import com.aldevel.android.databinding.ActivityLauncherBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.ui.auth.intro.IntroActivity
import com.aldevel.android.ui.main.MainActivity

class LauncherActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLauncherBinding
    private var clientSlug: String? = null
    private var webUrl: String? = null
    private var webviewUrl: String? = null
    private var extraIntent: Intent? = null
    /**
     * Bound to the main looper so the redirect runs on the UI thread. onPause clears every
     * callback posted to it.
     */
    private val redirectHandler = Handler(Looper.getMainLooper())


    companion object {
        val TAG: String = LauncherActivity::class.java.simpleName
        // Milliseconds the splash stays visible before redirecting.
        private const val DELAY_TIME = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Kept so all launch extras, not just the three read below, reach MainActivity.
        extraIntent = intent

        getExtras(intent)
    }

    override fun onResume() {
        super.onResume()

        // The timer starts here, so it reruns on every resume; onPause drops the redirect that
        // has not run yet.
        delayOpenView(System.currentTimeMillis()) {
            redirectUser()
        }
    }

    override fun onPause() {
        redirectHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun getExtras(intent: Intent?) {
        intent?.let {
            clientSlug = intent.extras?.getString("client_slug")
            webUrl = intent.extras?.getString("web_url")
            webviewUrl = intent.extras?.getString("webview_url")
        }
    }

    private fun redirectUser() {
        val authentication = PersistDataHelper.shared.loadAuthentication()
        // A missing authentication record and one without a refresh token both count as logged
        // out.
        if (authentication?.refreshToken == null) {
            startIntroActivity()
        } else {
            startMainActivity()
        }
    }

    /**
     * Waits whatever remains of DELAY_TIME since startTime: a start 300 ms ago gives a 700 ms
     * delay, and one 1500 ms ago gives 0. onResume passes the current time, so the delay there is
     * about the full 1000 ms.
     */
    private fun delayOpenView(startTime: Long, openHandler: () -> Unit) {
        val currentTime = System.currentTimeMillis() - startTime

        val delay = if (currentTime < DELAY_TIME) DELAY_TIME - currentTime else 0L
        redirectHandler.postDelayed({
            openHandler()
        }, delay)

    }

    private fun startIntroActivity() {
        val intent = Intent(this, IntroActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_CLIENT_SLUG", clientSlug)
        intent.putExtra(AldevelKeys.EXTRA_WEB_URL, webUrl)
        intent.putExtra(AldevelKeys.EXTRA_WEBVIEW_URL, webviewUrl)

        // Copied after the explicit extras, so a launch extra with the same key replaces the value
        // set above.
        extraIntent?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }
}
