/*
 * Flat record for a factor group in which every attribute, including priority, flags and
 * timestamp, is kept as a string.
 */
package com.calnonex.ezMobile.dataEntity;

public class FctGrp6 {
	public String fctGrpCode;
	public String fctGrpName;
    public String priorityNum;
    public String hasNote;
    public String isRequired;
    public String instanceType;
    public String avdOption;
    public String companyId;
    public String productCode;
    public String wTimeStamp;
    /**
     * Every field defaults to empty rather than null.
     */
    public FctGrp6()
    {
    	fctGrpCode = "";
    	fctGrpName = "";
    	priorityNum = "";
    	hasNote = "";
    	isRequired = "";
    	instanceType = "";
    	avdOption = "";
    	companyId = "";
    	productCode = "";
    	wTimeStamp = "";
    }

}
