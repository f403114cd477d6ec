/*
 * Contract for the read-all-notifications call, reported as a flow of Resource states wrapping a
 * BaseResponse.
 */
package com.aldevel.android.repository.notification

import com.aldevel.android.api.responses.BaseResponse
import com.aldevel.android.model.Resource
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun readAllNotifications(): Flow<Resource<BaseResponse>>
}
