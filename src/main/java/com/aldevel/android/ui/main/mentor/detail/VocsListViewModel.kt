/*
 * Holds paging state for a list of vocs and publishes each load result wrapped in an Event.
 * loadClientVocs collects the repository flow in viewModelScope and sets every emitted Resource as
 * a new Event. resetPaging puts the counters back to the first page and empties the stored list.
 * The flags and counters are plain fields that the screen reads and updates.
 */
package com.aldevel.android.ui.main.mentor.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.helper.Event
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.clients.ClientsRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class VocsListViewModel(private val clientsRepository: ClientsRepository) : ViewModel() {

    var loading: Boolean = false
    var shouldReload: Boolean = false
    var willOpenVoting: Boolean = false
    var vocs: ArrayList<Voc> = arrayListOf()
    /**
     * Pages count from 1, and resetPaging restores this starting value.
     */
    var pageIndex: Int = 1
    var allItemsLoaded: Boolean = false

    private val _clientVocsResult: MutableLiveData<Event<Resource<VocsResponse>>> = MutableLiveData()

    val clientVocsResult: LiveData<Event<Resource<VocsResponse>>>
        get() = _clientVocsResult

    fun loadClientVocs(slug: String, params: HashMap<String, String>) {
        clientsRepository
            .loadClientVocs(slug, params)
            .onEach {
                _clientVocsResult.value = Event(it)
            }.launchIn(viewModelScope)
    }

    fun resetPaging() {
        pageIndex = 1
        allItemsLoaded = false
        // The list is cleared in place, so any other holder of this same list instance also sees
        // it emptied.
        vocs.clear()
    }
}
