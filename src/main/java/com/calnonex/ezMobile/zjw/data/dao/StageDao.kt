/*
 * Reads stage and sub-stage lists for a company and product, and saves inspection attachment rows.
 * Sub-stages reuse the Stage type with combined codes and descriptions, so callers get both lists
 * in one shape. Attachment saves replace rows matched by inspection id and name, inside a single
 * transaction.
 */
package com.calnonex.ezMobile.zjw.data.dao

import android.content.Context
import android.database.Cursor
import com.calnonex.ezMobile.CommonConstant
import com.calnonex.ezMobile.dataEntity.JobAttachment
import com.calnonex.ezMobile.zjw.data.entity.Stage

class StageDao(context: Context) : BaseDao(context) {
    val context: Context = context

    suspend fun getStages(companyId: Int, productCode: String): List<Stage> {
        var stages : MutableList<Stage> = mutableListOf()
        var sql : StringBuilder = StringBuilder()
        // Stages come back ordered by seqNum. companyId is bound as its string form.
        sql.append("Select [StageCode],[description] From [stage] where companyId = ? and productCode = ? order by seqNum COLLATE NOCASE;")
        val args = arrayOf<String>(companyId.toString(), productCode)

        var cursor : Cursor? = null
        try {
            cursor = getReadableDatabase().rawQuery(sql.toString(), args)
            while (cursor.moveToNext()) {
                val stage = Stage()
                stage.stageCode =  cursor.getString(cursor.getColumnIndex("StageCode"))
                stage.description = cursor.getString(cursor.getColumnIndex("description"))
                stages.add(stage)
            }
        } finally {
            cursor?.close()
        }

        return stages.toList()
    }

    suspend fun geSubStages(companyId: Int, productCode: String): List<Stage> {
        var stages : MutableList<Stage> = mutableListOf()
        var sql : StringBuilder = StringBuilder()
        // The inner join drops sub-stages with no matching parent stage. The parent's description
        // is aliased desc so it can be read apart from the sub-stage's own description.
        sql.append("select a.[StageCode],a.[subStageCode],a.[description], b.[description] desc from [subStage] a join [stage] b on a.companyid = b.companyid and a.productCode = b.productCode and a.stageCode = b.stageCode")
        // Sub-stages are grouped in parent seqNum order, then sorted by sub-stage description
        // ignoring case.
        sql.append(" where a.companyId = ? and a.productCode = ? order by b.seqNum, a.[description] COLLATE NOCASE;")
        val args = arrayOf<String>(companyId.toString(), productCode)

        var cursor : Cursor? = null
        try {
            cursor = getReadableDatabase().rawQuery(sql.toString(), args)
            while (cursor.moveToNext()) {
                val stage = Stage()
                // Joins the parent and child codes, for example stage A with sub-stage 01 gives
                // A_01.
                stage.stageCode = cursor.getString(cursor.getColumnIndex("StageCode")) + "_" + cursor.getString(cursor.getColumnIndex("subStageCode"))
                // Builds the label as parent description, a dash, then sub-stage description, for
                // example Foundation - Piling.
                stage.description = cursor.getString(cursor.getColumnIndex("desc")) + " - " + cursor.getString(cursor.getColumnIndex("description"))
                stages.add(stage)
            }
        } finally {
            cursor?.close()
        }

        return stages.toList()

    }

    /**
     * Each attachment first deletes any row with the same inspectionId and name, then inserts, so
     * saving twice replaces instead of duplicating. TakenOn is stored formatted with
     * mLongDateFormat2.
     */
    fun saveInspAtt(sqlParams: MutableList<JobAttachment>) {
        getWritableDatabase().beginTransaction()
        try {
            for(param in sqlParams) {
                getWritableDatabase().execSQL("DELETE FROM inspAtt where inspectionId = ? and name = ?", arrayOf(param.InspectionId, param.Name))
                getWritableDatabase().execSQL("Insert Into inspAtt ([id],[inspectionId],[name],[stage], [sourceTag], [type], [isCard], [lat], [lng],[takenOn],[takenOnString],[desc],[reportId],[reportStatus], [fieldCode], [inspLogId], [OrgWidth], [OrgHeight]) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(param.InspectionId, param.InspectionId, param.Name, param.Stage, param.SourceTag, param.Type, param.IsCard, param.Lat, param.Lng, CommonConstant.mLongDateFormat2.format(param.TakenOn), param.TakenOnString, param.Desc, param.ReportId, param.ReportStatus, param.FieldCode, param.InspLogId, param.OrgWidth, param.OrgHeight))
            }
            // Without this mark, endTransaction rolls back. An exception in any row undoes every
            // row in the batch, and an empty list commits nothing.
            getWritableDatabase().setTransactionSuccessful()
        } finally {
            getWritableDatabase().endTransaction()
        }
    }
}
