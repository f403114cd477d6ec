/*
 * Covers the courses tab: the explore sections and their order, show all, pull-to-refresh, offline
 * use, opening a course in the app or on the web depending on enrollment, and My courses with its
 * empty and error states. Also defines Host extensions that the category and course detail tests
 * import. offline and networkFails simulate two kinds of network loss, and row, tapInRow,
 * scrollTo, scrollingTexts and allTexts find views and texts in RecyclerViews, where rows off
 * screen may not be attached.
 */
package com.aldevel.android.ui.main.course

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.course.category.detail.CategoryDetailActivity
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Explore courses, open a course, my courses. */
@RunWith(RobolectricTestRunner::class)
class CoursesTest {

    @Test
    fun `explore shows the sorted sections with their courses and show all opens the category`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Speak with confidence") }
        // scrollingTexts keeps section names in first-seen order across swipes, so this assertion
        // checks the order of the sections as well as which ones exist.
        val sections = host.scrollingTexts("rv_categories", "tv_category_name")
        assertEquals(listOf("Featured", "Communication", "Health", "Business", "All categories", "Categories"), sections)
        // The Health row is scrolled into view before its texts are read, because row returns null
        // for a section that is not on screen.
        host.scrollTo("rv_categories") { row("Health") != null }
        assertTrue(host.row("Health")!!.contains("Mindful mornings"))

        host.scrollTo("rv_categories") { row("Featured") != null }
        host.tapInRow("Featured", "btn_show_all")
        host.until { isOpen(CategoryDetailActivity::class.java) && shows("Mindful mornings") }
        assertEquals("Featured", (host.view("tv_expanded_title") as TextView).text)
    }

    @Test
    fun `explore refreshes, and offline shows what was saved and tells a pull needs the internet`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Speak with confidence") }
        // After the refresh, "Featured" appears exactly once, so a reload replaces the sections
        // instead of adding them again.
        host.swipe("srl_Courses").until { shows("Speak with confidence") && !(view("srl_Courses") as SwipeRefreshLayout).isRefreshing }
        assertEquals(1, host.texts().count { it == "Featured" })

        // While offline, a relaunch still shows the saved explore data. A pull then shows the
        // message and stops the refresh spinner.
        host.offline().quit().launch().until { shows("Speak with confidence") }
        host.swipe("srl_Courses")
        assertTrue(host.shows("No internet connection"))
        assertFalse((host.view("srl_Courses") as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun `a course opens in the app for its participants, and others get its web page in their language`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Mindful mornings") }
        // The listener is enrolled in "Speak with confidence", which opens in the app. "Mindful
        // mornings" is not, so it goes out as a web address with an "en" path segment.
        host.tapText("Speak with confidence").until { isOpen(CourseDetailActivity::class.java) }
        host.back().tapText("Mindful mornings")
        assertEquals(Uri.parse("https://courses.example.com/en/mindful-mornings"), host.externalIntents.single().data)

        // The default locale is saved and restored in finally, so GERMANY does not leak into later
        // tests even if the tap throws.
        val language = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            host.tapText("Mindful mornings")
        } finally {
            Locale.setDefault(language)
        }
        assertEquals(Intent.ACTION_VIEW, host.externalIntents.last().action)
        assertEquals(Uri.parse("https://courses.example.com/de/mindful-mornings"), host.externalIntents.last().data)
    }

    @Test
    fun `my courses lists only the enrolled courses and opens them`() {
        val host = Host().launch().logIn(Accounts.LISTENER).swipe("vp_courses")
            .until { has("tv_course_name") }
        // Only views with the tv_course_name id count, and exactly one enrolled course is
        // expected.
        assertEquals(listOf("Speak with confidence"), host.onScreen().filter { it.id == host.idOf("tv_course_name") }
            .map { (it as TextView).text.toString() })
        // The list ends with the short page: no loading row stays below it.
        host.until { !has("progressbar") }
        host.tap("tv_course_name").until { isOpen(CourseDetailActivity::class.java) }
    }

    @Test
    fun `my courses shows no courses to a user without any, and try again when loading fails`() {
        // This account has no courses, so the empty view appears without the try-again view.
        val host = Host().launch().logIn(Accounts.CLOSED_COMMUNITY_OWNER).swipe("vp_courses")
            .until { has("ll_no_courses") }
        assertFalse(host.has("ll_try_again"))

        // After networkFails, a refresh ends in the try-again view and the empty view is gone, so
        // the two states never show together.
        host.networkFails().swipe("srl_Courses").until { has("ll_try_again") }
        assertFalse(host.has("ll_no_courses"))
    }
}

/** The device loses its network. */
fun Host.offline(): Host = apply {
    // Robolectric's ConnectivityManager then reports no active network, while the backend itself
    // stays reachable.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}

/** The connection drops while the device still reports a network: every backend call fails. */
fun Host.networkFails(): Host = apply {
    // Shuts down the executor of the OkHttpClient that Koin provides, so calls enqueued afterwards
    // cannot run. Nothing here restarts it.
    KoinContextHandler.get().get<OkHttpClient>().dispatcher.executorService.shutdown()
}

/** The texts of the shown views of the top activity [id] (all when null), also those scrolled out of sight. */
fun Host.allTexts(id: String? = null): List<String> = all(activity.window.decorView)
    .filter { it is TextView && it.isShown && (id == null || it.id == idOf(id)) }.map { (it as TextView).text.toString() }

/** The texts in the explore section titled [title], or null when it is not on screen. */
fun Host.row(title: String): List<String>? {
    // The section title must be on screen. Its parent's subtree is taken as the row, so the result
    // contains the title and every text beside it under that parent.
    val name = onScreen().firstOrNull { it.id == idOf("tv_category_name") && (it as TextView).text == title } ?: return null
    return all(name.parent as View).filterIsInstance<TextView>().map { it.text.toString() }
}

/**
 * Finds the section title on screen, then the first view with the given id under the same parent,
 * and clicks it before settling. first throws if the title or button is missing, which is why
 * callers scroll to the row beforehand.
 */
fun Host.tapInRow(title: String, id: String): Host {
    val name = onScreen().first { it.id == idOf("tv_category_name") && (it as TextView).text == title }
    all(name.parent as View).first { it.id == idOf(id) }.performClick()
    return settle()
}

/** Scrolls the list [list] from its top until [found] holds. */
fun Host.scrollTo(list: String, found: Host.() -> Boolean): Host {
    val recycler = view(list) as androidx.recyclerview.widget.RecyclerView
    // Starts from the top so the result does not depend on earlier scrolling.
    recycler.scrollToPosition(0)
    settle(300)
    // Checks up to eight times, scrolling one list height after each failed check. The final check
    // after the eighth scroll makes nine checks in all, and a failure dumps the screen.
    repeat(8) {
        if (found()) return this
        recycler.scrollBy(0, recycler.height)
        settle(300)
    }
    check(found()) { "Not found while scrolling $list; screen:\n${screen()}" }
    return this
}

/** The texts of the views [id], in order, while scrolling [list] to its end. */
fun Host.scrollingTexts(list: String, id: String): List<String> {
    // LinkedHashSet keeps first-seen order and drops texts seen again where swipes overlap. Six
    // rounds of read-then-swipe mean texts that appear only after the sixth swipe are missed.
    val seen = LinkedHashSet<String>()
    repeat(6) {
        onScreen().filter { it.id == idOf(id) }.forEach { seen += (it as TextView).text.toString() }
        swipe(list)
    }
    return seen.toList()
}

/**
 * Pre-order depth-first list: each view comes before its children, and non-groups are leaves.
 */
private fun all(view: View): List<View> =
    if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)
