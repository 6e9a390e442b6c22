/*
 * Counts how many of the ten GENPA questions, PAQA01 to PAQA10, are answered yes. When fewer than
 * three are, it returns every one of those factors that was found, so they are flagged together;
 * otherwise the returned list is empty. The list is the shared factor list, cleared on entry.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;

public class FuncMMINSP2 extends FuncBase {

    public FuncMMINSP2() {
    }

    public ArrayList<Object> IsMoreThen3YesSelected()
    {
        factorList.clear();
        JobDataFragment f = Activity;
        // Each factor is null-checked below, so a question that the lookup returns as null is
        // neither counted nor returned.
        JobFactor factor1 = LayoutHelper.GetFactorInfo("GENPA","PAQA01",f.headerFactors, f.fieldGroups);
        JobFactor factor2 = LayoutHelper.GetFactorInfo("GENPA","PAQA02",f.headerFactors, f.fieldGroups);
        JobFactor factor3 = LayoutHelper.GetFactorInfo("GENPA","PAQA03",f.headerFactors, f.fieldGroups);
        JobFactor factor4 = LayoutHelper.GetFactorInfo("GENPA","PAQA04",f.headerFactors, f.fieldGroups);
        JobFactor factor5 = LayoutHelper.GetFactorInfo("GENPA","PAQA05",f.headerFactors, f.fieldGroups);
        JobFactor factor6 = LayoutHelper.GetFactorInfo("GENPA","PAQA06",f.headerFactors, f.fieldGroups);
        JobFactor factor7 = LayoutHelper.GetFactorInfo("GENPA", "PAQA07", f.headerFactors, f.fieldGroups);
        JobFactor factor8 = LayoutHelper.GetFactorInfo("GENPA", "PAQA08", f.headerFactors, f.fieldGroups);
        JobFactor factor9 = LayoutHelper.GetFactorInfo("GENPA", "PAQA09", f.headerFactors, f.fieldGroups);
        JobFactor factor10 = LayoutHelper.GetFactorInfo("GENPA", "PAQA10", f.headerFactors, f.fieldGroups);

        // Only an exact Value of "|Y|", pipes included, counts as yes. "Y" alone or any other
        // value does not.
        int yesCount = 0;

        if(null != factor1 && factor1.Value.equals("|Y|"))
            yesCount++;
        if(null != factor2 && factor2.Value.equals("|Y|"))
            yesCount++;
        if(null != factor3 && factor3.Value.equals("|Y|"))
            yesCount++;
        if(null != factor4 && factor4.Value.equals("|Y|"))
            yesCount++;
        if(null != factor5 && factor5.Value.equals("|Y|"))
            yesCount++;
        if(null != factor6 && factor6.Value.equals("|Y|"))
            yesCount++;
        if(null != factor7 && factor7.Value.equals("|Y|"))
            yesCount++;
        if(null != factor8 && factor8.Value.equals("|Y|"))
            yesCount++;
        if(null != factor9 && factor9.Value.equals("|Y|"))
            yesCount++;
        if(null != factor10 && factor10.Value.equals("|Y|"))
            yesCount++;

        // With PAQA01 and PAQA04 at "|Y|", yesCount is 2, so all found factors are added,
        // including the yes ones. With three or more yes answers nothing is added and an empty
        // list is returned.
        if(yesCount < 3){
            if(null != factor1)
                factorList.add(factor1);
            if(null != factor2)
                factorList.add(factor2);
            if(null != factor3)
                factorList.add(factor3);
            if(null != factor4)
                factorList.add(factor4);
            if(null != factor5)
                factorList.add(factor5);
            if(null != factor6)
                factorList.add(factor6);
            if(null != factor7)
                factorList.add(factor7);
            if(null != factor8)
                factorList.add(factor8);
            if(null != factor9)
                factorList.add(factor9);
            if(null != factor10)
                factorList.add(factor10);
        }

        return factorList;
    }
}
