/*
 * Two boolean flags, both false until a caller sets them.
 */
package com.calnonex.ezMobile.dataEntity;

public class CommonHelper {
	public boolean needCheck;
	public boolean isMorgian;
	
	public CommonHelper()
	{
		needCheck = false;
		isMorgian = false;
	}
}
