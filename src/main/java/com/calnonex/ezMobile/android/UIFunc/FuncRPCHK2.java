/*
 * Copies a source factor's value onto the other radio-button-list factors of its factor group,
 * skipping the header group, the OTHER group's OFKR factor and any factor with the source's code.
 * It returns the changed factors in the cleared shared list. Parameter needs two or more
 * pipe-separated parts, and the first is the source's group and code joined by an underscore.
 */
package com.calnonex.ezMobile.android.UIFunc;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.Map;

public class FuncRPCHK2 extends FuncBase {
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
							!(factor.FctGrpCode.equals("OTHER") && factor.PrcFctCode.equals("OFKR")) &&
								!factor.PrcFctCode.equals(factorNameOrCode[1])){
					// UniqueID is rebuilt from the field group ID, group code and factor code
					// before the factor is returned.
					factor.UniqueID = fttGrp.ID +ID_SPLITER+factor.FctGrpCode + ID_SPLITER + factor.PrcFctCode;
					factor.Value = roofRatingFactor.Value;
					factorList.add(factor);
				}
			}
			
		}
		
		return factorList;
	}
}
