package com.calnonex.ezMobile.Android.CustomView;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.calnonex.ezMobile.Android.R;

/**
 * Same warning dialog, shown with the sync-specific layout.
 */
public class MySyncAwesomeWarningDialog extends AwesomeWarningDialog {
    public MySyncAwesomeWarningDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout(){
        return R.layout.dialog_warning_custom_sync;
    }
}
