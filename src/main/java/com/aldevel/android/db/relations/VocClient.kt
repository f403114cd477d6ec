package com.aldevel.android.db.relations

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc

class VocClient(
    @Embedded var voc: Voc
    ) {
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(VocClientJoin::class)
    )
    /**
     * Clients linked through VocClientJoin rows. Null until Room fills it.
     */
    var clientList: List<Client>? = null
}
