package com.aldevel.android.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.aldevel.android.model.Client

/**
 * Both insert overloads replace a client with the same primary key instead of failing.
 */
@Dao
interface ClientDao {

    /**
     * insert client
     * @param client - client object
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(client: Client)

    /**
     * insert list of clients
     * @param clientsList - list of clients
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(clientsList: List<Client>)

    /**
     * remove all courses clients
     */
    @Query("Delete from clients where courseTitle!=''")
    fun deleteCoursesClients()

    /**
     * remove old courses clients
     * @param enrolled
     */
    @Query("Delete from clients where enrolled=:enrolled")
    fun deleteCoursesClients(enrolled: Boolean)

    /**
     * Rows with a null courseSlug are kept unless slugs is empty. An empty slugs list deletes
     * every client with the given enrolled state.
     */
    @Query("Delete from clients where enrolled=:enrolled and courseSlug not in (:slugs)")
    fun deleteCoursesClientsNotInCoursesSlugList(enrolled: Boolean, slugs: List<String>)

}
