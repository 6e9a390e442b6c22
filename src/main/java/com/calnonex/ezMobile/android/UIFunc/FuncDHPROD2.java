/*
 * ValidateDate reports whether the GPCOC group's ESTCMP factor parses as a MM/dd/yy date.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.text.SimpleDateFormat;

public class FuncDHPROD2 extends FuncBase {


    public boolean ValidateDate() {
        // This uses a new, lenient-by-default formatter on each call. Parsing reads from the start
        // and ignores trailing text, so an out-of-range month still parses.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy");

        JobDataFragment fragment = Activity;
        JobFactor estimatedFi = LayoutHelper.GetFactorInfo("GPCOC","ESTCMP", fragment.headerFactors, fragment.fieldGroups);
        try{
            format.parse(estimatedFi.Value);
            return true;
        }catch(Exception e){
            return false;
        }

    }
}
