/*
 * One code/value setting stored per inspector, all as text.
 */
package com.calnonex.ezMobile.dataEntity;

public class Option {
	public String InspectorId;
	public String Code;
	public String Value;
	public Option()
	{
		InspectorId = "";
		Code = "";
		Value = "";
	}
}
