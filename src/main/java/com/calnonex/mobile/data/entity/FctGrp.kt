/*
 * Mutable record of a group's code, name, priority, integer settings, company and product, with
 * defaults on every field so it can be built with no arguments.
 */
package com.calnonex.mobile.data.entity

data class FctGrp(
    var fctGrpCode: String = "",
    var fctGrpName: String = "",
    var priorityNum: Int = 0,
    var hasNote: Int = 0,
    var isRequired: Int = 0,
    var instanceType: String = "",
    var avdOption: String = "",
    var companyId: Int = 0,
    var productCode: String = "",
    var status: String = "",
    var sync: String = "",
)
