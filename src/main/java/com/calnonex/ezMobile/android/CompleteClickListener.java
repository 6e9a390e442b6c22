/*
 * Checks the completion date, time and duration entered in the activity's time-stamp layout, then
 * spreads the duration evenly over the activity's photos as their taken-on times. Each failed
 * check shows an error dialog and returns before anything is saved; on success the attachments go
 * to activity.mBL.SaveInspAtt and then to activity.CompleteAndBack.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class CompleteClickListener implements DialogInterface.OnClickListener {
	CompactFormActivity activity;

	CompleteClickListener(CompactFormActivity aThis) {
		activity = aThis;
	}

	public void onClick(DialogInterface dialog, int id) {
		DatePicker dpCompleteDate = (DatePicker) activity.timeStampLayout
				.findViewById(R.id.datePickerCompleteDate);
		TimePicker timeCompletionTime = (TimePicker) activity.timeStampLayout
				.findViewById(R.id.timePickerCompleteTime);
		EditText etDuration = (EditText) activity.timeStampLayout
				.findViewById(R.id.editTextDuration);
		// Blank or non-numeric durations are rejected here, before the Integer.valueOf and
		// Double.valueOf parses below.
		if (etDuration.getText().toString().trim().equals("")
				|| !activity.isNumeric(etDuration.getText().toString())) {
			new AlertDialog.Builder(activity)
					.setTitle("Error")
					.setMessage(
							String.format("Error: invaild duration. Please input right number."))
					.setPositiveButton("OK",
							new InvalidDurationDismissListener(this)).show();
			return;
		}

		// Only year, month and day are set, so hour, minute and second keep the current clock
		// values.
		Calendar cEstimateStartTime = Calendar.getInstance();
		cEstimateStartTime.set(dpCompleteDate.getYear(),
				dpCompleteDate.getMonth(), dpCompleteDate.getDayOfMonth());

		Calendar cCompletionTime = Calendar.getInstance();
		cCompletionTime
				.set(dpCompleteDate.getYear(), dpCompleteDate.getMonth(),
						dpCompleteDate.getDayOfMonth(),
						timeCompletionTime.getCurrentHour(),
						timeCompletionTime.getCurrentMinute());

		// Cloned so that adding the duration leaves cCompletionTime at the picked start for the
		// per-photo loop below.
		Calendar cActualStartTime = (Calendar) cCompletionTime.clone();
		cActualStartTime
				.add(Calendar.MINUTE, Integer.valueOf(etDuration.getText().toString()));
		Calendar cCurrentDateTime = Calendar.getInstance();
		// Scaling by 100 before the floor keeps two decimals: 90 minutes over 4 photos gives
		// floor(9000/4)/100 = 22.5.
		double d_DurationInHour = 100 * Double.valueOf(etDuration.getText().toString());
		
		// duration per photo, truncated to two decimals; whole part in minutes, fraction in seconds
		double d_DurationPhotoInHour =Math.floor( d_DurationInHour/ activity.photoArrayList.size())/100;

		int s_DurationInHour = (int) Math.floor(d_DurationPhotoInHour);
		
		// For 22.5 this yields 22 whole and (int)(0.5*60) = 30, so each photo step is 22 minutes
		// 30 seconds.
		int s_DurationInMinute = (int)((d_DurationPhotoInHour - s_DurationInHour) *60.0);

		// Rejects end times whose hour is 0-4 or 21-23; any minute within hour 20 still passes.
		if(cActualStartTime.get(Calendar.HOUR_OF_DAY)<5 ||  cActualStartTime.get(Calendar.HOUR_OF_DAY)>20){
			new AlertDialog.Builder(activity)
			.setTitle("Error")
			.setMessage(
					String.format("Error: Completion Date Time of can't be befor 5:00AM or later than 8:00PM"))
			.setPositiveButton("OK",
					new TimeRangeDismissListener(this)).show();
			return;
			
		}
		if (cActualStartTime.compareTo(cCurrentDateTime) > 0) {

			new AlertDialog.Builder(activity)
					.setTitle("Error")
					.setMessage(
							String.format(
									"Error: Completion Date Time of %s is later than the current time. Please enter different Completion Date, Start Time and Duration.",
									CommonConstant.mLongDateFormat2
											.format(cActualStartTime.getTime())))
					.setPositiveButton("OK",
							new FutureTimeDismissListener(this)).show();
			return;

		}
		Date dActualStartDateTime = cActualStartTime.getTime();
		// Midnight at the start of yesterday is the earliest accepted end time.
		Calendar cYesterday = (Calendar) cCurrentDateTime.clone();
		cYesterday.add(Calendar.DAY_OF_MONTH, -1);
		cYesterday.set(Calendar.HOUR_OF_DAY, 0);
		cYesterday.set(Calendar.MINUTE, 0);
		cYesterday.set(Calendar.SECOND, 0);
		cYesterday.set(Calendar.MILLISECOND, 0);
		if (dActualStartDateTime.before(cYesterday.getTime())) {

			new AlertDialog.Builder(activity)
					.setTitle("Error")
					.setMessage(
							String.format(
									"Error: Completion Date Time of %s is early than the yesterday. Please enter different Completion Date, Start Time and Duration.",
									CommonConstant.mLongDateFormat2
											.format(cActualStartTime.getTime())))
					.setPositiveButton("OK",
							new YesterdayDismissListener(this)).show();
			return;

		}
		JobAttachment jatemp;
		List<JobAttachment> myList = new ArrayList<JobAttachment>();
		// Steps accumulate on cCompletionTime, so with a 9:00 start and the example above the
		// photos get 9:22:30, 9:45:00, 10:07:30 and 10:30:00, the last here matching the end time.
		// With no photos the loop is skipped and an empty list is saved.
		for (int i = 0; i < activity.photoArrayList.size(); i++) {
			jatemp = (JobAttachment) activity.photoArrayList.get(i);
			cCurrentDateTime.set(dpCompleteDate.getYear(),
						dpCompleteDate.getMonth(), dpCompleteDate.getDayOfMonth(),
						timeCompletionTime.getCurrentHour(),
						timeCompletionTime.getCurrentMinute());
			cCompletionTime.add(Calendar.MINUTE, s_DurationInHour);
			cCompletionTime.add(Calendar.SECOND, s_DurationInMinute);
			// The attachments are changed in place, so the activity's photoArrayList entries carry
			// the new times too.
			jatemp.TakenOn = cCompletionTime.getTime();
			jatemp.TakenOnString = CommonConstant.mLongDateFormat2
					.format(cCompletionTime.getTime());
			myList.add(jatemp);
		}

		activity.mBL.SaveInspAtt(myList);
		activity.CompleteAndBack(cEstimateStartTime.getTime());
	}

	
}
