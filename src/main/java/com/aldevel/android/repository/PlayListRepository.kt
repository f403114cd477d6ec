/*
 * Keeps one stored playlist with id 1, made of either vocs or course lessons, and reports a voc
 * play to the server. savePlayList writes the playlist row, stores the audios through the DAOs to
 * get their row ids, and links those ids to the playlist in order through join rows.
 * getCurrentPlayList reads the joins back, rebuilds BaseAudio models with their client or course
 * attached, and passes them to a callback on the main thread. updateCurrentPlayList overwrites the
 * saved position, and removeCurrentPlaylist deletes the joins and the row. All database work is
 * launched in GlobalScope on IO, so callers cannot wait for it to finish.
 */
package com.aldevel.android.repository

import android.content.Context
import android.util.Log
import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.BaseResponse
import com.aldevel.android.api.service.VocsService
import com.aldevel.android.db.daos.CourseDao
import com.aldevel.android.db.daos.CourseLessonDao
import com.aldevel.android.db.daos.PlaylistAudioJoinDao
import com.aldevel.android.db.daos.PlaylistDao
import com.aldevel.android.db.entities.PlayList
import com.aldevel.android.db.entities.PlaylistAudioJoin
import com.aldevel.android.db.entities.PlaylistType
import com.aldevel.android.db.relations.LessonAndCourse
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.model.BaseAudio
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.inject
import retrofit2.HttpException

class PlayListRepository(context: Context) : BaseRepository(context) {

    companion object {
        val TAG = PlayListRepository::class.java.simpleName
    }

    /**
     * Koin resolves these lazily, on first use.
     */
    private val playlistDao: PlaylistDao by inject()
    private val playlistAudioJoinDao: PlaylistAudioJoinDao by inject()
    private val courseLessonDao: CourseLessonDao by inject()
    private val courseDao: CourseDao by inject()
    private val vocsService: VocsService by inject()

    fun savePlayList(
        audiosList: ArrayList<BaseAudio>,
        lastAudioIndex: Int,
        lastAudioTimeSeek: Int,
        autoPlayNextEnabled: Boolean = false
    ) {

        // The type comes from the first element only, so an empty list throws
        // IndexOutOfBoundsException. For example, [Voc, Voc] gives VOC.
        val playlistType =
            if (audiosList[0] is Voc) PlaylistType.VOC else PlaylistType.COURSE_LESSON
        // Id 1 is the same id that getCurrentPlayList reads and removeCurrentPlaylist deletes.
        val playlist =
            PlayList(
                1,
                lastAudioIndex,
                lastAudioTimeSeek,
                autoPlayNextEnabled,
                playlistType
            )

        GlobalScope.launch(Dispatchers.IO) {
            // This insert runs as a child coroutine alongside the audio inserts below, not before
            // them.
            launch { playlistDao.insert(playlist) }
            // The helpers return the stored rows' ids in list order, and those ids become the join
            // targets.
            val ids = if (playlistType != PlaylistType.VOC) {
                withContext(Dispatchers.IO) {
                    courseLessonDao.insertLessonsInDatabase(
                        audiosList as List<CourseLesson>,
                        courseDao,
                        clientDao
                    )
                }
            } else {
                withContext(Dispatchers.IO) { vocsDao.insertVocsIntoDatabase(audiosList as List<Voc>, clientDao) }
            }
            val joins = ArrayList<PlaylistAudioJoin>()
            // The list position becomes the join's order index. For example, ids [17, 4] give
            // joins (1, 17, 0) and (1, 4, 1).
            for (i in ids.indices) {
                joins.add(PlaylistAudioJoin(playlist.id, ids[i].toInt(), i))
            }
            // Old joins are cleared with the new ids before the new joins are inserted.
            withContext(Dispatchers.IO) {
                playlistAudioJoinDao.clear(
                    playlistType,
                    playlist.id,
                    ids
                )
            }
            withContext(Dispatchers.IO) { playlistAudioJoinDao.insert(joins) }
            Log.d(TAG, "Playlist added")
        }

    }

    fun getCurrentPlayList(onFetchedCurrentPlayList: (currentPlayList: ArrayList<BaseAudio>, index: Int, progress: Int, autoPlayNextEnabled: Boolean) -> Unit) {

        GlobalScope.launch(Dispatchers.IO) {

            // When no playlist is stored, the coroutine ends and the callback is never called.
            val playlist =
                withContext(Dispatchers.IO) { playlistDao.getCurrentPlayList(1) } ?: return@launch

            val audios =
                if (playlist.playlistType != PlaylistType.VOC) {
                    withContext(Dispatchers.IO) {
                        playlistAudioJoinDao.getCurrentLessonsOfPlayList(playlist.id)
                    } as MutableList<Any>
                } else {
                    withContext(Dispatchers.IO) { playlistAudioJoinDao.getCurrentVocsOfPlayList(playlist.id) } as MutableList<Any>
                }

            val list = ArrayList<BaseAudio>()
            // Each row is a relation object: VocClient for voc playlists and LessonAndCourse for
            // lesson playlists.
            for (audio in audios) {
                val audioModel = if (playlist.playlistType == PlaylistType.VOC) {
                    (audio as VocClient).voc as Voc
                } else {
                    (audio as LessonAndCourse).lesson as CourseLesson
                }

                if (audioModel is Voc) {
                    val clientList = (audio as VocClient).clientList
                    // Only the first client is attached. A null or empty client list leaves
                    // parentClient null.
                    audioModel.parentClient = if (!clientList.isNullOrEmpty()) clientList[0] else null
                } else {
                    (audio as LessonAndCourse).lesson.course = audio.course
                }

                list.add(audioModel)
            }

            // The callback runs on the main thread, so it can touch UI.
            GlobalScope.launch(Dispatchers.Main) {
                onFetchedCurrentPlayList(
                    list,
                    playlist.lastAudioIndex,
                    playlist.lastAudioSeekTime,
                    playlist.autoPlayNextEnabled
                )
            }

        }

    }

    fun updateCurrentPlayList(
        currentIndex: Int,
        progress: Int,
        autoPlayNextEnabled: Boolean,
        playlistType: PlaylistType
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // A new PlayList with id 1 is built from the arguments rather than read from storage,
            // so the caller must pass the matching playlistType.
            val playlist = PlayList(
                1,
                currentIndex,
                progress,
                autoPlayNextEnabled,
                playlistType
            )
            playlistDao.updateCurrentPlayList(playlist)
            Log.d(TAG, "update current play list> $currentIndex, $progress")

        }

    }

    fun removeCurrentPlaylist() {
        GlobalScope.launch(Dispatchers.IO) {
            // Joins for playlist 1 are removed before the playlist row.
            playlistAudioJoinDao.deletePlayListVocs(1, listOf())
            playlistAudioJoinDao.deletePlayList(1)
        }
    }

    /**
     * The flow emits loading first, then either success or one error.
     */
    fun playedVoc(vocId: Int): Flow<Resource<BaseResponse>> = flow {
        emit(Resource.loading(null))
        var result: Resource<BaseResponse>? = null
        try {
            val resources = vocsService.playedVoc(vocId)

            result = Resource.success(resources)
        } catch (exception: Throwable) {
            // Error text comes from the app context's string resources.
            val context = AldevelApp.context
            emit(
                when (exception) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                    is IOException ->
                        Resource.error(context.getString(R.string.nointernet), null)

                    is HttpException -> {
                        // The server's error body is parsed into BaseResponse so the caller gets
                        // its fields along with the message.
                        val errorResponse =
                            parseResponse(
                                exception.response()?.errorBody()?.string(),
                                BaseResponse::class.java
                            )
                        // When handleHttpException gives null, the message falls back to "Unknown
                        // error". The HTTP status code is passed along.
                        Resource.error(
                            handleHttpException(context, exception) ?: "Unknown error",
                            errorResponse,
                            exception.code()
                        )
                    }

                    else -> {
                        Resource.error("Unknown error", null)
                    }
                }
            )
        }
        // Success is emitted outside the try, so an exception thrown by the collector is not
        // caught and reported as a network error.
        result?.let { emit(it) }
    }
}
