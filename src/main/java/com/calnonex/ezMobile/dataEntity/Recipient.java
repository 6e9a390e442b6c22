/*
 * Holds one recipient entry with a checked flag, and builds a display name.
 */
package com.calnonex.ezMobile.dataEntity;

public class Recipient {
    public String InspectorId = "0";
    public String FirstName = "";
    public String LastName = "";
    public String Role = "";
    public String TempUser = "0";
    public String WTimeStamp = "";
    public int ItemType = 0;
    public boolean Checked = false;

    /**
     * Empty names still yield a single space.
     */
    public String getFullName() {
        return FirstName + " " + LastName;
    }
}
