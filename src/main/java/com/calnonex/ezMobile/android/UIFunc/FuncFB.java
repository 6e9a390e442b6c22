/*
 * RequireVacantCertificate returns true when any of the seven factors 5_0 through 5_6, read by
 * name through LayoutHelper.GetFactorValue2, equals Yes ignoring case.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;

public class FuncFB extends FuncBase {

    public boolean RequireVacantCertificate() {
        String zs1 = LayoutHelper.GetFactorValue2(("5_1"), Activity);
        String zs2  = LayoutHelper.GetFactorValue2(("5_2"), Activity);
        String zs3  = LayoutHelper.GetFactorValue2(("5_3"), Activity);
        String zs4  = LayoutHelper.GetFactorValue2(("5_4"), Activity);
        String zs5  = LayoutHelper.GetFactorValue2(("5_5"), Activity);
        String zs6  = LayoutHelper.GetFactorValue2(("5_6"), Activity);
        String zs  = LayoutHelper.GetFactorValue2(("5_0"), Activity);
        // All seven values are fetched before this expression runs; the or-chain then stops at the
        // first Yes.
        return (zs1.equalsIgnoreCase("Yes") || zs2.equalsIgnoreCase("Yes") || zs3.equalsIgnoreCase("Yes")
                || zs4.equalsIgnoreCase("Yes") || zs5.equalsIgnoreCase("Yes")
                || zs6.equalsIgnoreCase("Yes") || zs.equalsIgnoreCase("Yes"));
    }
}
