/*
 * Pairs a factor group and factor code with a value and its rank text.
 */
package com.calnonex.ezMobile.dataEntity;

public class FormRank {
	public String fctGrpCode;
	public String prcFctCode;
	public String value;
	public String rank;
	
	public FormRank()
	{
		fctGrpCode = "";
		prcFctCode = "";
		value = "";
		rank = "";
	}
}
