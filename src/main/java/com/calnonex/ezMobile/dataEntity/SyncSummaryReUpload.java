/*
 * Holds a summary row for one inspection; both dates default to the epoch rather than null.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class SyncSummaryReUpload {
    public String InspectionId = "";
    public int InspectorId = 0;
    public String Type = "";
    public String Status = "";
    public String POLNUM = "";
    public Date InspectedDate = new Date(0);
    public String Address = "";
    public Date SyncDate = new Date(0);
}
