/*
 * Flat factor definition record in which every attribute, even priority, length and flags, is a
 * string defaulting to empty.
 */
package com.calnonex.ezMobile.dataEntity;

public class PrcFct6 {
	public String fctGrpCode;
	public String prcFctCode;
    public String type;
    public String description;
    public String priorityNum;
    public String isRequired;
    public String dataType;
    public String keyFactor;
    /**
     * Kept as text, unlike the int MaxLength in JobFactor, so it must be parsed before it can fill
     * that field.
     */
    public String maxLength;
    public String isEncrypt;
    public String companyId;
    public String productCode;
    public String wTimeStamp;
    
    public PrcFct6()
    {
    	fctGrpCode = "";
    	prcFctCode = "";
        type = "";
        description = "";
        priorityNum = "";
        isRequired = "";
        dataType = "";
        keyFactor = "";
        maxLength = "";
        isEncrypt = "";
        companyId = "";
        productCode = "";
        wTimeStamp = "";
    }

}
