package com.calnonex.ezMobile.Android.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.LayoutHelper2;
import com.calnonex.ezMobile.Android.PhotoHelper;
import com.calnonex.ezMobile.Android.Utlity.PhotoViewObservable;
import com.calnonex.ezMobile.Android.Utlity.onFragmentActivityResultListenr;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ActionRule;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.FunctionEntity;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JobDataFragment extends Fragment
{
    public HashMap<String, Object[]> ctlTree;
    public EditText etComments;
    public ezMobileBL mBL;
    public AppVariable mCurrApp;
    public LinkedHashMap<Integer, FieldGroup> fieldGroups;
    ArrayList<ActionRule> actRules;
    public ArrayList<JobFactor> headerFactors;
    TextWatcher tw;

    public ArrayList<JobFactorGroup> mulGrpData;
    public ArrayList<JobFactorGroup> mulGrpData2;
    HashMap<String, Object[]> multipleCtlTree;

    ArrayList attList;

    public PhotoViewObservable photoViewObservable;
    public HashMap<String, Integer> noPhotoViewFragmentArrayMap;
    public HashMap<String, PhotoViewForJobDataFragment> photoViewFragmentArrayMap;

    private onFragmentActivityResultListenr onFragmentActivityResultListenr1;



    private void DoAction(ActionRule action)
    {
        if (action.FunctionList.size() > 0)
        {
        }

        boolean pass = LayoutHelper.GetCriteriaResult2(this, action.EnableCriteria);
        if (!pass) return;

        int i, j;
        if (action.ActionFields.Conditions.size() > 0)
        {
            for (i = 0; i < action.ActionFields.Conditions.size(); i++)
            {
                try {
                    ExpressionEntity acf = action.ActionFields.Conditions.get(i);

                    if(acf.FactorCode.equals("*")) {
                        Map<String,Object[]> ctlTree = this.ctlTree;
                        for(Map.Entry<String,Object[]> entry : ctlTree.entrySet()){
                            String key = entry.getKey();
                            // Wildcard factor code: every control key containing ";;<group>;;"
                            // after its first character is matched, and the factor code is taken
                            // as the third ";;" segment, e.g. key "H;;G1;;F2" with group "G1"
                            // yields "F2".
                            if(key.indexOf(";;"+acf.GroupCode+";;")>0){
                                String factorCode = key.split(";;")[2];
                                DoAction(acf.GroupCode, factorCode, acf.CompareValue);
                            }
                        }

                    }else {
                        DoAction(acf.GroupCode, acf.FactorCode, acf.CompareValue);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        if (action.FunctionList.size() > 0)
        {
            // mulGrpData is reset to a new list holding the same group objects as mulGrpData2
            // before the functions run, so adding or removing entries does not affect mulGrpData2.
            mulGrpData = (ArrayList)mulGrpData2.clone();
            for (i = 0; i < action.FunctionList.size(); i++)
            {
                FunctionEntity fun = action.FunctionList.get(i);
                try {

                    Object objFunc = null;
                    Class<?> cls = null;
                    try {
                        // The function class is picked by product code with hyphens removed, e.g.
                        // "BAC-LOSS" gives FuncBACLOSS; if no such class exists, FuncBase is used
                        // instead.
                        cls = Class.forName("com.calnonex.ezMobile.Android.UIFunc.Func" + mCurrApp.productCode.replace("-", ""));
                    } catch (ClassNotFoundException ex) {
                        cls = Class.forName("com.calnonex.ezMobile.Android.UIFunc.FuncBase");
                    }
                    objFunc = cls.newInstance();

                    // The chosen class must expose public fields Parameter and Activity and a
                    // public no-argument method named fun.Name that returns an ArrayList of
                    // JobFactor.
                    Field field = cls.getField("Parameter");
                    field.set(objFunc, fun.Argument);

                    field = cls.getField("Activity");
                    field.set(objFunc, this);

                    Method method = cls.getMethod(fun.Name);
                    ArrayList<JobFactor> recds = (ArrayList<JobFactor>) method.invoke(objFunc);
                    for (j = 0; j < recds.size(); j++) {
                        UpdateControlValue(recds.get(j).UniqueID, recds.get(j));
                        CheckGroupVisible(recds.get(j));

                        //BAC-LOSS, CL-LOSS and MCS-LOSS functions do not trigger any action rules
                        if(mCurrApp.productCode.equals("BAC-LOSS")||mCurrApp.productCode.equals("CL-LOSS")||mCurrApp.productCode.equals("MCS-LOSS"))
                            continue;

                        // Each factor a function changes can fire its own action rules, so one
                        // rule may cascade through many others.
                        DoAction(recds.get(j));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The comment box holds ";"-separated entries of the form "description - value". An entry
        // for the same description is replaced in place and a new one is appended after the
        // existing entries.
        if (action.ActionType.equals("setComment"))
        {
            ArrayList<String> array = new ArrayList<>();
            String str = etComments.getText().toString().trim();
            String[] seg = str.split(";");

            for (int a = 0; a < action.EnableCriteria.Conditions.size(); a++)
            {
                ExpressionEntity cnd = action.EnableCriteria.Conditions.get(a);
                JobFactor record = LayoutHelper.GetFactorInfo(cnd.GroupCode, cnd.FactorCode, headerFactors, fieldGroups);
                if (record != null)
                {
                    String descr = "";
                    if (record.Type.equalsIgnoreCase(CommonConstant.ControlTypes.CHECKBOXLIST))
                    {
                        // For a checkbox list the description comes from the condition's
                        // Parameter. If that is empty, each box's own text is used as an entry
                        // instead, as handled below.
                        descr = cnd.Parameter;
                    }else {
                        descr = record.Description;
                    }
                    if (!descr.equals(""))
                    {
                        boolean found = false;
                        int b;
                        for (b = 0; b < seg.length; b++)
                        {
                            if (seg[b].trim().startsWith(descr+" - "))
                            {
                                seg[b] = "";
                                found = true;
                                break;
                            }
                        }

                        // The matching old entry has already been blanked, so an empty factor
                        // value removes that entry from the comments.
                        if (record.Value.trim().equals(""))
                            continue;
                        String val = descr + " - " + GetControlValue(record.UniqueID, record);

                        if (!found) array.add(val);
                        else seg[b] = val;
                    }else {
                        CheckBox[] cbs = (CheckBox[])ctlTree.get(record.UniqueID);
                        for (CheckBox cb: cbs)
                        {
                            boolean found = false;
                            for (int b = 0; b < seg.length; b++)
                            {
                                // Box labels are compared case-insensitively with the whole entry.
                                // An unchecked box drops its entry and a newly checked box is
                                // appended.
                                if (seg[b].trim().equalsIgnoreCase(cb.getText().toString().trim()))
                                {
                                    if (!cb.isChecked())
                                        seg[b] = "";
                                    found = true;
                                    break;
                                }
                            }
                            if (!found&&cb.isChecked()) array.add(cb.getText().toString());
                        }
                    }
                }
            }

            String val = "";

            // Blank segments are dropped and the rest are joined with "; ", e.g. "A - 1; B - 2; ".
            for (int b = 0; b < seg.length; b++)
            {
                if (!seg[b].equals(""))
                    val += seg[b].trim() + "; ";
            }

            for (int b = 0; b < array.size(); b++)
            {
                if (!array.get(b).equals(""))
                    val += array.get(b).trim() + "; ";
            }

            etComments.setText(val);
        } else if (action.ActionType.equals("addGroup")) {
            // A group is added only if no group with the same RealGroupCode is present. FactorList
            // then presets the new group's values, matched by PrcFctCode.
            String grpCode = action.GroupCode;
            boolean exist = false;
            for (JobFactorGroup wg : mulGrpData)
            {
                if (wg.RealGroupCode.equals(grpCode))
                {
                    exist = true;
                    break;
                }
            }
            if (!exist)
            {
                JobFactorGroup wg = AddNewGroup(grpCode, false);

                if (action.FactorList.size() > 0)
                {
                    for (ExpressionEntity fa : action.FactorList)
                    {
                        for (j = 0; j < wg.JobFactors.size(); j++)
                        {
                            JobFactor fac = wg.JobFactors.get(j);
                            if (fac.PrcFctCode.equals(fa.FactorCode))
                            {
                                fac.Value = fa.CompareValue;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * GetFactorInfo returns a map whose one entry is control key to factor; an empty map means the
     * factor was not found, and nothing is done.
     */
    private void DoAction(String grpCode, String factorCode, String val)
    {
        HashMap<String, Object> record = LayoutHelper.GetFactorInfo(grpCode, factorCode, fieldGroups);
        if (record.size() == 0)
            return;
        String key = record.keySet().toArray()[0].toString();
        JobFactor rec = (JobFactor)record.values().toArray()[0];

        //add "|" when multiple selection
        if (rec.Type.equals("CL"))
        {
            if (!val.equals(""))
            {
                if (!val.startsWith("|")) val = "|" + val;
                if (!val.endsWith("|")) val = val + "|";
            }
        }

        // Only a real change updates the control and fires further rules; once values settle, this
        // check ends the recursion.
        if (!rec.Value.equals(val))
        {
            rec.Value = val;
            UpdateControlValue(key, rec);
            CheckGroupVisible(rec);
            //start recursive action married to the factor
            DoAction(rec);
        }
    }

    private void DoActionOnload()
    {
        // On load a rule runs once against the header and then once against each repeating group.
        for (ActionRule action : actRules)
        {
            if (action.OnLoad)
            {
                DoAction(action);

                //mulgroup onload support
                for (int g=0; g<mulGrpData.size(); g++)
                {
                    DoAction(action, mulGrpData.get(g));
                }
            }
        }
    }

    private void UpdateControlValue(String key, JobFactor record)
    {
        try {
            HashMap<String, Object[]> tree=null;
            // An empty RealGroupCode marks a header factor, whose controls are in ctlTree; others
            // use multipleCtlTree.
            if(record.RealGroupCode.equals("")) {
                tree = this.ctlTree;
            }else {
                tree = multipleCtlTree;
            }
            if (record.Type.equals(CommonConstant.ControlTypes.TEXTBOX))
            {
                if (tree.get(key).length == 0) return;
                if (record.DataType.startsWith(CommonConstant.DataTypes.INTEGER))
                {
                    ((CicleAddAndSubView) tree.get(key)[0]).setNum(Integer.valueOf(record.Value));
                } else if(record.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                    ((PhoneEditText) tree.get(key)[0]).getEditText().setText(record.Value);
                } else if(record.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                    ((TimeEditText) tree.get(key)[0]).getEditText().setText(record.Value);
                } else  {
                    EditText et = (EditText) tree.get(key)[0];
                    // The text watcher is detached while setting text from code, so the change is
                    // not handled as user input, and then attached again.
                    et.removeTextChangedListener(tw);
                    et.setText(record.Value);
                    et.addTextChangedListener(tw);
                }
            } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                Switch sw = (Switch) tree.get(key)[0];
                sw.setChecked(record.Value.equalsIgnoreCase("Yes") ? true : false);
            } else if (record.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || record.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    || record.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    || record.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                    || record.Type.equals(CommonConstant.ControlTypes.YESNO))
            {
                RadioButton[] rbs = (RadioButton[]) tree.get(key);
                for (int r = 0; r < rbs.length; r++) {
                    boolean rslt = rbs[r].getTag().toString().equals(record.Value);
                    rbs[r].setChecked(rslt);
                }
            } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                CheckBox[] cbs = (CheckBox[]) tree.get(key);
                for (int i = 0; i < cbs.length; i++) {
                    if (record.Value.indexOf("|" + cbs[i].getTag().toString() + "|") >= 0) {
                        cbs[i].setChecked(true);

                        // A disabled box is never left checked, even if the value lists its tag.
                        if(!cbs[i].isEnabled()) cbs[i].setChecked(false);

                    } else {
                        cbs[i].setChecked(false);
                    }
                }
            }
        }catch(Exception e){}
    }

    /**
     * Reads only ctlTree, so only header controls are covered. A switch gives "Yes" or "", a radio
     * list gives the checked button's text (not its tag), and a checkbox list joins checked texts
     * with commas, e.g. "A,B". Any other type gives "".
     */
    private String GetControlValue(String key, JobFactor record)
    {
        String rslt = "";

        if (record.Type.equals(CommonConstant.ControlTypes.TEXTBOX))
        {
            EditText et = (EditText) ctlTree.get(key)[0];
            rslt = et.getText().toString();
        } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
            Switch sw = (Switch) ctlTree.get(key)[0];
            rslt = sw.isChecked() ? "Yes" : "";
        } else if (record.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || record.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                || record.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                || record.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                || record.Type.equals(CommonConstant.ControlTypes.YESNO)) {
            RadioButton[] rbs = (RadioButton[]) ctlTree.get(key);
            for (int r = 0; r < rbs.length; r++) {
                if (rbs[r].isChecked()) {
                    rslt = rbs[r].getText().toString();
                    break;
                }
            }
        } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
            CheckBox[] cbs = (CheckBox[]) ctlTree.get(key);
            for (int i = 0; i < cbs.length; i++) {
                if (cbs[i].isChecked()) {
                    rslt += cbs[i].getText().toString() + ",";
                }
            }
            if (!rslt.equals("")) rslt = rslt.substring(0, rslt.length() - 1);
        }

        return rslt;
    }

    /**
     * Numeric keyboard only for the listed product and field pairs; other text boxes keep their
     * input type.
     */
    private void AssignTextBoxType(EditText et, JobFactor fac)
    {
        // numeric input for specific product fields
        boolean condition = false;
        if (mCurrApp.productCode.equals("MCS-INSP"))
        {
            if (fac.RealGroupCode.equals("DAM") && fac.PrcFctCode.equals("DA"))
                condition = true;
        } else {
            if (mCurrApp.productCode.equals("FIS"))
            {
                if ((fac.FctGrpCode.equals("8") && fac.PrcFctCode.equals("3"))
                        || (fac.FctGrpCode.equals("11") && fac.PrcFctCode.equals("0"))
                        || (fac.FctGrpCode.equals("11") && fac.PrcFctCode.equals("5"))
                        || (fac.FctGrpCode.equals("5") && fac.PrcFctCode.equals("3"))
                        ) condition = true;
            }
        }
        if (condition)
        {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    /**
     * Group-scoped variant: the criteria are checked against this group, and the target factors
     * are looked up only inside it.
     */
    private void DoAction(ActionRule action, JobFactorGroup grp)
    {
        boolean pass = LayoutHelper.GetCriteriaResult2(this, action.EnableCriteria, grp);
        if (!pass) return;

        if (action.ActionFields.Conditions.size() > 0)
        {
            for (int i = 0; i < action.ActionFields.Conditions.size(); i++)
            {
                ExpressionEntity acf = action.ActionFields.Conditions.get(i);
                DoAction(acf.GroupCode, acf.FactorCode, acf.CompareValue, grp);
            }
        }
    }

    private void DoAction(String grpCode, String factorCode, String val, JobFactorGroup grp)
    {
        JobFactor fac = null;

        for (int j = 0; j < grp.JobFactors.size(); j++)
        {
            JobFactor f = grp.JobFactors.get(j);
            if (f.RealGroupCode.equals(grpCode) && f.PrcFctCode.equals(factorCode))
            {
                fac = f;
                break;
            }
        }
        if (fac == null) return;


        //add "|" when multiple selection
        if (fac.Type.equals("CL"))
        {
            if (!val.equals(""))
            {
                if (!val.startsWith("|")) val = "|" + val;
                if (!val.endsWith("|")) val = val + "|";
            }
        }

        if (!fac.Value.equals(val))
        {
            fac.Value = val;

            // Repeating-group controls are keyed "FctGrpCode;;PrcFctCode". Unlike the header path,
            // group visibility is not rechecked here.
            String key = fac.FctGrpCode + ";;" + fac.PrcFctCode;
            UpdateControlValue(key, fac);

            DoAction(fac);
        }
    }

    /**
     * Skipped when releaseNo is below 3 or auto update is needed.
     */
    private void refrshPhotoView()
    {
        if(CommonConstant.releaseNo < 3 || CommonConstant.needAutoUpdate)
            return;

        // The photo view of the selected field is created on first use and moved out of
        // noPhotoViewFragmentArrayMap, so it is built only once and later calls just refresh it.
        if(photoViewFragmentArrayMap.get(mCurrApp.SelectedField) == null){
            String fragmentTag = mCurrApp.SelectedField;
            if(noPhotoViewFragmentArrayMap.get(mCurrApp.SelectedField) != null){
                addPhotoViewFragment(
                        noPhotoViewFragmentArrayMap.get(mCurrApp.SelectedField),
                        mBL.GetInspAtts(mCurrApp.InspectionId,true, fragmentTag),
                        fragmentTag);

                noPhotoViewFragmentArrayMap.remove(fragmentTag);
            }
        }else {
            photoViewFragmentArrayMap.get(mCurrApp.SelectedField).refreshAdaptData();
        }

        // The previously selected field's view is refreshed as well, if it has one.
        if(!mCurrApp.OldSelectedField.equals("")&&photoViewFragmentArrayMap.get(mCurrApp.OldSelectedField) != null){
            photoViewFragmentArrayMap.get(mCurrApp.OldSelectedField).refreshAdaptData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentActivityResultListenr1.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The inspection is saved every time the fragment pauses.
        SaveInsptn(false, true, false, false);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LayoutHelper2.getInstance().destory();
        // The fragments are dropped from the map and detached from the observable, so the
        // observable stops notifying them.
        photoViewFragmentArrayMap.clear();
        photoViewObservable.deleteObservers();
        Log.d(CommonConstant.TAG, "jobdatafragment: onDestroy");
    }

    public void addPhotoViewFragment(int viewId, ArrayList<JobAttachment> triples1,final String fragmentTag){

        PhotoViewForJobDataFragment photoViewFragment = PhotoViewForJobDataFragment.newInstance(triples1,fragmentTag);
        photoViewFragment.setObservable(photoViewObservable);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(viewId, photoViewFragment);
        transaction.commit();
        // The fragment is registered in the map and as an observer right after commit, so later
        // refreshes and notifications reach it.
        photoViewFragmentArrayMap.put(fragmentTag,photoViewFragment);
        photoViewObservable.addObserver(photoViewFragment);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Menu item 4 saves the data and shows a centred toast; 17 is Gravity.CENTER.
        if (id == 4)
        {
            SaveInsptn(false, true, true, false);
            Toast toast = Toast.makeText(getContext(), "Data Saved", Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void PatchPhotoData()
    {
        //patch attachments
        ArrayList<String> photos = PhotoHelper.GetUnuplodPhotos(mCurrApp.InspectionId, mCurrApp.productCode);
        if (photos.size() > 0)
        {
            // Patching happens only when there are more unuploaded photos than known attachments.
            // Each photo file name missing from attList, compared case-insensitively, is saved as
            // a new "Picture" attachment with an empty stage.
            if (photos.size() > attList.size())
            {
                ArrayList<JobAttachment> result = new ArrayList<>();

                for (String photo : photos)
                {
                    String filename = (new File(photo)).getName();
                    boolean fd = false;
                    for (int j = 0; j < attList.size(); j++)
                    {
                        if (( (JobAttachment) attList.get(j)).Name.equalsIgnoreCase(filename))
                        {
                            fd = true;
                            break;
                        }
                    }
                    if (!fd)
                    {
                        JobAttachment att = new JobAttachment();
                        att.Stage = "";
                        att.InspectionId = mCurrApp.InspectionId;
                        att.Name = filename;
                        att.Type = "Picture";

                        result.add(att);
                    }
                }
                if (result.size() > 0)
                {
                    mBL.SaveInspAtt(result);
                }
            }
        }
    }

    public void ResetDropdownOptions(String viewId, String disableValue)
    {
        // viewId is expected as "group_factor". disableValue lists option tags separated by "|".
        String[] triples = viewId.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(triples[0], triples[1], headerFactors, fieldGroups);
        if (factor == null) return;
        RadioButton[] btns = (RadioButton[]) ctlTree.get(factor.UniqueID);
        String[] options = disableValue.split("\\|");
        for (RadioButton button: btns)
        {
            for (String option: options)
            {
                if (button.getTag().toString().equalsIgnoreCase(option))
                {
                    // If the current value is one of the disabled options, it is cleared, so no
                    // disabled choice stays selected. Each matching button is unchecked, disabled
                    // and greyed.
                    if (factor.Value.equals(option))
                    {
                        factor.Value = "";
                    }
                    button.setChecked(false);
                    button.setEnabled(false);
                    button.setTextColor(Color.GRAY);
                    break;
                }
            }
        }
    }

}
