/*
 * Sort entry that places one factor group within a product and property by an integer PriorityNum.
 */
package com.calnonex.ezMobile.dataEntity;

public class FctGrpSort {
	public String PropertyId;
	public int CompanyId;
	public int FormCoid;
	public String Productcode;
	public String FctGrpCode;
	public int PriorityNum;
	public FctGrpSort()
	{
		PropertyId = "";
		CompanyId = 0;
		FormCoid = 0;
		Productcode = "";
		FctGrpCode = "";
		PriorityNum = 0;
	}
}
