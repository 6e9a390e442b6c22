/*
 * Holds a stage entry in which even the sequence number is a string.
 */
package com.calnonex.ezMobile.dataEntity;

public class Stage6 {
    public String StageCode = "";
    public String description = "";
    public String seqNum = "";
    public String companyId = "";
    public String productCode = "";
}
