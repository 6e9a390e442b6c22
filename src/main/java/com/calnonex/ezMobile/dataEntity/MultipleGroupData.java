/*
 * Pairs a group code with an integer value set at construction.
 */
package com.calnonex.ezMobile.dataEntity;

public class MultipleGroupData {
	public String groupCode;
	public int value;
	
	public MultipleGroupData(String gc, int i)
	{
		groupCode = gc;
		value = i;
	}
}
