package com.aldevel.android.db.daos

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.entities.PlaListVocJoin
import com.aldevel.android.db.relations.VocClient

/**
 * getCurrentVocsOfPlayList uses a subquery, so each voc appears once even if joined several times.
 * The rows come back in no set order.
 */
@Dao
interface PlaListVocsJoinDao {

    /**
     * replace several PlaListVocJoin entities
     * @param list - array of PlaListVocJoin
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<PlaListVocJoin>)


    /**
     * clear current play list, get rid of all previous vocs
     * @param playListId - id of current play list
     */
    @Query("Delete from pla_list_voc_join where playListId=:playListId")
    fun deleteVocs(playListId: Int): Int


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
    fun clear(playListId: Int) {
        // The join rows go first, then the playlist row. The vocs they pointed to stay in the vocs
        // table, and only the join-row count is logged.
        val deleteVocsCount = deleteVocs(playListId)
        deletePlayList(playListId)
        Log.d("com.test", "PlaListVocsJoinDao> -- deleteVocsCount>$deleteVocsCount")
    }

    /**
     * retrieve vocs within current play list
     * @param playListId - id of current play list
     * @return List<VocClient> list of vocs
     */
    @Transaction
    @Query("SELECT * FROM vocs v where v.id in (SELECT vocId FROM pla_list_voc_join j where j.playListId=:playListId)")
    fun getCurrentVocsOfPlayList(playListId: Int): List<VocClient>


}
