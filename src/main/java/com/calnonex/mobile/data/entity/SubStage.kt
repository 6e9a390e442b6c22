/*
 * Mutable record of a sub-stage under a stage code; all fields have defaults, allowing a
 * no-argument build.
 */
package com.calnonex.mobile.data.entity

data class SubStage(
    var stageCode: String = "",
    var subStageCode: String = "",
    var description: String = "",
    var seqNum: Int = 0,
    var type: String = "",
    var companyId: Int = 0,
    var productCode: String = ""
)
