/*
 * Provides inspection-form helpers. Is2Selected and setToday take Parameter as
 * "uniqueId_factorCode", look up that factor, and return it through factorList. Is2Selected
 * reports a checkbox group that does not have exactly two boxes checked. setToday stamps the
 * factor with today's date. DoCustomerValidation returns error messages keyed for display, here
 * requiring a photo attachment for some vacant inspections.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.widget.CheckBox;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;

public class FuncSPIINSP extends FuncBase  {


	public ArrayList<Object> Is2Selected(){
		JobDataFragment frm = Activity;
		// Parameter must contain at least one "_"; only the first two parts are used.
		String[] tmp = this.Parameter.split("_");
		String uniqueId = tmp[0];
		String fctCode = tmp[1];
		JobFactor fct = LayoutHelper.GetFactorInfo(uniqueId, fctCode, frm.headerFactors, frm.fieldGroups);
		// ctlTree maps the factor's UniqueID to its CheckBox array.
		CheckBox[] ctrlGroupInstall = (CheckBox[]) frm.ctlTree.get(fct.UniqueID);
		int SelectedCount = 0;
		for(int i = 0; i < ctrlGroupInstall.length; i++) {
			if (ctrlGroupInstall[i].isChecked()) SelectedCount++;
		}
		// The factor is returned when the count is anything but 2, so 1 or 3 checked boxes both
		// flag it; factorList is not cleared first here.
		if (SelectedCount != 2) factorList.add(fct);
		return factorList;
	}
	
	public ArrayList<Object> setToday(){
		JobDataFragment frm = Activity;
		
		
		String[] tmp = this.Parameter.split("_");
		String uniqueId = tmp[0];
		String fctCode = tmp[1];
		JobFactor fct = LayoutHelper.GetFactorInfo(uniqueId, fctCode, frm.headerFactors, frm.fieldGroups);
		Date today = new Date(); 
		// Formats with the shared short date format, so the value matches how other date factors
		// are parsed elsewhere.
		fct.Value = CommonConstant.mShortDateFormat.format(today);
		factorList.add(fct);
		return factorList;
	}

	public IdentityHashMap<String, String> DoCustomerValidation(JobDataFragment frm){
		// IdentityHashMap compares keys by reference, so two equal key strings from different
		// instances would be kept as separate entries; the map is empty when nothing fails.
		IdentityHashMap<String,String> ValidationResult = new IdentityHashMap<String,String>();
		Header h = frm.header;
		JobFactor occupancyFct = LayoutHelper.GetFactorInfo("S1", "OCCS", frm.headerFactors, frm.fieldGroups);
		String occupancy = occupancyFct.Value;
		String errMsg;
		String key;
		JobFactor fctVacantLockComplete = LayoutHelper.GetFactorInfo("HEADER", "VCNT", frm.headerFactors, frm.fieldGroups);
		String vacantLockComplete = fctVacantLockComplete.Value;
		// The check applies only when the vacant lock field is "N", "No" (either case) or blank.
		if (vacantLockComplete.equalsIgnoreCase("N") || vacantLockComplete.equalsIgnoreCase("No") || vacantLockComplete.equals("")) {
			if ((occupancy.equalsIgnoreCase("Vacant") || occupancy.equalsIgnoreCase("Partially Vacant") || occupancy.equalsIgnoreCase("Vacant Land")) && frm.mCurrApp.CurrentUser.Sig.equals("")){
				ezMobileBL BL = new ezMobileBL(frm.getContext());
				// Counts "Picture" attachments in the "Other" category for this inspection; none
				// adds the error.
				long result = BL.GetAttachmentCount(h.InspectionId,"Picture", "Other","");
				if (result < 1) {
					key = "ErrorKeyAttachment|10000";
					errMsg = "For FTV Inspections, at least one photo must be put into 'Other: With Description' category. Use Category dropdown at the top of photo upload page.";
					ValidationResult.put(key, errMsg);
				}			
			}	
		}
		
		
		return ValidationResult;
	}
}
