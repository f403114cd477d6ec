package com.aldevel.android.host

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.FOREGROUND_SERVICE
import android.Manifest.permission.INTERNET
import android.content.pm.PackageManager
import android.provider.Settings
import com.aldevel.android.di.testAppComponents
import com.aldevel.android.ui.AldevelApp
import com.segment.analytics.SegmentProcess
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendServer

/**
 * The app as the start command and the tests run it: AldevelApp with the code's own
 * testAppComponents, whose testRetrofitModule points at the backend replacement on
 * localhost:8080, started here. The host's media player gets a media info for every data source.
 */
class HostApp : AldevelApp() {

    override fun configureDI() {
        // The device grants the manifest's install-time permissions; the others wait for the user.
        shadowOf(this).grantPermissions(INTERNET, ACCESS_NETWORK_STATE, FOREGROUND_SERVICE)
        // As a device does at process start, creates the content providers the manifest declares.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
        // The device id: as on a device, Settings.System answers this key moved to Settings.Secure.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        Settings.System.putString(contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        SegmentProcess.end()
        BackendServer.ensureStarted(8080)
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(AUDIO_DURATION_MS, 0) }
        // Each Robolectric test makes a new application in the same process.
        stopKoin()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@HostApp)
            modules(testAppComponents)
        }
    }

    companion object {
        const val AUDIO_DURATION_MS = 60_000
        const val DEVICE_ID = "5f3a9c1e7b2d4086"
    }
}
