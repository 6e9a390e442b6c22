/*
 * Keeps no-access, utility and comment fields consistent on the job form in the Activity fragment.
 * Each method changes factors in place, appends the changed ones to the inherited factorList and
 * returns it; setCommentsPrefix instead edits the comments EditText directly.
 * SetMetersOffAndUtility follows the same MO logic as its counterpart elsewhere, but uses the OCCU
 * group. It writes "No" to the UTIL factors and tests for "Yes" rather than "|Y|".
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;

public class FuncFAINSP extends FuncBase {
    /**
     * Moves the NOACC answer into NOACCO, then forces NOACC to "*Other". For example, NOACC
     * "Locked" becomes NOACCO "Locked" and NOACC "*Other". A second call would then copy "*Other"
     * into NOACCO. The copy must come before the overwrite, or the original answer is lost.
     */
    public ArrayList<Object> setNoAccessBecause() {
        JobDataFragment fragment = Activity;
        JobFactor occNoacc = LayoutHelper.GetFactorInfo("OCCU","NOACC", fragment.headerFactors,
                fragment.fieldGroups);
        // A missing NOACC factor returns the list unchanged; the NOACCO lookup below has no such
        // check.
        if (occNoacc == null) {
            return factorList;
        }
        String noaccValue = occNoacc.Value;
        JobFactor noacco = LayoutHelper.GetFactorInfo("OCCU","NOACCO", fragment.headerFactors,
                fragment.fieldGroups);
        // The comparison ignores surrounding spaces and case, so NOACCO is appended only when it
        // actually changes.
        if (!noacco.Value.trim().equalsIgnoreCase(noaccValue.trim())) {
            noacco.Value = noaccValue;
            factorList.add(noacco);
        }

        // NOACC is looked up again before being overwritten and is appended only if it is not
        // already "*Other".
        occNoacc = LayoutHelper.GetFactorInfo("OCCU","NOACC", fragment.headerFactors,
                fragment.fieldGroups);
        if (!occNoacc.Value.trim().equalsIgnoreCase("*Other")) {
            occNoacc.Value = "*Other";
            factorList.add(occNoacc);
        }

        return factorList;
    }

    /**
     * When Parameter is empty and VAITS contains MO, it sets ELECTRIC, GAS and WATER to "No".
     * Otherwise, when the factor named by Parameter as group_code reads "Yes", it strips MO from
     * VAITS. If MO is absent, nothing is added.
     */
    public ArrayList<Object> SetMetersOffAndUtility() {
        JobDataFragment fragment = Activity;

        JobFactor offField = LayoutHelper.GetFactorInfo("OCCU", "VAITS",
                fragment.headerFactors, fragment.fieldGroups);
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
            field = LayoutHelper.GetFactorInfo("UTIL", "ELECTRIC", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "No";
            factorList.add(field);
            field = LayoutHelper.GetFactorInfo("UTIL", "GAS", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "No";
            factorList.add(field);
            field = LayoutHelper.GetFactorInfo("UTIL", "WATER", fragment.headerFactors,
                    fragment.fieldGroups);
            field.Value = "No";
            factorList.add(field);
        } else {
            if (!metersOff) {
                return factorList;
            }
            String[] condi = Parameter.split("_");
            condField = LayoutHelper.GetFactorInfo(condi[0], condi[1], fragment.headerFactors,
                    fragment.fieldGroups);
            if (condField.Value.equals("Yes")) {
                String valueWithoutMo = "|";
                for (String item : arr) {
                    if (!item.equals("MO")) {
                        valueWithoutMo += item + "|";
                    }
                }
                // A value of only "MO" rebuilds to "|", and "|MO|" rebuilds to "||"; either is
                // cleared to empty.
                if (valueWithoutMo.equals("|") || valueWithoutMo.equals("||")) {
                    valueWithoutMo = "";
                }
                offField.Value = valueWithoutMo;
                factorList.add(offField);
            }
        }
        return factorList;
    }

    // Parameter is "<prefix>|<on/off>"; the prefix is removed from the comments and re-added when on
    public ArrayList<Object> setCommentsPrefix() {
        JobDataFragment fragment = Activity;

        // Parameter must contain a pipe, or index 1 throws. With "ABC |on" and comments "ABC
        // note", every "ABC " is removed, giving "note", and then it is put back at the front as
        // "ABC note". With "off" the result is "note".
        String comment = Parameter.split("\\|")[0];
        boolean isOn = Parameter.split("\\|")[1].equalsIgnoreCase("on");
        String etComment = fragment.etComments.getText().toString().replace(comment, "");
        if (isOn) {
            etComment = comment + etComment;
        }
        fragment.etComments.setText(etComment);
        return factorList;
    }
}
