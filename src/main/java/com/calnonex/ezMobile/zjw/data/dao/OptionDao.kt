/*
 * Reads option rows for one inspector from the options table, optionally limited to one code. Each
 * row becomes an Option.
 */
package com.calnonex.ezMobile.zjw.data.dao

import android.content.Context
import android.database.Cursor
import com.calnonex.ezMobile.dataEntity.Option

class OptionDao(context: Context) : BaseDao(context) {
    val context: Context = context

    suspend fun getOption(inspectorId: String, code: String): List<Option> {
        var options : MutableList<Option> = mutableListOf()

        var sql : StringBuilder = StringBuilder()
        val args : MutableList<String> = mutableListOf(inspectorId)
        sql.append("Select [inspectorId],[code],[value] from options where inspectorId=?")
        // An empty code returns all of the inspector's codes. Otherwise a second placeholder and
        // its argument are appended together, so the arguments stay in the same order as the ?s.
        if (code != "") {
            sql.append(" and code=?")
            args.add(code)
        }

        var cursor : Cursor? = null
        try {
            cursor = getReadableDatabase().rawQuery(sql.toString(), args.toTypedArray())
            while (cursor.moveToNext()) {
                val item = Option()
                item.InspectorId = cursor.getString(cursor.getColumnIndex("inspectorId"))
                item.Code = cursor.getString(cursor.getColumnIndex("code"))
                item.Value = cursor.getString(cursor.getColumnIndex("value"))
                options.add(item)
            }
        } finally {
            // The cursor is closed even if the query or row mapping throws.
            cursor?.close()
        }

        // Returns a read-only copy of the collected list.
        return options.toList()
    }

}
