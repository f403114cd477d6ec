/*
 * Turns the server's voc actions (up-vote, down-vote, follow, unfollow, delete, report, search)
 * into cold Flows of Resource states, and copies vote and follow changes into the local database.
 * Each public method follows the same path. It emits a loading Resource, calls the service, then
 * emits either one success or one error, so a collector sees exactly two values. Failures are
 * mapped by exception type to messages read from the application-wide context. Vote and follow
 * results are written to the DAO in fire-and-forget IO coroutines that nothing waits on, so a
 * collector can receive success before the row is stored.
 */
package com.aldevel.android.repository.vocs

import android.annotation.SuppressLint
import android.content.Context
import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.requests.ReportRequest
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.api.service.VocsService
import com.aldevel.android.db.daos.VocsDao
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no mutable state of its own; every call goes straight to the service, and only the vote
 * and follow paths touch the DAO.
 */
class VocsRepositoryImp(
    private val vocsService: VocsService,
    private val vocsDao: VocsDao
) : VocsRepository {

    /**
     * Sets voted on the passed object to 1 or -1 before the coroutine starts, so the row written
     * is the server's copy with the local vote overlaid. GlobalScope ties the write to no
     * lifecycle, so cancelling the collector does not cancel it, and a failed update never reaches
     * the flow.
     */
    private fun handleVocVoting(voc: Voc, up: Boolean) {
        voc.voted = if (up) 1 else -1

        GlobalScope.launch(Dispatchers.IO) {
            vocsDao.update(voc)
        }
    }

    /**
     * Reads the cached row by id and writes the new following flag onto it; when no row exists for
     * the id, nothing is inserted, so the flag is only kept for vocs already in the database.
     */
    private fun handleFollowingVoc(vocId: Int, following: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(coroutineContext) {
                vocsDao.getVocById(vocId)?.also {
                    it.following = following
                    vocsDao.update(it)
                }
            }
        }
    }

    /**
     * clientSlug is accepted to match the interface but is not passed on. The loading emit sits
     * outside the try, so an exception the collector throws while handling it propagates rather
     * than being turned into an error Resource.
     */
    @SuppressLint("CheckResult")
    override fun upVoteVoc(vocId: Int, clientSlug: String): Flow<Resource<VocResponse>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<VocResponse>? = null
            try {
                // The local vote is recorded only when the call returns without throwing, and
                // before the success Resource is built.
                val response = vocsService.upVoteVoc(vocId)
                handleVocVoting(response.data, true)
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                // Branch order matters. SocketTimeoutException is a subclass of IOException, so
                // the timeout branch must come first. Otherwise a timeout would show the
                // no-internet message.
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        // The safe-call chain yields null when the exception carries no response
                        // or no error body; that null is what parseResponse then receives.
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            VocResponse::class.java
                        )
                        // Builds an error with the user message, the parsed body as data and the
                        // HTTP status. For a 404, for example, code() is 404, and the message
                        // falls back to "Unknown error" when handleHttpException returns null.
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                // After this emit, result is still null, so the trailing let emits nothing more
                // and the flow completes after loading and this error.
                emit(errorResource)
            }
            // Success is emitted outside the try so that an exception thrown by the collector
            // during this emit is not caught above and re-emitted as an error, which would break
            // flow exception transparency.
            result?.let { emit(it) }
        }

    /**
     * Same sequence as upVoteVoc, except the cached vote becomes -1; clientSlug is again unused.
     */
    @SuppressLint("CheckResult")
    override fun downVoteVoc(vocId: Int, clientSlug: String): Flow<Resource<VocResponse>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<VocResponse>? = null
            try {
                val response = vocsService.downVoteVoc(vocId)
                // Runs only if the down-vote call returned without throwing.
                handleVocVoting(response.data, false)
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            VocResponse::class.java
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    /**
     * The success value is the Retrofit Response itself, so callers inspect its status and body.
     */
    @SuppressLint("CheckResult")
    override fun followVoc(vocId: Int): Flow<Resource<Response<Unit>>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                val response = vocsService.followVoc(vocId)
                // The following flag is written whenever the call returns without throwing,
                // whatever status the returned Response holds.
                handleFollowingVoc(vocId, true)
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            Response::class.java as Class<Response<Unit>>
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    /**
     * Mirror of followVoc that stores following = false in the cached row once the call returns.
     */
    @SuppressLint("CheckResult")
    override fun unFollowVoc(vocId: Int): Flow<Resource<Response<Unit>>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                val response = vocsService.unFollowVoc(vocId)
                // As with follow, the DAO write is launched and not awaited before success is
                // emitted.
                handleFollowingVoc(vocId, false)
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            Response::class.java as Class<Response<Unit>>
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    /**
     * Unlike the vote and follow paths, nothing is changed in the database here, so a deleted
     * voc's cached row stays until something else removes it.
     */
    @SuppressLint("CheckResult")
    override fun deleteVoc(vocId: Int): Flow<Resource<Response<Unit>>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                val response = vocsService.deleteVoc(vocId)
                // The Response is wrapped as returned, so callers must check its status to know
                // whether the deletion happened.
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            Response::class.java as Class<Response<Unit>>
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    /**
     * The reason string becomes the request body through ReportRequest. No local state changes on
     * success.
     */
    @SuppressLint("CheckResult")
    override fun reportVoc(vocId: Int, reason: String): Flow<Resource<Response<Unit>>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                val reportRequest = ReportRequest(reason)
                // The ReportRequest is built inside the try, so any failure while building it is
                // mapped to an error Resource too.
                val response = vocsService.reportVoc(vocId, reportRequest)
                result = Resource.success(response)
            } catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            Response::class.java as Class<Response<Unit>>
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    /**
     * The parameters map is passed to the service unchanged, and the results are only emitted, not
     * cached.
     */
    @SuppressLint("CheckResult")
    override fun searchVocs(parameters: HashMap<String, String>): Flow<Resource<VocsResponse>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<VocsResponse>? = null
            try {
                val response = vocsService.searchVocs(parameters)
                result = Resource.success(response)
            }catch (e: Throwable) {
                val context: Context = AldevelApp.context
                val errorResource = when (e) {
                    is TimeoutCancellationException, is SocketTimeoutException ->
                        Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        // On failure the error body is parsed as a VocsResponse, so callers may
                        // get partial response data alongside the error message.
                        val errorBodyContent = e.response()?.errorBody()?.string();
                        val errorResponse = parseResponse(
                            errorBodyContent,
                            VocsResponse::class.java
                        )
                        Resource.error(
                            handleHttpException(
                                context,
                                e
                            ) ?: "Unknown error",
                            errorResponse,
                            e.code()
                        )
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            // As in the other methods, success is emitted after the try/catch; an empty map or
            // empty result list still counts as success.
            result?.let { emit(it) }
        }
}
