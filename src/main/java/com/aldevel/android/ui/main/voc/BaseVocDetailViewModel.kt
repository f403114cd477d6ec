/*
 * Forwards vote, follow, delete and report actions on a voc to VocsRepository and collects each
 * returned Flow in viewModelScope, so collection stops when the ViewModel is cleared. Only a
 * successful vote changes local state: it calls handleVoteVocActionsResponse first and then
 * handleLogVoteVoc. Both are open so subclasses can add to them. Delete results are republished
 * through deleteVocResult, while follow, unfollow and report emissions are collected but not
 * exposed.
 */
package com.aldevel.android.ui.main.voc

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.vocs.VocsRepository

import kotlin.Unit

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import retrofit2.Response

open class BaseVocDetailViewModel(
    app: Application,
    private val vocsRepo: VocsRepository
) : AndroidViewModel(app) {

    /**
     * Set on every emission of the delete flow, so observers may see intermediate statuses before
     * the final one.
     */
    private val _deleteVocResult = MutableLiveData<Resource<Response<Unit>>>()
    val deleteVocResult: LiveData<Resource<Response<Unit>>>
        get() = _deleteVocResult

    fun upVoteVoc(voc: Voc, clientSlug: String) {
        vocsRepo.upVoteVoc(voc.vocID, clientSlug).onEach {
            // Other statuses are ignored, so the voc is updated and logged only after the
            // repository reports success.
            if (it.status == Status.SUCCESS) {
                handleVoteVocActionsResponse(voc, true)
                handleLogVoteVoc(voc, clientSlug, true)
            }
        }.launchIn(viewModelScope)
    }

    fun downVoteVoc(voc: Voc, clientSlug: String) {
        vocsRepo.downVoteVoc(voc.vocID, clientSlug).onEach {
            if (it.status == Status.SUCCESS) {
                handleVoteVocActionsResponse(voc, false)
                handleLogVoteVoc(voc, clientSlug, false)
            }
        }.launchIn(viewModelScope)
    }

    fun followVoc(vocId: Int) {
        vocsRepo.followVoc(vocId).launchIn(viewModelScope)
    }

    fun unFollowVoc(vocId: Int) {
        vocsRepo.unFollowVoc(vocId).launchIn(viewModelScope)
    }

    fun deleteVoc(vocId: Int) {
        vocsRepo.deleteVoc(vocId).onEach {
            _deleteVocResult.value = it
        }.launchIn(viewModelScope)
    }

    fun reportVoc(vocId: Int, reason: String) {
        vocsRepo.reportVoc(vocId, reason).launchIn(viewModelScope)
    }

    open fun handleVoteVocActionsResponse(votedVoc: Voc, up: Boolean) {
        // Mutates the passed instance in place (1 for up, -1 for down) before the playlist is told
        // about it, so the playlist receives the new vote value.
        votedVoc.voted = if (up) 1 else -1
        PlaylistManager.shared.updatePlaylistAudio(votedVoc)
    }

    open fun handleLogVoteVoc(voc: Voc, clientSlug: String, upVote: Boolean) {
        if (upVote) {
            // A null slug is replaced so the log call still runs.
            AnalyticsLoggerUtils.getInstance().logVocLike(clientSlug, voc.slug ?: "")
        } else {
            AnalyticsLoggerUtils.getInstance().logVocUnLike(clientSlug, voc.slug ?: "")
        }
    }
}
