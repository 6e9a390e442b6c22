/*
 * One app rating by an inspector, with stars and comments; wTimeStamp starts at the epoch instead
 * of null.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class MobileAppRating {
	public String rateId;
	public int InspectorId;
	public String lastFeedbackDate;
	public int stars;
	public String reviewed;
	public String comments;
	public String syncFlag;
	public Date wTimeStamp;
	public MobileAppRating()
	{
		rateId = "";
		InspectorId = 0;
		lastFeedbackDate = "";
		stars = 0;
		reviewed = "";
		comments = "";
		syncFlag = "";
		wTimeStamp = new Date(0); 
	}
}
