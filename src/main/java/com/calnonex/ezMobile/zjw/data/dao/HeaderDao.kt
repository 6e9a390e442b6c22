/*
 * Data-access class on the shared helper that keeps its Context and adds no queries.
 */
package com.calnonex.ezMobile.zjw.data.dao

import android.content.Context

class HeaderDao(context: Context) : BaseDao(context) {
    val context: Context = context

}
