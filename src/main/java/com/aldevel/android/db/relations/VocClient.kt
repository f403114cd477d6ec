package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc

class VocClient(
    @Embedded var voc: Voc
    ) {
    @Relation(
        parentColumn = "clientSlug",
        entityColumn = "slug"
    )
    /**
     * The Client rows whose slug is the voc's clientSlug. Null until Room fills it.
     */
    var clientList: List<Client>? = null
}
