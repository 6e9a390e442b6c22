/*
 * Asks in one system dialog for every permission on the fixed list that the activity does not hold
 * yet. The system's result arrays are later turned into one callback per granted permission. The
 * activity passes its onRequestPermissionsResult arguments to requestPermissionsResult.
 * Permissions are reported by their index in the list, so the list's order must not change.
 */
package com.calnonex.ezMobile.android;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the app's runtime permissions at once; a granted permission is reported by its code,
 * which is its index in requestPermissions (0 CODE_RECORD_AUDIO ... 8 CODE_WRITE_EXTERNAL_STORAGE).
 */
public class PermissionUtils {

    /**
     * Sent with the batch request. requestPermissionsResult does not compare it, so the caller
     * must pass only this request's result there.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> permissionsList = new ArrayList<>();
        for (String permission : requestPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        // When every permission is already held, no dialog is shown and no callback follows.
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), CODE_MULTI_PERMISSION);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant permissionGrant) {
        List<String> codes = Arrays.asList(requestPermissions);
        // Bounded by both arrays, because the system returns empty arrays when the request is
        // interrupted.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // indexOf gives -1 for a permission that is not on the list, and such a permission is
            // skipped. A granted ACCESS_FINE_LOCATION reports 5. Denied permissions are never
            // reported.
            int code = codes.indexOf(permissions[i]);
            if (code >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGrant.onPermissionGranted(code);
            }
        }
    }
}
