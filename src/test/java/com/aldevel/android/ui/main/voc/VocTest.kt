/*
 * Tests the single-voc screen and the ways it is reached. Vocs are created on the server with
 * postVoc, through the app's ClientsService taken from Koin, then opened from the reloaded feed
 * with openFromFeed. The helpers below walk view trees for texts and ids, and scroll a
 * RecyclerView item by item until a text shows. They also fire the swipe-refresh listener through
 * reflection, and read or press the latest dialog through ShadowDialog. The tests cover replies, a
 * single vote, the More menu, the delete and share rules, and links that open a voc or a mentor.
 */
package com.aldevel.android.ui.main.voc

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldevel.android.R
import com.aldevel.android.api.service.ClientsService
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity
import com.aldevel.android.ui.main.vote.VoteActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A voc with its replies, vote, the More menu, share. */
@RunWith(RobolectricTestRunner::class)
class VocTest {

    @Test
    fun `a voc opens from the feed with its header and replies`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Where do I begin?")
        // postVoc returns the created Voc, whose vocID is the parent_id of the two replies.
        val voc = postVoc("title" to title, "transcript" to "I need a first step.")
        postVoc("parent_id" to "${voc.vocID}", "transcript" to "Write down one idea.")
        // Only this reply carries external audio, which the play-button count below relies on.
        postVoc("parent_id" to "${voc.vocID}", "external_audio_url" to AUDIO_URL, "audio_duration" to "60")

        host.openFromFeed(title)
        assertEquals("I need a first step.", host.text("tv_vocheader_transcript"))
        assertTrue(host.shows("2 replies"))
        val replies = host.view("rv_vocsingle_replies") as RecyclerView
        assertEquals(2, replies.adapter!!.itemCount)
        // textsIn reads only views that are laid out, so this reply must be among the rendered
        // rows.
        assertTrue("Write down one idea." in textsIn(replies))
        // Only the reply with audio has a play button.
        assertEquals(1, viewsIn(replies, host.idOf("btn_voccard_play")).count { it.visibility == View.VISIBLE })
    }

    @Test
    fun `a vote is sent once and changes the score and the icon`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Vote for me")
        postVoc("title" to title, "transcript" to "Is this helpful?")
        host.openFromFeed(title)
        assertEquals("0", host.text("tv_vocheader_voting"))

        host.tap("ll_vocheader_voting").until { isOpen(VoteActivity::class.java) }
        host.tap("upVoteView").until { isOpen(VocSingleActivity::class.java) }
        assertEquals("1", host.text("tv_vocheader_voting"))
        // drawableOf compares by the resource id the drawable was created from.
        assertEquals(R.drawable.ic_vote_up, drawableOf(host.view("iv_vocheader_voting")))
        // Clearing history before the second tap lets the next assert see whether VoteActivity
        // opened again.
        host.history.clear()
        host.tap("ll_vocheader_voting")
        assertFalse(VoteActivity::class.java in host.history)

        // The server kept the vote.
        host.back().openFromFeed(title)
        // Reopening from the reloaded feed reads the score that the server returns.
        assertEquals("1", host.text("tv_vocheader_voting"))
        assertEquals(R.drawable.ic_vote_up, drawableOf(host.view("iv_vocheader_voting")))
    }

    @Test
    fun `the More menu follows, shows the transcript, reports, and deletes a voc which leaves the playlist`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Delete me later")
        val voc = postVoc("title" to title, "transcript" to "A short talk.", "external_audio_url" to AUDIO_URL, "audio_duration" to "60")
        host.openFromFeed(title)

        host.tap("btn_vocheader_more")
        // The whole menu, in order, on a voc the user just posted.
        assertEquals(listOf("Unfollow", "Show transcript", "Download", "Share", "Report", "Delete"), dialogItems())
        host.tapText("Unfollow")
        host.tap("btn_vocheader_more").tapText("Show transcript")
        assertTrue(host.shows("A short talk."))
        host.press(AlertDialog.BUTTON_POSITIVE)
        host.tap("btn_vocheader_more").tapText("Report")
        // Picks a report reason and confirms it, after which the screen stays open.
        host.tapText("Spam").press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(host.isOpen(VocSingleActivity::class.java))

        // The server took the unfollow. The voc plays from the feed, in the feed's queue.
        host.back().showFeed()
        // item scrolls rv_myfeed to the row, and playing from there makes the feed's list the play
        // queue.
        host.tapIn(host.item("rv_myfeed", title), "btn_voccard_play").until { AudioPlayer.shared.isPlaying }
        assertTrue(PlaylistManager.shared.playQueue.any { it.audioId == voc.vocID })
        host.tapIn(host.item("rv_myfeed", title), "cv_voccard").until { isOpen(VocSingleActivity::class.java) && has("btn_vocheader_more") }
        host.tap("btn_vocheader_more")
        // The first entry reads Follow after the earlier Unfollow, as reloaded from the server.
        assertEquals("Follow", dialogItems()[0])
        host.tapText("Delete").press(AlertDialog.BUTTON_POSITIVE)
        host.until { !isOpen(VocSingleActivity::class.java) }
        assertFalse(PlaylistManager.shared.playQueue.any { it.audioId == voc.vocID })

        // The feed still lists it; opening it finds it gone (404), which closes the screen.
        host.history.clear()
        // The feed was not reloaded, so the row still shows; opening it finds the voc gone, and
        // the screen closes.
        host.tapIn(host.item("rv_myfeed", title), "cv_voccard").until { !isOpen(VocSingleActivity::class.java) }
        // history holds exactly one entry, showing the single screen opened and closed with no
        // other screen in between.
        assertEquals(listOf(VocSingleActivity::class.java), host.history)
    }

    @Test
    fun `delete is offered on own public vocs only and share not on private ones`() {
        // Someone else's voc: the mentor's podcast, from his page as a push opens it.
        val host = Host().launch().logIn(Accounts.LISTENER).quit()
        // A launch intent with a client_slug extra opens the mentor page directly.
        host.launch(Intent().putExtra("client_slug", "max-mentor")).until { isOpen(MentorDetailActivity::class.java) && has("cv_voccard") }
        host.tapIn(host.item("rv_speaks", "Podcast #1: the first customer"), "cv_voccard")
            .until { isOpen(VocSingleActivity::class.java) && has("tv_vocheader_title") }
        host.tap("btn_vocheader_more")
        assertTrue("Share" in dialogItems())
        assertFalse("Delete" in dialogItems())
        ShadowDialog.getLatestDialog().dismiss()

        // Her own private question, from Profile › My questions.
        host.quit().launch().until { isOpen(MainActivity::class.java) }.tap("tabbar_profile")
        // ?. dismisses a first-visit dialog only if one is showing.
        ShadowDialog.getLatestDialog()?.dismiss()
        host.tapTab("tabsProfile", "My questions")
        host.tapIn(host.item("recyclerviewProfile", "Can you review my pricing page?"), "cv_voccard")
            .until { isOpen(VocSingleActivity::class.java) && has("btn_vocheader_more") }
        // Its status text shows, and only the mentor may answer it.
        assertTrue(host.has("tv_vocsingle_private") && host.text("tv_vocsingle_private").isNotBlank())
        assertFalse(host.has("btn_vocsingle_ask"))
        host.tap("btn_vocheader_more")
        assertFalse("Share" in dialogItems())
        assertFalse("Delete" in dialogItems())
    }

    @Test
    fun `a shared voc or mentor link opens the voc or the mentor`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        val title = unique("Share me")
        postVoc("title" to title, "transcript" to "Worth sharing.")
        host.openFromFeed(title).tap("btn_vocsingle_share")
        // single() fails unless exactly one external intent was sent.
        val chooser = host.externalIntents.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose EXTRA_TEXT is the link.
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("https://example.page.link/"))

        // The link reaches the app, as the system hands it to the activity that takes links.
        host.back().history.clear()
        host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(host.app, MainActivity::class.java))
        host.until { isOpen(VocSingleActivity::class.java) && shows("Worth sharing.") }
        assertEquals(title, host.text("tv_vocheader_title"))

        host.quit().launch(Intent().putExtra("client_slug", "max-mentor")).until { isOpen(MentorDetailActivity::class.java) }
        // Cleared so that single() below sees only the mentor share.
        host.externalIntents.clear()
        host.tap("btn_mentordetail_share")
        val mentorLink = host.externalIntents.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        host.back().history.clear()
        host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mentorLink)).setClass(host.app, MainActivity::class.java))
        host.until { isOpen(MentorDetailActivity::class.java) }
        assertTrue(host.shows("Max Mentor"))
    }
}

/**
 * The audio file on the local test server that vocs with audio point to.
 */
internal const val AUDIO_URL = "http://localhost:8080/files/silence.wav"

/**
 * Appends nanoTime modulo one million, e.g. a nanoTime ending in 123456 gives "Vote for me
 * 123456".
 */
internal fun unique(text: String) = "$text ${System.nanoTime() % 1_000_000}"

/** Publishes a voc in the mentor's community as the logged-in user, through the app's own client. */
internal fun postVoc(vararg params: Pair<String, String>, slug: String = "max-mentor"): Voc = runBlocking {
    // runBlocking waits for the suspend upload, and .data unwraps the created Voc. The pairs go
    // into a HashMap, so a repeated key keeps only its last value.
    KoinContextHandler.get().get<ClientsService>().uploadVoc(slug, hashMapOf(*params)).data
}

/**
 * Reads depth-first: a group yields its children's texts in child order, a TextView its non-blank
 * text, and any other view nothing.
 */
internal fun textsIn(view: View): List<String> = if (view is ViewGroup)
    (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() })

/**
 * Includes the view itself when its id matches, then every matching descendant, in depth-first
 * order.
 */
internal fun viewsIn(view: View, id: Int): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
    if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), id) } else emptyList()

internal fun Host.text(name: String) = (view(name) as TextView).text.toString()

/**
 * Gives the resource id that Robolectric's shadow records for the ImageView's drawable.
 */
internal fun drawableOf(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

/** Scrolls the list [list] to the item that shows [text] and gives its view. */
internal fun Host.item(list: String, text: String): View {
    val recycler = view(list) as RecyclerView
    // Scrolls to each position in turn with 200 ms to bind, since RecyclerView only binds holders
    // for positions near the screen.
    for (position in 0 until recycler.adapter!!.itemCount) {
        recycler.scrollToPosition(position)
        settle(200)
        // A position that still has no bound holder is skipped rather than failing.
        val item = recycler.findViewHolderForAdapterPosition(position)?.itemView ?: continue
        if (text in textsIn(item)) return item
    }
    // Reached only when no item shows the text; the message includes a dump of the screen.
    error("No item '$text' in $list; screen:\n${screen()}")
}

internal fun Host.tapIn(item: View, name: String): Host {
    // The id is searched only inside the given item, so other rows with the same id are left
    // alone.
    item.findViewById<View>(idOf(name)).performClick()
    return settle()
}

internal fun Host.tapTab(tabs: String, label: String): Host {
    val layout = view(tabs) as com.google.android.material.tabs.TabLayout
    (0 until layout.tabCount).map { layout.getTabAt(it)!! }.first { it.text == label }.select()
    return settle()
}

/** Pulls the list in the swipe-refresh layout [name] down, as the user does to reload it. */
internal fun Host.pullToRefresh(name: String): Host {
    val layout = view(name) as SwipeRefreshLayout
    // A disabled layout would ignore a real pull, so the helper refuses to fake one.
    check(layout.isEnabled) { "$name does not take a pull now" }
    // The OnRefreshListener is read from the layout's private field mListener through reflection,
    // so this relies on that field name.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
    // isRefreshing is set before the callback, as a real pull would set it, so callers can wait
    // for the app to clear it.
    layout.isRefreshing = true
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    return settle()
}

/** From the main screen, shows Mentors › My feed, reloaded. */
internal fun Host.showFeed(): Host {
    tap("tabbar_mentors_pager").until { has("cv_voccard") }
    // The wait ends once cards show and refreshing has stopped, so the list holds reloaded data.
    return pullToRefresh("srl_mentors_pager").until { has("cv_voccard") && !(view("srl_mentors_pager") as SwipeRefreshLayout).isRefreshing }
}

/** From the main screen, opens the voc titled [title] from Mentors › My feed. */
internal fun Host.openFromFeed(title: String): Host {
    tapIn(showFeed().item("rv_myfeed", title), "cv_voccard")
    // Matching the header to the title keeps an earlier open voc from satisfying the wait.
    return until { isOpen(VocSingleActivity::class.java) && has("tv_vocheader_title") && text("tv_vocheader_title") == title }
}

/**
 * Handles both the AppCompat and the platform AlertDialog; any other latest dialog fails the cast.
 */
private fun openList(): android.widget.ListView = when (val dialog = ShadowDialog.getLatestDialog()) {
    is AlertDialog -> dialog.listView
    else -> (dialog as android.app.AlertDialog).listView
}

internal fun dialogItems(): List<String> {
    val list = openList()
    // Items are read from the adapter, so every entry counts, including any not laid out.
    return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
}

/** Presses a button ([AlertDialog.BUTTON_POSITIVE] …) of the open dialog. */
internal fun Host.press(button: Int): Host {
    // Acts on the most recently shown dialog, with the same two-way cast as openList.
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(button).performClick()
        else -> (dialog as android.app.AlertDialog).getButton(button).performClick()
    }
    return settle()
}
