package com.aldevel.android.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.aldevel.android.db.entities.PlayList

/**
 * insert replaces any playlist with the same id. updateCurrentPlayList only changes an existing
 * row matched by primary key and never adds one.
 */
@Dao
interface PlaylistDao {

    /**
     * insert play list and replace if already in database
     * @param playList - play list object
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playList: PlayList)


    /**
     * update current play list
     * @param playList - play list object
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCurrentPlayList(playList: PlayList)


    /**
     * delete play list from the Room database
     * @param playlistId - id of current play list
     */
    @Query("Delete from play_lists where id=:playlistId")
    fun deletePlayList(playlistId: Int)


    /**
     * retrieve current playlist from the database
     * @return PlayList, or null when none is stored
     */
    @Query("SELECT * FROM play_lists where id=:playListId")
    fun getCurrentPlayList(playListId: Int): PlayList?


}
