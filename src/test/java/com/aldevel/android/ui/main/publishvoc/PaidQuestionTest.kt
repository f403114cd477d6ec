/*
 * Covers the paid private question. askPrivately opens the mentor's Q&A, picks the private plan,
 * publishes the text with location denied and waits for PaymentActivity. payWith stands in for the
 * payment page's script handing a nonce to the app; after it the question is sent and listed under
 * the user's questions. Without it nothing is sent. A recorded question takes the same path
 * through RecordActivity and PublishActivity.
 */
package com.aldevel.android.ui.main.publishvoc

import android.webkit.WebView
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.audio.PublishActivity
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ask a mentor privately (paid question). */
@RunWith(RobolectricTestRunner::class)
class PaidQuestionTest {

    /**
     * Returns once PaymentActivity is open, so the caller chains payWith or settle.
     */
    private fun Host.askPrivately(question: String): Host {
        openMentorQuestions().tap("btn_mentordetail_ask").tap("privateAskPlanView")
        type("et_askreply_question", question).tap("btn_askreply_publish").answerPermissions(false)
        return until { isOpen(PaymentActivity::class.java) }
    }

    @Test
    fun `a private question is sent once paid and waits for the mentor's answer`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val question = "Can you look at my offer? ${System.nanoTime()}"
        host.askPrivately(question).payWith("fake-valid-nonce")

        host.until { isOpen(MentorDetailActivity::class.java) && shows("Max Mentor has received your question") }
        // scrollTo finds the question in the profile list, and tapping its text opens its single
        // view.
        host.tap("actionButton").openMyQuestions().scrollTo("recyclerviewProfile", question).tapText(question)
        host.until { isOpen(VocSingleActivity::class.java) && shows("Waiting for a reply.") }
        assertTrue(host.shows("Max Mentor has 72 hours left"))
    }

    @Test
    fun `the payment page alone pays nothing, so a question left there is not sent`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val question = "Unpaid question ${System.nanoTime()}"
        // settle(3000) lets the page load; no payWith call follows, so no nonce reaches the app.
        host.askPrivately(question).settle(3000)
        val page = shadowOf(host.view("webview") as WebView).lastLoadedUrl
        // The loaded address is the assert message, so a failure shows where the page went.
        assertTrue(page, page.startsWith("https://www.voicepay.example"))
        assertTrue(host.isOpen(PaymentActivity::class.java))

        host.back()
        assertTrue(host.isOpen(AskReplyActivity::class.java))
        // Waiting for an older question first shows the list has loaded before the new one is
        // checked as absent.
        host.openMyQuestions().until { shows("How do I start?") }
        assertFalse(host.listShows("recyclerviewProfile", question))
    }

    @Test
    fun `a recorded private question is published after the payment`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMentorQuestions()
        host.tap("btn_mentordetail_ask").tap("privateAskPlanView").tap("btn_askreply_record")
        host.until { isOpen(RecordActivity::class.java) }.answerPermissions(true).recordFor(1500)
        host.until { isOpen(PublishActivity::class.java) }
        val title = "Recorded private question ${System.nanoTime()}"
        // btn_publish_secretuser sends the recording on to payment instead of publishing it at
        // once.
        host.type("et_publish_title", title).tap("btn_publish_secretuser").until { isOpen(PaymentActivity::class.java) }
        host.payWith("fake-valid-nonce")

        host.until { isOpen(MentorDetailActivity::class.java) }.openMyQuestions().scrollTo("recyclerviewProfile", title)
    }
}
