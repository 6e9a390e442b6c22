/*
 * Room entity for InspLog rows, each one a log entry tied to an inspection and a risk.
 */
package com.calnonex.mobile.data.entity

import androidx.room.Entity

@Entity(
    tableName = "InspLog", 
    primaryKeys = ["inspLogId", "riskId"],
    indices = [
        androidx.room.Index(value = ["inspectionId", "riskId", "type", "timeStamp"])
    ]
)
data class InspLog(
    var inspLogId: Long = 0,

    var inspectionId: Long = 0,

    var log: String = "",

    var writer: String = "",

    var type: String = "",

    var timeStamp: String = "",

    var isReader: Int = 0,
    var inspectorId: Int = 0,
    var riskId: Int = 0,
)
