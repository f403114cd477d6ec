package com.aldevel.android.db.daos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.PlayListRepository

/**
 * Vocs carry two ids: id is the row key, and vocID is the id they are looked up and deleted by.
 */
@Dao
interface VocsDao {


    /**
     * replace several Vocs entities
     * @param vocs - list of Vocs
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vocs: List<Voc>): List<Long>

    /**
     * insert one voc entity and replace if already in database
     * @param voc - single Vocs object
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(voc: Voc): Long


    /**
     * update one voc entity
     * @param voc - single Vocs object
     */
    fun update(voc: Voc) {
        // The match is made on vocID, not the row id. The incoming voc takes the stored row id and
        // clientSlug, so REPLACE overwrites that row. A voc with a null vocID, or one not yet
        // stored, is ignored.
        val oldVoc = voc.vocID?.let { getVocById(it) }
        if (oldVoc != null) {
            voc.id = oldVoc.id
            voc.clientSlug = oldVoc.clientSlug
            insert(voc)
        }
    }


    /**
     * retrieve vocId class column id value
     * @param vocId - int unique id of voc or product level
     * @return VocClient
     */
    @Transaction
    @Query("SELECT * FROM vocs where vocID=:vocId")
    fun getVocDetailById(vocId: Int): VocClient


    /**
     * retrieve vocs with its client values from the database
     * @return List of VocClient
     */
    @Transaction
    @Query("SELECT * FROM vocs where isInDiscussion=:slug")
    fun getDiscussionVocs(slug: String): LiveData<List<VocClient>>


    /**
     * retrieve vocId class column id value
     * @param vocId - int unique id of voc or product level
     * @return Voc
     */
    @Transaction
    @Query("SELECT * FROM vocs where vocID=:vocId limit 1")
    fun getVocById(vocId: Int): Voc


    /**
     * returns Vocs value by list of ids from the Room data base
     */
    @Query("SELECT * FROM vocs WHERE vocID in (:vocsIds)")
    fun getVocsByIds(vocsIds: List<Int>): List<Voc>


    /**
     * delete several Vocs entities
     * @param slug - slug of the discussion
     */
    @Query("Delete from vocs where isInDiscussion=:slug")
    fun clearDiscussionVocs(slug: String)


    /**
     * delete one Vocs entity
     * @param vocId - Vocs id
     */
    @Query("Delete from vocs where vocID=:vocId")
    fun deleteVoc(vocId: Int): Int


    /**
     * insert vocs to the Room data base
     * @return list of long - inserted ids of vocs
     */
    fun insertVocsIntoDatabase(
        vocsList: List<Voc>,
        clientDao: ClientDao
    ): List<Long> {
        val vocsIds = ArrayList<Int>()
        val clients: ArrayList<Client> = ArrayList()
        for (voc in vocsList) {
            // A voc without a vocID is never matched to a stored row, so it is inserted with the
            // id it already carries.
            if (voc.vocID != null) {
                vocsIds.add(voc.vocID!!)
            }
            val client = voc.parentClient
            client?.let {
                clients.add(it)
                // A voc without a parentClient keeps whatever clientSlug it already had.
                voc.clientSlug = client.slug
            }
        }

        // Clients are written before the vocs that refer to them by clientSlug.
        clientDao.insert(clients)

        val existedVocs = getVocsByIds(vocsIds)
        val vocsHashMap = HashMap<Int, Voc>()
        // Every returned row matched a non-null vocID from the list, so the non-null assertion
        // holds.
        existedVocs.forEach { vocsHashMap[it.vocID!!] = it }
        for (voc in vocsList) {
            if (vocsHashMap.containsKey(voc.vocID)) {
                val existedVoc = vocsHashMap[voc.vocID]
                // Carrying the stored row id over makes REPLACE overwrite the existing row,
                // instead of adding a second row with the same vocID.
                voc.id = existedVoc?.id!!
            }
        }
        // Returned row ids follow the order of vocsList.
        val ids: List<Long> = insert(vocsList)
        Log.d(PlayListRepository.TAG, "vocs id> $ids")
        return ids
    }

}
