/*
 * Tests the All categories list and the category detail screen. It reaches them through the show
 * all buttons of explore, using the row and scroll helpers from the courses tests. It covers
 * loading, falling back to saved categories offline, the try-again view when requests fail, a
 * category with a single short page, and an unknown slug passed as a launch extra.
 */
package com.aldevel.android.ui.main.course.category

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.course.category.detail.CategoryDetailActivity
import com.aldevel.android.ui.main.course.category.list.CategoriesListActivity
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.course.networkFails
import com.aldevel.android.ui.main.course.offline
import com.aldevel.android.ui.main.course.row
import com.aldevel.android.ui.main.course.scrollTo
import com.aldevel.android.ui.main.course.tapInRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** All categories, category detail. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {

    /**
     * Scrolls until the All categories section exists, taps its show all, then waits until the
     * list screen is open and its shimmer placeholder is gone, so callers read loaded content
     * rather than the loading state.
     */
    private fun Host.openAllCategories(): Host {
        scrollTo("rv_categories") { row("All categories") != null }
        tapInRow("All categories", "btn_show_all")
        return until { isOpen(CategoriesListActivity::class.java) && !has("shimmer_loading") }
    }

    @Test
    fun `all categories shows the categories and opens one`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Speak with confidence") }.openAllCategories()
        assertTrue(host.texts().containsAll(listOf("Categories", "Communication", "Health", "Business")))

        host.tapText("Health").until { isOpen(CategoryDetailActivity::class.java) && shows("Mindful mornings") }
        assertEquals("Body and mind", (host.view("tv_description") as TextView).text)
    }

    @Test
    fun `all categories falls back to the saved ones offline and offers try again when loading fails`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Speak with confidence") }.openAllCategories()
        val connectivity = shadowOf(host.app.getSystemService(ConnectivityManager::class.java))
        // The active network is captured while online, so it can be put back after the offline
        // step.
        val network = host.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // The saved categories appear offline with no try-again view, so the first load above must
        // have stored them.
        host.back().offline().openAllCategories()
        assertTrue(host.texts().containsAll(listOf("Communication", "Health", "Business")))
        assertFalse(host.has("ll_try_again"))

        // Restoring the network means the next failure comes from networkFails, a dropped
        // connection, rather than from having no network. In that case the try-again view shows
        // and the saved categories do not.
        connectivity.setActiveNetworkInfo(network)
        host.back().networkFails().openAllCategories().until { has("ll_try_again") }
        assertFalse(host.shows("Business"))
    }

    @Test
    fun `a category shows its header and courses, and stops paging after a short page`() {
        val host = Host().launch().logIn(Accounts.LISTENER).until { shows("Speak with confidence") }
        // The Communication section is tapped without scrolling, so it must be on the first screen
        // of explore.
        host.tapInRow("Communication", "btn_show_all").until { isOpen(CategoryDetailActivity::class.java) && shows("Pitch perfect") }
        assertEquals("Communication", (host.view("tv_expanded_title") as TextView).text)
        assertEquals("Speak and be heard", (host.view("tv_description") as TextView).text)
        assertTrue(host.shows("Speak with confidence"))
        // Two cards and no loading row after them.
        assertEquals(2, (host.view("rv_courses") as RecyclerView).adapter!!.itemCount)

        host.tapText("Speak with confidence").until { isOpen(CourseDetailActivity::class.java) }
    }

    @Test
    fun `an unknown category offers try again, which offline says no internet`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // The slug arrives as a launch extra, so the detail screen opens with nothing to show and
        // offers try again. Retrying offline gives the no-internet message.
        host.launch(Intent().putExtra("course_category_slug", "no-such-category"))
            .until { isOpen(CategoryDetailActivity::class.java) && has("ll_try_again") }
        host.offline().tap("btn_try_again")
        assertTrue(host.shows("No internet connection"))
    }
}
