/*
 * Extends the publish view model with state for the audio flow and a request for a pre-signed
 * upload URL. getPreSignedUrl collects the client repository's Flow in viewModelScope and forwards
 * each Resource to preSignedUrlResult. The other fields hold screen state across configuration
 * changes. isReplyVoc treats a set parentVoc as marking a reply. targetClient must be assigned
 * before it is read, or the lateinit access throws.
 */
package com.aldevel.android.ui.main.publishvoc.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.responses.PreSignedUrlResponse
import com.aldevel.android.model.PresignedUrl
import com.aldevel.android.model.Resource
import com.aldevel.android.model.TargetClient
import com.aldevel.android.model.Voc
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.courses.CoursesRepository
import com.aldevel.android.ui.main.publishvoc.PublishVocViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PublishAudioVocViewModel(
    clientsRepo: ClientsRepository,
    coursesRepo: CoursesRepository,
) : PublishVocViewModel(clientsRepo, coursesRepo) {

    lateinit var targetClient: TargetClient
    var chargeUser = false
    var nonce: String? = null
    var audioDuration = 0f
    var preSignedUrl: PresignedUrl? = null
    var currentPublishVocState = 100
    var parentVoc: Voc? = null

    private val _preSignedUrlResult = MutableLiveData<Resource<PreSignedUrlResponse>>()
    val preSignedUrlResult: LiveData<Resource<PreSignedUrlResponse>> get() = _preSignedUrlResult

    /**
     * This always goes through clientsRepo, whatever the target type. Each call starts another
     * collection on the same LiveData.
     */
    fun getPreSignedUrl(clientSlug: String) {
        clientsRepo.getPreSignedUrl(clientSlug)
            .onEach {
                _preSignedUrlResult.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns true only while parentVoc is non-null.
     */
    fun isReplyVoc(): Boolean =
        run { parentVoc != null }
}
