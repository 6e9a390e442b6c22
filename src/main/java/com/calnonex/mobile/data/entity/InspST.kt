package com.calnonex.mobile.data.entity

import androidx.room.Entity

/**
 * Room entity that holds instructions and a priority for each service type of an inspection.
 */
@Entity(
    tableName = "InspST",
    primaryKeys = ["inspectionId", "serviceType"],
    indices = [
        androidx.room.Index(value = ["serviceType"]),
        androidx.room.Index(value = ["inspectionId"])
    ]
)
data class InspST(
    var inspectionId: Long = 0,

    var serviceType: String = "",

    var instructions: String = "",

    var priority: Int=0,
) {
}
