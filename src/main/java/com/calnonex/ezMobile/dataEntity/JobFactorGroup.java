/*
 * Groups job factors under a code and display name; the no-argument constructor delegates with
 * both set to empty.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class JobFactorGroup {
	public String InspectionId;
	public String FactorGroupCode;
	public String FactorGroupName;
	public String RealGroupCode;
	public int InstanceType;
	public int HasNote;
	public int IsRequired;
	/**
	 * Untyped list, so callers cast its elements when reading them.
	 */
	public ArrayList JobFactors;
	public String avdOption;
	
	public JobFactorGroup()
	{
		this("", "");
	}
	
	public JobFactorGroup(String fcode, String fname)
	{
		InspectionId = "";
		FactorGroupCode = fcode;
		FactorGroupName = fname;
		RealGroupCode = "";
		InstanceType = 0;
		HasNote = 0;
		IsRequired = 0;
		JobFactors = new ArrayList();
		avdOption = "";
	}
	
	/**
	 * Returns the group name, so anything rendered through toString shows it.
	 */
	public String toString()
	{
		return FactorGroupName;
	}
}
