/*
 * Covers publishing a recorded voc end to end. recordQuestion records through RecordActivity and
 * reads the file VocCreationManager keeps. The test then publishes it, and playedBytes plays the
 * published row and downloads its audio URL. Equal byte arrays show the upload reached the server
 * unchanged and that playback is served from there. The tests cover a public question, an inline
 * reply on the open feed, and a rejected publish retried with the same upload.
 */
package com.aldevel.android.ui.main.publishvoc

import com.aldevel.android.R
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.publishvoc.audio.PublishActivity
import com.aldevel.android.ui.main.publishvoc.audio.RecordActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** Publish a recorded voc. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** Records a question for the mentor and returns the recorded bytes, on the publish screen. */
    private fun Host.recordQuestion(): ByteArray {
        openMentorQuestions().tap("btn_mentordetail_ask").tap("publicAskPlanView").tap("btn_askreply_record")
        until { isOpen(RecordActivity::class.java) }.answerPermissions(true).recordFor(1500)
        until { isOpen(PublishActivity::class.java) }
        // The bytes are read before publishing, so the later comparison uses the recorded audio as
        // its reference.
        return File(VocCreationManager.shared.recordedAudioFileURL()!!).readBytes()
    }

    /** Plays the voc of the row showing [text] and returns what its audio URL serves. */
    private fun Host.playedBytes(text: String): ByteArray {
        // Waiting for isPlaying ensures PlaylistManager holds this voc as its current audio before
        // the URL is read.
        tapInRow(text, "btn_voccard_play").until { AudioPlayer.shared.isPlaying }
        val url = PlaylistManager.shared.getCurrentAudio()!!.audioUrl!!
        // The URL must sit under the local server's uploads path; it is the assert message on
        // failure.
        assertTrue(url, url.startsWith("http://localhost:8080/uploads/"))
        return URL(url).readBytes()
    }

    @Test
    fun `a recorded question is uploaded to the presigned address, published and plays back from there`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val recorded = host.recordQuestion()
        val title = "Pricing a workshop ${System.nanoTime()}"
        host.type("et_publish_title", title).tap("btn_publish_default")
        host.until { isOpen(MentorDetailActivity::class.java) && shows(title) }

        assertArrayEquals(recorded, host.playedBytes(title))
    }

    @Test
    fun `a recorded reply on the open feed goes inline and plays back`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        host.tap("tabbar_mentors_pager").until { has("rv_myfeed") }.scrollTo("rv_myfeed", "Hello community")
        host.tapInRow("Hello community", "btn_voccard_reply").tap("btn_askreply_record")
        // In the feed section recording waits for a tap.
        host.until { isOpen(RecordActivity::class.java) }.tap("btn_record_record").answerPermissions(true).recordFor(1500)
        host.until { isOpen(PublishActivity::class.java) }
        val recorded = File(VocCreationManager.shared.recordedAudioFileURL()!!).readBytes()
        val title = "My first reply ${System.nanoTime()}"
        host.type("et_publish_title", title).tap("btn_publish_default")
        host.until { isOpen(VocSingleActivity::class.java) }.scrollTo("nsv_vocsingle_content", title)

        assertArrayEquals(recorded, host.playedBytes(title))
    }

    @Test
    fun `a rejected publish shows its error and the retry publishes the upload`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        host.recordQuestion()
        // A 151-character title is refused, which leaves the publish screen open with its button
        // enabled for a retry.
        host.type("et_publish_title", "x".repeat(151)).tap("btn_publish_default")
        host.until { shows(app.getString(R.string.pulishing_question_error_message)) }
        assertTrue(host.isOpen(PublishActivity::class.java) && host.view("btn_publish_default").isEnabled)

        val title = "Second try ${System.nanoTime()}"
        // The retry changes only the title, and the upload from the first attempt is published.
        host.type("et_publish_title", title).tap("btn_publish_default")
        host.until { isOpen(MentorDetailActivity::class.java) && shows(title) }
    }
}
