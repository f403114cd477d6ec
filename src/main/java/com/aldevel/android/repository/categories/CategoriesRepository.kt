/*
 * Contract for loading categories as a stream of Resource states wrapping a CategoriesResponse.
 */
package com.aldevel.android.repository.categories

import com.aldevel.android.api.responses.CategoriesResponse
import com.aldevel.android.model.Resource
import kotlinx.coroutines.flow.Flow

interface CategoriesRepository {
    fun loadCategories(): Flow<Resource<CategoriesResponse>>
}
