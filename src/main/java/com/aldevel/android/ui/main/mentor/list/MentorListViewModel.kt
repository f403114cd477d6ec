/*
 * Backs a mentor list screen. It loads categories into one LiveData and runs client searches whose
 * results fill the inherited `clients`, `members` and `topTen` lists, then reports them through
 * inherited result LiveData. `searchClients` runs four scoped searches together and replaces the
 * lists with their combined result. `searchClientsExplore` fetches only explore results and
 * appends them, which suits later pages. Both methods change the lists and LiveData only on the
 * main dispatcher.
 */
package com.aldevel.android.ui.main.mentor.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.CategoriesResponse
import com.aldevel.android.helper.Event
import com.aldevel.android.manager.FeedFilterManager
import com.aldevel.android.model.Category
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.repository.categories.CategoriesRepository
import com.aldevel.android.repository.clients.ClientsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class MentorListViewModel(
        private val clientsRepository: ClientsRepository,
        private val categoriesRepository: CategoriesRepository
) : BaseClientViewModel(clientsRepository) {

    var allItemsLoaded = false
    var loading = false

    val categoriesList = arrayListOf<Category>()

    /**
     * Only this class writes the mutable backing field; observers get the read-only view below.
     */
    private val _categoriesListResult: MutableLiveData<Resource<CategoriesResponse>> = MutableLiveData()

    val categoriesListResult: LiveData<Resource<CategoriesResponse>>
        get() = _categoriesListResult

    /**
     * Each call starts a new collection in `viewModelScope`, which runs on the main dispatcher, so
     * the `value` assignments are legal. It is cancelled when the ViewModel is cleared. Calling
     * twice leaves two collectors writing to the same LiveData.
     */
    fun loadCategories() {
        categoriesRepository.loadCategories()
                .onEach {
                    _categoriesListResult.value = it
                }
                .launchIn(viewModelScope)
    }

    /**
     * The caller supplies the scope, so the searches live as long as that scope and not the
     * ViewModel.
     */
    fun searchClients(coroutineScope: CoroutineScope, categoryName: String? = null, pageIndex: Int = 1) {
        // Conference results pass no SearchClientScope and set fetchConferene instead.
        val conferenceParams = getSearchClientsParam(
                searchClientScope = null,
                categoryName = categoryName,
                fetchConferene = true,
                pageIndex = pageIndex
        )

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

        // `zip` pairs the n-th emission of each search flow, so the collect block runs once per
        // aligned set and stops when the shortest flow completes.
        coroutineScope.launch(Dispatchers.Main) {
            // Combine conference, member, top ten and explore results into a single emission
            clientsRepository.searchClients(conferenceParams)
                    .zip(clientsRepository.searchClients(memberParams)) { conference, member ->
                        conference to member
                    }
                    .zip(clientsRepository.searchClients(topTenParams)) { conferenceMember, topTen ->
                        conferenceMember to topTen
                    }
                    .zip(clientsRepository.searchClients(exploreParams)) { conferenceMemberTopTen, explore ->
                        Triple(conferenceMemberTopTen.first, conferenceMemberTopTen.second, explore)
                    }
                    .collect { (conferenceMember, topTen, explore) ->
                        clients.clear()
                        // The lists are cleared on every aligned emission, so each emission
                        // replaces the earlier results rather than adding to them, even when
                        // pageIndex is above 1.
                        members.clear()
                        this@MentorListViewModel.topTen.clear()

                        val membersList = conferenceMember.second.data?.data ?: arrayListOf()
                        members.addAll(membersList)

                        val topTenList = topTen.data?.data ?: arrayListOf()
                        this@MentorListViewModel.topTen.addAll(topTenList)

                        // Conference and explore results share `clients`, conference entries
                        // first. For example, 2 conference and 3 explore entries give 5 clients in
                        // that order.
                        val conferenceList = conferenceMember.first.data?.data ?: arrayListOf()
                        clients.addAll(conferenceList)

                        val exploreList = explore.data?.data ?: arrayListOf()
                        clients.addAll(exploreList)

                        // Errors and the success event are handled in a separate coroutine, after
                        // the lists above are already filled.
                        coroutineScope.launch(Dispatchers.Main) {
                            if (conferenceMember.first.status.isErrorStatus())
                                handleErrorResource(conferenceMember.first)
                            if (conferenceMember.second.status.isErrorStatus())
                                handleErrorResource(conferenceMember.second)
                            if (topTen.status.isErrorStatus())
                                handleErrorResource(topTen)
                            if (explore.status.isErrorStatus())
                                handleErrorResource(explore)
                            // One successful search is enough. For example, if the conference
                            // search errors and explore succeeds, the error is handled and the
                            // event is still posted.
                            if (conferenceMember.first.status.isSuccessStatus() ||
                                    conferenceMember.second.status.isSuccessStatus() ||
                                    topTen.status.isSuccessStatus() ||
                                    explore.status.isSuccessStatus()
                            ) {
                                // The event carries only the explore list, not the combined
                                // `clients`. If explore returned no data it carries an empty list.
                                _searchClientsSuccessResult.value = Event(explore.data?.data ?: arrayListOf())
                            }
                        }
                    }
        }
    }

    fun searchClientsExplore(coroutineScope: CoroutineScope, categoryName: String? = null, pageIndex: Int = 1) {
        // Uses the same category and page handling as the explore part of `searchClients`.
        val exploreParams = getSearchClientsParam(
                searchClientScope = FeedFilterManager.SearchClientScope.EXPLORE,
                categoryName = categoryName,
                pageIndex = pageIndex
        )

        // The flow is collected on IO. Each non-LOADING result then switches to Main, because
        // `clients` and the LiveData are touched there.
        coroutineScope.launch(Dispatchers.IO) {
            clientsRepository.searchClients(exploreParams).collect { explore ->
                if (explore.status != Status.LOADING) {
                    coroutineScope.launch(Dispatchers.Main) {
                        val exploreList = explore.data?.data ?: arrayListOf()
                        // Results are appended without clearing, so successive pages add to what
                        // `searchClients` loaded.
                        clients.addAll(exploreList)
                        // The whole Resource is sent, error statuses included, so observers must
                        // check its status themselves.
                        _searchClientsExploreResult.value = Event(explore)
                    }
                }
            }
        }
    }
}
