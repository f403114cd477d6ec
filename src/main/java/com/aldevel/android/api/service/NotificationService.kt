/*
 * Declares one suspend POST that marks all notifications read and returns BaseResponse.
 */
package com.aldevel.android.api.service

import com.aldevel.android.api.responses.BaseResponse

import retrofit2.http.POST

interface NotificationService {

    @POST("v3/notifications/read_all")
    suspend fun readAllNotifications(): BaseResponse

}
