/*
 * Runs three scoped client searches (member, top ten, explore) together and refills the inherited
 * members, topTen and clients lists from their combined results. It also runs a free-text query
 * whose explore results are appended to clients. The zipped search clears and refills all three
 * lists on each combined emission, then reports errors and posts the explore data. Each new query
 * cancels the previous query job, so only the latest query keeps appending.
 */
package com.aldevel.android.ui.main.mentor.list

import androidx.lifecycle.viewModelScope
import com.aldevel.android.helper.Event
import com.aldevel.android.manager.FeedFilterManager
import com.aldevel.android.model.Status
import com.aldevel.android.repository.clients.ClientsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip

class MentorSearchViewModel(private val clientsRepository: ClientsRepository) :
    BaseClientViewModel(clientsRepository) {
    var prevQuery: String = ""
    /**
     * Holds the running query search so the next searchClientsQuery call can cancel it.
     */
    private var queryJob: Job? = null

    /**
     * All three searches share the same category and page, and pageIndex defaults to 1.
     */
    fun searchClients(
        categoryName: String? = null,
        pageIndex: Int = 1
    ) {

        val memberParams = getSearchClientsParam(
            searchClientScope = FeedFilterManager.SearchClientScope.MEMBER,
            categoryName = categoryName,
            pageIndex = pageIndex
        )
        val topTenParams = getSearchClientsParam(
            searchClientScope = FeedFilterManager.SearchClientScope.TOP_TEN,
            categoryName = categoryName,
            pageIndex = pageIndex
        )
        val exploreParams = getSearchClientsParam(
            searchClientScope = FeedFilterManager.SearchClientScope.EXPLORE,
            categoryName = categoryName,
            pageIndex = pageIndex
        )

        viewModelScope.launch(Dispatchers.Main) {
            // zip pairs emissions by position, so each collected Triple holds the n-th emission of
            // each search, and collection stops when the shortest of the three flows completes.
            clientsRepository.searchClients(memberParams)
                .zip(clientsRepository.searchClients(topTenParams)) { member, topTenClient ->
                    Pair(member, topTenClient)
                }
                .zip(clientsRepository.searchClients(exploreParams)) { firstPair, exploreClient ->
                    Triple(firstPair.first, firstPair.second, exploreClient)
                }
                .collect { (member, topTenClient, exploreClient) ->

                    clients.clear()
                    members.clear()
                    topTen.clear()

                    // A null payload becomes an empty list, so a scope without data is left empty
                    // after the clear above.
                    members.addAll(member.data?.data ?: arrayListOf())
                    topTen.addAll(topTenClient.data?.data ?: arrayListOf())
                    clients.addAll(exploreClient.data?.data ?: arrayListOf())

                    // The lists are refilled on Main, where the screen reads them, and error
                    // handling and the LiveData assignment run on Main after them.
                    viewModelScope.launch(Dispatchers.Main) {
                        if (member.status.isErrorStatus()) {
                            handleErrorResource(member)
                        }
                        if (topTenClient.status.isErrorStatus()) {
                            handleErrorResource(topTenClient)
                        }
                        if (exploreClient.status.isErrorStatus()) {
                            handleErrorResource(exploreClient)
                        }
                        // A result is posted if any scope succeeded, but it carries only the
                        // explore list; for example, member success with an explore error posts an
                        // empty list.
                        if (member.status.isSuccessStatus() || topTenClient.status.isSuccessStatus() || exploreClient.status.isSuccessStatus()) {
                            _searchClientsSuccessResult.value = Event(exploreClient.data?.data ?: arrayListOf())
                        }
                    }
                }
        }
    }

    fun searchClientsQuery(query: String) {
        val params = getSearchClientsParam(
            query = query
        )
        // Cancelling first keeps results from an older query from being appended after a newer one
        // starts.
        queryJob?.cancel()
        queryJob = viewModelScope.launch(Dispatchers.IO) {
            clientsRepository.searchClients(params).collect { exploreClient ->
                if (exploreClient.status != Status.LOADING) {
                    launch(Dispatchers.Main) {
                        // Results are appended without clearing, so they add to whatever clients
                        // already holds, and the list is changed on Main.
                        clients.addAll(exploreClient.data?.data ?: arrayListOf())
                        _searchClientsExploreResult.value = Event(exploreClient)
                    }
                }
            }
        }
    }
}
