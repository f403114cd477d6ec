package com.aldevel.android.ui.main

import com.aldevel.android.model.Voc

/**
 * Implemented by parent screens that receive vote results from a child. The client slug identifies
 * where the voc lives.
 */
interface VocVoted {
    /**
     * Handles result from child fragment/ or activity notifying parent about up voting action.
     * @param voc up voted voc.
     * @param clientSlug client in which the voc is located.
     */
    fun upVoteVoc(voc: Voc, clientSlug: String)

    /**
     * Handles result from child fragment/ or activity notifying parent about down voting action.
     * @param voc down voted voc.
     * @param clientSlug client in which the voc is located.
     */
    fun downVoteVoc(voc: Voc, clientSlug: String)
}
