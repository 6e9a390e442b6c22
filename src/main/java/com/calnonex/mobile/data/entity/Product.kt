/*
 * Holds a product record as mutable text fields, each defaulting to an empty string.
 */
package com.calnonex.mobile.data.entity

/**
 * All seventeen properties have defaults, so a no-argument constructor exists, and the generated
 * equals and copy cover every one.
 */
data class Product (
    var companyId: String = "",
    var productCode: String = "",
    var productName: String = "",
    var status: String = "",
    var verifyLevel: String = "",
    var selAll: String = "",
    var disableSel: String = "",
    var signature: String = "",
    var autoDateStamp: String = "",
    var autoTimeStamp: String = "",
    var industryType: String = "",
    var disclosure: String = "",
    var needSignature: String = "",
    var canSkipSignature: String = "",
    var newJobOnApp: String = "",
    var sendECT: String = "",
    var avdOption: String = "",
)
