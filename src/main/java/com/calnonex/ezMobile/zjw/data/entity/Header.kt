/*
 * Holds one inspection record as flat mutable fields: identifiers for the inspection, client,
 * inspector, risk and company, a sync status, the property address and coordinates, workflow
 * dates, route placement, photo and attachment counts, notes and scheduling values. It computes
 * and validates nothing.
 */
package com.calnonex.ezMobile.zjw.data.entity

/**
 * Every property is a var defaulting to zero, 0.0 or an empty string, so unset fields read as
 * those values rather than null. Dates and coordinates are stored as strings with no enforced
 * format. As a data class, equality, hashCode, toString and copy cover every property.
 */
data class Header(

    var inspectionId: Long = 0,
    var clientInspId: Long = 0,
    var inspectorId: Int = 0,
    var riskId: Long = 0,
    var syncStatus: String = "",
    var description: String = "",
    var formCoId: Int = 0,
    var productCode: String = "",
    var plicyNumber: String = "",

    var companyId: Int = 0,


    var serviceCode: String = "",



    var status: String = "",
    var note: String = "",
    var comments: String = "",
    var addr: String = "",
    var city: String = "",
    var state: String = "",
    var zip: String = "",
    var county: String = "",        // 縣

    var attCountOnServer: Int = 0,

    var dispatchedDate: String = "",

    var coverCount: Int = 0,
    var ownerCoid: Int = 0,
    var routeId: String = "",
    var sortNum: Int = 0,
    var windowStartDate: String = "",
    var dueDate: String = "",
    var dueRealRep: String = "",
    var inspectedDate: String = "",
    var issuedDate: String = "",
    var historyInspectionId: Long = 0,
    var qc: Int = 0,
    var routeName: String = "",
    var photoCompleted: String = "",
    var isChange: String = "",
    var photoCountOnServer: Int = 0,
    var longitude: String = "",
    var latitude: String = "",
    var propertyNote: String = "",
    var redoNote: String = "",

    var aspen: Int = 0,
    var ppbid: Int = 0,

    var clientName: String = "",
    var propertyId: String = "",

    var productName: String = "",

    var enterDate: String = "",
    var exitDate: String = "",

    var dateSynced: Int = 0,

    var enterDateSynced: Int = 0,

    var manualStart: Int = 0,

    var tempValue: String = "",


    var propertyName: String = "",

    var insph2: String = "",
    var cleaningFee: Double = 0.0,
    var onTeam: Int = 0,
    var teamMember: String = "",
    var upc: Int = 0,
    var isScheduling: Int = 0,
    var scheduleTime: String = "",
    var hasDownloadHistoryPhoto: Int = 0,

) {
}
