/*
 * Covers the home feed: its rows that open a mentor at a given tab or a voc, each banner type of
 * the carousel, paging in the feed and a mentor's Q&A, and the error views after the server ends
 * the session. Banners are tapped by position through tapBanner, and paging data is created
 * through Community's API calls, so each run has posts of its own.
 */
package com.aldevel.android.ui.main.myFeed

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.WebViewActivity
import com.aldevel.android.ui.main.mentor.detail.conference.MentorDetailConferenceActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.mentor.Community
import com.aldevel.android.ui.main.mentor.crashesDuring
import com.aldevel.android.ui.main.mentor.tapBanner
import com.aldevel.android.ui.main.publishvoc.dismissHint
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My feed, open a banner. */
@RunWith(RobolectricTestRunner::class)
class MyFeedTest {

    /**
     * Waits for the carousel too, because tapBanner looks it up at once.
     */
    private fun Host.openFeed(): Host = tap("tabbar_mentors_pager").until { shows("Hello community") && has("rv_layoutbanner") }

    @Test
    fun `my feed shows banners and the followed mentors' vocs and opens the mentor, the ask tab and the voc`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openFeed()
        host.scrollTo("rv_myfeed", "MaxMentor replied").tapText("MaxMentor replied").until { isOpen(MentorDetailActivity::class.java) }
        // The detail opens on page 1 of its pager, the Q&A tab, rather than page 0 as from a
        // banner.
        assertEquals(1, (host.view("vp_mentordetail_content") as ViewPager).currentItem)
        // The Q&A hint is closed before going back to the feed.
        host.dismissHint().back().scrollTo("rv_myfeed", "How do I start?").tapText("How do I start?").until { isOpen(VocSingleActivity::class.java) }
        host.back().scrollTo("rv_myfeed", "Ask MaxMentor a question").tapText("Ask MaxMentor a question").until { isOpen(MentorDetailActivity::class.java) }
        assertEquals(1, (host.view("vp_mentordetail_content") as ViewPager).currentItem)
    }

    @Test
    fun `each banner type opens its mentor, conference, voc, browser page or web view`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openFeed()
        // Only the first two banners run inside crashesDuring; exceptions sent to the main
        // thread's uncaught handler while they open are collected, and the empty-list check fails
        // the test on any of them.
        val crashes = crashesDuring {
            host.tapBanner(0).until { isOpen(MentorDetailActivity::class.java) }
            assertTrue(host.shows("Max Mentor"))
            assertEquals(0, (host.view("vp_mentordetail_content") as ViewPager).currentItem)
            host.back().tapBanner(1).until { isOpen(MentorDetailConferenceActivity::class.java) }
            assertTrue(host.shows("Voice Summit"))
        }
        assertEquals(listOf<Throwable>(), crashes)
        host.back().tapBanner(2).until { isOpen(VocSingleActivity::class.java) }
        assertTrue(host.shows("Welcome to my channel"))
        // Banner 3 leaves the app with a VIEW intent, so no activity is waited for; single() also
        // requires that it is the only VIEW intent sent.
        host.back().tapBanner(3)
        assertEquals("https://www.example.com/", host.externalIntents.single { it.action == Intent.ACTION_VIEW }.dataString)
        host.tapBanner(4).until { isOpen(WebViewActivity::class.java) }
        // Banner 4 hands its URL to the in-app web view as an extra.
        assertEquals("https://www.example.com/inside-app", host.activity.intent.getStringExtra(AldevelKeys.EXTRA_WEBVIEW_URL))
    }

    @Test
    fun `my feed and a mentor's Q&A load the next page when scrolled to their end`() {
        val account = Community.newAccount()
        val token = Community.token(account)
        Community.follow(token, "question-hour")
        // The run suffix makes the texts unique per run, and the 3 ms sleeps give each question a
        // later creation time, so the numbers keep their order.
        val run = System.nanoTime().toString(36)
        for (n in 1..27) Community.ask(token, "question-hour", "Question $n of $run").also { Thread.sleep(3) }

        val host = Host().launch().logIn(account).tap("tabbar_mentors_pager").until { shows("Question 27 of $run") }
        // Question 1 is the oldest, so it is reached only once further pages have loaded at the
        // end of the list.
        host.scrollTo("rv_myfeed", "Question 1 of $run")
        // This community has no speaks of its own, so its feed tab shows the empty text.
        host.tapText("Question Hour posted").until { isOpen(MentorDetailActivity::class.java) && shows("No posts yet.") }
        host.tapText("Q&A").tap("button1").until { shows("Question 27 of $run") }
        host.scrollTo("rv_questions", "Question 1 of $run")
    }

    @Test
    fun `when the server refuses the session, my feed and the mentors page show their error views`() {
        // Quitting keeps the stored session; ending it on the server means the next launch sends a
        // token that gets 401.
        val host = Host().launch().logIn(Community.newAccount()).quit()
        Community.endAppSession()
        host.launch().tap("tabbar_mentors_pager").until { shows("Your feed could not be loaded.") }
        host.tapText("Retry").until { shows("No internet connection") }
        assertFalse(host.shows("Hello community"))

        // The mentors list fails the same way; its hint is closed before the error views are
        // checked.
        host.swipe("vp_mentors_pager").tap("button1").until { shows("No mentors found") }
        host.tapText("Retry").until { shows("Server error. Please try again later.") }
        assertFalse(host.shows("Max Mentor"))
    }
}
