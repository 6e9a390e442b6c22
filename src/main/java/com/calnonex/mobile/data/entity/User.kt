/*
 * Holds one user's account and contact fields as a mutable data class whose defaults of zero or
 * empty strings let it be built without arguments.
 */
package com.calnonex.mobile.data.entity

data class User (
    var id : Int = 0,
    var login : String = "",
    var password : String = "",
    var companyId : Int = 0,
    var firstName : String  = "",
    var lastName : String = "",
    var title : String = "",
    var role : String = "",
    var status: String = "",
    var phone : String = "",
    var signature : String = "",
    var email : String = "",
    var workPhone : String = "",
    var contractorCode : String = "",
    var abcCode : String = "",
    var plan : String = "",
    var onTeam : Int = 0
) {
    /**
     * Computed on each read by joining with one space, so an empty firstName gives a leading space
     * and two empty names give " ".
     */
    val fullname: String get() = "$firstName $lastName"
}
