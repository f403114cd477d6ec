/*
 * Contract for handling follow and unfollow actions on a Client. An optional LiveData is passed
 * through for the outcome.
 */
package com.aldevel.android.ui.main.mentor.list

import androidx.lifecycle.MutableLiveData

import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource

import kotlin.Unit

import retrofit2.Response

interface MentorFollowUnFollowListener {
    fun followClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?)
    fun unFollowClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?)
}
