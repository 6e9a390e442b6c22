/*
 * Fills date and utility factors on the job form in the inherited Activity fragment. Each public
 * method looks up JobFactor objects through LayoutHelper, sets their Value in place and appends
 * the changed ones to the inherited factorList, which it returns. None of the methods clears
 * factorList first. The two parts of SetMetersOffAndUtility are driven by the MO token in the
 * pipe-delimited VAITS factor and by the inherited Parameter string.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FuncCWINSP extends FuncBase {

    /**
     * Sets three inspection dates: today, tomorrow and the day after, pulled back when the client
     * due date is close. With today as day 10, a due date of day 11 gives 10, 11, 11. A due date
     * of day 10 or earlier gives 10 three times. A due date of day 15 gives 10, 11, 12.
     */
    public ArrayList<Object> set3InspDates() throws ParseException {
        JobDataFragment fragment = Activity;
        // Round-tripping through mShortDateFormat keeps only what that format carries, so today
        // compares on the same terms as the due date parsed with it below.
        Date today = CommonConstant.mShortDateFormat.parse(CommonConstant.mShortDateFormat.format(new Date()));
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(today);
        cal.add(java.util.Calendar.DATE, 1);
        Date tomorrow = cal.getTime();
        cal.add(java.util.Calendar.DATE, 1);
        Date afterTomorrow = cal.getTime();
        // An empty or malformed due date makes parse throw ParseException out of the method before
        // any factor is changed.
        String cdd = LayoutHelper.GetFactorValue2(("TextBoxClientDueDate"), Activity);
        Date due = CommonConstant.mShortDateFormat.parse(cdd);
        int res = due.compareTo(today);

        // Due today or already past: all inspections today; due tomorrow: last two share tomorrow
        if (res<=0) {
            afterTomorrow = today;
            tomorrow = today;
        } else if (due.compareTo(afterTomorrow) < 0) {
            afterTomorrow = tomorrow;
        }

        // The three factors are written and appended in first, second, third order, each reusing
        // the variable f.
        JobFactor f = LayoutHelper.GetFactorInfo("GENERAL", "FIRINSP", fragment.headerFactors,
                fragment.fieldGroups);
        f.Value = CommonConstant.mShortDateFormat.format(today);
        factorList.add(f);
        f = LayoutHelper.GetFactorInfo("GENERAL", "SECINSP", fragment.headerFactors,
                fragment.fieldGroups);
        f.Value = CommonConstant.mShortDateFormat.format(tomorrow);
        factorList.add(f);
        f = LayoutHelper.GetFactorInfo("GENERAL", "THIRINSP", fragment.headerFactors,
                fragment.fieldGroups);
        f.Value = CommonConstant.mShortDateFormat.format(afterTomorrow);
        factorList.add(f);
        return factorList;
    }


    /**
     * When Parameter is empty and VAITS holds MO, it sets VINUTG, VINUTW and VINUTE to "|N|". When
     * Parameter names a factor as group_code and that factor reads "|Y|", it removes MO from VAITS
     * instead. Without MO, nothing is added in either case.
     */
    public ArrayList<Object> SetMetersOffAndUtility() {
        JobDataFragment fragment = Activity;

        JobFactor offField = LayoutHelper.GetFactorInfo("VACANT", "VAITS",
                fragment.headerFactors, fragment.fieldGroups);
        // Splitting "|MO|" on the pipe gives "" and "MO"; the leading empty token does not affect
        // the MO search.
        String[] arr = offField.Value.split("\\|");
        boolean metersOff = false;
        for (String item : arr) {
            if (item.equals("MO")) {
                metersOff = true;
                break;
            }
        }
        JobFactor condField;

        if (Parameter.equals("")) {
            if (!metersOff) {
                return factorList;
            }

            JobFactor field;
            field = LayoutHelper.GetFactorInfo("VACANT", "VINUTG", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "|N|";
            factorList.add(field);
            field = LayoutHelper.GetFactorInfo("VACANT", "VINUTW", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "|N|";
            factorList.add(field);
            field = LayoutHelper.GetFactorInfo("VACANT", "VINUTE", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "|N|";
            factorList.add(field);
        } else {
            if (!metersOff) {
                return factorList;
            }
            // Parameter needs an underscore between group and code: "G_C" splits into group G and
            // code C.
            String[] condi = Parameter.split("_");
            condField = LayoutHelper.GetFactorInfo(condi[0], condi[1], fragment.headerFactors,
                    fragment.fieldGroups);
            if(condField.Value.equals("|Y|")){
                String valueWithoutMo="|";
                for(String item:arr) {
                    if(!item.equals("MO")) {
                        valueWithoutMo+=item+"|";
                    }
                }
                    // A bare "MO" value rebuilds to "|", and "|MO|" rebuilds to "||" because of
                    // its leading empty token; both clear VAITS to an empty string.
                    if(valueWithoutMo.equals("|")||valueWithoutMo.equals("||")){
                        valueWithoutMo="";
                    }
                    offField.Value=valueWithoutMo;
                factorList.add(offField);
            }

        }

        return factorList;
    }

    /**
     * Stamps DVP with today's date in the short format only when DVP is empty, so an existing
     * posting date is kept and the list comes back without DVP.
     */
    public ArrayList<Object> GetDateCurrentVacancyPosting() {
        JobDataFragment fragment = Activity;
        JobFactor fi = LayoutHelper.GetFactorInfo("VACANT", "DVP", fragment.headerFactors, fragment.fieldGroups);
        if (fi.Value.equals("")) {
            Date DateCurrentVacancyPosting = new Date();
            fi.Value = CommonConstant.mShortDateFormat.format(DateCurrentVacancyPosting);
            factorList.add(fi);
        }
        return factorList;
    }
}
