/*
 * Dismisses the error dialog for an end hour outside 5 to 20; the stored owner goes unread.
 */
package com.calnonex.ezMobile.android;

import android.content.DialogInterface;

class TimeRangeDismissListener implements DialogInterface.OnClickListener {
	CompleteClickListener owner;

	TimeRangeDismissListener(CompleteClickListener coclicklis) {
		owner = coclicklis;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();

	}
};
