/*
 * Like DisplayCriteria without an ID: pattern and function text plus an expression list that
 * starts empty.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class DisplayCriteria2 {
	public String Pattern;
	public String Function;
	public ArrayList<ExpressionEntity> expressions;
	
	public DisplayCriteria2()
	{
		Pattern = "";
		Function = "";
		expressions = new ArrayList<ExpressionEntity>();
	}
}
