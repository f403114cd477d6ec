/*
 * Base for repositories that exposes the device's connectivity through the given context and
 * supplies DAOs injected from Koin, resolved lazily on first access; it also receives the
 * database-created callback.
 */
package com.aldevel.android.repository

import android.content.Context
import android.util.Log
import com.aldevel.android.db.DatabaseRoomManager
import com.aldevel.android.db.daos.ClientDao
import com.aldevel.android.db.daos.VocsDao
import com.aldevel.android.helper.isOnline
import org.koin.core.KoinComponent
import org.koin.core.inject

open class BaseRepository(
    private val mContext: Context
) : DatabaseRoomManager.DatabaseListener, KoinComponent {

    override fun onDatabaseCreated() {
        // Logs under the tag defined in PlayListRepository, not one of its own.
        Log.d(PlayListRepository.TAG, "on database created")
    }

    /**
     * Feito para recuperar o status de conexão do celular
     */
    val isOnline get() = mContext.isOnline()

    /**
     * Database instances.
     */
    protected val clientDao: ClientDao by inject()

    val vocsDao: VocsDao by inject()
}
