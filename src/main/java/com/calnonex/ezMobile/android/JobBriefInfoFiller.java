/*
 * Fills the widgets of a job summary row: the address, the due and start dates with a colour for
 * urgency, the photo count badge and a status icon. Each populate method works on its own and can
 * be called in any order.
 */
package com.calnonex.ezMobile.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.Date;

public class JobBriefInfoFiller
{
	String _jobId;
	public JobBriefInfoFiller(String jobId)
	{
		_jobId = jobId;
	}
	  
	public void populateAddress(TextView v, String address)
	{
		v.setText(address);	
	}
	 
	public void populateDueStart(TextView vDue, Date dueDate, TextView vSlash, TextView vStart,final Date startTime, String dateFormat)
	{
		Date currentDate = new Date();
		String txt = "";
		// A start time equal to the epoch (new Date(0)) means there is no start time, so the slash
		// is hidden and the start text stays empty.
		if(startTime.equals(new Date(0)))
		{ 
			vSlash.setVisibility(View.INVISIBLE);
		}
		else
		{
			txt = "Start: "+ CommonUtility.dateFormatByDash(false, dateFormat, startTime);
			vSlash.setVisibility(View.VISIBLE);  
		}
 
		// For this version the due text includes the time. It shows "Today" for today's date once
		// releaseNo is at least 1, and the year only when the due date falls in a different year.
		if(Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD){

			String dateStr = "";
			if(dueDate.getYear() == currentDate.getYear()) {
				if(CommonConstant.releaseNo >= 1 && dueDate.getMonth() == currentDate.getMonth() && dueDate.getDate() == currentDate.getDate()) {
					dateStr = "Today";
				}
				else {
					dateStr = CommonUtility.dateFormatByDash(false, dateFormat, dueDate) + " " + CommonConstant.mShortTimeFormatAMPM.format(dueDate);
				}
				vDue.setText("Due: " + dateStr);
			}

			else {
				dateStr = CommonUtility.dateFormatByDash(true, dateFormat, dueDate) + " " + CommonConstant.mShortTimeFormatAMPM.format(dueDate);
				vDue.setText("Due: " + dateStr);
			}
		}
		else{

			if(dueDate.getYear() == currentDate.getYear())
			{
				vDue.setText("Due: "+CommonUtility.dateFormatByDash(false, dateFormat, dueDate));
			}else
			{
				vDue.setText("Due: "+CommonUtility.dateFormatByDash(true, dateFormat, dueDate));
			}
		}

		vStart.setText(txt);

		//change to zerobase value
		try {
			// Formatting and then parsing the current date cuts it back to midnight today. If
			// parsing fails, currentDate keeps the full current time.
			currentDate= CommonConstant.mShortDateFormatSqlite.parse(CommonConstant.mShortDateFormatSqlite.format(
					new Date()));
		}catch (Exception ex){
			ex.printStackTrace();
		}
		int dtResult = dueDate.compareTo(currentDate);
		// Due before midnight today is red and due exactly at midnight is blue. Otherwise the gap
		// is counted in whole days: due tomorrow at 15:00 gives 39 hours, which is 1 day, so the
		// text turns purple. Due today at 15:00 gives 0 days, so the colour is left unchanged.
		if(dtResult < 0)
		{	vDue.setTextColor(Color.RED); 	}
		else if(dtResult == 0)
		{	vDue.setTextColor(Color.BLUE);	}
		else 
		{
			long dif = dueDate.getTime()- currentDate.getTime();
			if((int)(dif/(24*60*60*1000)) == 1)
			{
				vDue.setTextColor(Color.parseColor("#800080"));
			}
		}
	}

	public void populateThumbnail(ImageView v, Bitmap thumbnail)
	{
			// The thumbnail bitmap is not applied; the view only gets a click listener that does
			// nothing.
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
				}
			});
	} 
	  
	public void populatePhotoCount(TextView v, int photoCount)
	{
		// A count of zero or less hides the badge with GONE, so it takes up no space.
		if(photoCount > 0)
		{
			v.setText(Integer.toString(photoCount));
			v.setVisibility(View.VISIBLE);
		}
		else
			v.setVisibility(View.GONE);
	}
	public void populateDoneIcon(ImageView v, String status)
	{
		if(status.equals("D")) // finished
		{
			v.setImageResource(R.drawable.ok);
			v.setVisibility(View.VISIBLE);
		}
		else if(status.equals("I")) // inprogress
		{
			v.setImageResource(R.drawable.ok1);
			v.setVisibility(View.VISIBLE);
		}else{
			// Any status other than "D" or "I" hides the icon with INVISIBLE, so it still keeps
			// its space in the layout.
			v.setVisibility(View.INVISIBLE);
		}
	} 
}
