/*
 * Applies form rules on a job screen: it looks up JobFactor entries by group and field key through
 * LayoutHelper.GetFactorInfo over the fragment's headerFactors and fieldGroups, rewrites their
 * Value strings, and toggles the widget arrays that the fragment's ctlTree stores under a factor's
 * UniqueID. Arguments arrive through the inherited Parameter string, and changed factors go into
 * the inherited factorList, which is returned. Multi-select values are pipe-delimited strings such
 * as "|13|".
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.widget.CheckBox;
import android.widget.RadioButton;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;

public class FuncFIS extends FuncBase {

	/**
	 * The outbound factor's Value is split on pipes and scanned for an exact "MO" token. With an
	 * empty Parameter, finding it sets three meters factors (group 13, fields 0, 2, 4) to "No";
	 * otherwise Parameter names a group_field factor whose "Yes" value removes MO from the
	 * outbound list.
	 */
	public ArrayList<Object> SetMetersOffAndUtility() {
		JobDataFragment job=this.Activity;
		
		JobFactor jfOutbd = LayoutHelper.GetFactorInfo("8", "VAITS", job.headerFactors, job.fieldGroups);		
		String outbdArr[] = jfOutbd.Value.split("\\|");
		boolean hasMO = false;
		for(String str : outbdArr)
		{
			if(str.equals("MO"))
			{
				hasMO = true;
				break;
			}				
		}
		
		if(this.Parameter.equals(""))
		{
			//set meters on and utility on as No
			if(hasMO)
			{
				JobFactor jfMetersOnExplanation = LayoutHelper.GetFactorInfo("13", "0", job.headerFactors, job.fieldGroups);	
				jfMetersOnExplanation.Value = "No";
				factorList.add(jfMetersOnExplanation);
				
				JobFactor jfMetersOn1 = LayoutHelper.GetFactorInfo("13", "2", job.headerFactors, job.fieldGroups);	
				jfMetersOn1.Value = "No";
				factorList.add(jfMetersOn1);
				
				JobFactor jfMetersOn2 = LayoutHelper.GetFactorInfo("13", "4", job.headerFactors, job.fieldGroups);	
				jfMetersOn2.Value = "No";
				factorList.add(jfMetersOn2);	
			}		
		}
		else //remove MO from outbd situation
		{		
			if(hasMO)
			{
				String arr[] = this.Parameter.split("_");
				JobFactor jf = LayoutHelper.GetFactorInfo(arr[0], arr[1], job.headerFactors, job.fieldGroups);
				if(jf.Value.equals("Yes"))
				{
					// The rebuilt list starts with a pipe and adds each kept token followed by a
					// pipe; a leading-pipe value splits into an empty first token, so "|MO|"
					// becomes "||", which the check below turns into an empty value.
					String outbdNew = "|";
					
					for(String str : outbdArr)
					{
						if(str.equals("MO"))
							continue;	
						
						outbdNew += str + "|";
					}
					
					if(outbdNew.equals("|") || outbdNew.equals("||"))
						outbdNew = "";
					
					jfOutbd.Value = outbdNew;
					factorList.add(jfOutbd);
				}				
			}							
		}
		return factorList;
	}
	
	/**
	 * Keeps option "13" exclusive: when the pipe-delimited value contains "|13|", every checkbox
	 * whose tag is not "13" is unchecked and disabled, and the value is reset to just "|13|".
	 * Otherwise all boxes are re-enabled but keep their current checked state.
	 */
	public ArrayList<Object> setPropertyShowsDamageByReadOnly() {
		JobDataFragment job=this.Activity;
		
		String[] arr = this.Parameter.split("_");
		JobFactor jfPropertyShowsDamageBy = LayoutHelper.GetFactorInfo(arr[0], arr[1], job.headerFactors, job.fieldGroups);
		CheckBox[] arrPropertyShowsDamageBy = (CheckBox[])job.ctlTree.get(jfPropertyShowsDamageBy.UniqueID);
		
		//over grown lot
		if(jfPropertyShowsDamageBy.Value.indexOf("|13|") > -1)
		{
			//set all not checked and disabled except over grown lot
			for(CheckBox cb : arrPropertyShowsDamageBy)
			{
				if(!cb.getTag().toString().equals("13"))
				{
					cb.setEnabled(false);
					cb.setChecked(false);					
				}
			}
			
			jfPropertyShowsDamageBy.Value = "|13|";
		}
		else //enable all the checkboxes
		{
			for(CheckBox cb : arrPropertyShowsDamageBy)			
				cb.setEnabled(true);			
		}
		
		return factorList;
	}
	
	/**
	 * Returns false whenever the current user's Sig is non-empty; otherwise true when factor 8/0
	 * contains "vacant" in any case, or factor 0/3 equals "Vacant Lot" ignoring case.
	 */
	public boolean RequireVacantCertificate() {
		JobDataFragment job=this.Activity;
		
		if(job.mCurrApp.CurrentUser.Sig.equals("") == false) //can not enter certifier
			return false;
		
		JobFactor jfInbd = LayoutHelper.GetFactorInfo("8", "0", job.headerFactors, job.fieldGroups);	
		JobFactor jfGeneralInfo = LayoutHelper.GetFactorInfo("0", "3", job.headerFactors, job.fieldGroups);
		
		if(jfInbd.Value.toLowerCase().contains("vacant") || jfGeneralInfo.Value.equalsIgnoreCase("Vacant Lot"))
			return true;
		else
			return false;
	}
	
	/**
	 * Counts case-insensitive "Yes" answers across seven factors, group 9 fields 1 to 6 and 10,
	 * and passes only on exactly three; e.g. Yes on fields 1, 4 and 10 gives 3 and true, while a
	 * fourth Yes gives false.
	 */
	public boolean Validate3VisualReasons() {
		JobDataFragment job=this.Activity;
		
		int iSelected = 0;
		
		// vrd
		JobFactor jfGs = LayoutHelper.GetFactorInfo("9", "1", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "2", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "3", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "4", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "5", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "6", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;		
		
		// vro
		jfGs = LayoutHelper.GetFactorInfo("9", "10", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		return iSelected == 3;
	}
	
	/**
	 * Same seven-factor count as Validate3VisualReasons, but any total from 0 to 3 passes.
	 */
	public boolean ValidateAtMost3VisualReasons() {
		JobDataFragment job=this.Activity;
		
		int iSelected = 0;
		
		// vrd
		JobFactor jfGs = LayoutHelper.GetFactorInfo("9", "1", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
				
		jfGs = LayoutHelper.GetFactorInfo("9", "2", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "3", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "4", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "5", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		jfGs = LayoutHelper.GetFactorInfo("9", "6", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;		
		
		//occ
		jfGs = LayoutHelper.GetFactorInfo("9", "10", job.headerFactors, job.fieldGroups);		
		if(jfGs.Value.equalsIgnoreCase("Yes"))
			iSelected ++;
		
		return iSelected <= 3;
	}
	
	/**
	 * Enables or disables the radio buttons of one factor according to another object's current
	 * value; factorList is cleared and nothing is added to it, so the returned list is empty. The
	 * buttons are touched only when the target factor is found.
	 */
	public ArrayList<Object> disableControl() {
		// parameter = 1st: The case-sensitive fact object name//2nd: The case-sensitive fact value which will affect the block's disabled status//3rd: The block's name for disabling.
		factorList.clear();
		JobDataFragment job=this.Activity;
		
		// Each trimmed non-empty item keeps only the characters from index 1 up to two before its
		// end, so "xabcyz" becomes "abc"; the third item is a group_field key.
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
			
			// The value must equal one of the "|"-separated trigger values; an empty object value
			// always disables the radio buttons.
			boolean disabled = (valueOfObj.length() == 0 || tmp.indexOf("|" + valueOfObj + "|") >= 0) ? true : false;
			
			RadioButton[] arrRB = (RadioButton[])job.ctlTree.get(jfDisabled.UniqueID);
			for(RadioButton rb : arrRB)
				rb.setEnabled(!disabled);
		}
		
		return factorList;
	}
	
	/**
	 * Maintains one "union - values;" entry in the comments box: existing semicolon-separated
	 * entries that mention the union name (or "Electric" when the union is Electricity) are
	 * dropped along with blank ones, and a fresh entry built from one or two trigger fields is
	 * appended.
	 */
	public ArrayList<Object> setUnionComment(){
		factorList.clear();
		JobDataFragment job=this.Activity;
		
		String params[] = this.Parameter.split(",");
		for(int i = 0; i < params.length; i++)
		{
			String param = params[i].trim();
			if(param.length() == 0)
				continue;
			
			params[i] = param.substring(1, param.length()-2);
		}
		
		String union = params[0];
		String triggerField = params[1];
		String triggerField2 = params[2];
		
		String oldComment = job.etComments.getText().toString().trim();
		String newComment = "";
		
		if(oldComment != "")
		{
			// Makes the text end with a semicolon so the split below and the appended entry stay
			// separated.
			if(oldComment.lastIndexOf(";") + 1 != oldComment.length())
				oldComment = oldComment + ";" ;
		}
		
		//comment already have the union
		if(oldComment.indexOf(union) >= 0)
		{
			String[] arrComment = oldComment.split(";");
			for(int i = 0; i < arrComment.length; i++)
			{
				// there may get MatchValue_xx;MatchByPick_xx;Roof_xx;
				if(arrComment[i].indexOf(union)> -1 || 
						(union.equalsIgnoreCase("Electricity") && arrComment[i].indexOf("Electric")> -1) ||
						arrComment[i].trim().equals(""))
					continue;
				
				newComment += arrComment[i] + ";";				
			}
			
			oldComment = newComment;
		}					

		String str = LayoutHelper.GetFactorValue2(triggerField, Activity);
		str = str.trim();
		if(triggerField2.equals("") == false)
		{
			String str2 = LayoutHelper.GetFactorValue2(triggerField2, Activity);
			str2 = str2.trim();
			if(str2.equals("") == false)
			{
				if(str.equals("") == false)
					str +=", ";
				str += str2;
			}
		}

		// With no trigger values the entry is omitted, so an earlier entry for this union is just
		// removed; e.g. union "Roof" with value "Shingle" appends " Roof - Shingle; ".
		if(str.equals(""))
			newComment = "";
		else
			newComment = " " + union + " - " + str + "; ";
		
		
		job.etComments.setText(oldComment + newComment);
		
		return factorList;
	}
}
