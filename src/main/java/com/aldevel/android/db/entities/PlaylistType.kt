/*
 * Kinds of playlist content, each with a fixed integer value.
 */
package com.aldevel.android.db.entities

enum class PlaylistType (val value: Int){
    VOC(0),
    COURSE_LESSON(1)
}
