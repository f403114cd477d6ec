package com.aldevel.android.host

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.FOREGROUND_SERVICE
import android.Manifest.permission.INTERNET
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldevel.android.di.testAppComponents
import com.aldevel.android.manager.AudioPlayer
import com.aldevel.android.manager.PlaylistManager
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
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer

/**
 * The app as the start command and the tests run it: AldevelApp with the code's own
 * testAppComponents, whose testRetrofitModule points at the backend replacement on
 * localhost:8080, started here. The host's media player gets a media info for every data source.
 */
class HostApp : AldevelApp() {

    private var seeded = false

    override fun configureDI() {
        // The device grants the manifest's install-time permissions; the others wait for the user.
        shadowOf(this).grantPermissions(INTERNET, ACCESS_NETWORK_STATE, FOREGROUND_SERVICE)
        // Each test's app has its own data folders: FileProvider's static cache holds the last test's.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // As a device does at process start, creates the content providers the manifest declares.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
        // The device id: as on a device, Settings.System answers this key moved to Settings.Secure.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        Settings.System.putString(contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        SegmentProcess.end()
        BackendServer.ensureStarted(8080)
        // Each test's application meets the seed's accounts and posts; a restart of the process
        // (Host.restart, which creates the same application again) meets the server as it left it.
        if (!seeded) BackendServer.reset()
        seeded = true
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(AUDIO_DURATION_MS, 0) }
        // Each Robolectric test makes a new application in the same process: the app's player
        // singletons and the local broadcasts start empty, as in a new process, and Koin starts again.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        PlaylistManager.shared.deleteObservers()
        AudioPlayer.shared.deleteObservers()
        PlaylistManager.shared.reset()
        ReflectionHelpers.getField<ArrayList<Int>>(PlaylistManager.shared, "didCountPlayArray").clear()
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
