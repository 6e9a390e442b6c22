/*
 * Answers a dialog button by cancelling that dialog; the stored activity reference is not used
 * here.
 */
package com.calnonex.ezMobile.android;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(CompactFormActivity aThis) {
		activity = aThis;
	}

	CompactFormActivity activity;

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
