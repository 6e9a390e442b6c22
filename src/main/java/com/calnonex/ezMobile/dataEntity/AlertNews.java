/*
 * Carries one news alert as strings and converts its stored update timestamp to a Date or to
 * display text. GetModifyDate builds on GetUpdateDate, which parses updateDate.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlertNews {
	public String id;
	public String title;
	public String newsContent;
	public String fromCompanyName;
	public String fromInspectorName;

	/**
	 * Parsed by GetUpdateDate with the pattern yyyy-MM-dd'T'HH:mm:ss.
	 */
	public String updateDate;

	public AlertNews(String id, String title, String newsContent,
			String fromCompanyName, String fromInspectorName, String updateDate) {
		this.id = id;
		this.title = title;
		this.newsContent = newsContent;
		this.fromCompanyName = fromCompanyName;
		this.fromInspectorName = fromInspectorName;
		this.updateDate = updateDate;
	}
	
	public AlertNews()
	{
	}
	
	public Date GetUpdateDate()
	{
		Date d = null;
		
		String dateStr = "yyyy-MM-dd'T'HH:mm:ss";
		SimpleDateFormat mLongDateFormat2 = new SimpleDateFormat(dateStr);
		try {
			d = mLongDateFormat2.parse(updateDate);
		} catch (ParseException e) {
			d = new Date();
			e.printStackTrace();
		}		
		return d;
	}
	
	public String GetModifyDate()
	{
		Date d = GetUpdateDate();
		String str = CommonConstant.mLongDateFormat2.format(d);
		return str;
	}
	
	public String GetCreateBy()
	{
		// The two names are joined with a single space between them.
		String name = fromCompanyName + " " + fromInspectorName;
		return name;
	}

}
