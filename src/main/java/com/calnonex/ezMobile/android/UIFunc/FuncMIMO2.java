/*
 * Copies a source factor's value onto each other radio-button-list factor of its factor group
 * outside the header group, keeps each factor's previous value in OriginalValue, and returns the
 * changed factors. It also swaps each changed factor's camera button image when the value becomes
 * "Poor" or stops being "Poor". Parameter needs at least two pipe-separated parts, and the first,
 * split on underscores, gives the source's group and code.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.widget.ImageButton;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Map;

public class FuncMIMO2 extends FuncBase {
	    public ArrayList<Object> setGroupValue()
		{
		factorList.clear();
		String[] params = Parameter.split("\\|");
		if(params.length<2)
			return factorList;
		JobDataFragment f=Activity;
		
		String[] factorNameOrCode = params[0].split("_");
		JobFactor roofRatingFactor = LayoutHelper.GetFactorInfo(factorNameOrCode[0],factorNameOrCode[1], f.headerFactors, f.fieldGroups);
		
		for (Map.Entry<Integer, FieldGroup> entry : f.fieldGroups.entrySet())
		{
			FieldGroup fttGrp = entry.getValue();
			if(fttGrp.FactorList.size()==0 )
				continue;
					
			for(int i=0;i<fttGrp.FactorList.size();i++){
				JobFactor factor = fttGrp.FactorList.get(i);
				if(!factor.FctGrpCode.equals("HEADER") && 
						factor.FctGrpCode.equals(roofRatingFactor.FctGrpCode) && factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST) &&
							!factor.PrcFctCode.equals(factorNameOrCode[1])){
					factor.UniqueID = fttGrp.ID +ID_SPLITER+factor.FctGrpCode + ID_SPLITER + factor.PrcFctCode;
					// OriginalValue must be saved before Value is overwritten, because the image
					// branch below compares the two.
					factor.OriginalValue = factor.Value;
					factor.Value = roofRatingFactor.Value;
					factorList.add(factor);
					
					String imageBtnId = factor.UniqueID;
			        // Any exception from the button lookup or image change is caught and ignored,
			        // so the remaining factors are still processed.
			        try {
						int resImageId = f.sparseArrayCamear.get(imageBtnId);
			                
						ImageButton ibtn = (ImageButton) f.currentView.findViewById(resImageId);
						if(factor.Value.equals("Poor")){ 
							ibtn.setImageResource(R.drawable.camert_top_origange);
						}
						
						else { 
							if(factor.OriginalValue.equals("Poor")){
								ibtn.setImageResource(R.drawable.camert_top);
							}
						}
			           	
					}
					catch (Exception e) {
						
						
					} 
			        
				}
			}

		}
		
		return factorList;
	}
}
