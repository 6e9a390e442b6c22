/*
 * Subclasses the library's warning dialog and overrides only getLayout, so the library's own
 * behaviour stays unchanged and only the inflated layout is replaced.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.calnonex.ezMobile.android.R;

/**
 * Same warning dialog, shown with the app's custom layout.
 */
public class MyAwesomeWarningDialog extends AwesomeWarningDialog {
    public MyAwesomeWarningDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout(){
        return R.layout.dialog_warning_custom;
    }
}
