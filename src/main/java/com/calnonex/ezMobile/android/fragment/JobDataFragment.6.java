package com.calnonex.ezMobile.Android.Fragment;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CalendarView;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ActionRule;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.Payment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JobDataFragment extends Fragment 
{
	public AppVariable mCurrApp;
	ArrayList<Payment> payList;
	public View currentView;
	public ezMobileBL mBL;	
	boolean hasCustomLayout = false;
	
	ArrayList<ViewGroup> highlightGroup;
	public HashMap<String,Object[]> ctlTree;
	
	public LinkedHashMap<Integer, FieldGroup> fieldGroups;
	
	SparseArray<DisplayCriteria> criterias;
	public HashMap<String,InspNa> noteList;
	
	public HashMap<String,Integer> multipleGrpCtls;
	HashMap<String,Object[]> multipleCtlTree;
	
	ArrayList<JobFactorGroup> inspFGs;
	
	public EditText etComments ;

	public ArrayList<JobFactorGroup> mulGrpData;
	public ArrayList<JobFactorGroup> mulGrpData2;

	String occFactorId = "";
	String vacFactorId = "";
	String genFactorId = "";
	
	ArrayList<ETData> etDataList;
	
	ArrayList<ActionRule> actRules;
	
	int multipleGroupSize = 0;
	boolean isMIMO= false;

	private CheckBox[] GenerateCheckList(JobFactor inspFct) {
		String groupCode;
		groupCode = inspFct.FctGrpCode;
		// A non-empty RealGroupCode takes precedence over FctGrpCode when matching option rows.
		if(!inspFct.RealGroupCode.equals("")) {
			groupCode = inspFct.RealGroupCode;
		}
		
		ArrayList<ETData> etDataSelected = new ArrayList<>();
		for(ETData etData: etDataList)
		{
			if(etData.FctGrpCode.equalsIgnoreCase(groupCode)&& etData.PrcFctCode.equalsIgnoreCase(inspFct.PrcFctCode))
				etDataSelected.add(etData);
		}
		// When no ETData row matches both group and factor code, the array is empty and no
		// checkboxes are built.
		CheckBox[] cbList = new CheckBox[etDataSelected.size()];
		for(int i =0; i<etDataSelected.size();i++) {
			CheckBox cb1= new CheckBox(getContext());
			cb1.setTag(etDataSelected.get(i).Value);
			cb1.setText(etDataSelected.get(i).Text);
			cb1.setFocusable(true);
			// Selected values are stored pipe-delimited; wrapping the option value in bars makes
			// "1" match only "|1|" and not the inside of "|10|".
			if(inspFct.Value.indexOf("|"+etDataSelected.get(i).Value+"|")>=0) {
				cb1.setChecked(true);
			}
			// PropValue uses the same bar-delimited form; a match only changes the checkbox
			// background and leaves its checked state alone.
			if(inspFct.PropValue.indexOf("|"+etDataSelected.get(i).Value+"|")>=0) {
				cb1.setBackgroundResource(R.drawable.prop_radio_checkbox);
			}
			cb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					FormDataChange(v.getId());
					// The checkbox sits two levels below the factor container, so focus moves to
					// that container after the change is recorded.
					ViewGroup factor= (ViewGroup) (v.getParent().getParent());
					factor.requestFocus();
				}
			});
			cbList[i] = cb1;
		}
		
		return cbList;
	}


	private boolean SaveInsptn(boolean ifValidation, boolean ifCompleteFromPin,
                               boolean requireChanged, boolean checkPhoto)
	{
		// With no field groups there is nothing to save, except for IR and IH, which still save
		// the signed date and signed-by header fields.
		if(fieldGroups.size()==0&&!(mCurrApp.productInfo.industryType.equals("IR")||mCurrApp.productInfo.industryType.equals("IH")))
			return true;
		ArrayList<JobFactor> sego = new ArrayList<>();
		ArrayList<InspNa> nogo = new ArrayList<>();
		
		for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet())
			sego.addAll(entry.getValue().FactorList);
		
		if (mCurrApp.productInfo.industryType.equals("IR")||mCurrApp.productInfo.industryType.equals("IH")) {
			JobFactor signedDate = new JobFactor();
			signedDate.FctGrpCode = "HEADER";
			signedDate.PrcFctCode = "SIGD";
			signedDate.InspectionId = mCurrApp.InspectionId;
			CalendarView cvSignedDate = (CalendarView) currentView
					.findViewById(R.id.calendarView1);
			if (cvSignedDate != null) {
				signedDate.Value = cvSignedDate.getText().toString();
				// The header factor is added only when its view exists in the current layout.
				sego.add(signedDate);
			}

			JobFactor signedBy = new JobFactor();
			signedBy.FctGrpCode = "HEADER";
			signedBy.PrcFctCode = "SIBY";
			signedBy.InspectionId = mCurrApp.InspectionId;
			TextView txbSignedBy = (TextView) currentView
					.findViewById(R.id.editTextSignedBy);
			if (txbSignedBy != null) {
				signedBy.Value = txbSignedBy.getText()
						.toString();
				sego.add(signedBy);
			}
		}

		if(noteList.size()>0) {
			if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT))
			{
				// This assumes noteList holds the GEN_GROUP key for this product; the same holds
				// for WVINSP_NOTE below.
				noteList.get(CommonConstant.CommonFactor.GEN_GROUP).content =  etComments.getText().toString();
			}else if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE)){
				noteList.get(CommonConstant.CommonFactor.WVINSP_NOTE).content =  etComments.getText().toString();
			}
			else if (noteList.containsKey(CommonConstant.CommonFactor.COMMENTS)) {
				if(!isMIMO)
				{
					// The comments note takes the text box value only while the comments label is
					// visible, so a hidden section keeps its stored content.
					if(currentView.findViewById(R.id.textView2).getVisibility()==View.VISIBLE) {
						noteList.get(CommonConstant.CommonFactor.COMMENTS).content = etComments.getText().toString();
					}
				}
			}
			nogo.addAll(noteList.values());
		}

		// keep only factors whose group belongs to the inspection's factor groups
		if(!hasCustomLayout) {
			ArrayList<String> groupCodeList = new ArrayList<>(inspFGs.size());
			for (JobFactorGroup jc : inspFGs) {
				groupCodeList.add(jc.FactorGroupCode);
			}

			// Iterating backwards keeps the remaining indices valid while items are removed.
			for (int i = sego.size() - 1; i >= 0; i--) {
				JobFactor fct = sego.get(i);
				if (!groupCodeList.contains(fct.FctGrpCode))
					sego.remove(i);
			}

			// same for notes, except the general comments note
			for (int i = nogo.size() - 1; i >= 0; i--) {
				InspNa na = nogo.get(i);
				// The general COMMENTS note is kept even when its group code is not among the
				// inspection's factor groups.
				if (!groupCodeList.contains(na.fctGrpCod) && !na.fctGrpCod.equals(CommonConstant.CommonFactor.COMMENTS))
					nogo.remove(i);
			}
		}
		if(sego.size()>0)
			mBL.SaveInsptn(sego);
		if(nogo.size()>0)
			mBL.SaveInspNa(nogo,false);

		//save payment if have
		if(payList!=null&&payList.size()>0)
		{
			mBL.SavePayment(payList,payList.get(0).InspectionId);
		}
		
		// Multiple-group data is saved on every call, independent of whether any single factors or
		// notes were saved.
		SaveMultipleGroupData(true);
		
		//Save bid info
		if (CommonConstant.needAutoUpdate&&mCurrApp.productInfo.industryType.equals("PP")) 
		{
			int bid = 0;
			RadioButton rb = (RadioButton) currentView.findViewById(R.id.radioBidYes);
			if (rb.isChecked())
				bid = 1;
				// UpdateBid runs whenever the outer condition holds; only the assignment of 1
				// depends on the radio button.
				mBL.UpdateBid(mCurrApp.InspectionId, bid);
		}
		
		if(ifCompleteFromPin) {
			mBL.CompleteJob(mCurrApp.InspectionId, "I",null,
					mCurrApp.CurrentUser.CompanyId);
		}
		
		// When requireChanged is set the method returns before validation or completion, but after
		// all data above has been saved.
		if(requireChanged)
		{
			return true;
		}
		
		if(ifValidation)
		{	
			boolean savedSuccessul = doValidation(checkPhoto);
			// A failed validation returns false with the data already saved but the job not
			// completed.
			if(!savedSuccessul)
				return savedSuccessul;
		}else
		{
			// Without validation the job is marked complete with status "C" and the job list is
			// flagged for refresh.
			mBL.CompleteJob(mCurrApp.InspectionId, "C",null,
					mCurrApp.CurrentUser.CompanyId);
			
			Toast toast = Toast.makeText(getContext(), "Data Saved", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			mCurrApp.RefreshJobList = true;
		}
		return true;
	}
	
	private int HighlightGroup(String ctlId, boolean newGroup) {
		String tp = "";
		String type = "";
		Object ctlList[] = null;
		// Ids are ";;"-joined: for new groups "groupCode;;factorCode", otherwise
		// "fieldGroupId;;groupCode[;;factorCode]".
		String[] ids = ctlId.split(";;");
		if(newGroup) {
			
			String groupCode = ids[0];
			for(JobFactorGroup t:mulGrpData) {
				if(t.FactorGroupCode.equals(groupCode)) {
				
					for(int i = 0; i< t.JobFactors.size();i++) {
						JobFactor fct = (JobFactor) t.JobFactors.get(i);
						if(fct.PrcFctCode.equals(ids[1])) {
							type = fct.Type;
							tp = fct.DataType;
							break;
						}
					}
					break;
				}
			}
			
			// An empty type means the group or factor was not found in mulGrpData, so nothing is
			// highlighted and 0 is returned.
			if(type.equals("")) {
				return 0;
			}

			ctlList = multipleCtlTree.get(ctlId);
		}else {
			int fieldGrpId = 0;
			// The first id part must be numeric here, or parseInt throws.
			fieldGrpId = Integer.parseInt(ids[0]);
			String groupCode = ids[1];
			
			if(ids.length != 2) {
				String factorCode = ids[2];
				FieldGroup fg = fieldGroups.get(fieldGrpId);
				JobFactor fct = null;
				for(int i = 0; i< fg.FactorList.size();i++) {
					JobFactor factor = fg.FactorList.get(i);
					if(factor.PrcFctCode.equals(factorCode) && factor.FctGrpCode.equals(groupCode)) {
						fct = factor;
						break;
					}
				}
				
				if(fct == null ) {
					return 0;
				}
				type = fct.Type;
				tp = fct.DataType;
			}else {
				// id without factor code: treated as a text box
				type = CommonConstant.ControlTypes.TEXTBOX;
			}
			
			ctlList = ctlTree.get(ctlId);
		}
		
		ViewGroup ct = null;
		if(type.equals(CommonConstant.ControlTypes.TEXTBOX) ||
				type.equals(CommonConstant.ControlTypes.MULTILINETEXT) ||
				type.equals(CommonConstant.ControlTypes.CALENDAR)||
				type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
			// The cast must match the control built for the data type; integer fields use
			// CicleAddAndSubView, and its parent is the row to highlight.
			if (tp.startsWith(CommonConstant.DataTypes.INTEGER)) {
				ct = (ViewGroup) ((CicleAddAndSubView)ctlList[0]).getParent();
			}else {
				if(tp.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)){
					ct = (ViewGroup) ((PhoneEditText)ctlList[0]).getParent();
				}else{
					if(tp.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)){
						ct = (ViewGroup) ((TimeEditText)ctlList[0]).getParent();
					}else{
						ct = (ViewGroup) ((EditText)ctlList[0]).getParent();
					}
				}
			}
			
		}else if(type.equals(CommonConstant.ControlTypes.CHECKBOX)){
			ct = (ViewGroup) ((Switch)ctlList[0]).getParent();
		}else if(type.equals(CommonConstant.ControlTypes.SELECTABLELIST) ||
				type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST) ||
				type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) ||
				type.equals(CommonConstant.ControlTypes.RADIOLISTYN) ||
				type.equals(CommonConstant.ControlTypes.RADIOLISTYNN) ||
				type.equals(CommonConstant.ControlTypes.SINGELCHECK) || 
				type.equals(CommonConstant.ControlTypes.YESNO)) {
			// List-style controls sit inside a group layout, so the factor row is the grandparent
			// of the first button.
			ct = (ViewGroup) ((RadioButton)ctlList[0]).getParent().getParent();
		}else if(type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)){
			ct = (ViewGroup) ((CheckBox)ctlList[0]).getParent().getParent();
		}else {
			return 0;
		}
		// Highlight failures are swallowed, so a bad cast or null parent only skips the colouring;
		// the control id is still returned.
		try {
			ct.setBackgroundColor(Color.parseColor("#ffe5d1"));
			highlightGroup.add(ct);
		}catch(Exception exc) {
			
		}
		// The returned id lets the caller locate the first control of the highlighted factor.
		return ((View)ctlList[0]).getId();
	}

	private void CheckGroupVisible(JobFactor fct)
	{
		// Factors of repeated groups, those with a RealGroupCode, never drive field-group
		// visibility here.
		if(!fct.RealGroupCode.equals(""))
			return;
		for(int i=0;i<criterias.size();i++) {
		}
		for(int criteria=0;criteria<criterias.size();criteria++)
		{
			DisplayCriteria dc = criterias.valueAt(criteria);
			boolean isDc = false;
			for (int i1 = 0; i1 < dc.Conditions.size(); i1++) {
				ExpressionEntity ee = dc.Conditions.get(i1);
				if(ee.FactorCode.equals(fct.PrcFctCode) && ee.GroupCode.equals(fct.FctGrpCode))
				{
					isDc = true;
					break;
				}
			}

			if(isDc)
			{
				// The criteria key is the field group id, which is also the view id used by
				// SetLayoutVisible.
				int grpId = criterias.keyAt(criteria);
				boolean ifVisible = CheckDisplayCriteria(grpId);
				SetLayoutVisible(grpId,ifVisible);
			}
		}
	}
	
	private void SetLayoutVisible(int grpId, boolean visible) {
		LinearLayout fGroup = (LinearLayout)currentView.findViewById(grpId);
		// No view with this id means the group is a repeated group that is not laid out as a
		// single view; its instances are rebuilt instead.
		if(fGroup == null) {
			FieldGroup t = fieldGroups.get(grpId);
			if(t != null && t.IsMultiple) {
				// Iterating backwards tolerates DeleteGroup removing entries from mulGrpData.
				for(int i = mulGrpData.size() - 1;i>=0;i--) {
					JobFactorGroup jC = mulGrpData.get(i);
					if(jC.RealGroupCode.equals(t.Match)) {
						String groupCode = jC.FactorGroupCode;
						DeleteGroup(groupCode, jC.RealGroupCode);

						if(multipleGrpCtls.containsKey(groupCode))
						{
							int ctlId = multipleGrpCtls.get(groupCode);
							LinearLayout container = (LinearLayout)currentView.findViewById(ctlId);
							container.removeAllViews();
						}
					}
				}			
				if(visible) {
					if(mCurrApp.productCode.equals("MCS-INSP")&&",PPN,PREDAM,QCP,REOP,".contains(","+t.Match+",")){
						// For these MCS-INSP matches, all instances are restored from the
						// mulGrpData2 copy instead of adding one new group.
						mulGrpData= (ArrayList<JobFactorGroup>) mulGrpData2.clone();
						RenderMultipleGroup();

						// Action rules are applied again only when restoring produced more
						// instances than the previous count.
						if(mulGrpData.size() > multipleGroupSize) {
							for(ActionRule r : actRules) {
								for(int i = 0 ; i< mulGrpData.size(); i++) {
									DoAction(r,mulGrpData.get(i));
								}
							}
						}
						multipleGroupSize = mulGrpData.size();
					}else{
						AddNewGroup(t.Match, false);
					}
				}
			}
			return;
		}
		
		if(visible) {
			// The occupied, vacant and general factor groups stay hidden when their own logic
			// controls them, except for SPEC- and MSI- products.
			if((!occFactorId.equals("") || 
					!vacFactorId.equals("") || 
					!genFactorId.equals("")) &&
					!mCurrApp.productCode.contains("SPEC-")&&
					!mCurrApp.productCode.contains("MSI-")){
				String[] occGeneral   = occFactorId.split(";;");
				String[] vacuumGeneral= vacFactorId.split(";;");
				String[] general	  = genFactorId.split(";;");
				String grpId2 = String.valueOf(grpId);
				if(occGeneral[0].equals(grpId2) ||
						vacuumGeneral[0].equals(grpId2) || 
						general[0].equals(grpId2)) {
					return;
				}	
			}
			fGroup.setVisibility(View.VISIBLE);
		}else {
			fGroup.setVisibility(View.GONE);
			FieldGroup fg = fieldGroups.get(grpId);
			// Hiding a group clears each non-empty value and re-runs visibility and actions, so
			// dependent groups and rules cascade.
			for (int i1 = 0; i1 < fg.FactorList.size(); i1++) {
				JobFactor factor = fg.FactorList.get(i1);
				if(!factor.Value.equals(""))
				{
					factor.Value ="";
					ResetFactorControl(factor, fg.ID);
					CheckGroupVisible(factor);
					DoAction(factor);
				}
			}
			if(!fg.GroupNote.equals(""))
			{
				InspNa na = noteList.get(fg.GroupNote);
				if(na!=null&&!na.content.equals(""))
				{
					na.content="";
				}
				// Note controls are keyed "fieldGroupId;;noteCode" in ctlTree.
				String noteCtrID = fg.ID+";;"+fg.GroupNote;
				if(ctlTree.get(noteCtrID)!=null)
				{
					if(ctlTree.get(noteCtrID).length>0)
					{
						EditText et = (EditText)ctlTree.get(noteCtrID)[0];
						if(!et.getText().toString().equals(""))
						{
							et.setText("");
						}
					}
				}
			}
		}
	}
	
	private void DoAction(JobFactor jobFactor) {
		
		if(actRules == null)
			return;
		
		for(ActionRule ar:actRules) {
			DisplayCriteria dc = ar.EnableCriteria;
			boolean isDc = false;
			for (int i1 = 0; i1 < dc.Conditions.size(); i1++) {
				ExpressionEntity ee = dc.Conditions.get(i1);
				String groupCode = jobFactor.FctGrpCode;
				if(!jobFactor.RealGroupCode.equals("")) {
					groupCode = jobFactor.RealGroupCode;
				}
				if (ee.FactorCode.equals(jobFactor.PrcFctCode) && ee.GroupCode.equals(groupCode)) {
					isDc = true;
					break;
				}
			}
	
			if (isDc) {
				if(jobFactor.RealGroupCode.equals("")) {
					// A single-field text box rule that targets its own factor is skipped, so the
					// rule does not act on the field being edited.
					if(jobFactor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)
							&&ar.ActionFields.Conditions.size()==1)
					{
						ExpressionEntity ee = ar.ActionFields.Conditions.get(0);
						if(ee.FactorCode.equals(jobFactor.PrcFctCode) &&
								ee.GroupCode.equals(jobFactor.FctGrpCode)){
							continue;
						}
					}
					DoAction(ar);
				}else {
					// For a repeated-group factor, the rule applies only to the first matching
					// group instance.
					for(JobFactorGroup jF:mulGrpData) {
						if(jF.FactorGroupCode.equals(jobFactor.FctGrpCode))
						{
							DoAction(ar,jF);
							break;
						}
					}
					
				}
			}
		}
	}
	
}
