/*
 * Mutable record of one invoice item, linked to an inspection through inspectionId.
 */
package com.calnonex.mobile.data.entity

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class RVROInvoiceItem(
    var inspectionId: Long = 0,
    var itemId: String = "",
    var serviceType: String = "",
    var description: String = "",
    var sortServiceType: String = "",
    var status: Int = 0,
    var serviceNote: String = "",
    var instructions: String = "",
    var priority: Int = 0,
    var issueId: String = "",
)
