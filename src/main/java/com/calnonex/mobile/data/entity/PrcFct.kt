/*
 * Holds one factor record's attributes, with numeric fields defaulting to zero and strings to
 * empty.
 */
package com.calnonex.mobile.data.entity

data class PrcFct(
        var fctGrpCode: String = "",
        var prcFctCode: String = "",
        var type: String = "",
        var description: String = "",
        var priorityNum: Int = 0,
        var isRequired: Int = 0,
        var dataType: String = "",
        var keyFactor: String = "",
        var maxLength: Int = 0,
        var isEncrypt: Int = 0,
        var companyId: Int = 0,
        var productCode: String = "",
        var avdOption: String = "",
        var status: String = "",
        var sync: String = ""
) {
    /**
     * Joins both codes with an underscore and recomputes on each read; for example, A and B give
     * A_B.
     */
    val code : String get() = "${fctGrpCode}_${prcFctCode}"
}
