/*
 * Tests the course detail screen for the course the listener is enrolled in. It covers the info
 * page texts, opening while offline, the lessons page with its long-description dialog and player,
 * downloading and removing a lesson, and an attachment download that needs the storage permission.
 * openMyCourse reaches the course from the My courses tab and waits for the info page, and the
 * tests then swipe the content pager between the info and lessons pages.
 */
package com.aldevel.android.ui.main.course.detail

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.provider.OpenableColumns
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.manager.DownloadFilesManager
import com.aldevel.android.ui.main.course.allTexts
import com.aldevel.android.ui.main.course.offline
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Course info, lessons, download a lesson, download an attachment. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {

    @Test
    fun `course info shows overview, features, what you learn and get, the mentor and the material`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse()
        // allTexts also reads views scrolled out of the info page, so the whole page is checked
        // without scrolling.
        assertTrue(host.allTexts().containsAll(listOf("Listen to the introduction", "Speak with confidence",
            "Three short lessons", "Find your voice in front of people.", "Short daily lessons",
            "Discussion with the mentor", "What you will learn", "Breathing, pace and pauses.", "What you get",
            "Three audio lessons and a workbook.", "About Max Mentor")))
        assertEquals("Workbook", (host.view("btn_courseinfo_material") as TextView).text)

        host.swipe("nsv_courseinfo").tap("btn_courseinfo_start")
        // The start button switches the content pager to the lessons page.
        assertEquals(CourseDetailActivity.LESSONS_PAGE_INDEX, (host.view("vp_coursedetail_content") as ViewPager2).currentItem)
    }

    @Test
    fun `offline a course opens only once its lessons were loaded`() {
        // The lessons are loaded once online first. After going offline the same course opens
        // without a try-again view, while a course never loaded shows try again and no content
        // pager.
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse().until { "Breathe" in allTexts() }
        host.back().offline().openMyCourse()
        assertFalse(host.has("ll_course_info_try_again"))

        host.quit().launch(Intent().putExtra("course_slug", "mindful-mornings"))
            .until { isOpen(CourseDetailActivity::class.java) && has("ll_course_info_try_again") }
        assertFalse(host.has("vp_coursedetail_content"))
    }

    @Test
    fun `lessons are listed in order, play, and a tap on the description shows the long one`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse().swipe("vp_coursedetail_content")
            .until { "Pauses" in allTexts() }
        // allTexts follows the view tree order, so this checks the lesson cards are listed from 1
        // to 3.
        assertEquals(listOf("Breathe", "Pace", "Pauses"), host.allTexts("tv_lessoncard_title"))
        assertEquals(listOf("Lesson 1", "Lesson 2", "Lesson 3"), host.allTexts("tv_lessoncard_type"))

        // Index 1 taps the second card's description, which is Pace's, and opens its long
        // description with a Done button.
        host.tap("tv_lessoncard_description", 1)
        assertTrue(host.shows("Pace") && host.shows("Finding a pace people can follow.") && host.shows("Done"))
        // Play on the first card starts the player titled Breathe.
        host.tapText("Done").tap("btn_lessoncard_play")
        host.until { has("textTitle") }
        assertEquals("Breathe", (host.view("textTitle") as TextView).text)
    }

    @Test
    fun `a course the user does not take, opened from a push, offers try again for its lessons`() {
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // The course info loads for a user who is not enrolled, but its lessons page offers try
        // again instead of lessons.
        host.launch(Intent().putExtra("course_slug", "mindful-mornings"))
            .until { isOpen(CourseDetailActivity::class.java) && shows("Start the day calm") }
        host.swipe("vp_coursedetail_content").until { has("ll_lessons_try_again") }
        assertFalse(host.shows("Wake up"))
    }

    @Test
    fun `a lesson downloads into the app's files and is removed after confirmation`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse().swipe("vp_coursedetail_content")
            .until { shows("Breathe") }
        val file = File(host.app.filesDir, "vocs/lesson_1001.mp3")
        // The wait covers both the file and the download button shown again, so the download has
        // finished, not just started. The length check below confirms the whole file arrived.
        host.tap("btn_download").until { file.exists() && has("btn_download") }
        assertEquals(4044L, file.length())
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        // The download also posts a notification with the text Downloaded.
        host.until { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Downloaded" } }

        // Tapping download on a downloaded lesson asks for confirmation: Cancel keeps the file and
        // Delete removes it.
        host.tap("btn_download")
        assertTrue(host.shows("Remove download?"))
        host.tapText("Cancel")
        assertTrue(file.exists())
        host.tap("btn_download").tapText("Delete")
        assertFalse(file.exists())
    }

    @Test
    fun `an attachment download asks for storage access, then saves the file and offers to open it`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMyCourse()
        host.swipe("nsv_courseinfo").tap("btn_courseinfo_material")
        // The first tap only requests WRITE_EXTERNAL_STORAGE. Denying it starts no viewer.
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), shadowOf(host.activity).lastRequestedPermission.requestedPermissions)
        host.answerPermissions(false)
        assertTrue(host.externalIntents.none { it.action == Intent.ACTION_VIEW })

        // Granting it saves the file under the app's Downloads folder and starts an ACTION_VIEW
        // intent.
        host.tap("btn_courseinfo_material").answerPermissions(true)
            .until { externalIntents.any { it.action == Intent.ACTION_VIEW } }
        val file = File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DownloadFilesManager.DOWNLOADS_FOLDER + "/workbook.pdf")
        val open = host.externalIntents.single { it.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", open.type)
        // The viewer gets a content URI from the app's provider, not a file path.
        assertEquals("com.aldevel.android.provider", open.data!!.authority)
        // The provider hands the viewer this very file.
        host.app.contentResolver.query(open.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("workbook.pdf", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            // The provider reports the same name and size as the file on disk checked below.
            assertEquals(82L, it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
        assertEquals(82L, file.length())
        assertTrue(host.shows("workbook.pdf downloaded"))
    }
}

/** Opens the one course of the listener from My courses. */
fun Host.openMyCourse(): Host = swipe("vp_courses").until { has("tv_course_name") }.tap("tv_course_name")
    .until { isOpen(CourseDetailActivity::class.java) && shows("What you will learn") }
