package com.calnonex.ezMobile.Android.Fragment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.JobDataActivity;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ActionRule;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.ValidationRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JobDataFragment extends Fragment {

    ArrayList attList;
    public Button btnAcceptSignature;
    private Button btnResetSignature;
    public View currentView;
    boolean[] itemsSel;
    private JobDataActivity jobDataActivity;
    public ezMobileBL mBL;
    public AppVariable mCurrApp;
    ImageButton msgView;
    public HashMap<String, Object[]> ctlTree;
    public SparseArray<String> ctlFactor;
    public LinkedHashMap<Integer, FieldGroup> fieldGroups;
    SparseArray<DisplayCriteria> criterias;
    public HashMap<String, InspNa> noteList;
    ArrayList<JobFactorGroup> optionalGroups;
    ArrayList<JobFactorGroup> inspFGs;
    public ArrayList<JobFactorGroup> mulGrpData;
    public HashMap<String, Integer> multipleGrpCtls;
    HashMap<String, Object[]> multipleCtlTree;
    SparseArray<String> groupLabel;
    SparseArray<String> multiCtlFactor;
    public ArrayList<ValidationRule> valRules;
    ArrayList<ViewGroup> highlightGroup;
    ArrayList<String> errorList;
    ArrayList<KeyValue> errorListKeyValue;
    ArrayList<ActionRule> actRules;
    String occFactorId;
    String vacFactorId;
    int multipleGroupSize;
    String signatureName;
    String acceptedSignatureName;
    public String currentPhotoLabel;
    boolean isNew;
    boolean needSignature;
    private boolean onlySave;
    public Handler handler;
    private Runnable validationRunnable;
    boolean isMIMO;

    class KeyValue {
        String key;
        String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    enum Order {
        ASC,
        DESC
    }

    enum Type {
        KEY,
        VALUE
    }

    /**
     * The current multiple-group edits are saved first, so rendering the new group does not lose
     * unsaved values. The new group gets a random UUID as its FactorGroupCode, and its factor and
     * multiple-group rows are inserted before its factors are loaded.
     */
    private JobFactorGroup AddNewGroup(String realGroupCode, boolean render) {
        SaveMultipleGroupData(false);
        JobFactorGroup group = new JobFactorGroup();
        group.RealGroupCode = realGroupCode;
        group.InspectionId = mCurrApp.InspectionId;
        group.FactorGroupCode = UUID.randomUUID().toString();
        mBL.InsertFactorGroup(group.InspectionId, group.FactorGroupCode,
                CommonConstant.mLongDateFormatSqlite.format(new Date()));
        mBL.InsertMultipleGroup(group.InspectionId, group.FactorGroupCode, group.RealGroupCode,
                CommonConstant.mLongDateFormatSqlite.format(new Date()));
        group.JobFactors = mBL.GetMultipleFactorData(mCurrApp.productCode, group.InspectionId, group.FactorGroupCode);
        mulGrpData.add(group);
        if (render) {
            RenderMultipleGroup();
        }
        return group;
    }

    /**
     * Applies itemsSel, which is indexed in step with optionalGroups. Newly selected groups are
     * inserted together with their dependent groups, groups that are deselected have their values
     * deleted, and then every field group is shown only if the inspection has it.
     */
    private void UpdateOptGroups() {
        // groups that must also exist when the key group is newly selected
        HashMap<String, String> dependentGroups = new HashMap<>();
        if (mCurrApp.productCode.equalsIgnoreCase("DHPROD2")) {
            dependentGroups.put("GPBLDC", "GPBLD");
            dependentGroups.put("GPBLDP", "GPBLD");
            dependentGroups.put("GPRSKC", "GPRSK");
            dependentGroups.put("GPRSKP", "GPRSK");
            dependentGroups.put("GPSSP", "GPBLD|GPRSK|GPRSKC");
        }
        String extraGroups = "";
        for (int i = 0; i < optionalGroups.size(); i++) {
            JobFactorGroup group = optionalGroups.get(i);
            if (itemsSel[i]) {
                boolean exists = false;
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(group.FactorGroupCode)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mBL.InsertFactorGroup(mCurrApp.InspectionId, group.FactorGroupCode,
                            CommonConstant.mLongDateFormatSqlite.format(new Date()));
                    // Dependents are added only when the key group is newly inserted. Codes are
                    // joined with "|", and duplicates are harmless because each one is checked
                    // against inspFGs again.
                    if (dependentGroups.containsKey(group.FactorGroupCode)) {
                        extraGroups = extraGroups + dependentGroups.get(group.FactorGroupCode) + "|";
                    }
                }
            } else {
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(group.FactorGroupCode)) {
                        mBL.DeleteFactorGroupValue(mCurrApp.InspectionId, group.FactorGroupCode);
                        break;
                    }
                }
            }
        }
        // The list is reloaded so that dependents the user already selected count as existing.
        inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
        if (!extraGroups.equals("")) {
            boolean inserted = false;
            for (String groupCode : extraGroups.split("\\|")) {
                boolean exists = false;
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(groupCode)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mBL.InsertFactorGroup(mCurrApp.InspectionId, groupCode,
                            CommonConstant.mLongDateFormatSqlite.format(new Date()));
                    inserted = true;
                }
            }
            if (inserted) {
                inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
            }
        }
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup fieldGroup = entry.getValue();
            boolean visible = false;
            for (JobFactorGroup inspGroup : inspFGs) {
                if (fieldGroup.GroupCode.equals(inspGroup.FactorGroupCode)) {
                    visible = true;
                    break;
                }
            }
            SetLayoutVisible(fieldGroup.ID, visible);
        }
    }

    /**
     * Removes the first instance of a multiple group from memory and from the database. For the
     * listed MCS-INSP real groups, only the data entry and the note are dropped; the controls and
     * the database rows stay.
     */
    private void DeleteGroup(String groupCode, String realGroupCode) {
        // these MCS-INSP groups keep their controls and database rows
        boolean keepGroup = mCurrApp.productCode.equals("MCS-INSP")
                && ",PPN,PREDAM,QCP,REOP,".contains("," + realGroupCode + ",");
        for (JobFactorGroup group : mulGrpData) {
            if (!group.FactorGroupCode.equals(groupCode)) {
                continue;
            }
            // Removing during the for-each is tolerated only because the loop breaks right after.
            mulGrpData.remove(group);
            if (noteList.containsKey(groupCode)) {
                noteList.remove(groupCode);
            }
            if (!keepGroup) {
                if (multipleGrpCtls.containsKey(groupCode)) {
                    multipleGrpCtls.remove(groupCode);
                }
                if (multipleCtlTree.containsKey(groupCode)) {
                    multipleCtlTree.remove(groupCode);
                }
            }
            break;
        }
        if (keepGroup) {
            return;
        }
        mBL.DeleteMultipleGroup(mCurrApp.InspectionId, groupCode);
    }

    /**
     * Called after a control edit. It saves the value, applies visibility and action rules,
     * re-renders multiple groups when their count changed, and then queues validation on the
     * handler. Returns null for notes and unknown controls.
     */
    public JobFactor FormDataChange(int ctlId) {
        JobFactor factor = SaveFactorValue(ctlId);
        if (factor == null) {
            return null;
        }
        currentPhotoLabel = factor.FctGrpCode;
        // An empty RealGroupCode marks a factor of a fixed group; only those can show or hide
        // other groups.
        if (factor.RealGroupCode.equals("")) {
            CheckGroupVisible(factor);
        }
        DoAction(factor);
        // An action can add or remove multiple groups. multipleGroupSize holds the count from the
        // last render, so the groups are rebuilt only when it differs.
        if (mulGrpData.size() != multipleGroupSize) {
            RenderMultipleGroup();
            // New group instances have not had the action rules applied yet, so when the count
            // grows every rule runs against every group, including the existing ones.
            if (mulGrpData.size() > multipleGroupSize) {
                for (ActionRule rule : actRules) {
                    for (int i = 0; i < mulGrpData.size(); i++) {
                        DoAction(rule, mulGrpData.get(i));
                    }
                }
            }
            multipleGroupSize = mulGrpData.size();
        }
        // Validation runs later from the handler's queue, so the logged time covers only the post
        // call.
        long startTime = Calendar.getInstance().getTimeInMillis();
        handler.post(validationRunnable);
        Log.d("JobData", "onCreate  - initData: " + (Calendar.getInstance().getTimeInMillis() - startTime));
        return factor;
    }

    /**
     * Returns false when errors remain, and shows them if showMessage is set. It runs only when
     * DataValidation is 1, and loads the rules lazily, so without rules it returns true.
     */
    private boolean doValidation(boolean showMessage) {
        if (mCurrApp.Settings.DataValidation == 1) {
            if (valRules == null) {
                valRules = LayoutHelper.GetValidationRule2(this, mCurrApp);
            }
            if (valRules != null) {
                errorList.clear();
                errorListKeyValue.clear();
                try {
                    if (jobDataActivity == null) {
                        jobDataActivity = (JobDataActivity) getActivity();
                    }
                } catch (Exception e) {
                    CommonUtility.WriteLog("doValidation - jobDataActivity", e);
                }
                // jobDataActivity is dereferenced even when the cast fails, so this fragment must
                // be attached to a JobDataActivity.
                jobDataActivity.attachmentErrorList.clear();
                for (ViewGroup group : highlightGroup) {
                    // Highlights from the previous run are cleared before new errors are
                    // collected.
                    group.setBackgroundColor(0);
                }
                highlightGroup.clear();
                IdentityHashMap errors = LayoutHelper.DoValidation2(this);
                // optional attachment errors alone are not reported
                boolean onlyOptionalAttachments = true;
                try {
                    for (Object item : errors.entrySet()) {
                        // A key that is not a String makes the cast throw; the exception is logged
                        // and the flag stays true.
                        if (!((String) ((Map.Entry) item).getKey()).startsWith("ErrorKeyAttachmentOpt|")) {
                            onlyOptionalAttachments = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    CommonUtility.WriteLog("dovalidation:", e);
                }
                if (onlyOptionalAttachments) {
                    errors.clear();
                    errorListKeyValue.clear();
                }
                List list = new ArrayList<>(errors.entrySet());
                // Entries are sorted by key so that messages are listed in a stable order.
                Collections.sort(list, new KeyValueComparator(Type.KEY, Order.ASC));
                jobDataActivity.attachmentReqCount = 0;
                for (Map.Entry entry : (List<Map.Entry>) list) {
                    String key = (String) entry.getKey();
                    if (!key.startsWith("ErrorKeyAttachment|") && !key.startsWith("ErrorKeyAttachmentOpt|")) {
                        // The part before ";;" is either a numeric layout id for a fixed group or
                        // a multiple-group code that is looked up in multipleGrpCtls.
                        String ctlKey = key.split(";;")[0];
                        int groupId;
                        boolean isMultiple;
                        try {
                            groupId = Integer.parseInt(ctlKey);
                            isMultiple = false;
                        } catch (Exception e) {
                            groupId = multipleGrpCtls.get(ctlKey).intValue();
                            isMultiple = true;
                        }
                        LinearLayout layout = (LinearLayout) currentView.findViewById(groupId);
                        // The && binds before the ||, so the occupancy and vacancy factor keys are
                        // reported even when their layout is hidden.
                        if (layout != null && layout.getVisibility() == View.VISIBLE || key.equals(occFactorId)
                                || key.equals(vacFactorId)) {
                            try {
                                int highlightId = HighlightGroup(key, isMultiple);
                                String message = (String) entry.getValue();
                                if (!message.equals("")) {
                                    String label = groupLabel.get(groupId);
                                    if (isMultiple) {
                                        // The group label is added once per group, with a ctlKey
                                        // suffix so that each multiple instance gets its own
                                        // heading.
                                        if (label != null && !errorList.contains(label + ctlKey)) {
                                            errorList.add(label + ctlKey);
                                            errorListKeyValue.add(new KeyValue(String.valueOf(groupId), label));
                                        }
                                    } else if (label != null && !errorList.contains(label)) {
                                        errorList.add(label);
                                        errorListKeyValue.add(new KeyValue(String.valueOf(groupId), label));
                                    }
                                    errorList.add(message);
                                    errorListKeyValue.add(new KeyValue(String.valueOf(highlightId), message));
                                }
                            } catch (Exception e) {
                                CommonUtility.WriteLog("HighlightGroup Error: %s", e);
                            }
                        }
                        continue;
                    }
                    // Attachment messages are de-duplicated by text. The count after "+" must be
                    // numeric, or parseInt throws.
                    if (!errorList.contains(entry.getValue())) {
                        String message = (String) entry.getValue();
                        errorList.add(message);
                        errorListKeyValue.add(new KeyValue(key, message));
                        jobDataActivity.attachmentErrorList.add(message);
                        // the required attachment count follows the "+" in the key
                        String count = key.substring(key.indexOf("+") + 1);
                        jobDataActivity.attachmentReqCount += Integer.parseInt(count);
                    }
                }
                if ((mCurrApp.productInfo.NeedSignature == 1 || needSignature) && mCurrApp.Settings.DataValidation == 1
                        && !onlySave && isNew) {
                    // A signature is checked only while the signature pad is still usable, meaning
                    // Reset is showing or Accept is hidden.
                    if (btnResetSignature.getVisibility() != View.GONE || btnAcceptSignature.getVisibility() != View.VISIBLE) {
                        boolean hasSignature = false;
                        for (int i = 0; i < attList.size(); i++) {
                            JobAttachment attachment = (JobAttachment) attList.get(i);
                            // A signature counts if its name contains acceptedSignatureName,
                            // ignoring case; "C_DS" attachments count only when needSignature is
                            // set.
                            if ((attachment.Stage.equals("SIG") || needSignature && attachment.Stage.equals("C_DS"))
                                    && attachment.Name.toUpperCase().contains(acceptedSignatureName.toUpperCase())) {
                                hasSignature = true;
                                break;
                            }
                        }
                        if (!hasSignature) {
                            CheckSignatureAndSave(signatureName);
                        }
                    } else if (!isMIMO) {
                        errorList.add("Please write your signature in the box before pressing 'Complete' button.");
                        errorListKeyValue.add(new KeyValue("-2",
                                "Please write your signature in the box before pressing 'Complete' button."));
                    }
                }
                if (errorList.size() > 0) {
                    msgView.setVisibility(View.VISIBLE);
                    // Without auto update the error icon stays hidden, but the method still
                    // returns false.
                    if (!CommonConstant.needAutoUpdate) {
                        msgView.setVisibility(View.GONE);
                    }
                    if (showMessage) {
                        showErrorMessage();
                    }
                    return false;
                }
                msgView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    private boolean CheckDisplayCriteria(int ctlId) {
        return LayoutHelper.GetCriteriaResult2(this, criterias.get(ctlId));
    }

    /**
     * Copies the current state of control ctlId into its JobFactor and returns that factor. Group
     * notes are stored in noteList and give null, as do keys that match no factor. A control found
     * in neither ctlFactor nor multiCtlFactor throws on the split.
     */
    private JobFactor SaveFactorValue(int ctlId) {
        String ctlKey = ctlFactor.get(ctlId);
        JobFactor factor = null;
        HashMap<String, Object[]> controlTree = null;
        if (ctlKey == null) {
            // control of a multiple group: "groupCode;;factorCode", or a group note: "groupCode"
            ctlKey = multiCtlFactor.get(ctlId);
            // A key with two parts names a factor in a multiple group; a key with one part is a
            // note for that group. Any other part count leaves factor null, so the method returns
            // null.
            String[] keyParts = ctlKey.split(";;");
            if (keyParts.length == 2) {
                String groupCode = keyParts[0];
                String factorCode = keyParts[1];
                for (int i = 0; i < mulGrpData.size(); i++) {
                    JobFactorGroup group = mulGrpData.get(i);
                    if (group.FactorGroupCode.equals(groupCode)) {
                        for (int j = 0; j < group.JobFactors.size(); j++) {
                            JobFactor candidate = (JobFactor) group.JobFactors.get(j);
                            if (candidate.PrcFctCode.equals(factorCode)) {
                                factor = candidate;
                                controlTree = multipleCtlTree;
                                break;
                            }
                        }
                        // Group codes in mulGrpData are matched once only, so the search stops at
                        // the first group with this code even if its factor is not found.
                        break;
                    }
                }
            } else if (keyParts.length == 1) {
                String content = ((EditText) currentView.findViewById(ctlId)).getText().toString();
                InspNa note = noteList.get(ctlKey);
                if (note != null) {
                    note.content = content;
                } else {
                    InspNa newNote = new InspNa();
                    newNote.content = content;
                    newNote.fctGrpCod = ctlKey;
                    newNote.inspectionId = mCurrApp.InspectionId;
                    noteList.put(ctlKey, newNote);
                }
                return null;
            }
        } else {
            // "groupId;;groupCode;;factorCode", or a group note: "groupId;;groupCode"
            String[] keyParts = ctlKey.split(";;");
            // The first part must parse as an int or this throws NumberFormatException; it is the
            // FieldGroup id used as the fieldGroups key.
            int groupId = Integer.parseInt(keyParts[0]);
            String groupCode = keyParts[1];
            // A two-part key is a note, so the factor code at keyParts[2] is read only after this
            // return.
            if (keyParts.length == 2) {
                String content = ((EditText) currentView.findViewById(ctlId)).getText().toString();
                InspNa note = noteList.get(groupCode);
                if (note != null) {
                    note.content = content;
                } else {
                    InspNa newNote = new InspNa();
                    newNote.content = content;
                    newNote.fctGrpCod = groupCode;
                    newNote.inspectionId = mCurrApp.InspectionId;
                    noteList.put(groupCode, newNote);
                }
                return null;
            }
            String factorCode = keyParts[2];
            FieldGroup group = fieldGroups.get(groupId);
            if (group != null) {
                for (int i = 0; i < group.FactorList.size(); i++) {
                    JobFactor candidate = group.FactorList.get(i);
                    // Both the factor code and the group code must match, because one FieldGroup's
                    // FactorList can hold equal factor codes from different groups.
                    if (candidate.PrcFctCode.equals(factorCode) && candidate.FctGrpCode.equals(groupCode)) {
                        factor = candidate;
                        controlTree = ctlTree;
                        break;
                    }
                }
            }
        }
        if (factor == null) {
            return null;
        }
        // Textbox, calendar and signature factors are read from their text view below; every other
        // type is read from its selection control.
        if (!factor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)
                && !factor.Type.equals(CommonConstant.ControlTypes.CALENDAR)
                && !factor.Type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
            if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                // An unchecked switch stores an empty string, not a "No" value.
                factor.Value = ((Switch) currentView.findViewById(ctlId)).isChecked() ? GetDefaultValue("Yes") : "";
            } else if (!factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    && !factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                    && !factor.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                    // Check box lists keep every box of the factor in the control tree under the
                    // same key, so the value can be rebuilt from all of them.
                    CheckBox[] boxes = (CheckBox[]) controlTree.get(ctlKey);
                    String value;
                    // Single select keeps at most one box checked: checking one clears the others,
                    // and unchecking it gives "|", which is stored as "".
                    if (factor.SingleSelect) {
                        CheckBox box = (CheckBox) currentView.findViewById(ctlId);
                        if (box.isChecked()) {
                            value = "|" + box.getTag().toString() + "|";
                            for (int i = 0; i < boxes.length; i++) {
                                if (boxes[i].isChecked() && boxes[i].getId() != ctlId) {
                                    boxes[i].setChecked(false);
                                }
                            }
                        } else {
                            value = "|";
                        }
                    } else {
                        // The value is pipe-delimited with pipes at both ends. For example, boxes
                        // tagged A and C give "|A|C|", and no checked box gives "|", stored as "".
                        value = "|";
                        for (int i = 0; i < boxes.length; i++) {
                            if (boxes[i].isChecked()) {
                                value = value + boxes[i].getTag().toString() + "|";
                            }
                        }
                    }
                    factor.Value = value.equals("|") ? "" : value;
                }
            } else {
                RadioButton button = (RadioButton) currentView.findViewById(ctlId);
                String value = button.getTag().toString();
                // clicking the selected option again clears it
                if (factor.Value.equalsIgnoreCase(value)) {
                    button.setChecked(false);
                    factor.Value = "";
                } else {
                    factor.Value = value;
                    // Radios are grouped through the control tree rather than a RadioGroup, so the
                    // other checked buttons have to be cleared here.
                    RadioButton[] buttons = (RadioButton[]) controlTree.get(ctlKey);
                    for (int i = 0; i < buttons.length; i++) {
                        if (buttons[i].isChecked() && buttons[i].getId() != ctlId) {
                            buttons[i].setChecked(false);
                        }
                    }
                }
            }
        } else if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
            CicleAddAndSubView view = (CicleAddAndSubView) currentView.findViewById(ctlId);
            if (view != null) {
                factor.Value = String.valueOf(view.getNumView().getText());
            }
        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
            PhoneEditText text = (PhoneEditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = String.valueOf(text.getText());
            }
        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
            TimeEditText text = (TimeEditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = String.valueOf(text.getText());
            }
        } else {
            EditText text = (EditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = text.getText().toString();
            }
        }
        return factor;
    }
}
