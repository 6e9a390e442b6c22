/*
 * Names a function with its language and argument, all as text.
 */
package com.calnonex.ezMobile.dataEntity;

public class FunctionEntity {
	public String Language;
	public String Name;
	public String Argument;

	public FunctionEntity() {
		Language = "";
		Name = "";
		Argument = "";
	}
}
