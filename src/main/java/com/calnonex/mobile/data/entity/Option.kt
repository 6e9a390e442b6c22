/*
 * Holds an id paired with a code and value, all defaulting empty.
 */
package com.calnonex.mobile.data.entity

data class Option(
        var id : Int = 0,
        var code : String = "",
        var value : String = ""
)
