/*
 * Product settings: code and name, integer switches for verification, group selection, signature
 * and job options, two auto-stamp booleans and disclosure text.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class Product {
	public String Code;
	public String Name;
	public int VerificationLevel;
	public int SelAllGroups;
	public int DisableGroupSel;
	public String industryType;
	public int signature;
	public String status;
	public boolean autoDateStamp;
	public boolean autoTimeStamp;
	public String Disclosure;
	public int NeedSignature;
	public int CanSkipSignature;
	public int newJobOnApp;
	public int sendECT;
	public String avdOptions;
	/**
	 * Not set by the constructor, so it stays null until assigned, unlike the epoch default used
	 * in other records.
	 */
	public Date wTimeStamp;
	public Product()
	{
		Code = "";
		Name = "";
		VerificationLevel = 0;
		SelAllGroups = 0;
		DisableGroupSel = 0;
		industryType = "";
		signature = 0;
		status = "";
		autoDateStamp = false;
		autoTimeStamp = false;
		Disclosure = "";
		NeedSignature = 0;
		CanSkipSignature = 0;
		newJobOnApp = 0;
		sendECT = 0;
		avdOptions = "";
	}
}
