/*
 * Links a log entry to one recipient, with ids as text defaulting to "0".
 */
package com.calnonex.ezMobile.dataEntity;

public class RepNote_Recipient {
    public int Id = 0;
    public String InspLogId = "0";
    public String InspectorId = "0";
    public String InspectionId = "0";
}
