/*
 * A singleton with no state that holds helpers for the legacy android.hardware.Camera API.
 * setCameraDisplayOrientation combines the display rotation with the sensor's mounting angle to
 * get the preview rotation. The two size getters share one rule that prefers the smallest
 * supported size that is tall enough and has the screen's aspect ratio. turnLightAuto switches on
 * automatic flash only where the camera lists it.
 */
package com.calnonex.ezMobile.android.utlity;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera helpers: display orientation, and preview and picture sizes that fit the screen shape.
 */
public class CameraUtil {
    private static final CameraUtil INSTANCE = new CameraUtil();

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        return INSTANCE;
    }

    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Converts the display rotation to degrees; ROTATION_0 leaves 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: add the sensor and display angles, then negate to undo the mirror. For
            // example, orientation 270 with the display at 90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0.
            result = (360 - (info.orientation + degrees) % 360) % 360; // compensate the mirror
        } else {
            // Back camera: subtract the display angle. For example, orientation 90 gives 90 in
            // portrait and (90-90+360)%360 = 0 at ROTATION_90.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public Camera.Size getPropPreviewSize(List<Camera.Size> list, int minHeight, Activity activity) {
        return getPropSize(list, minHeight, activity);
    }

    public Camera.Size getPropPictureSize(List<Camera.Size> list, int minHeight, Activity activity) {
        return getPropSize(list, minHeight, activity);
    }

    /**
     * The smallest size at least minHeight high with the screen's aspect ratio; else the smallest
     * at least minHeight high; else the largest.
     */
    private Camera.Size getPropSize(List<Camera.Size> list, int minHeight, Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Long side over short side, so the ratio is the same in both orientations; a 1920x1080
        // screen gives about 1.778.
        float rate = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        // Sorts a copy, so the caller's list keeps its order.
        List<Camera.Size> sizes = new ArrayList<>(list);
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                // The area is computed in long, so large sizes cannot overflow int multiplication.
                return Long.compare((long) a.width * a.height, (long) b.width * b.height);
            }
        });
        Camera.Size fit = null;
        for (Camera.Size s : sizes) {
            // Only sizes whose short side reaches minHeight are considered; minHeight 0 admits
            // every size.
            if (Math.min(s.width, s.height) >= minHeight) {
                float r = (float) Math.max(s.width, s.height) / Math.min(s.width, s.height);
                // A tolerance of 0.05 on the ratio: 1280x720 (1.778) matches a 1920x1080 screen,
                // while 1280x960 (1.333) does not. Because the list is sorted by area, the first
                // match is the smallest.
                if (Math.abs(r - rate) <= 0.05f) {
                    return s;
                }
                // Keeps the smallest size that is tall enough, to use when no aspect ratio
                // matches.
                if (fit == null) {
                    fit = s;
                }
            }
        }
        // With nothing tall enough, the largest size is returned; the list must not be empty.
        return fit != null ? fit : sizes.get(sizes.size() - 1);
    }

    public void turnLightAuto(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes can return null on cameras without flash, so the null check comes
        // first; otherwise the parameters are left untouched.
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            camera.setParameters(parameters);
        }
    }
}
