/*
 * Locates the Layout, Validators and Actions XML configuration files for a job, and turns
 * attachment validation rules into per-stage requirements. One shared instance holds the job
 * fragment given through setContext and a cache of chosen file paths. getConfigFile fills that
 * cache on first use by scanning the config directory and ranking candidate names built from the
 * job header. destory empties both the cache and the fragment so the next job starts fresh.
 * BuildValidationXmlRule passes a rules file through a SAX handler along with the fragment's data,
 * and DoValidationForAttachment checks rules against the fragment and collects unmet attachment
 * counts into a Bundle.
 */
package com.calnonex.ezMobile.android;

import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.android.utlity.validationLayoutParseHandle;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.ValidationRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class LayoutHelper2 {
    private JobDataFragment context;
    /**
     * Cache from type ("Layout", "Validators", "Actions" or any other requested key) to an
     * absolute path, or "" when no file matched; it stays filled until destory clears it.
     */
    private ArrayMap<String,String> configList;
    private LayoutHelper2()
    {
        configList = new ArrayMap<>();
    }
    public static LayoutHelper2 getInstance(){
        return LayoutHelper2Holder.instance;
    }

    public void setContext(JobDataFragment context) {
        this.context = context;
    }

    /**
     * The instance is created once, when this holder class is first loaded by the first
     * getInstance call.
     */
    private static class LayoutHelper2Holder{
        private static LayoutHelper2 instance = new LayoutHelper2();
    }


    /**
     * Picks at most one file per type from CONFIG_PATH, keeping the lowest candidate index seen,
     * so the result does not depend on listing order. For example, if Layout_25_AB_S.xml (index 1)
     * is seen before Layout_25_AB_S_T1.xml (index 0), the second replaces the first; a later
     * Layout_25_AB.xml (index 4) is then ignored.
     */
    private ArrayMap<String,String> getConfigFile(Header header,String traceid)
    {
        ArrayMap<String,String> listPath=new ArrayMap<>();
        // Best candidate index found so far per type; 0 means nothing better can follow.
        ArrayMap<String,Integer> listRank=new ArrayMap<>();
        // Counts types matched at index 0; each type can reach index 0 only once, so 3 means every
        // type is final.
        int topCount=0;

        ArrayMap<String,String[]> configFileMap = new ArrayMap<>();
        configFileMap.put("Layout",buildConfigFileName(header,traceid,"Layout"));
        configFileMap.put("Validators",buildConfigFileName(header,traceid,"Validators"));
        configFileMap.put("Actions",buildConfigFileName(header,traceid,"Actions"));

        try{
            File file=new File(CommonConstant.CONFIG_PATH);
            if(file.exists() && file.isDirectory())
            {
                File[] list=file.listFiles();
                if(list!=null)
                {
                    for(int i=0;i<list.length;i++)
                    {
                        String fileName = list[i].getName();
                        // The type is the file name text before the first underscore, so only
                        // files named with a type prefix can match.
                        String type = fileName.split("_")[0];

                        // Stops scanning early once all three types have their best possible file.
                        if(listPath.size()==3 && topCount==3) break;
                        // Skips files for a type that already holds an index-0 match.
                        if(!listRank.containsKey(type) || listRank.get(type)>0)
                        {
                            for(int j=0;j<configFileMap.size();j++)
                            {
                                String typeName = configFileMap.keyAt(j);
                                String[] childList=configFileMap.valueAt(j);
                                if(type.equals(typeName))
                                {
                                    for(int ic=0;ic<childList.length;ic++)
                                    {
                                        // Replaces an earlier pick only when this name has a
                                        // strictly lower index.
                                        if(fileName.equals(childList[ic]) && (!listRank.containsKey(typeName) || ic<listRank.get(typeName)))
                                        {
                                            Log.d(CommonConstant.TAG,"GetConfigFile: "+typeName+" : "+fileName);
                                            listPath.put(typeName,list[i].getAbsolutePath());
                                            listRank.put(typeName,ic);
                                            if(ic==0) topCount++;
                                            break;
                                        }
                                    }
                                    // A file matches at most one type, so the search over types
                                    // ends here.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e)
        {

            CommonUtility.WriteLog(new StringBuilder().append("LayoutHelper Error: %s").toString(),e);
        }
        return listPath;
    }

    /**
     * Uses the header and traceid only when the cache is empty; later calls reuse the cached paths
     * even with a different header, until destory.
     */
    public String getConfigFile(Header header,String traceid,String type)
    {
        long starTime = Calendar.getInstance().getTimeInMillis();
        if(configList.size()==0)
        {
            configList = getConfigFile(header,traceid);
        }
        if(!configList.containsKey(type))
        {
            // Storing "" for a missing type makes the cache non-empty, so even a scan that found
            // nothing is not repeated.
            configList.put(type,"");
        }
        Log.d(CommonConstant.TAG,"GetConfigFile - "+(Calendar.getInstance().getTimeInMillis() - starTime));
        return configList.get(type);

    }

    public String getConfigFile(String traceid, String type)
    {
        // Without a fragment there is no header to build names from, so "" is returned and the
        // cache is left untouched.
        if(context==null || !(context instanceof JobDataFragment)) return "";
        JobDataFragment jobDataFragment = context;
        return getConfigFile(jobDataFragment.header,traceid,type);
    }

    /**
     * Returns five names in priority order, for example with type "Layout", ProductCode "A|B" and
     * traceid "T1", index 4 is "Layout_25_AB.xml". Index 3 uses the CompanyId in place of the
     * fixed 25 segment.
     */
    private String[] buildConfigFileName(Header header,String traceid,String type)
    {
        String[] listFileName=new String[5];
        String ProductCode=header.ProductCode.replace("|","");
        listFileName[0]=String.format("%s_25_%s_%s_%s.xml",type,ProductCode, LayoutHelper.RemoveSymbol(header.ServiceCode),traceid);
        listFileName[1]=String.format("%s_25_%s_%s.xml",type,ProductCode, LayoutHelper.RemoveSymbol(header.ServiceCode));
        listFileName[2]=String.format("%s_25_%s_%s.xml",type,ProductCode,traceid);
        listFileName[3]=String.format("%s_%s_%s.xml",type,header.CompanyId,ProductCode);
        listFileName[4]=String.format("%s_25_%s.xml",type,ProductCode);
        return listFileName;
    }
    /**
     * Returns false without a fragment; parser creation, file opening and parse failures are
     * thrown to the caller.
     */
    public boolean BuildValidationXmlRule(boolean bForValidation,ArrayList<ValidationRule> rulelist,String xmlFileString) throws Exception{
        if (context == null || !(context instanceof JobDataFragment)) return false;
        JobDataFragment jobData=context;
        long starTime = Calendar.getInstance().getTimeInMillis();
        SAXParser parser= SAXParserFactory.newInstance().newSAXParser();
        validationLayoutParseHandle vr = new validationLayoutParseHandle(jobData.headerFactors,jobData.fieldGroups,bForValidation,rulelist);
        InputStream in=new FileInputStream(xmlFileString);
        parser.parse(in,vr);
        Log.d(CommonConstant.TAG,"BuildValidationXmlRule1 - "+(Calendar.getInstance().getTimeInMillis() - starTime));
        return true;
    }
    /**
     * Returns an empty Bundle when there is no fragment or no rule fails.
     */
    public Bundle DoValidationForAttachment(ArrayList<ValidationRule> rulelist) {
        Bundle errorbundle = new Bundle();
        if (context == null || !(context instanceof JobDataFragment))
            return errorbundle;

        JobDataFragment jobData = context;
        Long tsStart=Calendar.getInstance().getTimeInMillis();
        Header fHeader = jobData.header;
        LinkedHashMap<Integer, FieldGroup> mFieldGroups = jobData.fieldGroups;
        HashMap<String, InspNa> noteList = jobData.noteList;
        for (ValidationRule mRule : rulelist) {
            String ErrorMessage = "";
            if (mRule.ErrorMessage.equals("Each damage requires 7 photos, except when status is 'Did Not Enter Property'")) {
                ErrorMessage = mRule.ErrorMessage + " ";
            }

            // The optional flag is false when the rule has no optional conditions, otherwise the
            // result of evaluating them.
            boolean bOpt = mRule.OptionalCriteria.Conditions.size() > 0 ? LayoutHelper.GetCriteriaResult2(jobData, mRule.OptionalCriteria) : false;

            ArrayList<String> groupList = new ArrayList<>();

            // A rule whose enable conditions fail is skipped unless the conditions involve
            // multiple groups and at least one group matches.
            if (mRule.EnableCriteria.Conditions.size() > 0 && !LayoutHelper.GetCriteriaResult2(jobData, mRule.EnableCriteria)) {
                if (LayoutHelper.hasMutlGroupFactor2(jobData, mRule.EnableCriteria))
                    groupList = LayoutHelper.getMatchedGroups2(jobData, mRule.EnableCriteria);
                if (groupList.size() == 0)
                    continue;

            }

            String validationType = mRule.ValidationType;
            IdentityHashMap<String, String> hashMap = new IdentityHashMap<>();
            // Only Attachment rules add entries; other validation types are passed over.
            if (validationType.equals(CommonConstant.ValidationType.Attachment)) {

                if (!LayoutHelper.GetCriteriaResult2(jobData, mRule.ValidationCriteria)) {
                    for (int ic = 0; ic < mRule.ValidationCriteria.Conditions.size(); ic++) {
                        ExpressionEntity exEntity = mRule.ValidationCriteria.Conditions.get(ic);
                        int errValue = 0;
                        // The count is parsed only for a specific stage; for "" or "*" it stays 0.
                        // A non-numeric CompareValue throws NumberFormatException out of this
                        // method.
                        if (!exEntity.AttachmentStage.equals("") && !exEntity.AttachmentStage.equals("*"))
                            errValue = Integer.parseInt(exEntity.CompareValue);


                        String errorMessage = "";
                        if (mRule.ErrorMessage.equals("")) {
                            StringBuilder sbErrorMessage = new StringBuilder();
                            sbErrorMessage.append("At least " + exEntity.CompareValue + " ");
                            // For AttachmentType "Picture", CompareValue "3" and stage "Exterior"
                            // the message is "At least 3 Photo(s)  should be uploaded to Exterior
                            // category", with a double space from the hint's trailing space.
                            String hint = exEntity.AttachmentType.equals("") || exEntity.AttachmentType.equals("*") ? "attachment(s) " : (exEntity.AttachmentType.equals("Picture") ? "Photo" : exEntity.AttachmentType) + "(s) ";
                            sbErrorMessage.append(hint + " should be uploaded");
                            if (!exEntity.AttachmentStage.equals("") && !exEntity.AttachmentStage.equals("*"))
                                sbErrorMessage.append(" to " + exEntity.AttachmentStage + " category");

                            errorMessage = sbErrorMessage.toString();
                        } else if (hashMap.size() == 0)
                            errorMessage = mRule.ErrorMessage;

                        // Both branches write the same Bundle entry; only the hashMap key prefix
                        // differs.
                        if (bOpt) {
                            hashMap.put("ErrorKeyAttachmentOpt|" + Integer.toString(ic) + "+" + Integer.toString(errValue), errorMessage);
                            try {
                                // Keyed by stage, so a later condition for the same stage
                                // overwrites an earlier one; the value is the text parseOperator
                                // returns, a space, and the count.
                                errorbundle.putString(exEntity.AttachmentStage, LayoutHelper.parseOperator(exEntity.Operator) + " " + Integer.toString(errValue));
                            } catch (Exception ex) {
                                CommonUtility.WriteLog("attachmentError", ex);
                            }
                        } else {
                            hashMap.put("ErrorKeyAttachment|" + Integer.toString(ic) + "+" + Integer.toString(errValue), errorMessage);
                            try {
                                errorbundle.putString(exEntity.AttachmentStage, LayoutHelper.parseOperator(exEntity.Operator) + " " + Integer.toString(errValue));
                            } catch (Exception ex) {
                                CommonUtility.WriteLog("attachmentError", ex);
                            }
                        }

                    }
                }
            }


        }
        Log.d("XMLparse", "DoValidation - " + (Calendar.getInstance().getTimeInMillis() - tsStart));
        return errorbundle;
    }

    /**
     * Clears the cached paths and the fragment so the next job rescans the directory and must call
     * setContext again.
     */
    public void destory(){
        configList.clear();
        context = null;
    }
}
