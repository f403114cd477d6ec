/*
 * Carries a non-null list of Category items beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Category

data class CategoriesResponse(val data: List<Category>) : BaseResponse()
