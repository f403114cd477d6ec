/*
 * Room join table ordering course lessons within playlists. audioOrder gives the position, and the
 * composite key allows each lesson only once per playlist.
 */
package com.aldevel.android.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import com.aldevel.android.model.CourseLesson

/**
 * Both foreign keys cascade, so deleting a playlist or lesson, or changing its id, deletes or
 * updates its join rows.
 */
@Entity(primaryKeys = ["playlistId", "audioId"], foreignKeys = arrayOf(
    ForeignKey(
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE,
        entity = PlayList::class,
        childColumns = ["playlistId"],
        parentColumns = ["id"]
    ),
    ForeignKey(
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE,
        entity = CourseLesson::class,
        childColumns = ["audioId"],
        parentColumns = ["id"],
    )
))
class PlaylistAudioJoin (
    val playlistId: Int,
    val audioId: Int,
    val audioOrder: Int
)
