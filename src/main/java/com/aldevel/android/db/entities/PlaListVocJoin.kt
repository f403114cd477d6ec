/*
 * Room join table placing vocs in playlists. vocOrder holds the position, and each voc appears at
 * most once per playlist.
 */
package com.aldevel.android.db.entities

import androidx.room.Entity

@Entity(primaryKeys = ["playListId", "vocId"])
class PlaListVocJoin (
    val playListId: Int,
    val vocId: Int,
    val vocOrder: Int
)
