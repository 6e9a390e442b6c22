/*
 * One invoice item of an inspection: item and service type, descriptions, status, notes,
 * instructions, priority and issue id, all text defaulting to empty.
 */
package com.calnonex.ezMobile.dataEntity;

public class RVROInvoiceItems {	
	public String inspectionId;
	public String itemId;
	public String serviceType;
	public String description;
	public String sortServiceType;
	public String status;
	public String serviceNote;
	public String instructions;
	public String priority;
	public String issueId;
	
	public RVROInvoiceItems()
	{
		inspectionId = "";
		itemId = "";
		serviceType = "";
		description = "";
		sortServiceType = "";
		status = "";
		serviceNote = "";
		instructions = "";
		priority = "";
		issueId = "";
	}

}
