package com.aldevel.android.ui.main.publishvoc

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.aldevel.android.host.Host
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.ui.auth.intro.IntroActivity
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import org.robolectric.Shadows.shadowOf

// Steps of the publishing and profile tests, as the user takes them.

/** Dismisses a first-visit hint if one shows. */
fun Host.dismissHint(): Host = if (has("button1") && shows("Got it")) tap("button1") else this

private fun Host.shownText(text: String): View =
    onScreen().firstOrNull { it is TextView && it.text.toString() == text } ?: error("No text '$text'; screen:\n${screen()}")

/** Taps the view [name] in the list row that shows [text]. */
fun Host.tapInRow(text: String, name: String): Host {
    val id = idOf(name)
    val row = generateSequence(shownText(text)) { it.parent as? View }.first { (it as? ViewGroup)?.findViewById<View>(id) != null }
    row.findViewById<View>(id).performClick()
    return settle()
}

/** From the main screen: the mentors list, the mentor's page (followed) and its Q&A tab. */
fun Host.openMentorQuestions(name: String = "Max Mentor"): Host {
    tap("tabbar_mentors_pager").swipe("vp_mentors_pager").until { shows(name) }
    dismissHint().tapText(name).until { isOpen(MentorDetailActivity::class.java) && shows("Q&A") }
    dismissHint()
    if (has("btn_mentordetail_follow")) tap("btn_mentordetail_follow").until { !has("btn_mentordetail_follow") }
    if ((view("vp_mentordetail_content") as ViewPager).currentItem == 0) swipe("vp_mentordetail_content")
    return settle().dismissHint()
}

/** Back on the main screen: the profile's tab of own questions. */
fun Host.openMyQuestions(): Host {
    while (!isOpen(MainActivity::class.java)) back()
    tap("tabbar_profile").dismissHint()
    return swipe("tabsProfile").settle()
}

/** On the record screen: records [millis] of real time (the recorder measures the clock), then stops. */
fun Host.recordFor(millis: Long): Host {
    settle(300)
    if (!VocCreationManager.shared.isRecordingAudio) tap("btn_record_record")
    until { (view("tv_record_record") as TextView).text == "Stop" }
    Thread.sleep(millis)
    return tap("btn_record_record")
}

/** The device's last known location. */
fun Host.deviceAt(latitude: Double, longitude: Double): Host {
    val location = Location(LocationManager.NETWORK_PROVIDER)
    location.latitude = latitude
    location.longitude = longitude
    location.time = System.currentTimeMillis()
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    return this
}

/** What the payment page's script does once the user has paid: hands the nonce to the app. */
fun Host.payWith(nonce: String): Host {
    PaymentActivity.MobilePaymentInterface(activity as PaymentActivity).setNonce(nonce)
    return settle()
}

/** From the main screen: Profile, Settings, log out; back at the intro. */
fun Host.logOut(): Host {
    tap("tabbar_profile").dismissHint().tap("toolbarSettingsImageView").tap("settingLogout")
    return until { isOpen(IntroActivity::class.java) }
}
