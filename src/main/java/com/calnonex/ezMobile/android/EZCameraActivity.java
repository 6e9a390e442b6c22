/*
 * Runs a full-screen camera screen that takes inspection photos, saves each one as a job
 * attachment and returns a result code to the caller. Camera work runs in order on a background
 * HandlerThread. Its handler takes numbered messages: open, capture, location update, release,
 * reopen and an autofocus loop. Two main-thread handlers update the buttons and the photo count.
 * The camera opens when the surface is created, or when the controls are still hidden two seconds
 * after resume. The first preview takes a muted throwaway picture, and the shutter, close and zoom
 * controls appear only after it completes; orientation, flash choice, zoom and the selected stage
 * are kept in fields and application state and read at capture time.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class EZCameraActivity extends EzBaseActivity implements SurfaceHolder.Callback, ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, OnFragmentInteractionListener{
    /**
     * Turns raw rotation degrees into one of the four ORIENTATION_* codes in currentDirect, which
     * later decides how much each saved photo is rotated.
     */
    private OrientationEventListener mOrientationListener; //屏幕方向改变监听器


    private static final int ORIENTATION_PORTRAIT_NORMAL =  1; //竖屏
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2; //反方向的竖屏
    private static final int ORIENTATION_LANDSCAPE_NORMAL =  3; //横屏
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4; //反方向的横槽
    /**
     * All camera open, preview, capture and release work runs on this thread's looper; it is
     * created on each resume and quit on each pause.
     */
    private HandlerThread mHandlerThread;
    /**
     * Created in startBackgroundThread on mHandlerThread's looper, so it is null until the first
     * onResume and replaced on each later one.
     */
    private Handler mThreadHandler;
    private AppVariable mCurrApp;

    /**
     * Holds one of the ORIENTATION_* codes, or 0 before the first orientation event; 0 leaves the
     * saved photo's rotation at 0 degrees.
     */
    int currentDirect = 0;
    /**
     * Set on every resume so that the next preview start takes one throwaway picture before the
     * controls are shown.
     */
    boolean isFirstCapture = false;
    /**
     * False from the moment a capture begins until startPreview runs again; the repeating
     * autofocus message skips focusing while it is false.
     */
    boolean isPreview = true;
    Camera mCamera;
    SurfaceView surfaceView;
    SurfaceHolder mHolder;
    ImageButton btnClose;

    /**
     * The flash choice made with the flash button. setupCamera forces flash off on every preview
     * start, so this value takes effect only inside capture.
     */
    private String currentMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Set when the light button switches the torch on and cleared by either button switching away
     * from it.
     */
    private boolean isFlashTorch = false;
    private ezMobileBL mBL = new ezMobileBL(this);
    /**
     * Collects every attachment made on this screen so ClickDone can return them as the photoList
     * extra when launched from issue reporting.
     */
    private ArrayList<JobAttachment> uptList2 = new ArrayList<JobAttachment>();
    /**
     * Set when the system stream volume is already zero; the throwaway capture then leaves the
     * stream's mute state alone instead of muting and unmuting it.
     */
    private boolean muteAudio = false;
    /**
     * Set once the camera lists auto focus mode; only then does the throwaway capture start the
     * repeating autofocus message.
     */
    private boolean supportAutoFocus = false;

    /**
     * Count of photos still being saved: raised in the picture callback, lowered in the finally
     * block of TakenPhotoThread.run, and read by the close button and mainHandle.
     */
    private int startPhotoNum = 0;

    ImageButton imageButtonLight;
    ImageButton imageButtonFlash;

    TextView textViewStage;
    StagePopWIndowFragment stagePopWIndowFragment;
    ImageButton cameraImageButton;
    SeekBar seekBar;
    TextView rightView;

    /**
     * ClickDone finishes with result 1 when this is true and 2 when false, unless the screen came
     * from issue reporting.
     */
    private boolean returnJobData = false;  //是否返回job list页面
    /**
     * When true, attachments are not written through mBL; they are returned to the caller with
     * result 1 instead.
     */
    private boolean fromReportIssue = false;
    /**
     * Optional bundle from the launching intent, passed to the stage popup when it is created.
     */
    Bundle attachmentErrorBundle = null;
    /**
     * Message 1 is sent after the throwaway capture and after each saved photo. It shows the
     * controls and refreshes the total. Any other message shows the controls only while no photo
     * is being saved.
     */
    Handler mainHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1 || startPhotoNum == 0 ){
                cameraImageButton.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
            }
            if(msg.what == 1){
                ShowJobCount();
            }
            return true;
        }
    });
    ArrayList<ValidationRule> valRules = new ArrayList<>();
    /**
     * Latest fix from updateWithNewLocation; while it is null setupGPS writes nothing to the
     * camera.
     */
    Location location = null;

    /**
     * Receives message 1 after the camera is reopened. It hides both flash buttons when the camera
     * lists no flash modes. It hides the flash button when off, auto and on are all missing.
     * Otherwise it hides the light button when torch is missing.
     */
    private Handler mMainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                if (mCamera != null){
                    Camera.Parameters rps = mCamera.getParameters();
                    List<String> flashModes = rps.getSupportedFlashModes();
                    if(flashModes == null || flashModes.size() == 0){
                        imageButtonFlash.setVisibility(View.GONE);
                        imageButtonLight.setVisibility(View.GONE);
                    }
                    else{
                        if(!(flashModes.contains(Camera.Parameters.FLASH_MODE_OFF) || flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO) || flashModes.contains(Camera.Parameters.FLASH_MODE_ON))){
                            imageButtonFlash.setVisibility(View.GONE);
                        }
                        else if(!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
                            imageButtonLight.setVisibility(View.GONE);
                    }
                }
            }
            return false;
        }
    });

    /**
     * Keeps the fix for the camera and as lat/lng strings for new attachments. It then asks the
     * background thread (message 2) to write the fix into the camera parameters, because the
     * camera is driven from that thread.
     */
    @Override
    protected void updateWithNewLocation(Location location2){
        location = location2;
        lat = String.valueOf(location2.getLatitude());
        lng = String.valueOf(location2.getLongitude());
        if(mThreadHandler != null)
            mThreadHandler.sendEmptyMessage(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //隐藏标题栏
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //set full screen
        win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //keep screen
        mCurrApp = (AppVariable) this.getApplicationContext();
        setContentView(R.layout.activity_custom_camera);
        imageButtonLight = findViewById(R.id.imageButtonLight);
        imageButtonFlash = findViewById(R.id.imageButtonFlash);

        // Reads the intent extras, wires every button and the zoom bar, binds the stage label and
        // registers the surface callback that later triggers opening the camera.
        initView();
        mScaleGestureDetector = new ScaleGestureDetector(this, this);
        // Splits the angle into four sectors: 315 to 44 is normal portrait, 225 to 314 normal
        // landscape, 135 to 224 inverted portrait and 46 to 134 inverted landscape. Exactly 45
        // matches no branch and keeps the previous code. For example, 250 gives
        // ORIENTATION_LANDSCAPE_NORMAL.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // an unknown orientation (-1) is treated as the normal portrait
                if (rotation < 45 || rotation >= 315){
                    if (currentDirect != ORIENTATION_PORTRAIT_NORMAL) {
                        currentDirect = ORIENTATION_PORTRAIT_NORMAL;
                    }
                } else if (rotation >= 225) {
                    if (currentDirect != ORIENTATION_LANDSCAPE_NORMAL) {
                        currentDirect = ORIENTATION_LANDSCAPE_NORMAL;
                    }
                } else if (rotation >= 135) {
                    if (currentDirect != ORIENTATION_PORTRAIT_INVERTED) {
                        currentDirect = ORIENTATION_PORTRAIT_INVERTED;
                    }
                } else if (rotation > 45) {
                    if (currentDirect != ORIENTATION_LANDSCAPE_INVERTED) {
                        currentDirect = ORIENTATION_LANDSCAPE_INVERTED;
                    }
                }
            }
        };
        // The listener is enabled here and again on every resume, and disabled on every pause.
        mOrientationListener.enable();  //开启方向监听器
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the throwaway capture, because the camera released in onPause will be opened
        // again.
        isFirstCapture = true;
        //开启后台线程
        startBackgroundThread();
        mOrientationListener.enable();  //开启方向监听器
        // The controls stay hidden until the throwaway capture completes. If they are still hidden
        // two seconds after resume, the background thread is asked to reopen the camera and
        // restart the preview (message 4).
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(btnClose.getVisibility() == View.INVISIBLE)
                    mThreadHandler.sendEmptyMessage(4);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOrientationListener.disable(); //关闭方向监听器
        // The thread is stopped before the camera is released, so no queued message can reopen or
        // use the camera afterwards; the release itself then runs on the main thread.
        stopBackgroundThread();
        releaseCamera();
        // Hidden controls stay hidden until the next throwaway capture after resume brings them
        // back.
        hideControlButton();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press reveals the zoom bar. The volume keys are consumed and move the zoom five
        // steps; other keys go to the default handling.
        seekBar.setVisibility(View.VISIBLE);
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            setZoomBar(-5);
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            setZoomBar(5);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Works out the new zoom clamped to 0..max on a parameters copy only. The camera receives it
     * when seekBar.setProgress fires the bar's change listener, which calls setParameters.
     * Example: zoom 28, max 30, step +5 gives 30; zoom 3, step -5 gives 0.
     */
    public void setZoomBar(int stepVal){
        try{
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if(!parameters.isZoomSupported()) {
                    return;
                }
                int zoomValue = parameters.getZoom();
                int maxVal = parameters.getMaxZoom();

                if(stepVal > 0){
                    if((zoomValue + stepVal) <= maxVal)
                        parameters.setZoom(zoomValue + stepVal);
                    else
                        parameters.setZoom(maxVal);
                }
                else{
                    if((zoomValue + stepVal) >= 0)
                        parameters.setZoom(zoomValue + stepVal);
                    else
                        parameters.setZoom(0);
                }
                seekBar.setProgress(parameters.getZoom());
            }
        }
        catch (Exception ex){
            CommonUtility.WriteLog("onScale", ex);
        }
    }

    /**
     * Opens camera id 0 and returns null if opening throws, for example when another app holds the
     * camera; each caller checks for null.
     */
    private Camera getCamera(){
        Camera cam = null;
        try {
            cam = Camera.open(0);
        } catch (Exception e) {
        }
        return cam;
    }
    /**
     * Applies the settings, attaches the surface, sets the display orientation and starts the
     * preview. On the first start after resume it also takes a throwaway picture with the system
     * stream muted. That picture's callback clears isFirstCapture and calls this method again, so
     * the second call only restarts the preview.
     */
    private void startPreview(Camera camera, SurfaceHolder holder){
        try {
            isPreview = true;

            setupCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this,0, camera);
            camera.startPreview();
            camera.cancelAutoFocus();
            if(isFirstCapture) {
                if(!muteAudio) {
                    AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                }
                mCamera.takePicture(null, null, dummyPicture);
            }
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtility.WriteLog("startPreview",e);
        }
    }

    /**
     * Callback for the throwaway picture, which ignores the bytes. It unmutes the stream, restarts
     * the preview, starts the autofocus loop 200 ms later when auto focus is supported, and sends
     * mainHandle message 1 to show the controls and the total.
     */
    private Camera.PictureCallback dummyPicture = new Camera.PictureCallback(){
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            if(!muteAudio) {
                AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mgr.setStreamMute(AudioManager.STREAM_SYSTEM, false);
            }
            isFirstCapture = false;
            mCamera.stopPreview();
            startPreview(mCamera, mHolder);   // recall startPreview
            if(supportAutoFocus)
                mThreadHandler.sendEmptyMessageDelayed(10,200);
            mainHandle.sendEmptyMessage(1);
        }
    };

    /**
     * Clears earlier GPS tags in the camera parameters and writes the fix so captured JPEGs carry
     * it. A fix at exactly 0,0 counts as empty and only clears the old tags. A missing altitude
     * becomes 0, and the fix time is turned from milliseconds into seconds, so 5500 ms becomes 5.
     */
    private void setupGPS(Location location, Camera _camera) {
        if(location != null && _camera != null) {
            try{
                Camera.Parameters localParameters = _camera.getParameters();
                localParameters.removeGpsData();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                boolean bool = (latitude != 0.0D) || (longitude != 0.0D);

                if (bool) {
                    localParameters.setGpsLatitude(latitude);
                    localParameters.setGpsLongitude(longitude);
                    // The provider name is upper-cased, so a fix from "gps" is tagged "GPS".
                    localParameters.setGpsProcessingMethod(location.getProvider().toUpperCase());

                    if(location.hasAltitude()) {
                        localParameters.setGpsAltitude(location.getAltitude());
                    }
                    else
                        localParameters.setGpsAltitude(0);
                    if(location.getTime() != 0)
                        localParameters.setGpsTimestamp(location.getTime() / 1000);
                }

                _camera.setParameters(localParameters);
            }
            catch(Exception ex){
                CommonUtility.WriteLog("set up gps", ex);
            }
        }
    }
    /**
     * Rebuilds the parameters on every preview start. It mutes the system stream when its volume
     * is already 0, forces flash off, picks auto focus when available, and chooses preview and
     * picture sizes for the configured EZ photo height.
     */
    private void setupCamera(Camera camera){
         AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         if(mgr.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0){
               muteAudio = true;
               mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
         }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.Parameters parameters = camera.getParameters();

        // Because flash is reset here on every restart, a torch switched on with the light button
        // does not survive the preview restart after a capture.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if(focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
            // Autofocus mode is supported
            supportAutoFocus = true;
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // CameraUtil uses this configured height as the target when choosing among the sizes the
        // camera supports.
        int photoQuality = UtilityHelper.GetEZPhotoSize(mCurrApp).getHeight();
        Camera.Size cs = CameraUtil.getInstance().getPropPreviewSize(parameters.getSupportedPreviewSizes(), photoQuality, this);
        parameters.setPreviewSize(cs.width, cs.height);
        cs = CameraUtil.getInstance().getPropPictureSize(parameters.getSupportedPictureSizes(), photoQuality, this);
        parameters.setPictureSize(cs.width, cs.height);
        // Zoom is restored from the seek bar, so it survives the preview restart after each
        // capture; the bar's maximum comes from the camera.
        if(parameters.isZoomSupported()){
            parameters.setZoom(seekBar.getProgress());
            seekBar.setMax(parameters.getMaxZoom());
        }

        // A rejected parameter set is only logged, so the preview still starts.
        try{
            camera.setParameters(parameters);
        }
        catch (Exception ex){
            CommonUtility.WriteLog("setParameters", ex);
        }
        // GPS is written in a second parameters round trip, after the main settings have been
        // applied.
        setupGPS(location, camera);
    }

    /**
     * Stops the preview, releases the camera and nulls mCamera so later messages and button
     * listeners see no camera. It does nothing when no camera is open, and errors are only logged.
     */
    private void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();  // release the camera for other applications
                mCamera = null;
            }
        } catch(Exception ex){
            ex.printStackTrace();
            CommonUtility.WriteLog("releaseCamera",ex);
        }
    }
    private void initView(){
        Intent myIntent = getIntent();
        // The required photo count comes from the intent, defaults to 0, and is shown only as a
        // label.
        int required = myIntent.getIntExtra("required", 0);
        returnJobData = myIntent.getBooleanExtra("returnJobData", false);
        fromReportIssue = myIntent.getBooleanExtra("fromReportIssue", false);
        attachmentErrorBundle = myIntent.getBundleExtra("attachmentError");
        surfaceView =  findViewById(R.id.surfaceView);
        surfaceView.setOnTouchListener(this);
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        seekBar = findViewById(R.id.seekBar2);
        // Applies the bar position as the camera zoom whenever it changes, whether from a drag,
        // the volume keys or the pinch gesture, since the latter two go through setZoomBar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try{
                    if (mCamera != null) {
                        Camera.Parameters parameters = mCamera.getParameters();
                        if(!parameters.isZoomSupported()) {
                            return;
                        }
                        parameters.setZoom(seekBar.getProgress());
                        mCamera.setParameters(parameters);
                    }
                }
                catch (Exception ex){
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
        cameraImageButton = (ImageButton)findViewById(R.id.imageButtonCamera);
        cameraImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses portrait shots when the product and company require landscape; the
                // initial code 0 is not treated as portrait. Otherwise it fades frameLayout1 out
                // over 100 ms as a shutter cue and asks the background thread to capture (message
                // 1).
                if ((currentDirect == ORIENTATION_PORTRAIT_NORMAL || currentDirect == ORIENTATION_PORTRAIT_INVERTED) && UtilityHelper.isLandscapeMode(mCurrApp.productCode, mCurrApp.CurrentUser.CompanyId)) {
                    Toast toast = Toast.makeText(EZCameraActivity.this, "For this type of jobs, you must take photos in the landscape mode.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    View view2 = toast.getView();
                    // getView can return null for plain text toasts on newer platform versions,
                    // hence the check before colouring.
                    if (view2 != null) view2.setBackgroundColor(Color.LTGRAY);
                    toast.show();
                }
                else {
                    FrameLayout fl = (FrameLayout) findViewById(R.id.frameLayout1);
                    fl.setVisibility(View.VISIBLE);
                    //用透明度来控制  ，完成一闪一闪的效果。
                    AlphaAnimation aa = new AlphaAnimation(1, 0);
                    aa.setDuration(100);
                    aa.setFillAfter(true);
                    fl.startAnimation(aa);
                    mThreadHandler.sendEmptyMessage(1);
                }
            }
        });
        initPopWindows();
        textViewStage = (TextView)findViewById(R.id.textViewStage);
        textViewStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the stage picker: it dismisses the picker when its dialog is showing and
                // otherwise shows it as cancelable.
                if (stagePopWIndowFragment != null && stagePopWIndowFragment.getDialog() != null && stagePopWIndowFragment.getDialog().isShowing()) {
                    stagePopWIndowFragment.dismiss();
                } else {
                    stagePopWIndowFragment.setCancelable(true);
                    stagePopWIndowFragment.show(getSupportFragmentManager(), "stage");
                }
            }
        });
        TextView txtRequired = (TextView) findViewById(R.id.textRequired);
        txtRequired.setText("Required: " + String.format("%d", required));

        // Sets the shared photo quality: 100 for the two listed product codes and 50 for every
        // other product.
        if (mCurrApp.productCode.equals("MHOME-INSP") || mCurrApp.productCode.equals("DWELL-INSP"))
            CommonConstant.photoQuqailty = 100;
        else
            CommonConstant.photoQuqailty = 50;

        rightView = (TextView) findViewById(R.id.textTotal);
        ShowJobCount();

        btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a photo is still being saved, a wait dialog appears. Its OK button calls
                // ClickDone only if startPhotoNum is still above 0 at that moment. With nothing
                // pending, ClickDone runs at once.
                if(startPhotoNum > 0){
                    AlertDialog dialog = new AlertDialog.Builder(EZCameraActivity.this)
                            .setTitle("EZmobile Camera")//设置对话框标题

                            .setMessage("Please wait while we process this photo.")//设置显示的内容

                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    if(startPhotoNum > 0)
                                        ClickDone();
                                }
                            }).create();//创建
                    //显示对话框
                    dialog.show();
                }
                else
                    ClickDone();
            }
        });
        // The controls start hidden; mainHandle shows them once the camera has taken its throwaway
        // picture.
        hideControlButton();
        BindStage();
        // Toggles the torch. Any mode other than torch switches to torch, and torch switches back
        // to the current flash choice; with currentMode set to auto, the light goes from torch to
        // auto.
        imageButtonLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCamera == null) return;  // Check to set toggle button click any time when camera is NULL
                Camera.Parameters rps = mCamera.getParameters();
                if(rps == null) return;
                String mode = rps.getFlashMode();
                List<String> flashModes = rps.getSupportedFlashModes();
                if(flashModes == null) return;

                if(!mode.equals(Camera.Parameters.FLASH_MODE_TORCH)){
                    rps.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(rps);
                    isFlashTorch = true;
                }
                else{
                    rps.setFlashMode(currentMode);
                    mCamera.setParameters(rps);
                    isFlashTorch = false;
                }
            }
        });

        // Cycles the flash choice off, auto, on and back to off, and swaps the icon to match. The
        // camera itself is not changed here; capture applies currentMode.
        imageButtonFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCamera == null) return;
                isFlashTorch = false;
                Camera.Parameters rps = mCamera.getParameters();
                if(rps == null) return;
                List<String> flashModes = rps.getSupportedFlashModes();
                if(flashModes == null) return;
                switch(currentMode){
                    case Camera.Parameters.FLASH_MODE_ON:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_off));
                        currentMode = Camera.Parameters.FLASH_MODE_OFF;
                        break;
                    case Camera.Parameters.FLASH_MODE_OFF:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_auto));
                        currentMode = Camera.Parameters.FLASH_MODE_AUTO;
                        break;
                    case Camera.Parameters.FLASH_MODE_AUTO:
                        imageButtonFlash.setBackground(getResources().getDrawable(R.drawable.flash_on));
                        currentMode = Camera.Parameters.FLASH_MODE_ON;
                        break;
                }
            }
        });
    }

    /**
     * Called on create and on pause; mainHandle makes these controls visible again.
     */
    private void hideControlButton(){
        cameraImageButton.setVisibility(View.INVISIBLE);
        btnClose.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Picks the stage shown on the label and stored in mCurrApp.SelectedStage from this company's
     * and product's stages. When nothing matches, the stage and description are cleared, and
     * outside MCS- products the label shows the "Press to Label Photo" prompt.
     */
    private void BindStage(){
        ArrayList<Stage> listStages = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);
        if(listStages.size() == 0){
            textViewStage.setVisibility(View.INVISIBLE);
            mCurrApp.SelectedStage = "";
        }
        else
            textViewStage.setVisibility(View.VISIBLE);
        // For MCS- products, a stored stage that is not in the list is replaced by the first
        // stage.
        if(mCurrApp.productCode.contains("MCS-")){
            if(listStages.size() > 0) {
                int index = indexOfStage(listStages, mCurrApp.SelectedStage);
                if (index < 0) {
                    mCurrApp.SelectedStage = listStages.get(0).StageCode;
                }
            }
            else{
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
            }
        }
        else if(mCurrApp.productInfo.industryType.equals("IR")){
            if(listStages.size() > 0) {
                int index = listStages.indexOf(mCurrApp.SelectedStage);
                if (index > 0) {
                    mCurrApp.SelectedStage = listStages.get(0).StageCode;
                }
            }
            else{
                mCurrApp.SelectedStage = "";
            }
            if(mCurrApp.SelectedStage.equals("")){
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
                textViewStage.setText("Press to Label Photo");
            }
        }
        else{
            if(listStages.size() > 0) {
                int index = listStages.indexOf(mCurrApp.SelectedStage);
                if (index > 0) {
                    mCurrApp.SelectedStage = listStages.get(0).StageCode;
                }
            }
            else{
                mCurrApp.SelectedStage = "";
            }
            if(mCurrApp.SelectedStage.equals("")){
                mCurrApp.SelectedStage = "";
                mCurrApp.SelectedDesc = "";
                textViewStage.setText("Press to Label Photo");
            }
        }
        // Double check if this product is for MCS/ESPV
        boolean   isMCSProduct = false;
        // A product counts as MIMO when the single MIMOProductCodes option contains "|" plus its
        // code. Such jobs with no job type get CAMI or CAMO from the header TYPE field, for
        // Move-In or Move-Out.
        ArrayList<Option> list = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "MIMOProductCodes");
        if(list.size() == 1 && list.get(0).Value.contains("|" + mCurrApp.productInfo.Code)){
            isMCSProduct = true;
        }
        if(isMCSProduct && mCurrApp.JobType.equals("")){
            String jobType = mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER", "TYPE");
            if(jobType.equals("Move-In"))
                mCurrApp.JobType = "CAMI";
            else if(jobType.equals("Move-Out"))
                mCurrApp.JobType = "CAMO";
        }
        // The first pass looks for the stage whose code equals SelectedStage, case-sensitively.
        // Stages whose description contains "- out" are skipped for CAMI jobs and those containing
        // "- in" for CAMO jobs, both case-insensitively. For example, "Kitchen - Out" is never
        // matched on a CAMI job.
        boolean isSelectedStage = false;
        for (int i = 0; i < listStages.size(); i++) {
            String stageCode = listStages.get(i).StageCode;
            String stageName = listStages.get(i).StageDesc;
            boolean addStage = true;

            if(mCurrApp.JobType.equals("CAMI")){
                if(stageName.toLowerCase().contains("- out"))
                    addStage = false;
            }
            else if(mCurrApp.JobType.equals("CAMO")){
                if(stageName.toLowerCase().contains("- in"))
                    addStage = false;
            }
            if(addStage && !isSelectedStage){
                isSelectedStage = stageCode.equals(mCurrApp.SelectedStage);
                if(isSelectedStage){
                    textViewStage.setText(stageName);
                    break;
                }
            }
        }
        // For MCS selected stage
        if(!isSelectedStage){
            for (int i = 0; i < listStages.size(); i++) {
                String stageCode = listStages.get(i).StageCode;
                String stageName = listStages.get(i).StageDesc;
                isSelectedStage = ("O" + stageCode).equals(mCurrApp.SelectedStage);
                if(isSelectedStage){
                    mCurrApp.SelectedStage = mCurrApp.SelectedStage.substring(1);
                    textViewStage.setText(stageName);
                    break;
                }
            }
        }
        // When neither pass matches, the stage and description are cleared.
        if(!isSelectedStage){
            mCurrApp.SelectedStage = "";
            mCurrApp.SelectedDesc = "";
        }
    }
    /**
     * Linear search by StageCode that returns the first matching position, or -1 when there is no
     * match.
     */
    private int indexOfStage(ArrayList<Stage> listStages, String stageCode){
        for (int i = 0; i < listStages.size(); i++) {
            if (listStages.get(i).StageCode.equals(stageCode))
                return i;
        }
        return -1;
    }
    /**
     * Shows the number of photos stored for the current inspection.
     */
    private void ShowJobCount(){
        int totalCount = CommonUtil.INSTANCE.getPhotoCount(mCurrApp.InspectionId);
        rightView.setText("Total: " + String.valueOf(totalCount));
    }
    /**
     * The popup is created once, and the error bundle is set before it is first shown.
     */
    private void initPopWindows(){
        stagePopWIndowFragment = new StagePopWIndowFragment();
        stagePopWIndowFragment.SetAttachmentError(attachmentErrorBundle);
    }

    /**
     * Calls CompleteJob with "I" and sets the photo-tab flags. It then finishes with result 1 plus
     * the photoList extra when launched from issue reporting, and otherwise with 1 when
     * returnJobData is set or 2 when it is not.
     */
    private void ClickDone(){
        mBL.CompleteJob(mCurrApp.InspectionId, "I", null, mCurrApp.CurrentUser.CompanyId);
        mCurrApp.isGotoPhotoTab = true;
        mCurrApp.fromTakenPhoto = true;

        if(fromReportIssue){
            Intent resultIntent = new Intent();
            resultIntent.putExtra("photoList", uptList2);
            setResult(1, resultIntent);
            finish();
        }
        else{
            if(!returnJobData){
                setResult(2);
                finish();
            }
            else{
                setResult(1);
                finish();
            }
        }
    }
    /**
     * The camera is opened from this looper, so Camera callbacks for pictures and autofocus are
     * delivered on this thread too, and the picture callbacks run here.
     */
    private void startBackgroundThread(){
        mHandlerThread = new HandlerThread("check-message-coming");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                // Message codes: 0 releases and reopens the camera, 1 captures, 2 writes the
                // latest location, 3 releases, 4 reopens and refreshes the flash buttons, and 10
                // runs the repeating autofocus.
                if(msg.what == 0){
                    releaseCamera();
                    if(mCamera == null){
                        mCamera = getCamera();
                        if(mCamera != null && mHolder != null){
                            startPreview(mCamera, mHolder);
                        }
                    }
                }
                else if(msg.what == 1){
                    capture();
                }
                else if(msg.what == 2){
                    if(location != null) {
                        if(mCamera != null){
                            setupGPS(location, mCamera);
                        }
                    }
                }
                else if(msg.what == 3){
                    releaseCamera();
                }
                else if(msg.what == 4){
                    releaseCamera();
                    mCamera = getCamera();
                    if(mCamera != null)
                        startPreview(mCamera, mHolder);
                    // The flash buttons are views, so their visibility is changed on the main
                    // thread through mMainHandler.
                    mMainHandler.sendEmptyMessage(1);         // 更新按钮
                }
                else if(msg.what == 10){
                    // Every 2 s while the preview runs, an autofocus pass starts. The message
                    // reposts itself and stops only when stopBackgroundThread quits the looper,
                    // which drops the pending message.
                    if(isPreview)
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean b, Camera camera) {}
                        });
                    // We will keep sending this handle message until the background thread is stopped
                    mThreadHandler.sendEmptyMessageDelayed(10,2000);
                }
            }
        };
    }
    /**
     * quit drops any queued messages and join waits for the thread to end, so no camera work runs
     * after this returns. If join is interrupted, the exception is only printed and mHandlerThread
     * keeps its value.
     */
    private void stopBackgroundThread(){
        mHandlerThread.quit();
        try {
            mHandlerThread.join();
            mHandlerThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Without flash the picture is taken at once. With a flash mode, the mode is applied, the
     * preview restarted and focus cancelled; 100 ms later an autofocus starts, and its callback
     * takes the picture. new Handler() binds to the background looper here because this runs from
     * mThreadHandler.
     */
    private void capture(){
        try {
            if(currentMode == Camera.Parameters.FLASH_MODE_OFF){
                isPreview = false;
                mCamera.takePicture(myShutterCallback, null, mPicture);
            }
            else{
                isPreview = false;
                Camera.Parameters rps = mCamera.getParameters();
                rps.setFlashMode(currentMode);
                mCamera.setParameters(rps);
                mCamera.startPreview();
                mCamera.cancelAutoFocus();
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mCamera.autoFocus(autoFocusCallback);
                    }
                };
                handler.postDelayed(runnable, 100);
            }
        }
        catch (Exception ex){
            Log.d(CommonConstant.TAG, "Error : " + ex.getStackTrace().toString());
            CommonUtility.WriteLog("CustomCameraActivity capture: %s", ex);
        }
    }

    private Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback(){

        @Override
        public void onShutter() {
        }
    };

    /**
     * Restarts the preview first so shooting can continue, counts the photo as pending, and then
     * saves it. The save uses TakenPhotoThread.run called directly, so it runs synchronously on
     * this camera thread rather than on a new thread. A centred toast reports success or failure.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mCamera.stopPreview();
            startPreview(mCamera, mHolder);   // recall startPreview
            long start = System.currentTimeMillis();
            startPhotoNum++;
            try {
                if(data != null && data.length > 0){
                    TakenPhotoThread thread = new TakenPhotoThread(data, currentDirect);
                    thread.run();
                    Toast toast = Toast.makeText(EZCameraActivity.this, "Photo taken. You can move your camera now.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.LTGRAY);
                    toast.show();
                }
                else{
                    Toast toast = Toast.makeText(EZCameraActivity.this, "Taking Picture Failed", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    View view = toast.getView();
                    view.setBackgroundColor(Color.RED);
                    toast.show();
                }
                System.gc();
            } catch (Exception e) {
                CommonUtility.WriteLog("CustomCameraActivity Error: %s", e);
            }
        }
    };

    /**
     * Takes the picture whether or not focusing succeeded.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback(){
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            mCamera.takePicture(myShutterCallback, null, mPicture);
        }
    };

    /**
     * Saves one JPEG and records it as an attachment. The constructor turns the orientation code
     * into a rotation: portrait 90, inverted portrait 270, landscape 0 and inverted landscape 180;
     * the initial code 0 keeps rotation 0.
     */
    class TakenPhotoThread extends Thread{
        private byte[] data;
        private int currentOrientation;
        public TakenPhotoThread(byte[] data, int currentDirect){
            this.data = data;
            switch (currentDirect) {
                case ORIENTATION_PORTRAIT_NORMAL: //竖屏
                    currentOrientation = 90;
                    break;
                case ORIENTATION_PORTRAIT_INVERTED: //反方向的竖屏
                    currentOrientation = 270;
                    break;
                case ORIENTATION_LANDSCAPE_NORMAL: //横屏
                    currentOrientation = 0;
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED: //反方向的横槽
                    currentOrientation = 180;
                    break;
            }
        }
        @Override
        public void run(){
            long start = System.currentTimeMillis();
            try {
                String inspectId = mCurrApp.InspectionId;
                // Long.parseLong needs a numeric InspectionId. Otherwise the exception is logged
                // and no attachment is made, though the pending count is still lowered.
                File photoFile = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(inspectId));
                if (photoFile != null) {
                    FileOutputStream fos = new FileOutputStream(photoFile);
                    fos.write(data);
                    fos.close();
                    // A second output file receives a copy compressed to the EZ photo size and
                    // rotated by currentOrientation; the returned size is stored as OrgWidth and
                    // OrgHeight.
                    File photoFile2 = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(inspectId));
                    Size ezSize = UtilityHelper.GetEZPhotoSize(mCurrApp);
                    int photoWidth = ezSize.getWidth();
                    int photoHeight = ezSize.getHeight();
                    Size onSize = UtilityHelper.CompressAndRotateBitmap(photoFile.getPath(), photoFile2.getPath(), photoWidth, photoHeight, currentOrientation, false, mCurrApp.productCode);
                    ArrayList<JobAttachment> list2 = new ArrayList<JobAttachment>();
                    JobAttachment attachItem = new JobAttachment();
                    attachItem.Stage = mCurrApp.SelectedStage;
                    attachItem.InspectionId = mCurrApp.InspectionId;
                    attachItem.Name = photoFile.getName();
                    attachItem.Type = "Picture";
                    attachItem.Lat = lat;
                    attachItem.Lng = lng;
                    attachItem.Desc = mCurrApp.SelectedDesc;
                    attachItem.OrgWidth = onSize.getWidth();
                    attachItem.OrgHeight = onSize.getHeight();
                    // An empty SelectedField defaults to the stage, and that value stays in
                    // application state for later photos.
                    if (mCurrApp.SelectedField.equals(""))
                        mCurrApp.SelectedField = attachItem.Stage;
                    attachItem.FieldCode = mCurrApp.SelectedField;

                    list2.add(attachItem);
                    // Every attachment is kept in uptList2. It is written to the database only
                    // outside issue reporting; there, ClickDone returns the list instead.
                    uptList2.add(attachItem);
                    if(!fromReportIssue)
                        mBL.SaveInspAtt(list2);
                    // When album saving is on, the raw file is copied to DCIM/Camera as
                    // PolyNum_yyyyMMddHHmmssSSS.JPG, and a media-scan broadcast makes it visible
                    // to gallery apps.
                    if(mCurrApp.Settings.SaveToAlbum == 1){
                        Date date = Calendar.getInstance().getTime();
                        String photoName = mCurrApp.PolyNum + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date) + ".JPG";
                        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                        String targetFileName = storageDir.getPath() + "/" + photoName;
                        PhotoHelper.copyFile(photoFile.getPath(), targetFileName);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +targetFileName)));
                    }

                    mainHandle.sendEmptyMessage(1);
                    System.gc();
                }
            }catch (Exception e) {
                CommonUtility.WriteLog("TakenPhotoThread Error: %s", e);
            }
            finally {
                // Lowered in finally, so a failed save never leaves the pending count raised.
                startPhotoNum--;
            }
        }
    }

    /**
     * The camera waits for the surface. Message 4 reopens it on the background thread, whose
     * handler must already exist from onResume.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mThreadHandler.sendEmptyMessage(4);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    private ScaleGestureDetector mScaleGestureDetector = null;

    /**
     * Any touch reveals the zoom bar, and the event is passed to the pinch detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        seekBar.setVisibility(View.VISIBLE);
        return mScaleGestureDetector.onTouchEvent(event);
    }

    /**
     * The scale factor at which the last zoom step was taken; it is reset to 1 at the start of
     * each pinch.
     */
    float firstScale = 1f;
    /**
     * Turns a pinch into single zoom steps. Each change of at least 0.01 in the factor since the
     * last step moves the zoom by one and records the new factor. Starting from 1.0, a factor of
     * 1.015 steps +1, and a following 1.02 is ignored. Returning false keeps the detector
     * measuring against the starting span, so the factor is cumulative.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float curScale = detector.getScaleFactor();
        int stepVal = 0;
        if (curScale - firstScale >= 0.01) {
            stepVal = 1;
            firstScale = curScale;
        } else if (curScale - firstScale <= -0.01) {
            stepVal = -1;
            firstScale = curScale;
        } else {
            return false;
        }
        setZoomBar(stepVal);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        seekBar.setVisibility(View.VISIBLE);
        firstScale = 1f;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Receives "code###description" from the stage popup; at least one separator is needed because
     * infos[1] is read directly. For example, "KIT###Kitchen" sets stage KIT and label Kitchen.
     * dismissAllowingStateLoss also works after the activity state has been saved.
     */
    @Override
    public void onFragmentInteraction(String itemStage) {
        String[] infos = itemStage.split("###");
        textViewStage.setText(infos[1]);
        mCurrApp.SelectedStage = infos[0];
        mCurrApp.SelectedDesc = infos[1];
        stagePopWIndowFragment.dismissAllowingStateLoss();
    }

}
