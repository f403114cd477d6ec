package com.aldevel.android.api.util

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.aldevel.android.R
import com.aldevel.android.api.ApiEmptyResponse
import com.aldevel.android.api.ApiErrorResponse
import com.aldevel.android.api.ApiResponse
import com.aldevel.android.api.ApiSuccessResponse
import com.aldevel.android.api.UNKNOWN_ERROR
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.model.Resource
import com.aldevel.android.ui.AldevelApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Emits what the database holds, fetches from the network when online, saves the result and then
 * emits loadResponseData, all as Resource. Offline, the database rows come as success. While the
 * call runs the database rows come as loading, and on a failed call they come with the error.
 * Must be created on the main thread; saveCallResult runs on the IO dispatcher.
 */
abstract class NetworkBoundResource<ResultType, RequestType>
@MainThread constructor(isOnline: Boolean) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) {
            result.removeSource(dbSource)
            if (isOnline) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> GlobalScope.launch(Dispatchers.IO) {
                    saveCallResult(response.body)
                    withContext(Dispatchers.Main) {
                        result.addSource(loadResponseData(response.body)) { newData ->
                            setValue(Resource.success(newData))
                        }
                    }
                }
                is ApiEmptyResponse -> result.addSource(loadFromDb()) { newData ->
                    setValue(Resource.success(newData))
                }
                is ApiErrorResponse -> result.addSource(dbSource) { newData ->
                    setValue(Resource.error(errorMessage(response), newData, response.errorCode))
                }
            }
        }
    }

    /**
     * The same messages as the Flow-based networkBoundResource: -1 (no HTTP status, the request
     * threw) gives the no-internet message, an HTTP status goes through handleHttpException.
     */
    private fun errorMessage(response: ApiErrorResponse<RequestType>): String {
        val context = AldevelApp.context
        if (response.errorCode == -1) return context.getString(R.string.nointernet)
        val errorResponse = Response.error<Any>(response.errorCode, response.errorMessage.toResponseBody())
        return handleHttpException(context, HttpException(errorResponse)) ?: UNKNOWN_ERROR
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    /**
     * What is emitted after a successful fetch was saved: the database again, or the response's
     * own data where it is not stored (pages after the first).
     */
    @MainThread
    protected abstract fun loadResponseData(responseResult: RequestType): LiveData<out ResultType?>

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
