/*
 * Returns true only when some child group of the named multiple group is visible on screen, the
 * service type is INTERIOR, CONDITION_WIID is Yes, and no OCCUPANCY_SS code is SSR, SSO or SST.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.view.View;
import android.widget.LinearLayout;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;

public class FuncMSIINSP2 extends FuncBase {

	public FuncMSIINSP2() {
	}
    public boolean ValidateRoomPhotos(){
    	JobDataFragment f=Activity;    	
		boolean isVisible = false;
		String p = Parameter;
		// The group name is the text between the first and last single quote, so "x('Rooms')"
		// gives "Rooms".
		String paramter = p.substring((p.indexOf("'")+1),p.lastIndexOf("'"));
		for(JobFactorGroup group : f.multipleGroup ){
			if(group.FactorGroupName.equalsIgnoreCase(paramter))
			{
				int mulIndex = 0;
				while(mulIndex<f.mulGrpData.size() )
				{
					JobFactorGroup childGroup = f.mulGrpData.get(mulIndex);
					// A child belongs to the group when its RealGroupCode equals the group's
					// FactorGroupCode, and its layout id is looked up by the child's own code.
					if(childGroup.RealGroupCode.equals(group.FactorGroupCode))
					{
						int tempLayoutResId = f.multipleGrpCtls.get(childGroup.FactorGroupCode);
						LinearLayout headerCtl = (LinearLayout)f.currentView.findViewById(tempLayoutResId);
						if(headerCtl.getVisibility()==View.VISIBLE)
						{
							isVisible = true;
                            break;
						}
					}
					mulIndex++;
				}
				if(isVisible)
					break;
			}
			
		}
		if(isVisible){
			
			String Svtp = LayoutHelper.GetFactorValue2("DropDownListServiceType", f);	
			if(!Svtp.equalsIgnoreCase("INTERIOR"))
				return false;

            String CONDITION_WIID = LayoutHelper.GetFactorValue2("CONDITION_WIID", f);
            if(!CONDITION_WIID.equalsIgnoreCase("Yes"))
                return false;

            String OCCUPANCY_SS = LayoutHelper.GetFactorValue2("OCCUPANCY_SS", f);
            // OCCUPANCY_SS holds pipe-separated codes. For example, "A|SSR" splits into A and SSR,
            // and the method returns false.
            String[] SSCodes = OCCUPANCY_SS.split("\\|");
            for(String code : SSCodes){
                if(code.equalsIgnoreCase("SSR") || code.equalsIgnoreCase("SSO") || code.equalsIgnoreCase("SST") )
                    return false;
            }

            return true;
		}
        return false;
    }
}
