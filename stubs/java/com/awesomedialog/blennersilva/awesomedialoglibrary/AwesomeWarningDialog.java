// Stand-in for the AwesomeDialog library (not served here): a warning dialog with one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeWarningDialog extends AwesomeDialogBuilder<AwesomeWarningDialog> {
    private final Button btDialogOk;

    public AwesomeWarningDialog(Context context) {
        super(context);
        setDefaultIcon(android.R.drawable.ic_dialog_alert);
        btDialogOk = button("btDialogOk", true);
        setClick(btDialogOk, null);
    }

    public AwesomeWarningDialog setButtonText(String text) {
        if (btDialogOk != null) btDialogOk.setText(text);
        return this;
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure selectedWarning) {
        setClick(btDialogOk, selectedWarning);
        return this;
    }
}
