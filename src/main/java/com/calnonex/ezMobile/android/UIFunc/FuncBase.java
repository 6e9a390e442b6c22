/*
 * Implements field behaviors for a job-data form. Each public handler parses the Parameter string,
 * finds JobFactor entries through LayoutHelper.GetFactorInfo against the fragment's headerFactors
 * and fieldGroups, and then reads or changes factor values, widgets in ctlTree, notes in noteList
 * or the comments box. Factors whose values a handler changes are returned in the shared
 * factorList. Changes made directly to widgets or notes are not returned. Activity and Parameter
 * must be set before each call, and each handler expects its own Parameter format. GetControlValue
 * reads a control's live value by control type, and calAllItem builds on it to sum weighted values
 * for sumUp23818.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.customView.CicleAddAndSubNumeric;
import com.calnonex.ezMobile.android.customView.CicleAddAndSubView;
import com.calnonex.ezMobile.android.customView.PhoneEditText;
import com.calnonex.ezMobile.android.customView.TimeEditText;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FuncBase {
    /**
     * Fragment that every handler reads: headerFactors and fieldGroups for factor lookup, ctlTree
     * for widgets keyed by factor UniqueID, and noteList and etComments. It must be assigned
     * before any handler runs, or the first dereference throws NullPointerException.
     */
    public JobDataFragment Activity;
    /**
     * Argument for the next handler call. Each method parses its own format, such as
     * "group_field", "source|target" or a quoted pair "'group_field','text'". It is never reset
     * here, so it must be set before every call.
     */
    public String Parameter = "";
    /**
     * Joins a FieldGroup ID and its GroupNote into the ctlTree key of that group's note EditText;
     * ID 4 with note "N1" gives "4;;N1".
     */
    public String ID_SPLITER = ";;";
    /**
     * One list reused by every handler and returned by reference, so a list kept from an earlier
     * call changes when the next handler clears or fills it. Handlers that do not clear it first
     * return whatever the previous call left in it.
     */
    protected ArrayList<Object> factorList = new ArrayList<Object>();
    /**
     * Writes the current user's "First Last" into the factor named by Parameter "group_field". The
     * factor is returned only when the value really changes, compared trimmed and
     * case-insensitively, so a repeated call returns an empty list.
     */
    public ArrayList<Object> setInspectorFullName() {
        factorList.clear();
        JobDataFragment activity=Activity;
        AppVariable app= (AppVariable)activity.getContext().getApplicationContext();
        // Parameter needs at least two "_" pieces; with fewer, prcs[1] throws
        // ArrayIndexOutOfBoundsException, and pieces after the second are ignored.
        String[] prcs=Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0],prcs[1],activity.headerFactors,activity.fieldGroups);
        if (factor != null) {
            String fullName = app.CurrentUser.FirstName + " " + app.CurrentUser.LastName;
            if(!factor.Value.trim().equalsIgnoreCase(fullName.trim())){
                factor.Value = fullName.trim();
                factorList.add(factor);
            }
        }
        return factorList;
    }
    /**
     * Toggles activity.popCameraKey for the factor named by "group_field". A second call with the
     * same factor clears the key. Otherwise the key is set, and the camera dialog opens only when
     * the factor's Switch is on. The returned list is always empty.
     */
    public ArrayList<Object> popCamera() {
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0],prcs[1],activity.headerFactors,activity.fieldGroups);

        if (factor != null) {
            if(activity.popCameraKey.equals(factor.UniqueID)){
                activity.popCameraKey = "";
            } else {
                activity.popCameraKey = factor.UniqueID;
                // The factor's control must be a Switch stored as the first element of its ctlTree
                // array; any other widget type throws ClassCastException.
                Switch swtCamera = (Switch)activity.ctlTree.get(factor.UniqueID)[0] ;
                if(swtCamera.isChecked())
                    activity.popCameraDialog(factor);
            }
        }
        return factorList;
    }
    /**
     * Copies a value given as "source|target". A "group_field" source reads that factor's stored
     * Value, and any other source is passed to GetFactorValue2. A "group_field" target gets the
     * value and is returned. A one-piece target is a noteList key: its note is updated in place
     * and written to its group's EditText without being returned.
     */
    public ArrayList<Object> setSingleValue() {
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("\\|");
        // Without exactly one "|" in Parameter, nothing happens and the list stays empty.
        if (prcs.length == 2) {
            String [] prcs1 = prcs[0].split("_");
            String [] prcs2 = prcs[1].split("_");
            String srcValue = "";
            if(prcs1.length == 2) {
                JobFactor srcFactor = LayoutHelper.GetFactorInfo(prcs1[0],prcs1[1],activity.headerFactors,activity.fieldGroups);
                if (srcFactor != null) {
                    srcValue = srcFactor.Value;
                }
            } else {
                // Phone formatting runs only on this path, and only when the target is
                // "INSINF_PHNU" and the text lacks either parenthesis.
                srcValue = LayoutHelper.GetFactorValue2(prcs[0], Activity);
                // format a plain phone number as (xxx) xxx-xxxx
                if(prcs[1].equals("INSINF_PHNU") && !srcValue.equals("")
                        && (!srcValue.contains("(") || !srcValue.contains(")"))){
                    // Parentheses, dashes and spaces are stripped, and the rest fills ten slots;
                    // short input is padded with spaces and characters past the tenth are dropped.
                    // "555-123-4567" gives "(555) 123-4567", and "12345" gives "(123) 45 -    ".
                    char[] pnIt = srcValue.replace("(","").replace(")","").replaceAll("-","").replace(" ","").toCharArray();
                    Object[] phones = new Object[10];
                    for(int i=0;i<10;i++) {
                        if(i<pnIt.length)
                            phones[i] = pnIt[i];
                        else
                            phones[i] = ' ';
                    }
                    srcValue = String.format("(%c%c%c) %c%c%c-%c%c%c%c",phones);
                }
            }

            // An empty source value leaves the target untouched, so a blank source never clears a
            // target.
            if (!srcValue.equals("")) {
                if(prcs2.length == 2) {
                    JobFactor factor = LayoutHelper.GetFactorInfo(prcs2[0],prcs2[1],activity.headerFactors,activity.fieldGroups);
                    if (factor != null) {
                        // The comparison is trimmed and case-insensitive, so only a real change is
                        // written and returned. The stored value keeps the source's original
                        // spacing.
                        if (!factor.Value.trim().equalsIgnoreCase(srcValue.trim())) {
                            factor.Value = srcValue;
                            factorList.add(factor);
                        }
                    }
                }  else if(prcs2.length == 1) {
                    HashMap<String, InspNa> noteList = activity.noteList;
                    // A target key absent from noteList leaves everything unchanged.
                    if(noteList.containsKey(prcs[1])){
                        InspNa na = noteList.get(prcs[1]);
                        if(!na.content.trim().equalsIgnoreCase(srcValue.trim())){
                            na.content = srcValue.trim();

                            // The first FieldGroup whose GroupNote equals the note's fctGrpCod
                            // owns the EditText; break stops there, so later groups with the same
                            // code are left alone.
                            Iterator<Map.Entry<Integer, FieldGroup>> it = activity.fieldGroups.entrySet().iterator();
                            while(it.hasNext()) {
                                Map.Entry<Integer, FieldGroup> entry = it.next();
                                FieldGroup fg = entry.getValue();
                                if(fg.GroupNote.equals(na.fctGrpCod)){
                                    String fgID = fg.ID+ID_SPLITER+fg.GroupNote;
                                    // The note EditText is the first element stored under
                                    // "ID;;GroupNote"; a group with no such ctlTree entry throws
                                    // NullPointerException here.
                                    EditText fd = (EditText)activity.ctlTree.get(fgID)[0];
                                    fd.setText(na.content);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return factorList;
    }
    /**
     * Decides whether the fragment offers only saving. The date factor comes from Parameter
     * "group_field", or from "AT" and "AD" when Parameter does not split into exactly two pieces,
     * and is parsed with the short date format. A date later than now turns save-only on, and a
     * date now or earlier turns it off. An empty, missing or unparseable value keeps save-only on.
     * The returned list is always empty.
     */
    public ArrayList<Object> setCompleteButton() {
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs=Parameter.split("_");
        String grpKey = "AT";
        String fldKey = "AD";
        if(prcs.length == 2){
            grpKey = prcs[0];
            fldKey = prcs[1];
        }

        JobFactor factor = LayoutHelper.GetFactorInfo(grpKey, fldKey,activity.headerFactors,activity.fieldGroups);
        if (factor != null && !factor.Value.equals("")) {
            try{
                Date dAppointment = CommonConstant.mShortDateFormat.parse(factor.Value);
                if (dAppointment.after(new Date()))
                    activity.setOnlySave(true);
                else
                    activity.setOnlySave(false);
            }catch(Exception pe){
                // Any parse or other failure falls back to save-only instead of propagating.
                activity.setOnlySave(true);
            }
        } else
            activity.setOnlySave(true);

        return factorList;
    }

    /**
     * Keeps the comments box in step with the checklist named by Parameter "group_field". Each
     * checked label missing from the text is appended as "label; ", and each unchecked label
     * present is removed. A Parameter with no "_" after its first character leaves the box
     * untouched. factorList is neither cleared nor filled here.
     */
    public ArrayList<Object> setCommentsByChecklist() {
        JobDataFragment activity=Activity;

        String oldComments = activity.etComments.getText().toString();
        // Text longer than two characters that does not end in "; " is trimmed and given "; ", so
        // appended labels stay separated; "Roof leak" becomes "Roof leak; ". Text of two
        // characters or fewer is kept as is.
        if (oldComments.length() > 2 ){
            //ensure there is a space at the end
            String temp_comments = oldComments.substring(0, oldComments.length()-2) + "; ";
            if(!temp_comments.equals(oldComments))
                oldComments = oldComments.trim() + "; ";
        }

        if (Parameter.indexOf("_") > 0) {
            String[] prcs = Parameter.split("_");

            JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

            // The checklist must be stored as a CheckBox[] under the factor's UniqueID, and a
            // missing factor throws NullPointerException.
            CheckBox[] ckbs = (CheckBox[])activity.ctlTree.get(factor.UniqueID);
            for (CheckBox ckb : ckbs) {
                String ckbText = ckb.getText().toString();

                //checked, check if item is in the comments, add it
                int index = oldComments.indexOf(ckbText);
                if (ckb.isChecked()) {
                    if (index < 0) //not in
                        oldComments = oldComments + ckbText + "; ";
                } else { //not checked, remove from comments
                    // Both "label; " and "label;" are removed, which covers an entry at the end of
                    // the text without a trailing space.
                    if (index >= 0) //in comments, need remove
                        oldComments = oldComments.replace(ckbText + "; ", "").replace(ckbText + ";","");
                }
            }

            // Every "Other; " entry is dropped after the loop, so a checked "Other" label never
            // stays in the comments.
            oldComments = oldComments.replaceAll("Other; ","");
            activity.etComments.setText(oldComments);
        }
        return factorList;
    }
    /**
     * Replaces one labelled entry in the comments box. Parameter "'group_field','comment'" has its
     * quotes removed. Every "; "-separated entry containing the comment text is removed, and then
     * the comment followed by the checklist's checked labels is appended. When
     * activity.Is9884Company() is true, the resulting comments are also copied into the note of
     * the group whose GroupNote equals the comment.
     */
    public ArrayList<Object> setCommentsByChecklist2() {
        JobDataFragment activity=Activity;

        String oldComments = activity.etComments.getText().toString();

        // The split is on "," only, so a comment containing a comma is cut at it, and a space
        // after the comma stays part of the comment.
        String[] prcs = Parameter.split(",");
        String srcGrpCtr = prcs[0];
        srcGrpCtr = srcGrpCtr.replace("'","");
        String comment = prcs[1];
        comment = comment.replace("'", "");

        if (oldComments.length() > 2 ){
            //ensure there is a space at the end
            String temp_comments = oldComments.substring(0, oldComments.length()-2) + "; ";
            if(!temp_comments.equals(oldComments))
                oldComments = oldComments.trim() + "; ";
        }
        //remove the entries that already contain the comment
        if (oldComments.indexOf(comment) >= 0) {
            // Entries are rebuilt as trimmed text plus "; ". "A; Roof x; B; " with comment "Roof"
            // becomes "A; B; ".
            String [] tmpCmds = oldComments.split("; ");
            oldComments = "";
            for(int j=0;j<tmpCmds.length;j++)
            {
                if(tmpCmds[j].indexOf(comment) < 0){
                    oldComments += tmpCmds[j].trim() + "; ";
                }
            }
            // Only a lone ";" left over is cleared to the empty string.
            if(oldComments.trim().equals(";"))
                oldComments = "";
            activity.etComments.setText(oldComments);
        }
        boolean hasChecked = false;
        if (srcGrpCtr.indexOf("_") > 0) {
            prcs = srcGrpCtr.split("_");

            JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

            CheckBox[] ckbs = (CheckBox[])activity.ctlTree.get(factor.UniqueID);
            // The first checked label joins the comment with no separator, and later labels follow
            // ", ". Comment "Roof:" with checked "Leak" and "Moss" appends "Roof:Leak, Moss; ".
            String checkedComment = comment;
            for (CheckBox ckb : ckbs) {
                if(ckb.isChecked()){
                    hasChecked = true;
                    String ckbText = ckb.getText().toString();
                    checkedComment += (checkedComment.equals(comment)?"":", ") + ckbText;
                }
            }
            //append the comment with the checked items
            if(hasChecked){
                // Nothing is appended when no box is checked, so unchecking every box leaves the
                // entry removed.
                oldComments += (checkedComment.trim() + "; ");
                activity.etComments.setText(oldComments);
            }
        }

        //copy the comments into the note of the group named by the comment
        String targetGrp = "";
        // There is no break, so when several groups share the GroupNote, the last one met in
        // fieldGroups' iteration order is used.
        Iterator it = activity.fieldGroups.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            FieldGroup fg = (FieldGroup)pair.getValue();
            if(fg.GroupNote.equals(comment)){
                targetGrp = fg.ID + ID_SPLITER + fg.GroupNote;
            }
        }

        // The note receives the full comments text, or the text with the first match of the
        // comment removed when the text starts with it. replaceFirst reads the comment as a
        // regular expression.
        if(activity.Is9884Company() && !targetGrp.equals("")){
            // ctlTree must hold an array for this key; the null test covers only a null first
            // element.
            EditText note = (EditText)(activity.ctlTree.get(targetGrp)[0]);
            if(note != null){
                if(activity.etComments.getText().toString().startsWith(comment))
                    note.setText(activity.etComments.getText().toString().replaceFirst(comment,""));
                else
                    note.setText(activity.etComments.getText());
            }
        }

        return factorList;
    }

    /**
     * Disables every RadioButton of the factor named by "group_field" and returns an empty list. A
     * missing factor, or a control stored as anything but RadioButton[], throws.
     */
    public ArrayList<Object> SetContralReadOnly(){
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs = Parameter.split("_");

        JobFactor factor =  LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        RadioButton[] rdbs = (RadioButton[])activity.ctlTree.get(factor.UniqueID) ;
        for(RadioButton rdb : rdbs){
            rdb.setEnabled(false);
        }

        return factorList;
    }

    /**
     * Re-enables every RadioButton of the factor, undoing SetContralReadOnly, under the same
     * preconditions.
     */
    public ArrayList<Object> RemoveReadOnly(){
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs = Parameter.split("_");

        JobFactor factor =  LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        RadioButton[] rdbs = (RadioButton[])activity.ctlTree.get(factor.UniqueID) ;
        for(RadioButton rdb : rdbs){
            rdb.setEnabled(true);
        }

        return factorList;
    }
    /**
     * True only when the current user's Sig equals the empty string; a null Sig throws
     * NullPointerException.
     */
    public boolean RequireSignedInspection(){
        JobDataFragment activity=Activity;
        return activity.mCurrApp.CurrentUser.Sig.equals("");
    }
    /**
     * Parameter is "group_field|tag1,tag2,...". Each checkbox whose tag matches a listed tag,
     * ignoring case, is disabled and shown gray, and every other box is enabled and black. Because
     * every box is reset, a call with a new tag list fully replaces the previous disabled set.
     * Checked states are left as they are, and the list is empty.
     */
    public ArrayList<Object> SetCLItemDisable(){
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs = Parameter.split("\\|");
        String grpKey = prcs[0];
        String [] ntNos = prcs[1].split(",");

        prcs = grpKey.split("_");

        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        CheckBox[] ckbs = (CheckBox[])activity.ctlTree.get(factor.UniqueID) ;

        for(CheckBox ckb : ckbs){
            boolean hasFind = false;
            for(String no : ntNos){
                // Each checkbox needs a non-null tag, or toString throws NullPointerException.
                if(ckb.getTag().toString().equalsIgnoreCase(no)){
                    hasFind = true;
                    break;
                }
            }
            ckb.setEnabled(!hasFind);

            if(hasFind)
                ckb.setTextColor(Color.GRAY);
            else
                ckb.setTextColor(Color.BLACK);
        }

        return factorList;
    }
    /**
     * Makes one checklist item exclusive. Parameter "'group_field','tag'" has its quotes stripped.
     * When the factor's Value contains "|tag|", every other box is disabled, unchecked and grayed,
     * while the tagged box keeps its state. If any of those boxes was checked, Value is reduced to
     * "|tag|" and the factor returned, so "|3|7|" with tag "7" becomes "|7|". Otherwise every box
     * is re-enabled and shown black.
     */
    public ArrayList<Object> setCLItemByReadOnly(){
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs = Parameter.replace("'","").split(",");
        String grpKey = prcs[0];
        String out = prcs[1];


        prcs = grpKey.split("_");

        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        CheckBox[] ckbs = (CheckBox[])activity.ctlTree.get(factor.UniqueID) ;

        // The test needs bars on both sides of the tag, so tag "7" does not match "|17|".
        if(factor.Value.contains("|"+out+"|")){
            boolean hasCkCtr = false;
            for(CheckBox ckb : ckbs){
                if(!ckb.getTag().toString().equalsIgnoreCase(out)){
                    if(ckb.isChecked())
                        hasCkCtr = true;

                    ckb.setEnabled(false);
                    ckb.setChecked(false);
                    ckb.setTextColor(Color.GRAY);
                }
            }
            if(hasCkCtr){
                factor.Value = "|"+out+"|";
                factorList.add(factor);
            }
        } else {
            for(CheckBox ckb : ckbs){
                ckb.setEnabled(true);
                ckb.setTextColor(Color.BLACK);
            }
        }
        return factorList;
    }
    /**
     * Strips quotes from "'group','field'" and passes both parts to the fragment's
     * ResetDropdownOptions; the returned list is empty.
     */
    public ArrayList<Object> resetDropdownOptions(){
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs = Parameter.split(",");
        String grpKey = prcs[0];
        grpKey= grpKey.replace("'","");
        String fldKey = prcs[1];
        fldKey = fldKey.replace("'","");

        activity.ResetDropdownOptions(grpKey,fldKey);
        return factorList;
    }
    /**
     * Runs the same steps as setCommentsByChecklist2 on the same "'group_field','comment'"
     * parameter, giving identical comments and note text for the same input and widget states.
     */
    public ArrayList<Object> setCommentsFieldByChecklist() {
        JobDataFragment activity=Activity;

        String oldComments = activity.etComments.getText().toString();

        String[] prcs = Parameter.split(",");
        String srcFldCtr = prcs[0];
        srcFldCtr = srcFldCtr.replace("'","");
        String comment = prcs[1];
        comment = comment.replace("'", "");

        if (oldComments.length() > 2 ){
            //ensure there is a space at the end
            String temp_comments = oldComments.substring(0, oldComments.length()-2) + "; ";
            if(!temp_comments.equals(oldComments))
                oldComments = oldComments.trim() + "; ";
        }
        //remove the entries that already contain the comment
        if (oldComments.indexOf(comment) >= 0) {
            String [] tmpCmds = oldComments.split("; ");
            oldComments = "";
            for(int j=0;j<tmpCmds.length;j++)
            {
                if(tmpCmds[j].indexOf(comment) < 0){
                    oldComments += tmpCmds[j].trim() + "; ";
                }
            }
            if(oldComments.trim().equals(";"))
                oldComments = "";
            activity.etComments.setText(oldComments);
        }
        boolean hasChecked = false;
        if (srcFldCtr.indexOf("_") > 0) {
            prcs = srcFldCtr.split("_");

            JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

            CheckBox[] ckbs = (CheckBox[])activity.ctlTree.get(factor.UniqueID);
            // With no checked box, nothing is appended, so the earlier removal of the comment's
            // entries stands.
            String checkedComment = comment;
            for (CheckBox ckb : ckbs) {
                if(ckb.isChecked()){
                    hasChecked = true;
                    String ckbText = ckb.getText().toString();
                    checkedComment += (checkedComment.equals(comment)?"":", ") + ckbText;
                }
            }
            //append the comment with the checked items
            if(hasChecked){
                oldComments += (checkedComment.trim() + "; ");
                activity.etComments.setText(oldComments);
            }
        }

        //copy the comments into the note of the group named by the comment
        String targetGrp = "";
        Iterator it = activity.fieldGroups.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            FieldGroup fg = (FieldGroup)pair.getValue();
            // As in setCommentsByChecklist2, the last matching group wins because the loop does
            // not break.
            if(fg.GroupNote.equals(comment)){
                targetGrp = fg.ID + ID_SPLITER + fg.GroupNote;
            }
        }

        if(activity.Is9884Company() && !targetGrp.equals("")){
            EditText note = (EditText)(activity.ctlTree.get(targetGrp)[0]);
            if(note != null){
                if(activity.etComments.getText().toString().startsWith(comment))
                    note.setText(activity.etComments.getText().toString().replaceFirst(comment,""));
                else
                    note.setText(activity.etComments.getText());
            }
        }

        return factorList;
    }

    /**
     * When the Value of the factor named by "group_field" is empty, fills it with the current date
     * and time in mLongDateFormat2 and returns the factor. An existing value is kept and not
     * returned.
     */
    public ArrayList<Object> setStartingDate() {
        factorList.clear();
        JobDataFragment activity=Activity;
        AppVariable app= (AppVariable)activity.getContext().getApplicationContext();
        String[] prcs=Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0],prcs[1],activity.headerFactors,activity.fieldGroups);
        if (factor != null) {
            if (factor.Value.equals("")) {
                Date dNow = new Date();
                factor.Value = CommonConstant.mLongDateFormat2.format(dNow);
                factorList.add(factor);
            }
            // This runs even when the value was already set, so the field stays unfocusable after
            // every call. The control must be an EditText stored first in its ctlTree array.
            EditText starting = (EditText) activity.ctlTree.get(factor.UniqueID)[0];
            starting.setFocusable(false);
            starting.setFocusableInTouchMode(false);
        }
        return factorList;
    }

    /**
     * Parameter is "'group_field','flag'". With flag "0", the factor's views are always disabled.
     * With any other flag, they are disabled only when the factor has a non-empty Value; an empty
     * Value returns early and leaves them as they are. Nothing here re-enables views.
     */
    public ArrayList<Object> setTextBoxReadOnly(){
        factorList.clear();
        JobDataFragment activity=Activity;

        String[] prcs = Parameter.split(",");
        String grpKey = prcs[0];
        grpKey= grpKey.replace("'","");
        String isReadOnly = prcs[1];
        isReadOnly = isReadOnly.replace("'","");

        prcs = grpKey.split("_");

        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        if(!isReadOnly.equals("0") && factor.Value.equals("")){
            return factorList;
        }
        Object[] txts = activity.ctlTree.get(factor.UniqueID);
        // Every element of the control array is disabled, whatever widget type it holds.
        for(Object view:txts){
            ((View) view).setEnabled(false);
        }
        return factorList;
    }
    /**
     * Splits the factor's Value on "|" and returns the factor when the split yields at most two
     * pieces, and an empty list otherwise. String.split drops trailing empty pieces but keeps a
     * leading one. "|a|" gives ["", "a"] and returns the factor, while "|a|b|" gives three pieces
     * and returns nothing.
     */
    public ArrayList<Object> IsMoreThen2Selected(){
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs = Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        String[] items = factor.Value.trim().split("\\|");
        if(items.length < 2){
            factorList.add(factor);
        } else if(items.length == 2){
            if(items[0].endsWith(""))
                factorList.add(factor);
        }
        return factorList;
    }

    /**
     * Same test with a limit of three pieces: "|a|b|" gives ["", "a", "b"] and returns the factor,
     * while "|a|b|c|" gives four pieces and returns an empty list.
     */
    public ArrayList<Object> IsMoreThen3Selected(){
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs = Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);

        String[] items = factor.Value.trim().split("\\|");
        if(items.length < 3){
            factorList.add(factor);
        } else if(items.length == 3){
            if(items[0].endsWith(""))
                factorList.add(factor);
        }
        return factorList;
    }

    /**
     * Returns the ADDIF/DIR2 factor when the estimated inspected date is later than either the
     * client due date or the HEADER_WED date, and an empty list otherwise. Parse failures are not
     * caught and reach the caller through the declared ParseException.
     */
    public ArrayList<Object> IsLaterComplete() throws ParseException {
        factorList.clear();
        JobDataFragment activity=Activity;

        String srcValue = LayoutHelper.GetFactorValue2("HEADER_WED",Activity);
        // An empty HEADER_WED is replaced by a far-future date, so only the client due date can
        // then make the result non-empty.
        if(srcValue.isEmpty())
            srcValue = "01/01/9000";
        Date termDate = CommonConstant.mShortDateFormat.parse(srcValue);

        // The client due date has no default, so an empty value reaches parse unchanged.
        String clientDueDate = LayoutHelper.GetFactorValue2("TextBoxClientDueDate",Activity);
        Date clientDate = CommonConstant.mShortDateFormat.parse(clientDueDate);

        boolean needShowValue = false;

        Date inspectedDate = LayoutHelper.EstimateInspectedDate(Activity);
        // after() is strict, so an inspected date equal to a deadline does not count as later.
        if(inspectedDate.after(clientDate))
            needShowValue = true;

        if(inspectedDate.after(termDate))
            needShowValue = true;

        if(needShowValue){
            JobFactor reasonFactor = LayoutHelper.GetFactorInfo("ADDIF", "DIR2",activity.headerFactors,activity.fieldGroups);
            // The factor is added without a null check, so a missing ADDIF/DIR2 factor puts null
            // into the list.
            factorList.add(reasonFactor);
        }
        return factorList;
    }

    /**
     * Runs the same lateness test as IsLaterComplete. When late, writes the text after "|" in
     * Parameter "group_field|text" into that factor's Value and returns the factor. When not late,
     * Parameter is never parsed and the list is empty.
     */
    public ArrayList<Object> SetLaterCompleteReason() throws ParseException {
        factorList.clear();
        JobDataFragment activity=Activity;
        String srcValue = LayoutHelper.GetFactorValue2("HEADER_WED",Activity);
        if(srcValue.isEmpty())
            srcValue = "01/01/9000";
        Date termDate = CommonConstant.mShortDateFormat.parse(srcValue);

        String clientDueDate = LayoutHelper.GetFactorValue2("TextBoxClientDueDate",Activity);
        Date clientDate = CommonConstant.mShortDateFormat.parse(clientDueDate);

        boolean needShowValue = false;

        Date inspectedDate = LayoutHelper.EstimateInspectedDate(Activity);
        if(inspectedDate.after(clientDate))
            needShowValue = true;
        if(inspectedDate.after(termDate))
            needShowValue = true;

        if(needShowValue){
            String[] prcs = Parameter.split("\\|");
            String[] prcs1 = prcs[0].split("_");
            JobFactor reasonFactor = LayoutHelper.GetFactorInfo(prcs1[0], prcs1[1],activity.headerFactors,activity.fieldGroups);
            // The value is assigned even when unchanged, so every late call returns the factor.
            reasonFactor.Value = prcs[1];
            factorList.add(reasonFactor);
        }
        return factorList;
    }

    /**
     * Like setInspectorFullName, but writes only the trimmed FirstName, and returns the factor
     * only when the stored value differs, ignoring case and outer spaces.
     */
    public ArrayList<Object> setFirstName() {
        factorList.clear();
        JobDataFragment activity=Activity;
        AppVariable app= (AppVariable)activity.getContext().getApplicationContext();
        String[] prcs=Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0],prcs[1],activity.headerFactors,activity.fieldGroups);

        if (factor != null) {
            String name = app.CurrentUser.FirstName ;
            if(!factor.Value.trim().equalsIgnoreCase(name.trim())){
                factor.Value = name.trim();
                factorList.add(factor);
            }
        }
        return factorList;
    }

    /**
     * Performs the same copy as setSingleValue, but "group#field" pairs are split on "#" and no
     * phone formatting is applied. A source not in "group#field" form goes to GetFactorValue2, and
     * a one-piece target is a noteList key.
     */
    public ArrayList<Object> setTextValue() {
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("\\|");
        if (prcs.length == 2) {
            String [] prcs1 = prcs[0].split("#");
            String [] prcs2 = prcs[1].split("#");
            String srcValue = "";
            if(prcs1.length == 2){
                JobFactor srcFactor = LayoutHelper.GetFactorInfo(prcs1[0],prcs1[1],activity.headerFactors,activity.fieldGroups);
                if (srcFactor != null) {
                    srcValue = srcFactor.Value;
                }
            } else {
                srcValue = LayoutHelper.GetFactorValue2(prcs[0], Activity);
            }

            if (!srcValue.equals("")) {
                if(prcs2.length == 2){
                    JobFactor factor = LayoutHelper.GetFactorInfo(prcs2[0],prcs2[1],activity.headerFactors,activity.fieldGroups);
                    if (factor != null) {
                        if(!factor.Value.trim().equalsIgnoreCase(srcValue.trim())) {
                            factor.Value = srcValue;
                            factorList.add(factor);
                        }
                    }
                }  else if(prcs2.length == 1){
                    HashMap<String, InspNa> noteList = activity.noteList;
                    if(noteList.containsKey(prcs[1])){
                        InspNa na = noteList.get(prcs[1]);
                        if(!na.content.trim().equalsIgnoreCase(srcValue.trim())){
                            na.content = srcValue.trim();

                            Iterator<Map.Entry<Integer, FieldGroup>> it = activity.fieldGroups.entrySet().iterator();
                            while(it.hasNext()) {
                                Map.Entry<Integer, FieldGroup> entry = it.next();
                                FieldGroup fg = entry.getValue();
                                // The first group whose GroupNote matches the note's fctGrpCod
                                // receives the new text, leaving its EditText and the InspNa
                                // content equal.
                                if(fg.GroupNote.equals(na.fctGrpCod)){
                                    String fgID = fg.ID+ID_SPLITER+fg.GroupNote;
                                    EditText fd = (EditText)activity.ctlTree.get(fgID)[0];
                                    fd.setText(na.content);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return factorList;
    }

    /**
     * Parameter is "noteKey|value". Appends the value as a new line to the note's group EditText
     * and InspNa content: an empty note with "Dog on site" gives "Dog on site;", and "Gate locked"
     * gives "Gate locked;\nDog on site;". factorList is not touched.
     */
    public ArrayList<Object> ApendValueToNote1(){
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("\\|");
        String theValue = prcs[1].trim();

        HashMap<String, InspNa> noteList = activity.noteList;
        if(noteList.containsKey(prcs[0])){
            InspNa na = noteList.get(prcs[0]);

            Iterator<Map.Entry<Integer, FieldGroup>> it = activity.fieldGroups.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry<Integer, FieldGroup> entry = it.next();
                FieldGroup fg = entry.getValue();
                if(fg.GroupNote.equals(na.fctGrpCod)){
                    String fgID = fg.ID+ID_SPLITER+fg.GroupNote;
                    EditText fd = (EditText)activity.ctlTree.get(fgID)[0];
                    String oldValue = fd.getText().toString();
                    if(!oldValue.equals("")){
                        // Any substring match counts as already present, so the note is left
                        // unchanged when the value appears inside a longer entry.
                        if(oldValue.indexOf(theValue)>-1) //already has
                            return factorList;
                        theValue = ((oldValue.endsWith(";")==true)?oldValue:oldValue+";").trim() + "\n" + theValue;
                    }
                    // Every result ends in ";", which the next append relies on to separate
                    // entries.
                    if(!theValue.endsWith(";"))
                        theValue = theValue + ";";

                    na.content = theValue;
                    fd.setText(na.content);
                    break;
                }
            }
        }
        return factorList;
    }

    /**
     * Parameter is "noteKey|group_field|label". Writes "label - value" into that note, where the
     * value is the named factor's live control value from GetControlValue. Nothing happens when
     * the factor or note key is missing.
     */
    public ArrayList<Object> ApendValueToNote2(){
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("\\|");
        String[] prcs1 = prcs[1].split("_");
        String theValue = prcs[2].trim();
        JobFactor fct1 = LayoutHelper.GetFactorInfo(prcs1[0], prcs1[1],activity.headerFactors,activity.fieldGroups);

        if (fct1 != null){
            String value2Add = GetControlValue(fct1.UniqueID, fct1);

            HashMap<String, InspNa> noteList = activity.noteList;
            if(noteList.containsKey(prcs[0])){
                InspNa na = noteList.get(prcs[0]);

                Iterator<Map.Entry<Integer, FieldGroup>> it = activity.fieldGroups.entrySet().iterator();
                while(it.hasNext()) {
                    Map.Entry<Integer, FieldGroup> entry = it.next();
                    FieldGroup fg = entry.getValue();
                    if(fg.GroupNote.equals(na.fctGrpCod)){
                        String fgID = fg.ID+ID_SPLITER+fg.GroupNote;
                        EditText fd = (EditText)activity.ctlTree.get(fgID)[0];
                        String oldValue = fd.getText().toString();
                        // The parameter is "noteKey|group_field|label". Each label has one "label
                        // - value;" entry. An existing entry, from the label up to its first ";",
                        // is replaced in place. If there is no ";" after the label, the entry runs
                        // to the end of the note. A new label is appended on its own line.
                        if(oldValue.equals("")){
                            oldValue = theValue + " - " + value2Add;
                        } else if(oldValue.indexOf(theValue)>-1){
                            String subString = oldValue.substring(oldValue.indexOf(theValue));
                            // A note "Gate - No;" with label "Gate" and control value "Yes" has
                            // "Gate - No;" replaced by "Gate - Yes", and the trailing-";" step
                            // then gives "Gate - Yes;". String.replace swaps every occurrence of
                            // the old entry text.
                            String oldValue2Replace = subString.indexOf(";") < 0 ? subString.trim() : subString.substring(0,subString.indexOf(";")+1);

                            oldValue = oldValue.trim().replace(oldValue2Replace,theValue+" - " + value2Add);
                        } else {
                            oldValue = ((oldValue.endsWith(";")==true)?oldValue:oldValue+";").trim();
                            oldValue += "\n" + theValue + " - " + value2Add;
                        }

                        if(!oldValue.endsWith(";"))
                            oldValue = oldValue + ";";
                        fd.setText(oldValue);
                        // The InspNa content is kept equal to the text shown in the EditText.
                        na.content = oldValue;
                        break;
                    }
                }
            }
        }
        return factorList;
    }

    /**
     * Sets the factor named by "group_field" to today's date in the short format when its control
     * shows no value, and returns it. The check reads the widget through GetControlValue rather
     * than the stored Value.
     */
    public ArrayList<Object> setTodayDate() {
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(prcs[0],prcs[1],activity.headerFactors,activity.fieldGroups);
        String srcValue = GetControlValue(factor.UniqueID, factor);
        if(srcValue.equals("")){
            Calendar cal = Calendar.getInstance();
            factor.Value = CommonConstant.mShortDateFormat.format(cal.getTime());
            factorList.add(factor);
        }
        return factorList;
    }

    /**
     * Computes two weighted totals from fixed item lists, stores them in factors 1_54 and 2_63,
     * returns both on every call and logs both. Each list entry is "group_field^multiplier", read
     * by calAllItem.
     */
    public ArrayList<Object> sumUp23818() {
        JobDataFragment activity=Activity;
        factorList.clear();
        float omount1=0;
        float omount2=0;
        // Entries with nothing after "^", such as "1_35^", split into a single piece and are
        // skipped by calAllItem, so they add nothing.
        String[] prcs1 = {"1_1^30","1_2^200","1_3^125","1_4^100","1_5^30","1_12^75","1_15^75","1_16^250","1_17^75","1_18^125","1_24^15","1_25^1100","1_26^125","1_27^50","1_28^50","1_34^15","1_35^","1_36^","1_37^25","1_38^20","1_39^20","1_40^30","1_41^750","1_42^500","1_43^190"};
        omount1 = calAllItem(prcs1);
        JobFactor fct1 = LayoutHelper.GetFactorInfo("1", "54",activity.headerFactors,activity.fieldGroups);
        // String.valueOf on a float keeps a decimal part, so a whole total of 90 is stored as
        // "90.0".
        fct1.Value = String.valueOf(omount1);
        factorList.add(fct1);

        String[] prcs2 = {"2_1^25","2_2^100","2_3^75","2_4^75","2_5^25","2_6^60","2_7^50","2_8^225","2_9^50","2_10^85","2_23^15","2_25^500","2_27^100","2_29^35","2_31^25","2_33^10","2_35^","2_37^","2_39^15","2_41^12","2_43^15","2_45^20","2_47^600","2_49^450","2_51^135","2_53^1.85","2_55^2.85","2_57^4"};
        omount2 = calAllItem(prcs2);
        JobFactor fct2 = LayoutHelper.GetFactorInfo("2", "63",activity.headerFactors,activity.fieldGroups);
        fct2.Value = String.valueOf(omount2);
        factorList.add(fct2);

        Log.d(CommonConstant.TAG,String.valueOf(omount1));
        Log.d(CommonConstant.TAG,String.valueOf(omount2));
        return factorList;
    }

    // each item is "group_field^price"; sums control value times price
    private float calAllItem(String [] its){
        JobDataFragment activity=Activity;
        float result = 0;
        for (String it : its) {
            // A missing factor counts as "0", and an empty control value is skipped. "1_1^30" with
            // a control value of 3 adds 3 × 30 = 90.
            String [] values = it.split("\\^");
            if(values.length == 2){
                String[] prcs = values[0].split("_");

                JobFactor fct = LayoutHelper.GetFactorInfo(prcs[0], prcs[1],activity.headerFactors,activity.fieldGroups);
                String theValue = "0";
                if (fct != null){
                    theValue = GetControlValue(fct.UniqueID, fct);
                }

                if(!theValue.equals("")){
                    // A non-numeric control value throws NumberFormatException, which neither this
                    // method nor sumUp23818 catches.
                    float subValue = Float.parseFloat(theValue);
                    result += (subValue * Float.parseFloat(values[1]));
                }
            }
        }
        return result;
    }

    /**
     * Parameter is "total|before|after|percent", each a "group_field". Reads the live integer
     * values of the first two. When total minus before is not negative, stores after = total −
     * before and percent = floor(before × 100 / total), raised to at least 1, and disables both
     * result fields. A negative difference clears both results and re-enables the fields. All four
     * factors are returned.
     */
    public ArrayList<Object> setLossDraftsCalculator() {
        factorList.clear();
        JobDataFragment activity=Activity;
        String[] prcs=Parameter.split("\\|");
        if (prcs.length == 4) {
            String [] prcs1 = prcs[0].split("_");
            String [] prcs2 = prcs[1].split("_");
            String [] prcs3 = prcs[2].split("_");
            String [] prcs4 = prcs[3].split("_");

            JobFactor fct1 = LayoutHelper.GetFactorInfo(prcs1[0], prcs1[1],activity.headerFactors,activity.fieldGroups);
            JobFactor fct2 = LayoutHelper.GetFactorInfo(prcs2[0], prcs2[1],activity.headerFactors,activity.fieldGroups);
            JobFactor fct3 = LayoutHelper.GetFactorInfo(prcs3[0], prcs3[1],activity.headerFactors,activity.fieldGroups);
            JobFactor fct4 = LayoutHelper.GetFactorInfo(prcs4[0], prcs4[1],activity.headerFactors,activity.fieldGroups);
            if (fct1 != null && fct2 != null && fct3 != null && fct4 !=null){
                String value1 = GetControlValue(fct1.UniqueID, fct1);
                String value2 = GetControlValue(fct2.UniqueID, fct2);
                // A non-integer value in either input is caught before any factor changes, leaving
                // the list empty.
                try{
                    int total = Integer.parseInt(value1);
                    int before = Integer.parseInt(value2);
                    int after = total - before;
                    EditText txt1 = ((EditText)activity.ctlTree.get(fct3.UniqueID)[0]);
                    EditText txt2 = ((EditText)activity.ctlTree.get(fct4.UniqueID)[0]);
                    if(after>=0){
                        fct3.Value = String.valueOf(after);
                        // Total 200 and before 50 give after 150 and percent 25. Total 300 and
                        // before 1 give floor(0.33) = 0, which is stored as 1.
                        int percent = (int)(Math.floor(((double)before)*100/((double)total)));

                        fct4.Value = String.valueOf(percent>1?percent:1);
                        if(txt1!=null)
                            txt1.setEnabled(false);
                        if(txt2!=null)
                            txt2.setEnabled(false);
                    }
                    else {
                        fct3.Value = "";
                        fct4.Value = "";
                        if(txt1!=null)
                            txt1.setEnabled(true);
                        if(txt2!=null)
                            txt2.setEnabled(true);
                    }
                    factorList.add(fct1);
                    factorList.add(fct2);
                    factorList.add(fct3);
                    factorList.add(fct4);
                }
                catch (Exception e){

                }
            }
        }
        return factorList;
    }
    /**
     * Reads a factor's current widget value from ctlTree, choosing the widget class by the
     * factor's Type and DataType. Every branch returns a String, and an unmatched type gives "".
     */
    private String GetControlValue(String fctID, JobFactor prcFct){
        JobDataFragment activity=Activity;
        if(prcFct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)){
            // The INTEGER and Numeric prefixes are matched case-sensitively on DataType, while
            // PHONE and TIME are matched on the lowercased DataType.
            if(prcFct.DataType.startsWith(CommonConstant.DataTypes.INTEGER))
                return ((CicleAddAndSubView) activity.ctlTree.get(fctID)[0]).getNumView().getText().toString();
            else if(prcFct.DataType.startsWith(CommonConstant.DataTypes.Numeric))
                return ((CicleAddAndSubNumeric) activity.ctlTree.get(fctID)[0]).getNumView().getText().toString();

            if(prcFct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE))
                return ((PhoneEditText)activity.ctlTree.get(fctID)[0]).getText().toString();

            if(prcFct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME))
                return ((TimeEditText)activity.ctlTree.get(fctID)[0]).getText().toString();

            return ((EditText)activity.ctlTree.get(fctID)[0]).getText().toString();
        }
        if(prcFct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
            // A CHECKBOX factor is backed by a Switch and reads "Yes" when on and "" when off.
            Switch swt = (Switch) activity.ctlTree.get(fctID)[0];
            return swt.isChecked()?"Yes":"";
        }
        if(prcFct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
                || prcFct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                || prcFct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)
                || prcFct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                || prcFct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                || prcFct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                || prcFct.Type.equals(CommonConstant.ControlTypes.YESNO)){
            // Returns the label of the first checked button, or "" when none is checked.
            RadioButton [] radios = (RadioButton[]) activity.ctlTree.get(fctID);
            for (int i=0; i<radios.length; i++){
                if (radios[i].isChecked()) {
                    return radios[i].getText().toString();
                }
            }
            return "";
        }

        if(prcFct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
            String result = "";
            CheckBox[] cboxes = (CheckBox[])activity.ctlTree.get(fctID);
            for (int i=0; i<cboxes.length; i++){
                if (cboxes[i].isChecked()){
                    result += cboxes[i].getText().toString() + ",";
                }
            }
            // Checked labels are joined by ",", so "A" and "C" give "A,C", and no checked box
            // gives "".
            return result.equals("")?"":result.substring(0, result.length()-1);
        }

        // Any other control type reads as "".
        return "";
    }

    /**
     * Clears the shared list and returns it empty, touching no control.
     */
    public ArrayList<Object> resetAllDamageDropdown(){
        factorList.clear();
        return factorList;
    }
}
