// Stand-in for the AwesomeDialog library (not served here): an info dialog whose positive and negative buttons appear once the app sets them.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog extends AwesomeDialogBuilder<AwesomeInfoDialog> {
    private final Button btDialogYes;
    private final Button btDialogNo;

    public AwesomeInfoDialog(Context context) {
        super(context);
        setDefaultIcon(android.R.drawable.ic_dialog_info);
        btDialogNo = button("btDialogNo", false);
        btDialogYes = button("btDialogYes", false);
        setClick(btDialogNo, null);
        setClick(btDialogYes, null);
    }

    private void reveal(Button button, String text) {
        if (button == null) return;
        if (text != null) button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        reveal(btDialogYes, text);
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        reveal(btDialogNo, text);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure selectedYes) {
        reveal(btDialogYes, null);
        setClick(btDialogYes, selectedYes);
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure selectedNo) {
        reveal(btDialogNo, null);
        setClick(btDialogNo, selectedNo);
        return this;
    }
}
