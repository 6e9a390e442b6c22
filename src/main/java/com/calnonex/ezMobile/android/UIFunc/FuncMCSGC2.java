/*
 * Compares lawn length times width against the TLS value in the GCD group, and returns the TLS
 * factor as an error when the product does not exceed it.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;

public class FuncMCSGC2 extends FuncBase  {
	public ArrayList<Object> CheckLawnSize() {
		JobDataFragment job=this.Activity;	
		
		JobFactor jfLawnL = LayoutHelper.GetFactorInfo("GCD", "PROL", job.headerFactors, job.fieldGroups);	
		JobFactor jfLawnW = LayoutHelper.GetFactorInfo("GCD", "PROW", job.headerFactors, job.fieldGroups);	
		JobFactor jfLawnTls = LayoutHelper.GetFactorInfo("GCD", "TLS", job.headerFactors, job.fieldGroups);	
		
		ArrayList<Object> err = new ArrayList<Object>();
		// Unparsable or empty values stay 0, and a zero area or zero TLS skips the check; e.g. 10
		// by 20 gives 200, which is flagged when TLS is 250 but not when it is 150.
		int lawnL = 0;
		try
		{
			lawnL = Integer.parseInt(jfLawnL.Value);
		}
		catch(Exception ex)
		{}
		
		int lawnW = 0;
		try
		{
			lawnW = Integer.parseInt(jfLawnW.Value);
		}
		catch(Exception ex)
		{}
		
		int lawnTls = 0;
		try
		{
			lawnTls = Integer.parseInt(jfLawnTls.Value);
		}
		catch(Exception ex){}
		
		int lawn = lawnL * lawnW;
		if(lawn != 0 && lawnTls != 0)
		{
			if(lawn <= lawnTls)			
				err.add(jfLawnTls);
		}
	
		return err;
	}

}
