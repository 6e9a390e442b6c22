/*
 * Flags an appointment set more than seven days after the "DCA" date by returning the parsed
 * appointment Date in factorList. An empty list means no flag: the disposition is filled, DCA is
 * blank, the gap is seven days or less, or an exception occurred.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Date;

public class FuncXOCDLDI extends FuncBase{
	public ArrayList<Object> CheckAppointmentDate(){
		factorList.clear();
		try{
			JobDataFragment frm = Activity;
			JobFactor fctAptDate = LayoutHelper.GetFactorInfo("AT", "AD", frm.headerFactors, frm.fieldGroups);
			JobFactor fctAptDispo =  LayoutHelper.GetFactorInfo("AT", "1", frm.headerFactors, frm.fieldGroups);
			if (!fctAptDispo.Value.equals("")) return factorList;
			JobFactor fctCaDate = LayoutHelper.GetFactorInfo("AT", "DCA", frm.headerFactors, frm.fieldGroups);
			if (fctCaDate.Value.equals("")) return factorList;
			Date aptDate = CommonConstant.mShortDateFormat.parse(fctAptDate.Value);
			Date caDate = CommonConstant.mShortDateFormat.parse(fctCaDate.Value);
			// 7*24*3600*1000 is 604,800,000 ms and fits in int. An appointment 9 days after DCA is
			// flagged, one exactly 7 days after is not.
			if (aptDate.getTime() - caDate.getTime() > 7 * 24 * 3600 * 1000) factorList.add(aptDate);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return factorList;
	}
	
}
