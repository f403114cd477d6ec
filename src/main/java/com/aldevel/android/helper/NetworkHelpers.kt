/*
 * Reports whether the device has a connected network. On API 23 and up it reads the active
 * network's capabilities and accepts only cellular, Wi-Fi or VPN transport, while older versions
 * use activeNetworkInfo.isConnected. A missing service, no active network or missing info gives
 * false.
 */
package com.aldevel.android.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        } else {
            connectivityManager.activeNetworkInfo?.isConnected?.let {
                return it
            }
        }
    }

    return false
}
