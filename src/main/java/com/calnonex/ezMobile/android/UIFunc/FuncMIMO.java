/*
 * Copies the value of a source factor onto each other radio-button-list factor of the same factor
 * group outside the header group, and returns the changed factors in the shared list, which is
 * cleared on each call. The first pipe-separated part of Parameter names the source factor, and
 * fewer than two parts yields an empty list.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Map;

public class FuncMIMO extends FuncBase {
	public ArrayList<Object> setGroupValue()
	{
		factorList.clear();
		String[] params = Parameter.split("\\|");
		if(params.length<2)
			return factorList;
		JobDataFragment f=Activity;
		
		// A first part of "G_C" selects group "G" and factor code "C".
		String[] factorNameOrCode = params[0].split("_");
		JobFactor resourceFactor = LayoutHelper.GetFactorInfo(factorNameOrCode[0],factorNameOrCode[1], f.headerFactors, f.fieldGroups);
		
		for (Map.Entry<Integer, FieldGroup> entry : f.fieldGroups.entrySet())
		{
			FieldGroup fttGrp = entry.getValue();
			if(fttGrp.FactorList.size()==0 )
				continue;
					
			for(int i=0;i<fttGrp.FactorList.size();i++){
				JobFactor factor = fttGrp.FactorList.get(i);
				if(!factor.FctGrpCode.equals("HEADER") && 
						factor.FctGrpCode.equals(resourceFactor.FctGrpCode) && factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST) &&
							!factor.PrcFctCode.equals(factorNameOrCode[1])){
					factor.UniqueID = fttGrp.ID +ID_SPLITER+factor.FctGrpCode + ID_SPLITER + factor.PrcFctCode;
					factor.Value = resourceFactor.Value;
					factorList.add(factor);
				}
			}

		}
		
		return factorList;
	}
}
