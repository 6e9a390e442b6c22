// Stand-in for the AwesomeDialog library (not served here): a notice dialog with one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeNoticeDialog extends AwesomeDialogBuilder<AwesomeNoticeDialog> {
    private final Button btDialogOk;

    public AwesomeNoticeDialog(Context context) {
        super(context);
        setDefaultIcon(android.R.drawable.ic_dialog_info);
        btDialogOk = button("btDialogOk", true);
        setClick(btDialogOk, null);
    }

    public AwesomeNoticeDialog setButtonText(String text) {
        if (btDialogOk != null) btDialogOk.setText(text);
        return this;
    }

    public AwesomeNoticeDialog setNoticeButtonClick(Closure selectedNotice) {
        setClick(btDialogOk, selectedNotice);
        return this;
    }
}
