/*
 * Dismisses the error dialog for a blank or non-numeric duration; the stored owner is not read by
 * onClick.
 */
package com.calnonex.ezMobile.android;

import android.content.DialogInterface;

class InvalidDurationDismissListener implements DialogInterface.OnClickListener {
	CompleteClickListener owner;

	InvalidDurationDismissListener(CompleteClickListener coclicklis) {
		owner = coclicklis;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();

	}

};
