/*
 * Holds more job-screen rules that look up JobFactor entries through LayoutHelper.GetFactorInfo.
 * The validation checks return a new list of factors to flag, which is empty when the check
 * passes. disableControl repeats the radio-button rule of FuncFIS and returns the inherited
 * factorList after clearing it.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.widget.RadioButton;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;

public class FuncFIS2 extends FuncBase {

	/**
	 * The property type in factor 1/1 sets how many unit addresses (group 9 fields 32, 34, 36, 38)
	 * are compared: Duplex two, Triplex three, Quadriplex four. Any other type returns an empty
	 * list. One equal pair flags every address of that type; e.g. a Triplex with addresses A, B, A
	 * flags all three. Comparison is exact and case-sensitive.
	 */
	public ArrayList<Object> UniqueCheck(){
		JobDataFragment job=this.Activity;		
		ArrayList<Object> errFactors = new ArrayList<Object>();
		
		String propType = LayoutHelper.GetFactorInfo("1", "1", job.headerFactors, job.fieldGroups).Value;
		
		JobFactor jfAddress1 = LayoutHelper.GetFactorInfo("9", "32", job.headerFactors, job.fieldGroups);		
		String addr1 = jfAddress1.Value;
		
		JobFactor jfAddress2 = LayoutHelper.GetFactorInfo("9", "34", job.headerFactors, job.fieldGroups);		
		String addr2 = jfAddress2.Value;
		
		JobFactor jfAddress3 = LayoutHelper.GetFactorInfo("9", "36", job.headerFactors, job.fieldGroups);		
		String addr3 = jfAddress3.Value;
		
		JobFactor jfAddress4 = LayoutHelper.GetFactorInfo("9", "38", job.headerFactors, job.fieldGroups);		
		String addr4 = jfAddress4.Value;
				
		if(propType.equals("Duplex"))
		{
			if(addr1.equals(addr2))
			{
				errFactors.add(jfAddress1);
				errFactors.add(jfAddress2);
			}				
		}
		else if(propType.equals("Triplex"))
		{
			if(addr1.equals(addr2) || addr1.equals(addr3) || addr2.equals(addr3))
			{
				errFactors.add(jfAddress1);				
				errFactors.add(jfAddress2);
				errFactors.add(jfAddress3);
			}				
		}
		else if(propType.equals("Quadriplex"))
		{
			if(addr1.equals(addr2) || addr1.equals(addr3)|| addr1.equals(addr4) 
			|| addr2.equals(addr3) || addr2.equals(addr4)
			|| addr3.equals(addr4))
			{
				errFactors.add(jfAddress1);				
				errFactors.add(jfAddress2);	
				errFactors.add(jfAddress3);	
				errFactors.add(jfAddress4);
			}			
		}
		
		return errFactors;
	}
	
	/**
	 * Splitting a value such as "|a|b|c|" yields an empty first token plus three entries, and
	 * trailing empty strings are dropped. So fewer than four pieces means fewer than three
	 * selections in factor 9/13A.
	 */
	public ArrayList<Object> AtLeast3VisualReasons() {
		JobDataFragment job=this.Activity;		
		ArrayList<Object> errFactors = new ArrayList<Object>();
		
		JobFactor jfVRD = LayoutHelper.GetFactorInfo("9", "13A", job.headerFactors, job.fieldGroups);			
		
		if(jfVRD.Value.split("\\|").length < 4)
			errFactors.add(jfVRD);
		
		return errFactors;
	}
	
	/**
	 * Same three-selection rule as AtLeast3VisualReasons, applied to factor 9/10A.
	 */
	public ArrayList<Object> AtLeast3OccuVisualReasons() {
		JobDataFragment job=this.Activity;		
		ArrayList<Object> errFactors = new ArrayList<Object>();
		
		JobFactor jfOccVR = LayoutHelper.GetFactorInfo("9", "10A", job.headerFactors, job.fieldGroups);		
		
		if(jfOccVR.Value.split("\\|").length < 4)
			errFactors.add(jfOccVR);
		
		return errFactors;
	}
	
	public ArrayList<Object> disableControl() {
		// parameter = 1st: The case-sensitive fact object name//2nd: The case-sensitive fact value which will affect the block's disabled status//3rd: The block's name for disabling.
		factorList.clear();
		JobDataFragment job=this.Activity;
		
		// Each trimmed item loses its first character and its last two before use; the third is a
		// group_field key.
		String params[] = this.Parameter.split(",");
		for(int i = 0; i < params.length; i++)
		{
			String param = params[i].trim();
			if(param.length() == 0)
				continue;
			
			params[i] = param.substring(1, param.length()-2);
		}
		
		String objOfValue = params[0];
		String triggerValue = params[1];
		String disabledGroup[] = params[2].split("_");	
		JobFactor jfDisabled = LayoutHelper.GetFactorInfo(disabledGroup[0], disabledGroup[1], job.headerFactors, job.fieldGroups);
		
		//trigger to disable
		if(jfDisabled != null)
		{
			String valueOfObj = LayoutHelper.GetFactorValue2(objOfValue, this.Activity);
			String tmp = "|" + triggerValue + "|";
			
			boolean disabled = (valueOfObj.length() == 0 || tmp.indexOf("|" + valueOfObj + "|") >= 0) ? true : false;
			
			RadioButton[] arrRB = (RadioButton[])job.ctlTree.get(jfDisabled.UniqueID);
			for(RadioButton rb : arrRB)
				rb.setEnabled(!disabled);
		}
		
		return factorList;
	}
}
