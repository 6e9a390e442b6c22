/*
 * One comment text tied to an inspection id and factor group code.
 */
package com.calnonex.ezMobile.dataEntity;

public class JobComment {
	public int InspectionId;
	public String FactorGroupCode;
	public String Content;
	
	public JobComment()
	{
		InspectionId = 0;
		FactorGroupCode = "";
		Content = "";
	}
}
