/*
 * Decides whether the loss draft document requirement is met for the current inspection, using its
 * stored attachments, the AT/AD factor and the current user's signature.
 */
package com.calnonex.ezMobile.android.UIFunc;

import android.graphics.Bitmap;

import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class FuncMCSLOSS extends FuncBase
{
    /**
     * Returns true at once if any Picture attachment has stage L. Otherwise it returns true when
     * AT/AD is empty. When AT/AD is set, it returns true only if at least one SIG Picture exists
     * and the current user's Sig is non-empty.
     */
    public boolean RequireLossDraftDocument()
    {
        JobDataFragment job = this.Activity;
        IdentityHashMap<String, Bitmap> photoMap = new IdentityHashMap<String, Bitmap>();

        ezMobileBL bl = new ezMobileBL(job.getContext());
        ArrayList<JobAttachment> atts = bl.GetInspAtts(job.header.InspectionId, false);

        int signCount = 0;
        int ldCount = 0;

        JobAttachment photo;

        for(int i=0;i<atts.size(); i++){
            photo = atts.get(i);
            if(photo.Type.equals("Picture") && photo.Stage.equals("SIG")){
                signCount ++;
            }else if(photo.Type.equals("Picture") && photo.Stage.equals("L")){
                ldCount = 1;
                break;
            }
        }

        if(ldCount >0){
            return true;
        }

        boolean flag = false;


        JobFactor jobFrLease = LayoutHelper.GetFactorInfo("AT","AD",job.headerFactors,job.fieldGroups);

        if(!jobFrLease.Value.isEmpty())
        {
            if(signCount !=0){
                if (!job.mCurrApp.CurrentUser.Sig.equals(""))
                {
                    flag = true;
                }
            }
        }
        else{
            flag = true;
        }


        return flag;
    }
}
