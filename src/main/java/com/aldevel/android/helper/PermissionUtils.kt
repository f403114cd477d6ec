package com.aldevel.android.helper

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The answer arrives in the fragment's onRequestPermissionsResult with the same request code.
     */
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }

    /**
     * True only when every one of the permissions is granted.
     */
    fun isRequiredPermissionsGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { isPermissionGranted(context, it) }
}
