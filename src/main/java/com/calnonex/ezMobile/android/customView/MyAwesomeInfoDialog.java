/*
 * Subclasses the library's info dialog and overrides only getLayout, so the library's own
 * behaviour stays unchanged and only the inflated layout differs.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.calnonex.ezMobile.android.R;

/**
 * Same info dialog, shown with the app's custom layout.
 */
public class MyAwesomeInfoDialog extends AwesomeInfoDialog {
    public MyAwesomeInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout(){
        return R.layout.dialog_info_custom;
    }
}
