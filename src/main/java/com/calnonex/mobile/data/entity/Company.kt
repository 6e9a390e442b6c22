/*
 * Mutable data record with an id, a name and a status, each with a default value.
 */
package com.calnonex.mobile.data.entity

data class Company(
    var id: Int = 0,
    var name: String = "",
    var status: String = "",
)
