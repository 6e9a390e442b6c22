/*
 * Builds and saves an inspection entry form for the inspection whose id is held in the application
 * object. onCreate shows the job header in the title and wires the buttons. InitialForm then reads
 * factor groups and active factors from the business-logic object and builds one row per factor,
 * with an editor chosen by the factor's type. Each control array goes into ctlTree and each factor
 * into factorList under the same key. The OCC and VAC checkbox lists stay hidden and are edited
 * through full-screen popups, and a third popup appends phrases from a fixed list to the comments
 * box. On save, control state is copied back into each factor's Value and note text into its
 * InspNa record; both are persisted and the job is marked complete.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalFormActivity extends EzBaseActivity {
	 /**
	  * Joins a group code and a factor code into a ctlTree/factorList key ("group;;code"); note
	  * editors use the key ";;group", with nothing before the separator, so the two kinds of key
	  * never collide.
	  */
	 String   ID_SPLITER                   =";;";
	 ezMobileBL         mBL = new ezMobileBL(this);
	 /**
	  * Key of the hidden OCC checkbox list, set while the form is built; while empty, the OCC
	  * popup neither restores nor writes back checkbox state.
	  */
	 String  occFactorId="";
	 String vacFactorId="";
	 Button btnOcc ;
	 Button btnVac ;
	 Header header;
	 AppVariable        mCurrApp;
	 EditText etComments;
	 /**
	  * Shared scratch list for all three popups; each popup clears it when opening or closing, so
	  * it holds the picks of just one popup at a time.
	  */
	 private List<String> mSelectedComments = new ArrayList<String>();
	 /**
	  * Semicolon-separated phrases for the general comments popup; onCreate splits this on ';'
	  * into commList.
	  */
	 private String inspComments="Vehicle;Trailer;Bikes;Patio furniture;Boat;Potted plants;Decorations;Toys;Flag;Basketball hoop;Trash at curb;Trash in can;Chimney;Smoke;Garage open PP visible;People inside;Lawn mower;Lawn needs water;Pet visible;Windows open;Lights on;Leaves raked;Dryer steam;Snow shoveled;Tracks in;Clothing;BBQ;Fans running;Gated community;Secure building;Locked gate;Secured but not winterized;No PP visible;Cannot see inside;Junk;Tires;Trash;Vehicles;Abandoned;Yard waste;Weeds;Under renovation;Garden hose;Cannot get info from utility company;Vacant lot;Interior debris;Exterior debris;Open windows;Broken windows;Unlocked doors;Vacant;O/O;No one home;Neighbor said occupied;Neighbor said owner occupied;Neighbor said vacant;Owner gave above info;Owner would not give info;Gates were open;Utilities Off;Utilities On;No answer at door;Neighbor not home";
	 private String[] commList;
	 /**
	  * Maps a key to its controls: a one-element Object[] holding an EditText, or the
	  * RadioButton[] / CheckBox[] array itself. Save code casts these back by factor type, so the
	  * stored array's runtime type must match the factor's type.
	  */
	 HashMap<String,Object[]> ctlTree = new HashMap<String, Object[]>(); 
     /**
      * Factors that got a row, keyed like ctlTree; SaveInsptn persists exactly these entries.
      */
     HashMap<String, JobFactor> factorList    = new HashMap<String, JobFactor>(); 
     /**
      * Note records keyed by group code; the COMMENTS entry is always present after InitialForm.
      */
     HashMap<String,InspNa> noteList =new HashMap<String,InspNa>();
	 
	 
		@Override
	    public void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);	
	        setContentView(R.layout.compactform);
	        mCurrApp = (AppVariable) getApplicationContext();
	        etComments=(EditText)findViewById(R.id.txtCommentDetail);
	        // Sorting uses String natural order, which is case-sensitive, so capitalised phrases
	        // come before lowercase ones in the grid.
	        commList=inspComments.split(";");
	        Arrays.sort(commList);
	        ShowAddressTitle();
	        InitialButtons();
	        // Failures while building the form are only printed, so the activity still opens with
	        // whatever rows were added before the failure.
	        try {
				InitialForm();
			} catch (Exception e) {
				e.printStackTrace();
			}
	            
	 }
		
		private void ShowAddressTitle() {
			
			header=mBL.GetHeaderInfo(mCurrApp.InspectionId);
			String jobTitle=CommonUtility.GetFullAddress(header.Addr, header.City, header.State, header.Zip);
			
			setTitle(jobTitle);
			
			// Icon is shown for status Y or C, Icon1 for W, and neither for any other value.
			if (header.PhotoCompleted.equalsIgnoreCase("Y") ||
				header.PhotoCompleted.equalsIgnoreCase("C")) {
				findViewById(R.id.Icon).setVisibility(View.VISIBLE);
				findViewById(R.id.Icon1).setVisibility(View.GONE);
            }
		    else if (header.PhotoCompleted.equalsIgnoreCase("W")) {
		    	findViewById(R.id.Icon).setVisibility(View.GONE);
		    	findViewById(R.id.Icon1).setVisibility(View.VISIBLE);
            } 
            else {
		    	findViewById(R.id.Icon).setVisibility(View.GONE);
		    	findViewById(R.id.Icon1).setVisibility(View.GONE);
            }
		}
	 
	 
	 private void InitialButtons()
     {
            
            ((Button) findViewById(R.id.btnSave)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           try { 
                                  // Warns when the comments box is empty and/or no job image
                                  // exists; with neither missing it saves straight away, otherwise
                                  // only on "Yes".
                                  boolean hasComments=!etComments.getText().toString().equals("");
                                  boolean noPhotos=!PhotoHelper.IsJobImageExis(NormalFormActivity.this, mCurrApp);
                                  String alertMsg="";
                                        
                                  if (!hasComments && noPhotos)
                                         alertMsg="You have not taken photo and entered comments. Are you sure to save and exit?";
                                  else if (!hasComments)
                                         alertMsg="You have not entered comments. Are you sure to save and exit?";
                                  else if (noPhotos)
                                         alertMsg="You have not taken photo. Are you sure to save and exit?";
                                        
                                  if (alertMsg.equals("")) SaveInsptn();
                                  else new AlertDialog.Builder(NormalFormActivity.this)
                                  .setMessage(alertMsg)
                                  .setCancelable(false)
                                  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int id) {
                                         SaveInsptn(); 
                                      }
                                  })
                                  .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int id) {
                                                   dialog.cancel();
                                               }
                                          })
                                          .show();
                                        
                                         } catch (Exception e) {
                                                e.printStackTrace();
                                         }
                           }
                    });      
            ((Button) findViewById(R.id.btnClose)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            	// Opens the sync screen and finishes this one without saving
                            	// anything typed here.
                            	Intent intent = new Intent();
                    			intent.setClass(NormalFormActivity.this, JobSyncActivity.class);
                    			startActivityForResult(intent, 1);
                    			finish();
                           }
                    });      
            
            btnOcc=(Button)findViewById(R.id.btnOcc);
            btnOcc.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Both buttons open the same popup routine; the layout id passed in decides
    				// whether the OCC or VAC list is restored and updated.
    				if(v==btnOcc){
    				    showPopupWindow(NormalFormActivity.this,findViewById(R.id.btnOcc),R.layout.occpopupwindow);
    				}
    			}
    			
    		});
    		
    		
    		btnVac=(Button)findViewById(R.id.btnVac);
    		btnVac.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(v==btnVac){
    				    showPopupWindow(NormalFormActivity.this,findViewById(R.id.btnVac),R.layout.vacpopupwindow);
    				}
    			}
    			
    		});
    		
    		Button btnGen=(Button)findViewById(R.id.buttonGen);
    		btnGen.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// 显示poppuwindow
    				showGeneral();
    			}
    		});
            
     }
	 
	 private void InitialForm() {
		  // Notes are indexed by group code first, so group rendering below can look up each
		  // group's note. A blank COMMENTS note is added when none is stored, so the comments box
		  // always has a record to save into.
		  boolean hasCommentNote=false;
		  ArrayList<InspNa> notes= mBL.GetAllInspNa(mCurrApp.InspectionId);
		  for(InspNa note:notes)
		  {
			noteList.put(note.fctGrpCod, note);
			if (note.fctGrpCod.equals(CommonConstant.CommonFactor.COMMENTS)) 
				hasCommentNote=true;
		  }
		  if(hasCommentNote==false)
		  {
			  InspNa note=new InspNa(); 
			  note.inspectionId=mCurrApp.InspectionId; 
			  note.fctGrpCod=CommonConstant.CommonFactor.COMMENTS; 
			  note.content=""; 
			  
			  noteList.put(note.fctGrpCod, note);
		  }
		  
		   LinearLayout.LayoutParams lpFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   // Usable width is the display width less 10. Labels take 33% of it, capped at 200: a
		   // 480-wide display gives 470*33/100 = 155, while a 720-wide one gives 234, capped to
		   // 200.
		   int screenWidth=this.getWindowManager().getDefaultDisplay().getWidth()-10;
		   
		   int labelWidth=screenWidth*33/100;
		   if (labelWidth>200) labelWidth=200;   
		   
		   LinearLayout focLayout = (LinearLayout) findViewById(R.id.FactorGroup);  
		   focLayout.removeAllViews();	  
		   int viewId=1000; 
		   ArrayList<JobFactorGroup> jobfacgrp=mBL.GetGroupsByProdCD(mCurrApp.productCode, mCurrApp.CompanyId);
		   
		   // Groups are walked from last to first, so they appear on screen in reverse of the
		   // order returned.
		   for (int i=jobfacgrp.size()-1;i>=0;i--) {
			   	JobFactorGroup factorGroup=jobfacgrp.get(i);	
			   	
			   	if (factorGroup.FactorGroupCode.equals("HEADER")) continue; 
			   	
			   	// The COMMENTS group gets no row of its own; it binds the fixed etComments box
			   	// from the layout, under the note key ";;COMMENTS", so save writes its text into
			   	// the COMMENTS note.
			   	if (factorGroup.FactorGroupCode.equals(CommonConstant.CommonFactor.COMMENTS)) 
			   	{
			   		InspNa inspNa=noteList.get(factorGroup.FactorGroupCode);  
					String commentsValue="";
					
					if (inspNa!=null) commentsValue=inspNa.content;
					etComments.setText(commentsValue);  
			   		String tagName=ID_SPLITER+factorGroup.FactorGroupCode;
			   		ctlTree.put(tagName, new Object[]{etComments}) ;
			   		continue;
			   	}
			   	
				ArrayList<JobFactor> factorListT=mBL.GetActiveFactorInfo(mCurrApp.productCode, mCurrApp.InspectionId, factorGroup.FactorGroupCode);  
				InspNa inspNa=noteList.get(factorGroup.FactorGroupCode); 
				
				// A group title is drawn only when the group has at least one active factor or has
				// a stored note.
				if(factorListT.size()>0||inspNa!=null) //只有当组内还有条目或含有注释才画标题
		   		{
			   		TextView factorGroupTitle = GenerateTextView(factorGroup.FactorGroupName,true);
			   		focLayout.addView(factorGroupTitle,lpFF); 
		   		}    
		   		for (int j=0;j<factorListT.size();j++)
		   		{          
		   			JobFactor jobfac=factorListT.get(j);     					
					String labelType=jobfac.Type;   
					// Types HD, LB and SP get no row and are left out of factorList, so they are
					// never saved from this screen.
					if(labelType.equals("HD")||labelType.equals("LB")||labelType.equals("SP")) continue;//不画标题	
					
					String tagName=jobfac.FctGrpCode+ID_SPLITER+jobfac.PrcFctCode;  
			   		LinearLayout layout=new LinearLayout(this);
			   		
			   		
			   		layout.setOrientation(LinearLayout.HORIZONTAL);
			   		focLayout.addView(layout,lpFF);
			   		// The factor is registered before its type is checked, so a type with no
			   		// branch below still reaches SaveFormData, which then leaves its Value
			   		// unchanged.
			   		factorList.put(tagName, jobfac);  
			   		
			   		
			   		// maxHeight keeps the label's measured height so the row can be forced at
			   		// least that tall after its controls are added.
			   		int maxHeight=0;   
			   		int totalWidth=0;
			   		TextView factorLbl = GenerateTextView(jobfac.Description,false);
			   		factorLbl.setWidth(labelWidth);
		    		// measure(0,0) asks for the view's natural size with unspecified limits; the
		    		// widths are summed to decide wrapping before anything is laid out.
		    		factorLbl.measure(0,0);
		    		totalWidth+=factorLbl.getMeasuredWidth();
		    		maxHeight=factorLbl.getMeasuredHeight();
		    		//labelView
		    		LinearLayout.LayoutParams vlpFM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.FILL_PARENT);
		    		layout.addView(factorLbl,vlpFM);  
		    		
		    		
		    		
		    		
			   		String curValue= jobfac.Value.trim();
			   		if (jobfac.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
			   			EditText etNode=this.GenerateEditText(curValue,true);
			   			etNode.setId(viewId); viewId++;  
			   			lpFF.weight=1;
			   			layout.addView(etNode,lpFF);
			   			lpFF.weight=0;  
			   			etNode.setHeight(50);
			   			ctlTree.put(tagName,new Object[]{etNode});
						
			   		}
			   		else if (jobfac.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
			   				||jobfac.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST))
			   		{
			   			RadioGroup rgDDL=new RadioGroup(this);
			   			
			   			RadioButton[] rbNodes=GenerateDropDown(jobfac);  
			   			
			   			for(int k=0;k<rbNodes.length;k++) 
			   			{  
			   				rbNodes[k].setId(viewId);  viewId++;
		    			    
			   				rbNodes[k].measure(0,0);
		    			    totalWidth+=rbNodes[k].getMeasuredWidth(); 
		    			    rgDDL.addView(rbNodes[k],lpWW);
		    			    
			   			} 
			   			// Label plus all option widths decides orientation: a 155 label with three
			   			// 120-wide options totals 515, which is over 470 on a 480 display, so the
			   			// options stack vertically.
			   			if (totalWidth>screenWidth) rgDDL.setOrientation(RadioGroup.VERTICAL);
			   			else rgDDL.setOrientation(RadioGroup.HORIZONTAL);
		    			    
			   			layout.addView(rgDDL,lpWW);
			   			ctlTree.put(tagName,rbNodes); 
			   		}
			   		else if (jobfac.Type.equals(CommonConstant.ControlTypes.CHECKBOX))
			   		{
			   			// The two-choice editor stores "Yes" or an empty string: the No button's
			   			// tag is "", so an empty stored value pre-checks No, and saving with No
			   			// checked writes "".
			   			RadioButton[] rbNodes=new RadioButton[2];
			   			RadioGroup rgCheck=new RadioGroup(this);
			   			rgCheck.setOrientation(RadioGroup.HORIZONTAL);
			   			
			   			RadioButton rbYes=GenerateRadio("Yes","Yes",curValue);
			   			rbYes.setId(viewId);  
			   			rbNodes[0]=rbYes;
		    			rgCheck.addView(rbYes,lpWW);
		    			viewId++;
		    			
		    			RadioButton rbNo=GenerateRadio("No","",curValue);
		    			rbNo.setId(viewId);  
		    			rbNodes[1]=rbNo;
		    			rgCheck.addView(rbNo,lpWW);
		    			viewId++;
		    			
		    			layout.addView(rgCheck,lpWW);
		    			ctlTree.put(tagName,rbNodes); 
			   		}
			   		else if (jobfac.Type.equals(CommonConstant.ControlTypes.YESNO))   		
			   		{
			   			RadioButton[] rbNodes=GenerateYesNo(jobfac);
			   			RadioGroup rgYN=new RadioGroup(this);
			   			rgYN.setOrientation(RadioGroup.HORIZONTAL);
			   			for(int k=0;k<rbNodes.length;k++) 
			   			{   
			    			rbNodes[k].setId(viewId);  
			    			rgYN.addView(rbNodes[k],lpWW);
			    			viewId++;
			   			} 
			   			
			   			layout.addView(rgYN,lpFF); 
			   			ctlTree.put(tagName,rbNodes);
			   		}
			   		else if (jobfac.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST))
			   		{
			   			//画多选框
			   			CheckBox[] cbNodes=GenerateCheckList(jobfac);
			   			
			   			LinearLayout layout_CT=new LinearLayout(this);
			    		layout_CT.setOrientation(LinearLayout.VERTICAL);
			    		layout.addView(layout_CT,lpFF);
			    		
			    		LinearLayout layout_CR=new LinearLayout(this);
			    		layout_CR.setOrientation(LinearLayout.HORIZONTAL);
			    		layout_CT.addView(layout_CR,lpFF);
			    		
			    		// Checkboxes flow into horizontal rows. With screenWidth 470, label 155
			    		// and 120-wide boxes: 275 fits, 395 fits, and 515 overflows, so a new row
			    		// starts with the count reset to labelWidth, then 275 again.
			    		int thisWidth=totalWidth;  
			   			for (int k=0;k<cbNodes.length;k++) 
			   			{   
			    			cbNodes[k].setId(viewId);   
			    			
			    			
			    			cbNodes[k].measure(0,0);
			    			
			    			
			    			if (thisWidth+cbNodes[k].getMeasuredWidth()>screenWidth) {
			    				layout_CR=new LinearLayout(this);
			    	    		layout_CR.setOrientation(LinearLayout.HORIZONTAL);
			    	    		layout_CT.addView(layout_CR,lpFF);
			    	    		thisWidth=labelWidth;
			    			}
			    			
			    			layout_CR.addView(cbNodes[k]);
			    			
			    			
			    			thisWidth+=cbNodes[k].getMeasuredWidth();
			    			 
			    				
			    			
			    			viewId++;
			   			} 
			   			
			   			ctlTree.put(tagName,cbNodes);
			   			
			   			// OCC and VAC lists are built and registered but hidden; their state is
			   			// changed only through the popups, which look them up by these saved keys.
			   			if(jobfac.PrcFctCode.equals(CommonConstant.CommonFactor.OCC)){
			   				occFactorId=tagName;
		    			    layout.setVisibility(View.GONE);
		    			   
		    			}
		    			else if(jobfac.PrcFctCode.equals(CommonConstant.CommonFactor.VAC)){
		    				vacFactorId=tagName;
		    			    layout.setVisibility(View.GONE);
		    			}
			   		}
			   		else if (jobfac.Type.equals(CommonConstant.ControlTypes.MULTILINETEXT)) 
			   		{
			   			EditText etNode=this.GenerateEditText(curValue,false);
			   			etNode.setId(viewId); viewId++;  
			   			lpFF.weight=1;
			   			layout.addView(etNode,lpFF);
			   			lpFF.weight=0;  
			   			
			   			ctlTree.put(tagName,new Object[]{etNode});						
			   		}
			   		else continue;
			   		
		   		
			   		layout.measure(0,0);    
			   		// If the controls came out shorter than the label, the row is given the
			   		// label's height so wrapped label text is not clipped.
			   		if (layout.getMeasuredHeight()<maxHeight) {
			   			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,maxHeight));
			   		}
		   		
			   		LinearLayout layoutDivider=new LinearLayout(this);
			   		layoutDivider.setOrientation(LinearLayout.HORIZONTAL);
			   		layoutDivider.setBackgroundColor (Color.LTGRAY);
			   		layoutDivider.setPadding(0, 0, 0, 2);
			   		focLayout.addView(layoutDivider,lpFF);
		   		}
		   		//画注释
		   		
		   		if (inspNa!=null) {
		   			LinearLayout layout=new LinearLayout(this);
		    		layout.setOrientation(LinearLayout.HORIZONTAL);
		    		focLayout.addView(layout,lpFF);
		    		
		    		String tagName=ID_SPLITER+factorGroup.FactorGroupCode;  
		    		EditText etNode=this.GenerateEditText(inspNa.content,false);
		    		etNode.setId(viewId); 
		    		viewId++;
		    		
		   			lpFF.weight=1;
		   			layout.addView(etNode,lpFF);
		   			lpFF.weight=0;  
		    		
		   			LinearLayout layoutDivider=new LinearLayout(this);
			   		layoutDivider.setOrientation(LinearLayout.HORIZONTAL);
			   		layoutDivider.setBackgroundColor (Color.LTGRAY);
			   		layoutDivider.setPadding(0, 0, 0, 2);
			   		focLayout.addView(layoutDivider,lpFF);
			   		ctlTree.put(tagName,new Object[]{etNode}); 
		    			   			
		   		}
		   		   		
		   }
	        
	 }
	
	protected void showPopupWindow(Context content,View view,int layout) {
		// 一个自定义的布局，作为显示的内容
		LayoutInflater inflater = (LayoutInflater) content.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The popup layout is inflated fresh on each open, so its checkboxes start unchecked and
		// must be restored from the hidden list.
		final View vPopupWindow = inflater.inflate(layout, null, false);
		
		Display display = getWindowManager().getDefaultDisplay();
		// The popup is focusable and fills the whole display.
		final PopupWindow pw=new PopupWindow(vPopupWindow,display.getWidth(),display.getHeight(),true);
		String curFactorId="";
		//先把checkbox的状态恢复过来
		if (layout==R.layout.occpopupwindow&&!occFactorId.equals("")) curFactorId=occFactorId;
		else if (layout==R.layout.vacpopupwindow&&!vacFactorId.equals("")) curFactorId=vacFactorId;
		
		if (!curFactorId.equals("")) {
				// Checked labels of the hidden list are gathered in lowercase, then
				// SetCheckBoxChecked ticks popup boxes whose lowercased text matches, so matching
				// ignores case.
				mSelectedComments.clear();
				CheckBox[] cbNodes=(CheckBox[]) ctlTree.get(curFactorId);
			    for(int i=0;i<cbNodes.length;i++)
		    	{   	    			    
	    			if( cbNodes[i].isChecked()==true)   {	    			    	
	    			    mSelectedComments.add(cbNodes[i].getText().toString().toLowerCase());	    			     
	    			} 	    				    			
		    	} 
			
				if (mSelectedComments.size()>0) {
					SetCheckBoxChecked(vPopupWindow);
					mSelectedComments.clear();
				}
		}
		
		Button btnOk=(Button) vPopupWindow.findViewById(R.id.buttonOk);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Popup picks are read in their displayed case; the list is cleared first so
				// labels left from restoring state are not counted twice.
				mSelectedComments.clear();
				GetCheckBoxSelText(vPopupWindow);
				if (mSelectedComments.size()>0) {
					String curFactorId="";
					// OCC is chosen only for the OCC layout id; any other layout is treated as
					// VAC.
					if (layout==R.layout.occpopupwindow) {
						
						if(!occFactorId.equals("")) {
    					   curFactorId=occFactorId; 
    					   
    		    		}
					}
					else {
						if(!vacFactorId.equals("")) {
						  curFactorId=vacFactorId;
						} 
					}
					if (!curFactorId.equals(""))
					{
						JobFactor factor=factorList.get(curFactorId); 
						if (factor!=null)
						{ 						 
						  CheckBox[] cbNodes=(CheckBox[]) ctlTree.get(curFactorId);
						  String curValue="|";
						  // Every hidden checkbox is set from the popup: matches are checked and
						  // all others unchecked. Value becomes the matched tags in "|a|b|" form,
						  // or "" when none match. This runs only when something was picked, so an
						  // OK with nothing picked leaves Value unchanged.
						  for(int i=0;i<cbNodes.length;i++)
					      {   	    			    
				    			boolean found=false;
				    			for (String strCom:mSelectedComments) {
				    				if (cbNodes[i].getText().toString().equalsIgnoreCase(strCom)) {
				    					found=true;break;
				    				}
				    			}
				    			if(found==true)  {
				    			    
				    				cbNodes[i].setChecked(true);
				    				curValue+=cbNodes[i].getTag().toString()+"|";
				    			}
				    			else cbNodes[i].setChecked(false);
					      } 					    
						  factor.Value =  curValue.equals("|")? "":curValue;
						}
					}
					    	   
					String curText=etComments.getText().toString();
					// The label text is stripped from the box and stays stripped in the result.
					// The text is split on ';' for duplicate checks and forced to end in "; "
					// before new phrases are added.
					curText=curText.replace("Occupancy Comments:", "").trim();
					curText=curText.replace("Vacancy Comments:", "").trim();
					String[] curComts=curText.split(";");
					if(curText.trim().length()>0&&!curText.trim().endsWith(";")) 
						curText+="; ";  
					if(!curText.endsWith(" ")) curText+=" ";
					
					for (String strCom:mSelectedComments) {
						boolean found=false;
						for (String curComt:curComts) {
							if (strCom.trim().equalsIgnoreCase(curComt.trim())) {
								 found=true;break;
							}
						}
						// Example: box "Vacant" with picks Vacant and Weeds gives "Vacant; ", then
						// only Weeds is appended, and trimming yields "Vacant; Weeds;".
						if (!found) curText+=strCom+"; ";
					}
	    				  
					
					etComments.setText(curText.trim());
				}
				mSelectedComments.clear();
				pw.dismiss();
			}
		});
		
		Button btnCancel=(Button) vPopupWindow.findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		pw.showAtLocation(view,Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		
	}
	
	protected void showGeneral(){
		mSelectedComments.clear();
		final View anchor = findViewById(R.id.buttonGen);  
		final View comments = findViewById(R.id.txtCommentDetail);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View vPopupWindow = inflater.inflate(R.layout.general_comments, null, false);
		Display display = getWindowManager().getDefaultDisplay();
		final PopupWindow pw = new PopupWindow(vPopupWindow,display.getWidth(),display.getHeight(),true);
		GridView gridView=(GridView)vPopupWindow.findViewById(R.id.gridViewList);
		
		// The adapter receives the shared selection list, and the OK handler reads whatever that
		// list holds when pressed.
		CommentAdapter adapter=new CommentAdapter(this,commList,mSelectedComments);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	@Override
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {}
        	
        });
		 
		Button btnOk=(Button) vPopupWindow.findViewById(R.id.buttonOk);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etComments=(EditText)comments;
				if (mSelectedComments.size()>0) {

					String curText=etComments.getText().toString();
					// Unlike the OCC/VAC popup, the label text is kept in the box; the stripped
					// copy is used only to skip phrases already present, ignoring case and
					// surrounding spaces.
					String addText=curText.replace("Occupancy Comments:", "").trim();
					addText=addText.replace("Vacancy Comments:", "").trim();				
					if(curText.trim().length()>0&&!curText.trim().endsWith(";")) 
						curText+="; ";  
					if(!curText.endsWith(" ")) curText+=" ";

					String[] comments=addText.split(";");
					final List<String> addContent = new ArrayList<String>();

					for (int j=0;j<mSelectedComments.size();j++) {
						boolean found=false;
						for (String comment:comments) {
							if(mSelectedComments.get(j).trim().equalsIgnoreCase(comment.trim())) {
								found=true;break;
							}
						}
						if(found==false) addContent.add(mSelectedComments.get(j));
					}

					if (addContent.size()>0) {
						for (String content:addContent) {
							curText+=content+"; ";
						}
					}
					etComments.setText(curText.trim());
				}
				mSelectedComments.clear();
				pw.dismiss();
			}
		});
		
		Button btnCancel=(Button) vPopupWindow.findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedComments.clear();
				pw.dismiss();
			}
		});
		pw.showAtLocation(anchor,Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		
	}
	
	/**
	 * Recurses only into LinearLayout children; checkboxes inside other container types are not
	 * visited.
	 */
	private void GetCheckBoxSelText(View layout) {
		ViewGroup viewGroup=(ViewGroup)layout;
		for(int i=0;i<viewGroup.getChildCount();i++){
   			 // 获取控件View对象
   			 View childAt = viewGroup.getChildAt(i);
   			 if(childAt instanceof CheckBox) {
   				 CheckBox checkBox=(CheckBox)childAt;
   			     if(checkBox.isChecked()==true)
   			     { 
   			    	 mSelectedComments.add(checkBox.getText().toString());
   			     }
   			 }
   			 else if(childAt instanceof LinearLayout) {
   				GetCheckBoxSelText(childAt);
   			 }
		}	
	}
	
	/**
	 * Compares each box's lowercased text against the list, which the caller fills in lowercase.
	 */
	private void SetCheckBoxChecked(View layout) {
		ViewGroup viewGroup=(ViewGroup)layout;
		for(int i=0;i<viewGroup.getChildCount();i++){
   			 // 获取控件View对象
   			 View childAt = viewGroup.getChildAt(i);
   			 if(childAt instanceof CheckBox) {
   				 CheckBox checkBox=(CheckBox)childAt;
				 if (mSelectedComments.contains(checkBox.getText().toString().toLowerCase()))
				 {
					 checkBox.setChecked(true);
				 }
   			     
   			 }
   			 else if(childAt instanceof LinearLayout) {
   				SetCheckBoxChecked(childAt);
   			 }
		}			
	 
	}
	
	private void SaveFormData(Map.Entry<String, JobFactor> entry) {		
	  JobFactor factor=entry.getValue();
	  String tagName=entry.getKey();
	
	  // Reads controls by the factor's own key. Radio-type controls yield the tag of the first
	  // checked button, or "" if none is checked; checkbox lists yield "|tag|tag|", or "" when
	  // nothing is checked.
	  Object[] ctlNodes=ctlTree.get(tagName);
	  if (factor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)
			|| factor.Type.equals(CommonConstant.ControlTypes.MULTILINETEXT)) {
			EditText etNode=(EditText) ctlNodes[0];
	    	factor.Value =  etNode.getText().toString();  
	  }
	  else if (factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
			|| factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
			|| factor.Type.equals(CommonConstant.ControlTypes.CHECKBOX)
			|| factor.Type.equals(CommonConstant.ControlTypes.YESNO))   		
	  {
	    	RadioButton[] rbNodes=(RadioButton[])ctlNodes;  
	    	String curValue="";
	    	for (int j=0;j<rbNodes.length;j++)
		    {
	    		if(rbNodes[j].isChecked()==true)   {	    			    
	    			 curValue=rbNodes[j].getTag().toString(); 
	    			 break;
	    			} 	    				    			
	    	} 
	    	factor.Value =  curValue;   
	  }
	  else if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) { 
			CheckBox[] cbNodes=(CheckBox[]) ctlNodes;
	    	String curValue="|";
	    		for(int j=0;j<cbNodes.length;j++)
	    		{    				    			 
	    			if( cbNodes[j].isChecked()==true)   {	    			    
	    			   curValue+=cbNodes[j].getTag().toString()+"|";	    			     
	    			}  	    				    			
	    		}  
	    		factor.Value =  curValue.equals("|")? "":curValue; 
	  }	
	}
	
	private void SaveInsptn() {
        
		ArrayList<Object> mListObj=new ArrayList<Object>();
		
		// Every registered factor is refreshed from its controls before the list is saved, so a
		// factor with no matching editor branch is saved with its loaded Value.
		for (Map.Entry<String, JobFactor> entry : factorList.entrySet()) {
            JobFactor factor=entry.getValue();  
            {      
		    	this.SaveFormData(entry);    
		    	
		    	mListObj.add(factor);
            }
		}
		if(mListObj.size()>0)
		    mBL.SaveInsptn(mListObj);     
		
    	
		mListObj.clear();
	    // Each note's text is copied from the editor under ";;group"; this expects every note in
	    // noteList to have an editor in ctlTree.
	    for (Map.Entry<String, InspNa> entry : noteList.entrySet()) {
	    	InspNa factor=entry.getValue(); 
	    	String tagName=ID_SPLITER+entry.getKey();	    	
	    	Object[] ctlNodes=ctlTree.get(tagName);
			EditText etNode=(EditText) ctlNodes[0];    	
	    	factor.content =  etNode.getText().toString(); 	    	
	    }
	    mListObj.addAll(noteList.values());     
	        
	    mBL.SaveInspNa(mListObj,false);
	    // The job is marked with status "C" and no note id. The flag set at the end is left for
	    // other screens to reload the job list; this screen stays open.
	    String jobStatus="C";
	    String NoteID=null;	    
	    mBL.CompleteJob(mCurrApp.InspectionId,jobStatus,NoteID,mCurrApp.CurrentUser.CompanyId);
	    Toast toast= Toast.makeText(this, "Data Saved", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		
		mCurrApp.RefreshJobList = true;
	}
	
	/**
	 * Group titles get a fixed 30-pixel height and a coloured, centred banner; factor labels are
	 * black and vertically centred.
	 */
	private TextView GenerateTextView(String factorLabel
			                          ,boolean isHeader) {
		
		TextView factorGroupTitle = new TextView(this); 
   		factorGroupTitle.setText(factorLabel);     		
   		if(isHeader) {
   			factorGroupTitle.setHeight(30);
   			factorGroupTitle.setBackgroundColor(Color.parseColor("#4DABD1"));
   			factorGroupTitle.setTextColor(Color.WHITE); 
   			factorGroupTitle.setGravity(Gravity.CENTER);
   		}
   		else {
   			factorGroupTitle.setTextColor(Color.BLACK); 
   			factorGroupTitle.setGravity(Gravity.CENTER_VERTICAL);
   		}
   		return factorGroupTitle;
	}
	
	/**
	 * Each option's Text is used as both caption and saved tag, so the stored value is the option
	 * text. Filling from the end still keeps option order, because each button goes to its own
	 * index.
	 */
	private RadioButton[] GenerateDropDown(JobFactor factor) {
		
		ArrayList<ETData> options= mBL.GetETData(mCurrApp.productCode, mCurrApp.CompanyId, 
				factor.FctGrpCode, factor.PrcFctCode);
		
		RadioButton[] rbNodes=new RadioButton[options.size()]; 
	  	for (int j=options.size()-1;j>=0;j--)
	  	{  
	  		rbNodes[j]=GenerateRadio(options.get(j).Text,options.get(j).Text,factor.Value);	     	   
	  	} 
	  	return rbNodes;
	}
	
	private RadioButton[] GenerateYesNo(JobFactor factor) {
		
		// The three fixed buttons save exactly "Yes", "No" or "N/A".
		RadioButton[] rbNodes=new RadioButton[3]; 
		//添加奇数个单选框
	  	rbNodes[0]=GenerateRadio("Yes","Yes",factor.Value); 
	  	rbNodes[1]=GenerateRadio("No","No",factor.Value); 
	  	rbNodes[2]=GenerateRadio("N/A","N/A",factor.Value); 
	  	
	  	return rbNodes;
	}
	
	private RadioButton  GenerateRadio(String text
			                           ,String value
			                           ,String targetValue) {
		
		RadioButton rbNodes=new RadioButton(this); 
		
		rbNodes.setText(text);
		rbNodes.setTag(value); 
		rbNodes.setTextColor(Color.BLACK);
		rbNodes.setTextSize(15);
		// A button starts checked when the stored value equals its tag, ignoring case; this is how
		// every radio editor shows the loaded value.
		if (targetValue.equalsIgnoreCase(value)) rbNodes.setChecked(true);
		
		rbNodes.setButtonDrawable(R.drawable.radio);
		rbNodes.setPadding(30, 0, 15, 0);
		return rbNodes;
		
	}
	
	private EditText GenerateEditText(String text,boolean isSingleLine) {
		
		EditText etNode=new EditText(this);
		etNode.setText(text);
		etNode.setTextSize(15); 
		
		// Single-line editors rely on the caller for height; multi-line ones are 100 pixels tall
		// with text from the top left.
		if(isSingleLine) {
			etNode.setSingleLine();  
			etNode.setGravity(Gravity.CENTER_VERTICAL);
		}
		else {  
			etNode.setHeight(100); 
			etNode.setSingleLine(false);   
			etNode.setGravity(Gravity.TOP | Gravity.LEFT);
		}
		 
		return etNode;
	}
		
	private CheckBox[] GenerateCheckList(JobFactor factor) {
		ArrayList<ETData> options= mBL.GetETData(mCurrApp.productCode, mCurrApp.CompanyId, 
				factor.FctGrpCode, factor.PrcFctCode);
		
		CheckBox cbNodes[]=new CheckBox[options.size()];
		
		for (int k=0;k<options.size();k++) {
	    	CheckBox cb=new CheckBox(this);   
	    	cb.setTag(options.get(k).Value);
	    	cb.setText(options.get(k).Text);
	    	cb.setTextColor(Color.BLACK);
	    	cb.setTextSize(15);
	    	cb.setButtonDrawable(R.drawable.checkbox_form); 
			cb.setPadding(35, 0, 10, 0);
	    	
	    	// A box is pre-checked when its Value occurs between pipes in the stored value:
	    	// "|A|C|" checks options A and C but not "AC", which is the format SaveFormData
	    	// writes.
	    	if(factor.Value.indexOf("|"+options.get(k).Value+"|")>=0 ) {
	    	   cb.setChecked(true);
	    	}
	    	
	    	cbNodes[k]=cb;
		}
		return cbNodes;
	}
	
}
