/*
 * Checks where the app goes on launch and how the intro carousel behaves, using the Host test
 * driver. It covers a cold launch with no stored login, a relaunch after logging in and quitting
 * that carries a push extra, and the intro pager with its two buttons. Each test builds its own
 * Host and reads either its history of opened activities or the views of the top activity.
 */
package com.aldevel.android.ui

import android.content.Intent
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.auth.intro.IntroActivity
import com.aldevel.android.ui.auth.login.LoginActivity
import com.aldevel.android.ui.auth.register.RegisterActivity
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Launch and route, intro carousel. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun `without a stored login the splash leads to the intro`() {
        val host = Host().launch()
        assertEquals(listOf(LauncherActivity::class.java, IntroActivity::class.java), host.history)
    }

    @Test
    fun `with a stored login the splash leads to the main screen and hands on the push extras`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // The history is cleared so that positions 0 and 1 checked below refer only to the second
        // launch, not to the login run before it.
        host.history.clear()
        host.launch(Intent().putExtra("client_slug", "max-mentor"))
        // The client_slug extra is passed on through MainActivity to the mentor screen, so the
        // test waits for that screen before it reads the history.
        host.until { isOpen(MentorDetailActivity::class.java) }
        assertEquals(LauncherActivity::class.java, host.history[0])
        assertEquals(MainActivity::class.java, host.history[1])
    }

    @Test
    fun `the intro pages swipe and lead to register and to log in`() {
        val host = Host().launch()
        val pages = host.view("vp_intro") as ViewPager2
        assertEquals(3, pages.adapter!!.itemCount)
        host.swipe("vp_intro")
        // One swipe from the first page, index 0, lands on index 1.
        assertEquals(1, pages.currentItem)
        host.tap("btn_intro_start")
        assertTrue(host.isOpen(RegisterActivity::class.java))
        host.back().tap("tv_intro_login")
        assertTrue(host.isOpen(LoginActivity::class.java))
    }
}
