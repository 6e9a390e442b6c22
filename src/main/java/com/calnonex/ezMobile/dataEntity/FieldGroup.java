/*
 * Describes a group of job factors for display, with caption texts, match and AVDO option strings,
 * and flags for multiplicity and visibility.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class FieldGroup {
	public int ID;
	public String Caption;
	public String CaptionCode;
	public String FieldLabelDisplay;
	public String CaptionButtonDisplay;
	public String GroupCode;
	public String Match;
	public boolean IsMultiple;
	public boolean ShowGroup;
	public String AVDOOption;
	public ArrayList<JobFactor> FactorList;
	public FieldGroup()
	{
		ID = 0;
		Caption = "";
		CaptionCode = "";
		FieldLabelDisplay = "";
		GroupNote = "";
		CaptionButtonDisplay = "";
		GroupCode = "";
		Match = "";
		IsMultiple = false;
		// Groups start visible unless a caller clears this flag.
		ShowGroup = true; 
		AVDOOption = "";
		FactorList = new ArrayList<JobFactor>();
	}
	/**
	 * Declared after the constructor but still set to empty there, since field order does not
	 * affect the assignment.
	 */
	public String GroupNote;
}
