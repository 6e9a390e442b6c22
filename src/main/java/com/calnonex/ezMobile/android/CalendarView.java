/*
 * A read-only text field that shows a date as MM/dd/yyyy and opens a DatePickerDialog when tapped.
 * The Calendar field holds the chosen date and seeds the dialog. The listener writes the picked
 * year, month and day back into the Calendar before updateDate reformats the text.
 */
package com.calnonex.ezMobile.android;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.IBinder;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarView extends AppCompatEditText {
	Calendar cal;
	 Context c;
	 DatePickerDialog dp;
	 private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
		 @Override
		 public void onDateSet(DatePicker view, int year, int monthOfYear,
				 int dayOfMonth) {
			 // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
			 // unchanged; month index 2 prints as "03".
			 cal.set(Calendar.YEAR, year);
			 cal.set(Calendar.MONTH, monthOfYear);
			 cal.set(Calendar.DATE, dayOfMonth);
			 updateDate();
		 }
	 };

	 public CalendarView(Context context) {
		 super(context);
	 }

	 public CalendarView(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 c = context;
		 // TYPE_NULL stops the soft keyboard from editing the text, which leaves the dialog as the
		 // way to change it.
		 setInputType(InputType.TYPE_NULL);
		 // Starts at the current date and time, so the field shows today until a date is picked.
		 cal = Calendar.getInstance();
		 updateDate();
		 setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 new DatePickerDialog(c, listener, cal.get(Calendar.YEAR),
						 cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
			 }
		 });
	 }

	 private void hideIM(View edt) {
		 try {
			 InputMethodManager im = (InputMethodManager) c
					 .getSystemService(Context.INPUT_METHOD_SERVICE);
			 IBinder windowToken = edt.getWindowToken();
			 if (null != windowToken) {
				 im.hideSoftInputFromWindow(windowToken, 0);
			 }
		 } catch (Exception e) {
		 }
	 }

	 private void updateDate() {
		 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		 setText(sdf.format(cal.getTime()));
	 }

}
