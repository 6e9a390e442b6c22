/*
 * Builds a page address from the launching intent's extras and the saved sync address, then shows
 * that page in an embedded WebView with JavaScript on. Other members support a native photo view.
 * DownloadAyncTask runs syncPhoto on a worker thread, then initForm on the UI thread to build
 * stage groups sorted by sequence. An ImageSwitcher walks allPhotoList by swipe and keeps the
 * gallery selection in step with it.
 */
package com.calnonex.ezMobile.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.MyStage;
import com.calnonex.ezMobile.dataEntity.PhotoStage;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.dataEntity.ThunmbFilePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PropertyPhotoActivity extends EzBaseActivity implements
		ViewSwitcher.ViewFactory{
	private LinearLayout listGroup;
	private AppVariable mCurrApp;
	private ArrayList<PhotoStage> photoStageList = new ArrayList<PhotoStage>();
	private ezMobileBL mBL = new ezMobileBL(this);
	Gallery picGallery;
	private ArrayList<PropertyPhoto> propertyPhotoList = new ArrayList<PropertyPhoto>();
	ImageSwitcher picSwitcher;
	PropertyImageAdapter imgAdapt;
	LinearLayout prevLayout;
	int downX;
	int upX;
	public ArrayList<String> allPhotoList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.propertyphotolist);
		Intent intent = this.getIntent();
		// stageCode and currentLanguage must be present, since equals is called on them;
		// examPhotoPrd may be absent.
		String pid = intent.getStringExtra("propertyId");
		String id = intent.getStringExtra("id");
		String stageCode = intent.getStringExtra("stageCode");
		String currentLanguage = intent.getStringExtra("currentLanguage");
		String examPhotoPrd = intent.getStringExtra("examPhotoPrd");
		SharedPreferences urlPref = this.getApplicationContext()
				.getSharedPreferences("SyncUrl", Context.MODE_PRIVATE);
		// Falls back to CommonConstant.MASTER_SITE_DOMAIN when no sync address was saved under
		// "url".
		String syncUrl = urlPref.getString("url",
				CommonConstant.MASTER_SITE_DOMAIN);
		// Example: pid "12", id "3", stageCode "A" and currentLanguage "" give a query of
		// "?pid=12&id=3&stage=A".
		String url = syncUrl +
				"/inspManager/Jobpropertyphoto.aspx?" + "pid=" + pid + "&id="
						+ id;
		if (!stageCode.equals("")) {
			url = url + "&stage=" + stageCode;
		}
		if (!currentLanguage.equals("")) {
			url = url + "&currentLanguage=" + currentLanguage;
		}
		if (examPhotoPrd != null && !examPhotoPrd.equals("")) {
			url = url + "&examPhotoPrd=" + examPhotoPrd;
		}
		url=url.replace("https://api.", "https://www.");
		url=url.replace("http://api.", "http://www.");
		Log.d(CommonConstant.TAG, url);
		WebView view = (WebView) this.findViewById(R.id.webView1);
		view.loadUrl(url);
		// With a WebViewClient set, links followed in the page load inside this view rather than
		// in an outside browser.
		view.setWebViewClient(new WebViewClient());
		WebSettings mWebSettings = view.getSettings();
		mWebSettings.setJavaScriptEnabled(true);

		ImageButton buttonBack = (ImageButton) this
				.findViewById(R.id.imageButtonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.downloadView).setVisibility(View.GONE);



	}

	private void syncPhoto() {

		Intent intent = this.getIntent();
		String pid = intent.getStringExtra("propertyId");
		// mkdir creates only the last directory, so its parent must already exist.
		File photoDir = new File(CommonConstant.Property_Photo);
		if (!photoDir.exists()) {
			photoDir.mkdir();
		}
		if (("<propertyPhotos>"
				+ "</propertyPhotos>").indexOf(pid) < 0) {
			return;
		}
		// Reads the user's login and sync state from mCurrApp, which must be assigned before this
		// runs.
		Sync mSync = new Sync(this,
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				mCurrApp.CurrentUser.CurrentLogin,
				mCurrApp.CurrentUser.CurrentPassword, mCurrApp.LastSyncTime,
				mCurrApp.CurrentAPKVersion, mCurrApp.haveData,
				mCurrApp.LastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
	}

	private void initForm() {

		listGroup = (LinearLayout) findViewById(R.id.listGroup);
		// Each stage becomes a PhotoStage whose sequence number is its index in this list.
		ArrayList<Stage> stageList = mBL.GetAllStages("25", "propertyPhoto");

		for (int i = 0; i < stageList.size(); i++) {
			Stage stage = stageList.get(i);
			PhotoStage ps = new PhotoStage();
			ps.stage = new MyStage(stage.StageCode, stage.StageDesc,
					PhotoHelper.ShrinkStage2(stage.StageDesc), i);
			ArrayList<ThunmbFilePath> thumbList = new ArrayList<ThunmbFilePath>();
			ps.thumbFilePathList = thumbList;
			for (int j = 0; j < propertyPhotoList.size(); j++) {
			}
			// photoStageList is never cleared here, so each call appends another full set of
			// stages.
			photoStageList.add(ps);
		}

		// Orders by sequence number, then by description ignoring case. Example: seqNum 0 sorts
		// before 1, and two stages with seqNum 2 are ordered by name.
		Comparator c = new Comparator<PhotoStage>() {
			public int compare(PhotoStage s1, PhotoStage s2) {
				if (s1.stage.seqNum != s2.stage.seqNum) {
					return s1.stage.seqNum - s2.stage.seqNum;
				} else {
					return s1.stage.stageDesc
							.compareToIgnoreCase(s2.stage.stageDesc);
				}
			}
		};

		Collections.sort(photoStageList, c);
	}

	/**
	 * prevLayout and picGallery must be set before this runs. Gallery positions are used as
	 * indexes into allPhotoList.
	 */
	private void InitialImageSwitcher() {
		picSwitcher = new ImageSwitcher(this);
		picSwitcher.setFactory(this);
		prevLayout.addView(picSwitcher, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		picSwitcher.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true on the press is what makes the switcher receive the matching
				// release.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					downX = (int) arg1.getX();
					Log.i("event.getX()", " downX " + downX);
					return true;
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					int selectPos = picGallery.getSelectedItemPosition();
					upX = (int) arg1.getX();
					Log.i("event.getX()", " upX " + upX);
					// Example: down at 300 and up at 450 is a 150 pixel drag to the right, so
					// selection 2 moves back to 1. Drags of 100 pixels or less change nothing but
					// are still consumed.
					if (upX - downX > 100 && selectPos > 0) {
						picSwitcher.setInAnimation(AnimationUtils.loadAnimation(
								PropertyPhotoActivity.this,
								android.R.anim.slide_in_left));
						picSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
								PropertyPhotoActivity.this,
								android.R.anim.slide_out_right));
						selectPos--;
						String imgPath = allPhotoList.get(selectPos);
						picSwitcher.setImageURI(Uri.parse(imgPath));
						picGallery.setSelection(selectPos, true);

					} else if (downX - upX > 100
							&& selectPos < allPhotoList.size() - 1) {
						picSwitcher.setInAnimation(AnimationUtils.loadAnimation(
								PropertyPhotoActivity.this,
								R.anim.slide_in_right));
						picSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
								PropertyPhotoActivity.this,
								R.anim.slide_out_left));
						selectPos++;
						String imgPath = allPhotoList.get(selectPos);
						picSwitcher.setImageURI(Uri.parse(imgPath));
						picGallery.setSelection(selectPos, true);
					}
					return true;
				}
				return false;
			}

		});
	}

	private void SetPreviewImage(String path) {
		try {
			picSwitcher.setImageURI(Uri.parse(path));
		} catch (Exception ex) {
			Log.e("switcher", ex.getMessage());
		}
	}

	private void RefreshPreviewImage(String path) {
		try {
			// The old switcher is dropped and a fresh one is built, so any slide animations set on
			// it are lost.
			this.prevLayout.removeAllViews();
			InitialImageSwitcher();
			picSwitcher.setImageURI(Uri.parse(path));
		} catch (Exception ex) {
			Log.e("switcher", ex.getMessage());
		}
	}

	/**
	 * Called through setFactory for each view the switcher needs; each one fills the switcher and
	 * scales the picture to fit on a black background.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.FILL_PARENT, ImageSwitcher.LayoutParams.FILL_PARENT));
		return i;
	}

	/**
	 * The progress dialog is shown and dismissed on the UI thread around the background sync.
	 * initForm runs only after syncPhoto returns.
	 */
	class DownloadAyncTask extends AsyncTask<String, Integer, String> {
		ProgressDialog progress = null;

		public DownloadAyncTask(ProgressDialog progress) {
			this.progress = progress;
		}

		@Override
		protected void onPreExecute() {
			progress.show();
		}

		@Override
		protected String doInBackground(String... param) {
			syncPhoto();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			progress.dismiss();
			initForm();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
	}
}
