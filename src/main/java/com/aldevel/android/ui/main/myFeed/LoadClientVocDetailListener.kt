/*
 * Defines how the banner adapter gets its data: each method loads by client slug and must post the
 * outcome to the given MutableLiveData, where the adapter reacts to the first value.
 */
package com.aldevel.android.ui.main.myFeed

import androidx.lifecycle.MutableLiveData

import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.model.Resource

interface LoadClientVocDetailListener {
    fun loadClientVocDetail(clientSlug: String, vocID: Int, result: MutableLiveData<Resource<VocResponse>>)
    fun loadClientDetail(clientSlug: String, result: MutableLiveData<Resource<ClientsResponse>>)
}
