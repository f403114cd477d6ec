package com.aldevel.android.db.daos

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.aldevel.android.db.entities.PlaylistAudioJoin
import com.aldevel.android.db.entities.PlaylistType
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.db.relations.VocClient

/**
 * Vocs and lessons are both matched through the vocId column. A join row's vocId therefore holds
 * either a voc id or a lesson id, depending on the playlist.
 */
@Dao
interface PlaylistAudioJoinDao {

    /**
     * replace several PlaylistAudioJoin entities
     * @param list - array of PlaylistAudioJoin
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<PlaylistAudioJoin>)


    /**
     * get rid of all vocs that are not in the new play list
     * @param newPlayListVocs - ids of vocs of the new play list
     */
    @Query("Delete from vocs where id not in (:newPlayListVocs)")
    fun deleteVocs(newPlayListVocs: List<Long>): Int


    /**
     * get rid of vocs of the current play list that are not in the new play list
     * and are not joined to any other play list
     * @param playListId - id of current play list
     * @param newPlayListVocs - ids of vocs of the new play list
     */
    @Query("Delete from vocs where id in (select vocId from pla_list_audio_join where playListId=:playListId) and id not in (:newPlayListVocs) and id not in (select vocId from pla_list_audio_join where playListId<>:playListId)")
    fun deletePlayListVocs(playListId: Int, newPlayListVocs: List<Long>): Int


    /**
     * clear current play list, get rid of it
     * @param playListId - id of current play list
     */
    @Query("Delete from play_lists where id=:playListId")
    fun deletePlayList(playListId: Int): Int


    /**
     * clear current play list, get rid of all previous vocs
     * @param playListId - id of current play list
     */
    fun clear(playlistType: PlaylistType, playListId: Int, newPlayListVocs: List<Long>) {
        var deleteAudiosCount = 0
        // Only VOC playlists prune the vocs table. Any other type leaves stored rows alone and
        // logs a count of 0.
        if (playlistType == PlaylistType.VOC) {
            // Deletes only vocs of the current playlist whose id is not in newPlayListVocs and
            // that no other playlist joins; vocs outside playlists, such as discussion vocs, stay.
            deleteAudiosCount = deletePlayListVocs(playListId, newPlayListVocs)
        }

        // Only the playlist row is removed here; its pla_list_audio_join rows are not touched.
        deletePlayList(playListId)
        Log.d("com.test", "PlaylistAudioJoinDao> -- deleteAudiosCount>$deleteAudiosCount")
    }

    /**
     * retrieve vocs within current play list
     * @param playListId - id of current play list
     * @return List<VocClient> list of vocs
     */
    @Query("SELECT * FROM pla_list_audio_join j inner join vocs v on j.vocId=v.id where j.playListId=:playListId")
    fun getCurrentVocsOfPlayList(playListId: Int): List<VocClient>


    /**
     * retrieve lessons within current play list
     * @param playListId - id of current play list
     * @return List<LessonAndCourse> list of lessons
     */
    @Query("SELECT * FROM pla_list_audio_join j inner join course_lessons c on j.vocId=c.id where j.playListId=:playListId")
    fun getCurrentLessonsOfPlayList(playListId: Int): List<LessonAndCourse>

}
