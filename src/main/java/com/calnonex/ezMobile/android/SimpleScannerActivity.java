/*
 * Holds the camera only while the screen is in front: it is opened in onResume and released in
 * onPause. Every preview frame reaches onPreviewFrame. There the luminance is turned in portrait,
 * ZXing tries to decode it, and the first success returns the text with RESULT_OK and finishes the
 * screen.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.utlity.CameraUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Barcode scan requested by a web portal page (WebViewActivity): shows the back camera's preview,
 * decodes its frames with ZXing and returns the first code read in the "text" extra.
 */
public class SimpleScannerActivity extends EzBaseActivity implements Camera.PreviewCallback {
    /**
     * Null when opening failed and after onPause, which checks it before releasing.
     */
    Camera mCamera;
    /**
     * One reader is reused for every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() with no id opens the first back-facing camera.
            mCamera = Camera.open();
            CameraUtil.getInstance().setCameraDisplayOrientation(this, 0, mCamera);
            mCamera.setPreviewCallback(this);
            ((FrameLayout) findViewById(R.id.cameraPreview)).addView(new CameraPreview(this, mCamera));
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            CommonUtility.WriteLog("SimpleScannerActivity camera: %s", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((FrameLayout) findViewById(R.id.cameraPreview)).removeAllViews();
        if (mCamera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size tells how the frame is laid out. Only the first w*h bytes are used,
        // which in the default NV21 format are the luminance.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // the sensor's frame is landscape: turn its luminance the way the screen shows it
            byte[] turned = new byte[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    turned[x * h + h - 1 - y] = data[y * w + x];
            data = turned;
            w = size.height;
            h = size.width;
        }
        try {
            String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false)))).getText();
            Intent intent = new Intent();
            intent.putExtra("text", text);
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        }
    }
}
