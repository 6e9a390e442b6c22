/*
 * Runs a full-screen landscape camera screen that captures inspection photos, labels each with a
 * chosen stage and tags it with GPS data. onCreate builds the UI and opens the camera through
 * InitialLayout and getCameraInstance. onPause releases the camera and location listeners, and
 * onResume reopens them through ResetPreview and registerListener. A capture runs TakePhoto, then
 * an optional autofocus, then mPicture, which writes the JPEG and hands it to TakenPhotoAsyncTask
 * to downscale, rotate, thumbnail, restore EXIF and save a JobAttachment record. startPhotoNum and
 * endPhotoNum count photos written and photos finished, so the Done button can wait for background
 * work; the stage panel is driven by the btnStage tag and the runnableShow timer.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.ExifHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CustomCameraActivity extends EzBaseActivity {
	/**
	 * Minimum distance in metres between location updates, passed to every requestLocationUpdates
	 * call except the fallback loop, which uses 0.
	 */
	private static int minUpdateDistance = 5;
	/**
	 * Minimum time in milliseconds (30 seconds) between location updates, used together with
	 * minUpdateDistance.
	 */
	private static int minUpdateTime = 30000;

	private Camera mCamera;
	private CameraPreview mPreview;
	private LocationManager locationManager;

	/**
	 * Stage label button. Its tag holds the panel state: "Show" while the panel is hidden, "Close"
	 * while it is open, and "" during the closing animation.
	 */
	TextView btnStage;
	TextView btnFlash;
	ScrollView scrollViewStage;
	LinearLayout sView;

	private final Criteria criteria = new Criteria();
	/**
	 * Rotation in degrees applied to each saved photo. The orientation listener sets it, and the
	 * picture callback reads it.
	 */
	private float currentDegree = 0f;
	private int currentRotation = 0;
	private OrientationEventListener myOrientationEventListener;
	/**
	 * startPhotoNum counts pictures written to disk on the UI thread, and endPhotoNum counts
	 * background tasks that have finished. While start is greater than end, processing is still
	 * running.
	 */
	private int startPhotoNum = 0;
	private int endPhotoNum = 0;
	Looper looper = null;
	/**
	 * Latest fix as strings. An empty string means no fix, and unregisterListener resets both to
	 * empty.
	 */
	String lat = "";
	String lng = "";
	/**
	 * Time of the latest fix. Each photo task clones it, so later fixes don't change a queued
	 * photo's GPS time.
	 */
	Calendar gpsCalendar = Calendar.getInstance();
	
	/**
	 * Prevents overlapping captures. TakePhoto sets it; the picture callback, a failed autofocus,
	 * releaseCamera and onResume clear it.
	 */
	boolean isTaking=false;
	/**
	 * Last flash mode chosen with the flash button. When it is not empty, ResetPreview reapplies
	 * it to a reopened camera.
	 */
	String flashModeTag = "";
	
	int cameraZoom = -1;
	
	/**
	 * Launch flags read in onCreate. They choose the result code and payload in ClickDone.
	 */
	private boolean returnJobData = false;
	private boolean fromReportIssue = false;

	ezMobileBL mBL = new ezMobileBL(this);
	/**
	 * Static so that the static getCameraInstance can read the saved flash mode. It must be
	 * assigned before that method runs, as InitialLayout and ResetPreview do.
	 */
	private static SharedPreferences sp;
	/**
	 * Parallel lists filled by LoadStage: index i in each holds the code and the description of
	 * the same stage.
	 */
	private List<String> mStageCodeList = new ArrayList<String>();
	private List<String> mStageDescList = new ArrayList<String>();

	/**
	 * Chosen picture and preview sizes. They are static, so the size search runs once per process
	 * and later camera opens reuse the result; 0 means no size is chosen yet.
	 */
	private static int picturesizeWidth = 0;
	private static int picturesizeHeight = 0;
	private static int picturesizeWidthView = 0;
	private static int picturesizeHeightView = 0;
	
	private AppVariable mCurrApp;
	/**
	 * Every attachment created during this session. ClickDone returns the list to the caller as
	 * photoList when the screen was launched from the report-issue flow.
	 */
	private ArrayList<JobAttachment> uptList2 = new ArrayList<JobAttachment>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title must happen before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.customcamera_new2);
		
		SharedPreferences spEZCameraModel = getSharedPreferences("EZCameraModel",Context.MODE_PRIVATE);
		final String cameraModel = spEZCameraModel.getString("flag", "");

		// Maps the sensor orientation to the rotation for saved photos, using bands with gaps
		// between them; in a gap the previous value stays. Example: orientation 90 falls in 60–120
		// and gives 180, which camera model "2" turns into 90. A 0 result under model "2" becomes
		// -90, which wraps to 270.
		myOrientationEventListener = new OrientationEventListener(
				this) {
			@Override
			public void onOrientationChanged(int orientation) {
				Log.d("rota", String.valueOf(orientation));
				currentRotation = orientation;
				if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
					currentDegree = 90f;
				} else if (orientation >= 60 && orientation <= 120) {
					currentDegree = 180f;
				} else if (orientation >= 150 && orientation <= 210) {
					currentDegree = 270f;
				} else if (orientation >= 240 && orientation <= 300) {
					currentDegree = 0f;
				} else {
					return;
				}

				if (cameraModel.equals("2")) {
					currentDegree = currentDegree - 90f;
					if(currentDegree < 0){
						currentDegree = 270f;
					}
				}
			}

		};
		myOrientationEventListener.enable();
		
	    // Any failure while building the layout, opening the camera or setting up location lands
	    // in the catch below. The catch offers to return to the job screen; Yes also stores -1 as
	    // this inspector's SelPhotoStage setting.
	    try{
		isTaking = false;
		InitialLayout();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);

		openGPSSettings();
	    }catch (Exception e) {
			CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("EZmobile Camera")
					.setMessage("We have detected issues using EZ camera. Do you want to swtich to the default camera on the device?")
					.setPositiveButton("Yes",new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mCurrApp.Settings.SelPhotoStage = -1;
											mBL.UpdateInspector(CommonConstant.UserSettingColumns.SelPhotoStage, "-1", String.valueOf(mCurrApp.CurrentUser.InspectorId));
											mCurrApp.isGotoPhotoTab = true;
											Intent intent = new Intent();
											intent.setClass(CustomCameraActivity.this, JobDataActivity.class);
											startActivityForResult(intent, 1);
											finish();
										}
									})
					.setNegativeButton("No",new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int which) {
											mCurrApp.isGotoPhotoTab = true;
											Intent intent = new Intent();
											intent.setClass(CustomCameraActivity.this, JobDataActivity.class);
											startActivityForResult(intent, 1);
											finish();
										}
									}).create().show();
		}

		// The required count comes from the launching intent, defaults to 0 and is only displayed.
		int requiredPhotos = getIntent().getIntExtra("required", 0);
		returnJobData = getIntent().getBooleanExtra("returnJobData", false);
		fromReportIssue =getIntent().getBooleanExtra("fromReportIssue", false);

		TextView textRequired = (TextView) findViewById(R.id.textRequired);
		textRequired.setText(String.format("Required: %d", requiredPhotos));
		
		// Sets the shared JPEG quality used by every later photoQuqailty compress: 100 for the two
		// listed products and 80 otherwise.
		if(mCurrApp.productCode.equals("MHOME-INSP") || mCurrApp.productCode.equals("DWELL-INSP")){
			CommonConstant.photoQuqailty = 100;
		}else{
			CommonConstant.photoQuqailty = 80;
		}
	}

	@Override
	protected void updateWithNewLocation(Location location) {
		if (location != null) {
			lat = String.valueOf(location.getLatitude());
			lng = String.valueOf(location.getLongitude());
			long timeGPS = location.getTime();
			gpsCalendar.setTimeInMillis(timeGPS);
		}
	}

	/**
	 * Offers to open the system location settings when the GPS provider is off. This happens only
	 * when the CheckGPS setting is non-zero and the product code starts with MCS; choosing No does
	 * nothing.
	 */
	private void openGPSSettings() {
		if (mCurrApp.Settings.CheckGPS == 0) {
			return;
		}

		if (!mCurrApp.productInfo.Code.startsWith("MCS")) {
			return;
		}

		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder gpsDialog = new AlertDialog.Builder(this);
			gpsDialog.setTitle("Warning!")
					.setMessage("Your GPS is turn off. Do you want to turn on?")
					.setPositiveButton("Yes",new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											startActivity(myIntent);
										}
									})
					.setNegativeButton("No",new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int which) {

										}
									}).create().show();
		}

	}

	/**
	 * Subscribes to location updates. Both listeners are removed first, which also clears lat and
	 * lng, so repeat calls from the provider callbacks don't stack registrations. If the best
	 * provider overall is also the best enabled one, its last known fix is used at once. Otherwise
	 * updates are requested on both providers. If no provider is enabled, every provider is asked
	 * with zero time and distance limits to get any first fix. Errors are only logged.
	 */
	private void registerListener() {
		try {
			unregisterListener();
			// false includes disabled providers and true includes only enabled ones. A null result
			// for the best provider overall means no provider fits the criteria, so nothing is
			// registered.
			String bestProvider = locationManager.getBestProvider(criteria,false);
			String bestAvailableProvider = locationManager.getBestProvider(criteria, true);

			if (bestProvider == null) {
				return;
			}

			if (bestProvider.equals(bestAvailableProvider)) {
				// Best provider is available. We'll get fresh data as
				// soon as possible.
				Location location = locationManager.getLastKnownLocation(bestAvailableProvider);
				updateWithNewLocation(location);
				locationManager.requestLocationUpdates(bestAvailableProvider,minUpdateTime, minUpdateDistance,bestAvailableProviderListener);
			} else {
				
				locationManager.requestLocationUpdates(bestProvider,minUpdateTime, minUpdateDistance,bestProviderListener);
				if (bestAvailableProvider != null) {
					Location location = locationManager.getLastKnownLocation(bestAvailableProvider);
					updateWithNewLocation(location);
					locationManager.requestLocationUpdates(bestAvailableProvider,minUpdateTime, minUpdateDistance,bestAvailableProviderListener);
				} else {
					
					// use the default provider for faster first result and poor update.
					List<String> providers = locationManager.getAllProviders();
					long minTime = 0;
					float minDistance = 0;
					for (String providerName : providers) {
						locationManager.requestLocationUpdates(providerName,minTime, minDistance,bestProviderListener);
					}
				}
			}
		} catch (Exception e) {
			CommonUtility.WriteLog("CustomCameraActivity Location Error: %s", e);
		}
	}

	/**
	 * Also clears lat and lng, so photos taken before the next fix carry no GPS data.
	 */
	private void unregisterListener() {
		try {
			locationManager.removeUpdates(bestProviderListener);
			locationManager.removeUpdates(bestAvailableProviderListener);
			lat = "";
			lng = "";
		} catch (Exception e) {
			CommonUtility.WriteLog("CustomCameraActivity unregisterListener Error: %s", e);
		}
	}

	/**
	 * Listener for the best provider whether or not it is enabled. When that provider becomes
	 * enabled, it re-runs registerListener so the subscription can move to it.
	 */
	private LocationListener bestProviderListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {
			registerListener();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	};

	/**
	 * Listener for the best enabled provider. If that provider is disabled, registerListener
	 * chooses again.
	 */
	private LocationListener bestAvailableProviderListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			registerListener();
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	};

	/**
	 * Builds the screen: it loads stages, sets up the stage panel and search box, the shutter and
	 * Done buttons, and the flash and zoom controls, then opens the camera and attaches the
	 * preview. mCurrApp must be set first because LoadStage and the stage logic read it. sp must
	 * be set before getCameraInstance reads the saved flash mode.
	 */
	private void InitialLayout() {
		mCurrApp = (AppVariable) getApplicationContext();
		LoadStage();

		sView = (LinearLayout) findViewById(R.id.stagePanel);
		btnStage = (TextView) findViewById(R.id.buttonUp);
		btnFlash = (TextView) findViewById(R.id.buttonFlash);
		scrollViewStage = (ScrollView) findViewById(R.id.scrollViewStage);

		// The slide-out lasts 1000 ms, and the animated ClosePanel waits exactly this duration
		// before hiding the panel.
		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),	R.anim.slide_out_up);
		animFadeOut.setDuration(1000);
		animFadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
		sView.setVisibility(View.GONE);
		// With no stages, the label button is hidden and the selected stage is cleared, so photos
		// carry an empty stage.
		if (mStageCodeList.size() == 0) {
			btnStage.setVisibility(View.GONE);
			mCurrApp.SelectedStage = "";
		} else {
			btnStage.setVisibility(View.VISIBLE);

			EditText search = (EditText) findViewById(R.id.editTextSearch);
			search.addTextChangedListener(mTextWatcher);
			// Leaving the search box hides the soft keyboard. Entering it clears the text, which
			// makes mTextWatcher rebind the full stage list.
			search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!v.hasFocus()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						boolean soft = imm.isActive();
						if (soft) {
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
					} else {
						EditText search = (EditText) v;
						search.setText("");
					}
				}
			});
			
			BindStageList("");
			
			// Panel height is 75% of the display height minus 100 pixels; for a 720-pixel-high
			// display, 540 − 100 = 440.
			double panelHeight = getWindowManager().getDefaultDisplay().getHeight()* 0.75;
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Math.round(panelHeight) - 100));
			scrollViewStage.setLayoutParams(params2);

			btnStage.setTag("Show");
			Drawable img = getResources().getDrawable(R.drawable.av_download_small);
			btnStage.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			btnStage.setCompoundDrawables(img, null, null, null);
		}

		scrollViewStage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Toggles the panel according to the tag. While the tag is empty during the closing
		// animation, clicks are ignored.
		btnStage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = btnStage.getTag().toString();
				if (tag.equals("Close")) {
					ClosePanel(true);
				} else if (tag.equals("Show")) {
					ShowPanel(false);
				}
			}
		});

		ImageButton ibTaken = (ImageButton) findViewById(R.id.buttonTaken);
		ibTaken.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TakePhoto();
			}
		});

		// If more photos were started than finished, a dialog asks the user to wait. Its OK button
		// checks the counters again and finishes only when every task is done; otherwise the
		// dialog just closes.
		ImageButton ibOk = (ImageButton) findViewById(R.id.buttonOk);
		ibOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (startPhotoNum > endPhotoNum) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(CustomCameraActivity.this);
					dialog.setTitle("EZmobile Camera")
							.setMessage("Please wait while we process this photo.")
							.setPositiveButton("OK",new android.content.DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													if (startPhotoNum <= endPhotoNum) {
														ClickDone();
													}
												}
											}).create().show();
				} else {
					ClickDone();
				}
			}
		});
		
		sp = getSharedPreferences("flashMode", Context.MODE_PRIVATE);

		mCamera = getCameraInstance();
		Camera.Parameters parameters = mCamera.getParameters();

		// A camera that reports no flash modes gets both flash buttons hidden.
		List<String> flashModes = parameters.getSupportedFlashModes();
		TextView btnFlashLight = (TextView) this.findViewById(R.id.buttonFlashLight);
		if (flashModes == null || flashModes.size() == 0) {
			btnFlash.setVisibility(View.GONE);
			btnFlashLight.setVisibility(View.GONE);
		} else {
			ShowFlashIcon();
			btnFlash.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SetupFlash();
				}
			});

			Drawable flashLightImg = getResources().getDrawable(R.drawable.bulb);
			btnFlashLight.setCompoundDrawablesWithIntrinsicBounds(flashLightImg,null, null,null);

			btnFlashLight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SetupFlashLight();
				}
			});
		}
		
		TextView btnZoom = (TextView) findViewById(R.id.buttonZoom);
		zoomBar = (SeekBar)findViewById(R.id.zoomBar);
		zoomBar.setVisibility(View.VISIBLE);
		// Zoom controls are wired only when the camera reports zoom; the bar maps 0–100 onto
		// 0–maxZoom. Example: maxZoom 30 and zoom 15 give progress 50, and dragging the bar to 50
		// sets zoom 30*50/100 = 15.
		if(!parameters.isZoomSupported() || parameters.getMaxZoom() <= 0){
			btnZoom.setVisibility(View.GONE);
		}else{
			int zoomLevel = 0;
	        int maxZoom = parameters.getMaxZoom();
	        
	        zoomLevel = parameters.getZoom();
			int zoomProgress = zoomLevel*100/maxZoom;
			zoomBar.setProgress(zoomProgress);
			
			Drawable zoomLightImg = getResources().getDrawable(R.drawable.zoom);
			btnZoom.setCompoundDrawablesWithIntrinsicBounds(zoomLightImg,null, null,null);
			btnZoom.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancels a pending auto-hide before the bar is toggled by hand.
					handler.removeCallbacks(runnableZoom);
					if(zoomBar.getVisibility()==View.GONE){
						zoomBar.setVisibility(View.VISIBLE);
					}else{
						zoomBar.setVisibility(View.GONE);
					}
				}
			});
			zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					handler.removeCallbacks(runnableZoom);
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					// Reads fresh parameters on each change. Integer division truncates, so
					// progress 33 with maxZoom 10 gives zoom 3.
					Camera.Parameters params = mCamera.getParameters();
					int maxZoom = params.getMaxZoom();
					int targetZoom = maxZoom*progress/100;
					params.setZoom(targetZoom);
					cameraZoom = targetZoom;
					mCamera.setParameters(params);
				}
			});
		}
		// The preview goes in at child index 0 because ResetPreview later removes and replaces the
		// view at that index.
		mPreview = new CameraPreview(this, mCamera);
		FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
		preview.addView(mPreview, 0);

		ShowJobCount();
	}

	/**
	 * Finishes the screen. For MCS-INSP jobs whose header shows PhotoCompleted "C", CompleteJob is
	 * called first with "I". The camera is released and app flags are set so the caller opens the
	 * photo tab. The report-issue flow gets result 1 with the attachment list. Other callers get
	 * result 1 when returnJobData was set, and 2 otherwise.
	 */
	private void ClickDone() {
		if(mCurrApp.productCode.equals("MCS-INSP") && mBL.GetHeaderInfo(mCurrApp.InspectionId).PhotoCompleted.equals("C")){
			mBL.CompleteJob(mCurrApp.InspectionId, "I", null,mCurrApp.CurrentUser.CompanyId);
		}
		handler.removeCallbacks(runnableShow);
		releaseCamera();
		mCurrApp.isGotoPhotoTab = true;
		mCurrApp.fromTakenPhoto = true;
		
		if(fromReportIssue){
			Intent data = new Intent();
			data.putExtra("photoList", uptList2);
			setResult(1, data);
			finish();
		}else{
			if(!returnJobData){
				setResult(2);
				finish();
			}else{
				setResult(1);
				finish();
			}
		}
	}

	Animation animFadeOut;
	/**
	 * Acts only when the tag is "Close". The tag is cleared at once so clicks during the animation
	 * are ignored. With animation, the actual close runs after animFadeOut's duration; without it,
	 * the close runs immediately.
	 */
	private void ClosePanel(boolean animation) {
		handler.removeCallbacks(runnableShow);
		if (!btnStage.getTag().toString().equals("Close")) {
			return;
		}

		btnStage.setTag("");
		if (animation) {
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					sView.clearAnimation();
					ClosePanel();
				}
			}, animFadeOut.getDuration());
			sView.startAnimation(animFadeOut);
		} else {
			ClosePanel();
		}
	}

	/**
	 * Hides the panel and restores the "Show" tag. When the selected stage is in the list, the
	 * button shows its description. runnableShow is scheduled to reopen the panel after 30
	 * seconds.
	 */
	private void ClosePanel() {
		sView.setVisibility(View.GONE);
		btnStage.setTag("Show");
		int index = mStageCodeList.indexOf(mCurrApp.SelectedStage);
		if (index >= 0) {
			btnStage.setText(mStageDescList.get(index));
		}
		Drawable img = getResources().getDrawable(R.drawable.av_upload_small);
		btnStage.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

		handler.postDelayed(runnableShow, 30000);
	}

	/**
	 * Opens the panel, cancels any pending auto-open and sets the tag so the next click closes it.
	 */
	private void ShowPanel(boolean bRefresh) {
		sView.setVisibility(View.VISIBLE);

		handler.removeCallbacks(runnableShow);
		btnStage.setTag("Close");

		Drawable img = getResources().getDrawable(R.drawable.av_download_small);
		btnStage.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
	}

	/**
	 * Opens the default camera and applies JPEG format, the cached picture size and the saved
	 * flash mode. Any failure is logged, and the method returns whatever camera object exists at
	 * that point, which is null when Camera.open failed. sp must already be assigned.
	 */
	public static Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance
			Parameters params = c.getParameters();
			params.setPictureFormat(PixelFormat.JPEG);

			List<Size> sizeList = params.getSupportedPictureSizes();
			if (sizeList != null && sizeList.size() > 0) {

				// pick the largest 4:3 picture size once
				if (picturesizeWidth == 0) {
					double[] areaList = new double[sizeList.size()];
					HashMap<Double, Size> dicList = new HashMap<Double, Size>();

					for (int i = 0; i < sizeList.size(); i++) {
						Size s = sizeList.get(i);

						double height = s.height;
						double width = s.width;
						double rate = height / width;
						if (rate == 3 / 4.0) {
							areaList[i] = s.height * s.width;
							dicList.put(height * width, s);
						}
					}

					Arrays.sort(areaList);
					picturesizeWidth = dicList
							.get(areaList[sizeList.size() - 1]).width;
					picturesizeHeight = dicList
							.get(areaList[sizeList.size() - 1]).height;

				}
			}

			if (picturesizeWidth > 0) {
				params.setPictureSize(picturesizeWidth,
						picturesizeHeight);
			}
			
			sizeList = params.getSupportedPreviewSizes();
			if (sizeList != null && sizeList.size() > 0) {
				if (picturesizeWidthView == 0) {
					double[] areaList = new double[sizeList.size()];
					HashMap<Double, Size> dicList = new HashMap<Double, Size>();

					for (int i = 0; i < sizeList.size(); i++) {
						Size s = sizeList.get(i);
						double height = s.height;
						double width = s.width;
						areaList[i] = s.height * s.width;
						dicList.put(height * width, s);
					}

					Arrays.sort(areaList);

					picturesizeWidthView = dicList.get(
							areaList[sizeList.size() - 1]).width;
					picturesizeHeightView = dicList.get(
							areaList[sizeList.size() - 1]).height;

				}
			}

			if(picturesizeWidthView>0){
			}
			
			// Applies the stored flash mode if the camera supports it. "off" needs an exact match,
			// but "auto" and "on" are tested with contains, so a stored value that is part of the
			// word also matches. With nothing stored, the default empty string matches auto first.
			List<String> flashModes = params.getSupportedFlashModes();
			if (flashModes != null && flashModes.size() > 0) {
				String flashMode = sp.getString("flashMode", "");
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF) && "off".equals(flashMode)) {
					params.setFlashMode(Parameters.FLASH_MODE_OFF);
				} else if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO) && "auto".contains(flashMode)) {
					params.setFlashMode(Parameters.FLASH_MODE_AUTO);
				} else if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON) && "on".contains(flashMode)) {
					params.setFlashMode(Parameters.FLASH_MODE_ON);
				}
			}
			
			c.setParameters(params);
		} catch (Exception e) {
			// Camera is not available or could not be configured
			CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
		}

		return c; // returns null if the camera could not be opened
	}

	@Override
	protected void onPause() {
		unregisterListener();
		releaseCamera();
		myOrientationEventListener.disable();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mCamera == null) {
			handler.removeCallbacks(runnableShow);
			ResetPreview();
			handler.postDelayed(runnableShow, 30000);
		}

		registerListener();
		myOrientationEventListener.enable();
		isTaking = false;
	}

	/**
	 * Reopens the camera and rebuilds the preview. The flash mode in flashModeTag is reapplied,
	 * and zoom is reset to 0 along with the bar. The old preview at index 0 is replaced by one
	 * bound to the new camera.
	 */
	private void ResetPreview() {
		try {
			releaseCamera();
			System.gc();
		} catch (Exception e) {
		}
		try {
			sp = getSharedPreferences("flashMode", Context.MODE_PRIVATE);
			if (mCamera == null) {
				mCamera = getCameraInstance();
			}

			Camera.Parameters parameters = mCamera.getParameters();
			if (!flashModeTag.equals("")) {
				parameters.setFlashMode(flashModeTag);
			}
			if(parameters.isZoomSupported() && parameters.getMaxZoom() > 0){
				parameters.setZoom(0);
				zoomBar.setProgress(0);
			}
			mCamera.setParameters(parameters);
		} catch (Exception e) {
			CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
		}

		FrameLayout previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
		previewLayout.removeViewAt(0);
		mPreview = new CameraPreview(this, mCamera);
		previewLayout.addView(mPreview, 0);

	}

	@Override
	protected void onDestroy() {
		// releaseCamera does nothing when mCamera is already null, so the repeated calls across
		// onPause, onStop and onDestroy release the camera only once.
		super.onDestroy();
		releaseCamera();
	}

	@Override
	protected void onStop() {
		super.onStop();
		releaseCamera();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back (first press, not an auto-repeat) releases the camera and returns to the job
		// screen. The volume keys step zoom by one and return true, so the system volume doesn't
		// change. Other keys fall through to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				releaseCamera();
				mCurrApp.isGotoPhotoTab = true;
				Intent intent = new Intent();
				intent.setClass(CustomCameraActivity.this, JobDataActivity.class);
				startActivityForResult(intent, 1);
				finish();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			SetZoom(-1);
			return true;
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			SetZoom(1);
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts one capture at a time. When the AutoFocus setting is 1 and the device reports
	 * autofocus, the picture is taken from autoFacusCallback after focusing; otherwise it is taken
	 * at once. Any pending panel auto-open is cancelled.
	 */
	private void TakePhoto() {
		if(isTaking){
			return;
		}
		
		isTaking = true;
		
		zoomBar.getVisibility();
		
		handler.removeCallbacks(runnableShow);
        boolean hasSystemFeature = false;
		if (mCurrApp.Settings.AutoFocus == 1) {
			try{
				hasSystemFeature = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);				
			}catch(Exception ex){
			}
		}
		if (hasSystemFeature) {
			mCamera.autoFocus(autoFacusCallback);
		} else {
			mCamera.takePicture(myShutterCallback, null, mPicture);
		}
	}

	private Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {

		@Override
		public void onShutter() {
			Log.i("custom camera", "myShutterCallback:onShutter...");
		}
	};

	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			boolean isSuccess = false;
			mCurrApp = (AppVariable) getApplicationContext();
			File pictureFile;
			try { pictureFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(mCurrApp.InspectionId)); } catch (IOException e) { pictureFile = null; }
			if (pictureFile == null) {
				Log.d(CommonConstant.TAG, "Error creating media file, check storage permissions: ");
				return;
			}

			try {
				if (data != null && data.length > 0) {
					FileOutputStream fos = new FileOutputStream(pictureFile);
					fos.write(data);
					fos.close();
					// The constructor takes longitude before latitude, and the arguments here
					// follow that order.
					TakenPhotoAsyncTask task = new TakenPhotoAsyncTask(pictureFile, lng, lat, currentDegree);
					task.execute(500);
					isSuccess = true;
				}
			} catch (Exception e) {
				Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
				CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
			}
			
			mCamera.stopPreview();
			mCamera.startPreview();

			if (isSuccess) {
				Toast toast = Toast.makeText(CustomCameraActivity.this, "Photo Taken",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.getView().setBackgroundColor(Color.BLUE);
				toast.show();
				startPhotoNum++;
				ShowJobCount();

			} else {
				Toast toast = Toast.makeText(CustomCameraActivity.this, "Taking Picture Failed",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
			}
			
			isTaking = false;
		}
	};

	/**
	 * Stops the preview and detaches the preview surface callback so it no longer drives this
	 * camera. It then releases the camera and nulls the field, which other methods check to detect
	 * a released camera.
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mPreview.mHolder.removeCallback(mPreview);
			mCamera.release(); // release the camera for other applications
			mCamera = null;
		}
		
		isTaking = false;
	}

	private Camera.AutoFocusCallback autoFacusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (success) {
				mCamera.takePicture(myShutterCallback, null, mPicture);
			} else {
				isTaking=false;
			}
		}
	};

	/**
	 * Processes one saved photo off the UI thread: it downsamples, rotates, makes a thumbnail,
	 * restores EXIF and GPS, triggers a media scan and records a JobAttachment. endPhotoNum goes
	 * up at the end even when a step inside throws an exception.
	 */
	public class TakenPhotoAsyncTask extends AsyncTask<Integer, Integer, String> {
		private File myPictureFile;
		private String lat;
		private String lng;
		private float degrees;
		private String stage;
		private String desc;
		private Calendar gpsTime;

		/**
		 * Runs on the UI thread when the task is created. SelectedStage, SelectedDesc and the GPS
		 * time are therefore taken at capture, and later changes don't affect this photo.
		 */
		public TakenPhotoAsyncTask(File myPictureFile, String lng, String lat,float degrees) {
			this.myPictureFile = myPictureFile;
			this.lat = lat;
			this.lng = lng;
			this.degrees = degrees;
			this.stage = mCurrApp.SelectedStage;
			this.desc = mCurrApp.SelectedDesc;
			this.gpsTime = (Calendar) gpsCalendar.clone();
		}

		@Override
		protected String doInBackground(Integer... params) {

			try {
				// EXIF is read before any rewrite, since Bitmap.compress writes a JPEG without the
				// camera's metadata. A read failure is logged, and processing continues.
				ExifHelper exif = new ExifHelper();
				try {
					exif.ReadExif(myPictureFile);
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				// The first decode only measures the image's dimensions.
				bmpFactoryOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(myPictureFile.getAbsolutePath(),bmpFactoryOptions);
				bmpFactoryOptions.inJustDecodeBounds = false;

				int originalWidth = bmpFactoryOptions.outWidth;
				int originalHeight = bmpFactoryOptions.outHeight;
				int originalSize = (originalHeight > originalWidth) ? originalWidth: originalHeight;
				int newSize = CommonConstant.PHOTO_WIDTH;
				if(CommonUtility.needLargePhoto(mCurrApp.productCode)){
					newSize = 2800;
				}

				CommonUtility.WriteLog("CustomCamera before compress-inspectinId: "+ mCurrApp.InspectionId);
				CommonUtility.WriteLog("CustomCamera before compress-productCode: "+mCurrApp.productCode);
				CommonUtility.WriteLog("CustomCamera before compress-Width: "	+ String.valueOf(bmpFactoryOptions.outWidth));
				CommonUtility.WriteLog("CustomCamera before compress-Height: "	+ String.valueOf(bmpFactoryOptions.outHeight));

				// sampleSize is the shorter side divided by the target, truncated. Example:
				// 4000x3000 with target 2800 gives 3000/2800 = 1, so the file is left untouched. A
				// target of 1000 would give 3, which BitmapFactory rounds down to a power of two,
				// decoding at 1/2.
				int sampleSize = (int) ((float) originalSize / (float) newSize);
				if (sampleSize > 1) {
					bmpFactoryOptions.inSampleSize = sampleSize;
					Bitmap bitmap = BitmapFactory.decodeFile(myPictureFile.getAbsolutePath(), bmpFactoryOptions);
					
					File file = new File(myPictureFile.getAbsolutePath());
					FileOutputStream outStream = new FileOutputStream(file, false);
					
					if (bitmap.compress(CompressFormat.JPEG,CommonConstant.photoQuqailty, outStream)) {
						outStream.flush();
						outStream.close();
					}
				}
				// Rotation re-decodes the file at sample size 1, which is the already downsampled
				// image when the step above ran, and overwrites the file with the rotated image.
				if (degrees != 0) {
					bmpFactoryOptions.inPurgeable = true;
					bmpFactoryOptions.inSampleSize = 1;
					Bitmap source = BitmapFactory.decodeFile(myPictureFile.getAbsolutePath(),bmpFactoryOptions);
					
					Matrix matrix = new Matrix();
					matrix.preRotate(degrees);
					Bitmap rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),source.getHeight(), matrix, true);
					BufferedOutputStream outFile = new BufferedOutputStream(new FileOutputStream(myPictureFile));
					rotateBitmap.compress(CompressFormat.JPEG,CommonConstant.photoQuqailty, outFile);
					outFile.flush();
					outFile.close();
					rotateBitmap.recycle();
				}
				// Save Thumbs.
				bmpFactoryOptions.inPurgeable = true;
				// The thumbnail is decoded at 1/8 scale, and extractThumbnail is asked for that
				// same size. It is written under Thumb_PHOTO_PATH with the photo's file name;
				// mkdir creates the folder if needed, but only its last level.
				bmpFactoryOptions.inSampleSize =8;
				Bitmap bitmapThumbs = BitmapFactory.decodeFile(myPictureFile.getAbsolutePath(), bmpFactoryOptions);
				bitmapThumbs = ThumbnailUtils.extractThumbnail(bitmapThumbs, bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight);
				
				String path = CommonConstant.Thumb_PHOTO_PATH;
				File parent = new File(path);
				if (!parent.exists()) {
					parent.mkdir();
				}

				File file = new File(path + "/" + myPictureFile.getName());
				FileOutputStream outFile = new FileOutputStream(file, false);

				if (bitmapThumbs.compress(CompressFormat.JPEG, CommonConstant.photoQuqailty, outFile)) {
					outFile.flush();
					outFile.close();

					bitmapThumbs.recycle();
				}
				System.gc();

				try {
					// EXIF is written back only when the file was rewritten by downsampling or
					// rotation. GPS tags are added when both strings are non-empty.
					// needWriteEXIFInfo tracks whether SetOutFile was already called, so Save
					// always has a target file.
					boolean needWriteEXIFInfo=false;		
					if (sampleSize > 1 || degrees != 0) {
						exif.SetOutFile(myPictureFile);
						exif.WriteExif();
						needWriteEXIFInfo=true;
					}						

					if (!lng.equals("") && !lat.equals("")) {
						if(!needWriteEXIFInfo){
							exif.SetOutFile(myPictureFile);
							needWriteEXIFInfo=true;
						}
						
						exif.SetGpsInfo(Double.valueOf(lng), Double.valueOf(lat));
						exif.SetGpsTime(gpsTime);
					}
					
					if(!needWriteEXIFInfo)
					{
						exif.SetOutFile(myPictureFile);
					}

					exif.Save();
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				try {
					Intent i = new Intent();
					// Asks the media scanner to index the photo under /EZI on external storage.
					Uri u = Uri.parse("file://"+ Environment.getExternalStorageDirectory()+ "/EZI/"	+ myPictureFile.getName());
					i.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					i.setData(u);
					CustomCameraActivity.this.sendBroadcast(i);
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				// uptList holds only this photo for saving, and uptList2 collects it for the
				// report-issue result. The database save is skipped in the report-issue flow.
				ArrayList<JobAttachment> uptList = new ArrayList<JobAttachment>();
				JobAttachment jobattachment = new JobAttachment();
				jobattachment.Stage = stage;
				jobattachment.InspectionId = mCurrApp.InspectionId;
				jobattachment.Name = myPictureFile.getName();
				jobattachment.Type = "Picture";
				jobattachment.Lat = lat;
				jobattachment.Lng = lng;
				jobattachment.Desc = desc;
				uptList.add(jobattachment);
				uptList2.add(jobattachment);

				if(!fromReportIssue){
					mBL.SaveInspAtt(uptList);
				}
			} catch (Exception e) {
				Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
				CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
			}

			// This count goes up even when a step above threw an exception, so the Done button's
			// wait does not hang on a task that failed.
			endPhotoNum++;

			return "";
		}
	}
	
	/**
	 * Alternative processing that decodes the full image, rotates it, scales it to fit a target
	 * box and builds a thumbnail bounded by 80x60. Unlike TakenPhotoAsyncTask, it reads
	 * SelectedStage when it runs rather than at capture, records no description or GPS time, and
	 * always calls WriteExif.
	 */
	public class TakenPhotoAsyncTask2 extends AsyncTask<Integer, Integer, String> {
		private File myPictureFile;
		private String lat;
		private String lng;
		private float degrees;

		public TakenPhotoAsyncTask2(File myPictureFile, String lng, String lat,float degrees) {
			this.myPictureFile = myPictureFile;
			this.lat = lat;
			this.lng = lng;
			this.degrees = degrees;
		}

		@Override
		protected String doInBackground(Integer... params) {

			try {
				ExifHelper exif = new ExifHelper();
				try {
					exif.ReadExif(myPictureFile);
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inPurgeable = true;
				bmpFactoryOptions.inInputShareable = true;
				Bitmap bitmap = BitmapFactory.decodeFile(myPictureFile.getAbsolutePath(),bmpFactoryOptions);
					

				// Rotation works on the full decoded image and overwrites the file before scaling.
				if (degrees != 0) {
					Matrix matrix = new Matrix();
					matrix.preRotate(degrees);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
					
					BufferedOutputStream outFile = new BufferedOutputStream(new FileOutputStream(myPictureFile));
					bitmap.compress(CompressFormat.JPEG,CommonConstant.photoQuqailty, outFile);
					outFile.flush();
					outFile.close();
				}

				int originalWidth = bitmap.getWidth();
				int originalHeight = bitmap.getHeight();
				int newWidth = CommonConstant.PHOTO_WIDTH;
				int newHeight = CommonConstant.PHOTO_HIGHT;
				if(CommonUtility.needLargePhoto(mCurrApp.productCode)){
					newWidth = 1800;
					newHeight = 1200;
				}

				CommonUtility.WriteLog("CustomCamera before compress-inspectinId: "+ mCurrApp.InspectionId);
				CommonUtility.WriteLog("CustomCamera before compress-productCode: "+mCurrApp.productCode);
				CommonUtility.WriteLog("CustomCamera before compress-Width: "	+ String.valueOf(originalWidth));
				CommonUtility.WriteLog("CustomCamera before compress-Height: "	+ String.valueOf(originalHeight));

				// use the smaller ratio, never enlarging
				float scaleWidth = ((float) newWidth) / originalWidth;
		        float scaleHeight = ((float) newHeight) / originalHeight;
		        if(scaleWidth < 1 && scaleHeight < 1){
		        	if(scaleWidth > scaleHeight){
		        		scaleWidth = scaleHeight;
		        	}
		        }else if(scaleWidth >= 1 && scaleHeight>=1){
		        	scaleWidth=1;
		        }else{
		        	if(scaleWidth >= 1){
		        		scaleWidth = scaleHeight;
		        	}
		        }
		        if(scaleWidth != 1){
		        	Matrix matrix2 = new Matrix();
					matrix2.postScale(scaleWidth, scaleWidth);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth,originalHeight, matrix2, true);
					BufferedOutputStream outFile = new BufferedOutputStream(new FileOutputStream(myPictureFile));
					// The scaled output uses a fixed quality of 100, unlike the other writes,
					// which use photoQuqailty.
					bitmap.compress(CompressFormat.JPEG,100, outFile);
					outFile.flush();
					outFile.close();
		        }
		        
		        

				String path = CommonConstant.Thumb_PHOTO_PATH;
				File parent = new File(path);
				if (!parent.exists()) {
					parent.mkdir();
				}

				File file = new File(path + "/" + myPictureFile.getName());
				FileOutputStream outFile = new FileOutputStream(file, false);
				// The thumbnail factor is the smaller of 80/w and 60/h, so the result fits 80x60.
				// Example: 1600x1200 gives 0.05 for both axes and an 80x60 thumbnail.
				int w = bitmap.getWidth();
		        int h = bitmap.getHeight();
		        float scaleW=80/(float)w;
		        float scaleH=60/(float)h;
		        if(scaleW > scaleH){
		        	scaleW=scaleH;
		        }
				Matrix matrix = new Matrix();
				matrix.postScale(scaleW, scaleW);
				Bitmap bitmapThumbs = Bitmap.createBitmap(bitmap, 0, 0, w,	h, matrix, true);
				
				BufferedOutputStream outFile2 = new BufferedOutputStream(outFile);
				bitmapThumbs.compress(CompressFormat.JPEG, CommonConstant.photoQuqailty, outFile2);
				outFile2.flush();
				outFile2.close();
				if(!bitmapThumbs.isRecycled()){
					bitmapThumbs.recycle();
				}
						
				System.gc();
				

				try {
					exif.SetOutFile(myPictureFile);
					exif.WriteExif();

					if (!lng.equals("") && !lat.equals("")) {
						exif.SetGpsInfo(Double.valueOf(lng), Double.valueOf(lat));
					}

					exif.Save();
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				try {
					Intent i = new Intent();
					Uri u = Uri.parse("file://"+ Environment.getExternalStorageDirectory()+ "/EZI/"	+ myPictureFile.getName());
					i.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					i.setData(u);
					CustomCameraActivity.this.sendBroadcast(i);
				} catch (Exception e) {
					Log.d(CommonConstant.TAG,"Error : " + e.getStackTrace().toString());
					CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
				}

				ArrayList<JobAttachment> uptList = new ArrayList<JobAttachment>();
				JobAttachment jobattachment = new JobAttachment();
				jobattachment.Stage = mCurrApp.SelectedStage;
				jobattachment.InspectionId = mCurrApp.InspectionId;
				jobattachment.Name = myPictureFile.getName();
				jobattachment.Type = "Picture";
				jobattachment.Lat = lat;
				jobattachment.Lng = lng;
				uptList.add(jobattachment);
				uptList2.add(jobattachment);

				if(!fromReportIssue){
					mBL.SaveInspAtt(uptList);
				}
			} catch (Exception e) {
				Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
				CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
			}

			endPhotoNum++;

			return "";
		}
	}

	/**
	 * Fills the two parallel stage lists from the business layer for the current company and
	 * product, passing each description through PhotoHelper.ShrinkStage2.
	 */
	private void LoadStage() {
		mStageCodeList.clear();
		mStageDescList.clear();
		ArrayList<Stage> listStage = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);
		if (listStage.size() > 0) {
			for (int i = 0; i < listStage.size(); i++) {
				final Stage stage = listStage.get(i);
				mStageCodeList.add(stage.StageCode);
				String desc = stage.StageDesc;
				desc = PhotoHelper.ShrinkStage2(desc);
				mStageDescList.add(desc);
			}
		}
	}

	/**
	 * Filters the stage list again as the search text changes, but only when the focused view is
	 * an EditText.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			View v = getCurrentFocus();
			if (v instanceof EditText) {
				BindStageList(s.toString());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
	};
	/**
	 * Stage label views created by BindStageList, which SetSelectedStage recolours. Each rebind
	 * appends its new views to this list.
	 */
	private ArrayList<TextView> stageCtls = new ArrayList<TextView>();

	/**
	 * Rebuilds the stage labels inside content1, keeping stages whose description contains word,
	 * ignoring case; an empty word keeps every stage. It also settles the selection. For MCS-
	 * products and the IR industry, the first stage is used when the current one isn't listed;
	 * other products clear the selection. For CAMI and CAMO jobs, stages for the other move
	 * direction are hidden. The button text comes from the first shown stage that matches the
	 * selection.
	 */
	private void BindStageList(String word) {
		LinearLayout content1 = (LinearLayout) findViewById(R.id.content1);
		PredicateLayout layout1 = new PredicateLayout(this);

		content1.removeAllViews();

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		((ViewGroup.MarginLayoutParams) param).setMargins(2, 2, 2, 2);

		boolean selected = false;

		if (mCurrApp.productCode.contains("MCS-")) {
			if (mStageCodeList.size() > 0) {
				int index = mStageCodeList.indexOf(mCurrApp.SelectedStage);
				if (index < 0) {
					mCurrApp.SelectedStage = mStageCodeList.get(0);
				}
			} else {
				mCurrApp.SelectedStage = "";
			}
		} else if (mCurrApp.productInfo.industryType.equals("IR")) {
			if (mStageCodeList.size() > 0) {
				int index = mStageCodeList.indexOf(mCurrApp.SelectedStage);
				if (index < 0) {
					mCurrApp.SelectedStage = mStageCodeList.get(0);
				}
			} else {
				mCurrApp.SelectedStage = "";
			}

			if (mCurrApp.SelectedStage.equals("")) {
				mCurrApp.SelectedStage = "";
				btnStage.setText("Press to Label Photo");
			}
		} else {
			mCurrApp.SelectedStage = "";
			btnStage.setText("Press to Label Photo");
		}

		ArrayList<Option> optionList = mBL.GetOption(
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				"MIMOProductCodes");
		boolean multiProduct = false;
		// The job counts as multi-product when the MIMOProductCodes option has exactly one entry
		// whose value contains "|" plus this product code. In that case an empty JobType is
		// derived from the header TYPE: Move-In gives CAMI and Move-Out gives CAMO.
		if (optionList.size() == 1
				&& optionList.get(0).Value.contains("|"
						+ mCurrApp.productInfo.Code)) {
			multiProduct = true;
		}

		for (int i = 0; i < mStageCodeList.size(); i++) {
			if (mStageDescList.get(i).toLowerCase()
					.indexOf(word.toLowerCase()) < 0) {
				continue;
			}
			String value = mStageCodeList.get(i);
			String text = mStageDescList.get(i);
		
			if(multiProduct && mCurrApp.JobType.equals("")){
				String jobType = mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER", "TYPE");
				if(jobType.equals("Move-In")){
					mCurrApp.JobType = "CAMI";
				}else if(jobType.equals("Move-Out")){
					mCurrApp.JobType = "CAMO";
				}
			}

			// CAMI hides descriptions containing "- out" and CAMO hides those containing "- in";
			// both checks compare in lower case.
			if (mCurrApp.JobType.equals("CAMI")) {
				if (text.toLowerCase().contains("- out")) {
					continue;
				}
			} else if (mCurrApp.JobType.equals("CAMO")) {
				if (text.toLowerCase().contains("- in")) {
					continue;
				}
			}

			if (!selected) {
				selected = value.equals(mCurrApp.SelectedStage);
				if (selected) {
					btnStage.setText(text);
				}
			}

			TextView text1 = GenerateTextView(value, text, false);
			layout1.addView(text1, param);
			stageCtls.add(text1);
		}

		// When nothing matched, a selection stored as "O" plus a listed code is matched here, and
		// the prefix is removed. Example: SelectedStage "OA1" with code "A1" becomes "A1", and its
		// description goes on the button.
		if (!selected) {
			for (int i = 0; i < mStageCodeList.size(); i++) {
				if (mStageDescList.get(i).toLowerCase().indexOf(word.toLowerCase()) < 0) {
					continue;
				}
				String value = mStageCodeList.get(i);
				String text = mStageDescList.get(i);

				value = "O" + value;
				if (value.equals(mCurrApp.SelectedStage)) {
					mCurrApp.SelectedStage = mCurrApp.SelectedStage.substring(1);
					btnStage.setText(text);
					break;
				}
			}
		}

		content1.addView(layout1, param);

	}

	/**
	 * Makes one stage label that carries the stage code in its tag. When
	 * LayoutHelper.GetAndroidSize returns 6 or more, the _seven backgrounds are used. A click
	 * selects that code, clears SelectedDesc and closes the panel with animation.
	 */
	private TextView GenerateTextView(String value, String text,
			boolean isSelected) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTag(value);
		textView.setPadding(3, 10, 3, 10);
		textView.setSingleLine(true);
		if (isSelected) {
			textView.setTextColor(0xFFFFFFFF);

			if (LayoutHelper.GetAndroidSize(this) >= 6) {
				textView.setBackgroundResource(R.drawable.text_stage_sel_seven);
			} else {
				textView.setBackgroundResource(R.drawable.text_stage_sel);
			}
		} else {
			if (LayoutHelper.GetAndroidSize(this) >= 6) {
				textView.setBackgroundResource(R.drawable.text_stage_seven);
			} else {
				textView.setBackgroundResource(R.drawable.text_stage);
			}
			textView.setTextColor(0xFF000000);
		}
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView text = (TextView) v;
				String selectedStage = text.getTag().toString();
				SetSelectedStage(selectedStage);

				mCurrApp.SelectedDesc="";
				ClosePanel(true);
			}
		});
		return textView;
	}

	/**
	 * Stores the selection and recolours every tracked label: white on the selected background
	 * when the tag matches, and black on the plain background otherwise. Only the non-_seven
	 * backgrounds are used here.
	 */
	private void SetSelectedStage(String selectedStage) {
		mCurrApp.SelectedStage = selectedStage;
		for (TextView ctl : stageCtls) {
			String ctlTag = ctl.getTag().toString();
			if (ctlTag.equals(selectedStage)) {
				ctl.setTextColor(0xFFFFFFFF);
				ctl.setBackgroundResource(R.drawable.text_stage_sel);
			} else {
				ctl.setTextColor(0xFF000000);
				ctl.setBackgroundResource(R.drawable.text_stage);
			}
		}

	}

	/**
	 * Shows the photo count that CommonUtil reports for the inspection. It is called after layout
	 * and after each successful capture.
	 */
	private void ShowJobCount() {
		int cnt = CommonUtil.INSTANCE.getPhotoCount(mCurrApp.InspectionId);
		TextView textTotal = (TextView) findViewById(R.id.textTotal);
		textTotal.setText("Total: " + String.valueOf(cnt));
	}

	/**
	 * Reopens the stage panel. It is posted 30 seconds after the panel closes, after a resume, and
	 * after each user interaction while the tag is "Show".
	 */
	private Runnable runnableShow = new Runnable() {
		@Override
		public void run() {
			ShowPanel(true);
		}
	};
	
	/**
	 * Hides the zoom bar. It is posted 5 seconds after a volume-key zoom, and touching the bar or
	 * the zoom button cancels it.
	 */
	private Runnable runnableZoom = new Runnable() {
		@Override
		public void run() {
			zoomBar.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Handler created with the activity on the main thread; it runs both timers.
	 */
	private Handler handler = new Handler();

	/**
	 * Toggles torch mode. From torch, it returns to the saved flash mode, or off when none is
	 * saved; from any other mode, it turns the torch on. The choice isn't saved, so a reopened
	 * camera starts from the saved mode.
	 */
	private void SetupFlashLight() {
		Camera.Parameters params = mCamera.getParameters();
		List<String> flashModes = params.getSupportedFlashModes();
		if (flashModes != null && flashModes.size() > 0) {
			String flashMode = params.getFlashMode();
			if (flashMode.equals(Parameters.FLASH_MODE_TORCH)) {
				flashMode = sp.getString("flashMode", Parameters.FLASH_MODE_OFF);
			} else {
				flashMode = Parameters.FLASH_MODE_TORCH;
			}
			
			params.setFlashMode(flashMode);
			mCamera.setParameters(params);
		}
	}

	/**
	 * Cycles off → on → auto → off. A current mode outside the list, such as torch, gives index -1
	 * + 1 = 0, which is off. Auto falls back to off when the camera doesn't support it. The choice
	 * is kept in flashModeTag for ResetPreview and saved in sp for getCameraInstance, and then the
	 * icon is refreshed.
	 */
	private void SetupFlash() {
		Camera.Parameters params = mCamera.getParameters();
		List<String> flashModes = params.getSupportedFlashModes();
		if (flashModes != null && flashModes.size() > 0) {
			ArrayList<String> flashList = new ArrayList<String>();
			flashList.add(Camera.Parameters.FLASH_MODE_OFF);
			flashList.add(Camera.Parameters.FLASH_MODE_ON);
			flashList.add(Camera.Parameters.FLASH_MODE_AUTO);

			int index = flashList.indexOf(params.getFlashMode());
			index = index + 1;
			if (index >= flashList.size()) {
				index = 0;
			}

			String selFlash = flashList.get(index);
			if (selFlash.equals(Camera.Parameters.FLASH_MODE_AUTO)&& !flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
				selFlash = Camera.Parameters.FLASH_MODE_OFF;
			}
			params.setFlashMode(selFlash);
			flashModeTag = selFlash;
			
			sp.edit().putString("flashMode", flashModeTag).commit();
			mCamera.setParameters(params);
		}
		ShowFlashIcon();
	}

	/**
	 * Picks the icon from the camera's current flash mode. Any mode other than auto or on, torch
	 * included, shows the off icon.
	 */
	private void ShowFlashIcon() {
		if (btnFlash.getVisibility() == View.GONE) {
			return;
		}

		Camera.Parameters params = mCamera.getParameters();
		String flashMode = params.getFlashMode();
		Drawable flashImg = null;
		if (flashMode.equals(Parameters.FLASH_MODE_AUTO)) {
			flashImg = getResources().getDrawable(R.drawable.flash_auto);
		} else if (flashMode.equals(Parameters.FLASH_MODE_ON)) {
			flashImg = getResources().getDrawable(R.drawable.flash_on);
		} else {
			flashImg = getResources().getDrawable(R.drawable.flash_off);
		}
		btnFlash.setCompoundDrawablesWithIntrinsicBounds(flashImg, null, null,null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		
		try {
			if (mStageCodeList.size() > 0) {
				handler.removeCallbacks(runnableShow);
				final String tag = btnStage.getTag().toString();
				if (tag.equals("Show")) {
					handler.postDelayed(runnableShow, 30000);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	SeekBar zoomBar;
	
	/**
	 * Moves zoom by the given step and keeps the bar in sync. The bar is shown first. A result
	 * outside 0 to maxZoom returns without changing zoom or starting the hide timer; for example,
	 * zoom 30 of max 30 plus 1 gives 31, so nothing changes. Otherwise the bar moves to
	 * zoom*100/max and hides 5 seconds later.
	 */
	private void SetZoom(int zoom){
		Camera.Parameters params = mCamera.getParameters();
		if(!params.isZoomSupported() || params.getMaxZoom() <= 0){
			return;
		}
		handler.removeCallbacks(runnableZoom);
		if(zoomBar.getVisibility()==View.GONE){
			zoomBar.setVisibility(View.VISIBLE);
		}
		
		zoom += params.getZoom();
		
		if(zoom < 0 || zoom > params.getMaxZoom()){
			return;
		}
			
		
		int zoomProgress = zoom*100/params.getMaxZoom();
		zoomBar.setProgress(zoomProgress);
		
        params.setZoom(zoom);
        mCamera.setParameters(params);
        cameraZoom = zoom;
        
        handler.postDelayed(runnableZoom, 5000);
}
}
