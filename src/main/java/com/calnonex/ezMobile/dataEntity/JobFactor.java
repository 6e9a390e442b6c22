/*
 * One factor's value within an inspection job, carrying its type, original and current value,
 * required and key flags, length limit and formula.
 */
package com.calnonex.ezMobile.dataEntity;

public class JobFactor {
	public String InspectionId;
	public String FctGrpCode;
	public String ProductCode;
	public String CompanyId;
	public String Type;
	public String Description;
	public String Value;
	public String OriginalValue;
	public String IsRequired;
	public String KeyFactor;
	public String PrcFctCode;
	public boolean SingleSelect;
	public String RealGroupCode;
	public String DataType;
	public int MaxLength;
	public int IsEncrypt;
	public String AVDOption;
	public String Formula;
	public String UniqueID;
	public String PropValue;
	public JobFactor()
	{
		InspectionId = "";
		FctGrpCode = "";
		ProductCode = "";
		CompanyId = "";
		Type = "";
		Description = "";
		Value = "";
		OriginalValue = "";
		IsRequired = "";
		KeyFactor = "";
		PrcFctCode = "";
		SingleSelect = false;
		RealGroupCode = "";
		DataType = "";
		MaxLength = 0;
		IsEncrypt = 0;
		AVDOption = "";
		Formula = "";
		UniqueID = "";
		PropValue = "";
	}
	
	/**
	 * A MaxLength of 0 means no limit was given, so a default applies: 255 for an online field and
	 * 4000 otherwise. E.g. 0 with true gives 255, 0 with false gives 4000, and 50 gives 50 either
	 * way.
	 */
	public int GetMaxLength(boolean onLineField)
	{
		if (MaxLength == 0)
		{
			if (onLineField)
			{
				return 255;
			}
			else
			{
				return 4000;
			}
		}
		else
		{
			return MaxLength;
		}
	}
}
