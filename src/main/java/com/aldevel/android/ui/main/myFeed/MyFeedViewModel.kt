/*
 * Fetches banners, paged voc search results and client details through three repositories and
 * exposes them as LiveData. Feed state (loaded vocs, banners, mixed items, page index, loading
 * flags) is kept as public mutable fields for the screen to manage. Each load collects a
 * repository Flow in viewModelScope, so collection stops when the ViewModel is cleared. refresh
 * resets paging and may drop banners, which relies on loadBanners having set the banner timestamp
 * first.
 */
package com.aldevel.android.ui.main.myFeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.BannersResponse
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.helper.Event
import com.aldevel.android.manager.FeedFilterManager
import com.aldevel.android.model.Banner
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.banners.BannersRepository
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.vocs.VocsRepository

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyFeedViewModel(
    private val bannersRepository: BannersRepository,
    private val vocsRepository: VocsRepository,
    private val clientsRepository: ClientsRepository) : ViewModel() {

    private val _bannersResult = MutableLiveData<Resource<BannersResponse>>()
    /**
     * Each search emission is wrapped in a new Event before being posted.
     */
    private val _searchVocsResult = MutableLiveData<Event<Resource<VocsResponse>>>()

    val bannersResult: LiveData<Resource<BannersResponse>>
        get() = _bannersResult

    val searchVocsResult : LiveData<Event<Resource<VocsResponse>>>
        get() = _searchVocsResult

    var allItemsLoaded = false

    var loading = false
    var refreshing = false
    var shouldReload = false
    var pageIndex = 1
    /**
     * Typed as Any so it can hold a mix of entries; refresh empties it together with vocs.
     */
    var items = arrayListOf<Any>()

    fun loadBanners() {
        // The timestamp is taken when the request starts, not when it completes, and refresh
        // compares against it.
        bannersLastUpdateTime = Calendar.getInstance().time
        bannersRepository.loadBanners()
            .onEach { result ->
                _bannersResult.value = result
            }
            .launchIn(viewModelScope)
    }

    var vocs = arrayListOf<Voc>()
    var banners = arrayListOf<Banner>()

    /**
     * refresh throws UninitializedPropertyAccessException if loadBanners has never been called.
     */
    lateinit var bannersLastUpdateTime: Date
    var isCompleteReload: Boolean? = null

    fun loadMoreVocs() {
        // This class never sets loading back to false or advances pageIndex.
        loading = true

        // Query parameters come from the shared filter manager for the current pageIndex, so right
        // after refresh the request asks for page 1.
        val params: HashMap<String, String> = FeedFilterManager.shared
                .searchParametersForCurrentFilter(null, pageIndex)

        vocsRepository.searchVocs(params)
            .onEach { result ->
                _searchVocsResult.value = Event(result)
            }
            .launchIn(viewModelScope)
    }

    fun refresh() {
        refreshing = true
        pageIndex = 1
        allItemsLoaded = false

        vocs.clear()
        items.clear()
        // Banners are kept unless they are more than an hour old: if they were loaded at 10:00, a
        // refresh at 10:40 keeps them and one at 11:05 clears them.
        if (areBannersUpdateInLastHour())
            banners.clear()
    }

    // True once more than an hour has passed since the banners were last loaded.
    private fun areBannersUpdateInLastHour(): Boolean {
        val now = Calendar.getInstance()
        val voCalendar = Calendar.getInstance()
        voCalendar.time = bannersLastUpdateTime
        // The deadline is the last load time plus one hour; before() is strict, so a check at
        // exactly one hour later still returns false.
        voCalendar.add(Calendar.HOUR_OF_DAY, 1)
        voCalendar.add(Calendar.MINUTE, 0)
        voCalendar.add(Calendar.SECOND, 0)

        return voCalendar.before(now)
    }

    fun loadClientDetail(clientSlug: String, result : MutableLiveData<Resource<ClientsResponse>>?) {
        clientsRepository.loadClientDetail(clientSlug)
            .onEach { newClient ->
                if (newClient.status != Status.LOADING)
                    result?.value = newClient
            }
            .launchIn(viewModelScope)
    }

    fun loadClientVocDetail(clientSlug: String, vocID: Int, result : MutableLiveData<Resource<VocResponse>>?) {
        clientsRepository.loadVocDetail(clientSlug, vocID)
            .onEach { voc ->
                if (voc.status != Status.LOADING)
                    // Same filtering as loadClientDetail, applied to a single voc's detail.
                    result?.value = voc
            }
            .launchIn(viewModelScope)
    }
}
