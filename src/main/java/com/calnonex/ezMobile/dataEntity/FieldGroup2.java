/*
 * Display-side group variant that keys its factors by string in a LinkedHashMap, so iteration
 * follows insertion order. It also holds a criteria object and the Android views built for the
 * group.
 */
package com.calnonex.ezMobile.dataEntity;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FieldGroup2 {
	public int CaptionID;
	public String Caption;
	public String FieldLabelDisplay;
	public String CaptionButtonDisplay;
	public String GroupCode;
	public String Match;
	public boolean IsMultiple;
	public String CaptionCode;
	public String GroupNote;
	public LinkedHashMap<String, JobPrcFactor> factorList;
	public DisplayCriteria2 criteria;
	public ArrayList<View> viewList;
	
	public FieldGroup2()
	{
		CaptionID = 0;
		Caption = "";
		FieldLabelDisplay = "";
		GroupNote = "";
		CaptionButtonDisplay = "";
		GroupCode = "";
		Match = "";
		IsMultiple = false;
		CaptionCode = "";
		factorList = new LinkedHashMap<String, JobPrcFactor>();
		criteria = new DisplayCriteria2();
		// Starts empty; nothing here creates views.
		viewList = new ArrayList<View>();
	}
}
