/*
 * Holds client search state for a screen and routes follow and unfollow requests to
 * ClientsRepository. Results go out as read-only LiveData wrapped in Event. Subclasses post to the
 * protected success and explore streams. The private error stream is set only by
 * handleErrorResource. Follow and unfollow collect the repository flow in viewModelScope, so
 * collection ends when the view model is cleared. getSearchClientsParam leaves building the
 * request map to FeedFilterManager.
 */
package com.aldevel.android.ui.main.mentor.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.helper.Event
import com.aldevel.android.manager.FeedFilterManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.repository.clients.ClientsRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import retrofit2.Response

open class BaseClientViewModel(private val clientsRepository: ClientsRepository) : ViewModel() {

    /**
     * Public and mutable, but no method in this class reads or sets it. Callers or subclasses own
     * its meaning.
     */
    var errorHappened = false
    protected val _searchClientsSuccessResult = MutableLiveData<Event<ArrayList<Client>>>()
    val searchClientsSuccessResult: LiveData<Event<ArrayList<Client>>> = _searchClientsSuccessResult

    private val _searchClientsErrorResult = MutableLiveData<Event<String>>()
    val searchClientsErrorResult: LiveData<Event<String>> = _searchClientsErrorResult

    protected val _searchClientsExploreResult =
        MutableLiveData<Event<Resource<ClientsResponse>>>()
    val searchClientsExploreResult: LiveData<Event<Resource<ClientsResponse>>> = _searchClientsExploreResult

    /**
     * This class only declares these lists. Subclasses or callers fill and read them.
     */
    var clients: ArrayList<Client> = arrayListOf()
    var members: ArrayList<Client> = arrayListOf()
    var topTen: ArrayList<Client> = arrayListOf()

    /**
     * Skips LOADING emissions, so the caller's LiveData only receives non-loading states. With a
     * null result the flow still runs, but its emissions are dropped. onEach runs on
     * viewModelScope's main dispatcher, so setting value directly is allowed.
     */
    fun followClient(slug: String, result: MutableLiveData<Resource<Response<Unit>>>?) {
        clientsRepository.followClient(slug).onEach {
            if (it.status != Status.LOADING && result != null) {
                result.value = it
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same collection and filtering as followClient, using the repository's unfollow flow.
     */
    fun unFollowClient(slug: String, result: MutableLiveData<Resource<Response<Unit>>>?) {
        clientsRepository.unFollowClient(slug).onEach {
            if (it.status != Status.LOADING && result != null) {
                result.value = it
            }
        }.launchIn(viewModelScope)
    }

     fun <T> handleErrorResource(resource: Resource<T>) {
         // A null message becomes an empty string, so observers always receive a non-null String.
         _searchClientsErrorResult.value = Event(resource.message?:"")
     }

    /**
     * Member extension, so it can be called only where this view model is the receiver.
     */
    fun Status.isErrorStatus(): Boolean {
        return this == Status.ERROR

    }

    fun Status.isSuccessStatus(): Boolean {
     return   this == Status.SUCCESS
    }

    /**
     * Every argument is optional. The defaults ask for page 1 with no query, category or scope.
     * fetchConferene is passed on as fetchConference.
     */
    fun getSearchClientsParam(
        searchClientScope: FeedFilterManager.SearchClientScope?=null,
        categoryName: String?=null,
        fetchConferene: Boolean = false,
        pageIndex: Int = 1,
        query: String?=null
    ): HashMap<String, String> {
        return FeedFilterManager.shared.searchParametersForSearchClients(
            query = query,
            category = categoryName,
            searchClientScope = searchClientScope,
            page = pageIndex,
            fetchConference = fetchConferene
        )
    }
}
