/*
 * Drives MainActivity after login. It covers marking notifications read on open, the player bottom
 * sheet and back handling, tab switching, links shared from the mentor and voc screens and how
 * they reopen, push extras on launch, and moving downloads from an older store into the database.
 * Most tests go through loggedIn, which logs in, quits and launches again, so the launch takes the
 * stored-login path with the given extras. The download tests seed PersistDataHelper between
 * quitting and relaunching, then wait until the old store reports no downloads.
 */
package com.aldevel.android.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Backend
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.course.category.detail.CategoryDetailActivity
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.dismissHint
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Main screen and tabs, links and launch extras, legacy downloads. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /** Logs in, leaves the app, and starts it again from the launcher with [extras]. */
    private fun loggedIn(extras: Intent? = null): Host =
        Host().launch().logIn(Accounts.LISTENER).quit().also { it.history.clear() }
            .launch(extras).until { MainActivity::class.java in history }

    /**
     * Reads the state of the BottomSheetBehavior attached to slidingPanel in the top activity.
     * Callers compare it with the STATE_ constants.
     */
    private fun Host.playerState() = BottomSheetBehavior.from(activity.findViewById<View>(R.id.slidingPanel)).state

    /**
     * Returns the id of the selected bottom navigation item, compared with R.id values.
     */
    private fun Host.selectedTab() = (view("bottomNavigation") as BottomNavigationView).selectedItemId

    /**
     * externalIntents is cleared first, so the last intent after the tap is the one this button
     * started. That outer intent wraps the share intent in EXTRA_INTENT, as a chooser does, and
     * the link is that inner intent's EXTRA_TEXT parsed as a Uri.
     */
    private fun Host.sharedLink(button: String): Uri {
        externalIntents.clear()
        tap(button).until { externalIntents.isNotEmpty() }
        val shared = externalIntents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `the main screen marks notifications read and switches tabs, back collapses the player, returns to courses, then leaves`() {
        // The time is taken before launch, so only a notifications_read_at written during this run
        // passes the comparison. A missing field gives null, which is not true, and the wait goes
        // on.
        val since = System.currentTimeMillis()
        val host = loggedIn(Intent().putExtra("OPEN_PLAYER", true))
        host.until { Backend.me().get("notifications_read_at")?.let { Instant.parse(it.asString).toEpochMilli() >= since } == true }
        host.until { playerState() == BottomSheetBehavior.STATE_EXPANDED }

        // The first back only collapses the expanded player; the activity stays open.
        host.back()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, host.playerState())
        host.tap("tabbar_mentors_pager")
        assertTrue(host.shows("My feed"))
        host.tap("tabbar_profile").until { shows("You have not downloaded anything yet.") }
        assertTrue(host.shows("Lena"))

        // From the profile tab, back returns to the courses tab instead of leaving. Only the next
        // back closes MainActivity.
        host.dismissHint().back()
        assertEquals(R.id.tabbar_courses, host.selectedTab())
        assertTrue(host.isOpen(MainActivity::class.java))
        host.back()
        assertFalse(host.isOpen(MainActivity::class.java))
    }

    @Test
    fun `the links the app shares open the mentor and the voc, and a voc's web address opens the voc`() {
        // The client_slug extra opens the mentor screen directly after the relaunch.
        val host = loggedIn(Intent().putExtra("client_slug", "max-mentor")).until { isOpen(MentorDetailActivity::class.java) }
        val mentorLink = host.sharedLink("btn_mentordetail_share")
        host.until { shows("Podcast #1: the first customer") }.tap("cv_voccard").until { isOpen(VocSingleActivity::class.java) }
        val vocLink = host.until { shows("Podcast #1: the first customer") }.sharedLink("btn_vocsingle_share")

        // Each shared Uri is started as an ACTION_VIEW intent after quitting, and must open the
        // matching screen with its content.
        host.quit().start(Intent(Intent.ACTION_VIEW, mentorLink))
        host.until { isOpen(MentorDetailActivity::class.java) && shows("Founder stories and advice.") }
        host.quit().start(Intent(Intent.ACTION_VIEW, vocLink))
        host.until { isOpen(VocSingleActivity::class.java) && shows("Podcast #1: the first customer") }

        // A plain web address with a mentor slug and a number opens the voc screen showing that
        // voc's title.
        host.quit().start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/max-mentor/101")))
        host.until { isOpen(VocSingleActivity::class.java) && shows("Welcome to my channel") }
    }

    @Test
    fun `the extras a background push puts on the launch open their targets`() {
        val host = loggedIn()
        // Each push key is paired with the screen it must open, and values holds the extra for
        // each key. The loop quits and relaunches with one extra at a time.
        val cases = listOf(
            "webview_url" to WebViewActivity::class.java,
            "course_slug" to CourseDetailActivity::class.java,
            "course_category_slug" to CategoryDetailActivity::class.java,
        )
        val values = mapOf("webview_url" to "https://web.example.com/page", "course_slug" to "speak-with-confidence",
            "course_category_slug" to "communication")
        for ((key, target) in cases) {
            host.quit().launch(Intent().putExtra(key, values[key])).until { isOpen(target) }
        }
        // web_url leaves the app: success means an external intent whose data is exactly that
        // address.
        host.quit().launch(Intent().putExtra("web_url", "https://web.example.com/news"))
            .until { externalIntents.any { it.data == Uri.parse("https://web.example.com/news") } }
    }

    @Test
    fun `downloads kept by an old version move into the database, fresh from the server`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // Saves a voc through the old downloads store with a stale title. After relaunch the store
        // is emptied and the profile shows the server's title for voc 102.
        PersistDataHelper.shared.saveDownloadedVoc(Voc(102).apply { title = "Old title"; parentClient = Client("max-mentor", "FF7F50") })
        host.launch().until { isOpen(MainActivity::class.java) && !PersistDataHelper.shared.hasUserDownloadVocs() }
        host.tap("tabbar_profile").until { shows("Podcast #1: the first customer") }
        // The voc's id now appears among the downloaded ids kept by the database.
        assertTrue(PersistDataHelper.shared.getDownloadedAudiosIds().contains(102))
    }

    @Test
    fun `when the server cannot be asked, the cached copies of old downloads are kept`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        PersistDataHelper.shared.saveDownloadedVoc(Voc(102).apply { title = "Old title"; parentClient = Client("max-mentor", "FF7F50") })
        // The session was revoked meanwhile: the request fails with 401 even after the refresh.
        AuthenticationHelper.shared.saveAuthToken("revoked-token")
        // The refresh token is replaced too, so the refresh also fails. The old store is still
        // emptied, and the profile keeps the cached "Old title".
        PersistDataHelper.shared.saveAuthentication(PersistDataHelper.shared.loadAuthentication()!!.apply { refreshToken = "revoked" })
        host.launch().until { isOpen(MainActivity::class.java) && !PersistDataHelper.shared.hasUserDownloadVocs() }
        host.tap("tabbar_profile").until { shows("Old title") }
    }
}
