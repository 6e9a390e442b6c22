/*
 * RequireVacantCertificate answers a yes/no question from two factors on the JobDataFragment held
 * in the inherited Activity field. It returns true only when three things hold: the current user's
 * Sig is empty, the VA factor of group FIR reads Yes in any case, and the OCC factor contains a v
 * or p in any case.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

public class FuncCPXNC extends FuncBase {

    public boolean RequireVacantCertificate() {
        JobDataFragment fragment = Activity;
        JobFactor occField = LayoutHelper.GetFactorInfo("OCC","OCC", fragment.headerFactors,
                fragment.fieldGroups);
        JobFactor vaField = LayoutHelper.GetFactorInfo("VA","FIR", fragment.headerFactors,
                fragment.fieldGroups);
        // Any non-empty Sig returns false before either factor value is examined, although both
        // factors have already been looked up.
        if (!fragment.mCurrApp.CurrentUser.Sig.equals("")) {
            return false;
        }
        if (vaField.Value.equalsIgnoreCase("Yes")) {
            // This is a substring test on the lowered value, so "Occupied" passes through its p
            // and "Owner" does not.
            if (occField.Value.toLowerCase().contains("v") ||occField.Value.toLowerCase().contains("p") ) {
                return true;
            }
        }
        return false;
    }
}
