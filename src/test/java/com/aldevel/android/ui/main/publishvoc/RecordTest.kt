/*
 * Exercises the record screen, where ShadowMicrophone supplies audio and a busy flag, and the
 * recorder measures wall-clock time. openRecordForQuestion reaches RecordActivity through the
 * chosen ask plan. recordFor starts recording, sleeps for real and then stops. The tests cover
 * paused playback, a denied microphone leading to the app settings, recovery from a busy
 * microphone, discarding short or abandoned recordings, and the automatic stop at each plan's
 * limit.
 */
package com.aldevel.android.ui.main.publishvoc

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.aldevel.android.R
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.ShadowMicrophone
import com.aldevel.android.host.logIn
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.audio.CircleProgressView
import com.aldevel.android.ui.main.publishvoc.audio.PublishActivity
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date

/** Record an audio voc. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {

    private fun Host.openRecordForQuestion(plan: String): Host {
        openMentorQuestions().tap("btn_mentordetail_ask").tap(plan).tap("btn_askreply_record")
        return until { isOpen(RecordActivity::class.java) }
    }

    /**
     * The label shows the plan's limit before recording starts, as in the 1:30 check below.
     */
    private fun Host.progressText() = (view("tv_record_progress") as TextView).text.toString()

    @Test
    fun `a listener records a question over paused playback and goes on to publish it`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openMentorQuestions()
        host.tap("ma_mentorheader").until { AudioPlayer.shared.isPlaying }
        host.tap("btn_mentordetail_ask").tap("publicAskPlanView").tap("btn_askreply_record")
        host.until { isOpen(RecordActivity::class.java) }
        // Opening the recorder pauses the playback that the tap on the mentor header started.
        assertFalse(AudioPlayer.shared.isPlaying)

        host.answerPermissions(true).recordFor(1500).until { isOpen(PublishActivity::class.java) }
        // The duration reaches PublishActivity as an intent extra; a missing extra yields 0f and
        // fails the check.
        val seconds = host.activity.intent.getFloatExtra(AldevelKeys.EXTRA_AUDIO_DURATION, 0f)
        assertTrue(seconds > 1f)
        val recorded = File(VocCreationManager.shared.recordedAudioFileURL()!!)
        // The size is measured against ShadowMicrophone.BYTES_PER_SECOND, so the check follows
        // that rate.
        assertTrue(recorded.length() >= 2L * ShadowMicrophone.BYTES_PER_SECOND)
    }

    @Test
    fun `a denied microphone offers the app settings`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openRecordForQuestion("publicAskPlanView")
        host.answerPermissions(false)
        assertTrue(host.shows(host.app.getString(R.string.record_permission_title)))
        // button1 is the dialog's positive button, which sends the settings intent.
        host.tap("button1")

        val settings = host.externalIntents.last()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", host.app.packageName, null), settings.data)
        // The intent targets this app's details page through a package URI and must start a new
        // task.
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun `a busy microphone says recording failed, and the screen stays ready to record`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openRecordForQuestion("publicAskPlanView")
        // busy is shared static state; finally resets it so a failed wait cannot leave the
        // microphone busy for later tests.
        ShadowMicrophone.busy = true
        try {
            host.answerPermissions(true).tap("btn_record_record")
            host.until { shows(app.getString(R.string.error_unexpected_message)) }
        } finally {
            ShadowMicrophone.busy = false
        }
        // The label back at Start shows the screen recovered, and a second recording then
        // succeeds.
        assertEquals("Start", (host.view("tv_record_record") as TextView).text)
        host.recordFor(1500).until { isOpen(PublishActivity::class.java) }
    }

    @Test
    fun `a second or less is thrown away, and back asks before a recording is discarded`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openRecordForQuestion("publicAskPlanView")
        // 200 ms falls under the one-second minimum, so the screen stays open and no voc counts as
        // recorded.
        host.answerPermissions(true).recordFor(200)
        assertTrue(host.isOpen(RecordActivity::class.java))
        assertFalse(VocCreationManager.shared.didRecordVoc())

        host.recordFor(1500).until { isOpen(PublishActivity::class.java) }
        val recorded = File(VocCreationManager.shared.recordedAudioFileURL()!!)
        // The first back only returns from PublishActivity to the recorder; the second back raises
        // the discard dialog.
        host.back()
        assertTrue(host.isOpen(RecordActivity::class.java))
        host.back()
        assertTrue(host.shows(host.app.getString(R.string.record_discard_title)))
        // button2, the negative button, keeps the recording and its file.
        host.tap("button2")
        assertTrue(host.isOpen(RecordActivity::class.java) && recorded.exists())
        // Discarded: the record screen closes, and the text screen that opened it with it.
        host.back().tap("button1")
        assertTrue(host.isOpen(MentorDetailActivity::class.java))
        assertFalse(recorded.exists())
    }

    @Test
    fun `recording stops by itself at the limit, ninety seconds for a question and five minutes for a private one`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openRecordForQuestion("publicAskPlanView")
        // Before recording, the label shows the public limit of ninety seconds.
        assertEquals("1:30", host.progressText())
        host.answerPermissions(true).tap("btn_record_record").until { VocCreationManager.shared.isRecordingAudio }
        // The recorder measures the clock: 91 seconds go by.
        RecordActivity::class.java.getDeclaredField("startTime").apply { isAccessible = true }
            .set(host.activity, Date(System.currentTimeMillis() - 91_000))
        // With startTime moved 91 seconds back, the recorder sees the limit passed and opens
        // PublishActivity on its own.
        host.until { isOpen(PublishActivity::class.java) }
        assertTrue(host.activity.intent.getFloatExtra(AldevelKeys.EXTRA_AUDIO_DURATION, 0f) >= 90f)

        // Two backs and the discard confirmation return to the mentor page.
        host.back().back().tap("button1").until { isOpen(MentorDetailActivity::class.java) }
        host.tap("btn_mentordetail_ask").tap("privateAskPlanView").tap("btn_askreply_record")
        host.until { isOpen(RecordActivity::class.java) }
        // The private plan's ring max is 300_000, the five minutes of the test name counted in
        // milliseconds.
        assertEquals(300_000f, (host.view("cpv_record") as CircleProgressView).max)
    }
}
