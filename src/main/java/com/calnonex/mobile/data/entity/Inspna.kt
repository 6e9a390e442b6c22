/*
 * Mutable record tied to an inspection by inspectionId, all fields defaulted.
 */
package com.calnonex.mobile.data.entity

data class Inspna(
    var inspectionId: Long = 0L,
    var fctCode: String = "",
    var realCOde: String = "",
    var content: String = "",
    var prompted: String = ""
)
