/*
 * Covers the settings screen: the nickname's local and server checks, notification switches stored
 * locally and on the server, the owner's variant of settings, logging out, and the links each row
 * sends. serverUser reads the backend's copy of the user with a given token, so the checks see the
 * server's side and not only the app's stored user. Intents are read from the host's external
 * intents, and the package manager gets fake apps to test fallbacks.
 */
package com.aldevel.android.ui.main.profile.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import com.aldevel.android.R
import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.DatabaseRoomManager
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Host
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.auth.intro.IntroActivity
import com.aldevel.android.ui.main.profile.editnickname.NicknameEditActivity
import com.aldevel.android.ui.main.profile.settings.notification.NotificationSettingsActivity
import com.aldevel.android.ui.main.publishvoc.dismissHint
import com.aldevel.android.ui.main.publishvoc.tapInRow
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Nickname, notification switches, log out, settings links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun Host.openSettings(): Host = tap("tabbar_profile").dismissHint().tap("toolbarSettingsImageView")

    /** The user as the backend holds it, asked with [token]; null when the backend refuses it. */
    private fun serverUser(token: String): JsonObject? {
        // Queries the backend directly with the token; any status other than 200 (such as a
        // refused token) gives null, otherwise the body's "data" object.
        val connection = URL("http://localhost:8080/v3/users/me").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (connection.responseCode != 200) return null
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("data")
    }

    private fun Host.saveNickname(nickname: String): Host = type("et_nickname_edit", nickname).tap("btn_nickname_edit_save")

    @Test
    fun `a nickname is checked here and by the server, and a free one is stored`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openSettings().tap("settingNickname")
        // Too short for the local check, so the message is expected at once with no wait.
        host.saveNickname("Le")
        assertTrue(host.shows(host.app.getString(R.string.register_nickname_validate)))
        // This nickname is taken, so the server rejects it and the edit screen stays open.
        host.saveNickname("MaxMentor").until { shows(app.getString(R.string.register_nickname_error)) }
        assertTrue(host.isOpen(NicknameEditActivity::class.java))

        // The modulus keeps the name short while the time keeps it free on the server.
        val nickname = "Lena ${System.nanoTime() % 1_000_000}"
        host.saveNickname(nickname).until { isOpen(SettingsActivity::class.java) }
        assertEquals(nickname, PersistDataHelper.shared.loadUser()!!.nickname)
        assertEquals(nickname, serverUser(AuthenticationHelper.shared.getAuthToken()!!)!!.get("nickname").asString)
        host.tap("settingNickname").saveNickname("Lena").until { isOpen(SettingsActivity::class.java) }
    }

    @Test
    fun `a listener's notification switches are stored and sent to the server`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openSettings().tap("notification_settings")
        // A listener sees these five switches and not the two question switches, which are for
        // owners.
        for (title in listOf(R.string.settings_notifications_new_podcast_title, R.string.settings_notifications_new_speak_title,
                R.string.settings_notifications_new_reply_title, R.string.settings_notifications_reply_followed_title,
                R.string.settings_notifications_reply_voted_title)) assertTrue(host.shows(host.app.getString(title)))
        assertFalse(host.shows(host.app.getString(R.string.settings_notifications_new_public_question_title)))
        assertFalse(host.shows(host.app.getString(R.string.settings_notifications_new_private_question_title)))

        val token = AuthenticationHelper.shared.getAuthToken()!!
        // Reads the speak flag from the server's copy of the user's notification settings.
        fun serverSpeak() = serverUser(token)!!.getAsJsonObject("settings").getAsJsonObject("notifications").get("speak").asBoolean
        val posts = host.app.getString(R.string.settings_notifications_new_speak_title)
        // Each tap flips the switch, and the test waits for the server's value to follow; the
        // local user must flip too.
        host.tapInRow(posts, "switchWidget").until { !serverSpeak() }
        assertFalse(PersistDataHelper.shared.loadUser()!!.settings!!.notifications!!.speak)
        host.tapInRow(posts, "switchWidget").until { serverSpeak() }
        assertTrue(host.isOpen(NotificationSettingsActivity::class.java))
    }

    @Test
    fun `an owner gets posts, the question switches, and neither nickname nor partner rows`() {
        val host = Host().launch().logIn(Accounts.MENTOR).tap("tabbar_profile").dismissHint()
        assertTrue(host.shows(host.app.getString(R.string.profile_myvocs_mentor_title)))
        host.tap("toolbarSettingsImageView")
        // An owner has neither the nickname row nor the partner link row.
        assertFalse(host.has("settingNickname"))
        assertFalse(host.has("settingTerms0"))

        host.tap("notification_settings")
        assertTrue(host.shows(host.app.getString(R.string.settings_notifications_new_public_question_title)))
        assertTrue(host.shows(host.app.getString(R.string.settings_notifications_new_private_question_title)))
        assertTrue(host.shows(host.app.getString(R.string.settings_notifications_new_reply_summary_mentor)))
        assertFalse(host.shows(host.app.getString(R.string.settings_notifications_reply_voted_title)))
    }

    @Test
    fun `logging out ends the session, clears the stored data and returns to the intro`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openSettings()
        // The token is kept before logging out so the server can be asked with it afterwards.
        val token = AuthenticationHelper.shared.getAuthToken()!!
        val database = host.app.getKoin().get<DatabaseRoomManager>()
        // Counts stored courses through Room's open helper; a count above zero beforehand makes a
        // zero afterwards prove the table was cleared.
        fun courses() = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM Course").use { it.moveToFirst(); it.getInt(0) }
        assertTrue(courses() > 0)

        host.tap("settingLogout").until { isOpen(IntroActivity::class.java) }
        // The ended session makes the server refuse the old token, and the stored login and user
        // are gone.
        assertNull(serverUser(token))
        assertNull(PersistDataHelper.shared.loadAuthentication())
        assertNull(PersistDataHelper.shared.loadUser())
        host.until { courses() == 0 }

        // With no stored session a new start stays on the intro.
        host.quit().launch()
        assertTrue(host.isOpen(IntroActivity::class.java))
    }

    @Test
    fun `each settings link sends its intent, and rating falls back to the web store`() {
        val host = Host().launch().logIn(Accounts.LISTENER).openSettings()
        // The device has a browser and a mail app, and no app store at first.
        shadowOf(host.app).checkActivities(true)
        // Registers a fake package whose activity accepts VIEW intents with the given schemes, so
        // such intents resolve.
        fun install(name: String, vararg schemes: String) {
            val component = ComponentName("com.example.$name", "com.example.$name.Main")
            shadowOf(host.app.packageManager).installPackage(PackageInfo().apply { packageName = component.packageName })
            shadowOf(host.app.packageManager).addActivityIfNotPresent(component)
            shadowOf(host.app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                schemes.forEach { addDataScheme(it) }
            })
        }
        install("browser", "http", "https")
        install("mail", "mailto")
        // Taps a row and returns the data of the last external intent, the one that tap sent.
        fun sent(row: String): Uri = host.tap(row).externalIntents.last().data!!

        val id = host.app.packageName
        // With no app for the market scheme, rating falls back to the store's web page; once a
        // store is installed it uses the market scheme.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=$id"), sent("settingRating"))
        install("store", "market")
        assertEquals(Uri.parse("market://details?id=$id"), sent("settingRating"))
        assertEquals(Uri.parse(host.app.getString(R.string.aldevel_web_url) + "partner"), sent("settingTerms0"))
        assertEquals(Uri.parse(host.app.getString(R.string.aldevel_url) + "terms"), sent("settingTerms2"))
        assertEquals(Uri.parse(host.app.getString(R.string.aldevel_url) + "privacy"), sent("settingTerms3"))
        assertEquals(Uri.parse(host.app.getString(R.string.aldevel_url) + "imprint"), sent("settingTerms4"))
        val mail = sent("settingSupport")
        assertEquals("mailto", mail.scheme)
        assertTrue(mail.toString(), mail.schemeSpecificPart.startsWith("support@helpdesk.example?body="))
        // The mail body ends with the device model and Android release.
        assertTrue(mail.schemeSpecificPart.endsWith("${Build.MODEL} - Android ${Build.VERSION.RELEASE}"))
    }
}
