/*
 * Keeps downloaded vocs in the local database and searches them over the network. Every write
 * method launches on GlobalScope with Dispatchers.IO and returns at once, so callers cannot wait
 * for it or see failures. A voc counts as downloaded through a separate DownloadedVoc row that
 * holds the voc's local id. Saving therefore writes the voc before the marker, and deleting
 * removes the marker before the voc.
 */
package com.aldevel.android.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.api.service.VocsService
import com.aldevel.android.db.daos.DownloadedVocsDao
import com.aldevel.android.db.entities.DownloadedVoc
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.inject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class VocRepository(context: Context) : BaseRepository(context) {

    private val downloadedVocsDao: DownloadedVocsDao by inject()

    internal val vocsService: VocsService by inject()

    fun saveDownloadedVoc(voc: Voc) {
        GlobalScope.launch(Dispatchers.IO) {

            // The client is stored and its slug copied onto the voc so the saved row points at
            // that client.
            voc.parentClient?.let { client ->
                voc.clientSlug = client.slug
                clientDao.insert(client)
            }

            // The local id of an already stored voc with the same vocID is carried over, so the
            // write keeps that row's key.
            vocsDao.getVocById(voc.vocID)?.let {
                voc.id = it.id
            }


            // insert returns the local row id, which is narrowed to Int for the DownloadedVoc
            // marker.
            val insert = vocsDao.insert(voc)
            downloadedVocsDao.insert(DownloadedVoc(insert.toInt()))
        }
    }

    fun deleteDownloadedVoc(vocId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // Nothing is deleted when no voc with this vocID is stored yet.
            vocsDao.getVocById(vocId)?.let {
                // The marker row goes first, then the voc itself; both delete counts are only
                // logged.
                val deletedDownloadedVocsCount = downloadedVocsDao.deleteDownloadedVoc(it.id)
                val deletedVocsCount = vocsDao.deleteVoc(it.id)
                Log.d("com.test", "DeleteDownloadedVocsCount>$deletedDownloadedVocsCount")
                Log.d("com.test", "DeletedVocsCount>$deletedVocsCount")
            }
        }
    }

    fun getDownloadedVocs(): LiveData<List<VocClient>> = downloadedVocsDao.getDownloadedVocsList()

    fun saveDownloadedVocs(vocs: List<Voc>) {
        GlobalScope.launch(Dispatchers.IO) {
            val d = mutableListOf<DownloadedVoc>()
            // Each id returned for the saved vocs becomes one DownloadedVoc, and all markers are
            // inserted in a single batch.
            vocsDao.insertVocsIntoDatabase(vocs, clientDao).forEach {
                val l = it.toLong()
                d.add(DownloadedVoc(l.toInt()))
            }
            downloadedVocsDao.insert(d)
        }
    }


    fun getVocDetailById(vocID: Int, onFetchVocListener: (voc: Voc?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val vocDetail = vocsDao.getVocDetailById(vocID)
            // Only the first client of the relation is attached; a null or empty list leaves
            // parentClient null.
            val client = if (vocDetail?.clientList?.isNotEmpty() == true)
                vocDetail.clientList!![0] else null


            vocDetail?.voc?.parentClient = client

            // The listener runs on the main thread and receives null when no detail row exists.
            GlobalScope.launch(Dispatchers.Main) {
                onFetchVocListener(vocDetail?.voc)
            }
        }
    }

    fun updateCurrentVocIfInDatabase(voc: Voc) {
        GlobalScope.launch(Dispatchers.IO) {

            // Nothing is written unless the voc is already stored. The stored local id and
            // clientSlug are kept because the incoming voc may not carry them.
            vocsDao.getVocById(voc.vocID)?.let {
                voc.id = it.id
                voc.clientSlug = it.clientSlug
                vocsDao.insert(voc)

            }
        }
    }

    fun searchForDownloadedVocs(parameters: HashMap<String, String>): Flow<Resource<VocsResponse>> {
        return flow {
            emit(Resource.loading(null))
            var result: Resource<VocsResponse>? = null
            try {
                val response = vocsService.searchForDownloadedVocs(parameters)
                result = Resource.success(response)
            } catch (ex: Throwable) {
                val ctx = AldevelApp.context

                // The order matters: SocketTimeoutException is an IOException, so it must match
                // the timeout branch before the no-internet one.
                emit(when (ex) {
                    is TimeoutCancellationException, is SocketTimeoutException -> {
                        Resource.error(ctx.getString(R.string.error_timeout_message), null)
                    }
                    is IOException -> Resource.error(ctx.getString(R.string.nointernet), null)
                    is HttpException -> {
                        // the error body is parsed before the message is built
                        val errorResponse = parseResponse(ex.response()?.errorBody()?.string(), VocsResponse::class.java)
                        // The message comes from handleHttpException, or "Unknown error" when that
                        // returns null, and is paired with the parsed body and the HTTP status
                        // code.
                        Resource.error(handleHttpException(ctx, ex)
                            ?: "Unknown error", errorResponse, ex.code())
                    }
                    else -> {
                        Resource.error("Unknown error", null)
                    }
                })
            }
            // Success is emitted after the try, so only the service call's failures reach the
            // error mapping.
            result?.let { emit(it) }
        }
    }
}
