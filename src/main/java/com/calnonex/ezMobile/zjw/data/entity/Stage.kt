/*
 * Holds one stage row with mutable fields, each defaulting to empty text or zero.
 */
package com.calnonex.ezMobile.zjw.data.entity

data class Stage(
    var stageCode: String = "",
    var description: String = "",
    var seqNum: Int = 0,
    var type: String = "",
    var stageCaption: String = "",
    var companyId: Int = 0,
    var productCode: String = "",
    var requirePhoto: String = ""
)
