/*
 * Stores an inspection's original address parts alongside a replacement address line, all as text.
 */
package com.calnonex.ezMobile.dataEntity;

public class MapAddress {
	public String InspectionId;
	public String NewAddress;
	public String Address;
	public String City;
	public String State;
	public String Zip;
	
	public MapAddress()
	{
		InspectionId = "";
		NewAddress = "";
		Address = "";
		City = "";
		State = "";
		Zip = "";
	}
}
