/*
 * Room entity that stores one crcCode for each file name.
 */
package com.calnonex.mobile.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "FormUI",
    indices = [
        androidx.room.Index(value = ["crcCode"], unique = true)
    ]
)
data class FormUI(
    @PrimaryKey
    var fileName: String = "",
    
    var crcCode: String = "",
)
