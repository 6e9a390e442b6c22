/*
 * Dismisses the error dialog for an end time before yesterday's midnight; the stored owner goes
 * unread.
 */
package com.calnonex.ezMobile.android;

import android.content.DialogInterface;

class YesterdayDismissListener implements DialogInterface.OnClickListener {
	CompleteClickListener owner;

	YesterdayDismissListener(CompleteClickListener coclicklis) {
		owner = coclicklis;

	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();

	}

};
