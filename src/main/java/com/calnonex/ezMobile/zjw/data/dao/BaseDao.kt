/*
 * Base for data-access classes. They share a lazily created SQLite helper obtained with the
 * database name from CommonConstant and schema version 15.
 */
package com.calnonex.ezMobile.zjw.data.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.calnonex.ezMobile.CommonConstant
import com.calnonex.ezMobile.dataAccessor.AndroidSqliteDBHelper

open class BaseDao(context: Context) {

    /**
     * The application context keeps the helper from being tied to an Activity's lifetime.
     */
    private val dbHelper : AndroidSqliteDBHelper by lazy {
        AndroidSqliteDBHelper.getInstance(context.applicationContext, CommonConstant.DataBase.Name, null, 15)}

    fun getWritableDatabase(): SQLiteDatabase {
        return dbHelper.writableDatabase
    }

    fun getReadableDatabase(): SQLiteDatabase {
        return dbHelper.readableDatabase
    }

    fun close(){

    }

}
