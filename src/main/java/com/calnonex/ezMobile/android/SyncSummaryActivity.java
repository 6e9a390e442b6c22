/*
 * Shows a summary screen of job counts for the signed-in inspector. onCreate reads four counts
 * from the business-logic layer, keyed by the inspector id as a string, and writes each onto its
 * SyncSummaryButton. Only the upload button opens a further screen, and the close button ends the
 * activity.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.calnonex.ezMobile.android.customView.SyncSummaryButton;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;

public class SyncSummaryActivity extends EzBaseActivity {

	AppVariable currApp;

	private ezMobileBL mBL;

	ImageButton btnClose;
	SyncSummaryButton downloadButton;
	SyncSummaryButton uploadButton;
	SyncSummaryButton readyButton;
	SyncSummaryButton byPassValidationButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync_summary);

		currApp = (AppVariable) getApplicationContext();
		btnClose = (ImageButton) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mBL = new ezMobileBL(this);
		// The counts are read once here, so they reflect the data as it stood when the screen was
		// created and are not refreshed on return from the upload list.
		int downloadCount = mBL.GetDownloadJobsByDays(String.valueOf(currApp.CurrentUser.InspectorId));
		int uploadCount = mBL.GetUploadJobsByDays(String.valueOf(currApp.CurrentUser.InspectorId));
		int readyCount = mBL.GetReadyUploadJobsByStatus(String.valueOf(currApp.CurrentUser.InspectorId));
		int byPassCount = mBL.GetValidationFailedJobs(String.valueOf(currApp.CurrentUser.InspectorId));

		uploadButton = (SyncSummaryButton) findViewById(R.id.imageButton2);
		uploadButton.setText(String.valueOf(uploadCount));
		uploadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SyncSummaryActivity.this, UploadJobsActivity.class);
				startActivity(intent);
			}
		});

		// The download, ready and validation-bypass buttons only display their counts; no click
		// handler is attached to them.
		downloadButton = (SyncSummaryButton) findViewById(R.id.imageButton1);
		downloadButton.setText(String.valueOf(downloadCount));



		readyButton = (SyncSummaryButton) findViewById(R.id.imageButton3);
		readyButton.setText(String.valueOf(readyCount));

		byPassValidationButton = (SyncSummaryButton) findViewById(R.id.imageButton4);
		byPassValidationButton.setText(String.valueOf(byPassCount));
	}
}
