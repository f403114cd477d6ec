/*
 * Tests audio playback through the shared AudioPlayer and PlaylistManager singletons together with
 * the sliding player sheet, the media notification and the queue that comes back after
 * Host.restart. Each test launches a Host, logs in as LISTENER and posts vocs. It then taps views
 * or notification buttons and waits with until for the player, playlist or sheet to reach a state.
 * HostApp gives every data source a 60-second duration, so two 30-second skips reach an audio's
 * end. sheetState and notification at the bottom read the current activity's panel state and the
 * posted notification with a given id.
 */
package com.aldevel.android.manager

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import com.aldevel.android.R
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.host.tapInNotification
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.voc.AUDIO_URL
import com.aldevel.android.ui.main.voc.item
import com.aldevel.android.ui.main.voc.openFromFeed
import com.aldevel.android.ui.main.voc.postVoc
import com.aldevel.android.ui.main.voc.showFeed
import com.aldevel.android.ui.main.voc.tapIn
import com.aldevel.android.ui.main.voc.text
import com.aldevel.android.ui.main.voc.unique
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import com.aldevel.android.ui.main.vote.VoteActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import com.aldevel.android.ui.main.voc.textsIn

/** Play audio, the full player, media notification and service, restore the playlist. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * Getters, not stored values, so each read sees the singletons as they are at that moment,
     * including after a restart.
     */
    private val player get() = AudioPlayer.shared
    private val playlist get() = PlaylistManager.shared

    /** Two vocs with audio on top of Lena's feed, the newer first: returns their titles. */
    private fun Host.twoVocs(): Pair<String, String> {
        val older = unique("Older talk")
        val newer = unique("Newer talk")
        postVoc("title" to older, "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        postVoc("title" to newer, "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        showFeed()
        return newer to older
    }

    @Test
    fun `a voc plays from the feed, reports its first play, and the feed's next voc follows`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val (newer, older) = host.twoVocs()
        // tapIn presses the play button inside the newer voc's card in rv_myfeed.
        host.tapIn(host.item("rv_myfeed", newer), "btn_voccard_play").until { player.isPlaying }

        // Starting from the feed builds the queue from the feed's order, so the older voc follows
        // the newer one.
        assertEquals(listOf(newer, older), playlist.playQueue.take(2).map { it.title })
        host.until { sheetState() == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(newer, host.text("textTitle"))
        // The play button's tag holds the drawable id it shows, so comparing it with ic_pause
        // checks the icon.
        assertEquals(R.drawable.ic_pause, host.item("rv_myfeed", newer).findViewById<View>(R.id.btn_voccard_play).tag)

        // Paused and played again, it is still one play; at its end the next voc of the feed plays.
        host.tap("buttonPlay").tap("buttonPlay")
        // Two 30-second skips on a 60-second audio reach its end, after which the older voc must
        // be current and playing.
        host.tap("buttonNextThirty").tap("buttonNextThirty").until { playlist.getCurrentAudio()?.title == older && player.isPlaying }

        host.back().openFromFeed(newer)
        // "1 Plays" shows that pausing and playing again did not count a second play.
        assertEquals("1 Plays", host.text("tv_vocheader_playse"))
    }

    @Test
    fun `a reply plays on the voc screen without the next reply following`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Two answers")
        val voc = postVoc("title" to title, "transcript" to "Which one?")
        postVoc("parent_id" to "${voc.vocID}", "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        postVoc("parent_id" to "${voc.vocID}", "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        host.openFromFeed(title).tap("btn_voccard_play").until { player.isPlaying }
        // The queue holds only the two replies, which both have audio; the parent voc was posted
        // without one.
        assertEquals(2, playlist.playQueue.size)

        // Skipping twice to the end stops playback; the two-second settle gives a following reply
        // time to start, and currentIndex staying 0 shows none did.
        host.tap("buttonNextThirty").tap("buttonNextThirty").until { !player.isPlaying }
        host.settle(2000)
        assertEquals(0, playlist.currentIndex)
        assertFalse(player.isPlaying)
    }

    @Test
    fun `an audio that cannot be loaded leaves the player stopped and its button ready`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Broken talk")
        val url = "http://localhost:8080/files/broken.mp3"
        // Registering an IOException for this data source makes the shadow player fail when the
        // app loads this URL.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), IOException("unreadable"))
        postVoc("title" to title, "external_audio_url" to url, "audio_duration" to "60")
        host.showFeed()
        host.tapIn(host.item("rv_myfeed", title), "btn_voccard_play")

        // The broken voc stays current in the playlist but is not playing; the spinner must be
        // hidden and the play icon back.
        assertEquals(title, playlist.getCurrentAudio()?.title)
        assertFalse(player.isPlaying)
        val card = host.item("rv_myfeed", title)
        assertEquals(View.GONE, card.findViewById<View>(R.id.pb_playbutton_progress).visibility)
        assertEquals(R.drawable.ic_play, card.findViewById<View>(R.id.btn_voccard_play).tag)
    }

    @Test
    fun `the full player moves through the queue, steps the speed, skips, downloads and likes`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val (newer, older) = host.twoVocs()
        host.tapIn(host.item("rv_myfeed", newer), "btn_voccard_play").until { player.isPlaying && sheetState() == BottomSheetBehavior.STATE_EXPANDED }
        // Prev is disabled while the first item of the queue is current.
        assertFalse(host.view("buttonPrev").isEnabled)
        host.tap("buttonNext").until { playlist.getCurrentAudio()?.title == older && player.isPlaying }
        assertEquals(older, host.text("textTitle"))
        host.tap("buttonPrev").until { playlist.getCurrentAudio()?.title == newer && player.isPlaying }

        assertEquals("1.0x", host.text("buttonSpeed"))
        // From 1.0x, four taps reach 2.0x and a fifth wraps back to 1.0x.
        repeat(4) { host.tap("buttonSpeed") }
        assertEquals("2.0x", host.text("buttonSpeed"))
        assertEquals(2.0f, player.currentSpeed)
        host.tap("buttonSpeed")
        assertEquals("1.0x", host.text("buttonSpeed"))

        host.tap("buttonPlay")
        assertFalse(player.isPlaying)
        // Paused, the position moves only through the buttons: +30,000 ms forward, then -10,000 ms
        // back, giving at + 20,000.
        val at = player.progress
        host.tap("buttonNextThirty")
        assertEquals(at + 30_000, player.progress)
        host.tap("buttonBackTen")
        assertEquals(at + 20_000, player.progress)
        // Five more 10-second steps back go past the start from a position this early, and the
        // progress stops at 0 rather than going negative.
        repeat(5) { host.tap("buttonBackTen") }
        assertEquals(0, player.progress)

        host.tap("buttonDownload").until { text("buttonDownload") == "Downloaded" }

        // Liking opens VoteActivity; the up-vote closes it, after which the count reads 1 and the
        // button is disabled.
        host.tap("buttonLike").until { isOpen(VoteActivity::class.java) }
        host.tap("upVoteView").until { !isOpen(VoteActivity::class.java) }
        assertEquals("1", host.text("buttonLike"))
        assertFalse(host.view("buttonLike").isEnabled)

        // The title opens the voc's own screen, which must show the same vote count.
        host.tap("textTitle").until { isOpen(VocSingleActivity::class.java) && has("tv_vocheader_title") }
        assertEquals(newer, host.text("tv_vocheader_title"))
        assertEquals("1", host.text("tv_vocheader_voting"))
    }

    @Test
    fun `the media notification controls the player, opens it, and sign-out ends it`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val (newer, _) = host.twoVocs()
        host.tapIn(host.item("rv_myfeed", newer), "btn_voccard_play").until { player.isPlaying }
        // The media notification is expected under id 1; FLAG_ONGOING_EVENT means it stays while
        // audio plays.
        val playing = host.notification()!!
        assertTrue(playing.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // apply inflates the RemoteViews into a real view so textsIn can read the title shown.
        assertTrue(newer in textsIn(playing.contentView.apply(host.app, FrameLayout(host.app))))

        host.tapInNotification("btn_audionotification_pause")
        assertFalse(player.isPlaying)
        val at = player.progress
        host.tapInNotification("btn_audionotification_forward")
        assertEquals(at + 30_000, player.progress)
        host.tapInNotification("btn_audionotification_backward")
        assertEquals(at + 20_000, player.progress)
        host.tapInNotification("btn_audionotification_play")
        assertTrue(player.isPlaying)

        // A tap on the notification opens the player.
        host.back().until { sheetState() != BottomSheetBehavior.STATE_EXPANDED }
        host.notification()!!.contentIntent.send()
        host.until { sheetState() == BottomSheetBehavior.STATE_EXPANDED }

        // Signing out stops the audio and empties the queue.
        host.back().tap("tabbar_profile")
        // As in the profile tab elsewhere, any dialog shown is dismissed before tapping the
        // toolbar.
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.dismiss()
        host.tap("toolbarSettingsImageView").tap("settingLogout").until { playlist.playQueue.isEmpty() }
        assertFalse(player.isPlaying)
        assertTrue(playlist.playQueue.isEmpty())
        assertNull(host.notification())
    }

    @Test
    fun `after a restart the last queue comes back at its voc and position`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val (newer, older) = host.twoVocs()
        host.tapIn(host.item("rv_myfeed", newer), "btn_voccard_play").until { player.isPlaying && sheetState() == BottomSheetBehavior.STATE_EXPANDED }
        host.tap("buttonNext").until { playlist.getCurrentAudio()?.title == older && player.isPlaying }
        // Pausing before the skip keeps the position still, so the value saved and compared after
        // the restart is stable.
        host.tap("buttonPlay").tap("buttonNextThirty")
        val queue = playlist.playQueue.map { it.audioId }
        val at = player.progress

        // HostApp resets the playlist singleton when the application is created again, so the
        // queue seen afterwards must come from what the app stored before the restart.
        host.restart().until { isOpen(MainActivity::class.java) && has("tv_mini_player_title") }
        assertEquals(queue, playlist.playQueue.map { it.audioId })
        assertEquals(1, playlist.currentIndex)
        assertEquals(older, host.text("tv_mini_player_title"))
        assertFalse(player.isPlaying)
        assertEquals(at, player.progress)
        // The server still holds the session that the app kept: the feed loads as before.
        host.tap("tabbar_mentors_pager").until { shows(newer) }
        host.tap("btn_mini_player_play").until { player.isPlaying }
        // Playback resumes from the restored position, so progress can only have moved forward
        // from it.
        assertTrue(player.progress >= at)
    }

}

/**
 * Returns -1 when the current activity has no HasSlidingPanel or its panel is null, so a check for
 * STATE_EXPANDED fails and a != check passes.
 */
internal fun Host.sheetState(): Int = (activity as? HasSlidingPanel)?.slidingPanel?.state ?: -1

/**
 * Defaults to id 1, the media notification's id in these tests; null when nothing is posted under
 * that id.
 */
internal fun Host.notification(id: Int = 1): Notification? =
    shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
