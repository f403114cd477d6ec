package com.aldevel.android.helper

import android.util.Log

object LoggingHelper {
    fun logErrorForClass(errorClass: Class<*>, message: String) {
        // The tag ends with the full class name, for example com.aldevel.error.java.lang.String.
        Log.e("com.aldevel.error.${errorClass.name}", message)
    }
}
