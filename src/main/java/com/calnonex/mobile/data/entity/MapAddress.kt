/*
 * Holds one inspection's address fields, with every field defaulting to zero or empty.
 */
package com.calnonex.mobile.data.entity

data class MapAddress(
        var inspectionId: Long = 0,
        var newAddress: String = "",
        var address: String = "",
        var city: String = "",
        var state: String = "",
        var zip: String = ""
)
