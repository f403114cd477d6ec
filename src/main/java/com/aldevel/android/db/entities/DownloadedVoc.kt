/*
 * Room table with one row per downloaded voc id, timestamped when the object is built.
 */
package com.aldevel.android.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DownloadedVoc(
    @PrimaryKey val vocId: Int,
    val downloadTime: Long = System.currentTimeMillis()
)
