package com.aldevel.android.ui.main.mentor

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Host
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/**
 * What the mentor and community tests do besides the user's taps: make their own accounts and
 * posts through the backend replacement's API (so each test starts from a state of its own), end
 * the app's session on the server as when it is signed out elsewhere, and tap list rows and tabs,
 * which have no id of their own, by their text.
 */
object Community {

    private const val BASE = "http://localhost:8080/"
    private val http = OkHttpClient()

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

    private fun call(method: String, path: String, body: JsonObject? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(BASE + path)
            .method(method, (body?.toString() ?: "").toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }
}

/** Taps the shown row, tab or button that holds the text [text] (the nearest ancestor that takes clicks). */
fun Host.tapText(text: String): Host {
    var view: View = onScreen().firstOrNull { it is TextView && it.text.toString() == text }
        ?: error("No shown text '$text'; screen:\n${screen()}")
    while (!view.isClickable && view.parent is View && view.parent !is RecyclerView) view = view.parent as View
    view.performClick()
    settle()
    // A pager moves to the tapped tab's page in an animation that runs as it is drawn, which the host does not do.
    onScreen().filterIsInstance<ViewPager>().forEach { it.computeScroll() }
    return settle(300)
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

/** Scrolls the list [listId] down, most of a screen at a time, until [text] shows. */
fun Host.scrollTo(listId: String, text: String): Host {
    repeat(40) {
        if (shows(text)) return this
        val list = view(listId) as RecyclerView
        list.scrollBy(0, list.height * 3 / 4)
        settle(300)
    }
    check(shows(text)) { "'$text' not found in $listId; screen:\n${screen()}" }
    return this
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

/** Answers the runtime permission request the app made last as the user would in the system dialog. */
fun Host.answerPermissions(grant: Boolean): Host {
    val request = shadowOf(activity).lastRequestedPermission
    if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    return settle()
}
