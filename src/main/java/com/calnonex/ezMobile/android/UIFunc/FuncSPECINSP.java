/*
 * Returns true only when three conditions hold: the current user's signature is blank, the
 * disposition factor ("0","27") occurs in a pipe-joined list of vacant dispositions, and the
 * company-name header factor differs from one excluded company name.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

public class FuncSPECINSP extends FuncBase{

	public boolean RequireVacantCertificate(){
		JobDataFragment frm = Activity;
		JobFactor fctVacant = LayoutHelper.GetFactorInfo("0", "27", frm.headerFactors, frm.fieldGroups);
		JobFactor fctCompanyName = LayoutHelper.GetFactorInfo("HEADER", "CN", frm.headerFactors, frm.fieldGroups);
		String disposition = fctVacant.Value;
		boolean requireVC = false;
		// The list test is a substring search with indexOf, so a value that is part of one entry,
		// such as "Vacant", also counts as a match.
		if (frm.mCurrApp.CurrentUser.Sig.equals("") && "Vacant - Secure|Vacant - Not Secure|Vacant - Abandoned|Partial Vacant - Secure|Partial Vacant - Not Secure".indexOf(disposition) >= 0 && !fctCompanyName.Value.equals("HomeStar Field Services LLC")) requireVC = true;
		return requireVC;
	}
}
