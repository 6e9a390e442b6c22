/*
 * Fixes EZVERSION at DOWNLOAD, one of the three VERSION values.
 */
package com.calnonex.ezMobile.zjw.util

object Constant {
    val EZVERSION = VERSION.DOWNLOAD

    enum class VERSION {
        DOWNLOAD,
        RENTER,
        EZCARE
    }
}
