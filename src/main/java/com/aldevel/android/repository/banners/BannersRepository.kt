/*
 * Contract for fetching banners as a Flow of Resource states.
 */
package com.aldevel.android.repository.banners

import com.aldevel.android.api.responses.BannersResponse
import com.aldevel.android.model.Resource
import kotlinx.coroutines.flow.Flow

interface BannersRepository {

    fun loadBanners(): Flow<Resource<BannersResponse>>
}
