/*
 * Holds one start/end time record as public string fields, each defaulting to an empty string
 * rather than null.
 */
package com.calnonex.ezMobile.dataEntity;

public class RVROInvoiceStartEndTime {
    public String id = "";
    public String isSynced = "";
    public String inspectionId = "";
    public String detailsId = "";
    public String serviceType = "";
    public String startDate = "";
    public String endDate = "";
    public String duration = "";
    public String status = "";
    public String msg = "";
}
