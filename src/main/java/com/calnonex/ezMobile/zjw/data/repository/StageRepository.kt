/*
 * Reads stages and saves job attachments through a lazily built StageDao, both as suspend calls.
 */
package com.calnonex.ezMobile.zjw.data.repository

import android.content.Context
import android.database.SQLException
import com.calnonex.ezMobile.dataEntity.JobAttachment
import com.calnonex.ezMobile.zjw.data.dao.StageDao
import com.calnonex.ezMobile.zjw.data.entity.Stage

class StageRepository(val context: Context) {
    private val dao: StageDao by lazy {
        StageDao(context.applicationContext)
    }

    // Sub-stages take precedence; fall back to the top-level stages when there are none
    suspend fun getAllStages(companyId: Int, productCode: String): List<Stage> {
        // Any exception, not only SQLException, yields an empty list. A product with neither
        // sub-stages nor stages also returns an empty list.
        return try {
            val list = dao.geSubStages(companyId, productCode)
            if (list.isEmpty()) dao.getStages(companyId, productCode)
            else list
        } catch (e: java.lang.Exception) {
            java.util.ArrayList()
        }
    }

    /**
     * SQL errors are printed and dropped, so the caller gets no sign that the save failed.
     */
    suspend fun saveInspAtt(sqlParams: MutableList<JobAttachment>) {
        try {
            dao.saveInspAtt(sqlParams)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }
}
