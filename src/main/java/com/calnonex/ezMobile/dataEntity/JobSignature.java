/*
 * Holds two signature strings for one inspection, both initially empty.
 */
package com.calnonex.ezMobile.dataEntity;

public class JobSignature {
	public String InspectionId;
	public String mstrSig1;
	public String mstrSig2;
	public JobSignature()
	{
		InspectionId = "";
		mstrSig1 = "";
		mstrSig2 = "";
	}
}
