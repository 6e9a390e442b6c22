/*
 * Runs a full-screen photo capture screen for an inspection job on the older
 * android.hardware.Camera API. Camera open, preview, capture, GPS tagging and release all run as
 * numbered messages on a HandlerThread worker. Surface callbacks, the shutter button and lifecycle
 * methods send those messages, and because the camera is opened on the worker, its picture
 * callback also arrives there and writes, resizes and records each photo. Two main-thread handlers
 * bring results back to the UI: one shows the buttons again and refreshes the photo count, the
 * other hides flash buttons the camera cannot use. Zoom is held in the seek bar: volume keys and
 * pinch gestures move its progress, and its listener writes the zoom to the camera.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.fragment.StagePopWIndowFragment;
import com.calnonex.ezMobile.android.utlity.Beep;
import com.calnonex.ezMobile.android.utlity.CameraUtil;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.dataEntity.ValidationRule;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCameraActivity2 extends EzBaseActivity implements OnFragmentInteractionListener, SurfaceHolder.Callback , ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    TextView textViewStage;
    StagePopWIndowFragment stagePopWIndowFragment;
    /**
     * Holds one of the ORIENTATION_ constants set by the orientation listener; it stays 0 until
     * the first reading, and TakenPhotoThread turns 0 into a rotation of 0.
     */
    int currentDirect = 0;

    Camera mCamera;
    SurfaceView surfaceView;
    private AppVariable mCurrApp;
    SurfaceHolder mHolder;
    ImageButton cameraImageButton;
    SeekBar seekBar;
    /**
     * Flash mode used whenever the torch is off; setupCamera applies it again on every preview
     * start, and the flash button cycles it.
     */
    private String currentMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * True while the torch is lit, so setupCamera keeps the torch across preview restarts instead
     * of falling back to currentMode.
     */
    private boolean isFlashTorch = false;
    ImageButton imageButtonFlash;
    private ezMobileBL mBL = new ezMobileBL(this);
    /**
     * Collects every attachment saved while this screen is open; ClickDone returns the list as the
     * photoList extra when the screen was opened from issue reporting.
     */
    private ArrayList<JobAttachment> uptList2 = new ArrayList<JobAttachment>();
    /**
     * Count of photos between the picture callback and the end of saving; the close button checks
     * it, and mainHandle shows the buttons on message 0 only when it is zero.
     */
    private int startPhotoNum = 0;
    TextView rightView;
    private boolean returnJobData = false;
    private boolean fromReportIssue = false;
    Bundle attachmentErrorBundle = null;

    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    ImageButton btnClose;
    private OrientationEventListener orientationListener;

    /**
     * Created on the main thread during construction, so its callback runs there. Message 1
     * arrives after a photo is saved and message 0 after each capture attempt; the buttons appear
     * on 1, or on 0 only when no photo is still being saved, and 1 also refreshes the total.
     */
    Handler mainHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 || startPhotoNum == 0) {
                cameraImageButton.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
            }
            if (msg.what == 1) {
                ShowJobCount();
            }
            return true;
        }
    });

    ArrayList<ValidationRule> valRules = new ArrayList<ValidationRule>();
    Location location = null;

    // hides the flash and torch buttons when the camera does not support them
    private Handler mMainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && mCamera != null) {
                List<String> flashModes = mCamera.getParameters().getSupportedFlashModes();
                // An empty or missing list hides both buttons. Otherwise the flash button is
                // hidden when none of off, auto and on is listed, and only when one of them is
                // listed can the torch button be hidden for lacking torch.
                if (flashModes != null && flashModes.size() != 0) {
                    if (!flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)
                            && !flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)
                            && !flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        imageButtonFlash.setVisibility(View.GONE);
                    } else if (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        imageButtonLight.setVisibility(View.GONE);
                    }
                } else {
                    imageButtonFlash.setVisibility(View.GONE);
                    imageButtonLight.setVisibility(View.GONE);
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCurrApp = (AppVariable) getApplicationContext();

        setContentView(R.layout.activity_custom_camera);
        // The light and flash buttons are looked up before initView because initView attaches
        // their click listeners.
        imageButtonLight = (ImageButton) findViewById(R.id.imageButtonLight);
        imageButtonFlash = (ImageButton) findViewById(R.id.imageButtonFlash);
        initView();

        // Pinch input reaches this detector through onTouch on the surface view, and this activity
        // receives the scale callbacks.
        mScaleGestureDetector = new ScaleGestureDetector(CustomCameraActivity2.this, this);

        // enable orientation
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int arg0) {
                // Maps the sensor angle to a quadrant: 315 to 44 degrees is portrait normal, 225
                // to 314 landscape normal, 135 to 224 portrait inverted, and the last branch takes
                // angles above 45 and below 135 as landscape inverted. Only the quadrant is
                // recorded; the preview is not rotated here.
                if(((arg0 < 45) || (arg0 >= 315))){
                    if (currentDirect != ORIENTATION_PORTRAIT_NORMAL) {
                        currentDirect = ORIENTATION_PORTRAIT_NORMAL;
                    }
                } else if(((arg0 < 315) && (arg0 >= 225))){
                    if (currentDirect != ORIENTATION_LANDSCAPE_NORMAL) {
                        currentDirect = ORIENTATION_LANDSCAPE_NORMAL;
                    }
                } else if(((arg0 < 225) && (arg0 >= 135))){
                    if (currentDirect != ORIENTATION_PORTRAIT_INVERTED) {
                        currentDirect = ORIENTATION_PORTRAIT_INVERTED;
                    }
                } else if (arg0 > 45) {
                    if (currentDirect != ORIENTATION_LANDSCAPE_INVERTED) {
                        currentDirect = ORIENTATION_LANDSCAPE_INVERTED;
                    }
                }

            }
        };
        //passing listener to orientation events
        orientationListener.enable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(CommonConstant.TAG,"onResume: " + mHandlerThread.getState().name());
    }

    @Override
    protected void updateWithNewLocation(Location loc) {
        // Keeps the fix for setupGPS and fills the lat and lng strings copied onto each saved
        // attachment. Message 2 then applies the fix to the open camera on the worker; the null
        // check covers the case where the worker handler does not exist yet.
        location = loc;
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        if (mThreadHandler!=null) {
            mThreadHandler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release runs as message 3 on the worker, the thread that opened the camera, so it is
        // ordered after any capture already queued there.
        mThreadHandler.sendEmptyMessage(3);
        Log.d("tag", "onPause: " + Thread.currentThread().getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit stops the worker looper, and messages it has not yet handled are discarded.
        mHandlerThread.quit();
        mHandlerThread = null;
        orientationListener.disable();
        Log.d("tag", "onDestroy: " + Thread.currentThread().getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key shows the zoom bar. Volume keys step the zoom by 5 and are consumed so the
        // system volume does not change, while other keys go to the default handling.
        seekBar.setVisibility(View.VISIBLE);
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            setZommBar(-5);
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            setZommBar(5);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps the zoom by zoomValue, clamped to 0..max: with zoom 10 and max 30, +5 gives 15; at 28,
     * +5 gives 30; at 3, -5 gives 0. The new level is not written to the camera here. Setting the
     * seek bar progress fires its change listener, and that listener calls setParameters.
     */
    public void setZommBar(int zoomValue) {
        try {
            if (mCamera!=null) {
                Camera.Parameters params = mCamera.getParameters();
                if (!params.isZoomSupported()) {
                    return;
                }
                int currentZoomLevel = params.getZoom();

                int maxZoomLevel = params.getMaxZoom();

                    int desiredZoomLevel;
                    if (zoomValue > 0) {
                        desiredZoomLevel = currentZoomLevel + zoomValue;
                        // Should be less than the maxZoomLevel
                        if (desiredZoomLevel <= maxZoomLevel) {
                            params.setZoom(desiredZoomLevel);
                        } else {
                            params.setZoom(maxZoomLevel);
                        }
                    } else {
                        desiredZoomLevel = currentZoomLevel + zoomValue;
                        // Should not be negative.
                        if (desiredZoomLevel >= 0) {
                            params.setZoom(desiredZoomLevel);
                        } else {
                            params.setZoom(0);
                        }
                    }
                Log.d(CommonConstant.TAG,"zoom:" + params.getZoom());
                seekBar.setProgress(params.getZoom());
            }
        } catch (Exception ex) {
            CommonUtility.WriteLog("onScale", ex);
        }
    }

    /**
     * Opens the back-facing camera; any failure to open, such as the camera being in use, yields
     * null, which callers check before starting preview.
     */
    private Camera getCamera(){
        Camera c = null;
        try {

            // attempt to get a Camera instance
            c = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)

        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Applies parameters, attaches the surface and starts preview, then 200 ms later runs one
     * autofocus pass; on success the focus mode is set to auto again. The delay handler binds to
     * the calling thread's looper, so callers run on a looper thread, as the worker and the main
     * thread are. An IOException from setPreviewDisplay is only printed, and preview is then not
     * started.
     */
    private void startPreview(final Camera camera, SurfaceHolder holder){
        try {
            setupCamera(camera);
            camera.setPreviewDisplay(holder);

            CameraUtil.getInstance().setCameraDisplayOrientation(this, 0, camera);
            camera.startPreview();
            camera.cancelAutoFocus();

            //default setting for taking picture
            final Handler handlerFocus = new Handler();
            handlerFocus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            if (b) {
                                camera.cancelAutoFocus();

                                Camera.Parameters parameters = camera.getParameters();
                                List<String> listFocusModes = parameters.getSupportedFocusModes();

                                if (listFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                                    camera.setParameters(parameters);
                                }
                            }
                        }
                    });
                }
            }, 200);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the fix into the camera's EXIF parameters. Old GPS data is removed first, so a fix at
     * exactly 0,0 leaves the photo untagged. Altitude falls back to 0, and the timestamp goes from
     * milliseconds to seconds, for example 5000 becomes 5; a time of 0 leaves it unset. Errors are
     * logged, not thrown.
     */
    private void setupGPS(Location location, Camera camera){
        if (location == null || camera == null)
            return;

        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.removeGpsData();
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            boolean isDataValid = lat != 0.0d || lng != 0.0d;
            if (isDataValid) {

                parameters.setGpsLatitude(lat);
                parameters.setGpsLongitude(lng);
                parameters.setGpsProcessingMethod(location.getProvider().toUpperCase());

                if (location.hasAltitude())
                    parameters.setGpsAltitude(location.getAltitude());
                else
                    parameters.setGpsAltitude(0);
                if (location.getTime() != 0)
                    parameters.setGpsTimestamp(location.getTime() / 1000);

            }

            camera.setParameters(parameters);

        } catch (Exception ex) {
            CommonUtility.WriteLog("set up gps", ex);
        }
    }

    /**
     * Builds the parameter set for every preview start: flash (torch wins over currentMode), auto
     * focus when supported, preview and picture sizes picked by CameraUtil against the configured
     * photo height, and zoom restored from the seek bar, whose max is synced to the camera. GPS
     * goes last because setupGPS fetches the parameters again and writes them on top.
     */
    private void setupCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        if (isFlashTorch) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            parameters.setFlashMode(currentMode);
        }

        // focus mode
        List<String> listFocusModes = parameters.getSupportedFocusModes();

        if (listFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // pick preview and picture sizes that fit the photo height
        int maxHeight = UtilityHelper.GetEZPhotoSize(mCurrApp).getHeight();
        Camera.Size targetPreviewSize = CameraUtil.getInstance().getPropPreviewSize(
                parameters.getSupportedPreviewSizes(), maxHeight, this);
        parameters.setPreviewSize(targetPreviewSize.width, targetPreviewSize.height);
        Camera.Size targetPicSize = CameraUtil.getInstance().getPropPictureSize(
                parameters.getSupportedPictureSizes(), maxHeight, this);
        parameters.setPictureSize(targetPicSize.width, targetPicSize.height);
        if(parameters.isZoomSupported()) {
            // Reapplying the bar progress keeps the zoom level when a flash change or a finished
            // shot restarts preview.
            parameters.setZoom(seekBar.getProgress());
            seekBar.setMax(parameters.getMaxZoom());
        }
        try {
            camera.setParameters(parameters);
        } catch (Exception ex) {
            CommonUtility.WriteLog("parameters", ex);
        }

        // gps feature
        setupGPS(location, camera);

    }

    /**
     * Clears the preview callback and stops preview before release so no frames arrive for a
     * released camera; mCamera is set to null so every other path sees that no camera is open.
     */
    private void releaseCamera(){
        try {
            if (mCamera != null){
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();        // release the camera for other applications
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {

        Intent i = getIntent();
        // The required count is only shown as a label; a missing extra shows 0.
        int totalRequired = i.getIntExtra("required", 0);
        returnJobData = i.getBooleanExtra("returnJobData", false);
        fromReportIssue = i.getBooleanExtra("fromReportIssue", false);
        attachmentErrorBundle = i.getBundleExtra("attachmentError");
        // Must run before the surface callback is added, because surfaceCreated sends message 4 to
        // mThreadHandler, which this creates.
        initThread();

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.setOnTouchListener(this);
        mHolder = surfaceView.getHolder();

        mHolder.addCallback(this);
        seekBar = (SeekBar) findViewById(R.id.seekBar2);
        // The bar holds the zoom level. Any progress change, whether from the user or from
        // setZommBar, is written straight to the camera when zoom is supported; setupCamera sets
        // the bar's max from the camera.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mCamera!=null) {
                        Camera.Parameters params = mCamera.getParameters();
                        if (!params.isZoomSupported()) {
                            return;
                        }

                        params.setZoom(seekBar.getProgress());
                        mCamera.setParameters(params);
                    }
                } catch (Exception ex) {
                    CommonUtility.WriteLog("onScale", ex);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        cameraImageButton = (ImageButton) findViewById(R.id.imageButtonCamera);
        cameraImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Landscape-only products reject shots while the device is held in portrait. A
                // currentDirect of 0, before any reading, is not portrait, so the shot goes ahead.
                boolean isLandscape = UtilityHelper.isLandscapeMode(mCurrApp.productCode, mCurrApp.CurrentUser.CompanyId);
                if ((currentDirect == ORIENTATION_PORTRAIT_NORMAL || currentDirect == ORIENTATION_PORTRAIT_INVERTED) && isLandscape) {
                    Toast toast = Toast.makeText(CustomCameraActivity2.this, "For this type of jobs, you must take photos in the landscape mode.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    if (toast.getView() != null) toast.getView().setBackgroundColor(Color.LTGRAY);
                    toast.show();
                    return;
                }

                // A 100 ms fade of the overlay from opaque to clear gives shutter feedback on the
                // main thread, while the capture itself runs as message 1 on the worker.
                final FrameLayout fl = (FrameLayout) CustomCameraActivity2.this.findViewById(R.id.frameLayout1);
                fl.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0f );
                alphaAnimation.setDuration(100);
                alphaAnimation.setFillAfter( true );
                fl.startAnimation(alphaAnimation);

                mThreadHandler.sendEmptyMessage(1);
            }
        });
        initPopWindows();
        textViewStage = (TextView) findViewById(R.id.textViewStage);
        textViewStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the stage picker: a dialog that is showing is dismissed; otherwise the
                // fragment built in initPopWindows is shown.
                if (stagePopWIndowFragment != null
                        && stagePopWIndowFragment.getDialog()!=null
                        && stagePopWIndowFragment.getDialog().isShowing()) {
                    stagePopWIndowFragment.dismiss();
                } else {
                    stagePopWIndowFragment.setCancelable(true);
                    stagePopWIndowFragment.show(getSupportFragmentManager(),"stage");
                }
            }
        });

        TextView textRequired = (TextView) findViewById(R.id.textRequired);
        textRequired.setText(String.format("Required: %d", totalRequired));
        // Photo quality is a shared static, so the value stays in effect after this screen: 100
        // for the two listed products and 50 for all others.
        if (mCurrApp.productCode.equals("MHOME-INSP") || mCurrApp.productCode.equals("DWELL-INSP")) {
            CommonConstant.photoQuqailty = 100;
        } else {
            CommonConstant.photoQuqailty = 50;
        }
        rightView = (TextView) findViewById(R.id.textTotal);
        ShowJobCount();

        btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While photos are still being saved, a dialog asks the user to wait. OK completes
                // only if startPhotoNum is still above zero; otherwise the dialog just closes.
                // With nothing pending, ClickDone runs at once.
                if (startPhotoNum > 0) {
                    new AlertDialog.Builder(CustomCameraActivity2.this)
                            .setTitle("EZmobile Camera")
                            .setMessage("Please wait while we process this photo.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (startPhotoNum > 0) {
                                        ClickDone();
                                    }
                                }
                            }).create().show();
                    return;
                }
                ClickDone();
            }
        });

        BindStage();
        // Toggles the torch against the camera's current mode: any non-torch mode switches to
        // torch, and torch goes back to currentMode. isFlashTorch records the choice so
        // setupCamera keeps it on the next preview restart.
        imageButtonLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCamera == null)
                {
                    return;
                }

                Camera.Parameters parameters = mCamera.getParameters();

                if(parameters == null)
                {
                    return;
                }

                List<String> flashModes = parameters.getSupportedFlashModes();
                String flashMode = parameters.getFlashMode();

                if(flashModes == null)
                {
                    return;
                }
                if(!flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)){
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    isFlashTorch = true;
                } else {
                    parameters.setFlashMode(currentMode);
                    mCamera.setParameters(parameters);
                    isFlashTorch = false;
                }
            }
        });

        // Cycles off, auto, on, off from the camera's present flash mode, stores the next mode in
        // currentMode, then restarts preview so setupCamera applies it. isFlashTorch is cleared
        // first, so if the torch was lit its mode matches no case, currentMode stays as it was,
        // and the restart turns the torch off.
        imageButtonFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCamera == null)
                {
                    return;
                }
                isFlashTorch = false;
                Camera.Parameters parameters = mCamera.getParameters();

                if (parameters == null)
                {
                    return;
                }

                List<String> flashModes = parameters.getSupportedFlashModes();

                if (flashModes == null)
                {
                    return;
                }

                String flashMode = parameters.getFlashMode();

                switch (flashMode) {
                    case Camera.Parameters.FLASH_MODE_OFF:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_auto));
                        currentMode = Camera.Parameters.FLASH_MODE_AUTO;
                        break;
                    case Camera.Parameters.FLASH_MODE_AUTO:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_on));
                        currentMode = Camera.Parameters.FLASH_MODE_ON;
                        break;
                    case Camera.Parameters.FLASH_MODE_ON:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_off));
                        currentMode = Camera.Parameters.FLASH_MODE_OFF;
                        break;
                }
                startPreview(mCamera, mHolder);
            }
        });
    }

    ImageButton imageButtonLight;

    /**
     * Picks the stage label for new photos from the stages of this company and product and from
     * mCurrApp.SelectedStage, writing the result back into the shared app state. With no stages
     * the label is hidden and the selection cleared. Products containing MCS- keep a selection
     * that matches a stage code and otherwise take the first stage.
     */
    private void BindStage() {

        ArrayList<Stage> stageList = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);

        if (stageList.size() == 0) {
            textViewStage.setVisibility(View.INVISIBLE);
            mCurrApp.SelectedStage = "";
        } else {
            textViewStage.setVisibility(View.VISIBLE);
        }

        if (mCurrApp.productCode.contains("MCS-")) {
            if (stageList.size() > 0) {
                // The selected stage is kept when it matches a listed stage code; otherwise the
                // first stage is chosen.
                if (!containsStageCode(stageList, mCurrApp.SelectedStage)) {
                    mCurrApp.SelectedStage = stageList.get(0).StageCode;

                }
            } else {
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
            }
        } else if (mCurrApp.productInfo.industryType.equals("IR")) {
            if (stageList.size() > 0) {
                if (stageList.indexOf(mCurrApp.SelectedStage) > 0) {
                    mCurrApp.SelectedStage = stageList.get(0).StageCode;

                }
            } else {
                mCurrApp.SelectedStage = "";
            }

            // In this branch an empty selection also clears the description and shows a prompt in
            // place of a stage name.
            if (mCurrApp.SelectedStage.equals("")) {
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
                textViewStage.setText("Press to Label Photo");
            }
        } else {
            if (stageList.size() > 0) {
                if (stageList.indexOf(mCurrApp.SelectedStage) > 0) {
                    mCurrApp.SelectedStage = stageList.get(0).StageCode;

                }
            } else {
                mCurrApp.SelectedStage = "";
            }

            if (mCurrApp.SelectedStage.equals("")) {
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
                textViewStage.setText("Press to Label Photo");
            }
        }

        // The job type is inferred only when the user's MIMOProductCodes option is a single entry
        // whose value contains a pipe followed by this product code, and no job type is set yet. A
        // header TYPE of Move-In gives CAMI and Move-Out gives CAMO.
        boolean isAutoSet = false;
        ArrayList<Option> selectedProduct = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "MIMOProductCodes");
        if (selectedProduct.size() == 1 && selectedProduct.get(0).Value.contains("|" + mCurrApp.productInfo.Code)) {
            isAutoSet = true;
        }

        if (isAutoSet && mCurrApp.JobType.equals("")) {
            String oriJobType = mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER", "TYPE");
            if (oriJobType.equals("Move-In")) {
                mCurrApp.JobType = "CAMI";
            }
            else if (oriJobType.equals("Move-Out")) {
                mCurrApp.JobType = "CAMO";
            }
        }

        // First pass looks for a stage whose code equals the selection and shows its description.
        // For CAMI jobs it skips stages described with "- out", and for CAMO jobs stages with "-
        // in", ignoring case.
        boolean isSet = false;
        for (int i = 0; i < stageList.size(); i++) {
            String stagecode = stageList.get(i).StageCode;
            String stageName = stageList.get(i).StageDesc;

            if (mCurrApp.JobType.equals("CAMI")) {
                if (stageName.toLowerCase().contains("- out")) {
                    continue;
                }
            }
            else if (mCurrApp.JobType.equals("CAMO")) {
                if (stageName.toLowerCase().contains("- in")) {
                    continue;
                }
            }

            if (!isSet) {
                isSet = stagecode.equals(mCurrApp.SelectedStage);
                if (isSet) {
                    textViewStage.setText(stageName);
                    break;
                }
            }
        }

        // Second pass accepts a selection stored with an O prefix and applies no in/out filter.
        // For example, OABC matches stage code ABC, the selection becomes ABC, and that stage's
        // description is shown.
        if (!isSet) {
            for (int i = 0; i < stageList.size(); i++) {
                String stagecode = stageList.get(i).StageCode;
                String stageName = stageList.get(i).StageDesc;
                isSet = ("O" + stagecode).equals(mCurrApp.SelectedStage);
                if (isSet) {
                    mCurrApp.SelectedStage = mCurrApp.SelectedStage.substring(1);
                    textViewStage.setText(stageName);
                    break;
                }
            }
        }

        // A selection that matches in neither pass is cleared, so later photos are saved with an
        // empty stage.
        if (!isSet) {
            mCurrApp.SelectedStage = "";
            mCurrApp.SelectedDesc = "";
        }
    }

    /**
     * A null code never matches, so a missing selection falls back to the first stage in the MCS-
     * branch.
     */
    private boolean containsStageCode(ArrayList<Stage> stages, String code) {
        for (Stage s : stages) {
            if (code != null && code.equals(s.StageCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the stored photo count for the current inspection; it runs at start and after each
     * saved photo through mainHandle message 1.
     */
    private void ShowJobCount() {
        int photoCount = CommonUtil.INSTANCE.getPhotoCount(mCurrApp.InspectionId);
        rightView.setText("Total: " + String.valueOf(photoCount));
    }

    /**
     * The stage label's click handler shows this instance, so it is built before the label can be
     * tapped and reused for every tap.
     */
    private void initPopWindows() {
        stagePopWIndowFragment = new StagePopWIndowFragment();
        stagePopWIndowFragment.SetAttachmentError(this.attachmentErrorBundle);
    }

    /**
     * Calls CompleteJob with status I, frees the camera, sets isGotoPhotoTab and fromTakenPhoto on
     * the app state, and finishes. Issue reporting gets result 1 with the photoList extra;
     * otherwise the result is 2, or 1 when returnJobData was requested.
     */
    private void ClickDone() {
        mBL.CompleteJob(mCurrApp.InspectionId, "I", null, mCurrApp.CurrentUser.CompanyId);

        releaseCamera();

        mCurrApp.isGotoPhotoTab = true;
        mCurrApp.fromTakenPhoto = true;
        if (fromReportIssue) {
            Intent intent = new Intent();
            intent.putExtra("photoList", uptList2);
            setResult(1, intent);
            finish();
        } else if (!returnJobData) {
            setResult(2);
            finish();
        } else {
            setResult(1);
            finish();
        }
    }


    /**
     * Worker for the camera calls; since the camera is opened here, the picture and autofocus
     * callbacks also run on this thread.
     */
    private HandlerThread mHandlerThread; //child thread
    private Handler mThreadHandler;

    private HandlerThread mHandlerThreadTakenPhoto; //child thread
    private Handler mThreadHandlerTaken;

    /**
     * The null checks keep repeat calls from starting new threads. Worker message codes: 0
     * releases and reopens with preview, 1 captures, 2 applies the current location, 3 releases,
     * and 4 opens, starts preview and asks the main thread to check flash support.
     */
    private void initThread() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("check-message-coming");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        releaseCamera();
                        if (mCamera == null) {
                            mCamera = getCamera();
                            if (mCamera != null && mHolder != null) {
                                startPreview(mCamera, mHolder);
                            }
                        }
                    } else if (msg.what == 1) {
                        captrue();
                    } else if (msg.what == 2) {
                        if (location!=null && mCamera!=null) {
                            setupGPS(location, mCamera);
                        }
                    } else if (msg.what == 3) {
                        releaseCamera();
                    } else if (msg.what == 4) {
                        // Unlike message 0 this does not release first; when a surface is created
                        // again after being destroyed, the message 3 from surfaceDestroyed is
                        // earlier in the same queue and has already run.
                        mCamera = getCamera();
                        if (mCamera != null)
                            startPreview(mCamera, mHolder);
                        // Sent even when opening failed; the main-thread handler checks mCamera
                        // and does nothing without it.
                        mMainHandler.sendEmptyMessage(1);
                    }

                }
            };
        }

        if (mHandlerThreadTakenPhoto == null) {
            mHandlerThreadTakenPhoto = new HandlerThread("taken-photo");
            mHandlerThreadTakenPhoto.start();
            mThreadHandlerTaken = new Handler(mHandlerThreadTakenPhoto.getLooper());
        }
    }

    /**
     * Runs on the worker. With the AutoFocus setting at 1 on an autofocus-capable device, it
     * focuses first and autoFacusCallback shoots on success; otherwise it shoots at once and beeps
     * if the system stream volume is above 0. In every case the finally sends message 0 so
     * mainHandle can show the buttons when no photo is pending.
     */
    private void captrue() {
        long start = System.currentTimeMillis();
        try {
            boolean isSupportAutoFocus = false;
            if (mCurrApp.Settings.AutoFocus==1) {
                try {
                    // An exception from the feature check counts as no autofocus.
                    isSupportAutoFocus = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
                } catch (Exception e) {

                }
            }
            if (isSupportAutoFocus) {
                Toast toast = Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                if (toast.getView() != null) toast.getView().setBackgroundColor(Color.BLUE);
                toast.show();
                mCamera.autoFocus(autoFacusCallback);
            } else {
                mCamera.takePicture(myShutterCallback, null, mPicture); //PictureCallback jpg

                AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int volume = meng.getStreamVolume(AudioManager.STREAM_SYSTEM);
                if (volume > 0) {
                    Beep beep = new Beep(this);
                    beep.play();
                }
            }
        } catch (Exception e) {
            Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
            CommonUtility.WriteLog("CustomCameraActivity capture: %s", e);
        } finally {
            mainHandle.sendEmptyMessage(0);
        }
        Log.d(CommonConstant.TAG, "capture:" + (System.currentTimeMillis()-start));
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening the camera waits for the surface because startPreview needs the holder; the work
        // goes to the worker as message 4.
        mThreadHandler.sendEmptyMessage(4);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases via message 3 so it is ordered after any pending work on the worker thread.
        mThreadHandler.sendEmptyMessage(3);
    }


    private Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            Log.i("custom camera", "myShutterCallback:onShutter...");
        }
    };

    /**
     * Receives the JPEG bytes on the worker. startPhotoNum is raised before saving and lowered in
     * TakenPhotoThread's finally. run() is called directly, so saving finishes on this thread
     * before preview restarts. Preview stops after takePicture, so the stopPreview and
     * startPreview pair restarts it and also applies flash, zoom and GPS again.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {//call back for taken photo
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            long startTime = System.currentTimeMillis();
            startPhotoNum++;
            try {
                if (data!=null && data.length>0) {
                    TakenPhotoThread tpt = new TakenPhotoThread(data, currentDirect);
                    tpt.run();
                    if (mCurrApp.Settings.AutoFocus == 1) {
                        Toast toast = Toast.makeText(CustomCameraActivity2.this, "Photo taken. You can move your camera now.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        if (toast.getView() != null) toast.getView().setBackgroundColor(Color.LTGRAY);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(CustomCameraActivity2.this, "Taking Picture Failed", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    if (toast.getView() != null) toast.getView().setBackgroundColor(Color.RED);
                    toast.show();
                }
                mCamera.stopPreview();
                startPreview(mCamera, mHolder);
                System.gc();
            }catch (Exception e)
            {
                Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
            }
            Log.d(CommonConstant.TAG, "thread: " + (System.currentTimeMillis() - startTime));
        }
    };

    /**
     * A failed focus takes no picture; captrue's finally has already shown the buttons, so the
     * user can press the shutter again.
     */
    private Camera.AutoFocusCallback autoFacusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                mCamera.takePicture(myShutterCallback, null, mPicture);

                AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int volume = meng.getStreamVolume(AudioManager.STREAM_SYSTEM);
                if (volume> 0) {
                    Beep beep = new Beep(CustomCameraActivity2.this);
                    beep.play();
                }
            }
        }
    };

    /**
     * Holds one JPEG and its rotation, and saves it when run. Portrait normal maps to 90, portrait
     * inverted to 270, landscape normal to 0 and landscape inverted to 180; any other value, such
     * as 0 before the first orientation reading, leaves 0.
     */
    class TakenPhotoThread extends Thread {

        private byte[] data;
        private int currentOrientation;

        public TakenPhotoThread(byte[] data, int currentDirect) {
            this.data = data;

            switch (currentDirect){
                case ORIENTATION_PORTRAIT_NORMAL:
                    currentOrientation = 90;
                    break;
                case ORIENTATION_PORTRAIT_INVERTED:
                    currentOrientation = 270;
                    break;
                case ORIENTATION_LANDSCAPE_NORMAL:
                    currentOrientation = 0;
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED:
                    currentOrientation = 180;
                    break;
                default:
                    break;
            }
        }

        /**
         * Writes the raw bytes to a new media file for the inspection, then writes a resized and
         * rotated copy, bounded by the configured photo size, to a second file. The size returned
         * by the resize is stored as OrgWidth and OrgHeight, and the attachment takes the stage,
         * description and location strings current at save time.
         */
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            try {
                String InspectionId = mCurrApp.InspectionId;

                // InspectionId must parse as a long; a non-numeric id throws, and the catch logs
                // it.
                File pictureFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(InspectionId));
                if (pictureFile != null) {
                    FileOutputStream fos = new FileOutputStream(pictureFile);

                    fos.write(data);
                    fos.close();
                    //============ Resize ============
                    String resizedPath = pictureFile.getPath();
                    File resizeFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(InspectionId));

                    Size newSize = UtilityHelper.GetEZPhotoSize(mCurrApp);
                    int maxWidth = newSize.getWidth();
                    int maxHeight = newSize.getHeight();
                    Size photoSize = UtilityHelper.CompressAndRotateBitmap(resizedPath, resizeFile.getPath(),
                            maxWidth, maxHeight, currentOrientation, false, mCurrApp.productCode);

                    ArrayList<JobAttachment> uptList = new ArrayList<JobAttachment>();

                    JobAttachment att = new JobAttachment();
                    att.Stage = mCurrApp.SelectedStage;
                    att.InspectionId = mCurrApp.InspectionId;
                    att.Name = pictureFile.getName();
                    att.Type = "Picture";
                    att.Lat = lat;
                    att.Lng = lng;
                    att.Desc = mCurrApp.SelectedDesc;
                    att.OrgWidth = photoSize.getWidth();
                    att.OrgHeight = photoSize.getHeight();

                    // With no field chosen, the stage code becomes the field and stays in the
                    // shared state for later photos.
                    if (mCurrApp.SelectedField.equals(""))
                        mCurrApp.SelectedField = att.Stage;

                    att.FieldCode = mCurrApp.SelectedField;

                    uptList.add(att);

                    uptList2.add(att);
                    CommonUtility.WriteLog(String.format("TakenPhotoThread - FileName,  TakenOn: %s, %s ", att.Name, att.TakenOnString));

                    // Photos for issue reporting are not saved to the database here; they travel
                    // back only through uptList2 in ClickDone.
                    if (!fromReportIssue) {
                        mBL.SaveInspAtt(uptList);
                    }

                    if (mCurrApp.Settings.SaveToAlbum == 1) { // Save copy of photo in phone's photo album

                        Date dt = Calendar.getInstance().getTime();
                        // The millisecond timestamp keeps names apart for photos with the same
                        // PolyNum; the scan broadcast makes the media scanner index the copy.
                        String fileName = mCurrApp.PolyNum + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(dt) + ".JPG";
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                        String path = file.getPath() + "/" + fileName;
                        PhotoHelper.copyFile(pictureFile.getPath(), path);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    }

                    // Tells the main thread to refresh the total and show the buttons.
                    mainHandle.sendEmptyMessage(1);

                    System.gc();
                } else {
                    Log.d(CommonConstant.TAG, "Error creating media file, check storage permissions: ");
                    return;
                }
            } catch (Exception e) {
                Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                CommonUtility.WriteLog("TakenPhotoThread Error: %s", e);
            } finally {
                // Runs on every exit from the try, including the early return when no file could
                // be created.
                startPhotoNum--;
            }
            Log.d(CommonConstant.TAG, "thread inner: " + (System.currentTimeMillis()-start));
        }
    }

    /**
     * fun portion for camera
     */

    float firstScale = 1;
    private ScaleGestureDetector mScaleGestureDetector = null;

    /**
     * Turns pinch movement into single zoom steps: a change of at least 0.01 from the last
     * recorded factor zooms by 1 and records the new factor. From 1.0, a factor of 1.02 zooms in
     * by 1, and then 1.005 zooms out by 1. Returning false makes the detector keep measuring the
     * factor from the start of the gesture.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        int dir = 0;
        float curScale = detector.getScaleFactor();

        if (curScale - firstScale >= 0.01) {
            firstScale = curScale;
            dir = 1;
        } else if (curScale - firstScale <= -0.01) {
            firstScale = curScale;
            dir = -1;
        } else {
            return false;
        }

        setZommBar(dir);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each pinch starts the comparison from factor 1, matching the detector's factor at the
        // start of a gesture.
        seekBar.setVisibility(View.VISIBLE);
        firstScale = 1;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch shows the zoom bar; the detector's result decides whether the touch is
        // consumed.
        seekBar.setVisibility(View.VISIBLE);
        return mScaleGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onFragmentInteraction(String arg) {
        // Expects code###description, for example S1###Front gives stage S1 with label Front; a
        // string without ### makes the second index fail.
        String[] arrStage = arg.split("###");
        textViewStage.setText(arrStage[1]);
        mCurrApp.SelectedStage = arrStage[0];
        mCurrApp.SelectedDesc = arrStage[1];
        stagePopWIndowFragment.dismissAllowingStateLoss();
    }

}
