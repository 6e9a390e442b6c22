/*
 * Rule handlers for an inspection job form. Most methods look up factors by group and factor code
 * through LayoutHelper.GetFactorInfo on the Activity fragment's header factors and field groups.
 * They then either change the matching widgets, found in ctlTree under the factor's UniqueID, or
 * edit factor values. List-returning methods add changed or flagged factors to the inherited
 * factorList and return it, while boolean methods answer a validation question. Many read the
 * inherited Parameter string to choose a mode, and multi-select factor values are pipe-delimited
 * codes such as "|V|P|", so membership is tested with "|code|" lookups.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FuncMCSINSP extends FuncBase
{
    /**
     * Enables or greys out each OPYVER checkbox whose tag is not one of six fixed codes and leaves
     * those six untouched. Nothing is added to factorList, so it returns whatever the list already
     * holds.
     */
    public ArrayList<Object> DisableOccupancyVerifiedBy()
    {
        JobDataFragment job = Activity;
        JobFactor jobFtOccupBy = LayoutHelper.GetFactorInfo("PROP", "OPYVER", job.headerFactors, job.fieldGroups);
        CheckBox[] chkBoxes = (CheckBox[]) job.ctlTree.get(jobFtOccupBy.UniqueID);
        boolean enable, bRet;
        // Tags matching these codes, ignoring case, are exempt from toggling.
        String[] checkedValue = {"V", "N", "O", "MB", "MC", "M"};

        for(CheckBox chkBox : chkBoxes)
        {
            String tag = chkBox.getTag().toString();

            bRet = false;

            for(int i=0; i<checkedValue.length; i++)
            {
                if(tag.equalsIgnoreCase(checkedValue[i]))
                {
                    bRet = true;
                    break;
                }
            }

            if(!bRet)
            {
                // Only the exact string "false" enables the box (black text); for example,
                // Parameter "true" or "" disables it and turns the text gray.
                enable = Parameter.equals("false");
                chkBox.setEnabled(enable);

                if(enable)
                {
                    chkBox.setTextColor(Color.BLACK);
                }
                else
                {
                    chkBox.setTextColor(Color.GRAY);
                }
            }
        }

        return factorList;
    }
    /**
     * Reacts to the MO code in the pipe-delimited VAITS value. With an empty Parameter and MO
     * present, it sets the ADDVACANT ELECT, GAS and WATER factors to "|N|" and queues them. With
     * any other Parameter and MO present, it reads the factor Parameter names. If that factor is
     * "|Y|", it drops MO from VAITS and queues VAITS.
     */
    public ArrayList<Object> SetMetersOffAndUtility()
    {
        boolean bMO = false;

        JobDataFragment job = this.Activity;
        JobFactor jobFtVaits = LayoutHelper.GetFactorInfo("PROP", "VAITS", job.headerFactors, job.fieldGroups);

        String curVaits = jobFtVaits.Value;

        // Splitting "|MO|V|" gives "", "MO", "V". Java drops trailing empty pieces but keeps the
        // leading one, which never equals MO.
        String[] vaits = curVaits.split("\\|");

        for(String vait : vaits)
        {
            if (vait.equals("MO"))
            {
                bMO = true;
                break;
            }
        }

        if (Parameter.equals(""))
        {
            if(bMO)
            {
                JobFactor electricFactor = LayoutHelper.GetFactorInfo("ADDVACANT", "ELECT", job.headerFactors, job.fieldGroups);
                electricFactor.Value = "|N|";
                factorList.add(electricFactor);

                JobFactor gasFactor = LayoutHelper.GetFactorInfo("ADDVACANT", "GAS", job.headerFactors, job.fieldGroups);
                gasFactor.Value = "|N|";
                factorList.add(gasFactor);

                JobFactor waterFactor = LayoutHelper.GetFactorInfo("ADDVACANT", "WATER", job.headerFactors, job.fieldGroups);
                waterFactor.Value = "|N|";
                factorList.add(waterFactor);
            }
        }
        else
        {
            if(bMO)
            {
                // Parameter must hold the group code and the factor code joined by an underscore,
                // for example "ADDVACANT_ELECT"; without an underscore, index 1 is out of range
                // and an exception is thrown.
                String[] chkboxParams = Parameter.split("_");

                JobFactor jobFtElect = LayoutHelper.GetFactorInfo(chkboxParams[0], chkboxParams[1], job.headerFactors, job.fieldGroups);

                if (jobFtElect.Value.equals("|Y|"))
                {
                    String newVaits = "|";
                    for (String vait : vaits)
                    {
                        if (!vait.equals("MO"))
                        {
                            newVaits += vait + "|";
                        }
                    }

                    // When MO was the only code, for example "|MO|", the pieces are "" and "MO",
                    // the rebuild yields "||", and the value is reset to empty.
                    if (newVaits.equals("|") || newVaits.equals("||"))
                    {
                        newVaits = "";
                    }

                    jobFtVaits.Value = newVaits;
                    factorList.add(jobFtVaits);
                }
            }
        }

        return factorList;
    }
    /**
     * Keeps the SALE checkboxes exclusive. If B is checked, R and P are unchecked and disabled.
     * Otherwise, if R is checked, B is unchecked and disabled. Every box not targeted is enabled.
     */
    public ArrayList<Object> SetForSaleDisabled()
    {
        boolean bRFS = false;
        boolean bRFSPr = false;

        JobDataFragment job = this.Activity;
        JobFactor jobFtSale = LayoutHelper.GetFactorInfo("PROP", "SALE", job.headerFactors, job.fieldGroups);

        CheckBox[] chkBoxes = (CheckBox[]) job.ctlTree.get(jobFtSale.UniqueID);

        String tag;

        for(CheckBox chkBox : chkBoxes)
        {
            tag = chkBox.getTag().toString();
            // A checked B wins. The loop stops on it even if a checked R came earlier, and bRFSPr
            // is tested first below.
            if (tag.equals("B") && chkBox.isChecked())
            {
                bRFSPr = true;
                break;
            }
            else if(tag.equals("R") && chkBox.isChecked())
            {
                bRFS = true;
            }
        }

        // The sentinel "-1" contains no "|tag|" probe, so when neither B nor R is checked, every
        // box is enabled.
        String curSale = "-1";
        if (bRFSPr)
        {
            curSale = "|R|P|";
        }
        else if (bRFS)
        {
            curSale = "|B|";
        }

        for(CheckBox chkBox : chkBoxes)
        {
            // Wrapping the tag in pipes restricts matches to whole codes, so tag R is found in
            // "|R|P|" but tag B is not.
            if(curSale.indexOf("|"+chkBox.getTag().toString()+"|") > -1)
            {
                chkBox.setEnabled(false);
                chkBox.setChecked(false);
            }
            else
            {
                chkBox.setEnabled(true);
            }
        }

        return factorList;
    }
    /**
     * Returns true only when the current user's Sig is empty, OPYSTATUS contains V or P, and
     * BULTYPE does not contain V. Jobs of type QC-FNMA or Condition - Re-Check for customer 569
     * are exempted before any of that is checked.
     */
    public boolean RequireVacantCertificate()
    {
        JobDataFragment job = this.Activity;
        JobFactor jobFtType = LayoutHelper.GetFactorInfo("HEADER", "TYPE", job.headerFactors, job.fieldGroups);
        JobFactor jobFtCust = LayoutHelper.GetFactorInfo("HEADER", "CUST", job.headerFactors, job.fieldGroups);

        if(((jobFtType.Value.equals("QC-FNMA"))||(jobFtType.Value.equals("Condition - Re-Check")))&&(jobFtCust.Value.equals("569")))
        {
            return false;
        }

        if(job.mCurrApp.CurrentUser.Sig.equals(""))
        {
            JobFactor jobFtOccup = LayoutHelper.GetFactorInfo("PROP", "OPYSTATUS", job.headerFactors, job.fieldGroups);
            JobFactor jobFtBuild = LayoutHelper.GetFactorInfo("PROP", "BULTYPE", job.headerFactors, job.fieldGroups);

            if((jobFtOccup.Value.indexOf("|V|")>=0)||(jobFtOccup.Value.indexOf("|P|")>=0))
            {
                if(jobFtBuild.Value.indexOf("|V|")<0)
                {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Checks that enough attachments exist for each damage stage. Each damage type adds 3 to its
     * stage's required count: every PRODA factor in DAM groups counts when NDS is Yes, and every
     * PREDAM group counts when it has a real DS status. Each stage total is then compared with the
     * stored attachment count for that stage code. Returns false at the first shortfall and true
     * otherwise, including when nothing is required.
     */
    public boolean RequireDamage()
    {
        boolean ret = true;
        JobDataFragment job = this.Activity;
        LayoutHelper.GetFactorInfo("PROP", "OPYSTATUS", job.headerFactors, job.fieldGroups);
        LayoutHelper.GetFactorInfo("PROP", "BULTYPE", job.headerFactors, job.fieldGroups);
        LayoutHelper.GetFactorInfo("PROP", "DPHD", job.headerFactors, job.fieldGroups);
        JobFactor jobFtNds = LayoutHelper.GetFactorInfo("PROP", "NDS", job.headerFactors, job.fieldGroups);

        // Maps each stage code to its required count; for example, two Fire entries give D_FI → 6.
        HashMap<String,Integer> dict = new HashMap<String,Integer>();

        if(jobFtNds.Value.equalsIgnoreCase("Yes"))
        {
            JobFactorGroup factorGroup;
            for(int i = 0; i<job.mulGrpData.size(); i++)
            {
                factorGroup = job.mulGrpData.get(i);
                if(factorGroup.RealGroupCode.equals("DAM"))
                {
                    for(int j = 0; j<factorGroup.JobFactors.size(); j++)
                    {
                        JobFactor jobFactor = (JobFactor)factorGroup.JobFactors.get(j);

                        String damageStageCode;
                        if(jobFactor.PrcFctCode.equalsIgnoreCase("PRODA"))
                        {
                            String damageTypeValue = jobFactor.Value;
                            // Free-text entries stored as "Other: ..." are folded into the Other
                            // type, which maps to stage D_O.
                            if(damageTypeValue.startsWith("Other:"))
                            {
                                damageTypeValue = "Other";
                            }
                            // An unrecognised type maps to "" and is still counted under that key
                            // here, whereas the PREDAM pass below skips it.
                            damageStageCode = GetDamageStageCode(damageTypeValue);
                            if(dict.containsKey(damageStageCode))
                            {
                                dict.put(damageStageCode, dict.get(damageStageCode) + 3);
                            }
                            else
                            {
                                dict.put(damageStageCode, 3);
                            }
                        }
                    }
                }
            }
        }

        String damageType;
        String damageStatus;
        JobFactorGroup factorGroup;
        for(int i = 0; i<job.mulGrpData.size(); i++)
        {
            factorGroup = job.mulGrpData.get(i);
            if(factorGroup.RealGroupCode.equals("PREDAM"))
            {
                // Reset for each group so that values from an earlier PREDAM group do not carry
                // over.
                damageStatus = "";
                damageType = "";
                for(int j = 0; j<factorGroup.JobFactors.size(); j++)
                {
                    JobFactor jobFactor = (JobFactor)factorGroup.JobFactors.get(j);

                    if(jobFactor.PrcFctCode.equalsIgnoreCase("PRODA"))
                    {
                        damageType = jobFactor.Value;
                    }
                    else if(jobFactor.PrcFctCode.equalsIgnoreCase("DS"))
                    {
                        damageStatus = jobFactor.Value;
                    }
                }

                // A group with no status, or with either of these two statuses, needs no photos.
                if((damageStatus.equals("")) || (damageStatus.equalsIgnoreCase("Did Not Enter Property")) || (damageStatus.equalsIgnoreCase("Not Present")))
                {
                    continue;
                }
                else
                {
                    if(damageType.startsWith("Other:"))
                    {
                        damageType = "Other";
                    }

                    String damageStageCode = GetDamageStageCode(damageType);

                    if(!damageStageCode.equals(""))
                    {
                        if(dict.containsKey(damageStageCode))
                        {
                            dict.put(damageStageCode, dict.get(damageStageCode) + 3);
                        }
                        else
                        {
                            dict.put(damageStageCode, 3);
                        }
                    }
                }
            }
        }

        int imageCount;
        for (Map.Entry<String,Integer> para : dict.entrySet())
        {
            // Asks the business layer for the number of attachments of the current inspection
            // under this stage code; the other filter arguments are passed as empty strings.
            imageCount = job.mBL.GetAttachmentCount(job.mCurrApp.InspectionId,"",para.getKey(),"");

            // For example, D_FI needing 6 with only 5 attachments fails. The break exits at the
            // first shortfall, in HashMap iteration order.
            if (para.getValue() > imageCount)
            {
                ret = false;

                break;
            }
        }

        return ret;
    }
    /**
     * Maps a damage type label, ignoring case, to its photo stage code. The label must match
     * exactly apart from case, spacing included. Some labels share a code: both oil spill labels
     * give D_0, Appliances and Missing appliances give D_MA, and Infestation and Termite give
     * D_TE. Any other label, including "", gives "".
     */
    private String GetDamageStageCode(String damageType)
    {
        String stageCode = "";

        if(damageType.equalsIgnoreCase("Oil Spill") == true)
        {
            stageCode = "D_0";
        }
        else if(damageType.equalsIgnoreCase("BP Oil Spill") == true)
        {
            stageCode = "D_0";
        }
        else if(damageType.equalsIgnoreCase("Data Entry/Other") == true)
        {
            stageCode = "D_1";
        }
        else if(damageType.equalsIgnoreCase("Mildew/Mold") == true)
        {
            stageCode = "D_2";
        }
        else if(damageType.equalsIgnoreCase("Theft Peril") == true)
        {
            stageCode = "D_3";
        }
        else if(damageType.equalsIgnoreCase("Tornado") == true)
        {
            stageCode = "D_4";
        }
        else if(damageType.equalsIgnoreCase("Untypical") == true)
        {
            stageCode = "D_5";
        }
        else if(damageType.equalsIgnoreCase("Vandalism") == true)
        {
            stageCode = "D_6";
        }
        else if(damageType.equalsIgnoreCase("Water") == true)
        {
            stageCode = "D_7";
        }
        else if(damageType.equalsIgnoreCase("Animal Present") == true)
        {
            stageCode = "D_AP";
        }
        else if(damageType.equalsIgnoreCase("Boiler Explosion") == true)
        {
            stageCode = "D_B";
        }
        else if(damageType.equalsIgnoreCase("Downed/Damaged Trees") == true)
        {
            stageCode = "D_DD";
        }
        else if(damageType.equalsIgnoreCase("Defective Paint") == true)
        {
            stageCode = "D_DP";
        }
        else if(damageType.equalsIgnoreCase("Driveway") == true)
        {
            stageCode = "D_DR";
        }
        else if(damageType.equalsIgnoreCase("Earthquake") == true)
        {
            stageCode = "D_E";
        }
        else if(damageType.equalsIgnoreCase("Exposed Electrical") == true)
        {
            stageCode = "D_EE";
        }
        else if(damageType.equalsIgnoreCase("Environmental Hazard") == true)
        {
            stageCode = "D_EH";
        }
        else if(damageType.equalsIgnoreCase("ExteriorPorch/Decking/Fence") == true)
        {
            stageCode = "D_EPDF";
        }
        else if(damageType.equalsIgnoreCase("Fire") == true)
        {
            stageCode = "D_FI";
        }
        else if(damageType.equalsIgnoreCase("Flood") == true)
        {
            stageCode = "D_FL";
        }
        else if(damageType.equalsIgnoreCase("Foundation") == true)
        {
            stageCode = "D_FO";
        }
        else if(damageType.equalsIgnoreCase("Freezing") == true)
        {
            stageCode = "D_FR";
        }
        else if(damageType.equalsIgnoreCase("Graffiti") == true)
        {
            stageCode = "D_GR";
        }
        else if(damageType.equalsIgnoreCase("Hail") == true)
        {
            stageCode = "D_HA";
        }
        else if(damageType.equalsIgnoreCase("Hurricane") == true)
        {
            stageCode = "D_HU";
        }
        else if(damageType.equalsIgnoreCase("Mud / Landslide") == true)
        {
            stageCode = "D_L";
        }
        else if(damageType.equalsIgnoreCase("Appliances") == true)
        {
            stageCode = "D_MA";
        }
        else if(damageType.equalsIgnoreCase("Missing appliances") == true)
        {
            stageCode = "D_MA";
        }
        else if(damageType.equalsIgnoreCase("Missing/Damaged  AC/heater") == true)
        {
            stageCode = "D_MDA";
        }
        else if(damageType.equalsIgnoreCase("Missing/Damaged Sump Pump") == true)
        {
            stageCode = "D_MDS";
        }
        else if(damageType.equalsIgnoreCase("Missing/Damaged water heater/tank") == true)
        {
            stageCode = "D_MDW";
        }
        else if(damageType.equalsIgnoreCase("Meth Lab") == true)
        {
            stageCode = "D_ML";
        }
        else if(damageType.equalsIgnoreCase("Other") == true)
        {
            stageCode = "D_O";
        }
        else if(damageType.equalsIgnoreCase("Owner Neglect") == true)
        {
            stageCode = "D_ON";
        }
        else if(damageType.equalsIgnoreCase("Plumbing") == true)
        {
            stageCode = "D_PL";
        }
        else if(damageType.equalsIgnoreCase("Roof Leak") == true)
        {
            stageCode = "D_R";
        }
        else if(damageType.equalsIgnoreCase("Roof") == true)
        {
            stageCode = "D_RO";
        }
        else if(damageType.equalsIgnoreCase("Storm") == true)
        {
            stageCode = "D_S";
        }
        else if(damageType.equalsIgnoreCase("Siding") == true)
        {
            stageCode = "D_SI";
        }
        else if(damageType.equalsIgnoreCase("Smoke") == true)
        {
            stageCode = "D_SM";
        }
        else if(damageType.equalsIgnoreCase("Sidewalk Damage") == true)
        {
            stageCode = "D_SWD";
        }
        else if(damageType.equalsIgnoreCase("Infestation") == true)
        {
            stageCode = "D_TE";
        }
        else if(damageType.equalsIgnoreCase("Termite") == true)
        {
            stageCode = "D_TE";
        }
        else if(damageType.equalsIgnoreCase("Unfinished Rehab") == true)
        {
            stageCode = "D_UR";
        }
        else if(damageType.equalsIgnoreCase("Vacant Lot (Property Demolished)") == true)
        {
            stageCode = "D_VLP";
        }
        else if(damageType.equalsIgnoreCase("Wind") == true)
        {
            stageCode = "D_W";
        }
        else if(damageType.equalsIgnoreCase("Walls/Doors/Insulation/Windows(notvandalism)") == true)
        {
            stageCode = "D_WDIW";
        }
        else if(damageType.equalsIgnoreCase("Flooring/Baseboard") == true)
        {
            stageCode = "D_FB";
        }
        return stageCode;
    }
    /**
     * When the job has no PREDAM group, forces the NDS radio to Yes and unchecks and disables No,
     * matching the radios by their visible text. It queues NDS only if the stored value was not
     * already Yes.
     */
    public ArrayList<Object> SetNewDamageSelected()
    {
        int predmg = 0;

        JobDataFragment job = this.Activity;

        for(int i = 0; i < job.mulGrpData.size(); i++)
        {
            JobFactorGroup factorGroup = job.mulGrpData.get(i);
            if(factorGroup.RealGroupCode.equals("PREDAM"))
            {
                predmg = 1;
                break;
            }
        }

        if(predmg == 0)
        {
            JobFactor jobFactor = LayoutHelper.GetFactorInfo("PROP", "NDS", job.headerFactors, job.fieldGroups);
            RadioButton[] rboxes = (RadioButton[])job.ctlTree.get(jobFactor.UniqueID);
            for(RadioButton rb : rboxes)
            {
                if(rb.getText().toString().equalsIgnoreCase("Yes"))
                {
                    rb.setChecked(true);
                }
                else if(rb.getText().toString().equalsIgnoreCase("No"))
                {
                    rb.setChecked(false);
                    rb.setEnabled(false);
                }
            }

            String curVal = jobFactor.Value;
            // Queueing only on change means a repeat call with Yes already stored adds nothing to
            // factorList.
            if(!curVal.equalsIgnoreCase("Yes"))
            {
                jobFactor.Value = "Yes";
                factorList.add(jobFactor);
            }
        }


        return factorList;
    }
    /**
     * When the job has no PREDAM group, checks the DPHD radio tagged No and unchecks every other
     * one. Radios are matched by tag rather than text here, and no factor is queued.
     */
    public ArrayList<Object> SetDamageSelected()
    {
        int predmg = 0;

        JobDataFragment job = this.Activity;

        JobFactor jobFactor;
        RadioButton[] radios;

        for(int i = 0; i < job.mulGrpData.size(); i++)
        {
            JobFactorGroup factorGroup = job.mulGrpData.get(i);
            if(factorGroup.RealGroupCode.equals("PREDAM"))
            {
                predmg = 1;
                break;
            }
        }

        if(predmg == 0)
        {
            jobFactor = LayoutHelper.GetFactorInfo("PROP", "DPHD", job.headerFactors, job.fieldGroups);
            radios = (RadioButton[]) job.ctlTree.get(jobFactor.UniqueID);

            for(RadioButton rb : radios)
            {
                if(rb.getTag().toString().equalsIgnoreCase("No"))
                {
                    rb.setChecked(true);
                }
                else
                {
                    rb.setChecked(false);
                }
            }
        }


        return factorList;
    }

    /**
     * Acts only when a PREDAM group exists. With Parameter "true", it checks Yes and unchecks and
     * disables No on DPHD, matching by text. With any other value, it re-enables every DPHD radio
     * without changing which one is checked.
     */
    public ArrayList<Object> SetDamageDisable()
    {
        int predmg = 0;
        JobDataFragment job = this.Activity;

        JobFactor jobFactor;
        RadioButton[] radios;

        for(int i = 0; i < job.mulGrpData.size(); i++)
        {
            JobFactorGroup factorGroup = job.mulGrpData.get(i);
            if(factorGroup.RealGroupCode.equals("PREDAM"))
            {
                predmg = 1;
                break;
            }
        }

        if(predmg>0)
        {
            jobFactor = LayoutHelper.GetFactorInfo("PROP", "DPHD", job.headerFactors, job.fieldGroups);
            radios = (RadioButton[]) job.ctlTree.get(jobFactor.UniqueID);

            for(RadioButton rb : radios)
            {
                if(Parameter.equals("true"))
                {
                    if(rb.getText().toString().equalsIgnoreCase("Yes"))
                    {
                        rb.setChecked(true);
                    }
                    else if(rb.getText().toString().equalsIgnoreCase("No"))
                    {
                        rb.setChecked(false);
                        rb.setEnabled(false);
                    }
                }
                else
                {
                    rb.setEnabled(true);
                }
            }
        }

        return factorList;
    }
    /**
     * Queues BULTYPE unless either value is empty, BULTYPE is exactly "|V|", or BULTYPE equals the
     * header BTC code wrapped in pipes. For example, with BTC "S", BULTYPE "|S|" passes but
     * "|S|V|" is queued.
     */
    public ArrayList<Object> CheckBuildingType()
    {
        boolean bAdjust = false;
        JobDataFragment job = this.Activity;
        JobFactor jobFtBulType = LayoutHelper.GetFactorInfo("PROP", "BULTYPE", job.headerFactors, job.fieldGroups);
        JobFactor jobFtHeadBType = LayoutHelper.GetFactorInfo("HEADER", "BTC", job.headerFactors, job.fieldGroups);

        if(jobFtBulType.Value.isEmpty() || jobFtHeadBType.Value.isEmpty())
        {
            bAdjust = true;
        }

        if(jobFtBulType.Value.equals("|V|") || String.format("|%s|", jobFtHeadBType.Value).equals(jobFtBulType.Value))
        {
            bAdjust = true;
        }

        if(!bAdjust)
        {
            JobFactor curFactor = LayoutHelper.GetFactorInfo("PROP", "BULTYPE", job.headerFactors, job.fieldGroups);
            factorList.add(curFactor);
        }

        return factorList;
    }

    /**
     * Works like the OPYVER toggle but on BULTYPE, exempting tag V and the header BTC code.
     * Disabling a box here also unchecks it.
     */
    public ArrayList<Object> DisableBuildingType()
    {
        JobDataFragment job = this.Activity;
        JobFactor jobFtBuild = LayoutHelper.GetFactorInfo("HEADER", "BTC", job.headerFactors, job.fieldGroups);
        JobFactor jobFtBulType = LayoutHelper.GetFactorInfo("PROP", "BULTYPE", job.headerFactors, job.fieldGroups);
        CheckBox[] chkBoxes =  (CheckBox[])job.ctlTree.get(jobFtBulType.UniqueID);
        boolean enable, bRet;

        String[] checkedValue = {"V", jobFtBuild.Value};

        for(CheckBox chkBox : chkBoxes)
        {
            String tag = chkBox.getTag().toString();

            bRet = false;
            for(int i=0; i<checkedValue.length; i++)
            {
                if(tag.equalsIgnoreCase(checkedValue[i]))
                {
                    bRet = true;
                    break;
                }
            }

            if(!bRet)
            {
                enable = Parameter.equals("false");
                chkBox.setEnabled(enable);

                if(enable)
                {
                    chkBox.setTextColor(Color.BLACK);
                }
                else
                {
                    chkBox.setTextColor(Color.GRAY);
                    chkBox.setChecked(false);
                }
            }
        }

        return factorList;
    }

    /**
     * Queues LC if any location checkbox is unchecked, then clears the list again when the RAL
     * text box holds non-blank text.
     */
    public ArrayList<Object> IsAllLocationChecked()
    {
        JobDataFragment job = this.Activity;
        JobFactor factorLc = LayoutHelper.GetFactorInfo("MHI", "LC", job.headerFactors, job.fieldGroups);
        CheckBox[] chkLocations = (CheckBox[])job.ctlTree.get(factorLc.UniqueID);

        for(CheckBox chk : chkLocations)
        {
            if(!chk.isChecked())
            {
                factorList.add(factorLc);

                break;
            }
        }

        // factorList is not cleared on entry, so this test also sees any entries already in the
        // list before the call.
        if(factorList.size() > 0)
        {
            JobFactor factorRal = LayoutHelper.GetFactorInfo("MHI", "RAL", job.headerFactors, job.fieldGroups);
            // The first element of RAL's control array is cast to the EditText.
            EditText comments = (EditText)job.ctlTree.get(factorRal.UniqueID)[0];

            if(!comments.getText().toString().trim().equals(""))
            {
                factorList.clear();
            }
        }

        return factorList;
    }

    /**
     * Blanks the content of the PHOTO note, then empties the text box of the first field group
     * whose GroupNote equals that note's fctGrpCod. ctlTree keys that box as the field ID plus
     * ID_SPLITER plus the GroupNote. It returns an emptied factorList, and does nothing else when
     * no PHOTO note exists.
     */
    public ArrayList<Object> ClearPhotoComment()
    {
        FieldGroup field;
        factorList.clear();

        JobDataFragment job = this.Activity;
        HashMap<String, InspNa> noteBook = job.noteList;

        if(noteBook.containsKey("PHOTO"))
        {
            InspNa pt = noteBook.get("PHOTO");
            pt.content = "";

            Iterator<Map.Entry<Integer, FieldGroup>> iter = job.fieldGroups.entrySet().iterator();
            Map.Entry<Integer, FieldGroup> entryPairs;

            while(iter.hasNext())
            {
                entryPairs = iter.next();

                field = entryPairs.getValue();

                if(field.GroupNote.equals(pt.fctGrpCod))
                {
                    String key = field.ID+ID_SPLITER + field.GroupNote;
                    EditText text = (EditText)job.ctlTree.get(key)[0];

                    if(!text.getText().toString().trim().equals(""))
                    {
                        text.setText("");
                    }

                    // Only the first matching group is handled.
                    break;
                }
            }
        }

        return factorList;
    }

    /**
     * Counts this inspection's attachments, skipping stages that start with D_ or V_. Returns true
     * while the count is at most 100 and false above that; for example, 101 other attachments plus
     * 20 damage photos give false.
     */
    public boolean ExceedPhotoLimit()
    {
        JobDataFragment job = this.Activity;
        IdentityHashMap<String, Bitmap> photoMap = new IdentityHashMap<String, Bitmap>();

        ezMobileBL bl = new ezMobileBL(job.getContext());
        ArrayList<JobAttachment> atts = bl.GetInspAtts(job.header.InspectionId, false);

        JobAttachment photo;

        int attCount = 0;
        for(int i=0;i<atts.size(); i++){
            photo = atts.get(i);
            if(photo.Stage.startsWith("D_") ||photo.Stage.startsWith("V_")){
                continue;
            }
            attCount ++;
        }


        return attCount <= 100;
    }


    /**
     * Keeps a single "Key # <KEYNO> tried on <TDOOR> door;" entry at the end of the comments box.
     * It first makes the text end in "; ", then strips existing key sentences with a regex. When
     * both KEYNO and TDOOR are non-blank, it appends a fresh sentence and writes the text back. If
     * either is blank, nothing is written, so the box keeps its old text.
     */
    public ArrayList<Object> SetCommentsKeyNumber()
    {
        factorList.clear();
        JobDataFragment job = this.Activity;

        String commentText = job.etComments.getText().toString();

        // make sure the comment ends with "; "
        if(commentText.length()>2)
        {
            // Compares the text with its last two characters replaced by "; ". For example, "Gate
            // open" differs and becomes "Gate open; ", while "Gate; " matches and is kept. Texts
            // of two characters or fewer are left as they are.
            String commentTmp = commentText.substring(0, commentText.length() - 2) + "; ";
            if(!commentTmp.equals(commentText))
            {
                commentText = commentText.trim() + "; ";
            }
        }

        JobFactor jobFtKeyNo = LayoutHelper.GetFactorInfo("ADDVACANT", "KEYNO", job.headerFactors, job.fieldGroups);
        String keyNo = jobFtKeyNo.Value.trim();
        JobFactor jobFtTdoor = LayoutHelper.GetFactorInfo("ADDVACANT", "TDOOR", job.headerFactors, job.fieldGroups);
        String tdoor = jobFtTdoor.Value.trim();

        // The greedy .* runs from the first "Key #" to the last "door;" on the same line, so
        // everything between them is removed as well.
        Pattern pat = Pattern.compile("Key #.*tried on.*door;");
        Matcher match = pat.matcher(commentText);
        String newCommentText = match.replaceAll("");

        if(keyNo.equals("")||tdoor.equals("")) {
            return factorList;
        }
        // Trimming drops the trailing space of "; ". For example, KEYNO 12 and TDOOR front give
        // "...; Key # 12 tried on front door;".
        newCommentText = newCommentText.trim() + " Key # " + keyNo + " tried on "+ tdoor + " door;";
        job.etComments.setText(newCommentText);
        return factorList;
    }

}
