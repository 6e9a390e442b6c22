/*
 * Holds a sub-stage entry; unlike Stage6, its sequence number is an int.
 */
package com.calnonex.ezMobile.dataEntity;

public class SubStage6 {
    public String StageCode = "";
    public String subStageCode = "";
    public String description = "";
    public int seqNum = 0;
    public String companyId = "";
    public String productCode = "";
}
