/*
 * Mutable record tied to an inspection by inspectionId, with every field defaulted so an instance
 * can be built empty and filled in later.
 */
package com.calnonex.mobile.data.entity

/**
 * type starts as "Picture", the three Int fields start at 0, and lat and lng are kept as text.
 */
data class Inspatt(
    var id: Int = 0,
    var inspectionId: Long = 0L,
    var name: String = "",
    var stage: String = "",
    var sourceTag: String = "",
    var type: String = "Picture",
    var isCard: Int = 0,
    var download: Int = 0,
    var isHistoryNode: Int = 0,
    var lat: String = "",
    var lng: String = "",
    var takenOn: String = "",
    var desc: String = "",
    var fieldCode: String = ""
)
