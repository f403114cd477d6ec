/*
 * Runs one flow across two accounts. The listener pays for a private question and logs out. The
 * mentor then logs in, finds the question under the private chip, records a spoken answer and
 * publishes it with a charge. The checks cover the answer's recording limit, that the default
 * publish button is absent, and that the answered question shows the earnings and no ask button.
 */
package com.aldevel.android.ui.main.publishvoc

import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.audio.CircleProgressView
import com.aldevel.android.ui.main.publishvoc.audio.PublishActivity
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mentor answers a private question. */
@RunWith(RobolectricTestRunner::class)
class PrivateAnswerTest {

    @Test
    fun `the mentor answers a paid private question in private and charges for it`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val question = "Which price fits my course? ${System.nanoTime()}"
        host.openMentorQuestions().tap("btn_mentordetail_ask").tap("privateAskPlanView")
        host.type("et_askreply_question", question).tap("btn_askreply_publish").answerPermissions(false)
        host.until { isOpen(PaymentActivity::class.java) }.payWith("fake-valid-nonce")
        // logOut starts from the main screen, so back() leaves the mentor page first.
        host.until { isOpen(MentorDetailActivity::class.java) }.tap("actionButton").back().logOut()

        host.logIn(Accounts.MENTOR).openMentorQuestions().tap("chip_fragmentquestion_private")
        host.scrollTo("rv_questions", question).tapText(question).until { isOpen(VocSingleActivity::class.java) && shows("Not answered yet.") }
        host.tap("btn_vocsingle_ask").until { isOpen(RecordActivity::class.java) }
        // The progress ring's max sets the recording limit for a mentor's answer.
        assertEquals(900_000f, (host.view("cpv_record") as CircleProgressView).max)
        host.answerPermissions(true).recordFor(1500).until { isOpen(PublishActivity::class.java) }
        // Only the charging publish button is offered for a private answer.
        assertFalse(host.has("btn_publish_default"))
        host.tap("btn_publish_secretmentor_charge")

        host.until { isOpen(VocSingleActivity::class.java) && shows("Answered.") }
        assertTrue(host.shows("You earned 4.99."))
        assertFalse(host.has("btn_vocsingle_ask"))
    }
}
