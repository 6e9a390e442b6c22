/*
 * Computes four section ratings and an overall rating for an inspection form, and returns the
 * factors it sets in factorList. All() clears factorList, runs E, I, H and W (one per answer
 * group: "EXT", "INT", "HAZ", "WTZ"), then SetAvg. Each section method counts the answered, "No"
 * and "N/A" answers in its group. It writes a 1–4 rating or "N/A" only when the answered count
 * equals that group's fixed question count. SetAvg reads the four ratings back by key and averages
 * them, skipping N/A.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class FuncSENTQCV8 extends FuncBase {

	/**
	 * factorList is cleared first so the result holds only factors set in this pass; SetAvg runs
	 * last because it reads the section ratings.
	 */
	public ArrayList<Object> All(){
		factorList.clear();
		JobDataFragment frm = Activity;
		E();
		I();
		H();
		W();
		SetAvg();
		return factorList;
	}
	
	public void E(){
		JobDataFragment frm = Activity;
		Set<Map.Entry<Integer, FieldGroup>> dataSet = frm.fieldGroups.entrySet();
		int qc = 0, noCount = 0, naCount = 0;
		for(Map.Entry<Integer, FieldGroup> data:dataSet){
			FieldGroup g = data.getValue();
			// Only the first group with this code is scanned; the break stops the search once it
			// has been handled.
			if (g.GroupCode.equals("EXT")){
				for(int i = 0; i < g.FactorList.size(); i++){
					JobFactor factor = g.FactorList.get(i);
					String key = factor.FctGrpCode + "_" + factor.PrcFctCode;
					String value = LayoutHelper.GetFactorValue2(key, frm);
					// Blank answers are not counted, so the rating is left unset until every
					// question has an answer.
					if (!value.equals("")) {
						qc++;
						if (value.equals("No")) noCount++;
						else if (value.equals("N/A")) naCount++;
					}
				}
				break;
			}
		}
		// The rating is written only when exactly 12 answers are filled; otherwise nothing is set
		// or added for this section.
		if (qc == 12) {
			JobFactor f = LayoutHelper.GetFactorInfo("SCO", "EXTR", frm.headerFactors, frm.fieldGroups);
			if (naCount == 12) f.Value = "N/A";
			else {
				// The score starts at 4 and loses one per "No", with a floor of 1: 2 "No" answers
				// give "2", and 5 give -1, so "1". "N/A" answers do not lower the score, and all
				// 12 being "N/A" yields "N/A".
				int result = 4 - noCount;
				if (result > 1) f.Value = Integer.toString(result);
				else f.Value = "1";
			}
			factorList.add(f);
		}
	}
	
	public void I(){
		JobDataFragment frm = Activity;
		Set<Map.Entry<Integer, FieldGroup>> dataSet = frm.fieldGroups.entrySet();
		int qc = 0, noCount = 0, naCount = 0;
		for(Map.Entry<Integer, FieldGroup> data:dataSet){
			FieldGroup g = data.getValue();
			if (g.GroupCode.equals("INT")){
				for(int i = 0; i < g.FactorList.size(); i++){
					JobFactor factor = g.FactorList.get(i);
					String key = factor.FctGrpCode + "_" + factor.PrcFctCode;
					String value = LayoutHelper.GetFactorValue2(key, frm);
					if (!value.equals("")) {
						qc++;
						if (value.equals("No")) noCount++;
						else if (value.equals("N/A")) naCount++;
					}
				}
				break;
			}
		}
		// Same scoring as E, for 16 questions in the "INT" group, written to the INTR rating.
		if (qc == 16) {
			JobFactor f = LayoutHelper.GetFactorInfo("SCO", "INTR", frm.headerFactors, frm.fieldGroups);
			if (naCount == 16) f.Value = "N/A";
			else {
				int result = 4 - noCount;
				if (result > 1) f.Value = Integer.toString(result);
				else f.Value = "1";
			}
			factorList.add(f);
		}
	}
	
	public void H(){
		JobDataFragment frm = Activity;
		Set<Map.Entry<Integer, FieldGroup>> dataSet = frm.fieldGroups.entrySet();
		int qc = 0, noCount = 0, naCount = 0;
		for(Map.Entry<Integer, FieldGroup> data:dataSet){
			FieldGroup g = data.getValue();
			if (g.GroupCode.equals("HAZ")){
				for(int i = 0; i < g.FactorList.size(); i++){
					JobFactor factor = g.FactorList.get(i);
					String key = factor.FctGrpCode + "_" + factor.PrcFctCode;
					String value = LayoutHelper.GetFactorValue2(key, frm);
					if (!value.equals("")) {
						qc++;
						if (value.equals("No")) noCount++;
						else if (value.equals("N/A")) naCount++;
					}
				}
				break;
			}
		}
		// Same scoring for the 17 questions in the "HAZ" group, written to HAZR.
		if (qc == 17) {
			JobFactor f = LayoutHelper.GetFactorInfo("SCO", "HAZR", frm.headerFactors, frm.fieldGroups);
			if (naCount == 17) f.Value = "N/A";
			else {
				int result = 4 - noCount;
				if (result > 1) f.Value = Integer.toString(result);
				else f.Value = "1";
			}
			factorList.add(f);
		}
	}
	
	public void W(){
		JobDataFragment frm = Activity;
		Set<Map.Entry<Integer, FieldGroup>> dataSet = frm.fieldGroups.entrySet();
		int qc = 0, noCount = 0, naCount = 0;
		for(Map.Entry<Integer, FieldGroup> data:dataSet){
			FieldGroup g = data.getValue();
			if (g.GroupCode.equals("WTZ")){
				for(int i = 0; i < g.FactorList.size(); i++){
					JobFactor factor = g.FactorList.get(i);
					String key = factor.FctGrpCode + "_" + factor.PrcFctCode;
					String value = LayoutHelper.GetFactorValue2(key, frm);
					if (!value.equals("")) {
						qc++;
						if (value.equals("No")) noCount++;
						else if (value.equals("N/A")) naCount++;
					}
				}
				break;
			}
		}
		// Same scoring for the 5 questions in the "WTZ" group, written to WTZR.
		if (qc == 5) {
			JobFactor f = LayoutHelper.GetFactorInfo("SCO", "WTZR", frm.headerFactors, frm.fieldGroups);
			if (naCount == 5) f.Value = "N/A";
			else {
				int result = 4 - noCount;
				if (result > 1) f.Value = Integer.toString(result);
				else f.Value = "1";
			}
			factorList.add(f);
		}
	}
	
	public void SetAvg(){
		JobDataFragment frm = Activity;
		String ext = LayoutHelper.GetFactorValue2("SCO_EXTR", frm);
		String ints = LayoutHelper.GetFactorValue2("SCO_INTR", frm);
		String haz = LayoutHelper.GetFactorValue2("SCO_HAZR", frm);
		String wtz = LayoutHelper.GetFactorValue2("SCO_WTZR", frm);
		JobFactor f = LayoutHelper.GetFactorInfo("SCO", "OS", frm.headerFactors, frm.fieldGroups);
		// If any section rating is still blank, no overall value is set and nothing is added, even
		// though f was already fetched.
		if  (   ext.equals("") || 
				ints.equals("")|| 
				haz.equals("") || 
				wtz.equals("")) return;
		// countFrom is the divisor; each "N/A" section drops out of it and contributes 0 to the
		// sum.
		int countFrom = 4;
		if (ext.equals("N/A")) {
			countFrom--;
			ext = "0";
		}
		if (ints.equals("N/A")) {
			countFrom--;
			ints = "0";
		}
		if (haz.equals("N/A")) {
			countFrom--;
			haz = "0";
		}
		if (wtz.equals("N/A")) {
			countFrom--;
			wtz = "0";
		}
		float intEXT = Float.parseFloat(ext);
		float intINTS = Float.parseFloat(ints);
		float intHAZ = Float.parseFloat(haz);
		float intWTZ = Float.parseFloat(wtz);
		float avg = intEXT + intINTS + intHAZ + intWTZ;
		float fAvg = avg/countFrom;
		// Rounds to two decimals: for ratings 4, 2, 1 and one N/A, the sum is 7 and the divisor 3,
		// giving 2.333…; round(233.33) is 233, so the value is "2.33".
		f.Value = String.valueOf(Math.round(fAvg*100)/100f);
		factorList.add(f);
	}
}
