/*
 * Records a video clip of up to ten seconds with CameraView, stores it in the external-storage
 * video directory, registers it as a job attachment, and writes a JPEG thumbnail next to it. One
 * button both starts and stops recording. Starting picks a free file name, starts the on-screen
 * countdown and begins a snapshot recording. When the library reports the finished video, the
 * listener saves a JobAttachment through the business layer and then launches SaveThumb in the
 * background. The shared field myCaptureFile is set before recording starts and is read later by
 * the listener and by SaveThumb, so it always points to the most recent recording.
 */
package com.calnonex.ezMobile.android.camera;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.EzBaseActivity;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TakeVideoActivity extends EzBaseActivity implements View.OnClickListener {
	private CameraView camera;
	private ImageButton captureVideo;
	private ezMobileBL mBL = new ezMobileBL(this);
	/**
	 * File of the current or most recent recording. It is assigned in captureVideo and read by
	 * onVideoTaken and SaveThumb.
	 */
	private File myCaptureFile;
	private AppVariable mCurrApp;
	private TextView textViewCountTime;
	private long mCaptureTime;
	/**
	 * Counts down 11 seconds in 1-second ticks and shows the remaining whole seconds as "00:SS"
	 * while a recording runs.
	 */
	private CountDownTimer timer = new CountDownTimer(11000, 1000) {

		public void onTick(long millisUntilFinished) {
			textViewCountTime.setVisibility(View.VISIBLE);
			DecimalFormat decimalFormat = new DecimalFormat("00");
			// Integer division drops the fraction, and the "00" pattern pads to two digits. For
			// example, 10432 ms gives 10, shown as "10", and 5300 ms gives 5, shown as "05".
			String secondFormat = decimalFormat.format(millisUntilFinished / 1000);//秒
			textViewCountTime.setText(String.format("%s:%s", "00", secondFormat));
			CommonUtility.WriteLog("CountTimer onTick " + millisUntilFinished);
		}

		// Also called directly by captureVideo when the user stops early, so the label is hidden
		// in both cases.
		public void onFinish() {
			textViewCountTime.setVisibility(View.GONE);
			CommonUtility.WriteLog("CountTimer OnFinish");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// The application object holds InspectionId and SelectedDesc, which are used for the file
		// name and the attachment record.
		mCurrApp = (AppVariable) getApplicationContext();
		CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
		camera = findViewById(R.id.camera);
		// Binding to the activity lifecycle lets CameraView open and close the camera as the
		// activity resumes and pauses.
		camera.setLifecycleOwner(this);
		camera.addCameraListener(new Listener());
		captureVideo = findViewById(R.id.captureVideo);
		captureVideo.setOnClickListener(this);
		findViewById(R.id.toggleCamera).setOnClickListener(this);
		findViewById(R.id.btnClose).setOnClickListener(this);
		textViewCountTime = findViewById(R.id.textViewCountTime);
	}

	private void message(@NonNull String content, boolean important) {
		if (important) {
			Toast.makeText(this, content, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.captureVideo:
				captureVideo();
				break;
			case R.id.toggleCamera:
				toggleCamera();
				break;
			case R.id.btnClose:
				close();
				break;
		}
	}

	/**
	 * Returns result code 100 to the calling activity before closing.
	 */
	private void close() {
		setResult(100);
		finish();
	}


	@SuppressLint("ClickableViewAccessibility")
	private void captureVideo() {
		// Acts as a toggle: it starts a recording only when the camera is idle, and otherwise
		// stops the current one.
		if (!camera.isTakingPicture() && !camera.isTakingVideo()) {
			timer.start();
			captureVideo.setImageDrawable(getResources().getDrawable(R.drawable.stop));
			File videoFile = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.VIDEO_PATH);
			if (!videoFile.exists()) {
				// mkdir creates only the last directory level of the path.
				videoFile.mkdir();
			}
			Calendar calendar = Calendar.getInstance();
			Date date = calendar.getTime();
			// Advance the timestamp one second at a time until the file name is free
			while (true) {
				// Names follow the pattern InspectionId, underscore, a 14-digit yyyyMMddHHmmss
				// stamp, then an upper-case ".MP4". SaveThumb depends on that exact suffix.
				String myCaptureFilePath = videoFile.getPath() + "/" + mCurrApp.InspectionId + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(date) + ".MP4";
				myCaptureFile = new File(myCaptureFilePath);
				if (myCaptureFile.exists()) {
					calendar.add(Calendar.SECOND, 1);
					date = calendar.getTime();
				} else {
					break;
				}
			}
			// Recording stops on its own after 10000 ms, and the result arrives asynchronously in
			// Listener.onVideoTaken.
			camera.takeVideoSnapshot(myCaptureFile, 10000);

		} else {
			timer.cancel();
			timer.onFinish();
			textViewCountTime.setVisibility(View.GONE);
			// Stopping still completes the file, so onVideoTaken fires and the attachment is saved
			// in this path as well.
			camera.stopVideo();
			captureVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video));
		}
	}


	private void toggleCamera() {
		// Switching between front and back cameras is ignored while a capture is in progress.
		if (camera.isTakingPicture() || camera.isTakingVideo()) return;
		camera.toggleFacing();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The flag stays true only if every entry is granted, and an empty result array also
		// leaves it true.
		boolean valid = true;
		for (int grantResult : grantResults) {
			valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
		}
		if (valid && !camera.isOpened()) {
			camera.open();
		}
	}

	/**
	 * Receives CameraView callbacks. Only onCameraError and onVideoTaken do more than log.
	 */
	private class Listener extends CameraListener {

		public Listener() {
		}

		@Override
		public void onCameraError(@NonNull CameraException exception) {
			super.onCameraError(exception);
			message("Got CameraException #" + exception.getReason(), true);
		}

		@Override
		public void onVideoTaken(@NonNull VideoResult result) {
			super.onVideoTaken(result);
			CommonUtility.WriteLog("1");
			CommonUtility.WriteLog("2");
			ArrayList<JobAttachment> jobAttachments = new ArrayList<>();
			JobAttachment jobAttachment = new JobAttachment();
			jobAttachment.InspectionId = mCurrApp.InspectionId;
			jobAttachment.Name = myCaptureFile.getName();
			jobAttachment.Type = "Video";
			jobAttachment.Lat = lat;
			jobAttachment.Lng = lng;
			jobAttachment.Desc = mCurrApp.SelectedDesc;
			CommonUtility.WriteLog("3");
			jobAttachments.add(jobAttachment);
			CommonUtility.WriteLog("4");
			// The record is saved on the calling thread before thumbnail generation starts, so it
			// exists even if no thumbnail is produced.
			mBL.SaveInspAtt(jobAttachments);
			CommonUtility.WriteLog("5");
			// A new task instance is created for each video, because an AsyncTask can run only
			// once.
			new SaveThumb().execute();
		}

		@Override
		public void onVideoRecordingStart() {
			super.onVideoRecordingStart();
			CommonUtility.WriteLog("onVideoRecordingStart");
		}

		@Override
		public void onVideoRecordingEnd() {
			super.onVideoRecordingEnd();
			CommonUtility.WriteLog("onVideoRecordingEnd");
		}

		@Override
		public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
			super.onExposureCorrectionChanged(newValue, bounds, fingers);
			CommonUtility.WriteLog("onExposureCorrectionChanged");
		}

		@Override
		public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
			super.onZoomChanged(newValue, bounds, fingers);
			CommonUtility.WriteLog("onZoomChanged");
		}

	}

	/**
	 * Runs off the UI thread to extract a frame from the recorded video and write it as a JPEG in
	 * the same directory. It then restores the record icon.
	 */
	@SuppressLint("StaticFieldLeak")
	public class SaveThumb extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... arg0) {
			CommonUtility.WriteLog("6");
			File videoFile = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.VIDEO_PATH);
			CommonUtility.WriteLog("7");
			Bitmap bmThumbnail;
			// A null result means no frame could be extracted. In that case nothing is written,
			// but onPostExecute still runs and resets the icon.
			bmThumbnail = ThumbnailUtils.createVideoThumbnail(myCaptureFile.getPath(),
					MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
			if (bmThumbnail == null) {
				return null;
			}
			// For example, "7_20xxxxxxxxxxxx.MP4" becomes "7_20xxxxxxxxxxxx.JPG", so the thumbnail
			// sits beside its video under a matching name.
			String thumpmPhotoName = myCaptureFile.getName().replace(".MP4", ".JPG");
			CommonUtility.WriteLog("8");
			String thumpmPhotoPath = videoFile.getPath() + "/" + thumpmPhotoName;
			CommonUtility.WriteLog("9");
			CommonUtility.WriteLog(thumpmPhotoPath);


			File outFile = new File(thumpmPhotoPath);
			// Any existing file with that name is removed so the new thumbnail replaces it.
			if (outFile.exists()) {
				outFile.delete();
			}
			FileOutputStream outstr = null;
			try {
				CommonUtility.WriteLog("10");
				outstr = new FileOutputStream(outFile);
				// Compresses at JPEG quality 50.
				bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 50, outstr);
				outstr.flush();
				outstr.close();
				CommonUtility.WriteLog("11");
			} catch (IOException e) {
			}
			// The result string is always null, and onPostExecute does not use it.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Puts the idle record icon back once the thumbnail has been written or skipped.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					CommonUtility.WriteLog("12");
					captureVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video));
				}
			});

		}
	}
}
