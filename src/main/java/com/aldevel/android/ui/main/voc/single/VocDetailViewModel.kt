/*
 * Adds loading of a single voc's detail and following of its client to the shared voc actions.
 * Each repository flow is collected in viewModelScope, and every emission is pushed into
 * vocDetailResult or followClientResult. The lateinit voc and clientSlug must be assigned by the
 * caller; isVocInitialized and isClientSlugInitialized let it check first. After a successful
 * vote, the base update runs, and if the voted voc is the one held here, its vote is mirrored and
 * vocLiveData re-emits.
 */
package com.aldevel.android.ui.main.voc.single

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.courses.CoursesRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel

import kotlin.Unit

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import retrofit2.Response

class VocDetailViewModel(
    app: Application,
    vocsRepo: VocsRepository,
    private val clientsRepo: ClientsRepository,
    private val coursesRepo: CoursesRepository
) : BaseVocDetailViewModel(app, vocsRepo) {

    lateinit var clientSlug: String
    var secret = false
    lateinit var voc: Voc
    private val _vocLiveData = MutableLiveData<Voc>()
    val vocLiveData: LiveData<Voc>
        get() = _vocLiveData
    var prevOffset: Int = -Int.MAX_VALUE

    private val _vocDetailResult = MutableLiveData<Resource<VocResponse>>()
    val vocDetailResult: LiveData<Resource<VocResponse>>
        get() = _vocDetailResult

    var shouldScrollToVoc: Voc? = null
    var shouldReload = false

    /**
     * COURSE targets load through CoursesRepository and every other type through
     * ClientsRepository. The slug falls back to "open-feed-de" when none is given.
     */
    fun loadVocDetail(clientType: TargetClientType, vocId: Int, slug: String = "open-feed-de") {
        (if (clientType == TargetClientType.COURSE) {
            coursesRepo.loadVocDetail(slug, vocId)
        } else {
            clientsRepo.loadVocDetail(slug, vocId)
        }).onEach {
            _vocDetailResult.value = it
        }.launchIn(viewModelScope)
    }

    private val _followClientResult = MutableLiveData<Resource<Response<Unit>>>()
    val followClientResult: LiveData<Resource<Response<Unit>>>
        get() = _followClientResult

    var vocLoadedBefore = false

    fun followClient(slug: String) {
        clientsRepo.followClient(slug).onEach {
            _followClientResult.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * The base update runs first, so votedVoc.voted is already 1 or -1 when it is copied below.
     */
    override fun handleVoteVocActionsResponse(votedVoc: Voc, up: Boolean) {
        super.handleVoteVocActionsResponse(votedVoc, up)

        // Reading voc here throws if it was never assigned. The match is by vocID because votedVoc
        // may be a different instance; re-setting the same object is what notifies vocLiveData
        // observers.
        if (voc.vocID == votedVoc.vocID) {
            voc.voted = votedVoc.voted
            _vocLiveData.value = voc
        }
    }

    /**
     * Uses the property reference's isInitialized so callers can avoid the exception from reading
     * an unassigned voc.
     */
    val isVocInitialized
        get() = ::voc.isInitialized

    val isClientSlugInitialized
        get() = ::clientSlug.isInitialized
}
