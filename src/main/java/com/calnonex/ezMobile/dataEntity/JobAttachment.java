/*
 * Serializable record of one file attached to an inspection, such as a photo, with location,
 * stage, report links and image size. The constructor stamps TakenOn with the current time and
 * TakenOnString with that same instant formatted by CommonConstant.mLongDateFormatStr2, so both
 * agree at creation.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonConstant;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JobAttachment implements Serializable {
	public int Id;
	public String InspectionId;
	public String Name;
	public String Stage;
	public String SourceTag;
	public String Type;
	public String IsCard;
	public String Lat;
	public String Lng;
	public String Download;
	public Date TakenOn;
	public String TakenOnString;
	public String Desc;
	public String FilePath;
	public String ReportId;
	public String ReportStatus;
	public String FieldCode; 
	public String InspLogId;
	public String IssueId;
	
	public String Size;
    public int OrgWidth; 
    public int OrgHeight;
    public int ItemType;
    public boolean isSelect;
    public String isHistoryNode;
    public String PropertyId;
    public String ProductCode;
    /**
     * MyStage also implements Serializable, so it can be serialized along with the attachment; it
     * starts null here.
     */
    public MyStage MyStage;
    public String CurrentLanguage;
	public JobAttachment()
	{
		Id = 0;
		InspectionId = "";
		Name = "";
		Stage = "";
		SourceTag = "";
		// Defaults to a picture; any other type must be set by the caller.
		Type = "Picture";
		IsCard = "";
		Lat = "";
		Lng = "";
		// Text flags such as Download, ReportId, IssueId and isHistoryNode start as "0" rather
		// than empty.
		Download = "0";
		Date d = Calendar.getInstance().getTime();
		TakenOn = d; 
		String dateStr = CommonConstant.mLongDateFormatStr2;
		SimpleDateFormat sfm = new SimpleDateFormat(dateStr);
		TakenOnString = sfm.format(d);
		Desc = "";
		FilePath = "";
		ReportId = "0";
		ReportStatus = "";
		FieldCode = "";
		InspLogId = "";
		IssueId = "0";
		Size = "";
		OrgHeight = 0;
		OrgWidth = 0;
		ItemType = 0;
		isSelect = false;
		isHistoryNode = "0";
		PropertyId = "";
		ProductCode = "";
		CurrentLanguage = "";
	}
}
