/*
 * Behaves as AwesomeNoticeDialog does but shows the dialog_jobdata_help layout instead, overriding
 * only getLayout.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.calnonex.ezMobile.android.R;

public class AwesomeJobDataHelpDialog extends AwesomeNoticeDialog {
    public AwesomeJobDataHelpDialog(Context context) {
        super(context);

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_jobdata_help;
    }
}
