/*
 * Robolectric tests that drive the app through Host. Each test launches it, logs in as a seed
 * account or signs up through Facebook, then pushes a data map, with an optional title and body,
 * as a push message. The tests then check the posted notification texts and which activity a tap
 * on the newest notification opens. Host calls return the same Host, so steps chain, and until
 * keeps the app running until its condition holds. The reply and mentor maps are shared payloads,
 * and map plus adds or replaces the type key.
 */
package com.aldevel.android.api.firebase

import android.app.Notification
import androidx.viewpager.widget.ViewPager
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Backend
import com.aldevel.android.host.Host
import com.aldevel.android.host.continueWithFacebook
import com.aldevel.android.host.logIn
import com.aldevel.android.host.notifications
import com.aldevel.android.host.push
import com.aldevel.android.host.tapNotification
import com.aldevel.android.ui.NotificationsRedirectActivity
import com.aldevel.android.ui.auth.register.WelcomeActivity
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.WebViewActivity
import com.aldevel.android.ui.main.course.category.detail.CategoryDetailActivity
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.dismissHint
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Push notifications: filtered by the user's settings, posted, and routed when tapped. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Data only, with no notification part: the text checked later is built from nickname and
     * voc_title.
     */
    private val reply = mapOf("type" to "REPLY", "voc_id" to "101", "client_slug" to "max-mentor",
        "client_theme_color" to "FF7F50", "nickname" to "MaxMentor", "voc_title" to "Welcome to my channel")
    /**
     * Has no type of its own, so the same client data is sent with USER_PUBLISHED, PODCAST and
     * OPEN_CLIENT to reach different targets.
     */
    private val mentor = mapOf("client_slug" to "max-mentor", "client_name" to "Max Mentor",
        "client_description" to "Founder stories and advice.", "client_theme_color" to "FF7F50", "voc_title" to "How do I start?")

    /**
     * A missing text would read as "null" here, so the OPEN_CLIENT check needs an empty text to be
     * posted, not an absent one.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /**
     * The page index of the mentor detail pager: 1 after USER_PUBLISHED, 0 after PODCAST.
     */
    private fun Host.mentorTab() = (view("vp_mentordetail_content") as ViewPager).currentItem

    @Test
    fun `a reply notification opens the voc it is about, and a new messaging token is stored`() {
        val host = Host().launch().logIn(Accounts.LISTENER).push(reply)
        assertEquals("MaxMentor replied to your post: Welcome to my channel", host.notifications().last().text())
        host.tapNotification().until { isOpen(VocSingleActivity::class.java) && shows("Welcome to my channel") }
        // history records every opened activity in order, so this proves the tap passed through
        // NotificationsRedirectActivity.
        assertTrue(NotificationsRedirectActivity::class.java in host.history)

        // A separately built service instance gets the token directly, and the test reads back
        // what AuthenticationHelper stored.
        Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", AuthenticationHelper.shared.getFirebaseToken())
    }

    @Test
    fun `each kind of notification opens its target`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        host.push(mentor + ("type" to "USER_PUBLISHED")).tapNotification().until { isOpen(MentorDetailActivity::class.java) }
        assertEquals(1, host.mentorTab())
        // back closes the open mentor screen first, so the next until waits for a newly opened
        // one.
        host.dismissHint().back().push(mentor + ("type" to "PODCAST")).tapNotification().until { isOpen(MentorDetailActivity::class.java) }
        assertEquals(0, host.mentorTab())
        // A client push without a notification part shows no "null" text.
        host.push(mentor + ("type" to "OPEN_CLIENT"))
        assertEquals("", host.notifications().last().text())

        // The extra arguments give the push a notification part with a title and a body.
        host.back().push(mapOf("type" to "CourseDetail", "course_slug" to "speak-with-confidence"), "New course", "Listen in")
            .tapNotification().until { isOpen(CourseDetailActivity::class.java) }
        host.back().push(mapOf("type" to "CourseCategory", "course_category_slug" to "communication"), "Communication", "New courses")
            .tapNotification().until { isOpen(CategoryDetailActivity::class.java) }
        host.back().push(mapOf("type" to "OPEN_WEBVIEW", "webview_url" to "https://web.example.com/page"), "News", "Read it")
            .tapNotification().until { isOpen(WebViewActivity::class.java) }
        // No activity of the app takes this address, so the tap ends up in externalIntents instead
        // of opening a screen.
        host.back().push(mapOf("type" to "OPEN_WEB", "web_url" to "https://web.example.com/news"), "News", "Read it")
            .tapNotification().until { externalIntents.any { it.dataString == "https://web.example.com/news" } }

        // Switching to the mentors tab first means a selected courses tab can only come from the
        // CourseOverview tap.
        host.tap("tabbar_mentors_pager").push(mapOf("type" to "CourseOverview"), "Courses", "All new").tapNotification()
        host.until { isOpen(MainActivity::class.java) && (view("bottomNavigation") as BottomNavigationView).selectedItemId == R.id.tabbar_courses }
    }

    @Test
    fun `notifications the user switched off are not shown, kinds without a setting always are`() {
        // nanoTime makes a different token on each run, and this run is expected to pass through
        // WelcomeActivity.
        val host = Host().launch().tap("btn_intro_start").continueWithFacebook("facebook-push-${System.nanoTime()}")
            .until { isOpen(WelcomeActivity::class.java) }.tap("btn_welcome_start").until { isOpen(MainActivity::class.java) }
        // The setting is changed on the backend, as another device would change it, so the app
        // does not yet know about it.
        Backend.call("PUT", "v3/users/me/notifications", """{"reply": false}""")
        // The checks below depend on the stored user's reply setting, so the test waits until it
        // reads false.
        host.tap("tabbar_profile").until { PersistDataHelper.shared.loadUser()?.settings?.notifications?.reply == false }

        host.push(reply)
        assertEquals(0, host.notifications().size)
        // The same payload with type REPLY_FOLLOWED is still posted, with its own wording.
        host.push(reply + ("type" to "REPLY_FOLLOWED"))
        host.push(mapOf("type" to "OPEN_WEB", "web_url" to "https://web.example.com/news"), "News", "Read it")
        // Exactly two notifications, in the order they were pushed.
        assertEquals(listOf("MaxMentor replied to a post you follow: Welcome to my channel", "Read it"), host.notifications().map { it.text() })
    }
}
