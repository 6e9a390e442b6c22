package com.calnonex.ezMobile.Android.Fragment;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class JobDataFragment extends Fragment {
    private DatePickerDialog datePickerDialog;
    private int editId;
    public  Header header;
    public View currentView;
    public EditText etComments;
    public ezMobileBL mBL;
    public AppVariable mCurrApp;
    boolean hasCustomLayout;
    public LinkedHashMap<Integer,FieldGroup> fieldGroups;
    SparseArray<DisplayCriteria> criterias;
    public HashMap<String,InspNa> noteList;

    public ArrayList<JobFactorGroup> multipleGroup;
    public ArrayList<JobFactorGroup> mulGrpData;
    public ArrayList<JobFactorGroup> mulGrpData2;
    public HashMap<String,Integer> multipleGrpCtls;
    HashMap<String, Object[]> multipleCtlTree;
    SparseArray<String> multiCtlFactor;
    int multipleGroupSize;
    Button btnOcc,btnVac,btnGen;
    enum Type {
        KEY,
        VALUE
    }
    private void SetCommentVisableGone()
    {
        etComments.setVisibility(View.GONE);
        btnOcc.setVisibility(View.GONE);
        btnVac.setVisibility(View.GONE);
        btnGen.setVisibility(View.GONE);

        // These layouts may be absent from the inflated view, hence the null checks. The comment
        // box and its three buttons are assumed to exist.
        LinearLayout lrComment=(LinearLayout) currentView.findViewById(R.id.lrComments);
        LinearLayout lrComentDetail=(LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
        if(lrComment!=null) lrComment.setVisibility(View.GONE);
        if(lrComentDetail!=null) lrComentDetail.setVisibility(View.GONE);
        TextView tv2 = (TextView) currentView.findViewById(R.id.textView2);
        if(tv2!=null) tv2.setVisibility(View.GONE);
    }
    private void SetRedoNoteVisable()
    {
        TextView tv = (TextView) currentView.findViewById(R.id.textViewRedoNote);
        LinearLayout ll= (LinearLayout)currentView.findViewById(R.id.lrRedoNote);
        EditText etRedo=(EditText) currentView.findViewById(R.id.txtRedoNote);
        // The header is reloaded from the business layer each time, so the redo note reflects the
        // stored inspection.
        header= mBL.GetHeaderInfo(mCurrApp.InspectionId);
        // A null or empty redo note hides both the label and its container.
        if(header.RedoNote !=null && !header.RedoNote.equalsIgnoreCase("")) {
            etRedo.setText(header.RedoNote);
            // Removing the key listener makes the redo note read-only while leaving it visible and
            // selectable.
            etRedo.setKeyListener(null);
            tv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
        }
        else
        {
            tv.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }
    }
    private DatePickerDialog CreateDataPickerDialog()
    {
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date. It is created once and reused, so later openings keep
        // the date from the first creation.
        datePickerDialog = new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth){
                // editId is set by the calendar field's click handler just before show(). One
                // dialog is shared by every date field, and the result goes to whichever field was
                // tapped last.
                EditText editText = (EditText)currentView.findViewById(editId);
                // DatePicker months are zero-based, hence month + 1. For example, month 0 and day
                // 7 give "01/07/" followed by the four-digit year.
                String strDate=String.format("%1$02d", month + 1) + "/" + String.format("%1$02d", dayOfMonth) + "/" + year;
                editText.setText(strDate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        return datePickerDialog;
    }

    SparseArray<String> groupLabel;

    LinearLayout.LayoutParams fullLayout,wrapLayout;
    int left,left2,top2;
    private void LoadMultipleGroup() {
        if (multipleGroup.size() > 0) {
            mulGrpData = mBL.GetMultipleFactorData(this.mCurrApp.InspectionId, this.mCurrApp.productCode);
            // This is a shallow copy of the list. The JobFactorGroup objects are shared with
            // mulGrpData, so renaming or trimming their factors during rendering shows through
            // both lists.
            mulGrpData2=(ArrayList)mulGrpData.clone();
            RenderMultipleGroup();
            // The size is taken after rendering because rendering may delete groups whose display
            // criteria fail.
            multipleGroupSize=mulGrpData.size();
        }
    }
    private void RenderMultipleGroup() {
        LinearLayout lyMultipleGroup = (LinearLayout) currentView.findViewById(R.id.MultipleGroup);
        lyMultipleGroup.removeAllViews();
        multipleGrpCtls.clear();
        multipleCtlTree.clear();

        int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Integer layoutId = LayoutHelper.MultipleLayoutStartID;
        if (this.hasCustomLayout) {
            // fieldGroups is read by consecutive integer keys starting at
            // LayoutHelper.LayoutStartID. A gap in the keys would yield a null group here.
            int groupSize = LayoutHelper.LayoutStartID + fieldGroups.size();
            for (int k = LayoutHelper.LayoutStartID; k < groupSize; k++) {
                FieldGroup group = fieldGroups.get(k);
                if (group.IsMultiple) {
                    // find group name
                    String groupName = "";
                    String groupFrom = group.Match;
                    boolean hasNote = false;
                    for (JobFactorGroup fg : multipleGroup) {
                        if (fg.FactorGroupCode.equals(groupFrom)) {
                            groupName = fg.FactorGroupName;
                            hasNote = (fg.HasNote == 1);
                            break;
                        }
                    }
                    // Layout groups whose Match code has no entry in multipleGroup are not
                    // rendered at all.
                    if (groupName.equals("")) {
                        continue;
                    }
                    //add group note
                    hasNote = (hasNote && !group.GroupNote.equals(""));
                    // add factor
                    boolean isDisplay = true;
                    // Groups without a criteria entry are always displayed. Groups with one are
                    // deleted from the data when the check fails.
                    if(criterias.indexOfKey(group.ID)>=0) {
                        isDisplay = CheckDisplayCriteria(group.ID);
                    }
                    // The loop walks backwards so the remaining indices stay valid if DeleteGroup
                    // removes entries from mulGrpData during the loop.
                    for (int i = mulGrpData.size() - 1; i >= 0; i--) {
                        JobFactorGroup group2 = mulGrpData.get(i);
                        if (group2.RealGroupCode.equals(groupFrom)) {
                            group2.FactorGroupName = groupName;
                            if (!isDisplay) {
                                this.DeleteGroup(group2.FactorGroupCode, group2.RealGroupCode);
                            } else {
                                // The loop runs over a copy so that removing factors from
                                // group2.JobFactors does not shift the list being iterated.
                                ArrayList<JobFactor>  factors = (ArrayList<JobFactor>) group2.JobFactors.clone();
                                for (int i2 = 0; i2 < factors.size(); i2++) {
                                    JobFactor fct = factors.get(i2);
                                    //check if fct not exist
                                    boolean isExist = false;
                                    for (int j = 0; j < group.FactorList.size(); j++) {
                                        JobFactor fct2 = group.FactorList.get(j);
                                        if (fct.PrcFctCode.equals(fct2.PrcFctCode)) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    // An empty FactorList in the layout means no filter, and every
                                    // stored factor is kept. Otherwise, only factors whose
                                    // PrcFctCode appears in the layout group survive.
                                    if (!isExist && group.FactorList.size()>0) {
                                        group2.JobFactors.remove(fct);
                                    }
                                }
                            }
                        }
                    }
                    for (JobFactorGroup group2 : mulGrpData) {
                        if (group2.RealGroupCode.equals(groupFrom)) {
                            LinearLayout llGroup = new LinearLayout(getContext());
                            llGroup.setOrientation(LinearLayout.VERTICAL);
                            // Each rendered group gets the next container ID from
                            // LayoutHelper.MultipleLayoutStartID upward. multipleGrpCtls maps the
                            // group code to that ID, and groupLabel maps the ID to the group name.
                            llGroup.setId(layoutId);
                            lyMultipleGroup.addView(llGroup, fullLayout);
                            multipleGrpCtls.put(group2.FactorGroupCode, layoutId);
                            groupLabel.put(layoutId, group2.FactorGroupName);
                            layoutId++;
                            RenderControlForMultiple(group2, 0, displayWidth, llGroup, hasNote);
                        }
                    }
                }
            }
        } else {
            // Without a custom layout, groups render in the order of multipleGroup, and within
            // each group in the data order. All factors are shown unfiltered.
            for (int i = 0; i < multipleGroup.size(); i++) {
                JobFactorGroup group = multipleGroup.get(i);
                for (int j = 0; j < mulGrpData.size(); j++) {
                    JobFactorGroup group2 = mulGrpData.get(j);
                    if (group2.RealGroupCode.equals(group.FactorGroupCode)) {
                        group2.FactorGroupName = group.FactorGroupName;
                        LinearLayout llGroup = new LinearLayout(getContext());
                        llGroup.setOrientation(LinearLayout.VERTICAL);
                        llGroup.setId(layoutId);
                        lyMultipleGroup.addView(llGroup, fullLayout);
                        multipleGrpCtls.put(group2.FactorGroupCode, layoutId);
                        groupLabel.put(layoutId, group2.FactorGroupName);
                        layoutId++;
                        RenderControlForMultiple(group2, 0, displayWidth, llGroup,group.HasNote==1);
                    }
                }
            }
        }
    }
    private  void RenderControlForMultiple(JobFactorGroup group, int left, int displayWidth, LinearLayout lyMultipleGroup, boolean hasNote) {
        LinearLayout ll = new LinearLayout(getContext());
        // Each group header sits on the label background color, with the name taking the spare
        // width and the delete button wrapped at the end.
        ll.setBackgroundColor(this.getResources().getColor(R.color.colorLabelBackground));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        lyMultipleGroup.addView(ll, fullLayout);
        TextView tv3 = GenerateTextView(group.FactorGroupName, true);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1;
        ll.addView(tv3,layoutParam);
        // Fixed groups get no delete button, so the user cannot remove them.
        if (!LayoutHelper.IsFixedGroup(group.RealGroupCode,mCurrApp.productCode)) {
            TextView imgbtn = new TextView(this.getContext());
            imgbtn.setBackgroundResource(R.drawable.delete);
            // The tag carries the group code, so one listener class can tell which group to
            // delete.
            imgbtn.setTag(group.FactorGroupCode);
            imgbtn.setPadding(this.left,0,this.left,0);
            imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String groupCode=v.getTag().toString();
                        // After a deletion the whole multiple-group area is rebuilt from the
                        // remaining data. That rebuild also clears and refills the control maps.
                        DeleteGroup(groupCode, "");
                        RenderMultipleGroup();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
            ll.addView(imgbtn,wrapLayout);
        }
        ArrayList<JobFactor> objFctList =group.JobFactors;
        // IDs continue from the number of controls already registered. Consecutive groups
        // therefore get distinct IDs. multiCtlFactor is not cleared in RenderMultipleGroup, so
        // each re-render hands out IDs beyond the previous ones.
        int id = LayoutHelper.MultipleFactorStartID + multiCtlFactor.size();
        for (int i = 0; i < objFctList.size(); i++) {
            LinearLayout llDataFct = new LinearLayout(getContext());
            llDataFct.setOrientation(LinearLayout.VERTICAL);
            lyMultipleGroup.addView(llDataFct, fullLayout);
            JobFactor fct = objFctList.get(i);
            // Controls are keyed as "<group code>;;<factor code>". For example, group "G1" and
            // factor "F2" give "G1;;F2". The same factor in two group instances therefore gets two
            // distinct keys.
            String factorCode=fct.FctGrpCode+";;"+fct.PrcFctCode;
            TextView tv2 = GenerateTextView(fct.Description, false);
            // Factor labels get top padding and a bottom padding equal to left2.
            llDataFct.setPadding(0, top2, 0, left2);
            llDataFct.addView(tv2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            String value = fct.Value.trim();
            LinearLayout llDataValueContainer = new LinearLayout(getContext());
            llDataValueContainer.setOrientation(LinearLayout.VERTICAL);
            llDataValueContainer.setPadding(this.left, top2, this.left, top2);
            lyMultipleGroup.addView(llDataValueContainer, fullLayout);
            if (!fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                if (fct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK) || fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)|| fct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)) {
                    RadioButton[] radioButton = GenerateDropDown(fct);
                    LinearLayout ll2 = new LinearLayout(this.getContext());
                    ll2.setOrientation(LinearLayout.VERTICAL);
                    llDataValueContainer.addView(ll2, fullLayout);
                    LinearLayout ll3 = new LinearLayout(this.getContext());
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.addView(ll3, fullLayout);
                    int PosLeft = 0;
                    for (int j = 0; j < radioButton.length; j++) {
                        // measure(0, 0) uses unspecified specs, giving each button its natural
                        // width for the row-wrapping sum below.
                        radioButton[j].measure(0, 0);
                        // Every option button gets its own ID, and all of them map back to the
                        // same factor key in multiCtlFactor.
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        // start a new row when the button would pass the display width
                        if (radioButton[j].getMeasuredWidth() + PosLeft > displayWidth) {
                            ll3 = new LinearLayout(this.getContext());
                            ll3.setOrientation(LinearLayout.HORIZONTAL);
                            ll2.addView(ll3, fullLayout);
                            // A wrapped row starts counting from the left offset rather than zero.
                            PosLeft = left;
                        }
                        ll3.addView(radioButton[j]);
                        PosLeft = PosLeft + radioButton[j].getMeasuredWidth();
                    }
                    // multipleCtlTree holds the whole option array under the factor key, so the
                    // value can be read from whichever option is checked.
                    multipleCtlTree.put(factorCode, radioButton);
                } else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                    Switch chbox  =new Switch(this.getContext());
                    chbox.setId(id);
                    chbox.setPadding(35,0,10,0);
                    // The switch is on only when the stored value matches the localized "Yes"
                    // text, compared case-insensitively.
                    if (fct.Value.equalsIgnoreCase(this.GetDefaultValue("Yes"))) chbox.setChecked(true);

                    // A PropValue of "Yes" marks the factor with a distinct track drawable.
                    if(fct.PropValue.equalsIgnoreCase(this.GetDefaultValue("Yes"))) chbox.setTrackResource(R.drawable.prop_switch_track);
                    chbox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Focus is moved to the switch before FormDataChange, so the change
                            // handler sees this control as the current one.
                            v.setFocusable(true);
                            v.setFocusableInTouchMode(true);
                            v.requestFocus();
                            FormDataChange(v.getId());
                        }
                    });
                    multiCtlFactor.put(id,factorCode);
                    // Only switches also record the group label under their control ID.
                    groupLabel.put(id, group.FactorGroupName);
                    id++;
                    llDataValueContainer.addView(chbox,wrapLayout);
                    multipleCtlTree.put(factorCode,new Object[]{chbox});
                } else if (fct.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                    RadioButton[] radioButton = GenerateYesNo(fct);
                    RadioGroup rbg = new RadioGroup(this.getContext());
                    rbg.setOrientation(RadioGroup.HORIZONTAL);
                    for (int j = 0; j < radioButton.length; j++) {
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        rbg.addView(radioButton[j],wrapLayout);
                    }
                    llDataValueContainer.addView(rbg,fullLayout);
                    multipleCtlTree.put(factorCode,radioButton);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                    CheckBox[] chklist = GenerateCheckList(fct);
                    LinearLayout ll2 = new LinearLayout(this.getContext());
                    ll2.setOrientation(LinearLayout.VERTICAL);
                    llDataValueContainer.addView(ll2, fullLayout);
                    LinearLayout ll3 = new LinearLayout(this.getContext());
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.addView(ll3, fullLayout);
                    int PosLeft = 0;
                    for (int j = 0; j < chklist.length; j++) {
                        chklist[j].measure(0, 0);
                        chklist[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        // start a new row when the check box would pass the display width
                        if (chklist[j].getMeasuredWidth() + PosLeft > displayWidth) {
                            ll3 = new LinearLayout(this.getContext());
                            ll3.setOrientation(LinearLayout.HORIZONTAL);
                            ll2.addView(ll3, fullLayout);
                            PosLeft = left;
                        }
                        ll3.addView(chklist[j]);
                        PosLeft = PosLeft + chklist[j].getMeasuredWidth();
                    }
                    multipleCtlTree.put(factorCode, chklist);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)) {
                    RadioButton[] radioButton = GenerateYN(fct);
                    RadioGroup rbg = new RadioGroup(this.getContext());
                    rbg.setOrientation(RadioGroup.HORIZONTAL);
                    for (int j = 0; j < radioButton.length; j++) {
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        rbg.addView(radioButton[j],wrapLayout);
                    }
                    llDataValueContainer.addView(rbg, fullLayout);
                    multipleCtlTree.put(factorCode, radioButton);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)) {
                        // RADIOLISTYNN reuses the Yes/No generator, unlike the other YN list
                        // types.
                        RadioButton[] radioButton = GenerateYesNo(fct);
                        RadioGroup rbg = new RadioGroup(this.getContext());
                        rbg.setOrientation(RadioGroup.HORIZONTAL);
                        for (int j = 0; j < radioButton.length; j++) {
                            radioButton[j].setId(id);
                            multiCtlFactor.put(id,factorCode);
                            id++;
                            rbg.addView(radioButton[j], wrapLayout);
                        }
                        llDataValueContainer.addView(rbg, fullLayout);
                        multipleCtlTree.put(factorCode, radioButton);

                } else if (fct.Type.equals(CommonConstant.ControlTypes.LABEL)) {
                    TextView txt = GenerateTextView(value, false);
                    txt.setId(id);
                    llDataValueContainer.addView(txt, fullLayout);
                    txt.setHeight(LayoutHelper.dpToPx(50));
                    multipleCtlTree.put(factorCode, new Object[]{txt});

                    multiCtlFactor.put(id,factorCode);
                    id++;
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.CALENDAR)) {
                    EditText edit = GenerateEditText(value, fct.PropValue, true);
                    AssignTextBoxType(edit, fct);
                    // The length limit comes from the factor, with the same argument used for
                    // plain text boxes.
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fct.GetMaxLength(true))});
                    edit.setId(id);
                    // TYPE_NULL keeps the soft keyboard from opening, so dates are entered only
                    // through the picker.
                    edit.setInputType(InputType.TYPE_NULL);
                    edit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editId = v.getId();
                            if (datePickerDialog == null) {
                                datePickerDialog = CreateDataPickerDialog();
                            }
                            datePickerDialog.show();
                        }
                    });
                    llDataValueContainer.addView(edit, fullLayout);
                    edit.setHeight(LayoutHelper.dpToPx(60));
                    multipleCtlTree.put(factorCode, new Object[]{edit});

                    multiCtlFactor.put(id,factorCode);
                    id++;
                }
                else {
                    // unknown control type: no separator line
                    continue;
                }
            }
            else {
                llDataValueContainer.setPadding(this.left, 0, this.left, top2);
                // The integer check is case-sensitive, while the phone and time checks lowercase
                // the data type first.
                if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                    llDataValueContainer.setPadding(this.left, top2, this.left, top2);
                    // Integer text boxes get top padding as well, overriding the padding set just
                    // above.
                    CicleAddAndSubView circleAddAndSubView = GenerateCicleAddAndSubView(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{circleAddAndSubView});
                    multiCtlFactor.put(id,factorCode);
                    circleAddAndSubView.setId(id);
                    llDataValueContainer.addView(circleAddAndSubView,fullLayout);
                    circleAddAndSubView.getNumView().setHeight(LayoutHelper.dpToPx(60));
                } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                    PhoneEditText txt = GeneratePhoneText(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{txt});
                    multiCtlFactor.put(id,factorCode);
                    txt.setId(id);
                    llDataValueContainer.addView(txt, fullLayout);
                    txt.getEditText().setHeight(LayoutHelper.dpToPx(60));
                } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                    TimeEditText txt = GenerateTimeText(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{txt});
                    multiCtlFactor.put(id,factorCode);
                    txt.setId(id);
                    llDataValueContainer.addView(txt,fullLayout);
                    txt.getEditText().setHeight(LayoutHelper.dpToPx(60));
                } else {
                    EditText edit = GenerateEditText(value, fct.PropValue, true);
                    AssignTextBoxType(edit, fct);
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fct.GetMaxLength(true))});
                    edit.setId(id);

                    llDataValueContainer.addView(edit, fullLayout);
                    edit.setHeight(LayoutHelper.dpToPx(60));
                    multipleCtlTree.put(factorCode, new Object[]{edit});

                    multiCtlFactor.put(id,factorCode);
                }
                // Each text-box factor uses exactly one ID, whichever editor was built.
                id++;

            }
            llDataValueContainer.measure(0,0);
            if(llDataValueContainer.getMeasuredHeight()<0)
                llDataValueContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));//hide layout if has no item

            // A thin light-gray line separates consecutive factors.
            LinearLayout llLine = new LinearLayout(this.getActivity());
            llLine.setOrientation(LinearLayout.HORIZONTAL);
            llLine.setBackgroundColor(Color.LTGRAY);
            llLine.setPadding(0, 0, 0, 2);
            lyMultipleGroup.addView(llLine, fullLayout);
        }
        if(hasNote) {
            String errTag =group.FactorGroupCode;
            LinearLayout lr = new LinearLayout(this.getContext());
            lr.setOrientation(LinearLayout.VERTICAL);
            lr.setPadding(this.left, top2, this.left, top2);
            lyMultipleGroup.addView(lr, fullLayout);
            TextView tv3 = GenerateTextView(GetDefaultValue("Note"), false);
            lr.addView(tv3, wrapLayout);
            // Notes are keyed by group code. A missing note gets an empty entry added to noteList,
            // so every displayed note box has a record behind it.
            InspNa inspNa = noteList.get(group.FactorGroupCode);
            String contentValue="", contentPropValue="";
            if (inspNa != null) {
                contentValue = inspNa.content;
                contentPropValue = inspNa.contentPropValue;
            } else {
                inspNa = new InspNa();
                inspNa.inspectionId = mCurrApp.InspectionId;
                inspNa.fctGrpCod = group.FactorGroupCode;
                inspNa.content = "";
                noteList.put(group.FactorGroupCode, inspNa);
            }

            EditText edit = GenerateEditText(contentValue, contentPropValue, false);
            // Group notes are capped at 4000 characters.
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
            // The note takes the next free ID after the last factor control of this group.
            edit.setId(id);
            lr.addView(edit, fullLayout);
            // The note editor is stored under the bare group code. This sits in the same maps as
            // the "group;;factor" keys, but it cannot collide with them because it has no ";;".
            multipleCtlTree.put(errTag, new Object[]{edit});

            multiCtlFactor.put(id,errTag);
        }
    }
}
