/*
 * Links an inspection item and service type to an integer checked flag that starts at 0.
 */
package com.calnonex.ezMobile.dataEntity;

public class Payment {
	public String InspectionId;
	public String ItemId;
	public String ServiceType;
	public int IsChecked; 
    
	public Payment()
	{
		InspectionId = "";
		ItemId = "";
		ServiceType = "";
		IsChecked = 0; 
	}
}
