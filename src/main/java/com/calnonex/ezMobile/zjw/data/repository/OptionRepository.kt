/*
 * Loads option rows for an inspector and code through a lazily built OptionDao, returning an empty
 * list on SQLException.
 */
package com.calnonex.ezMobile.zjw.data.repository

import android.content.Context
import android.database.SQLException
import com.calnonex.ezMobile.dataAccessor.DBHelper
import com.calnonex.ezMobile.dataEntity.Option
import com.calnonex.ezMobile.zjw.data.dao.OptionDao

class OptionRepository(val context: Context) {

    private val mDB: DBHelper by lazy {
        DBHelper(context.applicationContext)
    }

    private val dao: OptionDao by lazy {
        OptionDao(context.applicationContext)
    }

    suspend fun getOption(inspectorId: String, code: String): List<Option> {
        var lstOption: List<Option> = java.util.ArrayList()
        try {
            lstOption = dao.getOption(inspectorId, code)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        // mDB is used nowhere else here, so this first access builds the helper only to close it.
        mDB.close()
        return lstOption
    }
}
