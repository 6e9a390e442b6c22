/*
 * Holds one application log entry, with its time kept both as text and as a Date that starts null.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class AppLog {
	public String StrLogTime;
	public String Module;
	public String Detail;
	public Date LogTime;
	
	public AppLog()
	{
		StrLogTime = "";
		Module = "";
		Detail = "";
		LogTime = null;
	}
}
