/*
 * Stores the device's last known coarse location on the saved user, or zeroes the coordinates and
 * requests permission when it is missing.
 */
package com.aldevel.android.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.aldevel.android.db.PersistDataHelper

class LocationManager {

    /**
     * Without permission the coordinates are reset to 0.0 and the callback is not invoked;
     * location is fetched only by a later call made once permission is granted.
     */
    fun getLocationIfPossible(activity: Activity, onLocationFetched: (()-> Unit)? = null) {
        if (checkPermission(activity)) {
            getLastLocation(activity, onLocationFetched)

        } else {
            saveLocation(null)
            requestPermissions(activity)
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation(activity: Activity, onLocationFetched: (()-> Unit)?) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        fusedLocationClient.lastLocation
            .addOnSuccessListener(activity) { location ->
                saveLocation(location)
                onLocationFetched?.invoke()
            }
    }

    private fun saveLocation(location: Location?) {
        // With no saved user nothing is stored.
        val user = PersistDataHelper.shared.loadUser()
        if (user != null) {
            if (location != null) {
                user.latitude = location.latitude
                user.longitude = location.longitude
            } else {
                user.latitude = 0.0
                user.longitude = 0.0
            }
            PersistDataHelper.shared.saveUser(user, false)
        }
    }

    private fun checkPermission(activity: Activity): Boolean {
        val permissionState: Int = ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_PERMISSIONS_REQUEST_CODE)
    }

    companion object {
        /**
         * Lets the activity match this request in its permission result callback.
         */
        val LOCATION_PERMISSIONS_REQUEST_CODE = 400

        /**
         * Shared instance; the class holds no state, so any instance behaves the same.
         */
        val shared = LocationManager()
    }
}
