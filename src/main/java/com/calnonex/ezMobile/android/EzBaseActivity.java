/*
 * Base activity that keeps the screen on, requests runtime permissions through PermissionUtils,
 * tracks the device position and sends the user back to login when the session is empty. Location
 * listeners are registered in onResume and removed in onPause. Each fix goes through
 * updateWithNewLocation, which refreshes the protected location, lat, lng and dis fields for
 * subclasses. dis is the distance from orgLat/orgLng; both stay empty here, so dis reads "N/A"
 * until a subclass sets them. Two back presses within two seconds, tracked by the static isExit
 * flag and mHandler, finish the activity.
 */
package com.calnonex.ezMobile.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calnonex.ezMobile.CommonUtility;

import java.util.ArrayList;
import java.util.List;

public class EzBaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    //调用的权限
    final int REQUEST_CAMERA = 1;
    final int REQUEST_STORAGE = 2;  //读SD卡权限
    final int REQUEST_LOCATION = 3;

    final int REQUEST_MULTI = 4;
    //需要的所有权限
    String[] permissions = new String[]{
            Manifest.permission_group.CAMERA,
            Manifest.permission_group.STORAGE,
            Manifest.permission_group.LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };
    String[] permissionsMsg = new String[]{"Help enable the Camera Permission",
            "Help enable the Storage Permission",
            "Help enable the Location Permission",
            "Help enable the Phone state Permission"
    };

    //还需申请的权限列表
    @SuppressLint("NewApi")
    List<String> mPermissionList = new ArrayList<>();
    protected Location location = null;
    /**
     * Callback handed to PermissionUtils. For each granted request code from 0 to 8 it only shows
     * a short toast with a fixed label, and it ignores any other code.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_RECORD_AUDIO", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_GET_ACCOUNTS", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_READ_PHONE_STATE", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_CALL_PHONE", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_CAMERA", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_ACCESS_FINE_LOCATION", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_ACCESS_COARSE_LOCATION", Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    Toast.makeText(EzBaseActivity.this, "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Static, so it is shared by every instance; true means the first back press happened less
     * than two seconds ago.
     */
    private static boolean isExit = false;
    private static String TAG = "EzBaseActivity";
    /**
     * 位置更新时间与间隔时间
     */
    private static int minUpdateTime = 15000;
    /**
     * minUpdateTime is in milliseconds and this value is in metres, the units
     * requestLocationUpdates expects; both listeners use the same pair.
     */
    private static int minUpdateDistance = 5;
    private LocationManager locationManager;
    protected String lat = "", lng = "", orgLat = "", orgLng = "", dis = "";
    /**
     * Filled in onCreate and read by registerListener to pick the best enabled provider, so
     * onCreate must run before the first registration.
     */
    private final Criteria criteria = new Criteria();
    /**
     * Network-provider listener. Every fix goes to updateWithNewLocation. When a provider becomes
     * enabled, all listeners are registered again, so the last known position is re-read from
     * whichever provider is now best.
     */
    private LocationListener networkListener = new LocationListener() {  //基站定位
        @Override
        public void onLocationChanged(Location location) {
            //当坐标改变时触发此函数
            updateWithNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            registerListener();
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    private LocationListener gpsListener = new LocationListener() {   //GPS 定位
        // Set on the first GPS fix and never cleared, so network updates are removed at most once
        // per activity instance; after a later registration both providers keep reporting.
        private boolean isRemove = false;

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
                updateWithNewLocation(location);
                if (!isRemove) {
                    // Once GPS delivers a fix, the coarser network updates are dropped.
                    locationManager.removeUpdates(networkListener);
                    isRemove = true;
                }

            }
        }

        // When GPS reports OUT_OF_SERVICE, network updates are requested again with the same time
        // and distance limits, so the position keeps updating without GPS.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            if (status == LocationProvider.OUT_OF_SERVICE) {
                //如果GPS 失效，采用基站定位
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minUpdateTime, minUpdateDistance, networkListener);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            //Provider被enable时触发此函数，比如GPS被打开
        }

        @Override
        public void onProviderDisabled(String provider) {
            //Provider被disable时触发此函数，比如GPS被关闭
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        //设定屏幕不锁屏

        // Results come back through onRequestPermissionsResult, which passes them to this same
        // mPermissionGrant.
        PermissionUtils.requestMultiPermissions(this, mPermissionGrant);  //权限申请

        // onPause and the listeners use locationManager without a null check, so it must be
        // assigned here before onResume runs.
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE); //获取定位服务
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //为了查询定位精度---“粗（ACCURACY_COARSE）”或“细（ACCURACY_FINE.）”
        criteria.setPowerRequirement(Criteria.POWER_LOW); //功耗要求
        criteria.setAltitudeRequired(false);  //是否要求提供海拔数据
        criteria.setBearingRequired(false); //是否要求提供方向数据
        criteria.setSpeedRequired(false); //是否要求提供速度数据
        criteria.setCostAllowed(true);    //是否允许产生流量费用


    }

    @Override
    protected void onResume() {

        super.onResume();

        // Listeners are registered on every resume and removed again in onPause, so updates
        // stop while the activity is in the background.
        this.registerListener();
    }

    @Override
    protected void onPause() {
        // Both listeners are removed so no updates arrive while the activity is in the background;
        // onResume registers them again.
        locationManager.removeUpdates(networkListener);
        locationManager.removeUpdates(gpsListener);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // On the first press the flag is set, a hint is shown and message 0 is posted for 2000 ms
        // later; its handler clears the flag. A second press before that message is handled
        // finishes this activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(EzBaseActivity.this, "Click back button again to exit app", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns from being stopped, so a session that ended in the
        // meantime leads to the login screen.
        DetectSession();
    }

    private void DetectSession() {

        // An empty CurrentLogin means no user is signed in. LoginActivity is started and this
        // activity is finished, so back does not return here.
        if (((AppVariable) getApplicationContext()).CurrentUser.CurrentLogin.equals("")) {

            Intent intent = new Intent();
            intent.setClass(EzBaseActivity.this, com.calnonex.ezMobile.android.LoginActivity.class);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Its only job is resetting isExit; the content of the message is ignored.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public boolean shouldShowRequestPermissionRationale(String permission) {

        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 添加跳到设置的提示框
     *
     * @param dest 当前的activity
     * @param msg  提示信息
     */
    private static void openSettingActivity(final Activity dest, String msg) {
        // OK opens the system app-details settings page for this package, where permissions can be
        // granted by hand; Cancel only closes the dialog.
        showMessageOKCancel(dest, msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到应用设置界面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Log.d(TAG, "getPackageName(): " + dest.getPackageName());
                        intent.setData(Uri.fromParts("package", dest.getPackageName(), null));
                        dest.startActivity(intent);
                    }
                });
    }

    /**
     * Forwards every permission result to PermissionUtils with mPermissionGrant, whatever the
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //接管处理请求授权的结果
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);

    }

    private static void showMessageOKCancel(final Activity context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 注册监听器
     */
    private void registerListener() {
        try {
            // Removing first keeps each listener registered only once, even though this runs from
            // both onResume and onProviderEnabled; it also clears lat and lng.
            unregisterListener();   //注销监听器
            // With enabledOnly true, only enabled providers are considered. The cached last known
            // fix from that provider is applied before live updates, so the fields hold a value at
            // once, or are cleared with dis "N/A" when there is no fix.
            String bestProvider = locationManager.getBestProvider(criteria, true);    //获取一个位置服务的最佳提供，使用的标准是通过提供的“标准”对象，
            //标注包括：提供正确性，海拔，大致航向，功率消耗费用。标准对象也指定，如果多个提供经过标准提供的符合，哪个更好：高功率要求和便宜的成本。
            final Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);    //获取当前知道的位置信息。
            //再次查询跟新缓存的位置参数
            updateWithNewLocation(lastKnownLocation);
            //注册监听
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minUpdateTime, minUpdateDistance, networkListener);   //基站定位
            // GPS is requested alongside the network provider; the GPS listener drops network
            // updates once its first fix arrives.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minUpdateTime, minUpdateDistance, gpsListener);  //GPS定位

        } catch (Exception e) {

            // Any failure, such as a location permission that has not been granted yet, is only
            // logged, and the activity goes on without position updates.
            CommonUtility.WriteLog("HeaderActivity Location Error: %s",e);
        }
    }

    /**
     * 销毁监听器
     */
    private void unregisterListener() {
        try {
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(gpsListener);
            lat = "";
            lng = "";
        } catch (Exception e) {

            CommonUtility.WriteLog("HeaderActivity unregisterListener Error: %s",e);
        }

    }

    /**
     * 根据新的位置信息跟新一样，获取lat、lng及对应距离
     *
     * @param location
     */
    protected void updateWithNewLocation(Location location) {
        // The fix is stored even when null, so location always matches the last call. A null fix
        // clears lat and lng and sets dis to "N/A".
        this.location = location;
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            // distFrom returns miles, or -1 while orgLat or orgLng is empty, and -1 gives "N/A".
            double distance = distFrom(orgLat, orgLng, lat, lng);
            // Distances above 1 mile show "> 1 mile". Above 0.2 they show two decimals, so 0.456
            // gives "0.46 mile". Anything else is shown in feet at 5280 per mile, so 0.1 gives
            // "528 feet".
            if (distance < 0) {
                dis = "N/A";
            } else if (distance > 1) {
                dis = "> 1 mile";
            } else if (distance > 0.2) {
                dis = String.format("%.2f mile", distance);
            } else {
                dis = String.format("%.0f feet", distance * 5280.0);
            }
        } else {

            lat = "";
            lng = "";
            dis = "N/A";
        }
    }

    /**
     * Haversine great-circle distance between two positions given as decimal-degree strings. The
     * result is in miles because earthRadius is the Earth's mean radius in miles. Once lat1 and
     * lng1 are non-empty, all four strings must parse as doubles.
     */
    private double distFrom(String lat1, String lng1, String lat2, String lng2) {

        double earthRadius = 3958.75;

        if (lat1.equals("") || lng1.equals(""))
            return -1;
        if (lat1 == lat2 && lng1 == lng2) {
            return 0;
        }
        double dLat = Math.toRadians(Double.parseDouble(lat2) - Double.parseDouble(lat1));
        double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLng / 2) * Math.sin(dLng / 2)
                * Math.cos(Math.toRadians(Double.parseDouble(lat1))) * Math.cos(Math.toRadians(Double.parseDouble(lat2)));
        // Example: two points 1 degree of latitude apart give a ≈ 0.0000762 and c ≈ 0.01745 rad,
        // which is about 69.1 miles.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;

        return dist;
    }

    /**
     * True when a running service's class name exactly equals className. Only the first 30
     * services returned are checked, and on recent Android versions that list holds only this
     * app's own services.
     */
    protected boolean isWorked(String className) {
        List<ActivityManager.RunningServiceInfo> runningService = ((ActivityManager) getApplicationContext()
                .getSystemService(getApplicationContext().ACTIVITY_SERVICE)).getRunningServices(30);

        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(className)) {
                return true;
            }
        }

        return false;


    }
}
