/*
 * Decides whether the loss draft document requirement is met by checking the inspection's picture
 * attachments, the AT/AD factor and the current user's Sig.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class FuncResCom extends FuncBase {

	public boolean RequireLossDraftDocument()
	{
		JobDataFragment f=Activity;
		
		Map<String,ArrayList<JobAttachment>> claimStageDocs= new IdentityHashMap<>();
		
		Header header = f.header;
		ezMobileBL bl = new ezMobileBL(f.getContext());
		ArrayList<JobAttachment> attachments = bl.GetInspAtts(header.InspectionId, false);
		
		boolean isExistedFatt = false;
		boolean isExistedLOS = false;
		
		// A picture in stage L ends the scan at once because it alone makes the result true, while
		// SIG pictures seen before it only set isExistedFatt.
		for(JobAttachment attachment : attachments)
		{
			if(attachment.Type.equals("Picture") && attachment.Stage.equals("SIG"))
			{
				isExistedFatt = true;
			}
			
			else if(attachment.Type.equals("Picture") && attachment.Stage.equals("L")){
				isExistedLOS = true;
				break;
			}
		}
		if(isExistedLOS)
			return true;
		
		JobFactor factor = LayoutHelper.GetFactorInfo("AT", "AD", f.headerFactors, f.fieldGroups);
		// An empty AT/AD value means no SIG picture is required, so the check passes.
		boolean requiredFATT = !factor.Value.isEmpty();
		
		if(!requiredFATT)
			return true;
		
		// With a non-empty AT/AD value, the check fails when no SIG picture exists or the current
		// user's Sig is an empty string.
		if(isExistedFatt == false || (isExistedFatt && f.mCurrApp.CurrentUser.Sig.equals("") ))
		{
			return false;
		}
		return true;
	}

}
