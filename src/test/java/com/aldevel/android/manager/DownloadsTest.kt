/*
 * Tests downloading and deleting a voc through Host in Robolectric. Each test launches a new Host,
 * logs in as Accounts.LISTENER, posts vocs to the backend with postVoc, taps views by id name and
 * waits with until for the expected state. The first test checks the stored file under
 * filesDir/vocs, that the voc plays from it with the network removed, and that it is deleted after
 * confirmation. The second covers a server error and cancelling a download through its progress
 * notification, using a local socket that accepts requests but never answers, so the download
 * stays running.
 */
package com.aldevel.android.manager

import android.app.AlertDialog
import android.app.NotificationManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.view.View
import com.aldevel.android.R
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.main.voc.AUDIO_URL
import com.aldevel.android.ui.main.voc.drawableOf
import com.aldevel.android.ui.main.voc.item
import com.aldevel.android.ui.main.voc.openFromFeed
import com.aldevel.android.ui.main.voc.postVoc
import com.aldevel.android.ui.main.voc.press
import com.aldevel.android.ui.main.voc.tapIn
import com.aldevel.android.ui.main.voc.tapTab
import com.aldevel.android.ui.main.voc.text
import com.aldevel.android.ui.main.voc.textsIn
import com.aldevel.android.ui.main.voc.unique
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Download and delete a voc, with its offline use and its error paths. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    @Test
    fun `a downloaded voc is listed in Downloads, opens and plays from its file offline, and is deleted after confirmation`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Keep for the train")
        val voc = postVoc("title" to title, "transcript" to "Offline listening.", "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        // The path the test expects for a download, voc_<vocID>.mp3 under filesDir/vocs; it must
        // have bytes after the download and be gone after the delete.
        val file = File(host.app.filesDir, "vocs/voc_${voc.vocID}.mp3")
        // The button's drawable switching to ic_downloaded_player is the sign the test waits for
        // that the download has finished.
        host.openFromFeed(title).tap("btn_vocsingle_download")
            .until { drawableOf(view("btn_vocsingle_download")) == R.drawable.ic_downloaded_player }
        assertTrue(file.length() > 0)

        // Offline, Profile › Downloads opens the stored voc, which plays from its file.
        host.back().tap("tabbar_profile")
        // The safe call allows for no dialog; if the profile tab shows one, dismissing it keeps it
        // from covering the list.
        ShadowDialog.getLatestDialog()?.dismiss()
        host.until { has("recyclerviewProfile") && has("cv_voccard") }
        // A null active network makes ConnectivityManager report no connection, so everything
        // below runs offline.
        shadowOf(host.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var player: MediaPlayer? = null
        // The listener keeps the MediaPlayer the app creates, so the check after playback can read
        // the data source it was given.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        host.item("recyclerviewProfile", title).findViewById<View>(R.id.cv_voccard).performClick()
        // The stored voc comes with a short "no internet" message.
        host.until { isOpen(VocSingleActivity::class.java) && "No internet connection" in textsIn(activity.window.decorView) }
        assertEquals("Offline listening.", host.text("tv_vocheader_transcript"))
        host.tap("btn_vocsingle_play").until { AudioPlayer.shared.isPlaying }
        // The data source being the stored file's path, not AUDIO_URL, shows that offline playback
        // uses the download.
        assertEquals(DataSource.toDataSource(file.path), shadowOf(player).dataSource)

        // On a downloaded voc the same button asks for confirmation, and the positive button
        // deletes the file.
        host.tap("btn_vocsingle_download").press(AlertDialog.BUTTON_POSITIVE)
        assertFalse(file.exists())
        assertEquals(R.drawable.ic_download_player, drawableOf(host.view("btn_vocsingle_download")))
        host.back().back().tap("tabbar_profile")
        ShadowDialog.getLatestDialog()?.dismiss()
        // After the delete the voc must be gone from the Downloads tab's list.
        host.until { has("recyclerviewProfile") }.tapTab("tabsProfile", "Downloads")
        assertFalse(title in textsIn(host.view("recyclerviewProfile")))
    }

    @Test
    fun `a failed download says so, and dismissing the progress notification cancels a download`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val missing = unique("Lost file")
        // The test expects this URL to fail, so the app shows server_error and keeps the
        // not-downloaded icon.
        postVoc("title" to missing, "external_audio_url" to "http://localhost:8080/files/missing.mp3", "audio_duration" to "60")
        host.openFromFeed(missing).tap("btn_vocsingle_download")
            .until { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.server_error) }
        assertEquals(R.drawable.ic_download_player, drawableOf(host.view("btn_vocsingle_download")))

        // A server that takes the request and never answers keeps the download running.
        ServerSocket(0).use { server ->
            val accepted = ArrayList<java.net.Socket>()
            // The daemon thread accepts each connection and keeps the socket open without writing,
            // so the request never gets a response; once the server socket closes, accept throws
            // and runCatching ends the loop quietly.
            thread(isDaemon = true) { runCatching { while (true) accepted += server.accept() } }
            val slow = unique("Slow file")
            val voc = postVoc("title" to slow, "external_audio_url" to "http://localhost:${server.localPort}/talk.mp3", "audio_duration" to "60")
            host.back().openFromFeed(slow).tap("btn_vocsingle_download")
            assertEquals("0%", host.text("tv_vocsingle_downloadprogress"))
            val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
            // The test takes the progress notification as the only active one with an id of 500 or
            // more; single fails if there are none or several.
            val progress = notifications.activeNotifications.single { it.id >= 500 }
            assertEquals(host.app.getString(R.string.downloading), shadowOf(progress.notification).contentText)

            // Sending the delete intent does what the system does when the user swipes the
            // notification away, which must cancel the download, remove the notification and leave
            // no file.
            progress.notification.deleteIntent.send()
            host.until { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.download_cancelled) }
            assertTrue(notifications.activeNotifications.none { it.id == progress.id })
            assertEquals(R.drawable.ic_download_player, drawableOf(host.view("btn_vocsingle_download")))
            assertFalse(File(host.app.filesDir, "vocs/voc_${voc.vocID}.mp3").exists())
            // Closing the accepted sockets ends the stalled connections before the server socket
            // itself is closed.
            accepted.forEach { it.close() }
        }
    }
}
