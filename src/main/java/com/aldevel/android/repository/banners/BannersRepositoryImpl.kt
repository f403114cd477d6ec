/*
 * Loads banners from BannersService as a flow that first emits a loading state, then either
 * success with the response or one error. The error message depends on the exception type and
 * comes from app resources through AldevelApp.context; HTTP errors also carry the parsed error
 * body and the status code.
 */
package com.aldevel.android.repository.banners

import com.aldevel.android.R
import com.aldevel.android.api.handleHttpException
import com.aldevel.android.api.parseResponse
import com.aldevel.android.api.responses.BannersResponse
import com.aldevel.android.api.service.BannersService
import com.aldevel.android.model.Resource
import com.aldevel.android.ui.AldevelApp
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class BannersRepositoryImpl(
    private val bannersService: BannersService
) : BannersRepository {

    override fun loadBanners(): Flow<Resource<BannersResponse>> = flow {
        emit(Resource.loading(null))
        val response = try {
            bannersService.loadBanners()
        } catch (e: Throwable) {
            val context = AldevelApp.context
            // Distingue entre timeout e outros erros
            val errorMessage = when (e) {
                is TimeoutCancellationException, is SocketTimeoutException -> {
                    context.getString(R.string.error_timeout_message)
                }
                is IOException -> {
                    // Captura erros de rede, incluindo falta de conexão com a internet
                    context.getString(R.string.nointernet)
                }
                is HttpException -> {
                    // Erros de HTTP, incluindo erros de servidor
                    val error = parseResponse(e.response()?.errorBody()?.string(), BannersResponse::class.java)
                    val errorMessage = handleHttpException(context, e)
                    // Falls back to a fixed text when the handler returns null.
                    emit(Resource.error(errorMessage ?: "Unknown error", error, e.code()))
                    return@flow
                }
                else -> {
                    // Erro desconhecido
                    "Unknown error"
                }
            }
            emit(Resource.error(errorMessage, null))
            // Returning here ends the flow, so the success emit below never runs after an error.
            return@flow
        }
        emit(Resource.success(response))
    }
}
