/*
 * Warning dialog from the AwesomeDialog library that keeps the library's behaviour but shows the
 * dialog_warning_custom_sync layout.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.calnonex.ezMobile.android.R;

public class MySyncAwesomeWarningDialog extends AwesomeWarningDialog {
    public MySyncAwesomeWarningDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout(){
        return R.layout.dialog_warning_custom_sync;
    }
}
