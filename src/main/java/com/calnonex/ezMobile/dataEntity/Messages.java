/*
 * Message record addressed by inspector, company and inspection; the two-argument constructor
 * passes "0" for the inspection.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonUtility;

public class Messages {
	public int id;
	public String inspectionId;
	public String inspLogId;
	public String companyId;
	public String inspectorId;
	public String topicId;
	public int reportId;

	public String wTimeStamp;

	public Messages(String inspectorId, String companyId, String inspectionId) {
		// Defaults are set first, then the three ids and wTimeStamp are overwritten, so only id,
		// inspLogId, topicId and reportId keep their zero values.
		this.id = 0;
		this.inspectionId = "0";
		this.inspLogId = "0";
		this.companyId = "0";
		this.inspectorId = "0";
		this.topicId = "0";
		this.reportId = 0;
		this.wTimeStamp = "";

		this.inspectionId = inspectionId;
		this.inspectorId = inspectorId;
		this.companyId = companyId;
		this.wTimeStamp = CommonUtility.CurrentDate();
	}

	public Messages(String inspectorId, String companyId) {
		this(inspectorId, companyId, "0");
	}

}
