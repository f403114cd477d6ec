/*
 * Uploads a voc through either the course or the client repository and exposes each emitted
 * Resource through publishVocResult. The repository returns a Flow that is collected in
 * viewModelScope, so collection stops when the ViewModel is cleared. Each emission replaces the
 * LiveData value. amount, isSecret and isSpeak are plain screen state that this class never reads.
 * Subclasses reach clientsRepo through its protected visibility.
 */
package com.aldevel.android.ui.main.publishvoc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.courses.CoursesRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class PublishVocViewModel(
    protected val clientsRepo: ClientsRepository,
    private val coursesRepo: CoursesRepository,
) : ViewModel() {

    private val _publishVocResult = MutableLiveData<Resource<VocResponse>>()
    val publishVocResult: LiveData<Resource<VocResponse>> get() = _publishVocResult

    var amount: String? = null

    var isSecret = false
    var isSpeak = false

    /**
     * Each call starts a new collection, and collections from earlier calls keep writing to the
     * same LiveData until they complete.
     */
    fun uploadVoc(
        clientType: TargetClientType,
        slug: String,
        params: HashMap<String, String>,
        isPublish: Boolean,
    ) {
        // Only COURSE goes to coursesRepo, and every other target type goes to clientsRepo.
        when (clientType) {
            TargetClientType.COURSE -> coursesRepo.uploadVoc(slug, params)
            else -> clientsRepo.uploadVoc(slug, params)
        }.onEach { result ->
            _publishVocResult.value = result
            // Analytics is logged only for a successful publish to a course. Uploads with
            // isPublish false, or to any other type, log nothing.
            if (result.status == Status.SUCCESS && isPublish) {
                if (clientType == TargetClientType.COURSE) {
                    AnalyticsLoggerUtils.getInstance().logCourseDiscussionPublished(
                        slug,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

}
