/*
 * Drives the text ask and reply screen as a logged-in listener and checks results both on screen
 * and in the user that PersistDataHelper stores. Each test starts a fresh Host and logs in first.
 * Posted text ends in System.nanoTime(), so each run's post is told apart from any left by earlier
 * runs.
 */
package com.aldevel.android.ui.main.publishvoc

import android.widget.EditText
import com.aldevel.android.R
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ask, reply or post with text. */
@RunWith(RobolectricTestRunner::class)
class AskReplyTest {

    @Test
    fun `a listener asks a mentor in text, with the device location, and the questions list shows it`() {
        // deviceAt sets the last known location before asking, so granting the permission at
        // publish leaves a location to store.
        val host = Host().launch().logIn(Accounts.LISTENER).deviceAt(52.52, 13.405).openMentorQuestions()
        host.tap("btn_mentordetail_ask").tap("publicAskPlanView")
        val question = "How do I price a workshop? ${System.nanoTime()}"
        host.type("et_askreply_question", question).tap("btn_askreply_publish").answerPermissions(true)

        host.until { isOpen(MentorDetailActivity::class.java) && shows(question) }
        val user = PersistDataHelper.shared.loadUser()!!
        // The 1e-9 delta compares the stored coordinates with those given to deviceAt, allowing
        // only floating-point noise.
        assertEquals(52.52, user.latitude, 1e-9)
        assertEquals(13.405, user.longitude, 1e-9)
    }

    @Test
    fun `publishing needs three characters and a question stops at the length of its kind`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMentorQuestions()
        host.tap("btn_mentordetail_ask").tap("publicAskPlanView")
        val publish = host.view("btn_askreply_publish")
        // An empty editor leaves the button disabled; two characters keep it so, and three enable
        // it.
        assertFalse(publish.isEnabled)
        host.type("et_askreply_question", "ab")
        assertFalse(publish.isEnabled)
        host.type("et_askreply_question", "abc")
        assertTrue(publish.isEnabled)
        val publicLimit = host.app.resources.getInteger(R.integer.public_question_length)
        // Typing ten characters past the limit shows the editor truncates: the length equals the
        // limit and the counter reads limit/limit.
        host.type("et_askreply_question", "x".repeat(publicLimit + 10))
        assertEquals(publicLimit, (host.view("et_askreply_question") as EditText).text.length)
        assertTrue(host.shows("$publicLimit/$publicLimit"))

        // back() returns to the mentor page, so the private plan opens a fresh editor with its own
        // configured limit.
        host.back().tap("btn_mentordetail_ask").tap("privateAskPlanView")
        val privateLimit = host.app.resources.getInteger(R.integer.private_question_length)
        host.type("et_askreply_question", "x".repeat(privateLimit + 10))
        assertEquals(privateLimit, (host.view("et_askreply_question") as EditText).text.length)
    }

    @Test
    fun `a rejected course post shows its error, and sent again it reaches the discussion without location`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        host.tapText("Speak with confidence").until { isOpen(CourseDetailActivity::class.java) }
        // Two swipes move the course pager to the page that holds the ask button.
        host.swipe("vp_coursedetail_content").swipe("vp_coursedetail_content").tap("btn_coursedetail_ask")
        // Three spaces are sent, and the publishing error shows while AskReplyActivity stays open.
        host.type("et_askreply_question", "   ").tap("btn_askreply_publish").answerPermissions(false)
        host.until { shows(app.getString(R.string.pulishing_question_error_message)) }
        assertTrue(host.isOpen(AskReplyActivity::class.java))

        val post = "Lesson three made me pause. ${System.nanoTime()}"
        host.type("et_askreply_question", post).tap("btn_askreply_publish").answerPermissions(false)
        host.until { isOpen(CourseDetailActivity::class.java) && shows(post) }
        // Permission was denied on both attempts, so the stored user has no location.
        assertFalse(PersistDataHelper.shared.loadUser()!!.hasLocation)
    }
}
