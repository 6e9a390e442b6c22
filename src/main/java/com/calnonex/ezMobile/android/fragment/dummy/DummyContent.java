/*
 * Holds an ezMobileBL, either supplied or built from a Context, and hands it requests for the RVRO
 * invoice items of one inspection id.
 */
package com.calnonex.ezMobile.android.fragment.dummy;

import android.content.Context;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItems;

import java.util.ArrayList;

public class DummyContent {

    public ezMobileBL mBL;
    public DummyContent(ezMobileBL mBL){
        this.mBL = mBL;
    }

    public DummyContent(Context context){
        mBL = new ezMobileBL(context);
    }

    public ArrayList<RVROInvoiceItems> createRVROInvoiceItems(String inspectionId) {
        return mBL.getRvroInvoiceItems(inspectionId);
    }
}
