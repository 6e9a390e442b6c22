/*
 * Photo record for a property, with file name, description, stage and update date all kept as
 * text.
 */
package com.calnonex.ezMobile.dataEntity;

public class PropertyPhoto {
	public String Id;
	public String PropertyId;
	public String FileName;
	public String FileDescription;
	public String StageCode;
	public String UpdateDate;
	public String StageDesc;

	public PropertyPhoto() {
		Id = "";
		PropertyId = "";
		FileName = "";
		FileDescription = "";
		StageCode = "";
		UpdateDate = "";
		StageDesc = "";
	}

	
}
