/*
 * Records the device's GPS position as route points and sends them to the server in the
 * background. onCreate loads saved sync credentials into a Sync object and starts
 * DoBackgroundTask. That task registers itself with the LocationManager for GPS fixes and then
 * idles in doInBackground until cancelled. Each non-null fix flows through updateWithNewLocation
 * into SavePoint, which stores a RoutePoint, optionally marks jobs entered or left using lat/long
 * boxes from generateRangePoint, and starts threads for the route and form syncs. onDestroy
 * cancels the task and unregisters the listener, undoing what onCreate set up.
 */
package com.calnonex.ezMobile.android;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.dataEntity.RoutePoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class EZLocationService extends Service {

    private static final String TAG = "EZLocationService";
    private LocationManager locationManager = null;
    private final android.location.Criteria criteria = new Criteria();
    // 60 second update time
    private long minUpdateTime = 1000 * 60 * 1;
    // 50 meter minimum displacement for new update
    private float minUpdateDistance = 50;
    private ezMobileBL mBL;
    Sync sync;
    String latt = "";
    String lngg = "";
    String speed = "";
    String time = "";
    /**
     * Read once in onCreate; it turns on the job enter/exit updates in SavePoint.
     */
    boolean captureStartEnd = false;
    private DoBackgroundTask backgroundTask;

    @Override
    public void onCreate() {
        CommonUtility.WriteLog(String.format("EZLocationService onCreate: %s", String.valueOf(new Date())));
        mBL = new ezMobileBL(getApplicationContext());
        // Reads the login and sync state saved under SyncInfo; each missing key falls back to an
        // empty string or false.
        SharedPreferences SP = getSharedPreferences("SyncInfo", MODE_PRIVATE);
        String  inspectorId = SP.getString("inspectorId", "");
        String companyId= SP.getString("companyId", "");
        String userId = SP.getString("login", "");
        String password = SP.getString("password", "");
        boolean haveData=SP.getBoolean("havaData", false);
        String dateTime= SP.getString("lastSyncTime", "");
        String hkdateTime= SP.getString("lastFormSyncTime", "");
        String ezmVer= SP.getString("version", "");
        captureStartEnd = SP.getBoolean("captureStartEnd", false);
        // An empty stored time falls back to the deprecated Date(year, month, day) value.
        // Otherwise the deprecated Date(String) parser reads it, and that parser throws
        // IllegalArgumentException on text it cannot parse.
        sync = new Sync(getApplicationContext(), inspectorId, userId, password, dateTime.equals("") ? new Date(0,0,1) : new Date(dateTime),ezmVer,haveData,hkdateTime.equals("") ? new Date(0,0,1) : new Date(hkdateTime),companyId);

        // The task loops as long as the service lives, so it runs on the pool and leaves the
        // serial executor free for the app's other tasks.
        backgroundTask = new DoBackgroundTask();
        backgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        CommonUtility.WriteLog(String.format("EZLocationService onDestroy: %s", String.valueOf(new Date())));
        if (backgroundTask != null) {
            // cancel(true) interrupts the sleep in doInBackground; the loop then sees isCancelled
            // and exits.
            backgroundTask.cancel(true);
            if (backgroundTask.locationManager != null) {
                // The task is the registered listener, so it has to be removed here or fixes would
                // keep arriving after the service is gone.
                backgroundTask.locationManager.removeUpdates(backgroundTask);
            }
            backgroundTask = null;
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonUtility.WriteLog(String.format("EZLocationService onStartCommand: %s", String.valueOf(new Date())));
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // registers for locations again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @SuppressWarnings("static-access")
    private class DoBackgroundTask extends AsyncTask<Void, Void, Void> implements
            LocationListener {

        protected LocationManager locationManager;
        Location location;


        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the thread that called executeOnExecutor, which is the main
            // thread here. The listener is therefore registered on a thread with a Looper, and
            // fixes are delivered there.
            getLocation();
        }

        private void getLocation() {
            try {
                locationManager = (LocationManager)EZLocationService.this
                        .getSystemService(LOCATION_SERVICE);

                //enter location scan on minimum intervals.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        minUpdateTime,
                        minUpdateDistance, this);

                if (locationManager != null) {
                    location = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // Handles the cached fix at once, so a point is saved without waiting for the
                    // first update; updateWithNewLocation ignores a null cached fix.
                    updateWithNewLocation(location);
                }
            } catch (SecurityException e) {
                // SecurityException arrives when the location permission is missing; the task
                // still runs, but no fixes are delivered.
                Log.d(com.calnonex.ezMobile.CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                CommonUtility.WriteLog("EZLocationService Error: %s", e);
            } catch (Exception e) {
                Log.d(com.calnonex.ezMobile.CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                CommonUtility.WriteLog("EZLocationService Error: %s", e);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            CommonUtility.WriteLog(String.format("EZLocationService LocationChanged: %s", String.valueOf(new Date())));
            updateWithNewLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The loop does no work; it only keeps the task alive until cancel, sleeping
            // minUpdateTime between checks. An interrupt is swallowed, and the loop then re-checks
            // isCancelled.
            while (!isCancelled()) {
                try {
                    Thread.sleep(minUpdateTime);
                } catch (InterruptedException e) {
                }
            }
            return null;
        }
    }


    private void updateWithNewLocation(Location location) {

        if (location != null) {
            SavePoint(location);
        }


    }

    private StringBuilder sb = new StringBuilder();
    private void SavePoint(Location location) {
        try {
            latt = String.valueOf(location.getLatitude());
            lngg = String.valueOf(location.getLongitude());
            speed = String.valueOf(location.getSpeed());

            // Each fix gets a fresh random id, so every stored point has its own RouteId.
            String routeId = UUID.randomUUID().toString();

            Calendar cal = Calendar.getInstance();
            // updateTime is a separate Date, so the cal.add below shifts only the time passed to
            // the enter-range query and not the saved timestamps.
            Date updateTime = cal.getTime();

            String accuracy = String.valueOf(location.getAccuracy());

            RoutePoint rp=new RoutePoint();
            rp.RouteId=routeId;
            rp.StrCreateTime=CommonConstant.mLongDateFormatSqlite.format(updateTime);
            rp.Lat=latt;
            rp.Lng=lngg;
            rp.HAccuracy=accuracy;
            rp.Speed=speed;
            mBL.InsertRoutePoint(rp);

            if (captureStartEnd) {
                CommonUtility.WriteLog("EZLocationService Capture Start End");
                // Enter checks use only the 200 m box; exit checks are given both the 200 m and
                // the 1000 m box.
                double[] jRang200m = generateRangePoint(location, 200);
                double[] jRang1000m = generateRangePoint(location, 1000);
                //Get jobs enter 200m range
                cal.add(Calendar.MINUTE, -5);
                // The query receives a time five minutes before the fix, along with the 200 m box
                // bounds.
                ArrayList<String> idList = mBL.GetJobEnterRange(jRang200m[0], jRang200m[1], jRang200m[2], jRang200m[3], cal.getTime());
                for (int i = 0; i < idList.size(); i++) {
                    //Update jobs enter 200m range
                    mBL.UpdateEnterDate(idList.get(i), updateTime, 0);
                }

                //Get jobs exit 1000m range
                ArrayList<String> idExitList = mBL.GetJobExitRange(jRang200m[0], jRang200m[1], jRang200m[2], jRang200m[3], jRang1000m[0], jRang1000m[1], jRang1000m[2], jRang1000m[3]);
                for (int i = 0; i < idExitList.size(); i++) {
                    //Update jobs exit 1000m range
                    mBL.UpdateExitDate(idExitList.get(i), updateTime);
                }
            }
            else {
                CommonUtility.WriteLog("EZLocationService NOT Capture Start End");
            }

            RoutePoint fRP= mBL.GetFirstRoutePoint();
            // An empty RouteId on the first stored point ends the method here, skipping both the
            // route sync and the form sync.
            if(fRP.RouteId.equals(""))          return;

            Thread t = new Thread (new Runnable(){
                public void run(){
                    // Route points are sent only after SyncRepInfo reports success. Both calls
                    // share the sb builder with the form sync.
                    if (!sync.SyncRepInfo(sb, new ArrayList<>())) {
                        return;
                    }
                    sync.SyncRoutePoint(sb);
                }
            });
            t.start();

            // The form sync runs only when the inspector's SendNotification option exists and its
            // first value is exactly "1". This check does not wait for the route-sync thread to
            // finish.
            ArrayList<Option> listOpt = mBL.GetOption(sync.mInspectorId, "SendNotification");
            if (listOpt.size() <= 0) {
                return;
            }
            Option inspectorOpt = listOpt.get(0);
            if (!inspectorOpt.Value.equals("1")) {
                return;
            }
            try {
                // Runs off the calling thread, like the route sync above, as it uses the
                // network; the sync logs its own errors.
                new Thread(new Runnable(){
                    public void run(){
                        sync.SyncHKForm(sb);
                    }
                }).start();
            }
            catch (Exception e) {
            }
        }
        catch (Exception e) {
            // Any failure while storing or queuing is logged, and the remaining steps for this fix
            // are skipped; later fixes are still handled by the listener.
            CommonUtility.WriteLog("EZLocationService Error: %s", e);
        }
    }

    private void adjustDistanceFilter(Location location) {
        if (location.getSpeed() <= 4) {
            minUpdateDistance = 200;
        } else if (location.getSpeed() <= 6) {
            minUpdateDistance = 600;
        } else if (location.getSpeed() <= 12) {
            minUpdateDistance = 1200;
        } else if (location.getSpeed() <= 24) {
            minUpdateDistance = 2400;
        } else {
            minUpdateDistance = 3200;
        }
    }

    // Returns {minLat, maxLat, minLon, maxLon} around the location; 111319.9 is meters per degree
    private double[] generateRangePoint(Location location, double iRadiusInMeters) {
        double[] ret = new double[4];
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // Each half-side is the radius times sin or cos of 45°, so the box is the square inscribed
        // in a circle of that radius. For 200 m, delta_lat is about 0.0017966° and the latitude
        // half-side about 0.0012704°. The longitude half-side is also divided by cos(lat), so at
        // 60° latitude it is twice as wide in degrees.
        double delta_lat = iRadiusInMeters / 111319.9;

        ret[0] = lat - delta_lat * Math.sin(Math.PI / 4.0);
        ret[1] = lat + delta_lat * Math.sin(Math.PI / 4.0);
        ret[2] = lon - (iRadiusInMeters / (Math.cos(lat * Math.PI / 180.0) * 111319.9)) * Math.cos(Math.PI / 4.0);
        ret[3] = lon + (iRadiusInMeters / (Math.cos(lat * Math.PI / 180.0) * 111319.9)) * Math.cos(Math.PI / 4.0);
        return ret;
    }
}
