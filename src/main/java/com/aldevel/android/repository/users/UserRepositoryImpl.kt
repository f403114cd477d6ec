/*
 * Wraps the users REST service in cold flows that report progress to the UI through Resource
 * values. Each public method first emits a loading resource and then calls the service. Three of
 * the methods store the returned user locally through the shared persistence helper before
 * emitting a success resource. Failures are sorted by exception type into a timeout message, a
 * no-connection message, a parsed HTTP error with its status code, or a generic message, with
 * localized text read from the application context. Nothing runs until a flow is collected, and
 * each collection repeats the request.
 */
package com.aldevel.android.repository.users

import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.requests.UpdateNicknameRequest
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.api.service.UsersService
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Settings
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Holds no state beyond the injected service; persistence goes through the PersistDataHelper
 * singleton.
 */
class UserRepositoryImpl(private val usersService: UsersService) : UserRepository {
    /**
     * Skips saving when the response carries no data, so an empty payload leaves the stored user
     * untouched.
     */
    private fun saveUser(userResponse: UserResponse) {
        userResponse.data?.let { PersistDataHelper.shared.saveUser(it) }
    }

    /**
     * Passing true sends the filter "all" to the service; false sends null.
     */
    override fun loadUser(withVocs: Boolean): Flow<Resource<UserResponse>> = flow {
        emit(Resource.loading(null))
        // The success resource is kept here and emitted after the try/catch, so an exception
        // thrown by a downstream collector during emit is not caught and turned into an error
        // resource, which would break flow exception transparency.
        var result: Resource<UserResponse>? = null
        try {
            val filter = if (withVocs) "all" else null
            val response = usersService.loadUsers(filter)
            saveUser(response)
            result = Resource.success(response)
        } catch (error: Throwable) {
            val context = AldevelApp.context
            // Branch order matters: SocketTimeoutException is a subclass of IOException, so it is
            // tested first to get the timeout message rather than the no-internet one.
            val errorResource = when (error) {
                is TimeoutCancellationException,
                is SocketTimeoutException -> Resource.error(context.getString(R.string.error_timeout_message), null)
                is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                is HttpException -> {
                    // An error body can be read only once; its text is parsed as a UserResponse so
                    // the caller still receives any server-supplied payload alongside the message
                    // and HTTP status code.
                    val errorBody = error.response()?.errorBody()?.string()
                    val response = parseResponse(errorBody, UserResponse::class.java)
                    val message = handleHttpException(context, error)
                    Resource.error(message ?: "Unknown error", response, error.code())
                }
                else -> Resource.error("Unknown error", null)
            }
            emit(errorResource)
        }
        // Null only when the try block threw, in which case the error resource has already been
        // emitted.
        result?.let { emit(it) }
    }

    override fun updateUserNickname(nickname: String): Flow<Resource<UserResponse>> = flow {
        emit(Resource.loading(null))
        var result: Resource<UserResponse>? = null
        try {
            val request = UpdateNicknameRequest(nickname)
            val response = usersService.updateUserNickname(request)
            saveUser(response)
            // The analytics trait is updated only after the new user has been saved, so a failed
            // request never logs a nickname change.
            AnalyticsLoggerUtils.getInstance().updateUserTraitsNicknameUpdated()
            result = Resource.success(response)
        } catch (error: Throwable) {
            val context = AldevelApp.context
            val errorResource = when (error) {
                is TimeoutCancellationException,
                is SocketTimeoutException -> Resource.error(context.getString(R.string.error_timeout_message), null)
                is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                is HttpException -> {
                    val errorBody = error.response()?.errorBody()?.string()
                    val response = parseResponse(errorBody, UserResponse::class.java)
                    val message = handleHttpException(context, error)
                    Resource.error(message ?: "Unknown error", response, error.code())
                }
                else -> Resource.error("Unknown error", null)
            }
            emit(errorResource)
        }
        result?.let { emit(it) }
    }

    override fun updateNotificationSettings(settings: Settings.NotificationsSettings): Flow<Resource<UserResponse>> =
        flow {
            emit(Resource.loading(null))
            var result: Resource<UserResponse>? = null
            try {
                // Sends the settings object as-is and stores the refreshed user returned by the
                // server.
                val response = usersService.updateNotificationSettings(settings)
                saveUser(response)
                result = Resource.success(response)
            } catch (error: Throwable) {
                val context = AldevelApp.context
                val errorResource = when (error) {
                    is TimeoutCancellationException,
                    is SocketTimeoutException -> Resource.error(context.getString(R.string.error_timeout_message), null)
                    is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                    is HttpException -> {
                        val errorBody = error.response()?.errorBody()?.string()
                        val response = parseResponse(errorBody, UserResponse::class.java)
                        val message = handleHttpException(context, error)
                        Resource.error(message ?: "Unknown error", response, error.code())
                    }
                    else -> Resource.error("Unknown error", null)
                }
                emit(errorResource)
            }
            result?.let { emit(it) }
        }

    override fun updateUserNewsLetter(parameters: HashMap<String, String>): Flow<Resource<UserResponse>> = flow {
        emit(Resource.loading(null))
        var result: Resource<UserResponse>? = null
        try {
            // Unlike the other methods, the response is not passed to saveUser, so the locally
            // stored user stays as it was after a newsletter change.
            val response = usersService.updateUserNewsLetter(parameters)
            result = Resource.success(response)
        } catch (error: Throwable) {
            val context = AldevelApp.context
            val errorResource = when (error) {
                is TimeoutCancellationException,
                is SocketTimeoutException -> Resource.error(context.getString(R.string.error_timeout_message), null)
                is IOException -> Resource.error(context.getString(R.string.nointernet), null)
                is HttpException -> {
                    val errorBody = error.response()?.errorBody()?.string()
                    val response = parseResponse(errorBody, UserResponse::class.java)
                    val message = handleHttpException(context, error)
                    Resource.error(message ?: "Unknown error", response, error.code())
                }
                else -> Resource.error("Unknown error", null)
            }
            emit(errorResource)
        }
        result?.let { emit(it) }
    }
}
