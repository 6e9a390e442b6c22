/*
 * Detail row for an invoice item, with a sync flag, start and end dates, duration and status, all
 * held as text and defaulting to empty.
 */
package com.calnonex.ezMobile.dataEntity;

public class RVROInvoiceItemsDetails {
	public String id;
	public String isSynced;
	public String inspectionId;
	public String itemId;
	public String detailsId;
	public String serviceType;
	public String startDate;
	public String endDate;
	public String duration;
	public String status;
	public String propertyName;
	public String instructions;

	public RVROInvoiceItemsDetails() {
		id = "";
		isSynced = "";
		inspectionId = "";
		itemId = "";
		detailsId = "";
		serviceType = "";
		startDate = "";
		endDate = "";
		duration = "";
		status = "";
		propertyName = "";
		instructions = "";
	}
}
