// Stand-in for the AwesomeDialog library (not served here): a dialog with a turning progress bar.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.ProgressBar;

public class AwesomeProgressDialog extends AwesomeDialogBuilder<AwesomeProgressDialog> {

    public AwesomeProgressDialog(Context context) {
        super(context);
        if (isBuiltInCode()) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            addPart(progressBar);
        }
    }
}
