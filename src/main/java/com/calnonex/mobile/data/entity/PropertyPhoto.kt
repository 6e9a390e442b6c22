/*
 * Holds one photo record, linked to a property through propertyId, with every field stored as text
 * that defaults to empty.
 */
package com.calnonex.mobile.data.entity

data class PropertyPhoto (
    var id: String = "",
    var propertyId: String = "",
    var fileName: String = "",
    var fileDescription: String = "",
    var stageCode: String = "",
    var updateDate: String = "",
    var stageDesc: String = "",
)
