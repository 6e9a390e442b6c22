/*
 * Shows a live camera preview on this view's drawing surface for a camera that the caller opens
 * and releases. The surface callbacks drive the work: preview starts when the surface appears,
 * restarts when it changes and stops when it goes away. The holder and camera are set once in the
 * constructor and shared by all three callbacks.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnonex.ezMobile.CommonUtility;

/**
 * Surface that shows the camera preview; the activity opens and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder mHolder;
    private Camera mCamera;

    /**
     * Registering this view as its own holder callback is what makes the three surface methods
     * below run; the camera must already be open when passed in.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    /**
     * Any failure to attach or start is only logged, so the view stays blank rather than crashing
     * the screen.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            CommonUtility.WriteLog("CameraPreview surfaceCreated: %s", e);
        }
    }

    /**
     * Only the preview is stopped here; releasing the camera is left to whoever opened it.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCamera.stopPreview();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // With no surface yet there is nothing to draw on, so the restart is skipped.
        if (mHolder.getSurface() == null) {
            return;
        }
        // The preview is restarted on the changed surface.
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            CommonUtility.WriteLog("CameraPreview surfaceChanged: %s", e);
        }
    }
}
