/*
 * Mutable record tied to an inspection, with one derived key.
 */
package com.calnonex.mobile.data.entity

data class Insptn(
    var inspectionId: Long = 0L,
    var fctCode: String = "",
    var realCOde: String = "",
    var prcCode: String = "",
    var value: String = "",
    var prompted: String = ""
) {
    /**
     * Rebuilt on each read, so "A1" and "P2" give "A1_P2".
     */
    val code: String get() = "${fctCode}_${prcCode}"
}
