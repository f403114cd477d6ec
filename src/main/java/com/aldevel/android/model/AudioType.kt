/*
 * Distinguishes the two kinds of playable audio: vocs and lessons.
 */
package com.aldevel.android.model

enum class AudioType {
    VOC,
    LESSON
}
