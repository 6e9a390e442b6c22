/*
 * Runs a full-screen back-camera screen that previews, zooms by pinch, takes photos and records
 * each one as a labelled attachment of the current inspection. Camera opening, preview, capture,
 * GPS tagging and release all run on one background HandlerThread, driven by the message codes
 * that lifecycle, surface, location and button callbacks post to it. The picture callback writes
 * and processes the file, publishes it to the media store, stores the attachment and posts back to
 * a main-thread handler that refreshes the photo count. A stage label, chosen from stored stages
 * or the popup fragment, is copied onto each attachment. Pressing close completes the job and
 * finishes with a result code that depends on the intent extras.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonex.ezMobile.android.utlity.CameraUtil;
import com.calnonex.ezMobile.android.utlity.ExifHelper;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the surface callback, pinch listener, touch listener and stage-picker listener, so all
 * of these are wired to the activity itself.
 */
public class CustomCameraActivity2_bak extends EzBaseActivity  implements  OnFragmentInteractionListener,
        SurfaceHolder.Callback,
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {


    /**
     * Window features and flags are set before setContentView, and initView also starts the camera
     * worker thread, so the worker exists before any callback that posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window0 = getWindow();
        //set full screen , no notification
        window0.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //keep light when open
        window0.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be assigned before initView, which reads productCode, CompanyId and other session
        // fields from it.
        mCurrApp = (AppVariable) getApplicationContext();
        setContentView(R.layout.activity_custom_camera);
        initView();

        //zoom camera
        mScaleGestureDetector = new ScaleGestureDetector(this, this);

        //get direct of camera
        orientationEventListener = new OrientationEventListener(this) {

            // Receives device rotation in degrees (0 to 359, or -1 when unknown). The ranges leave
            // gaps (31 to 59, 121 to 149, 211 to 239, 301 to 329) and -1 matches none, so in those
            // cases currentDirect keeps its last value; e.g. 100 sets 3, while 45 leaves the
            // previous code unchanged.
            @Override
            public void onOrientationChanged(int orientation) {
                currentRotation = orientation;
                if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                    //Portrait
                    currentDirect = 6;
                } else if (orientation >= 60 && orientation <= 120) {
                    //Reverse landscape
                    currentDirect = 3;
                } else if (orientation >= 150 && orientation <= 210) {
                    //Inverted portrait
                    currentDirect = 8;
                } else if ((orientation >= 240 && orientation <= 300)) {
                    //Landscape
                    currentDirect = 1;
                }
            }
        };
        // Enabled for the whole life of the activity; onDestroy disables it.
        orientationEventListener.enable();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mHandlerThread is created in onCreate, so it is non-null here until onDestroy clears it.
        Log.d("tag", "onResume: " + mHandlerThread.getState().name());
    }

    @Override
    protected void updateWithNewLocation(Location location) {
        // Stored so setupCamera applies it on the next preview start; the message also tags the
        // open camera right away on the worker.
        this.location = location;
        if (mThreadHandler != null) {
            mThreadHandler.sendEmptyMessage(MSG_LOC_UPDATE);
        }
        Log.d("tag", "updateWithNewLocation: " + mHandlerThread.getState().name());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release happens asynchronously on the worker. The camera is only reopened when
        // surfaceCreated posts MSG_RESU.
        mThreadHandler.sendEmptyMessage(MSG_PAUS);
        Log.d("tag", "onPause: " + Thread.currentThread().getId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationEventListener.disable();
        // quit stops the worker's looper; messages still queued are not processed after this.
        mHandlerThread.quit();
        mHandlerThread = null;
        Log.d("tag", "onDestroy: " + Thread.currentThread().getId());

    }

    /**
     * Opens camera id 0 and returns null on any failure, so callers must check before using it.
     */
    private Camera getCamera() {
        Camera cam = null;
        try {
            // attempt to get a Camera instance
            cam = Camera.open(0);
        } catch (Exception e) {
        }
        return cam;
    }

    /**
     * Runs on the worker thread. Parameters are applied before the preview display is attached and
     * orientation set, and preview starts last; an IOException from setPreviewDisplay is only
     * printed and the preview stays off.
     */
    private void
    startPreview(Camera camera, SurfaceHolder holder) {

        try {
            setupCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_BACK, camera);
            camera.startPreview();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears any previous GPS data first, then writes the new fix. A location at exactly 0,0
     * counts as no fix, so the camera ends up with no GPS data at all. The provider name is
     * uppercased, e.g. "gps" becomes "GPS", and altitude falls back to 0.
     */
    private void setupGPS(Location location, Camera c) {
        if (location != null && c != null) {
            Camera.Parameters p = c.getParameters();
            p.removeGpsData();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            boolean validLocation = (latitude != 0 || longitude != 0);
            if (validLocation) {
                p.setGpsLatitude(latitude);
                p.setGpsLongitude(longitude);
                p.setGpsProcessingMethod(location.getProvider().toUpperCase());
                if (location.hasAltitude()) {
                    p.setGpsAltitude(location.getAltitude());
                } else {
                    // no altitude information, so use 0
                    p.setGpsAltitude(0);
                }
                if (location.getTime() != 0) {
                    // Location.getTime() is UTC in milliseconds.
                    // gps-timestamp is UTC in seconds.
                    long utcTimeSeconds = location.getTime() / 1000;
                    p.setGpsTimestamp(utcTimeSeconds);
                }
            }

            // Applied even when the fix is invalid, so coordinates from an earlier location are
            // removed.
            c.setParameters(p);
        }
    }

    /**
     * Continuous-picture focus is used only when listed as supported. The target width is 2800 for
     * products flagged by needLargePhoto and PHOTO_WIDTH otherwise; CameraUtil picks the preview
     * and picture sizes from that width.
     */
    private void setupCamera(Camera camera) {
        Camera.Parameters p = camera.getParameters();

        List<String> FocusModes = p.getSupportedFocusModes();
        if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        int photoWidth = CommonConstant.PHOTO_WIDTH;
        if (CommonUtility.needLargePhoto(mCurrApp.productCode)) {
            photoWidth = 2800;
        }
        Camera.Size size = CameraUtil.getInstance().getPropPreviewSize(p.getSupportedPreviewSizes(), photoWidth, this);
        p.setPreviewSize(size.width, size.height);

        size = CameraUtil.getInstance().getPropPictureSize(p.getSupportedPictureSizes(), photoWidth, this);
        p.setPictureSize(size.width, size.height);

        CameraUtil.getInstance().turnLightAuto(camera);
        if (p.isZoomSupported()) {
            // Restores the zoom index the seek bar holds, which onScale keeps in step with the
            // camera, so zoom survives a camera reopen.
            p.setZoom(seekBar.getProgress());
        }
        camera.setParameters(p);
        // setupGPS reads and rewrites the parameters itself, so it must run after setParameters;
        // called earlier, the older parameter object set here would overwrite its GPS fields.
        setupGPS(location, camera);

    }

    /**
     * Does nothing when no camera is open, so the repeated MSG_PAUS from onPause, surfaceDestroyed
     * and ClickDone is harmless. Clearing mCamera makes later location updates and pinch zooms
     * skip the camera.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * Wires views, starts the worker, reads intent extras, sets the photo quality and binds the
     * stage label; mCurrApp must already be set.
     */
    private void initView() {

        int requestCode;
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.setOnTouchListener(this);
        // Started before the shutter button is wired, so mThreadHandler exists before any click
        // posts MSG_CAPTRUE.
        initThread();

        seekBar = (SeekBar) findViewById(R.id.seekBar2);
        // Hidden until a pinch gesture begins.
        seekBar.setVisibility(View.GONE);
        ImageButton btnCamera = (ImageButton) findViewById(R.id.imageButtonCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout1);
                // Flash overlay: it fades from opaque to transparent over 500 ms, and fillAfter
                // keeps it transparent afterwards.
                frameLayout.setVisibility(View.VISIBLE);
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                alpha.setDuration(500);
                alpha.setFillAfter(true);
                frameLayout.startAnimation(alpha);

                // Capture runs on the worker, after any open or release already queued.
                mThreadHandler.sendEmptyMessage(MSG_CAPTRUE);

            }
        });

        //init Pop Window
        initPopWindows();
        textViewStage = (TextView) findViewById(R.id.textViewStage);
        textViewStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(textViewStage, 0, 0);
                }
            }
        });


        // The "required" extra is only shown in the label, e.g. 3 gives "Required: 3"; it defaults
        // to 0.
        requestCode = getIntent().getIntExtra("required", 0);
        returnJobData = getIntent().getBooleanExtra("returnJobData", false);
        fromReportIssue = getIntent().getBooleanExtra("fromReportIssue", false);
        TextView textViewRequired = (TextView) findViewById(R.id.textRequired);
        textViewRequired.setText(String.format("Required: %d", requestCode));

        // =====Set the quality
        if ((mCurrApp.productCode.equals("MHOME-INSP") || mCurrApp.productCode.equals("DWELL-INSP"))) {
            CommonConstant.photoQuqailty = 100;
        } else {
            CommonConstant.photoQuqailty = 80;
        }
        rightView = (TextView) findViewById(R.id.textTotal);
        ShowJobCount();

        ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickDone();
            }
        });

        // Runs after textViewStage and the popup are set up, since it sets the label text.
        BindStage();
    }


    /**
     * For "MCS-" products and for industry type "IR", keeps the current stage if it is still in
     * the list and otherwise takes the first stage. Example: codes A and B with SelectedStage "X"
     * gives "A". Any other product clears the stage and shows a prompt. It then may derive a
     * move-in/move-out job type and finds the label text for the chosen stage, skipping stages of
     * the other direction.
     */
    private void BindStage() {
        ArrayList<Stage> stageList = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);

        if (stageList.size() == 0) {
            textViewStage.setVisibility(View.GONE);
            mCurrApp.SelectedStage = "";
        } else {
            textViewStage.setVisibility(View.VISIBLE);
        }



        if (mCurrApp.productCode.contains("MCS-")) {
            if (stageList.size() > 0) {
                if (indexOfStage(stageList, mCurrApp.SelectedStage) < 0) {
                    mCurrApp.SelectedStage = stageList.get(0).StageCode;
                }
            } else {
                mCurrApp.SelectedStage = "";
            }
        } else {

            if (mCurrApp.productInfo.industryType.equals("IR")) {
                if (stageList.size() > 0) {
                    if (indexOfStage(stageList, mCurrApp.SelectedStage) < 0) {
                        mCurrApp.SelectedStage = stageList.get(0).StageCode;
                    }
                } else {
                    mCurrApp.SelectedStage = "";
                }
                // With no stage chosen, the label shows a prompt instead of a stage name.
                if (mCurrApp.SelectedStage.equals("")) {
                    mCurrApp.SelectedStage = "";
                    textViewStage.setText("Press to Label Photo");
                }
            } else {
                mCurrApp.SelectedStage = "";
                textViewStage.setText("Press to Label Photo");
            }
        }
        // ==== MIMO CAMI/CAMO ====
        ArrayList<Option> tempListOption  = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "MIMOProductCodes");

        boolean exist = false;
        // Only a single option row is checked, and its Value must contain "|" plus the product
        // code; e.g. Value "|AB|CD" with code "CD" matches. This is a substring test, so a code
        // "C" would match too.
        if (tempListOption.size() == 1){
            if (tempListOption.get(0).Value.contains("|" + mCurrApp.productInfo.Code)){
                exist = true ;
            }
        }

        // Runs only while JobType is empty, so a type set earlier is kept. A header TYPE other
        // than Move-In or Move-Out leaves it empty.
        if (exist && mCurrApp.JobType.equals("")) {
            String jobType = mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER", "TYPE");
            if (jobType.equals("Move-In"))
                mCurrApp.JobType = "CAMI";
            else if  (jobType.equals("Move-Out"))
                mCurrApp.JobType = "CAMO";
        }
        boolean found = false;
        for (int i = 0; i < stageList.size(); i++) {
            String stage_code = stageList.get(i).StageCode;
            String stage_desc = stageList.get(i).StageDesc;

            if (mCurrApp.JobType.equals("CAMI")){
                // Descriptions are lowercased first, so "Stage - OUT" is skipped as well. If the
                // selected stage itself is skipped, found stays false and the fallback loop below
                // runs.
                if (stage_desc.toLowerCase().contains("- out")){
                    continue;
                }
            } else if (mCurrApp.JobType.equals("CAMO")){
                if (stage_desc.toLowerCase().contains("- in")){
                    continue;
                }
            }

            if (!found) {
                found = stage_code.equals(mCurrApp.SelectedStage);
                if (found) {
                    textViewStage.setText(stage_desc);
                    break;
                }
            }
        }

        // Fallback for a selected code stored with a leading "O": e.g. SelectedStage "OKIT"
        // matches stage code "KIT", becomes "KIT" and shows that stage's description.
        if (!found) {
            for (int i = 0; i < stageList.size(); i++) {
                String stage_code = stageList.get(i).StageCode;
                String stage_desc = stageList.get(i).StageDesc;

                if (("O" + stage_code).equals(mCurrApp.SelectedStage)) {
                    mCurrApp.SelectedStage = mCurrApp.SelectedStage.substring(1);
                    textViewStage.setText(stage_desc);
                    break;
                }
            }
        }
    }

    /**
     * Linear scan that returns the index of the first stage whose code equals the given code, or
     * -1 if none matches; a null code never matches.
     */
    private static int indexOfStage(List<Stage> stages, String code) {
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i).StageCode.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The count comes from CommonUtil for the current inspection. It runs once during setup and
     * again on the main thread after each saved photo.
     */
    private void ShowJobCount() {
        int count = CommonUtil.INSTANCE.getPhotoCount(mCurrApp.InspectionId);
        rightView.setText("Total: " + String.valueOf(count));

    }

    private void initPopWindows() {
        View popupView = getLayoutInflater().inflate(R.layout.fragment_popwindow, null);
        // Sized from the screen, e.g. 1080 by 1920 pixels gives 450 by 1280.
        mPopupWindow = new PopupWindow(popupView, UtilityHelper.GetScreenWidth(this) * 5 / 12, UtilityHelper.GetScreenHeight(this) * 2 / 3);
        //点击空白处时，隐藏掉pop窗口
        mPopupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Marks the job with status "I" and queues camera release, then finishes. The report-issue
     * flow returns result 1 with this session's attachments. Otherwise the result is 2, or 1 when
     * returnJobData was requested.
     */
    private void ClickDone() {
        mBL.CompleteJob(mCurrApp.InspectionId, "I", null, mCurrApp.CurrentUser.CompanyId);
        mThreadHandler.sendEmptyMessage(MSG_PAUS);
        mCurrApp.isGotoPhotoTab = true;
        mCurrApp.fromTakenPhoto = true;
        if (fromReportIssue){
            Intent intent = new Intent();
            intent.putExtra("photoList", uptList2);
            setResult(1, intent);
            finish();
        } else {
            if (!returnJobData) {
                setResult(2);
                finish();
            } else {
                setResult(1);
                finish();
            }
        }
    }


    /**
     * Creates the worker only once. Every camera action is a message handled one at a time on this
     * thread, so opening, capturing and releasing never overlap.
     */
    private void initThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("check-message-coming");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == MSG_INIT) {
                        if (mHolder == null) {
                            mHolder = surfaceView.getHolder();
                            mHolder.addCallback(CustomCameraActivity2_bak.this);
                        }
                    } else if (msg.what == MSG_CAPTRUE) {
                        captrue();
                    } else if (msg.what == MSG_LOC_UPDATE) {
                        // A location can arrive before the camera opens; in that case setupCamera
                        // applies the stored location when the preview starts.
                        if (location != null && mCamera != null) {
                            setupGPS(location, mCamera);
                        }
                    } else if (msg.what == MSG_PAUS) {
                        releaseCamera();
                    } else if (msg.what == MSG_RESU) {
                        // A null camera, for example when it cannot be opened, leaves the preview
                        // off until the next MSG_RESU.
                        mCamera = getCamera();
                        if (mCamera != null) {
                            startPreview(mCamera, mHolder);
                        }

                    }
                    Log.d("tag", "handleMessage: " + Thread.currentThread().getId() + " msg:" + msg.what);

                }
            };
            // The first message in the queue, so the surface callback is registered before any
            // later message is handled.
            mThreadHandler.sendEmptyMessage(MSG_INIT);


            Log.d("tag", "initThread: " + Thread.currentThread().getId());
        }
    }

    /**
     * Called on the worker, which opened the camera, so the picture callback is also delivered on
     * the worker's looper. That is why the count refresh goes through mainHandle.
     */
    private void captrue() {

        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                Log.d("tag", "captrue: " + Thread.currentThread().getId() + " - " + Thread.currentThread().getName());
                boolean result = false;
                try {
                    // The preview stops after takePicture, so it is restarted before the file
                    // work.
                    camera.startPreview();
                    if (data != null && data.length > 0) {
                        String inspectionId = mCurrApp.InspectionId;
                        // Long.parseLong throws on a non-numeric InspectionId; the catch below
                        // turns that into the failure toast.
                        File pictureFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(inspectionId));
                        // Returns before the toasts, so no success or failure message is shown in
                        // this case.
                        if (pictureFile == null) {
                            Log.d(CommonConstant.TAG, "Error creating media file, check storage permissions: ");
                            return;
                        }
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        fos.write(data);
                        fos.close();

                        //set right direct
                        ExifHelper.SetPictureDegree(pictureFile.getPath(), currentDirect);

                        int photoWidth = CommonConstant.PHOTO_WIDTH;
                        int photoHight = CommonConstant.PHOTO_HIGHT;

                        // AUC products use 2800 by 2100; all others use the constants.
                        if (( mCurrApp.productCode).equals("AUC-INSP")
                                || ( mCurrApp.productCode).equals("AUC-TSA")){
                            photoWidth = 2800;
                            photoHight = 2100;
                        }

                        // A second file receives the compressed copy; the raw pictureFile is the
                        // one published and recorded.
                        File targetFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(inspectionId));
                        UtilityHelper.CompressAndRotateBitmap(pictureFile.getPath(), targetFile.getPath(), photoWidth, photoHight, 0, false, mCurrApp.productCode);

                        //publish
                        MediaStore.Images.Media.insertImage(getContentResolver(), pictureFile.getAbsolutePath(), pictureFile.getName(), null);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pictureFile.getPath())));
                        // Single-item list for this save, while uptList2 keeps every attachment
                        // taken in this session for ClickDone.
                        ArrayList<JobAttachment> uptList = new ArrayList<>();
                        JobAttachment uptAtt = new JobAttachment();
                        uptAtt.Stage = mCurrApp.SelectedStage;
                        uptAtt.InspectionId = mCurrApp.InspectionId;
                        uptAtt.Name = pictureFile.getName();
                        uptAtt.Type = "Picture";
                        uptAtt.Lat = lat;
                        uptAtt.Lng = lng;
                        uptAtt.Desc = mCurrApp.SelectedDesc;
                        uptList.add(uptAtt);

                        uptList2.add(uptAtt);

                        // In the report-issue flow nothing is saved here; the attachments go back
                        // to the caller through the result intent.
                        if (!fromReportIssue){
                            mBL.SaveInspAtt(uptList);
                        }

                        result = true;
                    }
                } catch (Exception e) {
                    result = false;
                    Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                    CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);

                }

                if (result) {
                    Toast toast = Toast.makeText(CustomCameraActivity2_bak.this, "Photo Taken", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.getView().setBackgroundColor(Color.BLUE);
                    toast.show();
                    // mainHandle is created while the activity is built on the main thread, so
                    // ShowJobCount runs there.
                    mainHandle.sendEmptyMessage(1);
                } else {
                    Toast toast = Toast.makeText(CustomCameraActivity2_bak.this, "Taking Picture Failed", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.getView().setBackgroundColor(Color.RED);
                    toast.show();
                }

            }
        });
    }

    /**
     * The only place that posts MSG_RESU, so the camera opens only once a surface exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mThreadHandler.sendEmptyMessage(MSG_RESU);
        Log.d("tag", "surfaceCreated: " + Thread.currentThread().getId());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("tag", "surfaceChanged: " + Thread.currentThread().getId());
    }

    /**
     * Release is queued on the worker, after any capture already waiting there.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mThreadHandler.sendEmptyMessage(MSG_PAUS);
        Log.d("tag", "surfaceDestroyed: " + Thread.currentThread().getId());

    }

    /**
     * Each call moves the zoom by one step in the direction of the scale factor, whatever its
     * size, clamped to 0 and the camera's maximum. Example: zoom 5 with max 5 and factor 1.2 stays
     * 5, and zoom 0 with factor 0.8 stays 0. Returning false lets the detector keep measuring from
     * the gesture start, so a held pinch keeps stepping.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (mCamera != null) {

            Camera.Parameters params = mCamera.getParameters();
            if (params.isZoomSupported()) {
                int currentZoom = params.getZoom();
                int maxZoom = params.getMaxZoom();

                //详细看ScaleGestureDetector的对该方法的注释
                float scaleFactor = detector.getScaleFactor();
                int delta = 1;
                if (scaleFactor < 1f) {
                    delta = -1;
                } else {
                    delta = 1;
                }

                if (delta > 0) {
                    if (currentZoom + delta <= maxZoom) {
                        params.setZoom(currentZoom + delta);
                    } else {
                        params.setZoom(maxZoom);
                    }
                } else {
                    if ((currentZoom + delta) >= 0) {
                        params.setZoom(currentZoom + delta);
                    } else {
                        params.setZoom(0);
                    }

                }
                // The seek bar mirrors the zoom index so setupCamera can restore it after
                // reopening.
                seekBar.setProgress(params.getZoom());
                mCamera.setParameters(params);
            } else {
                return false;
            }


        }
        Log.d("tag", "scale:" + detector.getScaleFactor());
        return false;
    }

    /**
     * Returning true accepts the gesture; the bar is shown only while a pinch is in progress.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        seekBar.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        seekBar.setVisibility(View.GONE);
    }

    /**
     * Every touch on the preview goes only to the pinch detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mScaleGestureDetector.onTouchEvent(event);
    }

    /**
     * Expects "code###desc", e.g. "KIT###Kitchen" sets SelectedStage "KIT" and label "Kitchen".
     * Text without "###" throws at values[1].
     */
    @Override
    public void onFragmentInteraction(String params) {
        String[] values = params.split("###");
        textViewStage.setText(values[1]);
        mCurrApp.SelectedStage = values[0];
        mPopupWindow.dismiss();
    }


    /**
     * Message codes handled by the worker; they only need to be distinct.
     */
    private static final int MSG_INIT = 0x00;
    private static final int MSG_CAPTRUE = 0x01;
    private static final int MSG_LOC_UPDATE = 0x02;
    private static final int MSG_PAUS = 0x03;
    private static final int MSG_RESU = 0x04;

    /**
     * Holds a file and a direction code; run sets the picture orientation, compresses into a file
     * for the fixed id 1111 and publishes the original. Errors are only logged.
     */
    class TakenPhotoThread extends Thread {
        private File pictureFile;
        private int currentDirect;

        public TakenPhotoThread(File pictureFile, int currentDirect) {
            this.pictureFile = pictureFile;
            this.currentDirect = currentDirect;
        }

        @Override
        public void run() {
            //set right direct
            try {

                ExifHelper.SetPictureDegree(pictureFile.getPath(), currentDirect);
                File targetFile = CommonUtil.INSTANCE.getOutputMediaFile(1111L);
                UtilityHelper.CompressAndRotateBitmap(pictureFile.getPath(), targetFile.getPath(), CommonConstant.PHOTO_WIDTH, CommonConstant.PHOTO_HIGHT, 0, false, mCurrApp.productCode);

                //publish
                MediaStore.Images.Media.insertImage(getContentResolver(), pictureFile.getAbsolutePath(), pictureFile.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pictureFile.getPath())));
            } catch (Exception e) {
                Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
            }

        }
    }

    //ui related
    TextView rightView;
    SeekBar seekBar;
    Camera mCamera;
    SurfaceHolder mHolder;
    SurfaceView surfaceView;
    PopupWindow mPopupWindow;
    TextView textViewStage;

    //camera related
    int currentRotation = 0;
    /**
     * Direction code passed to ExifHelper at capture; stays 0 until an orientation event falls in
     * one of the ranges.
     */
    int currentDirect = 0;

    //handler
    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;
    private ezMobileBL mBL = new ezMobileBL(this);
    private AppVariable mCurrApp;
    /**
     * Attachments from every successful capture in this activity instance, returned by ClickDone
     * in the report-issue flow.
     */
    private ArrayList<JobAttachment> uptList2 = new ArrayList<>();
    private boolean returnJobData = false;
    private boolean fromReportIssue = false;
    /**
     * Message 1 refreshes the photo count; other codes are consumed and ignored.
     */
    Handler mainHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                ShowJobCount();
            }
            return true;
        }
    });
    /**
     * Latest location from updateWithNewLocation; null until the first update, in which case no
     * GPS data is set.
     */
    Location location = null;
    private ScaleGestureDetector mScaleGestureDetector = null;
    private OrientationEventListener orientationEventListener;
}
