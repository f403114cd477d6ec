package com.aldevel.android.host

import com.aldevel.android.ui.main.MainActivity

/** Seed accounts of the backend replacement (stubs/backend/src/main/resources/seed.json). */
object Accounts {
    val LISTENER = "lena@example.com" to "lena1234"
    val MENTOR = "max@example.com" to "mentor123"
    val CLOSED_COMMUNITY_OWNER = "clara@example.com" to "clara123"
}

/** Logs in from the intro screen as the user would, and waits for the main screen. */
fun Host.logIn(account: Pair<String, String>): Host {
    tap("tv_intro_login")
    type("et_login_email", account.first)
    type("et_login_password", account.second)
    tap("btn_login")
    return until { isOpen(MainActivity::class.java) }
}
