/*
 * Walks a course's discussion page under Robolectric: each test launches the app, logs in a seeded
 * listener, reaches a course detail and swipes to the discussion. The tests cover a course with
 * posts, a course without any, and a question published through the ask button that must then head
 * the list.
 */
package com.aldevel.android.ui.main.course.detail

import android.content.Intent
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.course.allTexts
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Course discussion, post in the discussion. */
@RunWith(RobolectricTestRunner::class)
class DiscussionTest {

    /**
     * The discussion is two pages right of the page the detail opens on, so a single swipe would
     * stop one page short.
     */
    private fun Host.openDiscussion(): Host = swipe("vp_coursedetail_content").swipe("vp_coursedetail_content")

    @Test
    fun `the discussion lists the course's posts and opens one`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse().openDiscussion()
            .until { shows("Lesson two helped me a lot. How often should I practise?") }
        assertTrue(host.shows("1 reply"))
        assertFalse(host.has("tv_emptyview"))

        host.tap("tv_voccard_title").until { isOpen(VocSingleActivity::class.java) }
    }

    @Test
    fun `a course without posts shows the empty discussion`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // Logging in and quitting first leaves a stored session, so this launch goes straight to
        // the detail of the course named by the intent's slug.
        host.launch(Intent().putExtra("course_slug", "mindful-mornings"))
            .until { isOpen(CourseDetailActivity::class.java) && shows("Start the day calm") }
        host.openDiscussion().until { has("tv_emptyview") }
        assertFalse(host.has("tv_voccard_title"))
    }

    @Test
    fun `a post from the ask button appears in the discussion`() {
        // The nano time makes the text unique per run, so shows(text) and the first-title check
        // cannot match a post left by an earlier run.
        val text = "Does breathing help before a talk? ${System.nanoTime()}"
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse()
        // The ask button is absent on the page the detail opens on and only turns up on the
        // discussion.
        assertFalse(host.has("btn_coursedetail_ask"))
        host.openDiscussion().until { has("tv_voccard_title") }

        host.tap("btn_coursedetail_ask").until { isOpen(AskReplyActivity::class.java) }
        host.type("et_askreply_question", text).tap("btn_askreply_publish")
        // The publish screen asks for the location first; the user declines.
        host.answerPermissions(false).until { isOpen(CourseDetailActivity::class.java) && shows(text) }
        // The new post must be the first card title, so the discussion lists its newest post on
        // top.
        assertEquals(text, host.allTexts("tv_voccard_title").first())
    }
}
