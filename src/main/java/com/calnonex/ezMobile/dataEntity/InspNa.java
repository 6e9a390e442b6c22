/*
 * Holds one inspection's content for a factor group, with the group name and a property value.
 */
package com.calnonex.ezMobile.dataEntity;

public class InspNa {
	public String inspectionId;
	public String fctGrpCod;
	public String GroupName;
	public String content;
	public String contentPropValue;
	
	public InspNa()
	{
		inspectionId = "";
		fctGrpCod = "";
		GroupName = "";
		content = "";
		contentPropValue = "";
	}
}
