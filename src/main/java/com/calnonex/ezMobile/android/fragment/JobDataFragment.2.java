package com.calnonex.ezMobile.Android.Fragment;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.MaskWatcher;
import com.calnonex.ezMobile.Android.PropertyPhotoActivity;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.FctGrpSort;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.Stage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the job data form at runtime from field groups and factors. Every input control gets a
 * view id from one running counter, and that id is registered in ctlFactor and ctlTree so saving
 * and change handlers can map a view back to its factor.
 */
public class JobDataFragment extends Fragment {
    private String CurrentLanguage;

    public ezMobileBL mBL;
    private int editId;


    String occFactorId;
    String vacFactorId;
    String genFactorId;
    String singleNoteCode;
    int noteNumber;
    LinearLayout.LayoutParams fullLayout;
    LinearLayout.LayoutParams wrapLayout;

    public ArrayList<HashMap<Integer, String>> groupListIR;


    //holding controls by factor code="group id;;factor group;;process factor code", value must be object array
    public HashMap<String,Object[]> ctlTree;

    //holding resource id of control (id), factor code="group id;;factor group;;process factor code"
    public SparseArray<String> ctlFactor;

    //insp Na information on UI in INSP Form;
    public HashMap<String, InspNa> noteList;

    boolean setINSC;
    boolean showETcommentWhenIR;


    private View.OnClickListener takenPhotoClickListern;
    ViewStub vsSignature;

    // formgroup,factor group, list of factor;
    public LinkedHashMap<Integer, FieldGroup> fieldGroups;
    public LinkedHashMap<Integer, FieldGroup> fieldGroupsSort;


    // formgroup,displayCriteria ;
    SparseArray<DisplayCriteria> criterias;

    boolean hasCustomLayout;

    ArrayList<JobFactorGroup> inspFGs;

    //properyPhotos
    ArrayList<PropertyPhoto> propertyPhotos;

    ArrayList<JobAttachment> historyPhotos;
    SparseArray<String> groupLabel;

    //PhotoViewFragment id(A layout id for take a placfor the fragment) and stagecode/fctgroupCode_prcFactCode
    public HashMap<String,Integer> noPhotoViewFragmentArrayMap;

    public View currentView;
    public Header header;
    public EditText etComments;
    public AppVariable mCurrApp;
    int left;
    int top2;
    int left2;
    boolean isMIMO;
    ArrayList<FctGrpSort> fctGrpSorts;
    private DatePickerDialog datePickerDialog;

    enum Type{
        KEY,
        VALUE
    }

    /**
     * Returns the stage code whose property photos should appear under a group, or "" when none
     * match. With advanced option "|2|" and release 7 or later, it matches history attachments
     * tagged "W" by the exact code. Otherwise it matches first-property-photo stage descriptions
     * against the caption text.
     */
    private String ShowPropertyPhotoIcon(String stage,String code){
        if(mCurrApp.productInfo.avdOptions!=null && mCurrApp.productInfo.avdOptions.contains("|2|") && CommonConstant.releaseNo>=7){
            // History photos are loaded once and cached for every later group. They are never
            // reloaded while this fragment lives.
            if(historyPhotos==null){
                String inspId=String.valueOf(header.HistoryInspectionId);
                historyPhotos=mBL.GetInspAtts(inspId,false);
            }
            for(JobAttachment data:historyPhotos){
                if(data.SourceTag.equals("W") && data.Stage.equals(code))
                    return code;
            }

        }else {
            // Property photos are fetched once for the job's property and cached. A null or empty
            // result yields "" for every group.
            if(propertyPhotos==null)
            {
                ArrayList<String> propertyIds=new ArrayList<>();
                propertyIds.add(header.PropertyId);
                this.propertyPhotos=mBL.GetFirstPropertyPhoto(propertyIds,CurrentLanguage);
            }
            if(propertyPhotos==null || propertyPhotos.size()==0)
                return "";
            // The match is case-insensitive substring containment in the caption, not equality. A
            // caption "Exterior Front" matches a stage described as "exterior".
            stage=stage.toLowerCase();
            for(PropertyPhoto photo:propertyPhotos){
                String temp=photo.StageDesc.toLowerCase();

                if(stage.contains(temp))
                {
                    return photo.StageCode;
                }
                // A description like "Front / Back" is split on "/" and each trimmed part is tried
                // on its own. That lets a caption containing either word pick that stage.
                if(temp.contains("/")){
                    String[] t= temp.split("/");
                    for(String v:t){
                        v=v.trim();
                        if(stage.contains(v))
                        {return photo.StageCode;}
                    }
                }
            }

        }
        return "";

    }

    /**
     * Rebuilds the whole factor layout: it sorts groups, creates one container per group, then
     * controls, photo slots and note boxes. factorId starts at LayoutHelper.FactorStartID and
     * rises by one for every id given out, so ids within one build never collide.
     */
    private void InitialForm() {
        // first to sort field group by template form's property
        fieldGroupsSort=new LinkedHashMap<Integer, FieldGroup>();

        // get field groups sort order.
        fctGrpSorts =mBL.GetFctGrpSort(header.PropertyId, Integer.parseInt(mCurrApp.CompanyId),header.FormCoId,header.ProductCode);
        // With no sort rows the original fieldGroups order is kept. In that case the
        // fieldGroupsSort built above stays empty and unused.
        if(fctGrpSorts.size()>0){

            // A group's sort code is its first factor's group code. If it has no factors, the
            // caption code is used, and if that is empty the group note is used. Groups are
            // appended in sort-row order, and a duplicate key keeps its first insertion position.
            for(FctGrpSort sort: fctGrpSorts){
                for (Map.Entry<Integer,FieldGroup> entry: fieldGroups.entrySet()){
                    FieldGroup group=entry.getValue();
                    String grpCode=group.CaptionCode;
                    if(group.FactorList.size()>0)
                    {
                        grpCode=group.FactorList.get(0).FctGrpCode;
                    }
                    if(grpCode.equals(""))
                        grpCode=group.GroupNote;
                    if(grpCode.equals(sort.FctGrpCode)){
                        // if the group's caption with same factor Group code, add to fieldGroupsSort
                        fieldGroupsSort.put(entry.getKey(),group);
                    }
                }
            }
            //if field group sort count not equal to field group count, need add other field group to the last
            if(fieldGroups.size()!=fieldGroupsSort.size())
            {
                // Groups with no matching sort row are appended after the sorted ones in their
                // original order. Matching compares the same derived code, so two groups sharing a
                // code count as already present.
                for (Map.Entry<Integer,FieldGroup> entry: fieldGroups.entrySet()) {
                    FieldGroup group = entry.getValue();
                    String grpCode=group.CaptionCode;
                    if(group.FactorList.size()>0)
                    {
                        grpCode=group.FactorList.get(0).FctGrpCode;
                    }
                    if(grpCode.equals(""))
                        grpCode=group.GroupNote;
                    boolean contain=false;
                    for (Map.Entry<Integer,FieldGroup> entry1: fieldGroupsSort.entrySet()) {
                        FieldGroup group1 = entry1.getValue();
                        String grpCode1=group1.CaptionCode;
                        if(group1.FactorList.size()>0)
                        {
                            grpCode1=group1.FactorList.get(0).FctGrpCode;
                        }
                        if(grpCode1.equals(""))
                            grpCode1=group1.GroupNote;
                        if(grpCode.equals(grpCode1)){
                            contain=true;
                            break;
                        }
                    }
                    if(!contain)
                        fieldGroupsSort.put(entry.getKey(),group);

                }
            }
            // From here fieldGroups refers to the sorted map, so later lookups by the fragment see
            // the sorted order.
            fieldGroups=null;
            fieldGroups=fieldGroupsSort;
        }

        //property photo
        ArrayList<Stage> stages = mBL.GetAllStages(mCurrApp.CompanyId,mCurrApp.productCode);



        LinearLayout layout = (LinearLayout) currentView.findViewById(R.id.FactorGroup);
        layout.removeAllViews();
        int factorId=LayoutHelper.FactorStartID;
        String currentGroup="";
        //default width
        Display display=getActivity().getWindowManager().getDefaultDisplay();
        // The layout widths come from the display, not the parent view. width is the screen minus
        // 10 px. lrWidth is the screen minus left padding on both sides, and only the
        // selectable-list and check-list wrapping use it.
        int width = display.getWidth()-(10);
        //layout width
        int lrWidth=display.getWidth()-left-left;
        //1 row, 2 photo icon
        int thumbnailImageWidth=width*50/100;
        // This overrides the 50% value on the line above. For example, a 1090 px width with top2
        // of 10 gives (1090 - 40) / 2 = 525 px per thumbnail, which fits two thumbnails per row.
        thumbnailImageWidth=width- top2*4;
        thumbnailImageWidth= thumbnailImageWidth/2;

        boolean firstFactor=false;

        // One failing group is caught and logged at the end of the body, so the remaining groups
        // still build. The failing group may be left half-added to the layout.
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup group = entry.getValue();
            try{
                // Multiple-entry groups are not built by this method.
                if (group.IsMultiple)
                    continue;
                // A factorless COMMENTS group reuses the fixed comments box. The box is given the
                // group id so later findViewById(group.ID) calls locate it. A first-time note is
                // seeded as empty so saving always finds an entry.
                if (group.FactorList.size() == 0 )
                {
                    if(group.GroupNote.equals(CommonConstant.CommonFactor.COMMENTS))
                    {
                        LinearLayout llayout = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                        if (llayout == null)
                            llayout = (LinearLayout) currentView.findViewById(group.ID);
                        // After this rename, R.id.lrCommentsDetail no longer resolves. The
                        // fallback lookup by group.ID on the line above covers a second group
                        // reaching this path.
                        llayout.setId(group.ID);
                        if (noteList.get(group.GroupNote) == null) {
                            InspNa note = new InspNa();
                            note.inspectionId = mCurrApp.InspectionId;
                            note.fctGrpCod = group.GroupNote;
                            note.content = "";
                            noteList.put(note.fctGrpCod, note);
                        } else {
                            etComments.setText(noteList.get(group.GroupNote).content);
                        }

                        String factorCode=group.ID + ";;" + group.GroupNote;
                        ctlTree.put(factorCode, new Object[]{etComments});
                        // All comment-style groups register under the single R.id.txtCommentDetail
                        // key. If more than one such group exists, the last one registered wins.
                        ctlFactor.put(R.id.txtCommentDetail, factorCode);
                        setINSC = true;
                        // for MIMO the group is also built below
                        if(!isMIMO)
                            continue;
                    }
                    else if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE) && group.GroupNote.equals(CommonConstant.CommonFactor.WVINSP_NOTE)){
                        LinearLayout llayout = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                        if (llayout == null)
                            llayout = (LinearLayout) currentView.findViewById(group.ID);
                        llayout.setId(group.ID);
                        if (noteList.get(group.GroupNote) == null) {
                            InspNa note = new InspNa();
                            note.inspectionId = mCurrApp.InspectionId;
                            note.fctGrpCod = group.GroupNote;
                            note.content = "";
                            noteList.put(note.fctGrpCod, note);
                        } else {
                            etComments.setText(noteList.get(group.GroupNote).content);
                        }

                        String factorCode=group.ID + ";;" + group.GroupNote;
                        ctlTree.put(factorCode, new Object[]{etComments});
                        ctlFactor.put(R.id.txtCommentDetail, factorCode);
                        setINSC = true;
                        // for MIMO the group is also built below
                        if(!isMIMO)
                            continue;
                    }

                }
                boolean showGroup = true;

                // With a custom layout, only groups that have a display criterion are evaluated,
                // and all others stay visible. Without a custom layout, a group shows only if the
                // job carries its factor group code.
                if(hasCustomLayout){

                    if(criterias.indexOfKey(group.ID)>=0){

                        showGroup=CheckDisplayCriteria(group.ID);

                    }
                }else{
                    // shown only when the job has this factor group
                    showGroup=false;
                    for(JobFactorGroup item:inspFGs){
                        if(item.FactorGroupCode.equals(group.GroupCode)){
                            showGroup=true;
                            break;
                        }
                    }
                }
                // ShowGroup is stored on the group so the end of this body, and other code, can
                // hide the group after its notes are added.
                group.ShowGroup=showGroup;

                //GEN group: its note goes to the comments box and the group is hidden
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT)
                        && group.GroupCode.equals(CommonConstant.CommonFactor.GEN_GROUP)){
                    // This lookup fails if the comments box was already renamed by a COMMENTS or
                    // WV note group earlier in the loop.
                    LinearLayout llCommentsDetail = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                    llCommentsDetail.setId(group.ID);
                    InspNa note = noteList.get(group.GroupCode);
                    if (note != null) {
                        etComments.setText(note.content);
                    } else {
                        note = new InspNa();
                        note.inspectionId = mCurrApp.InspectionId;
                        note.fctGrpCod = group.GroupCode;
                        note.content = "";
                        noteList.put(note.fctGrpCod, note);
                    }
                    String factorCode = group.ID + ";;" + group.GroupCode;
                    ctlTree.put(factorCode, new Object[]{etComments});
                    ctlFactor.put(R.id.txtCommentDetail, factorCode);
                    setINSC = true;
                    showGroup = false;
                }

                // A hidden group is still built in full with gone visibility. Its controls stay
                // registered in ctlTree/ctlFactor, and its factor values are cleared further down.
                LinearLayout llGroup = new LinearLayout(getActivity());
                llGroup.setOrientation(LinearLayout.VERTICAL);
                llGroup.setId(group.ID);
                if (!showGroup)
                    llGroup.setVisibility(LinearLayout.GONE);
                layout.addView(llGroup, fullLayout);
                String GroupCaption=group.CaptionCode;


                String caption = "";
                if (!group.Caption.equals("")) {
                    caption = group.Caption.split("\\|")[0];
                }
                if(group.FactorList.size()>0)
                {
                    GroupCaption=group.FactorList.get(0).FctGrpCode;
                }
                // With no stages, the group resolves to no stage code, so no property photo
                // thumbnails can match.
                if(stages.size()==0)
                {
                    GroupCaption="";
                }
                // The first factor's group code is kept if it equals a stage code, or if it equals
                // that code prefixed with "O". Otherwise a stage whose description equals the
                // caption, ignoring case, supplies the code. When nothing matches, the original
                // code is kept.
                for(int i=0;i<stages.size();i++){
                    Stage stage=stages.get(i);
                    if(stage.StageCode.equals(GroupCaption)||("O"+stage.StageCode).equals(GroupCaption)){
                        break;
                    }
                    else if (stage.StageDesc.equalsIgnoreCase(caption)){
                        GroupCaption=stage.StageCode;
                        break;
                    }
                }
                String stageCode=GroupCaption;

                stages.size();
                // GroupCaption is replaced here by the photo-matching stage code, or by "". From
                // this point it selects thumbnails, while stageCode still names the attachment
                // slot.
                GroupCaption=ShowPropertyPhotoIcon(caption,stageCode);
                //show propertyphoto

                LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                para1.weight = 1;
                if (!group.Caption.equals("")) {
                    // Caption text is "label|style". Only the "FieldLabelRed" style is recognised,
                    // and it turns the header red on white.
                    String[] cps = group.Caption.split("\\|");
                    LinearLayout llCaption = new LinearLayout(getContext());
                    llCaption.setOrientation(LinearLayout.HORIZONTAL);
                    llCaption.setBackgroundColor(getResources().getColor(R.color.colorLabelBackground));
                    TextView FtxtLabel=GenerateTextView(cps[0], true);
                    currentGroup=cps[0];
                    if(cps.length>1){
                        if(cps[1].equals("FieldLabelRed"))
                        {
                            FtxtLabel.setTextColor(Color.RED);
                            FtxtLabel.setBackgroundColor(Color.WHITE);
                        }
                    }
                    llCaption.addView(FtxtLabel,para1);

                    //+ property photo
                    ImageButton buttonAdd=new ImageButton(getContext());
                    buttonAdd.setImageResource(R.drawable.camert_top);
                    buttonAdd.setBackgroundColor(getResources().getColor(R.color.colorLabelBackground));
                    // The photo button tag is "stageCode;;;groupLabel". The shared click listener
                    // parses this tag, so the ";;;" separator must stay the same.
                    String tag=stageCode + ";;;" +currentGroup;
                    buttonAdd.setTag(tag);
                    llGroup.setTag(stageCode);
                    buttonAdd.setOnClickListener(takenPhotoClickListern);
                    buttonAdd.setVisibility(LinearLayout.GONE);
                    // For CAMO jobs the group photo button appears only on captions containing
                    // "move-out". For every other job type it is always visible.
                    if(mCurrApp.JobType.equals("CAMO") ){
                        // only for move-out factor group
                        if(group.Caption.toLowerCase().contains("move-out"))
                            buttonAdd.setVisibility(LinearLayout.VISIBLE);
                    }else{
                        buttonAdd.setVisibility(LinearLayout.VISIBLE);
                    }

                    llCaption.addView(buttonAdd,wrapLayout);


                    llGroup.addView(llCaption, fullLayout);
                    // Only visible captioned groups are listed in groupListIR as a map of group id
                    // to label.
                    if (showGroup) {
                        HashMap<Integer, String> m = new HashMap<Integer, String>();
                        m.put(group.ID, cps[0]);
                        groupListIR.add(m);
                    }

                    final ImageView[] grpImageViews;
                    RelativeLayout thumbnailLayout=new RelativeLayout(getContext());
                    llGroup.addView(thumbnailLayout,wrapLayout);

                    grpImageViews = GenerateThumbnailImageView(GroupCaption, thumbnailImageWidth);

                    if (grpImageViews != null && grpImageViews.length > 0) {
                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;
                        for (int photoIndex = 0; photoIndex < grpImageViews.length; photoIndex++) {
                            // Thumbnails take ids from the same counter as controls, because
                            // RelativeLayout rules refer to sibling ids.
                            grpImageViews[photoIndex].setId(factorId);

                            // The thumbnails wrap to a new row once the running row width would
                            // pass width, but never before the first item. The new row is placed
                            // below the previous item, and the left anchor resets.
                            if (width2 + thumbnailImageWidth > width && photoIndex > 0) {
                                lastRow = grpImageViews[photoIndex - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbnailImageWidth, thumbnailImageWidth);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);
                            params.setMargins(top2, top2, left2, top2);
                            thumbnailLayout.addView(grpImageViews[photoIndex], params);
                            width2 = width2 + thumbnailImageWidth;
                            // The tag holds the matched stage code. The click handler passes it as
                            // "stageCode" so the photo screen opens on that stage.
                            grpImageViews[photoIndex].setTag(GroupCaption);
                            grpImageViews[photoIndex].setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String tag=(String)view.getTag();
                                    Intent intent = new Intent();
                                    intent.putExtra("propertyId",header.PropertyId);
                                    intent.putExtra("id",header.InspectionId);
                                    intent.putExtra("stageCode",tag);
                                    intent.putExtra("currentLanguage",CurrentLanguage);
                                    intent.setClass(getContext(), PropertyPhotoActivity.class);
                                    startActivity(intent);

                                }
                            });
                            lastId = factorId;
                            factorId++;
                        }
                    }
                    // Attachment slots exist only when auto-update is off and release is 3 or
                    // later. An empty slot's container id is recorded so a photo view can be added
                    // there later without rebuilding the form.
                    if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                        FrameLayout flGroup=new FrameLayout(getContext());

                        flGroup.setId(factorId);
                        llGroup.addView(flGroup,fullLayout);
                        factorId++;
                        ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,stageCode);
                        if(attachments.size()==0) {
                            noPhotoViewFragmentArrayMap.put(stageCode, flGroup.getId());
                        }else{
                            addPhotoViewFragment(flGroup.getId(),attachments,stageCode);
                        }
                    }

                }
                // Groups without a caption record the previous group's label, because currentGroup
                // is not reset between groups.
                groupLabel.put(group.ID, currentGroup);
                //factor list
                for (JobFactor factor : group.FactorList) {

                    ImageButton button=new ImageButton(getContext());
                    button.setImageResource(R.drawable.camert_top);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    // Factor photo tag is "stage;;;description;;;group code;;;process code;;;",
                    // with a trailing separator. The shared listener parses it.
                    String tag=stageCode + ";;;" +factor.Description+";;;"+factor.FctGrpCode+";;;"+factor.PrcFctCode+";;;";
                    button.setTag(tag);
                    button.setOnClickListener(takenPhotoClickListern);
                    button.setVisibility(LinearLayout.GONE);
                    // Per-factor photo buttons appear only for factors with advanced option "|2|",
                    // using the same CAMO move-out rule as the group button.
                    if(factor.AVDOption.contains("|2|")){
                        if(mCurrApp.JobType.equals("CAMO") ){
                            // only for move-out factor group
                            if(group.Caption.toLowerCase().contains("move-out"))
                                button.setVisibility(LinearLayout.VISIBLE);
                        }else{
                            button.setVisibility(LinearLayout.VISIBLE);
                        }

                    }


                    if (!firstFactor){
                        firstFactor = true;
                    }

                    // multi-line text factors get no control here
                    if (factor.Type.equals(CommonConstant.ControlTypes.MULTILINETEXT)){
                        continue;
                    }
                    if (!showGroup){
                        // hidden group: clear the value
                        factor.Value="";
                    }

                    String factorCode = group.ID + ";;" + factor.FctGrpCode + ";;" + factor.PrcFctCode;
                    // for other factor code
                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setPadding(0, top2, 0, 0);
                    // A row with no visible photo button gets extra bottom padding in place of the
                    // button's height.
                    if(button.getVisibility()==LinearLayout.GONE){
                        ll.setPadding(0, top2, 0, left2);
                    }
                    llGroup.addView(ll, fullLayout);
                    //if factor has label tag, display label, or label group, and hold label property.
                    if (group.FieldLabelDisplay.equals("false") == false) {
                        TextView txtLabel = GenerateTextView(factor.Description, false);
                        //text is empty. single line
                        if (factor.Type.equals(CommonConstant.ControlTypes.LABEL) && factor.Value.trim().equals(""))
                        {
                            LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            para2.weight = 1;
                            para2.gravity = Gravity.CENTER_VERTICAL;
                            ll.addView(txtLabel, para2);
                            button.setPadding(button.getPaddingLeft(),0,button.getPaddingRight(),0);
                            ll.addView(button);
                            //if header label row, add label and layout.
                            ll = new LinearLayout(getActivity());
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            ll.setPadding(left, top2, left, top2);
                            llGroup.addView(ll, fullLayout);

                            FrameLayout flFactor=new FrameLayout(getContext());
                            flFactor.setId(factorId);
                            ll.addView(flFactor,wrapLayout);
                            factorId++;
                            if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                                String key=factor.FctGrpCode+"_"+factor.PrcFctCode;
                                ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,key);
                                if(attachments.size()==0) {
                                    noPhotoViewFragmentArrayMap.put(key, flFactor.getId());
                                }else{
                                    addPhotoViewFragment(flFactor.getId(),attachments,key);
                                }
                            }
                            continue;
                        }
                        // single line
                        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        para2.weight = 1;
                        para2.gravity = Gravity.CENTER_VERTICAL;
                        ll.addView(txtLabel, para2);
                        button.setPadding(button.getPaddingLeft(),0,button.getPaddingRight(),0);
                        ll.addView(button);
                        // text box one row, data one row
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setPadding(left, top2, left, top2);
                        llGroup.addView(ll, fullLayout);
                    }
                    // This overrides any padding set above. TEXTBOX and CALENDAR narrow the left
                    // padding again below.
                    ll.setPadding(left, top2, left, top2);

                    // The row takes focus before its children, so touching it does not open the
                    // keyboard on the first field.
                    ll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                    ll.setFocusableInTouchMode(true);
                    String value = factor.Value.trim();
                    if (factor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                        ll.setPadding(left2, top2, left, top2);
                        // Integer text boxes use the plus/minus control. Phone and time use their
                        // custom views. Everything else uses a plain EditText whose input type
                        // depends on its data type.
                        if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                            ll.setPadding(left, top2, left, top2);
                            CicleAddAndSubView numView = GenerateCicleAddAndSubView(value, factor.PropValue);
                            ctlTree.put(factorCode, new Object[]{numView});
                            ctlFactor.put(factorId, factorCode);
                            numView.setId(factorId);
                            ll.addView(numView, fullLayout);
                            numView.getNumView().setHeight(LayoutHelper.dpToPx(60));
                        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                            PhoneEditText phoneView = GeneratePhoneText(value, factor.PropValue);
                            // The phone view keeps a reference to this fragment and its factor
                            // codes.
                            phoneView.setFctCode(this, factor.FctGrpCode, factor.PrcFctCode);
                            ctlTree.put(factorCode, new Object[]{phoneView});
                            ctlFactor.put(factorId, factorCode);
                            phoneView.setId(factorId);
                            ll.addView(phoneView, fullLayout);
                            phoneView.getEditText().setHeight(LayoutHelper.dpToPx(60));
                        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                            TimeEditText timeView = GenerateTimeText(value, factor.PropValue);
                            // The time view is given this fragment and its own id, so its picker
                            // can write back to this control.
                            timeView.setClckListen(this, factorId);
                            ctlTree.put(factorCode, new Object[]{timeView});
                            ctlFactor.put(factorId, factorCode);
                            timeView.setId(factorId);
                            ll.addView(timeView, fullLayout);
                            timeView.getEditText().setHeight(LayoutHelper.dpToPx(60));
                        } else {
                            EditText editView = GenerateEditText(value, factor.PropValue, true);

                            AssignTextBoxType(editView, factor);
                            // Only the INSINF/PHNU factor gets the "(###) ###-####" mask.
                            if (factor.FctGrpCode.equals("INSINF") && factor.PrcFctCode.equals("PHNU")) {
                                editView.addTextChangedListener(new MaskWatcher("(###) ###-####"));
                            }

                            // setInputType below does not reset these filters, so the maximum
                            // length from the factor still applies.
                            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                            editView.setId(factorId);
                            ll.addView(editView, fullLayout);

                            if (factor.DataType.equalsIgnoreCase(CommonConstant.DataTypes.PHONE))
                            {
                                editView.setInputType(InputType.TYPE_CLASS_PHONE);
                            }
                            else if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER))
                            {
                                //not accept negative value
                                editView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }
                            else if (factor.DataType.startsWith("Numeric"))
                            {
                                //not accept negative value
                                editView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }
                            else if (factor.DataType.equalsIgnoreCase("datetime")){
                                // TYPE_NULL stops the soft keyboard, so the value can only come
                                // from the shared date picker.
                                editView.setInputType(InputType.TYPE_NULL);
                                editView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // editId tells the shared date picker which field to fill.
                                        // The dialog is created once and reused.
                                        JobDataFragment.this.editId = view.getId();
                                        //and display now
                                        if(datePickerDialog==null)
                                            datePickerDialog=CreateDataPickerDialog();
                                        datePickerDialog.show();
                                    }
                                });
                            }
                            //EditText Height too small
                            editView.setHeight(LayoutHelper.dpToPx(60));
                            ctlTree.put(factorCode, new Object[]{editView});
                            ctlFactor.put(factorId, factorCode);
                        }
                        factorId++;
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                        RadioButton[] radioButtons = GenerateYesNo(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        rlGroup.setGravity(Gravity.CENTER);
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;

                        // Each option gets its own id, and every id maps to the same factor code.
                        // That lets a tap on any option resolve to the factor.
                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            // measure(0, 0) gives the unconstrained natural width, which is used
                            // to decide where to wrap options onto a new row.
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            // The yes/no wrap width is the full screen width less 10, unlike the
                            // lrWidth used for selectable lists and check lists.
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                            ||factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
                            ||factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    ) {
                        RadioButton[] radioButtons = GenerateDropDown(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > lrWidth && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 +radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                        LinearLayout llCheck = new LinearLayout(getActivity());
                        Switch rbCheck = new Switch(getContext());
                        rbCheck.setThumbResource(R.drawable.switch_thumb);
                        rbCheck.setTrackResource(R.drawable.switch_track);
                        rbCheck.setId(factorId);
                        //set Display property
                        if (factor.Value.equalsIgnoreCase(GetDefaultValue("Yes")))
                            rbCheck.setChecked(true);
                        if(factor.PropValue.equalsIgnoreCase(GetDefaultValue("Yes")))
                            rbCheck.setTrackResource(R.drawable.prop_switch_track);
                        // Both the checked change and the click handler report the change. A tap
                        // may therefore call FormDataChange twice for the same id.
                        rbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Taking focus first moves focus away from any text field being
                                // edited before the change is reported.
                                compoundButton.setFocusable(true);
                                compoundButton.setFocusableInTouchMode(true);
                                compoundButton.requestFocus();
                                JobDataFragment.this.FormDataChange(compoundButton.getId());
                            }
                        });
                        rbCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.setFocusable(true);
                                view.setFocusableInTouchMode(true);
                                view.requestFocus();
                                JobDataFragment.this.FormDataChange(view.getId());
                            }
                        });
                        ctlFactor.put(factorId, factorCode);
                        factorId++;
                        llCheck.addView(rbCheck, wrapLayout);
                        LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        para3.gravity = Gravity.CENTER;
                        para3.weight = 1;
                        ll.addView(llCheck, para3);

                        ctlTree.put(factorCode, new Object[]{rbCheck});
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CALENDAR)) {
                        ll.setPadding(left2, top2, left, top2);
                        EditText editView = GenerateEditText(value, factor.PropValue, true);

                        AssignTextBoxType(editView, factor);

                        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                        editView.setId(factorId);
                        editView.setInputType(InputType.TYPE_NULL);
                        editView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JobDataFragment.this.editId = view.getId();
                                //and display now
                                if(datePickerDialog==null)
                                    datePickerDialog=CreateDataPickerDialog();
                                datePickerDialog.show();
                            }
                        });
                        ll.addView(editView, fullLayout);
                        //EditText Height too small
                        editView.setHeight(LayoutHelper.dpToPx(60));
                        ctlTree.put(factorCode, new Object[]{editView});
                        ctlFactor.put(factorId, factorCode);
                        factorId++;
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
                        EditText editView = GenerateEditText(value, factor.PropValue, true);

                        AssignTextBoxType(editView, factor);

                        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                        editView.setId(factorId);
                        ll.addView(editView, fullLayout);
                        //EditText Height too small
                        editView.setHeight(LayoutHelper.dpToPx(50));
                        ctlTree.put(factorCode, new Object[]{editView});
                        ctlFactor.put(factorId, factorCode);
                        factorId++;

                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)
                            || factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    ) {
                        RadioButton[] radioButtons = GenerateYN(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);


                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    ) {
                        RadioButton[] radioButtons = GenerateYesNo(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);


                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {

                        CheckBox[] checkBoxes = GenerateCheckList(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;

                        for (int i = 0; i < checkBoxes.length; i++) {
                            checkBoxes[i].setId(factorId);
                            checkBoxes[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            if (width2 + checkBoxes[i].getMeasuredWidth() > lrWidth && i > 0) {
                                lastRow = checkBoxes[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(checkBoxes[i], params);
                            width2 = width2 + checkBoxes[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, checkBoxes);
                        //occ factor
                        if(mCurrApp.productCode.contains("SPEC-")
                                ||mCurrApp.productCode.contains("MSI-")
                                ||mCurrApp.productCode.contains("MCS-INSP"))
                        {
                            if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.OCC)) {
                                occFactorId = factorCode;
                            } else if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.VAC)) {
                                vacFactorId = factorCode;
                            } else if (mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && factor.FctGrpCode.equals(CommonConstant.CommonFactor.GEN_GROUP) && factor.PrcFctCode.equals(CommonConstant.CommonFactor.GEN_FACTOR))
                                genFactorId = factorCode;

                        }
                        else
                        {
                            //occ and vac controls are not on screen
                            if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.OCC)) {
                                occFactorId = factorCode;
                                ll.setVisibility(LinearLayout.GONE);
                            } else if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.VAC)) {
                                vacFactorId = factorCode;
                                ll.setVisibility(LinearLayout.GONE);
                            } else if (mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && factor.FctGrpCode.equals(CommonConstant.CommonFactor.GEN_GROUP) && factor.PrcFctCode.equals(CommonConstant.CommonFactor.GEN_FACTOR))
                                genFactorId = factorCode;
                        }
                    }else if (factor.Type.equals(CommonConstant.ControlTypes.INSTRUCTION) && !value.equals("")){
                        String inst=value;
                        if(value.startsWith("f1="))
                            inst = factor.Value.replace("||","\n").replace("f1=","");
                        TextView txtInstruction = GenerateTextView(inst, false);
                        ctlTree.put(factorCode, new Object[]{txtInstruction});
                        ctlFactor.put(factorId, factorCode);
                        txtInstruction.setId(factorId);
                        txtInstruction.setSingleLine(false);
                        txtInstruction.setTextColor(getResources().getColor(R.color.Orange));
                        ll.addView(txtInstruction, fullLayout);
                        factorId++;
                    }else{
                        // no control for this factor
                        continue;
                    }

                    //for factor 's image symbol
                    ll.measure(0,0);
                    // Rows shorter than 20 px are forced to 20 px high, so empty rows still take
                    // space.
                    if(ll.getMeasuredHeight()<20)
                    {
                        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,20));
                    }
                    ll=new LinearLayout(getContext());
                    llGroup.addView(ll,fullLayout);
                    // Every built control is followed by a photo slot. Its key is
                    // "groupCode_processCode", and it is filled now or remembered in
                    // noPhotoViewFragmentArrayMap.
                    FrameLayout flFactor=new FrameLayout(getContext());
                    flFactor.setId(factorId);
                    ll.addView(flFactor,wrapLayout);
                    factorId++;
                    if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                        String key=factor.FctGrpCode+"_"+factor.PrcFctCode;
                        ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,key);
                        if(attachments.size()==0) {
                            noPhotoViewFragmentArrayMap.put(key, flFactor.getId());
                        }else{
                            addPhotoViewFragment(flFactor.getId(),attachments,key);
                        }
                    }


                    //factor Line separator
                    ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setBackgroundColor(Color.LTGRAY);
                    ll.setPadding(0, 0, 0, 2);
                    llGroup.addView(ll, fullLayout);
                }

                //GEN and WV note groups get no note box
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && group.GroupCode.equals(CommonConstant.CommonFactor.GEN_GROUP))
                    continue;
                // These groups' notes go to the comments box instead.
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE) && group.GroupCode.equals(CommonConstant.CommonFactor.WVINSP_NOTE))
                    continue;

                //group note
                if(!group.GroupNote.equals("")){
                    String code=group.ID + ";;" + group.GroupNote;
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setPadding(0, top2, 0, 0);
                    llGroup.addView(ll, fullLayout);

                    TextView txtNote = GenerateTextView(GetDefaultValue("Note"), false);
                    LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    para2.weight = 1;
                    ll.addView(txtNote, para2);

                    LinearLayout llNote = new LinearLayout(getActivity());
                    llNote.setOrientation(LinearLayout.HORIZONTAL);
                    llNote.setPadding(left2, top2, left, top2);
                    llGroup.addView(llNote, fullLayout);

                    String noteValue,notePropValue;
                    // A missing note is created empty and stored, so the map holds an entry for
                    // every shown note box.
                    InspNa note = noteList.get(group.GroupNote);
                    if (note == null) {
                        note = new InspNa();
                        note.inspectionId = mCurrApp.InspectionId;
                        note.fctGrpCod = group.GroupNote;
                        note.content = "";
                        noteList.put(note.fctGrpCod, note);

                        noteValue="";
                        notePropValue="";
                    } else {
                        noteValue=note.content;
                        notePropValue=note.contentPropValue;
                    }
                    EditText edGeneral = GenerateEditText(noteValue, notePropValue, false);

                    // Group notes are capped at 4000 characters whatever the factor setting.
                    edGeneral.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
                    edGeneral.setId(factorId);

                    llNote.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    llNote.setFocusableInTouchMode(true);
                    llNote.addView(edGeneral, fullLayout);

                    ctlTree.put(code, new Object[]{edGeneral});
                    ctlFactor.put(factorId, code);
                    factorId++;

                    //factor Line separator
                    ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setBackgroundColor(Color.LTGRAY);
                    ll.setPadding(0, 0, 0, 2);
                    llGroup.addView(ll, fullLayout);

                    // The signature stub is added only for the INSC note on MIMO jobs. It is
                    // inflated elsewhere.
                    if(group.GroupNote.equals("INSC")&&isMIMO)
                    {
                        vsSignature = new ViewStub(getContext());
                        vsSignature.setLayoutResource(R.layout.signature);
                        llGroup.addView(vsSignature, fullLayout);
                    }
                }
                // The group is hidden again after its note rows are added, because those rows are
                // added after the first visibility setting.
                if(!group.ShowGroup)
                    setVisibility(llGroup, LinearLayout.GONE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // When no group claimed the comments box, an existing COMMENTS note is still loaded into
        // it along with its hint.
        if(!setINSC && noteList.containsKey(CommonConstant.CommonFactor.COMMENTS))
        {
            InspNa note= noteList.get(CommonConstant.CommonFactor.COMMENTS);
            if(note!=null)
            {
                etComments.setText(note.content);
                etComments.setHint(note.contentPropValue);
            }
        }
        // The fixed comments area is hidden for IR/IO/IH/IM industries, or whenever auto-update is
        // off, unless a group claimed it.
        if(!setINSC&&(mCurrApp.productInfo.industryType.equals("IR")
                || mCurrApp.productInfo.industryType.equals("IO")
                || mCurrApp.productInfo.industryType.equals("IH")
                || mCurrApp.productInfo.industryType.equals("IM")
        || !CommonConstant.needAutoUpdate)    ){
            LinearLayout llCommentsDetail = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
            llCommentsDetail.setVisibility(View.GONE);
            LinearLayout llCommentsText = (LinearLayout) currentView.findViewById(R.id.lrComments);
            llCommentsText.setVisibility(View.GONE);
            TextView textView=(TextView) currentView.findViewById(R.id.textView2);
            textView.setVisibility(View.GONE);
            showETcommentWhenIR=false;
        }
        // count the groups with a note
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup group = entry.getValue();
            if(!group.GroupNote.equals("")){
                singleNoteCode=group.ID + ";;" + group.GroupNote;
                noteNumber++;
            }
        }
        if(noteNumber==0)
            SetCommentVisableGone();
        Log.i("LogDemo", "last factorid = " + String.valueOf(factorId));
    }

}
