/*
 * Builds and checks a job's data-entry form from XML configuration files. It finds a Layout,
 * Actions or Validators file by trying a ranked list of upper-cased file names, first in the
 * configuration directory and then in the app assets, and reads the file with a pull parser. The
 * parse produces field groups, action rules and validation rules, and those rules are then
 * evaluated against current factor values. Nearly every method is static and reads or fills
 * collections owned by the JobDataFragment it is given (fieldGroups, noteList, reqValRules,
 * valRules, headerFactors and the multiple-group lists), so the layout must be built before rules
 * are loaded and validation is run. DoValidation2 also stores the fragment in the static _context,
 * which GetExpressionValue and the note branch of GetFactorInfo depend on.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.UIFunc.FuncSPIINSP;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ActionRule;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.FunctionEntity;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.MultipleGroupData;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.ValidationRule;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * Has only static members and is used without instances. State shared between calls is kept in the
 * static _context field and in the JobDataFragment passed to each entry point.
 */
public class LayoutHelper {
    public static int FactorStartID = 10000;
    /**
     * First ID given to a field group. Both layout builders start here and add one per group.
     * DoValidation2 passes the same numbers to findViewById, so the view showing a group has to
     * carry that group's ID for its fields to be validated.
     */
    public static int LayoutStartID = 200;
    public static int MultipleFactorStartID = 200000;
    public static int MultipleLayoutStartID = 120000;


    /**
     * Set only by DoValidation2. GetExpressionValue reads it for system-setting comparisons, and
     * the note branch of GetFactorInfo reads it too. While it is null, GetFactorInfo returns the
     * bare group code for a note instead of its InspNa record.
     */
    static JobDataFragment _context;


    /**
     * Joins field-group ID, group code and factor code into keys such as "201;;12;;3". The keys
     * are split again with String.split, which reads its argument as a regular expression; ";;"
     * contains no regex metacharacters, so it splits literally.
     */
    private static String  ID_SPLITER = ";;";




    /**
     * Returns a map from each of the three prefixes (Actions, Layout, Validators) to the absolute
     * path of the most specific matching file in the configuration directory. A prefix with no
     * file is absent, so the map can hold 0 to 3 entries. It returns null only when an exception
     * is thrown.
     */
    public static HashMap<String, String> FindConfigFile(Activity activity,Header header,String companyId){
        HashMap<String, String> map = new HashMap<>();

        String actionsPrefix = CommonConstant.PrefixXml.Actions;
        String layoutPrefix = CommonConstant.PrefixXml.Layout;
        String validatorsPrefix = CommonConstant.PrefixXml.Validators;

        // Five tiers of three names each, from most to least specific. For example, product "P1",
        // service "R-1" and company "7" give the first tier as <prefix>_25_P1_R1_7.xml, because
        // RemoveSymbol drops the hyphen. The last tier is the plain <prefix>_25_P1.xml.
        String[] configFiles = {
                String.format("%s_25_%s_%s_%s.xml", CommonConstant.PrefixXml.Actions, header.ProductCode, RemoveSymbol(header.ServiceCode),companyId),
                String.format("%s_25_%s_%s_%s.xml", CommonConstant.PrefixXml.Layout, header.ProductCode, RemoveSymbol(header.ServiceCode),companyId),
                String.format("%s_25_%s_%s_%s.xml", CommonConstant.PrefixXml.Validators, header.ProductCode, RemoveSymbol(header.ServiceCode),companyId),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Actions, header.ProductCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Layout, header.ProductCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Validators, header.ProductCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Actions, header.ProductCode, companyId),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Layout, header.ProductCode, companyId),
                String.format("%s_25_%s_%s.xml", CommonConstant.PrefixXml.Validators, header.ProductCode,  companyId),
                String.format("%s_%s_%s.xml", CommonConstant.PrefixXml.Actions, header.CompanyId, header.ProductCode),
                String.format("%s_%s_%s.xml", CommonConstant.PrefixXml.Layout, header.CompanyId, header.ProductCode),
                String.format("%s_%s_%s.xml", CommonConstant.PrefixXml.Validators, header.CompanyId, header.ProductCode),
                String.format("%s_25_%s.xml", CommonConstant.PrefixXml.Actions, header.ProductCode),
                String.format("%s_25_%s.xml", CommonConstant.PrefixXml.Layout, header.ProductCode),
                String.format("%s_25_%s.xml", CommonConstant.PrefixXml.Validators, header.ProductCode)

        };
        // Candidates are upper-cased so they can be compared with each upper-cased directory entry
        // name. The effect is a case-insensitive match on the whole file name.
        for(int i = 0; i< configFiles.length; i++){
            configFiles[i] = configFiles[i].toUpperCase();

        }

        // Any exception, such as a failure while listing the directory, is logged and turned into
        // null instead of an empty map. Callers therefore have to handle both a partial map and
        // null.
        try {

            File dir = new File(CommonConstant.CONFIG_PATH);
            // A missing or non-directory path skips the search entirely and returns the empty map
            // created above.
            if(dir.exists() && dir.isDirectory())
            {
                File[] files=dir.listFiles();


                if(files !=null)
                {


                    // The outer loop walks candidates in tier order, so the first tier containing
                    // a file for a prefix decides that prefix. Later tiers cannot replace it
                    // because of the containsKey guards.
                    for (int j = 0; j < configFiles.length; j++) {
                        // Stops once all three prefixes are filled, so less specific tiers are
                        // never examined after that.
                        if (map.size() == 3)
                            break;

                        for (int i = 0; i < files.length; i++) {


                            // Equality is tested case-insensitively, but the startsWith test below
                            // uses the file's own spelling. A file is stored only if its name
                            // begins with the prefix exactly as that constant is spelled.
                            if(files[i].getName().toUpperCase().equals(configFiles[j])) {
                                if(!map.containsKey(CommonConstant.PrefixXml.Actions)&& files[i].getName().startsWith(CommonConstant.PrefixXml.Actions)) {
                                    map.put(CommonConstant.PrefixXml.Actions, files[i].getAbsolutePath());
                                } else if (!map.containsKey(CommonConstant.PrefixXml.Layout) && files[i].getName().startsWith(CommonConstant.PrefixXml.Layout))
                                    map.put(CommonConstant.PrefixXml.Layout, files[i].getAbsolutePath());
                                else if (!map.containsKey(CommonConstant.PrefixXml.Validators) && files[i].getName().startsWith(CommonConstant.PrefixXml.Validators))
                                    map.put(CommonConstant.PrefixXml.Validators, files[i].getAbsolutePath());


                            }
                        }
                    }




                }
            }

            return map;
        }


        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            return null;
        }


    }
    /**
     * Resolves one config file for the given prefix. It returns an absolute path when a file in
     * the configuration directory matches, the bare upper-cased name when only an asset matches,
     * and "" when neither matches or an exception occurs.
     */
    public static String IsConfigFileExists(Activity activity,Header header,String companyId,String prefix)
    {
        Integer i,j;
        // The header's product code is the default. The application's product code replaces it
        // when the cast and read succeed. In both cases every "|" is removed, so "AB|" becomes
        // "AB".
        String produceCode =header.ProductCode.replace("|","");

        try {
            produceCode =  ((AppVariable) activity.getApplicationContext()).productCode.replace("|","");
        } catch (Exception e) {
        }



        Calendar runTime = Calendar.getInstance();
        runTime.getTimeInMillis();

        // Six candidates in priority order: form company with service, form company with a fixed
        // suffix, form company alone, then three fallbacks using the 25 form. For example, prefix
        // "Layout", FormCoId 5, product "AB" and service "R-1" give LAYOUT_5_AB_R1.XML first, once
        // upper-cased.
        String[] configFiles = {
                String.format("%s_%s_%s_%s.xml", prefix, header.FormCoId, produceCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_%s_%s_%s.xml", prefix, header.FormCoId, produceCode, "EZ"),
                String.format("%s_%s_%s.xml", prefix, header.FormCoId, produceCode),
                String.format("%s_25_%s_%s.xml", prefix, produceCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_25_%s_%s.xml", prefix, produceCode, companyId),
                String.format("%s_25_%s.xml", prefix, produceCode)
        };

        for(i = 0; i< configFiles.length; i++){
            configFiles[i] = configFiles[i].toUpperCase();

        }



        try {
            // Lists the root of the assets folder once. Asset names are compared exactly against
            // the upper-cased candidate, so an asset has to be stored under an upper-case name to
            // be found.
            List<String> assetsList = Arrays.asList(activity.getResources().getAssets().list(""));
            File dir = new File(CommonConstant.CONFIG_PATH);
            if(dir.exists() && dir.isDirectory())
            {
                File[] files=dir.listFiles();


                if(files !=null)
                {


                    // Each candidate checks every directory file and then the assets before the
                    // next candidate is tried. A more specific asset therefore wins over a less
                    // specific file in the directory.
                    for (i = 0; i < configFiles.length; i++) {

                        for (j = 0; j < files.length; j++) {
                            String fileName = files[j].getName();
                            if(fileName.toUpperCase().equals(configFiles[i])) {
                                Log.d(CommonConstant.TAG, "IsConfigFileExists: "+prefix+" : "+fileName);
                                // The absolute path begins with CONFIG_PATH, which is how
                                // GetConfigContent tells a directory file from an asset name.
                                return files[j].getAbsolutePath();

                            }
                        }
                        // Assets are consulted only inside this loop. When the configuration
                        // directory is absent or cannot be listed, the result is "" even if a
                        // matching asset exists.
                        if(assetsList.contains(configFiles[i]))
                        {

                            return configFiles[i];
                        }
                    }
                }
            }

            return "";
        }


        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            return "";
        }
    }


    /**
     * Opens the config file chosen by IsConfigFileExists. It returns null when opening fails,
     * including when no file was found and "" is passed to the asset manager. The stream is
     * returned open and is never closed here.
     */
    public static InputStream GetConfigContent(Activity activity,Header header,String companyId,String prefix)
    {
        InputStream inputStream = null;
        try {
                String sConfigName = LayoutHelper.IsConfigFileExists(activity,header,companyId,prefix);
                // A name starting with CONFIG_PATH is a directory file; anything else is treated
                // as an asset name.
                if(sConfigName.startsWith(CommonConstant.CONFIG_PATH))
                    inputStream =  new FileInputStream(sConfigName);
                else
                    inputStream = activity.getResources().getAssets().open(sConfigName);
        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
        }

        return inputStream;
    }





    /**
     * Evaluates one condition against a field value and returns 1 when it holds and 0 otherwise.
     * GetCriteriaResult2 and getMatchedGroups2 store these results in their per-condition arrays
     * before combining them.
     */
    public static int GetExpressionValue(ExpressionEntity ee,String value,String type,String datatype)
    {
        int result = 0;
        boolean bAllFind = false;
        String[] compareValue = {};
        ArrayList<Option> options;

        // When SystemSettingToCompare is set, the comparison list comes from the first value of a
        // fixed per-inspector option, not from CompareValue. If the lookup fails or finds no
        // option, the list stays empty.
        if(!ee.SystemSettingToCompare.equals(""))
        {
            try
            {
                ezMobileBL obl = new ezMobileBL(_context.getContext());
                AppVariable appVar = ((AppVariable)_context.getContext().getApplicationContext());
                // Needs _context, so this branch works only after DoValidation2 has stored the
                // fragment. A null _context throws here, and the exception is logged by the catch
                // below.
                options = obl.GetOption(String.valueOf(appVar.CurrentUser.InspectorId),"MCSPhotoBucket");


                if(options.size()>0) {
                    Option opt = options.get(0);
                    String sValue = opt.Value;
                    // The -1 limit keeps trailing empty pieces. For example, "A|B|" yields "A",
                    // "B" and "", so an empty field value can match.
                    compareValue = sValue.split("\\|",-1);
                }
            }catch(Exception ex){
                CommonUtility.WriteLog("SystemSettingToCompare",ex);
            }
        }
        else
            compareValue = ee.CompareValue.split("\\|",-1);

        // Equal (or no operator) succeeds if any compare token equals any value token, ignoring
        // case. For example, value "A|B" against "b|C" matches on "b" and returns 1. With an empty
        // comparison list the result stays 0.
        if(ee.Operator.equals("") || ee.Operator.equalsIgnoreCase("Equal"))
        {

            // Split without a limit drops trailing empty pieces, but an empty value still yields
            // one empty token.
            String[] values = value.split("\\|");

            for(String sCompareValue:compareValue)
            {
                for(String sValueSplit:values)
                {
                    if (sCompareValue.equalsIgnoreCase(sValueSplit))
                    {
                        bAllFind =true;
                        result =1;
                        break;
                    }
                }
                if(bAllFind)
                    break;
            }

        }

        else if(ee.Operator.equals("Contain"))
        {
            // Contain lowercases both sides and tests for a substring, always using CompareValue
            // even when a system setting is configured. An empty CompareValue therefore matches
            // every value.
            String val = value.toLowerCase();
            String compareValueTrim = ee.CompareValue.toLowerCase();
            if(val.indexOf(compareValueTrim)>=0)
                result = 1;
        }
        else if(ee.Operator.equals("NotEqual"))
        {
            // NotEqual returns 1 only when no value token equals any compare token. Unlike Equal,
            // this test is case-sensitive, so "a" against "A" counts as not equal.
            String[] values = value.split("\\|");
            boolean findNo = true;
            for(String sCompareValue:compareValue)
            {
                for(String sValueSplit:values) {
                    if (sCompareValue.equals(sValueSplit)) {
                        findNo = false;
                        break;
                    }
                }
                if(!findNo)
                    break;
            }
            // An empty comparison list leaves findNo true, so NotEqual then returns 1.
            result = findNo?1:0;
        }
        else
        {
            // Any other operator is treated as an ordered comparison, either date or numeric, in
            // CompareData.
            result = CompareData(ee,value,type,datatype)?1:0;
        }

        return result;
    }
    /**
     * Performs ordered comparisons for GetExpressionValue and returns false for any operator it
     * does not list. Equal, NotEqual and unknown operators all give false, and so does any parse
     * failure.
     */
    private static boolean CompareData(ExpressionEntity ee,String sourceData,String type,String datatype)
    {
        boolean bSucc = false;

        try
        {

            // The date path is taken when the control type is the calendar type or the data type
            // is DATETIME; every other value is parsed as a float.
            if(type.equals(CommonConstant.ControlTypes.CALENDAR) || datatype.equals(CommonConstant.DataTypes.DATETIME))
            {
                Date x = CommonConstant.mShortDateFormat.parse(sourceData);
                Date y;

                Calendar cal = Calendar.getInstance();

                // An empty CompareValue, or the word "today", compares against the current date
                // set to 00:00:00. Anything else is parsed with the short date format.
                if(!ee.CompareValue.equals("") && !ee.CompareValue.equals("today"))
                {
                    y = CommonConstant.mShortDateFormat.parse(ee.CompareValue);
                }
                else
                {
                    // Calendar.MONTH is zero-based, and set() takes it in the same form, so the
                    // read values can be passed straight back.
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DATE);
                    cal.set(year,month, day,0,0,0);
                    y = cal.getTime();
                }

                // GreaterThan uses after(), which is strict, so equal dates give false.
                if(ee.Operator.equals(CommonConstant.ValidationOperator.GreaterThan))
                {
                    bSucc = x.after(y);
                }
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual))
                {
                    // compareTo returns a negative value when x is earlier, so any non-negative
                    // result means x is on or after y.
                    int result = x.compareTo(y);

                    bSucc = (result < 0)?false:true;
                }
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.LessThan))
                {
                    bSucc = x.before(y);
                }
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.LessThanEqual))
                {
                    int result = x.compareTo(y);

                    bSucc = (result <= 0)?true:false;
                }

            }

            else
            {
                // Both sides are parsed as floats. For example, "3.5" with GreaterThan against "3"
                // gives true. A non-numeric source or an empty CompareValue throws and yields
                // false.
                float x = Float.parseFloat(sourceData);
                float y = Float.parseFloat(ee.CompareValue);

                if(ee.Operator.equals(CommonConstant.ValidationOperator.GreaterThan))
                    bSucc = x>y?true:false;
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual))
                    bSucc = x>=y?true:false;
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.LessThan))
                    bSucc = x<y?true:false;
                else if(ee.Operator.equals(CommonConstant.ValidationOperator.LessThanEqual))
                    bSucc = x<=y?true:false;
            }
        }
        catch(Exception c)
        {
            // A failed parse is logged and treated as a failed condition, not as an error.
            c.printStackTrace();
            CommonUtility.WriteLog("CompareData Error: %s", c);
            bSucc = false;
        }


        return bSucc;
    }


    /**
     * Creates a Required rule for one factor. Its single condition carries the factor's group and
     * factor codes, which DoValidation2 resolves with GetFactorInfo to find the field and its key.
     */
    private static ValidationRule BuildRequiredRule(JobFactor prcFct)
    {
        ValidationRule requiredVal = new ValidationRule();
        requiredVal.ValidationType = CommonConstant.ValidationType.Required;
        requiredVal.ErrorMessage = prcFct.Description + " is required";
        ExpressionEntity expressionEntity = new ExpressionEntity();
        expressionEntity.GroupCode = prcFct.FctGrpCode;
        expressionEntity.FactorCode = prcFct.PrcFctCode;
        requiredVal.ValidationCriteria.Conditions.add(expressionEntity);

        return requiredVal;
    }
    /**
     * Creates a Required rule for a group note. The empty factor code makes GetFactorInfo look the
     * group up by GroupNote and return the note entry, not a factor.
     */
    private static ValidationRule BuildRequiredRule(JobFactorGroup prcFct)
    {
        ValidationRule requiredVal = new ValidationRule();
        requiredVal.ValidationType = CommonConstant.ValidationType.Required;
        requiredVal.ErrorMessage = prcFct.FactorGroupName + " - Note is required";
        ExpressionEntity expressionEntity = new ExpressionEntity();
        expressionEntity.GroupCode = prcFct.FactorGroupCode;
        expressionEntity.FactorCode = "";
        requiredVal.ValidationCriteria.Conditions.add(expressionEntity);

        return requiredVal;
    }

    /**
     * Appends at most one rule chosen by the factor's DataType, compared case-insensitively.
     * Unknown data types add nothing. Regular rules carry their pattern in CompareValue, and
     * Compare rules carry an operator, a value type and usually the bound "0".
     */
    private static void BuildFormatRule(JobFactor prcFct,ArrayList<ValidationRule> reqValRules)
    {
        ValidationRule formatVal = new ValidationRule();
        ExpressionEntity expressionEntity = new ExpressionEntity();
        expressionEntity.GroupCode = prcFct.FctGrpCode;
        expressionEntity.FactorCode = prcFct.PrcFctCode;
        formatVal.ValidationCriteria.Conditions.add(expressionEntity);

        // Letters only. The * also accepts the empty string, but ControlValidate2 never applies
        // non-required rules to empty values anyway.
        if (prcFct.DataType.equalsIgnoreCase("Alphabet")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Regular;
            expressionEntity.CompareValue = "^[A-Za-z]*$";
            formatVal.ErrorMessage = "Field \'" + prcFct.Description + "\' is an invalid alphabet.";
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("Alphanumeric")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Regular;
            expressionEntity.CompareValue = "^[A-Za-z0-9]*$";
            formatVal.ErrorMessage = "Field \'" + prcFct.Description + "\' is an invalid alphabet, numeric.";
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("Money")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Regular;
            // One or more digits, an optional dot, then up to two digits. "12.5" and "12." pass,
            // while "12.345" and ".5" fail.
            expressionEntity.CompareValue = "^[0-9]+\\.{0,1}[0-9]{0,2}$";
            formatVal.ErrorMessage = "Field \'" + prcFct.Description + "\' is an invalid currency.";
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase(CommonConstant.DataTypes.PHONE)) {
            formatVal.ValidationType = CommonConstant.ValidationType.Regular;
            // Three digits in optional parentheses, an optional separator, three digits, another
            // optional separator, then four digits. The class [-| ] also allows "|" as a
            // separator, so "555|555|5555" passes along with the forms in the message.
            expressionEntity.CompareValue = "^[\\(]?[0-9]{3}[\\)]?[-| ]?[0-9]{3}[-| ]?[0-9]{4}$";
            formatVal.ErrorMessage = "Field \'" + prcFct.Description + "\' is an invalid phone number. Please enter your 10-digit phone number, beginning with the area code. (Example: '(555) 555-5555' or '555-555-5555' or '555 555 5555').";
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase(CommonConstant.DataTypes.TIME)) {
            formatVal.ValidationType = CommonConstant.ValidationType.Regular;
            // Hour 1 to 12 with an optional leading zero, optional :MM, optional whitespace, then
            // AM or PM in any case. "8:05 pm" and "08AM" pass, while "13:00 PM" fails.
            expressionEntity.CompareValue = "^(0?[1-9]|1[012])(:[0-5]\\d)?\\s?[APap][mM]$";
            formatVal.ErrorMessage = "Field \'" + prcFct.Description + "\' is an invalid time format. Please enter your right format, beginning with the area code. (Example: '08:12 AM).";
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("numeric")) {
            // A separate rule object is built and the formatVal prepared above is dropped. The
            // DataTypeCheck operator makes ControlValidate2 only test that the value parses as a
            // number.
            ValidationRule compareVal = new ValidationRule();
            compareVal.ValidationType = CommonConstant.ValidationType.Compare;
            ExpressionEntity expressionEntity2 = new ExpressionEntity();
            expressionEntity2.GroupCode = prcFct.FctGrpCode;
            expressionEntity2.FactorCode = prcFct.PrcFctCode;
            expressionEntity2.Operator = CommonConstant.ValidationOperator.DataTypeCheck;
            expressionEntity2.Type = CommonConstant.ValidationDataType.Numeric;
            compareVal.ValidationCriteria.Conditions.add(expressionEntity2);
            reqValRules.add(compareVal);

        } else if (prcFct.DataType.equalsIgnoreCase("NumericPositive")) {
            // The sign variants compare the value against "0" as Numeric. For example,
            // NumericPositive rejects "0" and "-1.5" but accepts "0.1".
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.GreaterThan;
            expressionEntity.Type = CommonConstant.ValidationDataType.Numeric;
            expressionEntity.CompareValue = "0";
            formatVal.ValidationCriteria.Conditions.add(expressionEntity);
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("NumericNegative")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.LessThan;
            expressionEntity.Type = CommonConstant.ValidationDataType.Numeric;
            expressionEntity.CompareValue = "0";
            formatVal.ValidationCriteria.Conditions.add(expressionEntity);
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("NumericNonNegative")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.GreaterThanEqual;
            expressionEntity.Type = CommonConstant.ValidationDataType.Numeric;
            expressionEntity.CompareValue = "0";
            formatVal.ValidationCriteria.Conditions.add(expressionEntity);
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("NumericNonPositive")) {
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.LessThanEqual;
            expressionEntity.Type = CommonConstant.ValidationDataType.Numeric;
            expressionEntity.CompareValue = "0";
            formatVal.ValidationCriteria.Conditions.add(expressionEntity);
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase(CommonConstant.DataTypes.INTEGER)) {
            // DataTypeCheck with the Integer type only verifies that Integer.parseInt succeeds.
            // "12.0" is rejected and "-12" is accepted.
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.DataTypeCheck;
            expressionEntity.Type = CommonConstant.ValidationDataType.Integer;
            reqValRules.add(formatVal);

        } else if (prcFct.DataType.equalsIgnoreCase("IntegerPositive")) {
            // The Integer sign variants parse with Integer.parseInt before comparing with 0. A
            // value like "1.5" is therefore reported as not a valid Integer before any sign test.
            ValidationRule intCompareVal = new ValidationRule();
            intCompareVal.ValidationType = CommonConstant.ValidationType.Compare;
            ExpressionEntity intExprEntity = new ExpressionEntity();
            intExprEntity.GroupCode = prcFct.FctGrpCode;
            intExprEntity.FactorCode = prcFct.PrcFctCode;
            intExprEntity.Operator = CommonConstant.ValidationOperator.GreaterThan;
            intExprEntity.Type = CommonConstant.ValidationDataType.Integer;
            intExprEntity.CompareValue = "0";
            intCompareVal.ValidationCriteria.Conditions.add(intExprEntity);
            reqValRules.add(intCompareVal);

        } else if (prcFct.DataType.equalsIgnoreCase("IntegerNegative")) {
            ValidationRule intCompareVal = new ValidationRule();
            intCompareVal.ValidationType = CommonConstant.ValidationType.Compare;
            ExpressionEntity intExprEntity = new ExpressionEntity();
            intExprEntity.GroupCode = prcFct.FctGrpCode;
            intExprEntity.FactorCode = prcFct.PrcFctCode;
            intExprEntity.Operator = CommonConstant.ValidationOperator.LessThan;
            intExprEntity.Type = CommonConstant.ValidationDataType.Integer;
            intExprEntity.CompareValue = "0";
            intCompareVal.ValidationCriteria.Conditions.add(intExprEntity);
            reqValRules.add(intCompareVal);

        } else if (prcFct.DataType.equalsIgnoreCase("IntegerNonNegative")) {
            ValidationRule intCompareVal = new ValidationRule();
            intCompareVal.ValidationType = CommonConstant.ValidationType.Compare;
            ExpressionEntity intExprEntity = new ExpressionEntity();
            intExprEntity.GroupCode = prcFct.FctGrpCode;
            intExprEntity.FactorCode = prcFct.PrcFctCode;
            intExprEntity.Operator = CommonConstant.ValidationOperator.GreaterThanEqual;
            intExprEntity.Type = CommonConstant.ValidationDataType.Integer;
            intExprEntity.CompareValue = "0";
            intCompareVal.ValidationCriteria.Conditions.add(intExprEntity);
            reqValRules.add(intCompareVal);

        } else if (prcFct.DataType.equalsIgnoreCase("IntegerNonPositive")) {
            ValidationRule intCompareVal = new ValidationRule();
            intCompareVal.ValidationType = CommonConstant.ValidationType.Compare;
            ExpressionEntity intExprEntity = new ExpressionEntity();
            intExprEntity.GroupCode = prcFct.FctGrpCode;
            intExprEntity.FactorCode = prcFct.PrcFctCode;
            intExprEntity.Operator = CommonConstant.ValidationOperator.LessThanEqual;
            intExprEntity.Type = CommonConstant.ValidationDataType.Integer;
            intExprEntity.CompareValue = "0";
            intCompareVal.ValidationCriteria.Conditions.add(intExprEntity);
            reqValRules.add(intCompareVal);

        } else if (prcFct.DataType.equalsIgnoreCase("datetime") || prcFct.Type.equalsIgnoreCase("CA")) {

            // Reached for the datetime data type, or for the "CA" control type when no earlier
            // data type matched. The check only verifies that the value parses and formats back to
            // the same text as a date.
            formatVal.ValidationType = CommonConstant.ValidationType.Compare;
            expressionEntity.Operator = CommonConstant.ValidationOperator.DataTypeCheck;
            expressionEntity.Type = CommonConstant.ValidationDataType.Date;
            reqValRules.add(formatVal);
        }
    }



    /**
     * Finds a field in the given groups and returns a map with at most one entry: key to
     * JobFactor, key to InspNa, or key to group-code string. An empty map means nothing was found,
     * which every caller tests before reading values().toArray()[0].
     */
    public static HashMap<String,Object> GetFactorInfo(String groupCode,String factorCode,LinkedHashMap<Integer, FieldGroup> fieldGroups)
    {
        HashMap<String,Object> retVal = new HashMap<String,Object>();


        for(Map.Entry<Integer, FieldGroup> fieldGroup:  fieldGroups.entrySet())
        {
            FieldGroup fg = fieldGroup.getValue();
            // A non-empty factor code searches factors; an empty one searches group notes by
            // GroupNote.
            if(!factorCode.equals("")) {
                for(int k=0; k< fg.FactorList.size(); k++)
                {
                    JobFactor jbFactor = fg.FactorList.get(k);
                    // Header factors can appear in a group's list but are never matched here.
                    // Header values are looked up in headerFactors by the overload below and by
                    // GetCriteriaResult2.
                    if(jbFactor.FctGrpCode.equals("HEADER")) continue;

                    if(jbFactor.PrcFctCode.equals(factorCode) && jbFactor.FctGrpCode.equals(groupCode))
                    {
                        // Key layout is groupID;;groupCode;;factorCode. DoValidation2 splits it to
                        // recover the group ID, used as a view ID, and the factor code.
                        retVal.put(fg.ID + ID_SPLITER + jbFactor.FctGrpCode + ID_SPLITER + jbFactor.PrcFctCode, jbFactor);
                        break;
                    }

                }
            }

            else
            {
                // Note keys have only two parts, groupID;;GroupNote.
                if(fg.GroupNote.equals(groupCode))
                {
                    String key = fg.ID + ID_SPLITER + fg.GroupNote;

                    // The note record's GroupName is overwritten with the group caption when there
                    // is one, so the shared InspNa in noteList is changed as a side effect.
                    // ControlValidate2 uses that name in the "<name> Note" title.
                    if(_context!=null) {
                        if (_context.noteList.containsKey(fg.GroupNote)) {
                            InspNa note = _context.noteList.get(fg.GroupNote);
                            if (!fg.Caption.equals(""))
                                note.GroupName = fg.Caption;
                            retVal.put(key, note);
                        }
                    }
                    else
                    {
                        // With no fragment available, the bare group code is stored. Callers that
                        // check instanceof JobFactor or InspNa then skip the entry.
                        retVal.put(key, groupCode);
                    }

                }

            }

            // Stops at the first group that produced an entry, so a factor placed in several
            // groups resolves to the earliest group in insertion order.
            if(retVal.size()>0)
                break;

        }

        return retVal;

    }


    /**
     * Returns the JobFactor for a group/factor pair, or null. HEADER codes search headerFactors;
     * any other code searches the field groups in insertion order.
     */
    public static JobFactor GetFactorInfo(String groupCode,String factorCode,ArrayList<JobFactor> headerFactors,LinkedHashMap<Integer, FieldGroup> fieldGroups)
    {
        JobFactor jbFactor;

       // Header factors are returned as they are, without a UniqueID, because they belong to no
       // field group.
       if(groupCode.equals("HEADER")){
           for (JobFactor jbFactor1: headerFactors) {
               if(jbFactor1.PrcFctCode.equals(factorCode) && jbFactor1.FctGrpCode.equals(groupCode)) {
                    return jbFactor1;
               }
            }
        }
       else
        {
            for(Map.Entry<Integer, FieldGroup> fieldGroup:  fieldGroups.entrySet()) {
                FieldGroup fg = fieldGroup.getValue();
                if(fg.FactorList.size()==0) continue;
                for (int k = 0; k < fg.FactorList.size(); k++) {
                    jbFactor = fg.FactorList.get(k);
                    if (jbFactor.FctGrpCode.equals("HEADER")) continue;

                    if (jbFactor.PrcFctCode.equals(factorCode) && jbFactor.FctGrpCode.equals(groupCode)) {
                        // Stamps the factor with the same groupID;;group;;factor key that the map
                        // version builds. The object in the group's list is changed in place.
                        jbFactor.UniqueID = fg.ID + ID_SPLITER + jbFactor.FctGrpCode + ID_SPLITER + jbFactor.PrcFctCode;
                        return jbFactor;
                    }
                }
            }

        }

        return null;

    }



    /**
     * Returns "" when the date comparison holds, when valueToCompare is empty, or when parsing
     * fails. Otherwise it returns a message naming desc and the bound. Equal and NotEqual use
     * Date.equals, which compares down to the millisecond.
     */
    private static String CompareDate(Date sourceData,String valueToCompare,String operator,String desc)
    {
        String msg ="";

        try {
            if (!valueToCompare.equals("")) {

                Date x = sourceData;
                Date y ;

                // A first slash at index 4 means a four-character leading field, which selects the
                // SQLite short format. Every other layout goes to the short display format.
                if(valueToCompare.indexOf("/")==4)
                    y=CommonConstant.mShortDateFormatSqlite.parse(valueToCompare);
                else
                    y = CommonConstant.mShortDateFormat.parse(valueToCompare);


                // An operator outside the six handled ones leaves msg empty, so the check passes.
                if (operator.equals(CommonConstant.ValidationOperator.Equal)) {
                    if (!x.equals(y))
                        msg = desc + " must equal to " + valueToCompare;
                } else if (operator.equals(CommonConstant.ValidationOperator.NotEqual)) {
                    if (x.equals(y))
                        msg = desc + " must not equal to " + valueToCompare;
                } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThan)) {
                    int result = x.compareTo(y);
                    if (result <= 0)
                        msg = desc + " must be later than " + valueToCompare;
                } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual)) {
                    int result = x.compareTo(y);
                    if (result < 0)
                        msg = desc + " must be later than or equal to " + valueToCompare;
                } else if (operator.equals(CommonConstant.ValidationOperator.LessThan)) {
                    int result = x.compareTo(y);
                    if (result >= 0)
                        msg = desc + " must be earlier than " + valueToCompare;
                } else if (operator.equals(CommonConstant.ValidationOperator.LessThanEqual)) {
                    int result = x.compareTo(y);
                    if (result > 0)
                        msg = desc + " must be earlier than or equal to " + valueToCompare;
                }
            }
        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
        }

        return msg;
    }
    /**
     * Returns "" when the integer comparison holds and a message otherwise. For example, x=2 with
     * "3" and GreaterThanEqual gives compareTo of -1 and the message "<desc> must be greater than
     * or equal to 3". An unparseable bound is logged and also returns "".
     */
    private static String CompareInteger(Integer sourceData,String valueToCompare,String operator,String desc)
    {
        String msg ="";

        try {
            // An empty bound means 0, so attachment conditions with no CompareValue compare the
            // count against zero.
            if (valueToCompare.equals(""))
                valueToCompare = "0";

            Integer x = sourceData;
            Integer y = Integer.parseInt(valueToCompare);

            // An empty operator is Equal. DataTypeCheck matches no branch and passes, so the
            // caller's parseInt is the only check for that operator.
            if (operator.equals("") || operator.equals(CommonConstant.ValidationOperator.Equal)) {
                if (!x.equals(y))
                    msg = desc + " must equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.NotEqual)) {
                if (x.equals(y))
                    msg = desc + " must not equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThan)) {
                int result = x.compareTo(y);
                if (result <= 0)
                    msg = desc + " must be greater than " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual)) {
                int result = x.compareTo(y);
                if (result < 0)
                    msg = desc + " must be greater than or equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.LessThan)) {
                int result = x.compareTo(y);
                if (result >= 0)
                    msg = desc + " must be less than " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.LessThanEqual)) {
                int result = x.compareTo(y);
                if (result > 0)
                    msg = desc + " must be less than or equal to " + valueToCompare;
            }
        }

        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            c.printStackTrace();
        }
        return msg;

    }

    /**
     * Same contract as CompareInteger, using Double. "1.50" and "1.5" parse to the same value, so
     * Equal passes for them.
     */
    private static String CompareNumeric(Double sourceData,String valueToCompare,String operator,String desc)
    {
        String msg ="";

        try {
            if (valueToCompare.equals(""))
                valueToCompare = "0";

            Double x = sourceData;
            Double y = Double.valueOf(valueToCompare);

            // Double.equals compares exact values, so a sum such as 0.1+0.2 fails Equal against
            // "0.3".
            if (operator.equals("") || operator.equals(CommonConstant.ValidationOperator.Equal)) {
                if (!x.equals(y))
                    msg = desc + " must equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.NotEqual)) {
                if (x.equals(y))
                    msg = desc + " must not equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThan)) {
                if (x <= y)
                    msg = desc + " must be greater than " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual)) {
                if (x < y)
                    msg = desc + " must be greater than or equal to " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.LessThan)) {
                if (x >= y)
                    msg = desc + " must be less than " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.LessThanEqual)) {
                if (x > y)
                    msg = desc + " must be less than or equal to " + valueToCompare;
            }
        }

        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            c.printStackTrace();
        }
        return msg;

    }

    /**
     * Only Equal and NotEqual are supported, and both are case-sensitive. Any other operator,
     * including DataTypeCheck, returns "". A null source throws inside the try, which is logged
     * and also returns "".
     */
    private static String CompareString(String sourceData,String valueToCompare,String operator,String desc)
    {
        String msg ="";

        try {
            if (operator.equals(CommonConstant.ValidationOperator.Equal)) {
                if (!sourceData.equals(valueToCompare))
                    msg = desc + " must be " + valueToCompare;
            } else if (operator.equals(CommonConstant.ValidationOperator.NotEqual)) {
                if (sourceData.equals(valueToCompare))
                    msg = desc + " cannot be " + valueToCompare;
            }
        }

        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            c.printStackTrace();
        }

        return msg;
    }


    /**
     * Counts the conditions whose factor value is "Yes", ignoring case, and passes when at most
     * three are. For example, Yes, Yes, No, Yes, Yes counts four and fails. Conditions that
     * resolve to nothing leave a null entry, which is not counted.
     */
    private static boolean ValidateAtMost3VisualReasons(DisplayCriteria dc,LinkedHashMap<Integer, FieldGroup> fieldGroups)
    {

        int iYesCount = 0;
        boolean retVal = false;
        HashMap<String,Object> objMap ;

        int conditionCount = dc.Conditions.size();

        String[] values = new String[conditionCount];
        for(int i =0;i<dc.Conditions.size();i++)
        {
            ExpressionEntity ee = dc.Conditions.get(i);
            objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
            if(objMap.size()==0) continue;

            // The cast assumes every condition names a factor. A note condition would resolve to
            // an InspNa or a String, and the cast would throw.
            values[i] = ((JobFactor)objMap.values().toArray()[0]).Value;

        }


        for(int j=0;j<conditionCount;j++)
        {
            if (values[j] != null && values[j].equalsIgnoreCase("Yes")) {
                iYesCount++;
            }
        }

        // An empty condition list counts zero and passes.
        if(iYesCount<=3)
            retVal = true;
        return retVal;
    }

    /**
     * Uses only the first condition's value, treated as a "|"-separated list. It passes when that
     * list has at least five entries after one leading and one trailing "|" are removed.
     */
    private static boolean ValidateAtLeast5VacancyComments(DisplayCriteria dc,LinkedHashMap<Integer, FieldGroup> fieldGroups)
    {
        boolean retVal = false;
        HashMap<String,Object> objMap ;

        String[] values = new String[dc.Conditions.size()];
        for(int i =0;i<dc.Conditions.size();i++)
        {
            ExpressionEntity ee = dc.Conditions.get(i);
            objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
            if(objMap.size()==0) continue;

            values[i] = ((JobFactor)objMap.values().toArray()[0]).Value;

        }

        // A first condition that resolved to nothing counts as empty, and an empty value splits
        // into one piece, so it fails.
        String sValue = (values[0] == null) ? "" : values[0];
        if(sValue.startsWith("|"))
            sValue = sValue.substring(1).trim();
        if(sValue.endsWith("|"))
            sValue = sValue.substring(0,(sValue.length()-1)).trim();


        // For example, "|a|b|c|d|e|" is trimmed to "a|b|c|d|e", which splits into five pieces and
        // passes. Empty pieces between doubled bars still count.
        String[] sValues = sValue.split("\\|");
        if(sValues.length>=5)
            retVal = true;

        return retVal;

    }


    /**
     * Returns true when the COMMENTS note contains at least one ";"-separated entry that matches,
     * ignoring case, an entry of the fixed comment list in CommonConstant. An empty or missing
     * note returns false.
     */
    private static boolean Is3CommentsSelected(HashMap<String,InspNa> noteList)
    {

        boolean retVal = false;


        if(noteList.containsKey(CommonConstant.CommonFactor.COMMENTS))
        {
            InspNa note = noteList.get(CommonConstant.CommonFactor.COMMENTS);
            String content = note.content.trim();
            if(!content.equals("")) {


                // The reference list and the selection use the same ";" separator, so each
                // selected piece is compared with each listed piece as a whole.
                String[] commentsValues = CommonConstant.MortgageInspectionComments.split(";");

                // Pieces are not trimmed, so "a; b" gives " b", which only matches a list entry
                // that also has the leading space.
                String[] selectedComments = content.split(";");

                for(String selectedComment :selectedComments)
                {

                    for (String commentsValue : commentsValues) {
                        if(selectedComment.equalsIgnoreCase(commentsValue))
                        {
                            retVal = true;
                            break;
                        }

                    }

                    if(retVal)
                        break;
                }


            }


        }

        return retVal;

    }


    /**
     * Passes when no conditions are given, or when at least one condition's factor value is "Yes",
     * ignoring case. Conditions that resolve to nothing are ignored.
     */
    private static boolean ValidationExteriorDamage(DisplayCriteria dc,LinkedHashMap<Integer, FieldGroup> fieldGroups)
    {
        // With conditions present the rule starts as failing, and only a "Yes" can turn it into a
        // pass.
        Boolean retVal = (dc.Conditions.size()==0);

        HashMap<String,Object> objMap ;

        for(int i =0;i<dc.Conditions.size();i++)
        {
            ExpressionEntity ee = dc.Conditions.get(i);
            objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
            if(objMap.size()==0) continue;

            String value = ((JobFactor)objMap.values().toArray()[0]).Value;
            if(value.equalsIgnoreCase("Yes"))
            {
                retVal =true;
                break;
            }

        }

        return retVal;

    }



    /**
     * True only when the product code and group code, joined by "|", equal the single hard-coded
     * pair in the list.
     */
    public static boolean IsFixedGroup(String groupCode,String productCode){
        String key=productCode+"|"+groupCode;

        List<String> strList = new ArrayList<>(Arrays.asList("MCS-INSP|PREDAM"));
        if(strList.contains(key))
            return true;
        else
            return false;

    }
    /**
     * Removes the first "_"-separated segment and its underscore. For example, "12_3" gives "3"
     * and "12_A_B" gives "A_B". A name without "_" comes back unchanged, because cols[0]+"_" does
     * not occur in it.
     */
    public static String GetFactorCode(String ctlName){
        String[] cols = ctlName.split("_");

        // String.replace replaces every occurrence of the text, not only the leading one.
        return ctlName.replace(cols[0]+"_","");

    }

    /**
     * Keeps only ASCII letters and digits, so "R-1 A" becomes "R1A" and "" stays "". The config
     * file names depend on this to drop punctuation from service codes.
     */
    public static String RemoveSymbol(String str){
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z') {
                result += ch;
            }
        }

        return result ;
    }

    /**
     * Multiplies by the system display density and truncates. At density 2.625, 10 dp is 26.25 and
     * becomes 26 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    /**
     * Divides by the density and truncates, so a round trip can lose one unit: 26 px at 2.625
     * gives 9.9, which becomes 9 dp.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / (displayMetrics.density));
        return dp;
    }


    /**
     * Reads the float stored under "size" in the private "androidSize" preferences. It returns 0
     * when nothing has been stored.
     */
    public static float GetAndroidSize(Activity curActivity)
    {
        SharedPreferences sharedPref = curActivity.getSharedPreferences("androidSize",Context.MODE_PRIVATE);
        float sw = sharedPref.getFloat("size", 0);
        return  sw;
    }



/**
 * Fills the fragment's field groups, notes and generated required and format rules. It uses the
 * Layout XML when one is found and the database group list when none is found. The display
 * criteria read from the XML are put into alDisplayCriteria, keyed by the ID of the group they
 * belong to.
 */
public static void InitialLayoutData2(JobDataFragment context, AppVariable mCurrApp, SparseArray<DisplayCriteria> alDisplayCriteria)
{
    Long runTime = Calendar.getInstance().getTimeInMillis();


    String configFileName = LayoutHelper.IsConfigFileExists2(context,context.header,mCurrApp.CurrentUser.CompanyId,"Layout");
    // The flag is set from whether a file name was resolved, before any parsing. It stays true
    // even when the database fallback is used below.
    context.hasCustomLayout = !configFileName.equals("");
    if(configFileName.equals("")){
        InitialCommonLayout2(context,mCurrApp);

    }
    else{
        InitialCommonLayout2(context,mCurrApp,alDisplayCriteria);
        // An XML pass that produced no groups falls back to the database layout. That happens
        // after a parse failure, and also after the single-wildcard-group case that
        // InitialCommonLayout2 clears. Rules already added to reqValRules by the XML pass remain
        // in place.
        if(context.fieldGroups.size()==0)
            InitialCommonLayout2(context,mCurrApp);
    }



    runTime = Calendar.getInstance().getTimeInMillis()-runTime;
    Log.d("XMLparse","InitialLayoutData - "+runTime);

}

    /**
     * Same search as IsConfigFileExists, but the product code and the resources come from the
     * fragment. Both the layout pass and the rule loaders use this version.
     */
    public static String IsConfigFileExists2(JobDataFragment activity,Header header,String companyId,String prefix)
    {
        Integer i,j;
        // The fragment's application product code replaces the header's when it can be read.
        // Otherwise the header value is kept, with "|" characters removed in both cases.
        String produceCode =header.ProductCode.replace("|","");

        try {
            produceCode =  activity.mCurrApp.productCode.replace("|","");
        } catch (Exception e) {
        }



        Calendar runTime = Calendar.getInstance();
        runTime.getTimeInMillis();

        // Same six candidates in the same order as IsConfigFileExists. Changing the order changes
        // which file wins whenever several exist.
        String[] configFiles = {
                String.format("%s_%s_%s_%s.xml", prefix, header.FormCoId, produceCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_%s_%s_%s.xml", prefix, header.FormCoId, produceCode, "EZ"),
                String.format("%s_%s_%s.xml", prefix, header.FormCoId, produceCode),
                String.format("%s_25_%s_%s.xml", prefix, produceCode, RemoveSymbol(header.ServiceCode)),
                String.format("%s_25_%s_%s.xml", prefix, produceCode, companyId),
                String.format("%s_25_%s.xml", prefix, produceCode)
        };

        for(i = 0; i< configFiles.length; i++){
            configFiles[i] = configFiles[i].toUpperCase();

        }



        // Any failure, including listing assets, is logged and reported as "", which callers treat
        // as "no configuration file".
        try {
            List<String> assetsList = Arrays.asList(activity.getResources().getAssets().list(""));
            File dir = new File(CommonConstant.CONFIG_PATH);
            if(dir.exists() && dir.isDirectory())
            {
                File[] files=dir.listFiles();


                if(files !=null)
                {


                    for (i = 0; i < configFiles.length; i++) {

                        for (j = 0; j < files.length; j++) {
                            String fileName = files[j].getName();
                            if(fileName.toUpperCase().equals(configFiles[i])) {
                                Log.d(CommonConstant.TAG, "IsConfigFileExists2: "+prefix+" : "+fileName);
                                return files[j].getAbsolutePath();

                            }
                        }
                        if(assetsList.contains(configFiles[i]))
                        {

                            return configFiles[i];
                        }
                    }
                }
            }

            return "";
        }


        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            return "";
        }
    }


/**
 * Database-driven layout: one FieldGroup per non-HEADER factor group of the product, with IDs from
 * LayoutStartID upward in the order the groups are returned. It also fills noteList and adds
 * required, format and note rules to reqValRules.
 */
private static void InitialCommonLayout2(JobDataFragment context,AppVariable mCurrApp)
{
    LinkedHashMap<Integer, FieldGroup> fieldGroups = context.fieldGroups;
    HashMap<String,InspNa> noteList = context.noteList;
    ArrayList<ValidationRule> reqValRules = context.reqValRules;

    ezMobileBL obl =new ezMobileBL(context.getContext());
    JobFactorGroup jobFctGrp;

    // Groups come from the product and company, factors from the product, inspection and form
    // company. Factor records already hold the current values, since validation later reads
    // JobFactor.Value directly.
    ArrayList<JobFactorGroup> factorGrpList = obl.GetGroupsByProdCD(mCurrApp.productCode,mCurrApp.CompanyId);

    ArrayList<JobFactor> factorList = obl.GetFullFactorInfo(mCurrApp.productCode,mCurrApp.InspectionId,"",context.header.FormCoId);
    ArrayList<InspNa> notesList = obl.GetAllInspNa(mCurrApp.InspectionId);

    // Notes are keyed by group code. A later note with the same code replaces an earlier one.
    for (InspNa note: notesList)
    {
        noteList.put(note.fctGrpCod, note);
    }



    // The COMMENTS note always exists after this step, which the comments validation in
    // DoValidation2 and Is3CommentsSelected rely on.
    if(!noteList.containsKey(CommonConstant.CommonFactor.COMMENTS))
    {
        InspNa inspNa = new InspNa();
        inspNa.inspectionId = mCurrApp.InspectionId;
        inspNa.fctGrpCod = CommonConstant.CommonFactor.COMMENTS;
        inspNa.content = "";
        noteList.put(inspNa.fctGrpCod, inspNa);
    }

    // Local counter only; LayoutStartID itself is not changed, so each build starts numbering at
    // the same value.
    int iLayoutStartID = LayoutHelper.LayoutStartID;

    try {
        for (int i = 0; i < factorGrpList.size(); i++) {
            jobFctGrp = factorGrpList.get(i);
            if (jobFctGrp.FactorGroupCode.equalsIgnoreCase("HEADER"))
                continue;
            FieldGroup  fg = new FieldGroup();
            fg.ID = iLayoutStartID;
            fg.FieldLabelDisplay = "true";
            fg.Caption = jobFctGrp.FactorGroupName;
            fg.GroupCode = jobFctGrp.FactorGroupCode;
            // A note is attached only for HasNote == 1. The required-note rule depends on the
            // advanced option string containing that exact "|N5|" token.
            if(jobFctGrp.HasNote == 1)
            {
                fg.GroupNote = jobFctGrp.FactorGroupCode;
                if(jobFctGrp.avdOption.contains("|N5|")) {
                    ValidationRule rqVal = BuildRequiredRule(jobFctGrp);
                    reqValRules.add(rqVal);
                }
            }
            JobFactor jbFactor;

            // Every factor of the product is scanned for each group, and factors keep the order
            // they have in factorList.
            for (int k = 0; k < factorList.size(); k++) {
                jbFactor = factorList.get(k);

                if (jbFactor.FctGrpCode.equals(jobFctGrp.FactorGroupCode)) {
                    fg.FactorList.add(jbFactor);

                    // Factors of the "LB" and "SP" types get no required or format rules. Every
                    // other factor gets a required rule when IsRequired is "1", plus the format
                    // rule chosen by its data type.
                    if(jbFactor.Type.equalsIgnoreCase("LB")|| jbFactor.Type.equalsIgnoreCase("SP")){
                    }
                    else {
                        if (jbFactor.IsRequired.equals("1")) {
                            ValidationRule rqVal = BuildRequiredRule(jbFactor);
                            reqValRules.add(rqVal);
                        }
                        BuildFormatRule(jbFactor, reqValRules);
                    }
                }


            }

            // The map preserves insertion order, which GetFactorInfo relies on when it picks the
            // first group containing a factor.
            fieldGroups.put(iLayoutStartID, fg);
            iLayoutStartID = iLayoutStartID + 1;

        }

    }
    catch (Exception c)
    {
        // An exception stops the loop. Groups and rules added before it stay, so the layout can be
        // partial.
        c.printStackTrace();
        CommonUtility.WriteLog("LayoutHelper Error: %s", c);

    }

}

/**
 * XML-driven layout. It walks the Layout file with a pull parser, building each fieldGroup element
 * into a FieldGroup from its caption, match, field and comment children. Display criteria go into
 * alDisplayCriteria under the enclosing group's ID, and required and format rules are added when
 * each group closes.
 */
private static void InitialCommonLayout2(JobDataFragment context, AppVariable mCurrApp, SparseArray<DisplayCriteria> alDisplayCriteria)
{
    JobFactor jbFactor;

    LinkedHashMap<Integer, FieldGroup> fieldGroups = context.fieldGroups;
    HashMap<String,InspNa> noteList = context.noteList;
    ArrayList<ValidationRule> reqValRules = context.reqValRules;

    ezMobileBL obl =new ezMobileBL(context.getContext());
    JobFactorGroup jobFctGrp;



    Log.i("LogDemo","start read db "+CommonConstant.logTimeFormat.format(new Date()));

    ArrayList<JobFactorGroup> factorGrpList = obl.GetGroupsByProdCD(mCurrApp.productCode,mCurrApp.CompanyId);

    ArrayList<JobFactor> factorList = obl.GetFullFactorInfo(mCurrApp.productCode,mCurrApp.InspectionId,"",context.header.FormCoId);
    ArrayList<InspNa> notesList = obl.GetAllInspNa(mCurrApp.InspectionId);

    Log.i("LogDemo","end read db "+CommonConstant.logTimeFormat.format(new Date()));

    // Same note and COMMENTS setup as the database variant, so both builders leave noteList in the
    // same shape.
    for (InspNa note: notesList)
    {
        noteList.put(note.fctGrpCod, note);
    }



    if(!noteList.containsKey(CommonConstant.CommonFactor.COMMENTS))
    {
        InspNa inspNa = new InspNa();
        inspNa.inspectionId = mCurrApp.InspectionId;
        inspNa.fctGrpCod = CommonConstant.CommonFactor.COMMENTS;
        inspNa.content = "";
        noteList.put(inspNa.fctGrpCod, inspNa);
    }

    Log.i("LogDemo","start xml "+CommonConstant.logTimeFormat.format(new Date()));

    XmlPullParser parser = Xml.newPullParser();
    try
    {

        // A missing file yields a null stream. setInput then throws, and the outer catch only logs
        // it, which leaves fieldGroups empty and triggers the database fallback.
        parser.setInput(LayoutHelper.GetConfigContent(context.getActivity(),context.header,mCurrApp.CurrentUser.CompanyId,"Layout"),"utf-8");

        int eventType = parser.getEventType();

        String CurrentValue = "";
        String CurrentGroupCode = "";
        String CurrentFactorCode = "";

        // value of the "isrender" attribute of the current field group
        String renders = "";
        FieldGroup  fg = null;
        DisplayCriteria criteria = null;

        // The ID of the group being built. It is advanced only when a fieldGroup closes, so every
        // child element sees its own group's ID.
        int iLayoutStartID = LayoutHelper.LayoutStartID;


        while (eventType !=XmlPullParser.END_DOCUMENT ) {

                String name = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // While renders is "false", every start tag is ignored until the group's
                        // end tag resets it. A hidden group is still stored, but with no factors,
                        // caption or criteria.
                        if(name!=null && !renders.equals("false")) {


                            // A new group is created before its attributes are read, so the group
                            // that sets isrender="false" itself still gets an ID and an entry.
                            if (name.equalsIgnoreCase("fieldGroup")) {
                                fg = new FieldGroup();
                                fg.ID = iLayoutStartID;

                                int count = parser.getAttributeCount();
                                for (int i = 0; i < count; i++) {
                                    String attName = parser.getAttributeName(i);
                                    String attValue = parser.getAttributeValue(i);

                                    if(attName.equalsIgnoreCase("fieldLabelDisplay")){
                                        fg.FieldLabelDisplay=attValue;
                                    }
                                    else if(attName.equalsIgnoreCase("captionButtonDisplay")){
                                        fg.CaptionButtonDisplay=attValue;
                                    }
                                    else if(attName.equalsIgnoreCase("isrender")){
                                        // Stored for the rest of this group. Only the literal
                                        // "false" suppresses children; any other value renders
                                        // normally.
                                        renders=attValue;
                                    }



                                }

                            } else if (name.equalsIgnoreCase("caption")) {

                                if (fg.Caption == "" || fg.Caption == ".") {
                                    CurrentGroupCode = parser.getAttributeValue(null, "groupCode");
                                    CurrentFactorCode = parser.getAttributeValue(null, "factorCode");

                                    String cssfieldGroupCaptionCssClass = parser.getAttributeValue(null, "fieldGroupCaptionCssClass");

                                    // Caption source: group and factor codes give that factor's
                                    // description; a group code alone gives the group name, or the
                                    // code when the name is not found; no codes gives the
                                    // element's text. CaptionCode records the group code in the
                                    // first two cases.
                                    if (CurrentGroupCode != null && CurrentFactorCode != null) {
                                        CurrentValue = "";
                                        for (JobFactor aFactorList : factorList) {
                                            if (aFactorList.FctGrpCode.equals(CurrentGroupCode) && aFactorList.PrcFctCode.equals(CurrentFactorCode)) {
                                                CurrentValue = aFactorList.Description;
                                                break;
                                            }
                                        }

                                        fg.CaptionCode = CurrentGroupCode;
                                    } else if (CurrentGroupCode != null) {
                                        // The group-only branch falls back to the raw code, so the
                                        // caption is never empty in this case.
                                        CurrentValue = "";
                                        for (JobFactorGroup aFactorGrpList : factorGrpList) {
                                            if (aFactorGrpList.FactorGroupCode.equals(CurrentGroupCode)) {
                                                CurrentValue = aFactorGrpList.FactorGroupName;
                                                break;
                                            }
                                        }

                                        if (CurrentValue.equals(""))
                                            CurrentValue = CurrentGroupCode;
                                        fg.CaptionCode = CurrentGroupCode;
                                    } else {
                                        // nextText reads the element's text and leaves the parser
                                        // on its end tag, which the main loop then steps past.
                                        CurrentValue = parser.nextText();
                                    }

                                    // A CSS class is appended after "|". For example, group name
                                    // "Roof" with class "hdr" gives the caption "Roof|hdr".
                                    if (cssfieldGroupCaptionCssClass != null && cssfieldGroupCaptionCssClass != "")
                                        CurrentValue = CurrentValue + "|" + cssfieldGroupCaptionCssClass;

                                    fg.Caption = CurrentValue;
                                }
                            }


                            else if (name.equalsIgnoreCase("displayCriteria")) {
                                // The criteria take the current group's ID, and the pattern and
                                // function attributes are kept only when present.
                                criteria = new DisplayCriteria();
                                criteria.ID = iLayoutStartID;

                                String expressionPattern = parser.getAttributeValue(null, "expressionPattern");
                                if (expressionPattern != null)
                                    criteria.Pattern = expressionPattern;

                                String criteriaFunction = parser.getAttributeValue(null, "criteriaFunction");
                                if (criteriaFunction != null)
                                    criteria.Function = criteriaFunction;

                            } else if (name.equalsIgnoreCase("expression")) {

                                // Reads every supported attribute of an expression. A group code
                                // takes priority, and control is used only when no group code is
                                // given.
                                ExpressionEntity expressEntity = new ExpressionEntity();
                                String groupCode = parser.getAttributeValue(null, "groupCode");
                                String factorCode = parser.getAttributeValue(null, "factorCode");
                                String control = parser.getAttributeValue(null, "control");
                                String operator = parser.getAttributeValue(null, "operator");
                                String fromHistory = parser.getAttributeValue(null, "historyJob");
                                String sysSetting = parser.getAttributeValue(null, "SystemSettingToCompare");
                                String attachmentType = parser.getAttributeValue(null, "attachmentType");
                                String attachmentStage = parser.getAttributeValue(null, "attachmentStage");
                                String attachmentIsCard = parser.getAttributeValue(null, "attachmentIsCard");
                                String controlToCompare = parser.getAttributeValue(null, "ControlToCompare");
                                String datatype = parser.getAttributeValue(null, "dataType");


                                if (groupCode != null) {
                                    expressEntity.GroupCode = groupCode;
                                    expressEntity.FactorCode = factorCode;

                                } else if (control != null)
                                    expressEntity.Control = control;


                                if (operator != null)
                                    expressEntity.Operator = operator;

                                if (datatype != null)
                                    expressEntity.Type = datatype;

                                if (fromHistory != null && fromHistory.equalsIgnoreCase("true"))
                                    expressEntity.FromHistory = true;

                                if(sysSetting != null)
                                {
                                    expressEntity.SystemSettingToCompare = sysSetting;
                                }

                                if(attachmentType !=null){
                                    expressEntity.AttachmentType = attachmentType;
                                }

                                if(attachmentStage !=null){
                                    expressEntity.AttachmentStage = attachmentStage;
                                }

                                if(attachmentIsCard !=null){
                                    expressEntity.AttachmentIsCard = attachmentIsCard;
                                }

                                // Attachment expressions with ControlToCompare take their bound
                                // from the current value of the named field, resolved once while
                                // parsing. Later edits to that field do not change this bound.
                                if((attachmentType != null || attachmentStage != null || attachmentIsCard != null) && controlToCompare != null){

                                    ArrayList<JobFactor> headerFactors = context.headerFactors;

                                    String[] controlSplit = controlToCompare.split("_");

                                    String compareGroupCode = controlSplit[0];
                                    // "12_3" gives group "12" and factor "3". A name without "_"
                                    // gives an empty factor code, which GetFactorInfo treats as a
                                    // note lookup.
                                    String compareFactorCode = controlSplit.length > 1 ? GetFactorCode(controlToCompare) : "";

                                    JobFactor jbFactor1 = GetFactorInfo(compareGroupCode, compareFactorCode, headerFactors, fieldGroups);
                                    if (jbFactor1!= null)
                                        expressEntity.CompareValue = jbFactor1.Value;

                                    // A missing or empty field value becomes "0", so
                                    // CompareInteger always gets a number.
                                    if(expressEntity.CompareValue.equals(""))
                                        expressEntity.CompareValue = "0";
                                }
                                else {
                                    // For all other expressions the element text is the compare
                                    // value, for example "Yes" in <expression
                                    // ...>Yes</expression>.
                                    expressEntity.CompareValue = parser.nextText();
                                }

                                // Requires a displayCriteria start tag earlier in the document.
                                // With none, criteria is null, and the resulting exception ends
                                // the whole parse in the outer catch.
                                criteria.Conditions.add(expressEntity);


                            } else if (name.equalsIgnoreCase("match")) {

                                if (fg.Match == "") {

                                    // The matched group code decides whether the group repeats. A
                                    // code that is not among the product's factor groups marks the
                                    // group as multiple, for example "*".
                                    fg.Match = parser.getAttributeValue(null, "groupCode");
                                    fg.IsMultiple = true;
                                    for (int i = 0; i < factorGrpList.size(); i++) {
                                        jobFctGrp = factorGrpList.get(i);
                                        if (jobFctGrp.FactorGroupCode.equals(fg.Match)) {
                                            fg.IsMultiple = false;
                                            break;
                                        }
                                    }

                                    // A note set to "." stands for the matched group, so it takes
                                    // the Match code.
                                    if (fg.GroupNote.equals(".") && !fg.Match.equals(""))
                                        fg.GroupNote = fg.Match;

                                }
                            } else if (name.equalsIgnoreCase("field")) {


                                // A group code of "." means the group's Match code, so field
                                // elements can refer to the repeated group without naming it. The
                                // groupCode attribute is required, since equals is called on it.
                                String groupCode = parser.getAttributeValue(null, "groupCode");
                                if (groupCode.equals("."))
                                    groupCode = fg.Match;

                                String factorCode = parser.getAttributeValue(null, "factorCode");

                                boolean singleSelect = false;
                                String SetCheckBoxSelectOne = parser.getAttributeValue(null, "SetCheckBoxSelectOne");
                                if (SetCheckBoxSelectOne != null && SetCheckBoxSelectOne.equalsIgnoreCase("True"))
                                    singleSelect = true;



                                // The factor code "*" adds every factor of the group in database
                                // order, and SingleSelect is not set on them.
                                if(factorCode.equals("*")){

                                    for (int k = 0; k < factorList.size(); k++) {
                                        jbFactor = factorList.get(k);
                                        if (jbFactor.FctGrpCode.equals(groupCode)) {
                                            fg.FactorList.add(jbFactor);
                                        }
                                    }

                                }
                                else {
                                    for (int k = 0; k < factorList.size(); k++) {
                                        jbFactor = factorList.get(k);

                                        // Only the first factor with the given codes is added, and
                                        // its shared JobFactor record gets the
                                        // SetCheckBoxSelectOne flag.
                                        if (jbFactor.FctGrpCode.equals(groupCode) && jbFactor.PrcFctCode.equals(factorCode)) {
                                            jbFactor.SingleSelect = singleSelect;
                                            fg.FactorList.add(jbFactor);
                                            break;
                                        }
                                    }
                                }

                            } else if (name.equalsIgnoreCase("comment")) {
                                // Replaces any earlier note code for this group, then adds a
                                // required-note rule when the named group has a note and the
                                // "|N5|" option.
                                fg.GroupNote = parser.getAttributeValue(null, "groupCode");
                                JobFactorGroup factorGroup = null;
                                for (int i = 0; i < factorGrpList.size(); i++) {
                                    factorGroup = factorGrpList.get(i);

                                    // The loop has no break, so each group entry with this code
                                    // can add its own rule.
                                    if (!factorGroup.FactorGroupCode.equalsIgnoreCase("HEADER") && fg.GroupNote.equals(factorGroup.FactorGroupCode))
                                        if (factorGroup.HasNote == 1) {
                                            if (factorGroup.avdOption.contains("|N5|")) {
                                                ValidationRule rqVal = BuildRequiredRule(factorGroup);
                                                reqValRules.add(rqVal);
                                            }
                                        }

                                }


                            }

                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if(name!=null) {


                            if (name.equalsIgnoreCase("fieldGroup")) {
                                // Runs when the group closes, after all its field elements, so
                                // every factor listed in the group gets its generated rules
                                // exactly once per group.
                                for (int i = 0; i < fg.FactorList.size(); i++) {

                                    jbFactor = fg.FactorList.get(i);
                                    if(jbFactor.FctGrpCode.equalsIgnoreCase("HEADER")) continue;

                                    // Same exclusions as the database variant. HEADER factors are
                                    // skipped as well.
                                    if(jbFactor.Type.equalsIgnoreCase("LB")|| jbFactor.Type.equalsIgnoreCase("SP")){
                                    }
                                    else {
                                        if (jbFactor.IsRequired.equals("1")) {
                                            ValidationRule rqVal = BuildRequiredRule(jbFactor);
                                            reqValRules.add(rqVal);
                                        }
                                        BuildFormatRule(jbFactor, reqValRules);


                                    }
                                }
                                // Stores the group under its ID and moves to the next ID. Display
                                // criteria that closed inside this group were already stored under
                                // that same ID.
                                fieldGroups.put(iLayoutStartID, fg);
                                iLayoutStartID = iLayoutStartID + 1;
                                // Clears the hide flag so the next group parses normally, whatever
                                // this group's isrender value was.
                                renders = "";

                            } else if (name.equalsIgnoreCase("displayCriteria")) {
                                // Criteria inside a hidden group are dropped. Elsewhere they are
                                // stored under the enclosing group's ID, replacing any earlier
                                // criteria stored for that group.
                                if(!renders.equals("false")) {
                                    alDisplayCriteria.put(iLayoutStartID, criteria);
                                }
                            }
                        }
                        break;
                }

                eventType = parser.next();
        }
    }
    catch(Exception c)
    {
        CommonUtility.WriteLog("LayoutHelper Error: %s", c);

    }
    // A layout consisting of one repeating group matched to "*" is discarded. The empty map then
    // makes InitialLayoutData2 use the database layout.
    if(fieldGroups.size() == 1)
    {
        Map.Entry<Integer, FieldGroup> fieldGroup =  fieldGroups.entrySet().iterator().next();
        FieldGroup grouData = fieldGroup.getValue();
        if(grouData.IsMultiple && grouData.Match.equals("*"))
            fieldGroups.clear();
    }


}




    /**
     * Parses the Actions file into ActionRule objects in document order. It returns an empty list
     * when no Actions file resolves, and a partial list when parsing throws.
     */
    public static ArrayList<ActionRule> LoadActions2(JobDataFragment context, AppVariable mCurrApp)
    {
        Long runTime = Calendar.getInstance().getTimeInMillis();


        ArrayList<ActionRule> arActionRules = new ArrayList<ActionRule>();

        // An empty name means no Actions file, so the method returns before any parser is created.
        String configFileName = LayoutHelper.IsConfigFileExists2(context,context.header,mCurrApp.CurrentUser.CompanyId,"Actions");
        if(configFileName.equals(""))
            return arActionRules;

        XmlPullParser parser = Xml.newPullParser();

        try {

            // Opens the already resolved name directly, so the file is not searched for a second
            // time.
            parser.setInput(GetConfigContent3(context,configFileName), "utf-8");
            int eventType = parser.getEventType();

            int count = 0;

            DisplayCriteria criteria = null;
            String pattern = "";
            ActionRule aRule = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (name != null) {
                                // A "qc" element starts a rule without ActionFields or field
                                // criteria.
                                if (name.equalsIgnoreCase("qc") ) {
                                    aRule = new ActionRule();
                                    aRule.ActionType = name;

                                }


                                else if (name.equalsIgnoreCase("setField") || name.equalsIgnoreCase("addGroup")) {
                                    // These actions get an empty ActionFields list for their value
                                    // elements and a fresh criteria object for field elements.
                                    aRule = new ActionRule();
                                    aRule.ActionType = name;
                                    aRule.ActionFields = new DisplayCriteria();
                                    criteria = new DisplayCriteria();

                                } else if (name.equalsIgnoreCase("group")) {
                                    // Sets the group code used by the factor elements that follow
                                    // in the same rule.
                                    aRule.GroupCode = parser.getAttributeValue(null, "groupCode");
                                } else if (name.equalsIgnoreCase("factor")) {
                                    // The factor's text becomes its value, and its group code
                                    // comes from the last group element. A factor outside any rule
                                    // has no aRule to use, and the resulting exception ends the
                                    // parse.
                                    ExpressionEntity eEntity = new ExpressionEntity();
                                    eEntity.GroupCode = aRule.GroupCode;
                                    eEntity.FactorCode = parser.getAttributeValue(null, "factorCode");
                                    eEntity.CompareValue = parser.nextText();
                                    aRule.FactorList.add(eEntity);
                                } else if (name.equalsIgnoreCase("value")) {
                                    // A value element needs a group code; without one it is
                                    // ignored. A missing factor code is treated as "" and names
                                    // the group's note.
                                    String groupCode = parser.getAttributeValue(null, "groupCode");
                                    String factorCode = parser.getAttributeValue(null, "factorCode");
                                    if (factorCode == null)
                                        factorCode = "";

                                    if (factorCode != null && groupCode != null) {
                                        ExpressionEntity expressEntity = new ExpressionEntity();
                                        expressEntity.GroupCode = groupCode;
                                        expressEntity.FactorCode = factorCode;
                                        String currentValue = parser.nextText();
                                        expressEntity.CompareValue = currentValue;

                                        aRule.ActionFields.Conditions.add(expressEntity);
                                    }
                                } else if (name.equalsIgnoreCase("field")) {

                                    // Each field adds an expression whose control is
                                    // "group_factor" and appends "{n} OR " to the pattern, so
                                    // setComment can fire when any listed field holds.
                                    String groupCode = parser.getAttributeValue(null, "groupCode");
                                    String factorCode = parser.getAttributeValue(null, "factorCode");
                                    if (factorCode == null)
                                        factorCode = "";

                                    ExpressionEntity expressEntity = new ExpressionEntity();
                                    expressEntity.GroupCode = groupCode;
                                    expressEntity.FactorCode = factorCode;
                                    String parameter = parser.getAttributeValue(null, "parameter");
                                    if (parameter != null)
                                        expressEntity.Parameter = parameter;

                                    String sControl = groupCode + "_" + factorCode;
                                    expressEntity.Control = sControl;
                                    criteria.Conditions.add(expressEntity);

                                    // For example, two fields give "{0} OR {1} OR ". The end of
                                    // setComment removes the final four characters.
                                    pattern += "{" + Integer.toString(count) + "}" + " OR ";
                                    count += 1;
                                } else if (name.equalsIgnoreCase("setComment")) {

                                    // Restarts the field counter and pattern, so numbering begins
                                    // at {0} for each setComment.
                                    aRule = new ActionRule();
                                    aRule.ActionType = name;
                                    aRule.ActionFields = new DisplayCriteria();
                                    criteria = new DisplayCriteria();
                                    count = 0;
                                    pattern = "";

                                } else if (name.equalsIgnoreCase("expression")) {

                                    // Adds the expression to the current rule's enable criteria.
                                    // An actionCriteria element has to come first, because it
                                    // replaces EnableCriteria with a new object.
                                    ExpressionEntity expressEntity = new ExpressionEntity();
                                    String groupCode = parser.getAttributeValue(null, "groupCode");
                                    String factorCode = parser.getAttributeValue(null, "factorCode");
                                    String control = parser.getAttributeValue(null, "control");

                                    String operator = parser.getAttributeValue(null, "operator");
                                    String fromHistory = parser.getAttributeValue(null, "historyJob");
                                    String sysSetting = parser.getAttributeValue(null, "SystemSettingToCompare");
                                    String datatype = parser.getAttributeValue(null, "dataType");


                                    if (groupCode != null) {
                                        expressEntity.GroupCode = groupCode;
                                        expressEntity.FactorCode = factorCode;


                                    } else if (control != null)
                                        expressEntity.Control = control;

                                    if (operator != null)
                                        expressEntity.Operator = operator;

                                    if (datatype != null)
                                        expressEntity.Type = datatype;

                                    if (fromHistory != null && fromHistory.equalsIgnoreCase("true"))
                                        expressEntity.FromHistory = true;

                                    if (sysSetting != null) {
                                        expressEntity.SystemSettingToCompare = sysSetting;
                                    }

                                    String currentValue = parser.nextText();
                                    expressEntity.CompareValue = currentValue;
                                    aRule.EnableCriteria.Conditions.add(expressEntity);


                                } else if (name.equalsIgnoreCase("actionCriteria")) {

                                    // New criteria with the optional pattern and function. They
                                    // become the rule's enable criteria at once, so following
                                    // expression elements land in them.
                                    criteria = new DisplayCriteria();

                                    String expressionPattern = parser.getAttributeValue(null, "expressionPattern");
                                    String criteriaFunction = parser.getAttributeValue(null, "criteriaFunction");
                                    if (expressionPattern != null)
                                        criteria.Pattern = expressionPattern;

                                    if (criteriaFunction != null)
                                        criteria.Function = criteriaFunction;

                                    aRule.EnableCriteria = criteria;

                                    // Only the literal "true", in any case, sets OnLoad.
                                    String onLoad = parser.getAttributeValue(null, "onLoad");
                                    if (onLoad != null && onLoad.equalsIgnoreCase("true"))
                                        aRule.OnLoad = true;


                                } else if (name.equalsIgnoreCase("function")) {
                                    // Records a function call. The parameter attribute is
                                    // preferred over parameters when both are present.
                                    FunctionEntity fEntity = new FunctionEntity();
                                    String language = parser.getAttributeValue(null, "language");
                                    String fName = parser.getAttributeValue(null, "name");
                                    String parameter = parser.getAttributeValue(null, "parameter");
                                    String parameters = parser.getAttributeValue(null, "parameters");

                                    fEntity.Language = language;
                                    fEntity.Name = fName;
                                    if (parameter != null)
                                        fEntity.Argument = parameter;
                                    else if (parameters != null)
                                        fEntity.Argument = parameters;

                                    aRule.FunctionList.add(fEntity);
                                }


                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if (name != null) {

                                // These end tags append the current rule. Other end tags only
                                // close elements of that rule.
                                if (name.equalsIgnoreCase("setField") || name.equalsIgnoreCase("addGroup")) {
                                    arActionRules.add(aRule);

                                } else if (name.equalsIgnoreCase("setComment")) {
                                    // the pattern ORs all fields; drop the trailing " OR "
                                    criteria.Pattern = pattern.substring(0, pattern.length() - 4);
                                    // A setComment with no field elements has an empty pattern.
                                    // substring then throws, and the catch ends the parse with the
                                    // rules collected so far.
                                    aRule.EnableCriteria = criteria;
                                    arActionRules.add(aRule);
                                    count = 0;
                                    pattern = "";
                                }

                            }
                            break;
                        default:
                            break;
                    }

                    eventType = parser.next();

            }
        } catch (Exception c) {
            // The rules parsed before the failure are still returned.
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            c.printStackTrace();
        }

        runTime = Calendar.getInstance().getTimeInMillis()-runTime;
        Log.d("XMLparse","LoadActions - "+runTime);
        return arActionRules;

    }



    /**
     * Opens a name already resolved by IsConfigFileExists2: a directory path when it starts with
     * CONFIG_PATH, an asset name otherwise. It returns null if opening fails.
     */
    public static InputStream GetConfigContent3(JobDataFragment activity,String configFileName)
    {
        InputStream inputStream = null;
        try {
                if(configFileName.startsWith(CommonConstant.CONFIG_PATH))
                    inputStream =  new FileInputStream(configFileName);
                else
                    inputStream = activity.getResources().getAssets().open(configFileName);
        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
        }

        return inputStream;
    }



    /**
     * Collects all validation rules: first the required and format rules the layout pass queued in
     * reqValRules, then the rules from the Validators file. In one app build type it also adds
     * rules from a fixed default validators file.
     */
    public static ArrayList<ValidationRule> GetValidationRule2(JobDataFragment context,AppVariable mCurrApp)
    {
        String bypassValue = "";
        Long runTime = Calendar.getInstance().getTimeInMillis();
        ArrayList<ValidationRule> arValRules = new ArrayList<ValidationRule>();


        // The queued rules are moved, not copied. Clearing the list means a second call will not
        // return them again unless the layout is built again.
        if(context.reqValRules != null) {
            arValRules.addAll(context.reqValRules);
            context.reqValRules.clear();
        }

        try {

            // With no Validators file only the generated rules are returned.
            String configFileName = LayoutHelper.IsConfigFileExists2(context,context.header,mCurrApp.CurrentUser.CompanyId,"Validators");
            if(configFileName.equals(""))
                return arValRules;



            ezMobileBL obl = new ezMobileBL(context.getContext());
            ArrayList<Option> options;
            // The option value lists company IDs between bars. For example, "|3|7|" bypasses photo
            // rules for company 7, because "|7|" is found in it.
            options = obl.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId),"BypassPhotoValidate");
            if(options.size()>0) bypassValue = options.get(0).Value;

            boolean bypassPhoto=false;
            // When true, BuildValidationXmlRule drops AttachmentValidator rules; other validator
            // types are unaffected.
            if(bypassValue.indexOf("|" + mCurrApp.CurrentUser.CompanyId + "|")>-1)
                bypassPhoto=true;

            // The name is resolved again through IsConfigFileExists2 inside GetConfigContent
            // before the file is opened.
            InputStream xmlInputStream = LayoutHelper.GetConfigContent(context,context.header,mCurrApp.CurrentUser.CompanyId,"Validators");

            BuildValidationXmlRule(context,bypassPhoto,arValRules,xmlInputStream);
            // The default file is parsed after the product file, so its rules follow in the list
            // and DoValidation2 evaluates them later.
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                BuildValidationXmlRule(context,bypassPhoto,arValRules,GetDefaultConfig2(context,context.header,mCurrApp.CurrentUser.CompanyId,"Validators"));
            }

        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
            c.printStackTrace();
        }


        runTime = Calendar.getInstance().getTimeInMillis()-runTime;
        Log.d("XMLparse","GetValidationRule1 - "+runTime);
        return arValRules;
    }

    /**
     * Opens VALIDATORS.XML in the configuration directory, whatever the header, company and
     * prefix. It returns null when that file cannot be opened.
     */
    public static InputStream GetDefaultConfig2(JobDataFragment activity,Header header,String companyId,String prefix)
    {
        InputStream inputStream = null;
        try {
            // toUpperCase applies only to the literal, so the directory part keeps its case.
            String sConfigName = CommonConstant.CONFIG_PATH + "/Validators.xml".toUpperCase();
            if(sConfigName.startsWith(CommonConstant.CONFIG_PATH))
                inputStream =  new FileInputStream(sConfigName);
            else
                inputStream = activity.getResources().getAssets().open(sConfigName);
        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
        }

        return inputStream;
    }





    /**
     * Opens the file that IsConfigFileExists2 resolves for the prefix. An empty result leads to an
     * asset open of "", which fails and returns null.
     */
    public static InputStream GetConfigContent(JobDataFragment activity,Header header,String companyId,String prefix)
    {
        InputStream inputStream = null;
        try {
            String sConfigName = LayoutHelper.IsConfigFileExists2(activity, header, companyId, prefix);
            if(sConfigName.startsWith(CommonConstant.CONFIG_PATH))
                inputStream =  new FileInputStream(sConfigName);
            else
                inputStream = activity.getResources().getAssets().open(sConfigName);
        }
        catch(Exception c)
        {
            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
        }

        return inputStream;
    }


    /**
     * Parses one validators stream and appends a ValidationRule per validator element. Parse
     * errors, including a null stream, are thrown to the caller rather than logged here.
     */
    private static void BuildValidationXmlRule(JobDataFragment context, boolean byPassPhotoValiate, ArrayList<ValidationRule> arValRules, InputStream xmlInputStream) throws Exception {
        Long runTime = Calendar.getInstance().getTimeInMillis();

        XmlPullParser parser = Xml.newPullParser();
        ValidationRule valRule = null;
        DisplayCriteria criteria = null;
        parser.setInput(xmlInputStream, "utf-8");

        int eventType = parser.getEventType();

        // ValidationExpression attribute of the validator being read
        String validationExpression = null;
        // True between the start and end of validationCriteria. While it is set, ControlToValidate
        // child elements are ignored, because the criteria's own expressions define the checked
        // fields.
        Boolean isValidationRule = false;

        // Event-driven loop. The update clause calls parser.next(), so a continue inside the
        // switch still moves to the next event.
        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {

            String name = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if (name != null) {
                        // A ControlToValidate child adds another field to the current rule's
                        // conditions. It uses the validator's ValidationExpression as compare
                        // value, which lets one regular-expression rule cover several fields.
                        if (name.equalsIgnoreCase("ControlToValidate")) {
                            if (isValidationRule) continue;

                            // Reading the text moves the parser to this element's end tag, which
                            // the loop then steps past.
                            String sControlToValidate = parser.nextText();
                            if(sControlToValidate == null)
                                continue;

                            String[] controlPoints = sControlToValidate.split("_");

                            ExpressionEntity ee = new ExpressionEntity();
                            ee.GroupCode = controlPoints[0];
                            if (controlPoints.length > 1)
                                ee.FactorCode = LayoutHelper.GetFactorCode(sControlToValidate);
                            if (validationExpression != null)
                                ee.CompareValue = validationExpression;
                            // Needs an enclosing validator element; without one valRule is null
                            // and the resulting exception ends the parse.
                            valRule.ValidationCriteria.Conditions.add(ee);
                        } else if (name.equalsIgnoreCase("expression")) {
                            ExpressionEntity expressEntity = new ExpressionEntity();
                            String groupCode = parser.getAttributeValue(null, "groupCode");
                            String factorCode = parser.getAttributeValue(null, "factorCode");
                            String control = parser.getAttributeValue(null, "control");
                            String operator = parser.getAttributeValue(null, "operator");
                            String fromHistory = parser.getAttributeValue(null, "historyJob");
                            String sysSetting = parser.getAttributeValue(null, "SystemSettingToCompare");
                            String attachmentType = parser.getAttributeValue(null, "attachmentType");
                            String attachmentStage = parser.getAttributeValue(null, "attachmentStage");
                            String attachmentIsCard = parser.getAttributeValue(null, "attachmentIsCard");
                            String controlToCompare = parser.getAttributeValue(null, "ControlToCompare");
                            String datatype = parser.getAttributeValue(null, "dataType");


                            // A missing factor code becomes "", which makes GetFactorInfo treat
                            // the condition as a note lookup.
                            if (groupCode != null) {
                                expressEntity.GroupCode = groupCode;
                                if(factorCode==null)
                                    factorCode="";
                                expressEntity.FactorCode = factorCode;
                            } else if (control != null)
                                expressEntity.Control = control;

                            if (operator != null)
                                expressEntity.Operator = operator;

                            if (datatype != null)
                                expressEntity.Type = datatype;

                            if (fromHistory != null && fromHistory.equalsIgnoreCase("true"))
                                expressEntity.FromHistory = true;

                            if (sysSetting != null) {
                                expressEntity.SystemSettingToCompare = sysSetting;
                            }

                            if (attachmentType != null) {
                                expressEntity.AttachmentType = attachmentType;
                            }

                            if (attachmentStage != null) {
                                expressEntity.AttachmentStage = attachmentStage;
                            }

                            if (attachmentIsCard != null) {
                                expressEntity.AttachmentIsCard = attachmentIsCard;
                            }


                            // The element text is the compare value unless the expression is an
                            // attachment check with ControlToCompare. In that case the bound comes
                            // from the named field's current value.
                            if ((attachmentType == null && attachmentStage == null && attachmentIsCard == null) || controlToCompare == null) {
                                String sCurrentValue = parser.nextText();
                                expressEntity.CompareValue = sCurrentValue;

                            } else {

                                ArrayList<JobFactor> headerFactors = context.headerFactors;

                                String[] controlSplit = controlToCompare.split("_");

                                String compareGroupCode = controlSplit[0];
                                String compareFactorCode = controlSplit.length > 1 ? GetFactorCode(controlToCompare) : "";

                                // Uses the field groups and header factors already built by the
                                // layout pass. The Validators file must therefore be parsed after
                                // the layout, or the lookup finds nothing.
                                JobFactor jbFactor = GetFactorInfo(compareGroupCode, compareFactorCode, headerFactors, context.fieldGroups);
                                if (jbFactor != null)
                                    expressEntity.CompareValue = jbFactor.Value;

                                // A missing or empty field value compares as "0".
                                if (expressEntity.CompareValue.equals(""))
                                    expressEntity.CompareValue = "0";

                            }
                            // Goes into whichever criteria was created most recently: the enable,
                            // validation or optional criteria being read, or else the validator's
                            // own criteria.
                            criteria.Conditions.add(expressEntity);
                        } else if (name.equalsIgnoreCase("RequiredFieldValidator")
                                || name.equalsIgnoreCase("CompareValidator")
                                || name.equalsIgnoreCase("CustomValidator")
                                || name.equalsIgnoreCase("RegularExpressionValidator")
                                || name.equalsIgnoreCase("AttachmentValidator")) {
                            // Each validator element starts a new rule. The element name decides
                            // the rule type, which DoValidation2 uses to choose its evaluation
                            // path.
                            valRule = new ValidationRule();
                            if (name.equalsIgnoreCase("RequiredFieldValidator"))
                                valRule.ValidationType = CommonConstant.ValidationType.Required;
                            else if (name.equalsIgnoreCase("CompareValidator"))
                                valRule.ValidationType = CommonConstant.ValidationType.Compare;
                            else if (name.equalsIgnoreCase("CustomValidator"))
                                valRule.ValidationType = CommonConstant.ValidationType.Custom;
                            else if (name.equalsIgnoreCase("RegularExpressionValidator"))
                                valRule.ValidationType = CommonConstant.ValidationType.Regular;
                            else if (name.equalsIgnoreCase("AttachmentValidator"))
                                valRule.ValidationType = CommonConstant.ValidationType.Attachment;

                            String ErrorMessage = parser.getAttributeValue(null, "ErrorMessage");
                            String ClientValidationFunction = parser.getAttributeValue(null, "ClientValidationFunction");
                            // Kept across the whole validator, so ControlToValidate children use
                            // it as their pattern. It is reset when the validator ends.
                            validationExpression = parser.getAttributeValue(null, "ValidationExpression");

                            // Html.fromHtml turns markup and entities into plain text, so the
                            // message is shown without tags.
                            if (ErrorMessage != null)
                                valRule.ErrorMessage = Html.fromHtml(ErrorMessage).toString();

                            if (ClientValidationFunction != null)
                                valRule.ClientValidationFunction = ClientValidationFunction;

                            // A ControlToValidate attribute gives the rule its first condition and
                            // a fresh criteria object as ValidationCriteria. Without the
                            // attribute, the rule's conditions come only from child elements.
                            String controlToValidate = parser.getAttributeValue(null, "ControlToValidate");
                            if (controlToValidate != null) {

                                ExpressionEntity validatorEntity = new ExpressionEntity();
                                String[] controlPoints = controlToValidate.split("_");

                                validatorEntity.GroupCode = controlPoints[0];
                                if (controlPoints.length > 1)
                                    validatorEntity.FactorCode = LayoutHelper.GetFactorCode(controlToValidate);

                                String operator = parser.getAttributeValue(null, "Operator");
                                String type = parser.getAttributeValue(null, "Type");
                                String valueToCompare = parser.getAttributeValue(null, "ValueToCompare");
                                String controlToCompare = parser.getAttributeValue(null, "ControlToCompare");
                                if (operator != null)
                                    validatorEntity.Operator = operator;

                                if (type != null)
                                    validatorEntity.Type = type;

                                // ValidationExpression wins over ValueToCompare, which wins over ControlToCompare
                                if (validationExpression != null)
                                    validatorEntity.CompareValue = validationExpression;
                                else if (valueToCompare != null)
                                    validatorEntity.CompareValue = valueToCompare;
                                else if (controlToCompare != null)
                                    validatorEntity.Control = controlToCompare;

                                // Becomes the current criteria too, so expressions that follow
                                // outside any *Criteria element are added to this rule's
                                // validation conditions.
                                criteria = new DisplayCriteria();
                                criteria.Conditions.add(validatorEntity);
                                valRule.ValidationCriteria = criteria;
                            }

                        } else if (name.equalsIgnoreCase("enableCriteria")
                                || name.equalsIgnoreCase("validationCriteria")
                                || name.equalsIgnoreCase("optionalCriteria")) {

                            // Only validationCriteria suppresses ControlToValidate children;
                            // enable and optional criteria do not.
                            if (name.equalsIgnoreCase("validationCriteria"))
                                isValidationRule = true;

                            // A fresh object for each criteria element. It is attached to the rule
                            // only at the matching end tag.
                            criteria = new DisplayCriteria();
                            String expressionPattern = parser.getAttributeValue(null, "expressionPattern");
                            String criteriaFunction = parser.getAttributeValue(null, "criteriaFunction");

                            if (expressionPattern != null)
                                criteria.Pattern = expressionPattern;

                            if (criteriaFunction != null)
                                criteria.Function = criteriaFunction;

                        }


                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (name != null) {
                        if (name.equalsIgnoreCase("RequiredFieldValidator")
                                || name.equalsIgnoreCase("CompareValidator")
                                || name.equalsIgnoreCase("CustomValidator")
                                || name.equalsIgnoreCase("RegularExpressionValidator")) {
                            // Appended at the end so the rule includes every child criteria, and
                            // the per-validator state is cleared for the next one.
                            arValRules.add(valRule);
                            validationExpression = null;
                            isValidationRule = false;

                        } else if (name.equalsIgnoreCase("AttachmentValidator")) {
                            validationExpression = null;
                            isValidationRule = false;

                            // Photo bypass drops the rule but still clears the per-validator
                            // state.
                            if (!byPassPhotoValiate) {
                                arValRules.add(valRule);
                            }
                        } else if (name.equalsIgnoreCase("enableCriteria")) {
                            // A validationCriteria element replaces the ValidationCriteria that
                            // the ControlToValidate attribute created.
                            valRule.EnableCriteria = criteria;
                        } else if (name.equalsIgnoreCase("validationCriteria")) {
                            valRule.ValidationCriteria = criteria;
                        } else if (name.equalsIgnoreCase("optionalCriteria")) {
                            valRule.OptionalCriteria = criteria;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        runTime = Calendar.getInstance().getTimeInMillis()-runTime;
        Log.d(CommonConstant.TAG,"BuildValidationXmlRule - "+runTime);
    }



    /**
     * Evaluates every rule in the fragment's valRules against current field values and returns
     * field key to message. Fields whose group view is missing or not visible are skipped. The map
     * compares keys by identity, so equal key strings built separately both remain.
     */
    public static IdentityHashMap<String,String> DoValidation2 (JobDataFragment context){
        Long runTime = Calendar.getInstance().getTimeInMillis();





        LinkedHashMap<Integer, FieldGroup> fieldGroups = context.fieldGroups;
        HashMap<String,InspNa> noteList = context.noteList;
        ArrayList<ValidationRule> valRules = context.valRules;

        // Failing to reach the activity leaves jobData null. Validation still runs, but attachment
        // failures are not recorded in attachmentError.
        JobDataActivity jobData=null;
        try {
            jobData = (JobDataActivity) context.getActivity();
            jobData.attachmentError.clear();
        }catch (Exception ex){
            CommonUtility.WriteLog("doValidation - jobDataActivity",ex);
        }

        // Must be set before any criteria are evaluated, because GetExpressionValue and
        // GetFactorInfo read _context.
        _context = context;
        // Each rule collects its errors in its own map first, which lets the per-rule "first error
        // gets the message" logic work; the map is merged in afterwards.
        IdentityHashMap<String,String> allErrors = new IdentityHashMap<String,String>();

        JobFactorGroup currentDataGrp=null;

        String error = "";
        for(ValidationRule valRule:valRules)
        {
            if(valRule.ErrorMessage.equals("Each damage requires 3 photos, except when status is 'Did Not Enter Property'")){
                error = valRule.ErrorMessage;
            }

            currentDataGrp = null;
            boolean isOptional = false;
            // A met optional criteria only changes the keys used for attachment errors; other
            // rules are unaffected.
            if(valRule.OptionalCriteria.Conditions.size()>0){
                isOptional = LayoutHelper.GetCriteriaResult2(context, valRule.OptionalCriteria);

            }

            ArrayList<String> multipleGroups = new ArrayList<String>();
            boolean isEnable = true;
            // Rules without enable conditions always run.
            if(valRule.EnableCriteria.Conditions.size()>0) {
                isEnable = LayoutHelper.GetCriteriaResult2(context, valRule.EnableCriteria);
                if (!isEnable) {
                    // A disabled rule can still apply to some rows of a repeating group.
                    // getMatchedGroups2 returns the codes of the rows where the enable criteria
                    // hold, and only those rows are validated below.
                    if (hasMutlGroupFactor2(context, valRule.EnableCriteria)) {
                        multipleGroups = getMatchedGroups2(context, valRule.EnableCriteria);
                    }

                    // No matching rows means the rule is skipped. Only the field-validation branch
                    // reads multipleGroups; the custom and attachment branches ignore it.
                    if (multipleGroups.size() == 0)
                        continue;
                }
            }

            String validationType = valRule.ValidationType;

            IdentityHashMap<String,String> ttErrors = new  IdentityHashMap<String,String>();
            boolean bValid = true;

            // A custom rule without a function name is checked per row of repeating groups whose
            // real group code appears among its conditions.
            if(validationType.equals(CommonConstant.ValidationType.Custom)) {
                if (valRule.ClientValidationFunction.equals("")) {
                    bValid = true;
                    boolean isMultipleVal = false;

                    // Stops at the first failing row and keeps currentDataGrp pointing at it, so
                    // the error keys built below name that row's factors.
                    for (int p = 0; p < context.mulGrpData.size(); p++) {
                        currentDataGrp = context.mulGrpData.get(p);

                        boolean isGroupMatched = false;
                        for (int j = 0; j < valRule.ValidationCriteria.Conditions.size(); j++) {
                            if (valRule.ValidationCriteria.Conditions.get(j).GroupCode.equals(currentDataGrp.RealGroupCode)) {
                                isMultipleVal = true;
                                isGroupMatched = true;
                                break;
                            }
                        }

                        if (isGroupMatched) {

                            // The row is passed in, so this row's factor values are used instead
                            // of the first group that contains the factor.
                            bValid = GetCriteriaResult2(context, valRule.ValidationCriteria, currentDataGrp);
                            if (!bValid) {
                                break;
                            }
                        }
                    }
                    // When no row matched, the criteria are checked once against the regular
                    // fields, and currentDataGrp is cleared so errors use the plain field keys.
                    if (!isMultipleVal) {
                        bValid = GetCriteriaResult2(context, valRule.ValidationCriteria);
                        currentDataGrp = null;
                    }

                } else {
                    // Four function names are handled in this class; any other name is called by
                    // reflection on a product-specific function class.
                    if (valRule.ClientValidationFunction.equals("ValidateAtMost3VisualReasons") ||
                            valRule.ClientValidationFunction.equals("Is3CommentsSelected") ||
                            valRule.ClientValidationFunction.equals("ValidateAtLeast5VacancyComments") ||
                            valRule.ClientValidationFunction.equals("ValidationExteriorDamage")) {
                        if (valRule.ClientValidationFunction.equals("ValidateAtMost3VisualReasons")) {
                            bValid = ValidateAtMost3VisualReasons(valRule.ValidationCriteria, fieldGroups);
                        } else if (valRule.ClientValidationFunction.equals("Is3CommentsSelected")) {
                            bValid = Is3CommentsSelected(noteList);
                        } else if (valRule.ClientValidationFunction.equals("ValidateAtLeast5VacancyComments")) {
                            bValid = ValidateAtLeast5VacancyComments(valRule.ValidationCriteria, fieldGroups);
                        } else if (valRule.ClientValidationFunction.equals("ValidationExteriorDamage")) {
                            bValid = ValidationExteriorDamage(valRule.ValidationCriteria, fieldGroups);
                        }
                    }
                    else {

                        Boolean isFirstFound = false;
                        try {
                            // The product-specific class is tried first. isFirstFound=true retries
                            // with the base class.
                            bValid = callFunc2(null,valRule,context,isFirstFound);
                        } catch (Exception e) {

                            // Only a missing method triggers the retry. Any other exception is
                            // printed, and bValid keeps its initial true value, so the rule
                            // passes.
                            if (e instanceof NoSuchMethodException) {
                                isFirstFound = true;
                                try {
                                    bValid = callFunc2(null,valRule,context,isFirstFound);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }


                            } else
                                e.printStackTrace();

                        }

                    }

                }



                // On failure, every condition that resolves to a visible field gets an entry, not
                // only the ones that were actually wrong.
                if(!bValid)
                {
                    for(int i=0;i<valRule.ValidationCriteria.Conditions.size();i++)
                    {
                        ExpressionEntity ee = valRule.ValidationCriteria.Conditions.get(i);
                        HashMap<String,Object> objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
                        if(objMap.size()==0) continue;
                        String key = objMap.keySet().toArray()[0].toString();
                        try {

                            // The first key part is the field-group ID, which is also the view ID
                            // checked for visibility.
                            int jobFieldGroupID = Integer.parseInt(key.split(ID_SPLITER)[0]);
                            FieldGroup fieldGroup = fieldGroups.get(jobFieldGroupID) ;
                            if(fieldGroup != null && fieldGroup.IsMultiple && currentDataGrp!=null)
                            {
                                // A row with no registered control throws here. The catch only
                                // logs it, and the error entry is still recorded.
                                int ctlId = context.multipleGrpCtls.get(currentDataGrp.FactorGroupCode);

                                View ctlView = context.currentView.findViewById(ctlId);
                                if(ctlView==null) continue;
                                if(ctlView.getVisibility()==View.VISIBLE){

                                }else continue;
                            }
                            else{


                                // Fields in groups that are hidden or not on screen are skipped,
                                // so their errors are not reported.
                                View ctlView = context.currentView.findViewById(jobFieldGroupID);
                                if(ctlView==null) continue;
                                if(ctlView.getVisibility()== View.VISIBLE){

                                }
                                else
                                    continue;
                            }
                        }catch (Exception ex)
                        {
                            CommonUtility.WriteLog("LayoutHelper Error: %s", ex);
                        }




                        Object o = objMap.values().toArray()[0];

                        String title;

                        if(o instanceof JobFactor)
                        {

                            JobFactor jbFactor = (JobFactor)o;
                            title = jbFactor.Description;
                        }

                        else
                            title = "Note";

                        String msg;

                        // The rule's message is attached to the first entry only and later entries
                        // get "", so a multi-field failure shows the message once. Without a
                        // message, each field gets "<title> is invalid".
                        if(valRule.ErrorMessage.equals(""))
                            msg = title + " is invalid";
                        else{
                            if(ttErrors.size()==0){
                                msg = valRule.ErrorMessage;
                            }
                            else{
                                msg = "";
                            }

                        }



                        try {
                            // For a failing row, the key is group;;factor taken from the row's own
                            // factors, so each row's copy of a question is marked separately.
                            if (currentDataGrp != null) {

                                ArrayList<JobFactor> rowFactors = currentDataGrp.JobFactors;
                                String sFormCode = key.split(ID_SPLITER)[2];
                                for(int k = 0; k<rowFactors.size();k++)
                                {
                                    JobFactor jbFct =rowFactors.get(k);

                                    if(jbFct.PrcFctCode.equals(sFormCode))
                                    {
                                        String sQuestionID = jbFct.FctGrpCode + ID_SPLITER + jbFct.PrcFctCode;
                                        ttErrors.put(sQuestionID,msg);
                                    }
                                }
                            }
                            else
                            {
                                ttErrors.put(key,msg);
                            }
                        }
                        catch(Exception c)
                        {
                            CommonUtility.WriteLog("LayoutHelper Error: %s", c);
                        }


                    }

                }
            }

            else if(validationType.equals(CommonConstant.ValidationType.Attachment)){
                // Attachment rules are evaluated once for the whole job; field visibility is not
                // considered.
                bValid = GetCriteriaResult2(context, valRule.ValidationCriteria);
                if(!bValid)
                {
                    for(int i=0;i<valRule.ValidationCriteria.Conditions.size();i++) {
                        ExpressionEntity ee = valRule.ValidationCriteria.Conditions.get(i);


                        int attachTypeCount = 0;
                        // The count in the key is parsed from CompareValue only when a specific
                        // stage is named. Otherwise it is 0, and a non-numeric CompareValue with a
                        // stage throws.
                        if (!ee.AttachmentStage.equals("") && !ee.AttachmentStage.equals("*")) {
                            attachTypeCount = Integer.parseInt(ee.CompareValue);
                        }

                        String msg;

                        // For example, CompareValue "3", type "Picture" and stage "Front" give "At
                        // least 3 Photo(s)  should be uploaded to Front category". A type of "" or
                        // "*" reads "attachment(s)".
                        if (valRule.ErrorMessage.equals(""))
                            msg = "At least " + ee.CompareValue + " " +
                                    (ee.AttachmentType.equals("") || ee.AttachmentType.equals("*") ? "attachment(s) " : ((ee.AttachmentType.equals("Picture") ? "Photo" : ee.AttachmentType) + "(s) ")) +
                                    " should be uploaded" + (ee.AttachmentStage.equals("") || ee.AttachmentStage.equals("*") ? "" : (" to " + ee.AttachmentStage + " category"));
                        else {
                            if (ttErrors.size() == 0) {
                                msg = valRule.ErrorMessage;
                            } else {
                                msg = "";
                            }
                        }

                        // The keys start with ErrorKeyAttachmentOpt or ErrorKeyAttachment plus
                        // "|index+count", so callers can tell attachment errors from field keys.
                        // In both cases the stage's requirement, such as ">= 3", is stored in
                        // attachmentError.
                        if (isOptional)
                        {
                                ttErrors.put("ErrorKeyAttachmentOpt|" + Integer.toString(i) + "+" + Integer.toString(attachTypeCount), msg);
                                try {
                                    if (jobData != null)
                                        jobData.attachmentError.put(ee.AttachmentStage, parseOperator(ee.Operator) + " " + Integer.toString(attachTypeCount));
                                }catch(Exception ex){
                                    CommonUtility.WriteLog("attachmentError",ex);
                                }
                        }
                        else {
                                ttErrors.put("ErrorKeyAttachment|" + Integer.toString(i) + "+" + Integer.toString(attachTypeCount), msg);
                                try {
                                    if (jobData != null)
                                        jobData.attachmentError.put(ee.AttachmentStage, parseOperator(ee.Operator) + " " + Integer.toString(attachTypeCount));
                                }catch(Exception ex){
                                    CommonUtility.WriteLog("attachmentError",ex);
                                }
                        }

                    }
                }

            }
            else {
                for (int i = 0; i < valRule.ValidationCriteria.Conditions.size(); i++) {
                    ExpressionEntity ee = valRule.ValidationCriteria.Conditions.get(i);
                    try {
                        // The job comment is validated from the text currently in the comments
                        // box, not from the stored note. Its key is the one registered for that
                        // box's view ID.
                        if(ee.GroupCode.equalsIgnoreCase(CommonConstant.CommonFactor.COMMENTS)&&ee.FactorCode.equals("")){
                            InspNa note = new InspNa();
                            note.fctGrpCod = CommonConstant.CommonFactor.COMMENTS;
                            note.content = context.etComments.getText().toString().trim();
                            String key = context.ctlFactor.get(context.etComments.getId());
                            ControlValidate2(context,ttErrors, note, key, ee, valRule);
                        }
                        else {
                            HashMap<String, Object> objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
                            if (objMap.size() == 0) continue;

                            String key = objMap.keySet().toArray()[0].toString();
                            String[] keys = key.split(ID_SPLITER);

                            int jobFieldGroupID = Integer.parseInt(keys[0]);
                            FieldGroup fieldGroup = fieldGroups.get(jobFieldGroupID);
                            // Fields of repeating groups are validated in every visible row whose
                            // real group code matches the field's group code, which is the second
                            // key part.
                            if(fieldGroup != null && fieldGroup.IsMultiple)
                            {

                                String sJobFieldID = keys[1];

                                // Rows are walked from last to first, so errors are recorded in
                                // reverse row order.
                                for (int p = context.mulGrpData.size() - 1; p >= 0; p--) {
                                    JobFactorGroup dataGrp = context.mulGrpData.get(p);

                                    // When enable criteria limited the rule to certain rows, rows
                                    // not in that list are skipped.
                                    if (multipleGroups.size() > 0) {
                                        boolean isValidate2 = false;
                                        for (String mulGroupCode : multipleGroups) {
                                            if (dataGrp.FactorGroupCode.equals(mulGroupCode)) {
                                                isValidate2 = true;
                                                break;
                                            }
                                        }
                                        if (!isValidate2) continue;
                                    }

                                    // Rows without a registered control are skipped, so an
                                    // unrendered row never produces errors.
                                    if (!context.multipleGrpCtls.containsKey(dataGrp.FactorGroupCode)) continue;

                                    int ctlId = context.multipleGrpCtls.get(dataGrp.FactorGroupCode);
                                    View ctlView = context.currentView.findViewById(ctlId);
                                    if(ctlView==null) continue;
                                    if(ctlView.getVisibility()==View.VISIBLE){

                                    }
                                    else
                                        continue;

                                    // keys[1] is the field's group code and keys[2] its factor
                                    // code. Each row factor with that code is validated under the
                                    // key group;;factor.
                                    if(dataGrp.RealGroupCode.equals(sJobFieldID))
                                    {

                                        ArrayList<JobFactor> rowFactors = dataGrp.JobFactors;
                                        String sFormCode = keys[2];
                                        for(int k = 0; k<rowFactors.size();k++)
                                        {
                                            JobFactor jbFct =rowFactors.get(k);

                                            if(jbFct.PrcFctCode.equals(sFormCode))
                                            {
                                                ControlValidate2(context, ttErrors, jbFct, jbFct.FctGrpCode + ID_SPLITER + jbFct.PrcFctCode, ee, valRule);
                                            }
                                        }
                                    }
                                }

                            }
                            else
                            {
                                // A plain field is validated only when its group's view exists and
                                // is visible.
                                View ctlView = context.currentView.findViewById(jobFieldGroupID);
                                if(ctlView!=null){

                                }
                                else{
                                    continue;
                                }

                                if(ctlView.getVisibility()==View.VISIBLE) {
                                    ControlValidate2(context,ttErrors, objMap.values().toArray()[0], key, ee, valRule);

                                }

                            }
                        }
                    } catch (Exception ex) {
                        CommonUtility.WriteLog("LayoutHelper Error: %s", ex);
                    }

                }
            }

            if(ttErrors.size() >0)
            {
                allErrors.putAll(ttErrors);
            }
        }

        // One hard-coded product code runs an extra product-specific validation after all rules,
        // and its errors are merged into the result.
        if(context.mCurrApp.productCode.equalsIgnoreCase("SPI-INSP")){
            FuncSPIINSP fctSpi = new FuncSPIINSP();
            IdentityHashMap<String,String> ttErrors = fctSpi.DoCustomerValidation(context);
            if(ttErrors.size() >0)
                allErrors.putAll(ttErrors);
        }

        runTime = Calendar.getInstance().getTimeInMillis()-runTime;
        Log.d("XMLparse","DoValidation - "+runTime);
        return allErrors;
    }


    /**
     * Maps an operator name to its symbol for attachmentError. Empty means Equal ("="), and any
     * unknown name gives "".
     */
    public static String parseOperator(String operator)
    {
        String sOperator;
        if(operator.equals("") || operator.equals(CommonConstant.ValidationOperator.Equal))
            sOperator="=";
        else if(operator.equals(CommonConstant.ValidationOperator.NotEqual))
            sOperator="<>";
        else if(operator.equals(CommonConstant.ValidationOperator.GreaterThan))
            sOperator=">";
        else if(operator.equals(CommonConstant.ValidationOperator.GreaterThanEqual))
            sOperator=">=";
        else if(operator.equals(CommonConstant.ValidationOperator.LessThan))
            sOperator="<";
        else if(operator.equals(CommonConstant.ValidationOperator.LessThanEqual))
            sOperator="<=";
        else
            sOperator="";

        return sOperator;
    }


    /**
     * Evaluates criteria against the regular fields, without a repeating-group row.
     */
    public static boolean GetCriteriaResult2(JobDataFragment context, DisplayCriteria criteria)
    {
        return GetCriteriaResult2(context,criteria,null);
    }

    /**
     * Scores each condition 1 or 0 from the current value of its source, then combines the scores.
     * Sources are a named job control, a header factor, the given row, an attachment count or a
     * field lookup. Scores are combined by a reflected function, by the pattern, or by AND when
     * there is no pattern.
     */
    public static boolean GetCriteriaResult2(JobDataFragment context,DisplayCriteria criteria,JobFactorGroup multipleGroup)
    {

        Header header = context.header;
        LinkedHashMap<Integer, FieldGroup> fieldGroups   = context.fieldGroups;
        ArrayList<JobFactor> headerFactors = context.headerFactors;

        boolean bReturn = false;
        int[] iFormulaResult;
        int  i;

        JobFactor jbFactor;

        // Every slot starts at 0, so a condition whose field cannot be found counts as false.
        int lConditionCount = criteria.Conditions.size();

        iFormulaResult = new int[lConditionCount];

        for( i = 0;i<criteria.Conditions.size();i++)
        {
            ExpressionEntity ee = criteria.Conditions.get(i);
            jbFactor = null;
            HashMap<String,Object> objMap;

            if(ee.GroupCode.equals("11") && ee.FactorCode.equals("1") && ee.CompareValue.equals("No")){
                ee.GroupCode = ee.GroupCode;

            }


            // Control conditions read job-level values such as status or company, not form fields.
            if(!ee.Control.equals(""))
            {
                String value = LayoutHelper.GetJobControlValue2(ee.Control,context);
                iFormulaResult[i] = LayoutHelper.GetExpressionValue(ee, value, "","");

            }

            else if(ee.GroupCode.equals("HEADER"))
            {

                // The loop has no break, so when several header factors share the codes, the last
                // one decides the score.
                for (JobFactor jbFactor1: headerFactors)
                {
                    if(jbFactor1.PrcFctCode.equals(ee.FactorCode) && jbFactor1.FctGrpCode.equals(ee.GroupCode))
                    {
                        // History conditions compare the value the factor had originally, not its
                        // current edited value.
                        String value = (ee.FromHistory)?jbFactor1.OriginalValue:jbFactor1.Value;

                        //clean up "|"
                        if(jbFactor1.Type.equals("CL"))
                        {
                            if(value.startsWith("|"))
                                value = value.substring(1);
                            if(value.endsWith("|"))
                                value = value.substring(0,value.length()-1);
                        }



                        iFormulaResult[i] = LayoutHelper.GetExpressionValue(ee,value, jbFactor1.Type, jbFactor1.DataType);
                    }
                }

                jbFactor=null;
            }
            else
            {
                // With a row given, the row's own factor is used first. The regular field lookup
                // is only a fallback. Attachment conditions are not evaluated in this case.
                if(multipleGroup != null) {

                    for (int k = 0; k < multipleGroup.JobFactors.size(); k++) {
                        jbFactor = (JobFactor) multipleGroup.JobFactors.get(k);

                        // Matches on RealGroupCode, so the condition's group code names the
                        // template group while each row can have its own FactorGroupCode.
                        if (jbFactor.RealGroupCode.equals(ee.GroupCode) && jbFactor.PrcFctCode.equals(ee.FactorCode)  )
                        {
                            break;
                        }
                        jbFactor=null;
                    }

                    if(jbFactor != null) {
                        String value = jbFactor.Value;

                        //clean up "|"
                        if(jbFactor.Type.equals("CL"))
                        {
                            if(value.startsWith("|"))
                                value = value.substring(1);
                            if(value.endsWith("|"))
                                value = value.substring(0,value.length()-1);
                        }

                        iFormulaResult[i] = LayoutHelper.GetExpressionValue(ee,value, jbFactor.Type, jbFactor.DataType);
                        continue;
                    }

                    // Factor missing from the row: the first group that contains the factor
                    // supplies the value instead.
                    objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
                    if(objMap.size()==0) {
                        continue;
                    }

                    Object o = objMap.values().toArray()[0];


                    if(o instanceof  JobFactor)
                    {
                        jbFactor = (JobFactor)o;
                        String value = (ee.FromHistory)?jbFactor.OriginalValue:jbFactor.Value;

                        if(jbFactor.Type.equals("CL"))
                        {
                            if(value.startsWith("|"))
                                value = value.substring(1);
                            if(value.endsWith("|"))
                                value = value.substring(0,value.length()-1);
                        }

                        iFormulaResult[i] =  LayoutHelper.GetExpressionValue(ee,value, jbFactor.Type, jbFactor.DataType);
                    }

                }
                else
                {

                    // A condition with a specific attachment type, stage or card flag ("" and "*"
                    // do not count) is scored by counting the inspection's attachments.
                    // CompareInteger's empty message then means the count condition holds.
                    if( (!ee.AttachmentType.equals("") && !ee.AttachmentType.equals("*")) ||
                            (!ee.AttachmentStage.equals("") && !ee.AttachmentStage.equals("*")) ||
                            (!ee.AttachmentIsCard.equals("") && !ee.AttachmentIsCard.equals("*"))){ // Operation on number of category(ies) here.

                        ezMobileBL obl =new ezMobileBL(context.getContext());

                        String attachType = ee.AttachmentType;
                        String attachStage = ee.AttachmentStage;
                        String attachIsCard = ee.AttachmentIsCard;

                        int attachTypeCount = obl.GetAttachmentCount(header.InspectionId,attachType,attachStage,attachIsCard);

                        // For example, 2 attachments with CompareValue "3" and GreaterThanEqual
                        // give a message, so the score is 0. An empty CompareValue compares
                        // against 0.
                        String sReturnMsg = CompareInteger(attachTypeCount,ee.CompareValue,ee.Operator,"Number of " + attachType);
                        iFormulaResult[i] = (sReturnMsg.equals(""))?1:0;

                    }
                    else {
                        objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
                        if (objMap.size() == 0) {
                            continue;
                        }

                        Object o = objMap.values().toArray()[0];


                        if (o instanceof JobFactor) {
                            jbFactor = (JobFactor) o;
                            String value = (ee.FromHistory) ? jbFactor.OriginalValue : jbFactor.Value;

                            if (jbFactor.Type.equals("CL")) {
                                if (value.startsWith("|"))
                                    value = value.substring(1);
                                if (value.endsWith("|"))
                                    value = value.substring(0, value.length() - 1);
                            }

                            // For one hard-coded product, group and factor, an empty value is
                            // replaced by the value of the first matching row in mulGrpData2, if
                            // there is one.
                            if(value.equals("") && ee.GroupCode.equals("18") && ee.FactorCode.equals("1") && header.ProductCode.equals("FIS2")
                                    && multipleGroup == null && context.mulGrpData2 != null){
                                // take the value from the matching multiple group instead
                                for (int k = 0; k < context.mulGrpData2.size(); k++) {
                                    JobFactorGroup fg = context.mulGrpData2.get(k);
                                    if(fg.RealGroupCode.equals(ee.GroupCode)) {
                                        multipleGroup = fg;
                                        break;
                                    }
                                }

                                if(multipleGroup!=null) {
                                    JobFactor groupFactor = null;
                                    for (int k = 0; k < multipleGroup.JobFactors.size(); k++) {
                                        JobFactor candidate = (JobFactor) multipleGroup.JobFactors.get(k);

                                        if (candidate.RealGroupCode.equals(ee.GroupCode) && candidate.PrcFctCode.equals(ee.FactorCode))
                                        {
                                            groupFactor = candidate;
                                            break;
                                        }
                                    }

                                    if(groupFactor != null) {
                                        jbFactor = groupFactor;
                                        value = jbFactor.Value;

                                        //clean up "|"
                                        if(jbFactor.Type.equals("CL"))
                                        {
                                            if(value.startsWith("|"))
                                                value = value.substring(1);
                                            if(value.endsWith("|"))
                                                value = value.substring(0,value.length()-1);
                                        }

                                    }
                                }

                            }


                            iFormulaResult[i] =  LayoutHelper.GetExpressionValue(ee,value, jbFactor.Type, jbFactor.DataType);
                        }
                    }

                }
            }
        }



        // A function name takes precedence. The scores computed above are then not used, and the
        // function's Boolean result decides.
        if(!criteria.Function.equals(""))
        {
            try{

                Class<?> genClass;
                try {
                    // The class name is the product code with hyphens removed; for example, "AB-C"
                    // looks up FuncABC in the UIFunc package. A missing class falls back to
                    // FuncBase.
                    String className = "com.calnonex.ezMobile.android.UIFunc.Func" + context.mCurrApp.productCode.replace("-","");
                    genClass = Class.forName(className);
                }
                catch (ClassNotFoundException e) {
                    genClass = Class.forName("com.calnonex.ezMobile.android.UIFunc.FuncBase");
                }

                Object noparams = genClass.newInstance();

                // The function class must expose public Parameter and Activity fields. Here
                // Parameter receives the criteria pattern and Activity the fragment.
                Field ff1 = genClass.getField("Parameter");
                ff1.set(noparams, criteria.Pattern);

                Field ff2 = genClass.getField("Activity");
                ff2.set(noparams, context);

                // The method must be public, take no arguments and return a Boolean. Any failure,
                // including a missing method, makes the criteria false.
                java.lang.reflect.Method thisMethod = genClass.getMethod (criteria.Function,null);

                Object retValObj = thisMethod.invoke(noparams) ;

                bReturn = (Boolean)retValObj;

            }
            catch(Exception c)
            {
                // Reflection errors are logged and counted as not met.
                c.printStackTrace();
                CommonUtility.WriteLog("LayoutHelper Error: %s", c);
                bReturn = false;
            }
        }

        else if(criteria.Pattern.equals(""))
        {
            // With no pattern, all scores must be 1. An empty condition list therefore gives true.
            bReturn = true;

            for(i=0;i<lConditionCount;i++){
                if(Integer.valueOf(iFormulaResult[i]).equals(0)){
                    bReturn = false;
                    break;
                }
            }
        }
        else {


            // Each {i} is replaced by its 0 or 1 score. For example, "{0} OR {1}" with scores 0
            // and 1 becomes "0 OR 1". Replacing "{1}" does not touch "{10}" because the closing
            // brace has to follow directly.
            String sExpression = criteria.Pattern;
            for (i = 0; i < lConditionCount; i++) {
                sExpression = sExpression.replace("{" + Integer.toString(i) + "}", Integer.toString(iFormulaResult[i]));
            }


            ezMobileBL obl = new ezMobileBL(context.getContext());
            // The substituted text is evaluated by the business layer, which returns the Boolean
            // result.
            bReturn = obl.ExecuteExpression(sExpression);
        }

        return bReturn;
    }




    /**
     * True when any condition's group code equals the real group code of any entry in mulGrpData2,
     * that is, when the criteria refer to a repeating group. Expects mulGrpData2 to be non-null.
     */
    public static boolean hasMutlGroupFactor2(JobDataFragment context,DisplayCriteria criteria)
    {
        boolean bExists = false;
        for( int i = 0;i<criteria.Conditions.size();i++) {
            ExpressionEntity ee = criteria.Conditions.get(i);
            // The break only leaves the inner loop; the result cannot become false again.
            for (int k = 0; k < context.mulGrpData2.size(); k++) {
                JobFactorGroup fg = context.mulGrpData2.get(k);
                if(fg.RealGroupCode.equals(ee.GroupCode)) {
                    bExists=true;
                    break;
                }
            }
        }

        return bExists;
    }


    /**
     * Returns the group codes of the repeating-group rows for which the criteria hold, checking
     * one row at a time. DoValidation2 uses them to validate only those rows when a rule's enable
     * criteria failed overall. Function criteria are not supported here; only pattern and AND
     * combining are used.
     */
    public static ArrayList<String> getMatchedGroups2(JobDataFragment context, DisplayCriteria criteria)
    {
        ArrayList<String> matchedGroups = new ArrayList<>();
        Header header = context.header;
        LinkedHashMap<Integer, FieldGroup> fieldGroups   = context.fieldGroups;
        ArrayList<JobFactor> headerFactors = context.headerFactors;

        // Condition index to that condition's results, one per matching row in mulGrpData2 order.
        // Conditions on non-repeating fields keep a single score in iFormulaResult.
        LinkedHashMap<Integer, ArrayList<MultipleGroupData>> combinedCriteria = new LinkedHashMap<Integer, ArrayList<MultipleGroupData>>();
        int[] iFormulaResult;
        int  i, j = 0;

        JobFactor jbFactor ;
        int lConditionCount = criteria.Conditions.size();

        iFormulaResult = new int[lConditionCount];
        // Set to the row count of the last condition that gained a result, and it decides how many
        // rows are checked below.
        int iTimes = 0;

        for( i = 0;i<criteria.Conditions.size();i++)
        {
            ExpressionEntity ee = criteria.Conditions.get(i);
            jbFactor = null;
            boolean  hasValue = false;

            HashMap<String,Object> objMap;

            if(ee.Control.equals("")) {



                // Every row whose real group code equals the condition's group contributes one
                // result, paired with the row factor's group code.
                for (int p = 0; p < context.mulGrpData2.size(); p++) {
                    JobFactorGroup fg = context.mulGrpData2.get(p);
                    if(fg.RealGroupCode.equals(ee.GroupCode)) {

                        jbFactor = null;
                        for (int k = 0; k < fg.JobFactors.size(); k++) {
                            jbFactor = (JobFactor) fg.JobFactors.get(k);

                            // hasValue records that at least one row supplied the factor. When no
                            // row did, the condition falls back to the header, attachment or field
                            // lookup below.
                            if (jbFactor.RealGroupCode.equals(ee.GroupCode) && jbFactor.PrcFctCode.equals(ee.FactorCode))
                            {
                                hasValue = true;
                                break;
                            }
                            jbFactor=null;
                        }

                        if(jbFactor != null){

                            String value = jbFactor.Value;

                            if(jbFactor.Type.equals("CL"))
                            {
                                if(value.startsWith("|"))
                                    value = value.substring(1);
                                if(value.endsWith("|"))
                                    value = value.substring(0,value.length()-1);
                            }

                            // For example, rows G1 and G2 with values "Yes" and "No" against Equal
                            // "Yes" give the list (G1,1),(G2,0) for this condition.
                            int conditionResult = LayoutHelper.GetExpressionValue(ee,value, jbFactor.Type, jbFactor.DataType);
                            MultipleGroupData mgd = new MultipleGroupData(jbFactor.FctGrpCode, conditionResult);
                            if(combinedCriteria.containsKey(i))
                            {
                                ArrayList<MultipleGroupData> grpData = combinedCriteria.get(i);
                                grpData.add(mgd);
                                // Conditions on different repeating groups can have different row
                                // counts, and only the last count drives the loop below.
                                iTimes = grpData.size();
                            }
                            else {
                                ArrayList<MultipleGroupData> mgdList = new ArrayList<MultipleGroupData>();
                                mgdList.add(mgd);
                                combinedCriteria.put(i, mgdList);
                                iTimes = mgdList.size();
                            }

                        }

                    }
                }

                jbFactor=null;
                // Non-repeating conditions are scored once, the same way GetCriteriaResult2 scores
                // them, and their score is reused for every row.
                if(!hasValue) {
                    if (ee.GroupCode.equals("HEADER")) {

                        for (JobFactor jbFactor1 : headerFactors) {
                            if (jbFactor1.PrcFctCode.equals(ee.FactorCode) && jbFactor1.FctGrpCode.equals(ee.GroupCode)) {
                                String value = (ee.FromHistory) ? jbFactor1.OriginalValue : jbFactor1.Value;

                                //clean up "|"
                                if (jbFactor1.Type.equals("CL")) {
                                    if (value.startsWith("|"))
                                        value = value.substring(1);
                                    if (value.endsWith("|"))
                                        value = value.substring(0, value.length() - 1);
                                }


                                iFormulaResult[i] = LayoutHelper.GetExpressionValue(ee, value, jbFactor1.Type, jbFactor1.DataType);
                            }
                        }

                        jbFactor = null;
                    }
                    else{


                        if((!ee.AttachmentType.equals("") && !ee.AttachmentType.equals("*")) ||
                                (!ee.AttachmentStage.equals("") && !ee.AttachmentStage.equals("*")) ||
                                (!ee.AttachmentIsCard.equals("") && !ee.AttachmentIsCard.equals("*"))){ // Operation on number of category(ies) here.

                            ezMobileBL obl =new ezMobileBL(context.getContext());

                            String attachType = ee.AttachmentType;
                            String attachStage = ee.AttachmentStage;
                            String attachIsCard = ee.AttachmentIsCard;

                            int attachTypeCount = obl.GetAttachmentCount(header.InspectionId,attachType,attachStage,attachIsCard);

                            String sReturnMsg = CompareInteger(attachTypeCount,ee.CompareValue,ee.Operator,"Number of " + attachType);
                            iFormulaResult[i] = (sReturnMsg.equals(""))?1:0;

                        }
                        else {
                        objMap = GetFactorInfo(ee.GroupCode, ee.FactorCode, fieldGroups);
                        if (objMap.size() == 0) {
                            continue;
                        }

                        Object o = objMap.values().toArray()[0];


                        if (o instanceof JobFactor) {
                            jbFactor = (JobFactor) o;
                            String value = (ee.FromHistory) ? jbFactor.OriginalValue : jbFactor.Value;

                            if (jbFactor.Type.equals("CL")) {
                                if (value.startsWith("|"))
                                    value = value.substring(1);
                                if (value.endsWith("|"))
                                    value = value.substring(0, value.length() - 1);
                            }

                            iFormulaResult[i] = LayoutHelper.GetExpressionValue(ee, value, jbFactor.Type, jbFactor.DataType);
                        }
                    }

                    }
                }


            }
            else {

                String value = LayoutHelper.GetJobControlValue2(ee.Control,context);

                int conditionResult = LayoutHelper.GetExpressionValue(ee, value, "","");
                iFormulaResult[i] = conditionResult;
            }

        }

        // Row j is checked by putting each repeating condition's j-th result into the score array
        // and combining the whole array.
        for(j=0;j<iTimes;j++) {

            String sGroupCode="";


            // A condition with fewer rows than j scores 0 for that row, so its slot counts as
            // false.
            for (Map.Entry<Integer, ArrayList<MultipleGroupData>> pair : combinedCriteria.entrySet())
            {
                ArrayList<MultipleGroupData> mgdList = pair.getValue();
                if (j >= mgdList.size()) {
                    iFormulaResult[pair.getKey()] = 0;
                    continue;
                }
                MultipleGroupData mgd = mgdList.get(j);
                iFormulaResult[pair.getKey()] = mgd.value;
                // The reported group code comes from the last condition in map order that has a
                // j-th row.
                sGroupCode = mgd.groupCode;
            }




            boolean bReturn = false;
            // Same combining as GetCriteriaResult2. For example, repeating results (1,0) and a
            // plain score 1 with no pattern give true for row 0 and false for row 1, so only row
            // 0's code is returned.
            if(criteria.Pattern.equals(""))
            {
                bReturn = true;
                for(i=0;i<lConditionCount;i++){
                    if(Integer.valueOf(iFormulaResult[i]).equals(0)){
                        bReturn = false;
                        break;
                    }
                }
            }
            else {

                String sExpression = criteria.Pattern;
                for (i = 0; i < lConditionCount; i++) {
                    sExpression = sExpression.replace("{" + Integer.toString(i) + "}", Integer.toString(iFormulaResult[i]));
                }

                ezMobileBL obl = new ezMobileBL(context.getContext());
                bReturn = obl.ExecuteExpression(sExpression);

            }
            // The same group code can be added more than once if several rows share it.
            if(bReturn)
                matchedGroups.add(sGroupCode);
        }

        return matchedGroups;
    }


    /**
     * Validates one field value, given as a JobFactor or an InspNa note, against one condition of
     * a Required, Regular or Compare rule. Any failure message goes into _Error under sFormCode.
     * _Error is the rule's own map, so the first error of the rule can carry the rule's message.
     */
    private static void ControlValidate2(JobDataFragment context,IdentityHashMap<String,String> _Error,Object o, String sFormCode,ExpressionEntity ee,ValidationRule valRule)
    {

        boolean bValid = true;

        String value = "";
        String title = "";

        boolean isJobFactor = o instanceof JobFactor;


        // Factor values are trimmed, and checklist ("CL") values lose one leading and one trailing
        // "|", so "|A|B|" is checked as "A|B".
        if(isJobFactor)
        {
            JobFactor jbFactor = (JobFactor)o;
            value = jbFactor.Value.trim();
            title = jbFactor.Description;

            if(jbFactor.Type.equals("CL"))
            {
                if(value.startsWith("|"))
                    value = value.substring(1);
                if(value.endsWith("|"))
                    value = value.substring(0,value.length()-1);
            }
        }
        else
        {
            // Note content is not trimmed here. The job comment is trimmed before it reaches this
            // method, but other notes are checked as stored.
            if(o instanceof InspNa)
            {
                InspNa note = (InspNa)o;
                value = note.content;
                if(note.fctGrpCod.equalsIgnoreCase(CommonConstant.CommonFactor.COMMENTS))
                {
                    title = "Inspection Comments";
                }
                else
                {
                    title = (note.GroupName.equals(""))?"Note":note.GroupName+ " Note";
                }


            }
        }

        String msg ="";

        String type = valRule.ValidationType;

        // Required fails only on an empty value. The rule's own message is used for the first
        // error of the rule and later fields get "".
        if(type.equals(CommonConstant.ValidationType.Required))
        {
            if(value.equals("")) {
                msg = (valRule.ErrorMessage.equals("")) ? title + " is required" : (_Error.size() == 0) ? valRule.ErrorMessage : "";
                _Error.put(sFormCode,msg);
            }
        }
        else if(!value.equals(""))
        {
            // Regular and Compare rules skip empty values, so a field that is optional but has a
            // format check accepts being left blank.
            if(type.equals(CommonConstant.ValidationType.Regular))
            {
                // Pattern.matches checks the whole value, so "12a" fails "^[0-9]+$" even though it
                // begins with digits.
                bValid =Pattern.matches(ee.CompareValue,value);
                if(!bValid) {
                    msg = (valRule.ErrorMessage.equals("")) ? "The format of " + title + " is invalid" : valRule.ErrorMessage;
                    _Error.put(sFormCode,msg);
                }

            }
            else if(type.equals(CommonConstant.ValidationType.Compare))
            {
                String operator = ee.Operator;
                String valueType = ee.Type;
                String compareValue = ee.CompareValue.trim();
                // A control on the condition overrides the literal bound: the current value of
                // that field, or of that job control, becomes the compare value.
                if(!ee.Control.equals("")) {
                    compareValue = GetFactorValue2(ee.Control,context).trim();
                }



                try
                {

                    if (valueType.equals(CommonConstant.ValidationDataType.Date)) {
                        try
                        {
                            if(!value.trim().equals("")) {
                                Date dt;
                                // Hyphens count as slashes. The slash position picks the SQLite
                                // format (four-character first field) or the display format.
                                String temp = value.replace("-","/");
                                if (temp.indexOf("/") == 4) {
                                    dt = CommonConstant.mShortDateFormatSqlite.parse(temp);
                                    temp = CommonConstant.mShortDateFormatSqlite.format(dt);
                                } else {
                                    dt = CommonConstant.mShortDateFormat.parse(temp);
                                    temp = CommonConstant.mShortDateFormat.format(dt);
                                }

                                // The parsed date is formatted again and has to reproduce the
                                // input exactly. Text that parses leniently but does not format
                                // back to the same string is reported as not a valid Date.
                                if (!temp.equals(value.replace("-", "/"))) {
                                    throw new ParseException(value, 0);
                                }

                                // An empty bound makes CompareDate return "", so a DataTypeCheck
                                // condition only checks the format.
                                msg = CompareDate(dt, compareValue, operator, title);
                            }
                        }
                        catch(Exception c)
                        {
                            msg = title + " is not a valid Date";
                            _Error.put(sFormCode,msg);
                        }
                    }

                    else if(valueType.equals(CommonConstant.ValidationDataType.Integer))
                    {
                        try
                        {
                            // Integer.parseInt rejects "12.5" and "1,000", which gives the "not a
                            // valid Integer" message. A valid number is then compared, and
                            // DataTypeCheck always passes that comparison.
                            if(!value.trim().equals(""))
                                msg = CompareInteger(Integer.parseInt(value), compareValue, operator, title);
                        }
                        catch(Exception c)
                        {
                            msg = title + " is not a valid Integer";
                            _Error.put(sFormCode,msg);
                        }

                    }
                    else if(valueType.equals(CommonConstant.ValidationDataType.Numeric))
                    {
                        try
                        {
                            // Double.valueOf also accepts forms such as "1e3" and "  2 "
                            // (surrounding spaces are allowed), so those count as valid numbers.
                            if(!value.trim().equals(""))
                                msg = CompareNumeric(Double.valueOf(value), compareValue, operator, title);
                        }
                        catch(Exception c)
                        {
                            msg = title + " is not a valid Numeric";
                            _Error.put(sFormCode,msg);

                        }

                    }

                    else
                    {
                        // Any other value type compares as text, using only Equal or NotEqual.
                        msg = CompareString(value, compareValue, operator, title);
                    }

                    if(!msg.equals(""))
                    {
                        _Error.put(sFormCode,msg);
                    }

                }
                catch(Exception c)
                {
                    // Reached only for exceptions not handled by the type branches. For the
                    // DataTypeCheck operator, a parse or number format error is reported as an
                    // invalid value of that type.
                    if(operator.equals(CommonConstant.ValidationOperator.DataTypeCheck))
                    {
                        if(c instanceof ParseException || c instanceof NumberFormatException) {
                            msg = title + " is not a valid " + valueType;
                            _Error.put(sFormCode,msg);
                        }
                    }
                }

            }
        }

    }

    /**
     * Calls a custom validation function by reflection and returns true when the returned list is
     * empty. Exceptions, including NoSuchMethodException, go to DoValidation2, which uses that one
     * to retry on the base class.
     */
    private static Boolean callFunc2(Class<?> genClass,ValidationRule valRule,JobDataFragment f,Boolean isCommonFunc) throws Exception{
        Class<?> genClass2;
        String control = "";

        try {
            // A false flag loads the product's Func class, named after the product code with
            // hyphens removed. A true flag goes straight to FuncBase.
            if (!isCommonFunc) {
                String className = "com.calnonex.ezMobile.android.UIFunc.Func" + f.mCurrApp.productCode.replace("-","");

                genClass2 = Class.forName(className);

            }
            else
                genClass2 = Class.forName("com.calnonex.ezMobile.android.UIFunc.FuncBase");


        } catch (ClassNotFoundException e) {
            // A missing product class also falls back to FuncBase, so isCommonFunc only decides
            // which class is tried first.
            genClass2 = Class.forName("com.calnonex.ezMobile.android.UIFunc.FuncBase");
        }


        Object noparams = genClass2.newInstance();
        int size = valRule.ValidationCriteria.Conditions.size();

        int rowsCount=0;

        // The parameter is the first condition's control name, "group" or "group_factor". For
        // example, group "12" and factor "3" give "12_3".
        if(size>0)
        {
            ExpressionEntity ee = valRule.ValidationCriteria.Conditions.get(0);
            control = ee.GroupCode;
            if(!ee.FactorCode.equals(""))
                control = control + "_" + ee.FactorCode;
        }



        // The function class must declare public Parameter and Activity fields; the method reads
        // its input from them.
        Field ff1 = genClass2.getField("Parameter");
        ff1.set(noparams, control);

        Field ff2 = genClass2.getField("Activity");
        ff2.set(noparams, f);

        // The method must be public and take no arguments.
        java.lang.reflect.Method thisMethod = genClass2.getMethod (valRule.ClientValidationFunction,null);

        Object retValObj = thisMethod.invoke(noparams) ;
        // The result must be an ArrayList holding the error rows; any other return type throws a
        // ClassCastException.
        ArrayList<?> errorRows =  (ArrayList<?>) retValObj;
        rowsCount = errorRows.size();

        return (rowsCount==0);
    }


    /**
     * Maps a fixed control name to a value taken from the job header or the signed-in user.
     * Unknown names give "". Some names are compared case-sensitively and others ignoring case, so
     * the spelling in the configuration matters.
     */
    private static String GetJobControlValue2(String controlName,JobDataFragment context)
    {
        Header header = context.header;
        String sValue="";


        // Each branch returns one job-level value that condition controls and ControlToCompare can
        // refer to without a form field.
        if(controlName.equals("DropDownListServiceType"))
        {
            sValue = header.ServiceCode;
        }
        else if(controlName.equals("TextBoxNotes"))
        {
            sValue = header.Note;
        }

        else if(controlName.equals("TextBoxStatus"))
        {
            sValue = header.Status;
        }
        else if(controlName.equals("TextBoxCompanyId"))
        {
            // The application's current user supplies the company; if that fails, the header's
            // company ID is used.
            try{
                AppVariable applicationContext = ((AppVariable)context.getContext().getApplicationContext());
                sValue = applicationContext.CurrentUser.CompanyId;

            }
            catch(Exception c)
            {
                CommonUtility.WriteLog("GetJobControlValue2 TextBoxCompanyId", c);
                sValue = String.valueOf(header.CompanyId);
            }

        }
        else if(controlName.equals("TextBoxCommpanyName"))
        {
            try {
                AppVariable applicationContext = ((AppVariable) context.getContext().getApplicationContext());
                ezMobileBL obl = new ezMobileBL(context.getContext());
                sValue = obl.GetCompanyName(Integer.parseInt(applicationContext.CurrentUser.CompanyId));
            } catch (Exception c) {
                CommonUtility.WriteLog("GetJobControlValue2 TextBoxCompanyName", c);
            }
        }
        else if(controlName.equals("LabelOrderDate"))
        {
            // Dates are formatted with the short display format, which matches the format
            // CompareDate accepts.
            sValue = CommonConstant.mShortDateFormat.format(header.IssuedDate);
        }
        else if(controlName.equals("TextBoxClientDueDate"))
        {
            sValue = CommonConstant.mShortDateFormat.format(header.DueDate);
        }

        else if(controlName.equalsIgnoreCase("TextboxName"))
        {
            sValue = header.Description;

        }

        else if(controlName.equalsIgnoreCase("TextBoxOwnerCoId"))
        {
            sValue = String.valueOf(header.OwnerCoId);

        }

        else if(controlName.equalsIgnoreCase("TextBoxABCCode"))
        {
            // Removes "*|" and keeps the first remaining "|" piece, trimmed. For example,
            // "*|X1|Y2" gives "X1".
            AppVariable curApp =((AppVariable)context.getContext().getApplicationContext());
            sValue =curApp.CurrentUser.ABCCode.replace("*|","");
            if(sValue.contains("|"))
                sValue = sValue.split("\\|")[0].trim();
        }

        else if(controlName.equalsIgnoreCase("DeviceType"))
        {
            sValue = "EZmobile Android";

        }

        else if(controlName.equalsIgnoreCase("AcceptSignature"))
        {
            // "1" once the accept-signature button is gone; otherwise "", including when the
            // button does not exist.
            if(context.btnAcceptSignature!=null) {
                if (context.btnAcceptSignature.getVisibility() == View.GONE) {
                    sValue = "1";
                }
            }
        }
        else if(controlName.equalsIgnoreCase("TextBoxInspectorId"))
        {
            sValue =String.valueOf(((AppVariable)context.getContext().getApplicationContext()).CurrentUser.InspectorId);
        }
        else if(controlName.equalsIgnoreCase("TextBoxLastName"))
        {
            sValue = ((AppVariable)context.getContext().getApplicationContext()).CurrentUser.LastName;
        }
        else if(controlName.equalsIgnoreCase("TextBoxInsptrEmail"))
        {
            sValue = ((AppVariable)context.getContext().getApplicationContext()).CurrentUser.Email;
        }
        else if(controlName.equalsIgnoreCase("TextBoxContractorCode"))
        {
            AppVariable curApp = ((AppVariable)context.getContext().getApplicationContext());
            // Codes with an "&" after the first character hold "|"-separated "owner&code" pairs.
            // The pair for the job's owner wins, and the "0&" pair is the default.
            if(curApp.CurrentUser.ContractorCode.indexOf("&")>0) {
                String[] sValues = curApp.CurrentUser.ContractorCode.split("\\|");
                String sDefaultValue = "";
                sValue = "";

                for (String value : sValues) {
                    if (value.equals("")) continue;

                    // For example, "|0&D1|42&X9|" gives "X9" for owner 42 and "D1" for owner 7.
                    if (value.startsWith("0&")) {
                        sDefaultValue = value.replace("0&", "");
                    } else if (value.startsWith(header.OwnerCoId + "&")) {
                        sValue = value.replace(header.OwnerCoId + "&", "");
                        break;
                    }
                }
                // No pair for the owner and no default leave the value empty.
                if (sValue.equals(""))
                    sValue = sDefaultValue;
            }
            else
                sValue = curApp.CurrentUser.ContractorCode;
        }
        else if(controlName.equals("TextBoxRepPhone"))
        {
            AppVariable curApp =((AppVariable)context.getContext().getApplicationContext());

            ezMobileBL obl =new ezMobileBL(context.getContext());
            // The option lists company IDs between bars. When it contains the job's owner or
            // company, the work phone is used instead of the main phone.
            ArrayList<Option> options = obl.GetOption(String.valueOf(curApp.CurrentUser.InspectorId), "GetCompanyWorkPhone");
            String companyId;
            if(options.size()>0)
                companyId =  options.get(0).Value;
            else
                companyId ="";

            if((companyId.indexOf("|" + String.valueOf(header.OwnerCoId) + "|") > -1 )||( companyId.indexOf("|" + String.valueOf(header.CompanyId) + "|") > -1))
                sValue = curApp.CurrentUser.WorkPhone;
            else
                sValue = curApp.CurrentUser.Phone;

            try {
                // Parentheses, hyphens and spaces are removed. Ten or more remaining characters
                // are re-grouped, so "555 123 4567" becomes "(555)-123-4567" and shorter numbers
                // are left as they were.
                String digits = sValue.replace("-", "").replace("(", "").replace(")", "").replace(" ", "");
                if (digits.length() >= 10)
                    sValue = "(" + digits.substring(0, 3) + ")" + "-" + digits.substring(3, 6) + "-" + digits.substring(6);
            }catch(Exception ex){

            }
        }

        else if(controlName.equals("HEADER_STATE"))
        {
            sValue = header.State;
        }

        else if(controlName.equals("HEADER_COUNTY"))
        {
            sValue = header.county;
        }
        else if(controlName.equals("TextBoxSignature"))
        {
            // "Yes" once the user has a stored signature, otherwise "".
            String sig =  ((AppVariable)context.getContext().getApplicationContext()).CurrentUser.Sig;
            if(!sig.equals(""))
                sValue = "Yes";

        }

        return sValue;
    }

    /**
     * Returns the current value of a control name: "group_factor" names resolve to that field's
     * value, and names without an underscore go to GetJobControlValue2.
     */
    public static String GetFactorValue2(String fullControlName,JobDataFragment context)
    {
        LinkedHashMap<Integer, FieldGroup> fieldGroups   = context.fieldGroups;

        String sReturnValue = "";

        // An underscore always selects the field lookup, so job control names must not contain one
        // to reach GetJobControlValue2.
        if (fullControlName.contains("_"))
        {

            String[] values = fullControlName.split("_");
            String groupCode = values[0];
            String factorCode = LayoutHelper.GetFactorCode(fullControlName);

            HashMap<String,Object> objMap = LayoutHelper.GetFactorInfo(groupCode, factorCode, fieldGroups);
            if (objMap.size()>0)
            {

                Object o = objMap.values().toArray()[0];


                // Only factor entries give a value. Note entries and unresolved names give "".
                if(o instanceof  JobFactor)
                {
                    JobFactor jbFactor = (JobFactor)o;
                    sReturnValue = jbFactor.Value;

                    if(jbFactor.Type.equals("CL"))
                    {
                        if(sReturnValue.startsWith("|"))
                            sReturnValue = sReturnValue.substring(1);
                        if(sReturnValue.endsWith("|"))
                            sReturnValue = sReturnValue.substring(0,sReturnValue.length()-1);
                    }
                }

            }

        }
        else
        {

            // No underscore: the value comes from the fixed job control names.
            sReturnValue = LayoutHelper.GetJobControlValue2(fullControlName, context);



        }

        return sReturnValue;
    }




    /**
     * Returns the date taken from the newest usable attachment, or the current date when there is
     * none or its date is in the future. A malformed taken-on string throws ParseException to the
     * caller.
     */
    public static Date EstimateInspectedDate(JobDataFragment context) throws ParseException
    {

        AppVariable mCurrApp = ((AppVariable)context.getContext().getApplicationContext());

        ezMobileBL obl  = new ezMobileBL(context.getContext());
        ArrayList<JobAttachment> arAtts = obl.GetInspAtts(mCurrApp.InspectionId, true);

        JobAttachment jaTTemp = null;

        // Attachments are scanned from the end of the list, and the first acceptable one is used.
        for(int j = arAtts.size() - 1; j>=0; j--)
        {
            JobAttachment ja = arAtts.get(j);
            if(ja.Stage.contains("C_") && mCurrApp.productCode.equals("MCS-INSP"))
                continue;



            jaTTemp = ja;
            break;
        }

        Date datetakenOn;
        // without a usable taken-on date, or with one in the future, the current time is used
        String sDateTaken;
        // An attachment with an empty taken-on string counts like none, so the current time is
        // used.
        if(jaTTemp != null && !jaTTemp.TakenOnString.isEmpty()) {
            Date dttest = CommonConstant.mLongDateFormat2.parse(jaTTemp.TakenOnString);
            Calendar cal = Calendar.getInstance();
            Date curTime = cal.getTime();
            if ((dttest.after(curTime)))
                sDateTaken = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
            else {
                sDateTaken = jaTTemp.TakenOnString;
            }
        }
        else {
            sDateTaken = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
        }


        // The long-format text is parsed with the short date format, so the result holds the date
        // as that format reads it.
        datetakenOn = CommonConstant.mShortDateFormat.parse(sDateTaken);

        return datetakenOn;
    }


    /**
     * Disables the controls of move-in groups, including their note controls, and the field
     * controls of summary groups. Groups whose lower-cased caption contains "move-out" are left
     * untouched. Keys follow the layout used by GetFactorInfo.
     */
    public static void setMIMOFieldDisabled(HashMap<String,Object[]> ctlTree, LinkedHashMap<Integer, FieldGroup> fieldGroups){
        for (Map.Entry<Integer, FieldGroup> fieldGroup:  fieldGroups.entrySet())
        {
            FieldGroup fg = fieldGroup.getValue();

            // This check comes first, so a caption containing both words is never disabled here.
            if(fg.Caption.toLowerCase().contains("move-out"))
                continue;

            // Note controls are looked up by groupID;;GroupNote. Every such key is expected in
            // ctlTree, because a missing entry has no array to loop over.
            if(fg.Caption.toLowerCase().contains("move-in")) {
                if (!fg.GroupNote.equals("")) {
                    String key = fg.ID+ ID_SPLITER +fg.GroupNote;
                    Object[] controls = ctlTree.get(key);
                    for (Object obj : controls) {
                        if (obj instanceof View) {
                            View ctl = (View) obj;
                            ctl.setEnabled(false);
                        }
                    }
                }
            }

            for(int k=0; k< fg.FactorList.size(); k++)
            {
                JobFactor jbFactor = fg.FactorList.get(k);

                if(jbFactor.FctGrpCode.equals("HEADER")) continue;

                String key = fg.ID+ ID_SPLITER + jbFactor.FctGrpCode + ID_SPLITER + jbFactor.PrcFctCode;
                // Every factor key built here is expected to be in ctlTree for the same reason.
                Object[] controls = ctlTree.get(key);

                // Only Views in the stored array are disabled; other objects kept with the control
                // are skipped.
                if(fg.Caption.toLowerCase().contains("move-in") ||
                        fg.Caption.toLowerCase().contains("summary") ){
                    for (Object obj : controls) {
                        if (obj instanceof View) {
                            View ctl = (View) obj;
                            ctl.setEnabled(false);
                        }
                    }
                }


            }
        }
    }



    /**
     * Mirror of setMIMOFieldDisabled: move-in groups are left untouched and move-out groups get
     * their note and field controls disabled. Summary groups are not touched here.
     */
    public static void setMIMOFieldDisabled2(HashMap<String,Object[]> ctlTree, LinkedHashMap<Integer, FieldGroup> fieldGroups){
        for (Map.Entry<Integer, FieldGroup> fieldGroup:  fieldGroups.entrySet())
        {
            FieldGroup fg = fieldGroup.getValue();

            // This check comes first, so a caption containing both words is left enabled.
            if(fg.Caption.toLowerCase().contains("move-in"))
                continue;

            if(fg.Caption.toLowerCase().contains("move-out")) {
                if (!fg.GroupNote.equals("")) {
                    String key = fg.ID+ ID_SPLITER +fg.GroupNote;
                    Object[] controls = ctlTree.get(key);
                    for (Object obj : controls) {
                        if (obj instanceof View) {
                            View ctl = (View) obj;
                            ctl.setEnabled(false);
                        }
                    }
                }
            }

            for(int k=0; k< fg.FactorList.size(); k++)
            {
                JobFactor jbFactor = fg.FactorList.get(k);

                if(jbFactor.FctGrpCode.equals("HEADER")) continue;

                String key = fg.ID+ ID_SPLITER + jbFactor.FctGrpCode + ID_SPLITER + jbFactor.PrcFctCode;
                Object[] controls = ctlTree.get(key);

                // Field controls are disabled only in move-out groups.
                if(fg.Caption.toLowerCase().contains("move-out")){
                    for (Object obj : controls) {
                        if (obj instanceof View) {
                            View ctl = (View) obj;
                            ctl.setEnabled(false);
                        }
                    }
                }




            }
        }
    }



    public static void SetAndroidThem(Activity curActivity)
    {
    }






}
