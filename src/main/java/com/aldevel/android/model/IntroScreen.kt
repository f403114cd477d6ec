/*
 * Pairs resource ids for one intro screen's text and image.
 */
package com.aldevel.android.model

data class IntroScreen(val textResId: Int, val imageResId: Int)
