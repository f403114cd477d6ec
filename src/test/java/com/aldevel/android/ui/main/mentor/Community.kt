package com.aldevel.android.ui.main.mentor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Backend
import com.aldevel.android.host.Host
import com.google.gson.JsonObject

/**
 * What the mentor and community tests do besides the user's taps: make their own accounts and
 * posts through the backend replacement's API (so each test starts from a state of its own), end
 * the app's session on the server as when it is signed out elsewhere, and tap list rows and tabs,
 * which have no id of their own, by their text.
 */
object Community {

    /** Registers a new account and returns its e-mail and password. */
    fun newAccount(): Pair<String, String> {
        val name = "t" + System.nanoTime().toString(36)
        val body = JsonObject().apply {
            addProperty("email", "$name@example.com")
            addProperty("nickname", name)
            addProperty("password", "secret12")
            addProperty("locale", "en")
            addProperty("token", AuthenticationHelper.shared.encrypt(hashMapOf("device_id" to name)))
        }
        call("POST", "v3/auth/register", body)
        return "$name@example.com" to "secret12"
    }

    /** Logs the account in and returns its auth token for [ask] and [follow]. */
    fun token(account: Pair<String, String>): String {
        val body = JsonObject().apply {
            addProperty("email", account.first)
            addProperty("password", account.second)
            addProperty("locale", "en")
            addProperty("token", AuthenticationHelper.shared.encrypt(hashMapOf("device_id" to "tests")))
        }
        return call("POST", "v3/auth/login", body).getAsJsonObject("data").get("auth_token").asString
    }

    /** Posts a public question in a mentor's community. */
    fun ask(token: String, slug: String, text: String) {
        call("POST", "v3/clients/$slug/vocs", JsonObject().apply { addProperty("transcript", text) }, token)
    }

    fun follow(token: String, slug: String) {
        call("POST", "v3/clients/$slug/membership", null, token)
    }

    /** Ends the app's session on the server: from now on its requests are answered 401. */
    fun endAppSession() {
        val refreshToken = PersistDataHelper.shared.loadAuthentication()!!.refreshToken!!
        call("POST", "v3/auth/logout?token=" + AuthenticationHelper.shared.encryptLogoutToken("tests", refreshToken))
    }

    private fun call(method: String, path: String, body: JsonObject? = null, token: String? = null) =
        Backend.call(method, path, body?.toString(), token)
}

/** The list row that holds the shown text [text]. */
fun Host.rowOf(text: String): View {
    var view: View = onScreen().firstOrNull { it is TextView && it.text.toString() == text }
        ?: error("No shown text '$text'; screen:\n${screen()}")
    while (view.parent !is RecyclerView) view = view.parent as View
    return view
}

/**
 * Opens the mentors page and waits until its loads are done, paging too: a follow on the list
 * changes only the adapter's sections, and a page that arrives later builds them again from
 * the lists loaded before, undoing it on screen until the next reload.
 */
fun Host.openMentors(): Host {
    tap("tabbar_mentors_pager").swipe("vp_mentors_pager")
        .until { shows("New congresses") && !(view("srl_mentors_pager") as SwipeRefreshLayout).isRefreshing }
    scrollTo("recyclerviewMentors", "Inner Circle").until { pagesLoaded() }
    (view("recyclerviewMentors") as RecyclerView).scrollToPosition(0)
    return settle(300)
}

/**
 * Whether no list on screen shows its loading row, i.e. no page is on its way. A list reloaded
 * while a page is on its way takes that page for its own and ends its paging.
 */
fun Host.pagesLoaded() = onScreen().none { it.id == idOf("view1") || it.id == idOf("shimmer_view_container") }

/** Taps the banner at [position] of my feed's carousel, which scrolls by itself. */
fun Host.tapBanner(position: Int): Host {
    val banners = view("rv_layoutbanner") as RecyclerView
    var banner: RecyclerView.ViewHolder? = null
    until {
        banners.scrollToPosition(position)
        settle(100)
        banner = banners.findViewHolderForAdapterPosition(position)
        banner != null
    }
    banner!!.itemView.findViewById<View>(R.id.ib_banner).performClick()
    return settle()
}

/** Whether the shown text [first] comes before the shown text [second] (in a list: is above it). */
fun Host.showsInOrder(first: String, second: String): Boolean {
    val texts = texts()
    return first in texts && second in texts && texts.indexOf(first) < texts.indexOf(second)
}

/**
 * What would have crashed the app while [block] ran: exceptions that reached the main thread's
 * uncaught-exception handler (on a device they end the app; under the host they are only printed).
 */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = ArrayList<Throwable>()
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    thread.setUncaughtExceptionHandler { _, e -> crashes += e }
    try { block() } finally { thread.uncaughtExceptionHandler = handler }
    return crashes
}
