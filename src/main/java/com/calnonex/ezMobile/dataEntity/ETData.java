/*
 * Describes one selectable item by value and display text, with grouping, product and ordering
 * fields kept as strings.
 */
package com.calnonex.ezMobile.dataEntity;

public class ETData {
	public String PrcFctCode;
	public String FctGrpCode;
	public String ProductCode;
	public String CompanyId;
	public String Value;
	public String Text;
	public String PriorityNum;
	public String WTimeStamp;
	public int ItemType;
	
	public boolean Checked;

	public ETData()
	{
		PrcFctCode = "";
		FctGrpCode = "";
		ProductCode = "";
		CompanyId = "";
		Value = "";
		Text = "";
		PriorityNum = "";
		WTimeStamp = "";
		ItemType = 0;
		Checked = false;
	}
	
	public ETData(String v,String t)
	{
		// Runs the no-argument constructor first, so every other field gets its empty default.
		this();
		Value = v;
		Text = t;
	}
	
	/**
	 * Anything rendered through toString shows Text, not Value.
	 */
	public String toString()
	{
		return Text;
	}
}
