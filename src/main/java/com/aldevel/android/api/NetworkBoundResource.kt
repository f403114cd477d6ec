/*
 * Wraps network calls in flows that emit a loading Resource first, then success or an error built
 * from the thrown exception. The one-shot form fetches, saves and emits the fetched value. The
 * cached form reads the local query once, asks shouldFetch whether to refresh, then keeps
 * observing the query so later saves keep emitting. All failures pass through getErrorResource,
 * which picks a message by exception type and, for HTTP errors, uses handleHttpException and
 * parses the error body.
 */
package com.aldevel.android.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.aldevel.android.R
import com.aldevel.android.model.Resource
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import retrofit2.Response

const val NETWORK_ERROR = "Network error"
const val NETWORK_ERROR_TIMEOUT = "Network timeout"
const val UNKNOWN_ERROR = "Unknown error"
const val HTTP_CODE_UNAUTHORIZED = 401
const val HTTP_CODE_NOT_FOUND = 404

private const val HTTP_CODE_SERVER_START = 500
private const val HTTP_CODE_SERVER_END = 599

private const val HTTP_CODE_CLIENT_START = 400
private const val HTTP_CODE_CLIENT_END = 499

inline fun  <reified ResultType : Any>  networkBoundResource(
        crossinline fetch: suspend () -> ResultType,
        crossinline saveFetchResult: suspend (ResultType) -> Unit
) = flow<Resource<ResultType?>> {
    emit(Resource.loading(null))
    var result: Resource<ResultType?>? = null
    try {
        val apiResponse = fetch()
        saveFetchResult(apiResponse)
        result = Resource.success(apiResponse)
    } catch (throwable: Throwable) {
        emit(getErrorResource(throwable))
    }
    // Success is emitted outside the try, so an exception thrown by the collector is not turned
    // into an error Resource.
    result?.let { emit(it) }
}


inline fun <reified ResultType : Any, RequestType> networkBoundResource(
        crossinline query: () -> Flow<ResultType?>,
        crossinline fetch: suspend () -> RequestType,
        crossinline saveFetchResult: suspend (RequestType) -> Unit,
        crossinline onFetchFailed: (Throwable) -> Unit = { },
        crossinline shouldFetch: (ResultType?) -> Boolean = { true }
) = flow<Resource<ResultType?>> {

    emit(Resource.loading(null))
    // first() takes only the current cached value, so shouldFetch decides from a single snapshot.
    val data = query().first()

    val flow: Flow<Resource<ResultType?>> = if (shouldFetch(data)) {
        // The second loading carries the cached data, so the UI can show it while the fetch runs.
        emit(Resource.loading(data))

        try {
            saveFetchResult(fetch())
            query().map { Resource.success(it) }
        } catch (throwable: Throwable) {
            onFetchFailed(throwable)
            // Every later query emission maps to the same error Resource. Its data is the parsed
            // error body for HTTP failures and null otherwise.
            query().map { getErrorResource(throwable) }
        }
    } else {
        query().map { Resource.success(it) }
    }
    emitAll(flow)
}


fun <ResultType : Any> parseResponse(
        errorBody: String?,
        clazz: Class<ResultType>
): ResultType? {
    return try {
        // Gson returns null for a null body. A body that does not match clazz yields null instead
        // of throwing.
        Gson().fromJson(errorBody, clazz)
    } catch (exception: JsonParseException) {
        null
    }
}

private fun convertErrorBody(response: Response<*>?): String = try {
    response?.errorBody()?.string() ?: UNKNOWN_ERROR
} catch (exception: Exception) {
    UNKNOWN_ERROR
}

inline fun <reified ResultType : Any> getErrorResource(throwable: Throwable): Resource<ResultType?> {
    val context = AldevelApp.context
    return when (throwable) {

        is TimeoutCancellationException, is SocketTimeoutException -> Resource.error(context.getString(R.string.error_timeout_message), null)

        is IOException -> Resource.error(context.getString(R.string.nointernet), null)
        is HttpException -> {
            // string() consumes the response body, so it can be read only once here.
            val errorBody: String? = throwable.response()?.errorBody()?.string()
            val errorResponse: ResultType? = parseResponse(
                    errorBody,
                    ResultType::class.java
            )
            // The status code is passed through, so callers can still tell, for example, 401 from
            // 404.
            Resource.error(
                    handleHttpException(
                            context,
                            throwable
                    ) ?: UNKNOWN_ERROR,
                    errorResponse,
                    throwable.code()
            )
        }
        else -> Resource.error(UNKNOWN_ERROR, null)
    }
}


fun handleHttpException(context: Context, httpException: HttpException): String? =
        when (httpException.code()) {
            in HTTP_CODE_SERVER_START..HTTP_CODE_SERVER_END -> {
                context.getString(R.string.server_error)
            }
            in HTTP_CODE_CLIENT_START..HTTP_CODE_CLIENT_END -> {
                when {
                    httpException.code() == HTTP_CODE_NOT_FOUND -> {
                        // Only 404 shows the exception's own message. Every other 4xx gets the
                        // generic client message.
                        httpException.message
                    }
                    else -> {
                        context.getString(R.string.error_client_message)
                    }
                }
            }
            else -> {
                context.getString(R.string.error_unexpected_message)
            }
        }
