/*
 * Simple code/value pair; the two-argument constructor leaves id at its default 0.
 */
package com.calnonex.ezMobile.dataEntity;

public class CodeTable {
	public int id;
	public String code;
	public String value;
	
	public CodeTable()
	{
		id = 0;
		code = "";
		value = "";
	}
	
	public CodeTable(String c, String v)
	{
		value = v;
		code = c;
	}
}
