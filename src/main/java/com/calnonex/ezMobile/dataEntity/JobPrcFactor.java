/*
 * Factor definition joined with its group and an entered value, identified by an int key.
 */
package com.calnonex.ezMobile.dataEntity;

public class JobPrcFactor {
	public String ProductCode;
	public String InspectionId;
	public String FctGrpCode;
	public String FctGroupName;
	public int HasNote;
	public String PrcFctCode;
	public String Description;
	public String Type;
	public String DataType;
	public int IsRequired;
	public boolean SingleSelect;
	public int IsEncrypt;
	public String Value;
	public int key;
	
	public JobPrcFactor()
	{
		ProductCode = "";
		// Starts as "0" rather than empty, unlike the other text fields.
		InspectionId = "0";
		FctGrpCode = "";
		FctGroupName = "";
		HasNote = 0;
		PrcFctCode = "";
		Description = "";
		Type = "";
		DataType = "";
		IsRequired = 0;
		SingleSelect = false;
		IsEncrypt = 0;
		Value = "";
		key  = 0;
	}
}
