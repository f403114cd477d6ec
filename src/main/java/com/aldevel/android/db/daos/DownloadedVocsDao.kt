package com.aldevel.android.db.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.entities.DownloadedVoc
import com.aldevel.android.db.relations.VocClient

/**
 * Interface for database access on Downloaded Vocs table
 *
 */
@Dao
interface DownloadedVocsDao {

    /**
     * insert one voc to the Room database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(voc: DownloadedVoc)


    /**
     * insert several vocs to the Room database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DownloadedVoc>)


    /**
     * delete voc from the Room database
     */
    @Query("Delete from downloaded_vocs where vocId=:vocId")
    fun deleteDownloadedVoc(vocId: Int): Int


    /**
     * retrieve downloaded vocs with its clients from the Room database
     * This method returns LiveData
     */
    @Transaction
    @Query("SELECT * FROM downloaded_vocs")
    fun getDownloadedVocsList(): LiveData<List<VocClient>>


}
