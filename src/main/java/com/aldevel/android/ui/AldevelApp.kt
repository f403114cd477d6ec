/*
 * Sets up process-wide state at app start and exposes the application context for resource lookups
 * from code that has no Context of its own. onCreate starts Koin, initialises analytics, forces
 * light mode and stores the instance for the companion. It then registers a broadcast receiver and
 * activity lifecycle callbacks, initialises the downloader, loads the cached playlist and clears
 * two persisted flags. The callbacks update the playlist whenever MainActivity pauses and call
 * LocalVocsManager when it is destroyed.
 */
package com.aldevel.android.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.downloader.PRDownloader
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.di.appComponents
import com.aldevel.android.manager.AudioNotificationManager
import com.aldevel.android.manager.LocalVocsManager
import com.aldevel.android.manager.PlayListHelper
import com.aldevel.android.ui.main.MainActivity

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class AldevelApp : Application() {

    companion object {
        val TAG: String = AldevelApp::class.java.simpleName
        /**
         * Assigned in onCreate only after configureDI and the analytics init. Reading context, and
         * so any helper here, before that point throws UninitializedPropertyAccessException.
         */
        private lateinit var app: AldevelApp

        fun getTranslation(resId: Int): String {
            return context.getString(resId)
        }

        fun getDrawable(resId: Int): Drawable {
            // The !! turns a null drawable into a NullPointerException instead of returning null.
            return context.getDrawable(resId)!!
        }

        fun getColor(resId: Int) : Int {
            return ContextCompat.getColor(context, resId)
        }

        val context: Context
            get() = app.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        configureDI()
        AnalyticsLoggerUtils.getInstance().init(this)

        // Forces the light theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        app = this

        // Register broadcast receiver
        val filter = IntentFilter()
        // The receiver below gets only intents with these four action strings. Because it is
        // registered on the application, it is not tied to any activity's lifecycle.
        filter.addAction("NOTIFY_PLAY")
        filter.addAction("NOTIFY_PAUSE")
        filter.addAction("NOTIFY_BACKWARD")
        filter.addAction("NOTIFY_FORWARD")
        this.registerReceiver(AudioNotificationManager.NotificationBroadcast(), filter)

        listenForActivities()

        // Init downloader
        PRDownloader.initialize(applicationContext)

        // Load old player list
        PlayListHelper(null).loadCachedPlayList(this)

        // Reset the open player cache
        PersistDataHelper.shared.cacheBoolean("OPEN_PLAYER", false)
        // Reset the reload mentors cache
        PersistDataHelper.shared.cacheBoolean("SHOULD_RELOAD_MENTORS", false)
    }

    private fun listenForActivities() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.d(TAG, "on activity created> $activity")
            }

            override fun onActivityPaused(activity: Activity) {
                Log.d(TAG, "on activity paused> $activity")
                if (activity is MainActivity) {
                    // Runs on every pause of MainActivity, not only when it finishes. Pauses of
                    // other activities are ignored.
                    PlayListHelper().updateCurrentPlayList(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.d(TAG, "on activity destroyed> $activity")
                if (activity is MainActivity) {
                    LocalVocsManager.onDestroy(this@AldevelApp)
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

        })
    }

    /**
     * Open so a subclass can replace the Koin setup. onCreate calls it first, and startKoin throws
     * if it is called again in the same process.
     */
    open fun configureDI() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@AldevelApp)
            modules(appComponents)
        }
    }
}
