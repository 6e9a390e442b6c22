/*
 * Room entity for the FctGrpSort table, with lookups indexed by the propertyId and companyId pair
 * and by fctGrpCode.
 */
package com.calnonex.mobile.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "FctGrpSort",
    indices = [
        androidx.room.Index(value = ["propertyId", "companyId"]),
        androidx.room.Index(value = ["fctGrpCode"])
    ]
)
data class FctGrpSort(
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0,
    var propertyId: String = "",
    var companyId: String = "",
    var formCoid: String = "",
    var productcode: String = "",
    var fctGrpCode: String = "",
    var priorityNum: String = "",
) {
}
