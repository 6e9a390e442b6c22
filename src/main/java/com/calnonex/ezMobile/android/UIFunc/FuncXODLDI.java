/*
 * Flags an appointment more than seven days in the future by returning its parsed Date in
 * factorList. An empty list is returned when the disposition factor is filled, the gap is seven
 * days or less, or an exception occurs.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FuncXODLDI extends FuncBase{

	public ArrayList<Object> CheckAppointmentDate(){
		factorList.clear();
		try{
			JobDataFragment frm = Activity;
			JobFactor fctAptDate = LayoutHelper.GetFactorInfo("AT", "AD", frm.headerFactors, frm.fieldGroups);
			JobFactor fctAptDispo =  LayoutHelper.GetFactorInfo("AT", "1", frm.headerFactors, frm.fieldGroups);
			if (!fctAptDispo.Value.equals("")) return factorList;
			Calendar CurrentDate1 = Calendar.getInstance();
			Date aptDate = CommonConstant.mShortDateFormat.parse(fctAptDate.Value);
			// The difference is measured from the current moment in ms. An appointment 10 days
			// ahead is flagged, while past dates give a negative difference and never are.
			if (aptDate.getTime() - CurrentDate1.getTime().getTime() > 7 * 24 * 3600 * 1000) factorList.add(aptDate);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return factorList;
	}
	
}
