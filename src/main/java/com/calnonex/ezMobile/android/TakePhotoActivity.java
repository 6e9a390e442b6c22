/*
 * Runs a full-screen landscape camera preview that saves each captured picture as a scaled JPEG
 * under a folder for the current inspection. The surface callbacks own the camera: surfaceCreated
 * opens it, surfaceChanged sets JPEG output and starts the preview, and surfaceDestroyed or
 * onDestroy releases it. A tap or the centre key clears mPreviewRunning and starts autofocus. The
 * focus callback sets flash and rotation and takes the picture, and the picture callback resizes,
 * writes the file and restarts the preview. The back key releases the camera and opens the job
 * data screen.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.calnonex.ezMobile.CommonConstant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	private Camera mCamera;
	/**
	 * Acts as the capture guard: it is true only while the preview runs and no capture is in
	 * progress. It is cleared before autofocus, so a second tap is ignored until the picture
	 * callback restarts the preview.
	 */
	private boolean mPreviewRunning;

	private SurfaceView mSurfaceView;
	private ImageView mImageView;
	private SurfaceHolder mSurfaceHolder;

	/**
	 * Output size for the next saved photo; it starts at the target constants and is rewritten by
	 * ResiserPhotoSize for each picture.
	 */
	private int mWidth = CommonConstant.PHOTO_WIDTH;
	private int mHeight = CommonConstant.PHOTO_HIGHT;

	AppVariable mCurrApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			// 隐藏标题条栏
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 设置窗口为半透明
			getWindow().setFormat(PixelFormat.TRANSLUCENT);
			// 全屏、横向显示
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// 设置视图
			setContentView(R.layout.takephoto);
			// 获取全局变量
			mCurrApp = (AppVariable) getApplicationContext();
			mCurrApp.isGotoPhotoTab = true;
			mSurfaceView = (SurfaceView) findViewById(R.id.camera);

			mImageView = (ImageView) findViewById(R.id.image);
			mImageView.setVisibility(View.GONE);

			// 点击预览画面时对焦并拍照
			mSurfaceView.setOnClickListener(this);
			mSurfaceHolder = mSurfaceView.getHolder();
			mSurfaceHolder.addCallback(this);
			// Push buffers is the surface type the camera preview needs on older platform
			// versions; newer ones set it automatically.
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		} catch (Exception ex) {
			// Any setup failure is shown to the user and logged instead of ending the activity.
			ShowDialog(ex.getMessage());
			Log.v(CommonConstant.TAG, ex.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mCamera != null) {
			// 如果camera不为null ,释放摄像头
			mCamera.stopPreview();
			mPreviewRunning = false;
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Called after surfaceCreated, so mCamera is already open. A running preview is stopped first
	 * so the format and display can be changed before it is restarted on the given holder.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		try {

			if (mPreviewRunning)
				mCamera.stopPreview();
			Camera.Parameters p = mCamera.getParameters();
			p.setPictureFormat(ImageFormat.JPEG);
			mCamera.setParameters(p);
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
			mPreviewRunning = true;
		} catch (IOException e) {
			// A failure attaching the display releases the camera, and later taps are ignored
			// since mPreviewRunning stays false.
			ShowDialog(e.getMessage());
			mCamera.stopPreview();
			mPreviewRunning = false;
			mCamera.release();
			mCamera = null;
			e.printStackTrace();
		} catch (Exception e) {
			ShowDialog(e.getMessage());
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open with no argument opens the first back-facing camera.
		mCamera = Camera.open();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			// 如果camera不为null ,释放摄像头
			mCamera.stopPreview();
			mPreviewRunning = false;
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * 拍照瞬间调用
	 */
	Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
		}
	};

	/**
	 * 获取jpg图像执行的动作
	 */
	Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {


			if (data != null) {
				try {
					// 把byte[]转为Bitmap对象
					Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
					// The 90 degree turn is applied only when the configuration reports no defined
					// orientation; in landscape or portrait the bitmap is used as decoded.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED)
					{
						// 对拍摄的图片进行旋转
						Matrix matrix = new Matrix();
						matrix.setRotate(90);// setRotate方法中参数是角度(不是弧度)
						bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
					}

					// Sizes are derived from the possibly rotated bitmap before scaling, so mWidth
					// and mHeight match this picture.
					ResiserPhotoSize(bm.getWidth(), bm.getHeight());
					Bitmap result = Bitmap.createScaledBitmap(bm, mWidth, mHeight, true);

					AppVariable currApp = (AppVariable) getApplicationContext();
					File file = new File(CommonConstant.PHOTO_PATH);
					if (!file.exists()) {
						// Skips the save silently and returns to the preview if the photo root
						// cannot be created. The inspection
						// subfolder's mkdir result is not checked, so a failure there surfaces
						// when the file is opened.
						if (!file.mkdir()) {
							mCamera.startPreview();
							mPreviewRunning = true;
							return;
						}
					}
					file = new File(CommonConstant.PHOTO_PATH + "/" + currApp.InspectionId);
					if (!file.exists()) {
						file.mkdir();
					}

					SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
					// Files are named by inspection id and capture time to the second, so two
					// captures in the same second map to one name and the later write replaces the
					// earlier one.
					String fileName = currApp.InspectionId + "_" + f.format(new Date());
					file = new File(CommonConstant.PHOTO_PATH + "/" + currApp.InspectionId + "/" + fileName + ".JPG");

					try {

						BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
						// Quality 40 of 100 trades image detail for smaller files. A write failure
						// is only shown, and the preview is still restarted below.
						result.compress(Bitmap.CompressFormat.JPEG, 40, stream);
						stream.flush();
						stream.close();
					} catch (Exception ex) {
						ShowDialog(ex.getMessage());
					}

					// 再次进入预览
					Camera.Parameters p = mCamera.getParameters();
					p.setPictureFormat(ImageFormat.JPEG);
					mCamera.setParameters(p);
					try {
						mCamera.setPreviewDisplay(mSurfaceHolder);// 通过surfaceview显示取景画面
						mCamera.startPreview();
						mPreviewRunning = true;
					} catch (IOException e) {
						ShowDialog(e.getMessage());
						mCamera.stopPreview();
						mPreviewRunning = false;
						mCamera.release();
						mCamera = null;
						e.printStackTrace();
					}

					// Skipped when the catch above released the camera.
					if (mCamera != null) {
						mCamera.startPreview();
						mPreviewRunning = true;
					}
				} catch (Exception ex) {
					// Any other failure while decoding or saving releases the camera, so no
					// further capture is possible until the surface is created again.
					ShowDialog(ex.getMessage());
					mCamera.stopPreview();
					mPreviewRunning = false;
					mCamera.release();
					mCamera = null;
					ex.printStackTrace();
				}

			}
		}
	};

	/**
	 * Picks the output size from the picture size and the PHOTO_WIDTH by PHOTO_HIGHT target. When
	 * both sides reach the target, the target is used. When only the height falls short, that
	 * height is kept and the width is scaled to the target ratio: a height of half PHOTO_HIGHT
	 * gives half PHOTO_WIDTH. When only the width falls short, the width is kept and the height is
	 * scaled the same way. When both fall short, mWidth and mHeight keep what they held before.
	 * Integer division truncates the scaled side.
	 */
	private void ResiserPhotoSize(int width, int height) {
		// 如果宽不小于照片宽度，则进行处理
		if (width >= CommonConstant.PHOTO_WIDTH) {
			// 如果高也不小于照片高度，按照片尺寸处理
			if (height >= CommonConstant.PHOTO_HIGHT) {
				mWidth = CommonConstant.PHOTO_WIDTH;
				mHeight = CommonConstant.PHOTO_HIGHT;

			} else if (height < CommonConstant.PHOTO_HIGHT) {
				// 如果高小于照片高度，则按比例处理
				mWidth = height * CommonConstant.PHOTO_WIDTH / CommonConstant.PHOTO_HIGHT;
				mHeight = height;
			}

		} else {
			// 宽小于照片宽度而高不小于照片高度时，按比例处理
			if (height >= CommonConstant.PHOTO_HIGHT) {

				mHeight = width * CommonConstant.PHOTO_HIGHT / CommonConstant.PHOTO_WIDTH;
				mWidth = width;

			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The centre key captures like a tap, only while the camera is open and the preview runs.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			if (mCamera != null && mPreviewRunning == true) {
				mPreviewRunning = false;
				mCamera.autoFocus(mAutoFocusCallBack);// 自动对焦
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The camera is released before the job data screen is started for result, and the key
			// is then passed to the default handling.
			if (mCamera != null) {
				// 如果camera不为null ,释放摄像头
				mCamera.stopPreview();
				mPreviewRunning = false;
				mCamera.release();
				mCamera = null;
			}
			Intent it = new Intent();
			it.setClass(TakePhotoActivity.this, JobDataActivity.class);
			TakePhotoActivity.this.startActivityForResult(it, 1);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean focused, Camera camera) {
			try {
				// Reopens the camera if it has been released since focusing began.
				if (mCamera == null) {
					mCamera = Camera.open();
				}

				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setPictureFormat(ImageFormat.JPEG);
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				// The rotation parameter asks the camera to rotate the JPEG, or tag its EXIF
				// orientation, by 90 degrees; flash is left to the camera's automatic mode.
				parameters.set("rotation", 90);
				mCamera.setParameters(parameters);
				mCamera.takePicture(mShutterCallback, null, mPictureCallback);

			} catch (Exception ex) {
				ShowDialog(ex.getMessage());
				mCamera.stopPreview();
				mPreviewRunning = false;
				mCamera.release();
				mCamera = null;
				ex.printStackTrace();
			}

		}
	};

	@Override
	public void onClick(View v) {

		if (mPreviewRunning == true) {
			// 点击页面
			mPreviewRunning = false;
			mCamera.autoFocus(mAutoFocusCallBack);
		}

	}

	/**
	 * Shows a message dialog with a single Close button that only dismisses it; the activity stays
	 * open.
	 */
	private void ShowDialog(String msg) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(msg);
		alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		alert.create().show();
	}

}
