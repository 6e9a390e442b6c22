/*
 * Builds an inspection data-entry form at runtime from an XML layout profile, shows or hides each
 * field group by its display criteria, and writes user edits back into the factor map that is
 * saved whenever the screen pauses. onCreate must run its four steps in order: initData loads the
 * factor and list-item maps, initLayout creates the shared text watcher, loads the header and
 * parses the profile into fieldGroupList, renderView creates the views and fills controlList, and
 * initForm evaluates visibility. Every later edit goes through FormDataChange, which stores the
 * new value and then runs initForm again.
 */
package com.calnonex.ezMobile.android;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup2;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobPrcFactor;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.ViewGroups;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class JobDataTabActivity extends EzBaseActivity {
	/**
	 * Factor records keyed "groupCode_factorCode" (e.g. "G1_F2"); their Value fields are what the
	 * controls show, what edits overwrite and what SaveInsptn persists.
	 */
	private HashMap<String, JobPrcFactor> jobPrcFctHaspMap;
	/**
	 * Selectable items per factor key, used to build radio-button and checkbox lists.
	 */
	private HashMap<String, ArrayList<ETData>> etDataHaspMap;
	/**
	 * Controls built for each factor key, read by initForm to test criteria and by SaveFactorValue
	 * to keep radios and single-select checkboxes exclusive.
	 */
	private HashMap<String, ViewGroups> controlList;
	/**
	 * Field groups in the order their closing tags appear in the profile; this is also the order
	 * the groups render in.
	 */
	private ArrayList<FieldGroup2> fieldGroupList;
	private AppVariable mCurrApp;
	private ezMobileBL mBL = new ezMobileBL(this);
	MyViewGroup2 myGroup;
	private Header header;

	/**
	 * Each step is timed and logged separately; the order matters because parsing looks up
	 * factors, rendering needs the watcher and item lists, and initForm needs controlList.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobdatatab);
        long start = Calendar.getInstance().getTimeInMillis();
        initData();
        Calendar cal1 = Calendar.getInstance();
        Log.d("JobData","onCreate  - initData: "+(cal1.getTimeInMillis()-start));
        
        long cal2 = cal1.getTimeInMillis();
        initLayout();
        Calendar cal3 = Calendar.getInstance();
        Log.d("JobData","onCreate  - initLayout: "+(cal3.getTimeInMillis()-cal2));
        
        cal2 = cal3.getTimeInMillis();        
        renderView();
        cal3 = Calendar.getInstance();
        Log.d("JobData","onCreate  - renderView: "+(cal3.getTimeInMillis()-cal2));
        cal2 = cal3.getTimeInMillis(); 
        
        initForm();
        cal3 = Calendar.getInstance();
        Log.d("JobData","onCreate  - initForm: "+(cal3.getTimeInMillis()-cal2));
    }

	@Override
    protected void onPause() {
        super.onPause();
        // Persists every factor value each time the activity leaves the foreground.
        SaveInsptn(false, false);
    }
	/**
	 * Must run before initLayout, because the profile parser resolves field and caption codes
	 * through jobPrcFctHaspMap.
	 */
	private void initData(){
		mCurrApp=(AppVariable) getApplicationContext();
		myGroup= (MyViewGroup2) findViewById(R.id.myViewGroup1);
		jobPrcFctHaspMap= mBL.GetPrcFactor(mCurrApp.productCode,mCurrApp.CompanyId, mCurrApp.InspectionId);
		etDataHaspMap= mBL.GetETData(mCurrApp.productCode,mCurrApp.CompanyId);
	}
	/**
	 * One watcher is shared by every generated EditText, so it finds the edited field through the
	 * focused view rather than from the Editable it is given.
	 */
	private TextWatcher tw;
	private void initLayout(){
		tw = new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				View v = getCurrentFocus();
				// The factor key comes from the tag renderView sets on each input, and the view id
				// lets SaveFactorValue find the same control again.
				String az= (String) v.getTag(R.id.tag_factorKey);
				if(v instanceof EditText){
					FormDataChange(v.getId(), az);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				
				
			}
			
		};
		fieldGroupList = new ArrayList<FieldGroup2>();
		controlList = new HashMap<String, ViewGroups>();
		
		// The header selects the layout profile here and later supplies values to
		// GetJobControlValue.
		header = mBL.GetHeaderInfo(mCurrApp.InspectionId);
		// Find layout profile
		String profilePath = LayoutHelper.FindConfigFile(this, header, mCurrApp.CompanyId).get(CommonConstant.PrefixXml.Layout);
		//Parse Profile
		parseCustomLayout(profilePath);
		
	}
	
	/**
	 * Streams the profile with a pull parser, building one FieldGroup2 from its start tag and
	 * appending it to fieldGroupList at its end tag. Any exception stops the parse and is logged,
	 * while groups appended before that point stay in the list and are still rendered.
	 */
	private void parseCustomLayout(String profilePath){
		XmlPullParser parser = Xml.newPullParser(); //Get XmlPullParser
		try {
			parser.setInput(new FileInputStream(profilePath), "utf-8");
			 

			int eventType=parser.getEventType(); //Get xml EventType
			FieldGroup2  fieldGroup = null;
			ExpressionEntity expression =null;
			while(eventType!=XmlPullParser.END_DOCUMENT){
				String eltName=parser.getName();
				switch (eventType){
				case XmlPullParser.START_TAG:
					if (eltName == null) break;
					if(eltName.equalsIgnoreCase("fieldGroup")){
						fieldGroup=new FieldGroup2();
						fieldGroup.FieldLabelDisplay="true";
						String fieldLabelDisplay= parser.getAttributeValue(null,"fieldLabelDisplay");
						if(fieldLabelDisplay!=null){
							fieldGroup.FieldLabelDisplay=fieldLabelDisplay;
						}
					}
					else if(eltName.equalsIgnoreCase("caption")){
						// Caption text comes from one of three sources: both codes give that
						// factor's description, a group code alone gives the group name, and no
						// codes gives the element's own text.
						if(fieldGroup.Caption=="" || fieldGroup.Caption=="."){
							String captionGroupCode= parser.getAttributeValue(null,"groupCode");
							String captionFactorCode= parser.getAttributeValue(null,"factorCode");
							String captionValue;
							if(captionGroupCode!=null && captionFactorCode!=null ){
								// With groupCode "G1" and factorCode "F2" the caption is the
								// description of factor "G1_F2", and that key is kept as
								// CaptionCode.
								captionValue=jobPrcFctHaspMap.get(captionGroupCode+"_"+captionFactorCode).Description;
								fieldGroup.CaptionCode=captionGroupCode+"_"+captionFactorCode;
							}
							else if(captionGroupCode!=null){
								captionValue="";
								// First matching group name, otherwise the group code itself
								for (Map.Entry<String, JobPrcFactor> entry : jobPrcFctHaspMap.entrySet()) {
									JobPrcFactor jpf = entry.getValue();
									if(captionGroupCode.equals(jpf.FctGrpCode)){
										captionValue= jpf.FctGroupName;
										break;
									}
									
								}
								if(captionValue.equals("")){
									captionValue=captionGroupCode;
								}
							}
							else{
								// nextText consumes the caption text and leaves the parser on the
								// closing tag, which the parser.next() call at the bottom of the
								// loop then steps past.
								captionValue=parser.nextText();
							}
							
							fieldGroup.Caption=captionValue;
						}
					}
					else if(eltName.equalsIgnoreCase("displayCriteria")){
						// Pattern and function are stored on the current group's criteria only
						// when the attributes are present.
						String expressionPattern = parser.getAttributeValue(null,"expressionPattern");
						if(expressionPattern!=null)
							fieldGroup.criteria.Pattern = expressionPattern;
						String criteriaFunction = parser.getAttributeValue(null, "criteriaFunction");
						if(criteriaFunction!= null)
							fieldGroup.criteria.Function = criteriaFunction;
					}
					else if(eltName.equalsIgnoreCase("expression")){
						// A new expression is made for each element, and its position in the
						// group's list becomes the {index} placeholder used in the criteria
						// pattern.
						expression= new ExpressionEntity();
						String GroupCode= parser.getAttributeValue(null,"groupCode");
						String FactorCode= parser.getAttributeValue(null,"factorCode");
						String Control= parser.getAttributeValue(null,"control");
						String Operator= parser.getAttributeValue(null, "operator");
						String FromHistory= parser.getAttributeValue(null, "historyJob");
						String SystemSettingToCompare = parser.getAttributeValue(null, "SystemSettingToCompare");
						String AttachmentType = parser.getAttributeValue(null, "attachmentType");
						String AttachmentStage = parser.getAttributeValue(null, "attachmentStage");
						String AttachmentIsCard = parser.getAttributeValue(null, "attachmentIsCard");
						String ControlToCompare = parser.getAttributeValue(null, "ControlToCompare");
						// A group code takes precedence, so a control attribute is stored only
						// when no group code is given.
						if (GroupCode != null) {
							expression.GroupCode = GroupCode;
							expression.FactorCode = FactorCode;
						}
						else if (Control != null)
							expression.Control = Control;
						
						if(Operator!=null)
							expression.Operator=Operator;
						if(FromHistory!=null && FromHistory.equalsIgnoreCase("true"))
							expression.FromHistory = true;
						if(SystemSettingToCompare != null)
							expression.SystemSettingToCompare = SystemSettingToCompare;
						if(AttachmentType != null)
							expression.AttachmentType = AttachmentType;
						if(AttachmentStage != null)
							expression.AttachmentStage = AttachmentStage;
						if(AttachmentIsCard != null)
							expression.AttachmentIsCard = AttachmentIsCard;
						
						// When ControlToCompare is absent the element text is always read as the
						// compare value; when it is present, the text is read only if none of the
						// three attachment attributes is set.
						if(((AttachmentType==null && AttachmentStage==null) && AttachmentIsCard==null) || ControlToCompare==null)
							expression.CompareValue=parser.nextText();
						
						fieldGroup.criteria.expressions.add(expression);
					}
					else if(eltName.equalsIgnoreCase("match")){
						
					}
					else if(eltName.equalsIgnoreCase("field")){
						String GroupCode= parser.getAttributeValue(null,"groupCode");
						String FactorCode= parser.getAttributeValue(null,"factorCode");
						boolean SetCheckBoxSelectOne = false;
						// Only the text "true", in any letter case, turns on single selection, and
						// it is applied only to a named factor, not to the wildcard form.
						String  SetCheckBoxSelectOneStr= parser.getAttributeValue(null,"SetCheckBoxSelectOne");
						if(SetCheckBoxSelectOneStr!= null  && SetCheckBoxSelectOneStr.equalsIgnoreCase("True"))
							SetCheckBoxSelectOne =true;
						// Factor code "*" pulls in every factor of the named group, keyed by its
						// map key.
						if(FactorCode.equals("*")){
							for (Map.Entry<String, JobPrcFactor> entry : jobPrcFctHaspMap.entrySet()) {
								String factorKey = entry.getKey();
								JobPrcFactor jpf = entry.getValue();
								if(GroupCode.equals(jpf.FctGrpCode)){
									fieldGroup.factorList.put(factorKey, jpf);
								}
							}							
						}
						else{
							JobPrcFactor jpf=jobPrcFctHaspMap.get(GroupCode+"_"+FactorCode);
							jpf.SingleSelect = SetCheckBoxSelectOne;
							fieldGroup.factorList.put(GroupCode+"_"+FactorCode, jpf);
						}
					}
					else if(eltName.equalsIgnoreCase("comment")){
						
					}
					break;
					
				case XmlPullParser.END_TAG:
					if (eltName == null) break; 
					// The group is appended only when its closing tag is reached, so a group whose
					// closing tag never arrives is dropped.
					if(eltName.equalsIgnoreCase("fieldGroup") && fieldGroup !=null){
						//add group to fieldGroupList 
						fieldGroupList.add(fieldGroup);
					}
					else if(eltName.equalsIgnoreCase("displayCriteria") && expression !=null){
						
					}
					break;
				}
				eventType=parser.next();
			}
		} catch (Exception e) {
			// The message is logged as a layout-helper error even though the parse runs in this
			// class.
			CommonUtility.WriteLog("LayoutHelper Error: %s",  e);			
			
		}
	}
	
	/**
	 * Creates the views for every group and adds each one both to myGroup and to the group's
	 * viewList, so initForm can hide or show the whole group at once. The id counter starts at
	 * 10000 and is pre-incremented, so generated ids run 10001, 10002 and so on, each used once;
	 * SaveFactorValue later finds a control by that id. The control tag marks the kind of view:
	 * "T" for a caption, "L" for a label, "R" for an input and "B" for a separator.
	 */
	private void renderView(){
        int id=10000;
        for(int i=0; i< fieldGroupList.size();i++){
        	// add group view
        	FieldGroup2 fiedlg = fieldGroupList.get(i);
        	if(fiedlg.Caption !=""){
	        	TextView tv = new TextView(this);
	        	tv.setText(fiedlg.Caption);
	        	tv.setTag(R.id.tag_control,"T");
	        	tv.setTextColor(0xFFFFFFFF);
	    		fiedlg.viewList.add(tv);
	    		myGroup.addView(tv);
        	}
        	
        	if(!fiedlg.GroupNote.equals("")){
        		
        	}
        	for (Map.Entry<String, JobPrcFactor> entry : fiedlg.factorList.entrySet()) {
				String factorKey = entry.getKey();
				JobPrcFactor jpf = entry.getValue();
				ViewGroups vg = new ViewGroups();
				//add label
				if(fiedlg.FieldLabelDisplay.equals("true")){
					TextView tv = new TextView(this);
		        	tv.setText(jpf.Description);
		        	tv.setTag(R.id.tag_control,"L");
		        	tv.setTag(R.id.tag_factorKey,factorKey);
		        	tv.setTextColor(0xFF000000);
		        	tv.setId(++id);
		    		fiedlg.viewList.add(tv);
		    		myGroup.addView(tv);
				}
				//add controls
				if(jpf.Type.equals(CommonConstant.ControlTypes.TEXTBOX)){
					EditText et = GenerateEditText(jpf.Value,true,++id);
					vg.editText=et;
					fiedlg.viewList.add(et);
					et.setTag(R.id.tag_factorKey,factorKey);
					
					myGroup.addView(et);
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.SINGELCHECK) || jpf.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || jpf.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)){
				
					// Each item's text is used as both the label and the stored value. With no
					// items the factor is skipped through continue, so it gets no separator and no
					// controlList entry.
					ArrayList<ETData> itemlist = etDataHaspMap.get(factorKey);
					if (itemlist == null) continue;
					vg.radioButtons= new RadioButton[itemlist.size()];
					for(int j=0;j<itemlist.size();j++){
						RadioButton rb=GenerateRadio(itemlist.get(j).Text,itemlist.get(j).Text,jpf.Value,++id);
						vg.radioButtons[j]=rb;
						fiedlg.viewList.add(rb);
						rb.setTag(R.id.tag_factorKey,factorKey);
						myGroup.addView(rb);
					}
					
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.CHECKBOX)){
					// A lone checkbox stores "Yes" when checked, and it starts checked when the
					// saved value is "Yes" in any letter case.
					vg.checkBoxs= new CheckBox[1];
					CheckBox cb = new CheckBox(this);
					
					cb.setTextColor(0xFF000000);
					cb.setTextSize(15);
					cb.setButtonDrawable(R.drawable.checkbox_form);
	
		        	cb.setTag(R.id.tag_control,"R");
		        	cb.setTag(R.id.tag_factorValue,"Yes");
		        	vg.checkBoxs[0]=cb;
		        	fiedlg.viewList.add(cb);
		        	if(jpf.Value.equalsIgnoreCase("Yes"))
						cb.setChecked(true);		        	
		        	cb.setId(++id);
		        	cb.setTag(R.id.tag_factorKey,factorKey);		        	
		        	myGroup.addView(cb);
					cb.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							FormDataChange(v.getId(),(String) v.getTag(R.id.tag_factorKey));
						}
						
					});
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)){
					// Unlike the radio list, the checkbox list shows each item's Text but stores
					// its Value, and saved selections are matched with GenerateCheckBox's
					// "|value|" test.
					ArrayList<ETData> itemlist = etDataHaspMap.get(factorKey);
					if (itemlist == null) continue;
					vg.checkBoxs= new CheckBox[itemlist.size()];
					for(int j=0;j<itemlist.size();j++){
						CheckBox cb = GenerateCheckBox(itemlist.get(j).Text,itemlist.get(j).Value,jpf.Value,++id);
						vg.checkBoxs[j]=cb;
						fiedlg.viewList.add(cb);
						cb.setTag(R.id.tag_factorKey,factorKey);
						myGroup.addView(cb);
					}
					
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.YESNO)){
					// A Yes/No/N/A factor becomes three radios whose labels are also their values.
					vg.radioButtons= new RadioButton[3];
					RadioButton rb = GenerateRadio("Yes","Yes",jpf.Value,++id);
					vg.radioButtons[0]=rb;
					fiedlg.viewList.add(rb);
					rb.setTag(R.id.tag_factorKey,factorKey);
					myGroup.addView(rb);
					
					rb = GenerateRadio("No","No",jpf.Value,++id);
					vg.radioButtons[1]=rb;
					fiedlg.viewList.add(rb);
					rb.setTag(R.id.tag_factorKey,factorKey);
					myGroup.addView(rb);
					
					rb = GenerateRadio("N/A","N/A",jpf.Value,++id);
					vg.radioButtons[2]=rb;
					fiedlg.viewList.add(rb);
					rb.setTag(R.id.tag_factorKey,factorKey);
					myGroup.addView(rb);
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.CALENDAR)){
					// Calendar and signature factors are rendered as plain single-line text
					// fields.
					EditText et = GenerateEditText(jpf.Value,true,++id);
					vg.editText=et;
					fiedlg.viewList.add(et);
					et.setTag(R.id.tag_factorKey,factorKey);		
					myGroup.addView(et);
				}
				//signature
				else if(jpf.Type.equals(CommonConstant.ControlTypes.SIGNATURE)){
					EditText et = GenerateEditText(jpf.Value,true,++id);
					vg.editText=et;
					fiedlg.viewList.add(et);
					et.setTag(R.id.tag_factorKey,factorKey);		
					myGroup.addView(et);
				}
				else if(jpf.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)||jpf.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)){
					RadioButton rb;
					// The Yes/No list variants get the same first two radios as YESNO, without
					// N/A.
					vg.radioButtons= new RadioButton[2];
					rb = GenerateRadio("Yes","Yes",jpf.Value,++id);
					vg.radioButtons[0]=rb;
					fiedlg.viewList.add(rb);
					rb.setTag(R.id.tag_factorKey,factorKey);
					myGroup.addView(rb);
					
					rb = GenerateRadio("No","No",jpf.Value,++id);
					vg.radioButtons[1]=rb;
					fiedlg.viewList.add(rb);
					rb.setTag(R.id.tag_factorKey,factorKey);
					myGroup.addView(rb);
				}
				
				// A grey separator follows every rendered factor and belongs to the group's
				// viewList, so it hides with the group.
				View v = new View(this);
				v.setBackgroundColor(Color.parseColor("#FF909090"));
	        	v.setTag(R.id.tag_control,"B");
	    		fiedlg.viewList.add(v);
	    		myGroup.addView(v);
				
				// Registered only after all of the factor's controls have been created.
				controlList.put(factorKey,vg);
			}
	
        }
			
	}
    /**
     * Scores each criteria expression into collection[j], then combines the scores: an empty
     * pattern means all must be true, otherwise every "{j}" in the pattern is replaced by "1" or
     * "0" and the text is evaluated by ExecuteExpression. With results true and false, a pattern
     * holding "{0}" and "{1}" gets "1" and "0" in those places. The outcome is then applied to
     * every view in the group.
     */
    private void initForm(){
        for(int i=0; i< fieldGroupList.size();i++){
        	FieldGroup2 fiedlg = fieldGroupList.get(i);
        	if(fiedlg.factorList!=null){
        		boolean display=true;
        		boolean[] collection;
        		 // A group without expressions gets a single true entry, so it is always shown.
        		 if (fiedlg.criteria.expressions.size()>0)
        			 collection= new boolean[fiedlg.criteria.expressions.size()];
        		 else
        			 collection= new boolean[]{true}; //Always show if criteria.expressions not any
        		 
    			for(int j=0;j<fiedlg.criteria.expressions.size();j++){
    				ExpressionEntity expre=fiedlg.criteria.expressions.get(j);
    				String expreKey=expre.GroupCode+"_"+expre.FactorCode;
    				ViewGroups vg=controlList.get(expreKey);
    				
    				// An expression naming a job control compares the header or user value from
    				// GetJobControlValue with CompareValue; expressions naming a factor with no
    				// registered controls stay false.
    				if(expre.Control!=""){
    					if(GetJobControlValue(expre.Control).equals(expre.CompareValue))
    						collection[j]=true;
    				}
    					
    				else if(vg!=null){
    					// A radio factor matches when its checked button's text equals the compare
    					// value.
    					if(vg.radioButtons!=null){
    						for(RadioButton rb:vg.radioButtons)
    							if(rb.isChecked() && rb.getText().equals(expre.CompareValue))
    								collection[j]=true;
    					}
    					else if(vg.checkBoxs!=null){
    						// The compare value may list alternatives separated by "|"; "A|B"
    						// matches when a checked box's value tag is A or B.
    						String[] cb_values = expre.CompareValue.split("\\|");
    						for(CheckBox cb:vg.checkBoxs)
    							for(String vl:cb_values)
    								if(cb.isChecked() && cb.getTag(R.id.tag_factorValue).toString().equals(vl))
    								collection[j]=true;
    					}
    					else{
    						
    						// Factors whose controls are neither radios nor checkboxes, such as
    						// text fields, always count as met.
    						collection[j]=true;
    					}
    				}
    			}
    			if(fiedlg.criteria.Pattern.equals("")){
    				for(boolean b1:collection)
    					display &=b1;
    			}
    			else{
    				String pattern=fiedlg.criteria.Pattern;
    				for(int ind=0; ind< collection.length; ind++){
    					pattern = pattern.replace("{"+Integer.toString(ind)+"}", collection[ind]?"1":"0");
    				}
    				display= new ezMobileBL(this).ExecuteExpression(pattern);
    			}
    			// GONE also removes the hidden views from the layout, so the groups that remain
    			// visible close up.
    			for(View v:fiedlg.viewList)
    				if(display)
    					v.setVisibility(View.VISIBLE);
    				else
    					v.setVisibility(View.GONE);
        	}

        }
        
    }
    
	/**
	 * The text is set before the watcher is attached, so loading the saved value does not trigger
	 * a save.
	 */
	private EditText GenerateEditText(String value,boolean singleLine,int rowId){
		EditText et = new EditText(this);
		et.setText(value);
		et.setTextSize(15);
    	et.setTag(R.id.tag_control,"R");
		et.setId(rowId);
		if(singleLine) et.setSingleLine();
		et.addTextChangedListener(tw);		
		return et;
	}
	/**
	 * The radio starts checked when the saved value equals its value, ignoring letter case. Radios
	 * here are not placed in a RadioGroup, so SaveFactorValue is what unchecks the other radios of
	 * the same factor.
	 */
	private RadioButton GenerateRadio(String text,String value,String currentValue,int rowId){
		RadioButton rb = new RadioButton(this);
		rb.setText(text);
    	rb.setTag(R.id.tag_control,"R");
		rb.setTag(R.id.tag_factorValue, value);
		rb.setTextColor(0xFF000000);
		rb.setTextSize(15);
		rb.setButtonDrawable(R.drawable.radio);
		rb.setId(rowId);
	
		rb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				FormDataChange(v.getId(),(String) v.getTag(R.id.tag_factorKey));
			}
			
		});
		
		if(currentValue.equalsIgnoreCase(value))
			rb.setChecked(true);
		return rb;
	}
	
	/**
	 * Saved multi-select values are stored as "|a|b|", so testing for "|value|" avoids partial
	 * matches; for example, "|12|" does not select an item whose value is "1".
	 */
	private CheckBox GenerateCheckBox(String text,String value,String currentValue,int rowId){
		CheckBox cb = new CheckBox(this);
		cb.setTextColor(0xFF000000);
		cb.setTextSize(15);
		cb.setText(text);
		cb.setButtonDrawable(R.drawable.checkbox_form);
    	cb.setTag(R.id.tag_control,"R");
		cb.setTag(R.id.tag_factorValue,value);
		cb.setId(rowId);
		if(currentValue.contains("|" +value+ "|"))
			cb.setChecked(true);
		cb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				FormDataChange(v.getId(),(String) v.getTag(R.id.tag_factorKey));
			}
			
		});
		return cb;
	}
	/**
	 * Stores the change first so that initForm re-evaluates group visibility against the new
	 * value.
	 */
	private void FormDataChange(int rowId,String factorKey){
    	SaveFactorValue(rowId,factorKey);
    	initForm();
	}
	
	/**
	 * Copies the state of the control with the given id into its factor's Value, using the factor
	 * type to decide how.
	 */
	private void SaveFactorValue(int id, String factorKey) {
		JobPrcFactor fct= jobPrcFctHaspMap.get(factorKey);
		View v = myGroup.findViewWithTag(factorKey);
		if(fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)){
			EditText et=(EditText) findViewById(id);
			fct.Value=et.getText().toString();
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK) || fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || fct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)){
			RadioButton rb=(RadioButton) findViewById(id);
			String value=(String) rb.getTag(R.id.tag_factorValue);
			// Clicking the radio of the value already saved clears the saved value and unchecks
			// that radio; for example, with "Yes" saved, clicking Yes leaves the value empty.
			if(fct.Value.equals(value)){
				fct.Value = "";
				rb.setChecked(false);
			}
			else{
				fct.Value = value;
				ViewGroups groupCtrls = controlList.get(factorKey);
				// Any other checked radio of the same factor is unchecked, so only one stays
				// selected.
				for(RadioButton brd:groupCtrls.radioButtons){
						if(brd.isChecked() && !(brd.getId() == id))
							brd.setChecked(false);
				}
			}
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)){
			CheckBox cb=(CheckBox) findViewById(id);
			fct.Value= cb.isChecked()? "Yes":"";
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)){
			ViewGroups groupCtrls = controlList.get(factorKey);
			String valueStr="|";
			// In single-select mode only the clicked box counts and the others are unchecked; if
			// the click unchecked it, the value ends up empty.
			if(fct.SingleSelect){
				CheckBox cb=(CheckBox) findViewById(id);
				if(cb.isChecked()){
					valueStr="|"+cb.getTag(R.id.tag_factorValue).toString()+"|";
					for(CheckBox ckb:groupCtrls.checkBoxs)
						if(ckb.isChecked() && !(ckb.getId() == id))
							ckb.setChecked(false);
				}
			}else{
				// In multi-select mode the values of all checked boxes are joined, e.g. A and C
				// give "|A|C|".
				for(CheckBox ckb:groupCtrls.checkBoxs)
					if(ckb.isChecked())
						valueStr +=ckb.getTag(R.id.tag_factorValue).toString()+"|";
			}

			// A bare "|" means nothing was selected, so an empty string is stored instead.
			fct.Value=valueStr.equals("|")? "":valueStr;
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.YESNO)){
		
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.CALENDAR)){
			
		}
		//signature
		else if(fct.Type.equals(CommonConstant.ControlTypes.SIGNATURE)){

		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)){
			
		}
		else if(fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)){
			
		}
	}

	/**
	 * Hands the whole factor map to the business layer and returns true in every case.
	 */
	private boolean SaveInsptn(boolean isQuickSave,boolean updateStatus){
		boolean isCompleted = true;
		mBL.SaveInsptn2(jobPrcFctHaspMap);
		return isCompleted;
	}
    /**
     * Resolves a job control name used in display criteria to a header or current-user value.
     * Unknown names yield an empty string, and some names are matched ignoring letter case while
     * others must match exactly.
     */
    private String GetJobControlValue(String controlName){
    	String value="";
    	if (controlName.equals("DropDownListServiceType"))
            value = header.ServiceCode;
        else if(controlName.equals("TextBoxNotes"))
        	value = header.Note;
        else if (controlName.equals("TextBoxStatus") )
            value = header.Status;
        else if (controlName.equals("TextBoxCompanyId"))
            value = this.mCurrApp.CurrentUser.CompanyId;
        else if (controlName.equals("LabelOrderDate"))
            value= CommonConstant.mShortDateFormat.format(header.IssuedDate);
        else if (controlName.equals("TextBoxClientDueDate"))
            value = CommonConstant.mShortDateFormat.format(header.DueDate);
        else if (controlName.equalsIgnoreCase("TextboxName"))
            value = header.Description;
        else if (controlName.equalsIgnoreCase("TextBoxOwnerCoId"))
            value =  String.valueOf(header.OwnerCoId);
        else if (controlName.equalsIgnoreCase("TextBoxABCCode"))
        {
            // For example, "*|AB1|CD2" becomes "AB1|CD2" once the "*|" marker is removed, and then
            // only the first entry, "AB1", is kept.
            value =mCurrApp.CurrentUser.ABCCode.replace("*|", "");
            if (value.contains("|"))
			{
                value = value.split("\\|")[0].trim();
			}
        }
        else if (controlName.equalsIgnoreCase("TextBoxInsptrEmail"))
            value = mCurrApp.CurrentUser.Email;
        else if (controlName.equalsIgnoreCase("TextBoxContractorCode")) {
            // Codes here are "|"-separated "owner&code" entries. The entry for the header's owner
            // wins and an entry starting with "0&" is the fallback: with "0&X|15&Y", owner 15
            // gives "Y" and owner 7 gives "X".
            if (mCurrApp.CurrentUser.ContractorCode.indexOf("&") > 0) {
                String defaultValue = "";
                String[] contList = mCurrApp.CurrentUser.ContractorCode.split("\\|");
                for (String str : contList) {
                    if (!str.equals("")) {
                        if (str.startsWith("0&")) {
                            defaultValue = str.replace("0&", "");
                        } else if (str.startsWith(header.OwnerCoId + "&")) {
                            value = str.replace(header.OwnerCoId + "&", "");
                            break;
                        }
                    }
                }
                if(value.equals("")) 
                	value =defaultValue;
            } else
                value = mCurrApp.CurrentUser.ContractorCode;
        } else if (controlName.equals("TextBoxRepPhone")) {
            // The first option's value is searched as a "|"-delimited id list. If the header's
            // owner or company id appears in it, for example 22 in "|15|22|", the work phone is
            // used; otherwise the general phone is used.
            ArrayList options = new ezMobileBL(this).GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "GetCompanyWorkPhone");
            if (options.size() > 0) {
            	Option opt =(Option) options.get(0);
            	value=opt.Value;
            }
            
            if (value.indexOf("|" + String.valueOf((header.OwnerCoId)) + "|")>-1 || value.indexOf("|" + String.valueOf((header.CompanyId)) + "|") >-1 )
                value = mCurrApp.CurrentUser.WorkPhone;
            else
                value = mCurrApp.CurrentUser.Phone;
        }
        
		return value;
	};
    

    
}
