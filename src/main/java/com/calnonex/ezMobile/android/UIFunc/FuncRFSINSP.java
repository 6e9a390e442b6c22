/*
 * Applies the Saturday-evening attendance rule to the FATT, SATT and TATT date and time factors.
 * It returns the FATT DATE factor in the shared, freshly cleared list when the rule fails, and an
 * empty list when it passes.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FuncRFSINSP extends FuncBase {
    public FuncRFSINSP() {

    }


    /**
     * Flags FATT's DATE unless one of the FATT, SATT or TATT dates falls on a Saturday
     * and one of their times is at or after 17:00.
     */
    public ArrayList<Object> ValidationSaterdayAndEvening(){
        factorList.clear();

        JobDataFragment f=Activity;
        String []fattStr = {"FATT_DATE","SATT_DATE","TATT_DATE"};
        boolean satSat = false;
        // A date that fails to parse is logged and skipped, not treated as failing the whole
        // check, and the loop ends at the first Saturday.
        for(int i=0;i<fattStr.length;i++){
            String fatt = fattStr[i];
            try {
                Date date = CommonConstant.mShortDateFormat.parse(LayoutHelper.GetFactorValue2(fatt, f));
                int weekDayIndex = date.getDay();

                // getDay() returns 0 (Sunday) to 6 (Saturday)
                if(weekDayIndex == 6) {
                    satSat = true;
                    break;
                }

            }
            catch(Exception exce){
                exce.printStackTrace();
            }
        }

        boolean satTime = false;
        String []fattTimeStr = {"FATT_TIME","SATT_TIME","TATT_TIME"};
        //Time format.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        timeFormat.setLenient(false);
        for(int i=0;i<fattTimeStr.length;i++){
            String fattTime = fattTimeStr[i];
            try {
                Date date = timeFormat.parse(LayoutHelper.GetFactorValue2(fattTime, f));
                int hours = date.getHours();
                if(hours>=17) {
                    satTime = true;
                    break;
                }
            }
            catch(Exception exce){
                exce.printStackTrace();
            }
        }

        // Both flags are set independently across the three attendances, so a Saturday from one
        // and an evening from another still pass.
        boolean satSatTime = satSat&&satTime;

        if( !satSatTime){
            JobFactor factor1 = LayoutHelper.GetFactorInfo("FATT", "DATE", f.headerFactors, f.fieldGroups);
            factorList.add(factor1);
        }


        return factorList;
    }

}
