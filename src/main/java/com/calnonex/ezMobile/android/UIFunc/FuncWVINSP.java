/*
 * Keeps a "No Access - <date>" entry in the comments box in step with the INR_NOACC factor. It
 * rewrites the text in place and returns factorList unchanged.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;

import java.util.ArrayList;

public class FuncWVINSP extends FuncBase {
	
	public ArrayList<Object> AppendComments(){
		JobDataFragment frm = Activity;
		String comments = frm.etComments.getText().toString();
		String revisitInspectionDate = LayoutHelper.GetFactorValue2("INR_NOACC", frm);
		// Adds a "; " separator when the text is longer than two characters and does not already
		// end in ";".
		if (comments.length() > 2 && !comments.trim().endsWith(";")) comments += "; ";
		if (comments.indexOf("No Access") < 0) {
			if (!revisitInspectionDate.equals("")) comments += "No Access - " + revisitInspectionDate + "; ";
		}
		else{
			// Rebuilds the text. Any segment containing "No Access - " is replaced with the
			// current date, or dropped if the date is blank, and other non-blank segments are
			// trimmed. For example, "Gate locked; No Access - D1" with date D2 becomes "Gate
			// locked; No Access - D2;".
			String[] original = comments.split(";");
			comments = "";
			for(int i = 0; i < original.length; i++){
				int p = original[i].indexOf("No Access - ");
				if (p > -1) {
					if (!revisitInspectionDate.equals("")) comments += "No Access - " + revisitInspectionDate.replace("; ", "").replace(";", "") + "; ";
				}
				else{
					if (!original[i].trim().equals("")) comments += original[i].trim() + "; ";
				}
			}
			comments = comments.trim();
			if (comments.equals(";")) comments = "";
		}
		frm.etComments.setText(comments);
		return factorList;
	}
}
