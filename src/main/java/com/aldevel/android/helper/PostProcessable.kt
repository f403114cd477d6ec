package com.aldevel.android.helper

/**
 * If model use this interface then custom post process logic will be called after parse model from json.
 */
interface PostProcessable {

    /**
     * Custom post process logic.
     */
    fun gsonPostProcess()
}
