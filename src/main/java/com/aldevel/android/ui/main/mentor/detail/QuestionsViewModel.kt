/*
 * Extends the paged voc list state with a client, a congratulations dialog flag and the selected
 * questions tab index.
 */
package com.aldevel.android.ui.main.mentor.detail

import com.aldevel.android.model.Client
import com.aldevel.android.repository.clients.ClientsRepository

class QuestionsViewModel(clientsRepository: ClientsRepository) : VocsListViewModel(clientsRepository) {

    lateinit var client: Client
    var showCongratulationsDialog: Boolean = false
    var currentQuestionsTabIndex: Int = 0
}
