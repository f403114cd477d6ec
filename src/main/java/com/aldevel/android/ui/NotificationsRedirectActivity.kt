/*
 * Turns a notification intent into a navigation. It checks extras in a fixed priority order,
 * launches the screen named by the first match and then finishes at once. Courses and categories
 * go through CoursesUtils, while vocs and clients open their detail activities single-top. Web
 * URLs go to an external viewer or to the in-app WebViewActivity, and a player request either
 * starts MainActivity or sets a cached flag.
 */
package com.aldevel.android.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.model.Client
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.WebViewActivity
import com.aldevel.android.ui.main.course.CoursesUtils
import com.aldevel.android.ui.main.voc.single.VocSingleActivity

class NotificationsRedirectActivity : AppCompatActivity() {

    companion object {
        val TAG: String = NotificationsRedirectActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            openNewIntent(intent)
        }
    }

    //region - helpers
    private fun openNewIntent(intent: Intent) {
        // Only the first matching branch runs, so an intent with several of these extras is routed
        // by the earliest one listed. If none matches, nothing is launched.
        when {
            intent.hasExtra("EXTRA_COURSE") -> {
                // The cast throws when the extra's value is null or is not a Course.
                val course = intent.getSerializableExtra("EXTRA_COURSE") as Course
                CoursesUtils.openCourseDetailActivity(this, course)
            }
            intent.hasExtra("EXTRA_CATEGORY") -> {
                val category = intent.getSerializableExtra("EXTRA_CATEGORY") as CourseCategory
                CoursesUtils.handleOpenCategoryDetails(this, category)
            }
            intent.hasExtra("EXTRA_OPEN_COURSE_OVERVIEW") -> {
                CoursesUtils.handleOpenCoursesListTab(this, intent)
            }
            intent.hasExtra("OPEN_PLAYER") -> {
                //open main activity and then open player
                AudioPlayer.shared.updateAudioNotificationIntent()
                // As task root, the app has no screen beneath this one, so MainActivity is started
                // with these extras. Otherwise only a cached flag is set, which AldevelApp resets
                // to false at every start.
                if (isTaskRoot) {
                    val startIntent = Intent(this, MainActivity::class.java)
                    startIntent.putExtras(intent)
                    startActivity(startIntent)
                } else {
                    PersistDataHelper.shared.cacheBoolean("OPEN_PLAYER", true)
                }
            }
            intent.hasExtra(AldevelKeys.EXTRA_VOC) -> {
                val voc = Intent(this, VocSingleActivity::class.java)

                val singleVoc: Voc = Voc.decode(intent.getStringExtra(AldevelKeys.EXTRA_VOC))
                // For a voc with a parent, a secret one opens its parent instead. That parent is
                // built from only the parent ID and parent client, so none of the secret voc's own
                // fields are passed on. Any other voc is forwarded as decoded.
                if (singleVoc.parentID != null) {
                    if (singleVoc.secret) {
                        val newVoc = Voc(singleVoc.parentID!!)
                        newVoc.parentClient = singleVoc.parentClient
                        voc.putExtra(AldevelKeys.EXTRA_VOC, newVoc.encode())
                    } else {
                        voc.putExtra(AldevelKeys.EXTRA_VOC, singleVoc.encode())
                    }
                } else {
                    voc.putExtra(AldevelKeys.EXTRA_VOC, singleVoc.encode())
                }

                // SINGLE_TOP reuses a VocSingleActivity already on top of the stack instead of
                // stacking a copy.
                voc.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(voc)
            }
            intent.hasExtra(AldevelKeys.EXTRA_CLIENT) -> {
                val voc = Client.decode(intent.getStringExtra(AldevelKeys.EXTRA_CLIENT))
                // The decoded client's isConference flag picks the activity class. All incoming
                // extras, including the encoded client, are forwarded.
                val activityToOpen = ActivityHelper.getActivityToOpen(voc.isConference)
                val newIntent = Intent(this, activityToOpen)

                newIntent.putExtras(intent)

                newIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(newIntent)
            }
            intent.hasExtra(AldevelKeys.EXTRA_WEB_URL) -> {
                val url = intent.getStringExtra(AldevelKeys.EXTRA_WEB_URL)
                val webPage = Uri.parse(url)
                // ACTION_VIEW hands the URL to whatever app handles it, and NEW_TASK puts that app
                // in its own task.
                val webIntent = Intent(Intent.ACTION_VIEW, webPage)
                webIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(webIntent)
            }
            intent.hasExtra(AldevelKeys.EXTRA_WEBVIEW_URL) -> {
                val webViewIntent = Intent(this, WebViewActivity::class.java)
                webViewIntent.putExtra(AldevelKeys.EXTRA_WEBVIEW_URL, intent.getStringExtra(AldevelKeys.EXTRA_WEBVIEW_URL))
                webViewIntent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                startActivity(webViewIntent)
            }
        }

        // Firebase notification came
        if (isFCMNotification(intent)) {
            // The !! throws NullPointerException when a type extra arrives without a string
            // message.
            val notificationType: String = intent.getStringExtra("type")!!
            val message: String = intent.getStringExtra("message")!!
        }
        // Runs after every branch, including when none matched, so this activity never stays open.
        finish()
    }

    /**
     * Any intent carrying a type extra counts as an FCM notification; its value is not checked.
     */
    private fun isFCMNotification(intent: Intent): Boolean {
        return intent.hasExtra("type")
    }
    //endregion
}
