/*
 * Runs the account flows end to end against Backend: registration with local checks and server
 * errors, e-mail login, Facebook sign-in with and without the e-mail permission, the welcome
 * screen's newsletter box, and refreshing the auth token. Each test reads results in three places:
 * the screen through Host, the stored session and user through PersistDataHelper, and the server's
 * record of the user through Backend.me(). Repeated register or login attempts within one test
 * stay on the same screen, so each later attempt types over the fields of the earlier one.
 */
package com.aldevel.android.ui.auth

import com.aldevel.android.api.AuthenticationHelper
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.host.Accounts
import com.aldevel.android.host.Backend
import com.aldevel.android.host.Host
import com.aldevel.android.host.continueWithFacebook
import com.aldevel.android.host.logIn
import com.aldevel.android.ui.auth.login.LoginActivity
import com.aldevel.android.ui.auth.register.RegisterActivity
import com.aldevel.android.ui.auth.register.WelcomeActivity
import com.aldevel.android.ui.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register, log in, Facebook, welcome, token refresh. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Each test instance gets its own nickname. nanoTime modulo 1_000_000_000 has at most nine
     * digits, so a value such as "acc123456789" is at most twelve characters, inside the 3 to 30
     * range the form enforces.
     */
    private val nickname = "acc${System.nanoTime() % 1_000_000_000}"

    /**
     * Types the three fields in order, then taps register and returns the Host from tap so calls
     * can chain. The default password has eight characters, which passes the six-character
     * minimum.
     */
    private fun Host.register(nickname: String, email: String, password: String = "secret12"): Host {
        type("et_register_nickname", nickname).type("et_register_email", email).type("et_register_password", password)
        return tap("btn_register")
    }

    /**
     * Returns the error text of a TextInputLayout, or null when no error is set; the until
     * conditions below rely on that null.
     */
    private fun Host.errorOf(layout: String) = (view(layout) as TextInputLayout).error?.toString()

    @Test
    fun `registering stores the account and opens the welcome screen, whose start leads to the main screen`() {
        val host = Host().launch().tap("btn_intro_start").register(nickname, "$nickname@example.com")
        host.until { isOpen(WelcomeActivity::class.java) }
        assertTrue(host.shows("Welcome, $nickname!"))
        assertEquals("$nickname@example.com", PersistDataHelper.shared.loadUser()!!.email)
        host.tap("btn_welcome_start").until { isOpen(MainActivity::class.java) }
        assertEquals(nickname, Backend.me().get("nickname").asString)
        assertFalse(Backend.me().get("newsletter").asBoolean)
    }

    @Test
    fun `registering checks the fields and shows the server's errors on them`() {
        // All three values fail locally: "ab" has 2 characters (minimum 3), "not-an-email" has no
        // valid form, and "12345" has 5 characters (minimum 6). The errors are read right after
        // the tap, without waiting.
        val host = Host().launch().tap("btn_intro_start").register("ab", "not-an-email", "12345")
        assertEquals("The nickname must have 3 to 30 characters", host.errorOf("til_register_nickname"))
        assertEquals("Please enter a valid email address", host.errorOf("til_register_email"))
        assertEquals("The password must have at least 6 characters", host.errorOf("til_register_password"))

        host.register("Lena", "lena@example.com").until { errorOf("til_register_email") != null }
        assertEquals("This nickname is already taken", host.errorOf("til_register_nickname"))
        assertEquals("This email address is already registered", host.errorOf("til_register_email"))

        // The unique nickname passes, but this e-mail belongs to a Facebook account. The screen
        // stays on registration and no session is stored.
        host.register(nickname, "fb.friend@example.com")
            .until { shows("This email address belongs to a Facebook account. Please continue with Facebook.") }
        assertTrue(host.isOpen(RegisterActivity::class.java))
        assertNull(PersistDataHelper.shared.loadAuthentication())
    }

    @Test
    fun `logging in stores the session and the loaded user`() {
        Host().launch().logIn(Accounts.LISTENER)
        assertEquals("Lena", PersistDataHelper.shared.loadUser()!!.nickname)
        // The reply setting comes from the user loaded after login, not from the login response
        // alone.
        assertTrue(PersistDataHelper.shared.loadUser()!!.settings!!.notifications!!.reply)
        assertEquals("lena@example.com", Backend.me().get("email").asString)
    }

    @Test
    fun `a wrong password or a Facebook account's e-mail keeps the login screen with the server's message`() {
        val host = Host().launch().tap("tv_intro_login")
        host.type("et_login_email", "lena@example.com").type("et_login_password", "wrong-password").tap("btn_login")
        host.until { errorOf("til_login_password") != null }
        assertEquals("E-mail address or password is wrong.", host.errorOf("til_login_password"))

        host.type("et_login_email", "fb.friend@example.com").type("et_login_password", "anything").tap("btn_login")
            .until { shows("This email address belongs to a Facebook account. Please continue with Facebook.") }
        assertTrue(host.isOpen(LoginActivity::class.java))
        assertNull(PersistDataHelper.shared.loadAuthentication())
    }

    @Test
    fun `Facebook sign-in with a new account goes on as after registering`() {
        // A token the backend does not know yet creates a new account, and its generated nickname
        // starts with "fb_".
        val host = Host().launch().tap("btn_intro_start").continueWithFacebook("facebook-$nickname")
        host.until { isOpen(WelcomeActivity::class.java) }
        val newUser = PersistDataHelper.shared.loadUser()!!.nickname!!
        assertTrue(newUser.startsWith("fb_"))
        assertTrue(host.shows("Welcome, $newUser!"))
    }

    @Test
    fun `Facebook sign-in needs the e-mail permission, then a known account goes on as after logging in`() {
        // The SDK reports a sign-in that grants none of the asked permissions as cancelled.
        val host = Host().launch().tap("tv_intro_login").continueWithFacebook("facebook-demo-token", grantEmail = false)
        assertTrue(host.isOpen(LoginActivity::class.java))
        assertNull(PersistDataHelper.shared.loadAuthentication())

        // The same token with the e-mail permission granted signs in to the existing FbFriend
        // account and goes straight to the main screen.
        host.continueWithFacebook("facebook-demo-token").until { isOpen(MainActivity::class.java) }
        assertEquals("FbFriend", PersistDataHelper.shared.loadUser()!!.nickname)
        assertEquals("fb.friend@example.com", Backend.me().get("email").asString)
    }

    @Test
    fun `the welcome screen subscribes to the newsletter when ticked`() {
        val host = Host().launch().tap("btn_intro_start").register(nickname, "$nickname@example.com")
        // Ticking the box before start makes the server store newsletter as true; the first test,
        // which never ticks it, sees false.
        host.until { isOpen(WelcomeActivity::class.java) }.tap("cb_welcome_newsletter").tap("btn_welcome_start")
        host.until { isOpen(MainActivity::class.java) }
        assertTrue(Backend.me().get("newsletter").asBoolean)
    }

    @Test
    fun `a rejected auth token is refreshed with the refresh token and the request retried`() {
        val host = Host().launch().logIn(Accounts.LISTENER)
        // Only the auth token is overwritten and the stored refresh token is kept. The profile
        // tab's request is rejected, the token is refreshed, and the request is retried, so the
        // test waits until the stored token has changed.
        AuthenticationHelper.shared.saveAuthToken("expired-token")
        host.tap("tabbar_profile").until { AuthenticationHelper.shared.getAuthToken() != "expired-token" }
        assertEquals("lena@example.com", Backend.me().get("email").asString)
        // The profile shows the listener's nickname, which proves the retried request returned the
        // user.
        assertTrue(host.shows("Lena"))
    }
}
