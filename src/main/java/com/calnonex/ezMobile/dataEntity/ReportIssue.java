/*
 * Builds a report-issue record from the original and new inspection ids, stamping its creation
 * time and fixing its stage.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonConstant;

import java.util.Calendar;

public class ReportIssue {
    public String Id = "";
    public int OriInspectionId = 0;
    public int NewInspectionId = 0;
    public String wTimeStamp = "";
    public String Stage = "";
    public String Note = "";
    public String insph2 = "";
    public String actionType = "0";
    /**
     * The constructor does not set issueId, so it stays 0 until assigned.
     */
    public int issueId = 0;

    public ReportIssue(int inspectionId, int newInspId, String issueNote, String ectDate, String actionType) {
        this.OriInspectionId = inspectionId;
        this.NewInspectionId = newInspId;
        this.Note = issueNote;
        // The timestamp is the device time at construction, formatted with the shared long date
        // format.
        this.wTimeStamp = CommonConstant.mLongDateFormat.format(Calendar.getInstance()
                .getTime());
        this.Stage = "RI";// from report issues
        // The ectDate argument is kept in insph2.
        this.insph2 = ectDate;
        this.actionType = actionType;
    }
}
