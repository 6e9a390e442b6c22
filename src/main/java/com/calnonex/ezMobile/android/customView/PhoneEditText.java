/*
 * Compound widget that inflates a text field and an image button, and turns the button into a dial
 * action for the typed number. setFctCode stores a group code and a factor code and installs the
 * click handler; until it is called this class attaches no listener. When both codes are
 * non-empty, a tap first derives the companion date and time factor codes and finds their controls
 * through LayoutHelper.GetFactorInfo and form.ctlTree. It writes the current date and time into
 * those controls and reports each one to form.FormDataChange, then opens the dialer. Any exception
 * in the handler is logged and swallowed, so a failed lookup also skips the dialer.
 */
package com.calnonex.ezMobile.android.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.Calendar;

public class PhoneEditText extends LinearLayout {

	private View mLayoutView;
	private Context context;
	private EditText editText;
	private ImageButton button;
	/**
	 * Both codes start empty, which makes the click handler skip the date and time stamping.
	 */
	String groupCode = "";
	String prcFctCode = "";

	public PhoneEditText(final Context context) {
		this(context, null);
	}

	public PhoneEditText(final Context context, AttributeSet attrs) {
		super(context, attrs);

		mLayoutView = LayoutInflater.from(context).inflate(
				R.layout.phone_edittext, this, true);
		this.context = context;
		editText = (EditText) mLayoutView.findViewById(R.id.editText1);
		button = (ImageButton) mLayoutView.findViewById(R.id.imageButton1);


	}

	public EditText getEditText(){
		return  editText;
	}

	public String getText() {
		return editText.getText().toString();
	}


	public void setFctCode(final JobDataFragment form, final String groupCode, final String prcFctCode){
		this.groupCode = groupCode;
		this.prcFctCode = prcFctCode;
		
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {

					// Stamp the related date and time fields with the current time before dialing
					if(!groupCode.equals("") && !prcFctCode.equals("")){

						Calendar calendar = Calendar.getInstance();
						String dateFctCode = "";
						String timeFctCode = "";
						EditText tmpDateEditext =  null;
						TimeEditText tmpTimeEditText =  null;
						JobFactor tmpFac = null;

						// NCA is tested before ANC, so a code holding both takes this branch;
						// replace swaps every occurrence, e.g. "XNCA" yields "XDA" and "XTA". If
						// neither marker appears, both derived codes stay empty.
						if(prcFctCode.contains("NCA")){
							dateFctCode = prcFctCode.replace("NCA", "DA");
							timeFctCode = prcFctCode.replace("NCA", "TA");
						}else if (prcFctCode.contains("ANC")){
							dateFctCode = prcFctCode.replace("ANC", "ADA");
							timeFctCode = prcFctCode.replace("ANC", "ATA");
						}

						tmpFac = LayoutHelper.GetFactorInfo(groupCode,
								dateFctCode, form.headerFactors,
								form.fieldGroups);


						// Element 0 of the ctlTree entry is the control; a null factor or a
						// control of another type throws here and ends in the catch below.
						tmpDateEditext = (EditText) form.ctlTree
								.get(tmpFac.UniqueID)[0];
						tmpDateEditext.setText(CommonConstant.mShortDateFormat
								.format(calendar.getTime()));
						form.FormDataChange(tmpDateEditext.getId());

						tmpFac = LayoutHelper.GetFactorInfo(groupCode,
								timeFctCode,
								form.headerFactors, form.fieldGroups);

						tmpTimeEditText = (TimeEditText) form.ctlTree
								.get(tmpFac.UniqueID)[0];
						tmpTimeEditText.setText(CommonConstant.mShortTimeFormatAMPM.format(calendar.getTime()));
						form.FormDataChange(tmpTimeEditText.getId());


					}

					// ACTION_DIAL only opens the dialer with the number filled in; it does not
					// place the call.
					Intent tmpIntent = new Intent(Intent.ACTION_DIAL);
					tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The raw text is appended after the tel scheme, so an empty field opens the
					// dialer with no number.
					tmpIntent.setData(Uri.parse("tel:"+editText.getText().toString()));
					((Activity)context).startActivity(tmpIntent);

				} catch (Exception e) {
					CommonUtility.WriteLog("phone edit", e);
					e.printStackTrace();
				}
			}
		});
	}
}
