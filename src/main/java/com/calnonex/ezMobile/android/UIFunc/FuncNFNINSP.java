/*
 * Holds validation checks for a job form. Each public check clears the shared factor list, adds
 * any factor that fails and returns the list, so an empty list means the check passed. The checks
 * cover a winterization date against the issued date, trimmed length limits, grass height, and a
 * Saturday-evening attendance rule.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FuncNFNINSP extends FuncBase {
    public FuncNFNINSP() {

    }

    /**
     * Flags the winterization date when it is earlier than the issued date.
     */
    public ArrayList<Object> WinterizationCompare() {
        factorList.clear();

        JobDataFragment f = Activity;
        try {
            JobFactor factor1 = LayoutHelper.GetFactorInfo("BOIN", "WD", f.headerFactors, f.fieldGroups);
            // A value that mShortDateFormat cannot parse throws ParseException, which is printed
            // and leaves the list empty, so the date is not flagged.
            Date serviceDate = CommonConstant.mShortDateFormat.parse(factor1.Value);
            Date issuedDate = f.header.IssuedDate;
            if (serviceDate.compareTo(issuedDate) < 0)
                factorList.add(factor1);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return factorList;
    }

    /**
     * Parameter holds the group and code joined by an underscore. The factor is flagged when its
     * trimmed value is longer than length: a limit of 2 flags "abc" but not " ab ".
     */
    private ArrayList<Object> CheckMaxLength(int length) {
        factorList.clear();
        JobDataFragment f = Activity;

        String[] params = Parameter.split("_");

        JobFactor factor1 = LayoutHelper.GetFactorInfo(params[0], params[1], f.headerFactors, f.fieldGroups);

        if (factor1.Value.trim().length() > length) {
            factorList.add(factor1);
        }

        return factorList;
    }

    /**
     * The IsNMaxLength methods differ only in the limit they pass to CheckMaxLength.
     */
    public ArrayList<Object> Is1MaxLength() {
        return this.CheckMaxLength(1);
    }

    public ArrayList<Object> Is10MaxLength() {
        return this.CheckMaxLength(10);
    }

    public ArrayList<Object> Is8MaxLength() {
        return this.CheckMaxLength(8);
    }

    public ArrayList<Object> Is2MaxLength() {
        return this.CheckMaxLength(2);
    }
    public ArrayList<Object> Is29MaxLength() {
        return this.CheckMaxLength(29);
    }


    public ArrayList<Object> GrassHeightValidation() {
        factorList.clear();

        JobDataFragment f = Activity;

        String[] params = Parameter.split("_");

        JobFactor factor1 = LayoutHelper.GetFactorInfo(params[0], params[1], f.headerFactors, f.fieldGroups);
        // "12" passes, while "123" and "   ", which is blank after trimming, are flagged.
        String strValue = factor1.Value.trim();
        // empty values or values longer than two characters are flagged
        if(strValue.length()>2||strValue.length()==0){
            factorList.add(factor1);

        }

        return factorList;
    }


    /**
     * Flags FATT's DATE unless one of the FATT, SATT or TATT dates falls on a Saturday
     * and one of their times is at or after 17:00.
     */
    public ArrayList<Object> ValidationSaterdayAndEvening() {
        factorList.clear();

        JobDataFragment f = Activity;
        String[] fattStr = {"FATT_DATE", "SATT_DATE", "TATT_DATE"};
        boolean satSat = false;
        // Each date that fails to parse is logged and skipped, and the loop stops at the first
        // Saturday found.
        for (int i = 0; i < fattStr.length; i++) {
            String fatt = fattStr[i];
            try {
                Date date = CommonConstant.mShortDateFormat.parse(LayoutHelper.GetFactorValue2(fatt, f));
                int weekDayIndex = date.getDay();

                // getDay() returns 0 (Sunday) to 6 (Saturday)
                if (weekDayIndex == 6) {
                    satSat = true;
                    break;
                }

            } catch (Exception exce) {
                exce.printStackTrace();
            }
        }

        boolean satTime = false;
        String[] fattTimeStr = {"FATT_TIME", "SATT_TIME", "TATT_TIME"};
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

        // The Saturday and evening tests are independent, so a Saturday FATT date together with an
        // evening TATT time satisfies the rule.
        boolean satSatTime = satSat && satTime;
        if (!satSatTime) {
            JobFactor factor1 = LayoutHelper.GetFactorInfo("FATT", "DATE", f.headerFactors, f.fieldGroups);
            factorList.add(factor1);
        }

        return factorList;
    }

}
