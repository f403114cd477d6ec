/*
 * Covers the mentors page: its sections and category filter, search with its minimum length and
 * failure, following and unfollowing from the list, following through a voc, and unlocking a
 * closed community with an access code. Rows are found by their shown text with rowOf and the
 * list's own follow button is clicked directly. Most tests use a fresh account, so "My
 * communities" exists only after the test's own follow.
 */
package com.aldevel.android.ui.main.mentor

import android.view.View
import com.aldevel.android.R
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.mentor.detail.MentorAccessActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.mentor.list.MentorSearchActivity
import com.aldevel.android.ui.main.publishvoc.text.AskReplyActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Browse mentors, search mentors, follow and unfollow, unlock with an access code. */
@RunWith(RobolectricTestRunner::class)
class MentorsTest {

    /**
     * Rows have no id of their own, so the row is found by its mentor's text and its followButton
     * is clicked; settle lets the follow's reload finish.
     */
    private fun Host.tapFollow(mentor: String): Host {
        rowOf(mentor).findViewById<View>(R.id.followButton).performClick()
        return settle()
    }

    @Test
    fun `the mentors page shows its sections, filters by category and explains itself once`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentors()
        // A fresh account sees the page's explanation first, and button1 closes it; with no
        // follows yet there is no "My communities" section.
        assertTrue(host.shows("Follow mentors and communities to see their posts in your feed."))
        host.tap("button1")
        listOf("New congresses", "Voice Summit", "Top mentors", "Max Mentor", "Suggestions").forEach { assertTrue(it, host.shows(it)) }
        assertFalse(host.shows("My communities"))

        // The "Health" filter must show that category's mentor and hide the others, the conference
        // among them.
        host.tapText("Health").until { shows("Nora Nature") && !shows("Max Mentor") }
        assertFalse(host.shows("Voice Summit"))
        host.tapText("All").until { shows("Max Mentor") }

        // An unchanged dialog count after opening a detail and coming back shows that the
        // explanation appears only once.
        val dialogs = ShadowDialog.getShownDialogs().size
        host.scrollTo("recyclerviewMentors", "Nora Nature").tapText("Nora Nature").until { isOpen(MentorDetailActivity::class.java) }
        host.back().until { shows("New congresses") }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun `a search needs two letters and shows the matches or the no-results label, an empty field the whole list`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMentors().tap("button1")
        host.tap("toolbarButtonSearch").until { isOpen(MentorSearchActivity::class.java) && shows("Max Mentor") }

        host.type("search_src_text", "nora").until { shows("Nora Nature") && !shows("Max Mentor") }
        host.type("search_src_text", "zz").until { shows("No mentors found") && !shows("Nora Nature") }
        // A single letter starts no search, so the earlier no-results state stays; the fixed
        // second of settle gives a search time to land had one been sent.
        host.type("search_src_text", "n").settle(1000)
        assertFalse(host.shows("Nora Nature"))
        // Clearing the field brings back the whole list and drops the no-results label.
        host.type("search_src_text", "").until { shows("Max Mentor") && !shows("No mentors found") }
    }

    @Test
    fun `a failed search empties the list and says the mentors could not be loaded`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentors().tap("button1")
        host.tap("toolbarButtonSearch").until { isOpen(MentorSearchActivity::class.java) && shows("Max Mentor") }
        // From here on the server answers the app with 401, so the next search fails; the old
        // results must be gone and the error texts shown.
        Community.endAppSession()
        host.type("search_src_text", "max").until { shows("Mentors could not be loaded") }
        assertTrue(host.shows("No internet connection"))
        assertFalse(host.shows("Max Mentor"))
    }

    @Test
    fun `a mentor followed and unfollowed on the list moves between the sections, also after a new start`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentors().tap("button1")
        host.scrollTo("recyclerviewMentors", "Nora Nature").tapFollow("Nora Nature").until { shows("My communities") }

        // After a relaunch the mentors page opens without its hint, and the section must still be
        // there; after unfollowing it must stay gone on the next start too.
        host.quit().launch().openMentors().until { shows("My communities") }
        host.scrollTo("recyclerviewMentors", "Nora Nature").tapFollow("Nora Nature").until { !shows("My communities") }
        host.quit().launch().openMentors()
        assertFalse(host.shows("My communities"))
    }

    @Test
    fun `opening a mentor's voc follows the mentor, as does the detail's overlay button, and the list reloads with them`() {
        val host = Host().launch().logIn(Community.newAccount()).tap("tabbar_mentors_pager").until { has("rv_layoutbanner") }
        // Banner 2 opens one of the mentor's vocs; opening it alone must put the mentor into "My
        // communities" without a follow tap.
        host.tapBanner(2).until { isOpen(VocSingleActivity::class.java) && shows("Welcome to my channel") }
        host.back().swipe("vp_mentors_pager").tap("button1").until { shows("My communities") }

        host.scrollTo("recyclerviewMentors", "Nora Nature").tapText("Nora Nature").until { isOpen(MentorDetailActivity::class.java) }
        assertFalse(host.has("btn_mentordetail_ask"))
        host.tap("btn_mentordetail_follow").until { !has("rl_mentordetail_follow") }
        // Without private questions, asking goes straight to the question form.
        host.tapText("Q&A").tap("button1").tap("btn_mentordetail_ask").until { isOpen(AskReplyActivity::class.java) }
        // Nora above the "Top mentors" header means she is now listed in the earlier "My
        // communities" section.
        host.back().back().scrollTo("recyclerviewMentors", "Top mentors").until { showsInOrder("Nora Nature", "Top mentors") }
    }

    @Test
    fun `a closed community opens the access screen, where a wrong code is refused and the right one opens it`() {
        val host = Host().launch().logIn(Community.newAccount()).openMentors().tap("button1")
        // Following a closed community opens the access screen instead of following at once.
        host.scrollTo("recyclerviewMentors", "Inner Circle").tapFollow("Inner Circle").until { isOpen(MentorAccessActivity::class.java) }

        host.type("accessCodeTextInput", "NOT-IT").tap("redeemButton").until { shows("This access code is not valid") }
        host.type("accessCodeTextInput", "OPEN-SESAME").tap("redeemButton").until { isOpen(MentorDetailActivity::class.java) }
        host.until { shows("Members only: week one") }
        // The redeemed code makes the account a member, so the list now has its "My communities"
        // section.
        host.back().until { shows("My communities") }
    }
}
