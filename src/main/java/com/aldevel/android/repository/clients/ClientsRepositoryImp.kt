/*
 * Wraps each remote client call in a cold Flow that first emits a loading Resource, then one error
 * or one success Resource. Every method calls ClientsService inside a try, and the same
 * when-ladder turns a caught throwable into a user message from the string resources of
 * AldevelApp.context. For an HttpException it instead uses the message from handleHttpException,
 * the error body parsed into the expected response type and the HTTP status code. Some calls add
 * side effects after the network call returns: analytics events, a persisted flag that marks the
 * mentors list for reload, and a background database update of a fetched voc. Nothing runs until
 * the flow is collected, and each collection repeats the network call.
 */
package com.aldevel.android.repository.clients

import android.content.Context
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.PreSignedUrlResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.api.service.ClientsService
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.db.daos.VocsDao
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Resource
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no mutable state of its own; clientsService supplies every network call and vocsDao is
 * used only by loadVocDetail.
 */
class ClientsRepositoryImp(val vocsDao: VocsDao, val clientsService: ClientsService) :
    ClientsRepository {

    /**
     * Runs the search with the given query parameters, then logs the filter query to analytics
     * only if the map has an entry under AldevelKeys.FILTER_QUERY; a search without that key still
     * succeeds but logs nothing.
     */
    override fun searchClients(parameters: HashMap<String, String>): Flow<Resource<ClientsResponse>> =
        flow {
            // The loading value carries no data, so a collector can show progress before the
            // request starts.
            emit(Resource.loading(null))
            // Declared without a value; the compiler accepts its use in the final emit only
            // because the catch block always leaves the flow through return@flow.
            val response: ClientsResponse
            try {
                response = clientsService.searchClients(parameters)
                // Reached only when the service call returned without throwing, so failed searches
                // are never logged.
                parameters[AldevelKeys.FILTER_QUERY]?.let {
                    AnalyticsLoggerUtils.getInstance().logMentorsSearched(it)
                }
            } catch (throwable: Throwable) {

                // Each when branch assigns this exactly once, which the compiler checks for a val
                // declared without a value.
                val emittedError: Resource<ClientsResponse>?


                val context: Context = AldevelApp.context

                // Branch order matters: SocketTimeoutException is a subclass of IOException, so it
                // must be matched first to get the timeout message rather than the no-internet
                // one.
                when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> {
                        emittedError =
                            Resource.error(context.getString(R.string.error_timeout_message), null)

                    }
                    is IOException -> {
                        emittedError =
                            Resource.error(context.getString(R.string.nointernet), null)
                    }
                    is HttpException -> {
                        // The body stream can be read only once; the null-safe chain yields null
                        // when there is no response or no body, and that null goes on to
                        // parseResponse.
                        val errorBody = throwable.response()?.errorBody()?.string()
                        // The error body is parsed as the same type a success returns, so the
                        // error Resource can still hand server-sent fields to the collector.
                        val errorResponse = parseResponse(errorBody, ClientsResponse::class.java)
                        val message = handleHttpException(
                            context,
                            throwable
                        )
                        // A null message from handleHttpException falls back to the generic text;
                        // the status code, for example 404, is passed along so collectors can
                        // branch on it.
                        emittedError =
                            Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                    }
                    else -> {
                        // Any other throwable ends here with a generic message and no data.
                        // The success value is emitted after the try, so an exception thrown by
                        // the collector while handling that value is not caught here.
                        emittedError = Resource.error("Unknown error", null)

                    }
                }

                // Returning right after this emit keeps the success emit below from running, so
                // the collector sees loading followed by this one error.
                emit(emittedError)
                return@flow
            }
            emit(Resource.success(response))
        }

    /**
     * Same steps as searchClients, but with a nullable result instead of return@flow: the catch
     * emits the error and leaves result null, so the final let emits nothing more.
     */
    override fun getPreSignedUrl(clientSlug: String): Flow<Resource<PreSignedUrlResponse>> = flow {
        emit(Resource.loading(null))
        // Stays null on every failure path and is set only after the service call returns.
        var result: Resource<PreSignedUrlResponse>? = null
        try {
            val response = clientsService.getPreSignedUrl(clientSlug)
            result = Resource.success(response)
        } catch (throwable: Throwable) {

            val emittedError: Resource<PreSignedUrlResponse>?


            val context: Context = AldevelApp.context

            // Strings are read from AldevelApp.context only when a call fails, so successful calls
            // never touch the context.
            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = parseResponse(errorBody, PreSignedUrlResponse::class.java)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    // Throwables outside the three known kinds produce an error with no data and
                    // no status code.
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        // Emits only on the success path, because the catch block never assigns result.
        result?.let { emit(it) }
    }

    /**
     * The service returns a Response rather than a body, so a non-2xx status reaches the collector
     * as a success Resource that wraps that Response; collectors must check isSuccessful on it.
     */
    override fun redeemAccessCode(clientSlug: String, params: HashMap<String, String>): Flow<Resource<Response<Unit>>> = flow {
        emit(Resource.loading(null))
        var result: Resource<Response<Unit>>? = null
        try {
            // params is passed through unchanged; this method reads no keys from it.
            val response = clientsService.redeemAccessCode(clientSlug, params)
            result = Resource.success(response)
        }catch (throwable: Throwable) {

            val emittedError: Resource<Response<Unit>>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    // Class literals carry no generic argument, so the raw Response class is cast
                    // to Class<Response<Unit>> to fit parseResponse; the cast is unchecked and is
                    // not verified at runtime.
                    val errorResponse = parseResponse(errorBody, Response::class.java as Class<Response<Unit>>)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        result?.let { emit(it) }
    }

    /**
     * Fetches the vocs of one client for the given query parameters; unlike loadVocDetail, it
     * writes nothing to vocsDao.
     */
    override fun loadClientVocs(clientSlug: String, params: HashMap<String, String>): Flow<Resource<VocsResponse>> =
        flow {
            emit(Resource.loading(null))
        var result: Resource<VocsResponse>? = null
        try {
            // If this throws, result stays null and only the mapped error follows the loading
            // value.
            val response = clientsService.loadClientVocs(clientSlug, params)
            result = Resource.success(response)
        } catch (throwable: Throwable) {

            val emittedError: Resource<VocsResponse>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = parseResponse(errorBody, VocsResponse::class.java)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        result?.let { emit(it) }
    }

    /**
     * Sends params to create a voc for the client; after a failure, collecting the flow again
     * repeats the upload from the start.
     */
    override fun uploadVoc(clientSlug: String, params: HashMap<String, String>): Flow<Resource<VocResponse>> =
        flow {
            emit(Resource.loading(null))
        var result: Resource<VocResponse>? = null
        try {
            // The returned VocResponse is emitted as is and is not stored locally.
            val response = clientsService.uploadVoc(clientSlug, params)
            result = Resource.success(response)
        } catch (throwable: Throwable) {

            val emittedError: Resource<VocResponse>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = parseResponse(errorBody, VocResponse::class.java)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        result?.let { emit(it) }
    }

    /**
     * Returns the same ClientsResponse type as searchClients, so an HttpException body is parsed
     * with that class here too.
     */
    override fun loadClientDetail(clientSlug: String): Flow<Resource<ClientsResponse>> =
        flow {
            emit(Resource.loading(null))
        var result: Resource<ClientsResponse>? = null
        try {
            // No analytics or caching on this path; the detail is only wrapped and emitted.
            val response = clientsService.loadClientDetail(clientSlug)
            result = Resource.success(response)
        } catch (throwable: Throwable) {

            val emittedError: Resource<ClientsResponse>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = parseResponse(errorBody, ClientsResponse::class.java)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        result?.let { emit(it) }
    }

    /**
     * Success here means the call returned a Response; a thrown failure skips the flag and
     * analytics steps inside the try entirely.
     */
    override fun followClient(slug: String): Flow<Resource<Response<Unit>>> = flow {
            emit(Resource.loading(null))
        var result: Resource<Response<Unit>>? = null
        try {
            val response = clientsService.followClient(slug)
            // The reload flag is set after the call returned without throwing and before success
            // is emitted. A collector reacting to success therefore already sees the mentors list
            // marked for reload. As in redeemAccessCode, a non-2xx Response does not throw, so the
            // flag and the analytics event are recorded only when the status is successful. A call
            // that throws leaves the flag untouched.
            if (response.isSuccessful) {
                PersistDataHelper.shared.cacheShouldReloadMentorsList()
                AnalyticsLoggerUtils.getInstance().logMentorFollowed(slug)
            }
            result = Resource.success(response)
        } catch (throwable: Throwable) {

            val emittedError: Resource<Response<Unit>>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    // The same unchecked cast as in redeemAccessCode; here the error body is
                    // parsed into a raw Response rather than a model class.
                    val errorResponse = parseResponse(errorBody, Response::class.java as Class<Response<Unit>>)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        // Emits the wrapped Response whatever its status; only a thrown failure keeps this from
        // running.
        result?.let { emit(it) }

    }

    /**
     * Fetches one voc by client slug and numeric id, emits it, and also writes its data into the
     * local vocs table.
     */
    override fun loadVocDetail(clientSlug: String, vocId: Int): Flow<Resource<VocResponse>> =
        flow {
            emit(Resource.loading(null))
        var result: Resource<VocResponse>? = null
        try {
            val response = clientsService.loadVocDetail(clientSlug, vocId)

            // The write is launched in GlobalScope on the IO dispatcher, so it is not tied to this
            // flow: success is emitted without waiting for it, cancelling the collection does not
            // cancel it, and an exception from update is raised in the launched coroutine rather
            // than in this try.
            GlobalScope.launch(Dispatchers.IO) {
                vocsDao.update(response.data)
            }

            // A collector that reads vocsDao right after this success may see the row before the
            // update lands; the emitted response already holds the fetched data.
            result = Resource.success(response)

        } catch (throwable: Throwable) {

            val emittedError: Resource<VocResponse>?


            val context: Context = AldevelApp.context

            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.error_timeout_message), null)

                }
                is IOException -> {
                    emittedError =
                        Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val errorResponse = parseResponse(errorBody, VocResponse::class.java)
                    val message = handleHttpException(
                        context,
                        throwable
                    )
                    emittedError =
                        Resource.error(message ?: "Unknown error", errorResponse, throwable.code())

                }
                else -> {
                    // A failure here also means the local row is left unchanged, since the
                    // database launch comes after the service call.
                    emittedError = Resource.error("Unknown error", null)

                }
            }

            emit(emittedError)

        }
        result?.let { emit(it) }


    }

    /**
     * As in followClient, the reload flag and the unfollow event are recorded only when the call
     * returns a successful status.
     */
    override fun unFollowClient(slug: String): Flow<Resource<Response<Unit>>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<Response<Unit>>? = null
            try {
                // Uses the same reload flag as followClient, so either action marks the mentors
                // list for reload.
                val response = clientsService.unFollowClient(slug)
                if (response.isSuccessful) {
                    PersistDataHelper.shared.cacheShouldReloadMentorsList()
                    AnalyticsLoggerUtils.getInstance().logMentorUnfollowed(slug)
                }
                result = Resource.success(response)
            } catch (throwable: Throwable) {

                val emittedError: Resource<Response<Unit>>?


                val context: Context = AldevelApp.context

                when (throwable) {
                    is TimeoutCancellationException, is SocketTimeoutException -> {
                        emittedError =
                            Resource.error(context.getString(R.string.error_timeout_message), null)

                    }
                    is IOException -> {
                        emittedError =
                            Resource.error(context.getString(R.string.nointernet), null)
                    }
                    is HttpException -> {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        // Error body parsed into a raw Response through the unchecked cast, as in
                        // followClient.
                        val errorResponse = parseResponse(errorBody, Response::class.java as Class<Response<Unit>>)
                        val message = handleHttpException(
                            context,
                            throwable
                        )
                        emittedError =
                            Resource.error(
                                message ?: "Unknown error",
                                errorResponse,
                                throwable.code()
                            )

                    }
                    else -> {
                        emittedError = Resource.error("Unknown error", null)

                    }
                }

                // The collector gets loading then this error; result stays null, so nothing else
                // is emitted.
                emit(emittedError)

            }
            // Reached with a value only after the service call returned, whether or not its status
            // was successful.
            result?.let { emit(it) }
        }
}
