/*
 * Criteria holder: an ID, pattern and function text, and a conditions list that starts empty.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class DisplayCriteria {
	public int ID;
	public String Pattern;
	public String Function;
	public ArrayList<ExpressionEntity> Conditions;
	
	public DisplayCriteria()
	{
		ID = 0;
		Pattern = "";
		Function = "";
		Conditions = new ArrayList<ExpressionEntity>();
	}
}
