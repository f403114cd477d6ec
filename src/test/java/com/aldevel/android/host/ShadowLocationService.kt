package com.aldevel.android.host

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's location service: what Google Play services' fused provider answers on a device
 * (the host has no Play services). The last location is the newest one the device's
 * LocationManager knows (set with Robolectric's ShadowLocationManager), or none.
 */
@Implements(FusedLocationProviderClient::class)
class ShadowLocationService {

    @Implementation
    fun getLastLocation(): Task<Location?> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        return Tasks.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
    }
}
