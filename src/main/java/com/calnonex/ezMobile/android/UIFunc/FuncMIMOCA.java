/*
 * Sets every other radio-button-list factor in the source factor's group, outside the header
 * group, to the source's value and returns those factors in the shared list, which is cleared
 * first. Parameter must have at least two pipe-separated parts, and the first holds the source's
 * group and code joined by an underscore.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Map;

public class FuncMIMOCA extends FuncBase{
	public ArrayList<Object> setGroupValue()
	{
		factorList.clear();
		String[] params = Parameter.split("\\|");
		if(params.length<2)
			return factorList;
		JobDataFragment f=Activity;
		
		String[] factorNameOrCode = params[0].split("_");
		// Factors sharing the source's code are excluded below, so the source itself is never
		// overwritten.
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
