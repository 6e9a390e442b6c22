/*
 * Reads an inspection's header and field values and marks a job complete, all through a lazily
 * created DBHelper. completeJob reads the header through getHeaderInfo and the attachments through
 * the helper, picks a completion date, then writes it with CompleteJob. SQL errors are printed and
 * swallowed, so callers get null, an empty string or no write rather than an exception.
 * getFieldValue and completeJob close the helper afterwards; getHeaderInfo leaves it open.
 */
package com.calnonex.ezMobile.zjw.data.repository

import android.content.Context
import android.database.SQLException
import com.calnonex.ezMobile.CommonConstant
import com.calnonex.ezMobile.dataAccessor.DBHelper
import com.calnonex.ezMobile.dataEntity.Header
import com.calnonex.ezMobile.dataEntity.JobAttachment
import java.text.ParseException
import java.util.Calendar

class HeaderRepository(val context: Context) {

    /**
     * Built on first access, and the same instance is reused after each close() call in this
     * class.
     */
    private val mDB: DBHelper by lazy {
        DBHelper(context.applicationContext)
    }

    /**
     * Returns null only when the helper throws SQLException. It does not close the helper, so
     * completeJob can keep using it.
     */
    fun getHeaderInfo(inspectionId: String): Header? {
        try {
            val clsHeader: Header = mDB.GetHeaderInfo(inspectionId)
            return clsHeader
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    fun getFieldValue(inspectionid: String, groupcode: String, prcFctCode: String): String {
        var strFieldValue: String = ""
        try {
            strFieldValue = mDB.GetFieldValue(inspectionid, groupcode, prcFctCode)
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            // The finally block closes the helper on success and on SQL failure; after a failure
            // the empty string is returned.
            mDB.close()
        }

        return strFieldValue
    }

    fun completeJob(
        inspectionId: String,
        completeType: String,
        strInspectedDate: String?,
        companyId: String
    ) {
        var strInspDate = strInspectedDate
        try {
            // Only type "C" derives the date from photos. Other types pass strInspectedDate
            // through unchanged, and it may be null.
            if (completeType == "C") {
                // If the header lookup returns null, this assertion throws a NullPointerException,
                // which neither catch clause below handles.
                val clsHeader = getHeaderInfo(inspectionId)!!
                val lstAttachment = mDB.GetInspAtts(inspectionId, true)

                // Take the most recent photo, skipping completion-stage photos on MCS-INSP jobs
                var clsAttach: JobAttachment? = null
                // Scans from the last attachment backwards. On products other than MCS-INSP the
                // last attachment always matches; for MCS-INSP with stages [A, C_1], A is chosen.
                for (i in lstAttachment.indices.reversed()) {
                    val clsExistAtt = lstAttachment[i] as JobAttachment
                    if (!clsExistAtt.Stage.contains("C_") || clsHeader.ProductCode != "MCS-INSP") {
                        clsAttach = clsExistAtt
                        break
                    }
                }

                if (clsAttach != null) {
                    // A blank, unparseable, future or absent taken-on time is replaced by the
                    // current time, so the inspected date is never later than now.
                    if (clsAttach.TakenOnString.isEmpty()) {
                        strInspDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().time)
                    } else if (try {
                            CommonConstant.mLongDateFormat2.parse(clsAttach.TakenOnString)
                                .after(Calendar.getInstance().time)
                        } catch (e: ParseException) {
                            true
                        }
                    ) {
                        strInspDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().time)
                    } else {
                        strInspDate = clsAttach.TakenOnString
                    }
                } else {
                    strInspDate = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().time)
                }
            }

            // These companies always complete with the current time
            val dCompletedDate = if (companyId == "16048" || companyId == "7124") {
                CommonConstant.mLongDateFormat2.format(Calendar.getInstance().time)
            } else {
                strInspDate
            }

            mDB.CompleteJob(inspectionId, completeType, dCompletedDate)
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Runs after either catch clause, so the helper is closed on success and on SQL or parse
        // errors, but not when another exception escapes.
        mDB.close()
    }
}
