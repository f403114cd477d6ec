/*
 * Covers the profile tab: its one-time hint, the user's nickname and points compared with the
 * locally stored user, the own questions that open their voc, the settings button and the
 * downloads tab after a voc download.
 */
package com.aldevel.android.ui.main.profile

import android.widget.TextView
import com.aldevel.android.R
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.profile.settings.SettingsActivity
import com.aldevel.android.ui.main.publishvoc.dismissHint
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private fun Host.text(name: String) = (view(name) as TextView).text.toString()

    /**
     * Looks only inside the profile layout, so a view with the same id elsewhere on screen cannot
     * be the one read.
     */
    private fun Host.profileText(name: String) = view("layoutProfile").findViewById<TextView>(idOf(name)).text.toString()

    @Test
    fun `the profile shows the user and the own questions, which open their voc, and its hint once`() {
        val host = Host().launch().logIn(Accounts.LISTENER).tap("tabbar_profile")
        assertTrue(host.shows(host.app.getString(R.string.onboarding_text_profile)))
        // The first visit shows the profile hint, which button1 closes.
        host.tap("button1")
        val user = PersistDataHelper.shared.loadUser()!!
        assertEquals(user.nickname, host.profileText("toolbarTitle"))
        assertEquals(user.getPointsString(), host.profileText("textPoints"))
        // A new login has no downloads, so the downloads tab shows its empty text.
        assertTrue(host.shows(host.app.getString(R.string.profile_no_downloaded_vocs)))

        // Swiping the tab layout moves to the user's own questions.
        host.swipe("tabsProfile").until { shows("How do I start?") }
        host.tapText("How do I start?").until { isOpen(VocSingleActivity::class.java) }
        assertEquals("How do I start?", host.text("tv_vocheader_title"))
        host.back().tap("toolbarSettingsImageView")
        assertTrue(host.isOpen(SettingsActivity::class.java))

        host.back().tap("tabbar_courses").tap("tabbar_profile")
        assertTrue(host.isOpen(MainActivity::class.java))
        // Switching tabs away and back must not show the hint a second time.
        assertFalse(host.shows(host.app.getString(R.string.onboarding_text_profile)))
    }

    @Test
    fun `a downloaded voc shows on the downloads tab`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        host.tap("tabbar_mentors_pager").swipe("vp_mentors_pager").until { shows("Max Mentor") }
        // Both the mentors page and the detail show a hint on their first visit with this login,
        // so each is closed before tapping on.
        host.dismissHint().tapText("Max Mentor").until { isOpen(MentorDetailActivity::class.java) && has("rv_speaks") }
        host.dismissHint().scrollTo("rv_speaks", "Welcome to my channel").tapText("Welcome to my channel").until { isOpen(VocSingleActivity::class.java) }
        // There is nothing to wait on for the download's end, so a fixed three seconds is given
        // before leaving; back is pressed until the main screen is reached.
        host.tap("btn_vocsingle_download").settle(3000)
        while (!host.isOpen(MainActivity::class.java)) host.back()

        host.tap("tabbar_profile").dismissHint().until { shows("Welcome to my channel") }
    }
}
