/*
 * Mutable record linking a code and its text to a company, product, group and chip, with a
 * priority and a status.
 */
package com.calnonex.mobile.data.entity

data class ETData(
    var prcFctCode: String = "",
    var fctGrpCode: String = "",
    var productCode: String = "",
    var companyId: Int = 0,
    var code: String = "",
    var text: String = "",
    var priorityNum: Int = 0,
    var status: String = "",
    var chipId: Int = 0,
)
