/*
 * Wraps one NotificationService call in a cold flow that emits loading, then either a success or a
 * single error resource mapped from the caught exception. The outcome is held in a nullable local,
 * and the success is emitted only after the try block finishes.
 */
package com.aldevel.android.repository.notification

import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.BaseResponse
import com.aldevel.android.api.service.NotificationService
import com.aldevel.android.model.Resource
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class NotificationRepositoryImpl(private val notificationService: NotificationService) :
    NotificationRepository {
    override fun readAllNotifications(): Flow<Resource<BaseResponse>> = flow {
        emit(Resource.loading(null))
        // Stays null when the call throws, which is how the final emit is skipped after an error.
        var result: Resource<BaseResponse>? = null
        try {
            val response = notificationService.readAllNotifications()
            result = Resource.success(response)
        } catch (exception: Throwable) {
            val context = AldevelApp.context
            val errorResource = when (exception) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    Resource.error(context.getString(R.string.error_timeout_message), null)
                }
                is IOException -> {
                    Resource.error(context.getString(R.string.nointernet), null)
                }
                is HttpException -> {
                    // The error body is parsed as a BaseResponse, and the HTTP code is kept
                    // alongside the message.
                    val errorResponse = exception.response()?.errorBody()?.string()
                    val error = parseResponse(errorResponse, BaseResponse::class.java)
                    val errorMessage = handleHttpException(context, exception)
                    Resource.error(errorMessage ?: "Unknown error", error, exception.code())
                }
                else -> {
                    Resource.error("Unknown error", null)
                }
            }
            emit(errorResource)
        }
        // Emitting here rather than inside try keeps exceptions from downstream collectors out of
        // the error mapping.
        result?.let { emit(it) }
    }
}
