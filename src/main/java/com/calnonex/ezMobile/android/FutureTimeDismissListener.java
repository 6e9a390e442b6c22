/*
 * Dismisses the error dialog for an end time later than now; the stored owner is never read here.
 */
package com.calnonex.ezMobile.android;

import android.content.DialogInterface;

class FutureTimeDismissListener implements DialogInterface.OnClickListener {
	CompleteClickListener owner;

	FutureTimeDismissListener(CompleteClickListener coclicklis) {
		owner = coclicklis;

	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();

	}

};
