/*
 * One service-type entry of an inspection, with instructions, priority and issue id, all as text.
 */
package com.calnonex.ezMobile.dataEntity;

public class InspST {
	public String InspectionId;
	public String ServiceType;
	public String Instructions;
	public String Priority;
	public String IssueId;
	
	public InspST()
	{
		InspectionId = "";
		ServiceType = "";
		Instructions = "";
		Priority = "";
		IssueId = "";
	}
}
