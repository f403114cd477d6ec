/*
 * Covers a mentor's detail, its Q&A tab with the plan chooser and hint, the owner's view, a paid
 * private question and a conference's stage page. Every test reaches its page through openMentor,
 * which builds on openMentors and dismisses the mentors page's hint with button1. Hints are
 * checked by counting Robolectric's shown dialogs before and after a revisit. Tests that follow or
 * pay use a fresh account from Community, so their follow overlays and purchases start unset.
 */
package com.aldevel.android.ui.main.mentor

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.conference.MentorDetailConferenceActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.PaymentActivity
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Mentor detail, Q&A tab, conference detail. */
@RunWith(RobolectricTestRunner::class)
class MentorDetailTest {

    /**
     * Dismisses the mentors page's hint, scrolls the list to the name and taps it. It waits for
     * either the open detail's "FEED" tab or a conference's "Stage" tab, so it serves both kinds
     * of detail.
     */
    private fun Host.openMentor(name: String): Host =
        openMentors().tap("button1").scrollTo("recyclerviewMentors", name).tapText(name).until { shows("FEED") || shows("Stage") }

    @Test
    fun `a mentor's page shows the header with the intro, the feed and the Q&A, where others ask through the plan chooser`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMentor("Max Mentor")
        host.scrollTo("rv_speaks", "Welcome to my channel")
        assertTrue(host.shows("Listen to the introduction"))
        assertTrue(host.shows("Podcast #1: the first customer"))
        // A listener has no ask button on the feed tab; it appears on Q&A only once the hint
        // dialog is closed.
        assertFalse(host.has("btn_mentordetail_ask"))

        host.tapText("Q&A").until { shows("Ask a question publicly for free, or privately so that only you hear the answer.") }
        host.tap("button1").until { shows("How do I start?") }
        host.tap("btn_mentordetail_ask").until { shows("Public question") && shows("Private question") }
        // Picking the public plan leads straight to the question form.
        host.tap("publicAskPlanView").until { isOpen(AskReplyActivity::class.java) }

        // The Q&A hint is shown once per mentor.
        host.back().back().until { isOpen(MainActivity::class.java) }
        // Two backs have left the mentors list on screen, so the mentor's name can be tapped again
        // without reopening the page; if the dialog count is unchanged, the Q&A hint did not come
        // back.
        val dialogs = ShadowDialog.getShownDialogs().size
        host.tapText("Max Mentor").until { shows("FEED") }.tapText("Q&A").until { shows("How do I start?") }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun `the owner speaks on the feed tab and switches his Q&A between public and private questions`() {
        val host = Host().launch().logIn(Accounts.MENTOR).openMentor("Max Mentor")
        // For the owner the same button reads "Speak", and the wait makes sure the button exists
        // before the cast.
        assertEquals("Speak", (host.until { has("btn_mentordetail_ask") }.view("btn_mentordetail_ask") as TextView).text.toString())

        host.tapText("Q&A").until { shows("How do I start?") && pagesLoaded() }
        assertFalse(host.has("btn_mentordetail_ask"))
        // pagesLoaded before switching matters: a list reloaded while a page is still on its way
        // takes that page as its own and stops paging.
        host.tap("chip_fragmentquestion_private").until { shows("Can you review my pricing page?") && !shows("How do I start?") && pagesLoaded() }
        host.tap("chip_fragmentquestion_public").until { shows("How do I start?") }

        host.tapText("FEED").tap("btn_mentordetail_ask").until { isOpen(RecordActivity::class.java) }
    }

    @Test
    fun `a private question is published only once paid, and then brings the congratulation`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentor("Max Mentor")
        // Following first hides the follow overlay; the test waits for it to go before reaching
        // the Q&A tab.
        host.tap("btn_mentordetail_follow").until { !has("rl_mentordetail_follow") }
        host.tapText("Q&A").tap("button1")

        host.askPrivately("Is my idea any good?")
        // Backing out of the payment page returns to the form and then the detail, where no
        // congratulation may show, because nothing was paid.
        host.back().until { isOpen(AskReplyActivity::class.java) }
        host.back().until { isOpen(MentorDetailActivity::class.java) }
        assertFalse(host.shows("has received your question"))

        host.askPrivately("Is my idea any good?")
        // Calls the payment page's script bridge directly with the nonce this test treats as a
        // paid result, as the page itself would after payment.
        PaymentActivity.MobilePaymentInterface(host.activity as PaymentActivity).setNonce("fake-valid-nonce")
        host.until { isOpen(MentorDetailActivity::class.java) && shows("Max Mentor has received your question") }
    }

    /** From the Q&A tab: the plan chooser's private plan, a question, publish, and the payment page opens. */
    private fun Host.askPrivately(question: String) {
        tap("btn_mentordetail_ask").tap("privateAskPlanView").until { isOpen(AskReplyActivity::class.java) }
        // Publishing asks for location first; declining it still leads on to the payment page.
        type("et_askreply_question", question).tap("btn_askreply_publish").answerPermissions(false)
        until { isOpen(PaymentActivity::class.java) }
    }

    @Test
    fun `a conference shows its stage page once followed, shares its link and takes questions`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentor("Voice Summit")
        assertTrue(host.has("rl_conference_follow"))
        host.tap("btn_conference_follow").until { !has("rl_conference_follow") }
        // Once followed, the stage page's web view has loaded the conference's programme page.
        assertEquals("https://conference.example.com/programme", shadowOf(host.view("wb_stage_website") as WebView).lastLoadedUrl)

        host.tap("btn_conference_share").until { externalIntents.any { it.action == Intent.ACTION_CHOOSER } }
        // The chooser wraps the shared intent in EXTRA_INTENT; first() takes the chooser as the
        // only external intent sent so far in this test.
        val shared = host.externalIntents.first().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("http"))

        host.tapText("Discussion").tap("button1").tap("btn_conference_ask").until { isOpen(AskReplyActivity::class.java) }
        assertTrue(host.isOpen(AskReplyActivity::class.java))
        // The conference screen must still be in the history, below the question form.
        assertTrue(MentorDetailConferenceActivity::class.java in host.history)
    }
}
