/*
 * Room table holding a playlist's resume state: the audio index, the seek time and the
 * auto-play-next flag.
 */
package com.aldevel.android.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PlayList (
    @PrimaryKey
    var id: Int,
    var lastAudioIndex: Int,
    var lastAudioSeekTime: Int,
    var autoPlayNextEnabled: Boolean,
    var playlistType: PlaylistType
){
    companion object{
        /**
         * Fixed id reserved for the current playlist row.
         */
        const val CURRENT_PLAY_LIST = 1
    }
}
