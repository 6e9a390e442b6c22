/*
 * Keeps the Camera passed to its constructor and implements the SurfaceHolder callbacks with empty
 * bodies, so surface creation, change and destruction trigger no action.
 */
package com.calnonex.ezMobile.android.customView;

import android.graphics.Camera;
import android.view.SurfaceHolder;

public class CustomCameraPreview implements SurfaceHolder.Callback {
    private Camera mCamera;

    public CustomCameraPreview(Camera camera) {
        mCamera = camera;
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }
}
