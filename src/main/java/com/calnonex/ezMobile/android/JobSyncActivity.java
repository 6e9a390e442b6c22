/*
 * Hosts the main tabbed screen: a bottom navigation bar swaps three fragments (sync, job list,
 * options) in one frame layout, and the fragments steer the activity by sending string commands to
 * onFragmentInteraction. onCreate picks the menu by app version, enlarges the tab icons on wide
 * screens, builds the fragments and then selects a start tab. Selecting a tab runs
 * mOnNavigationItemSelectedListener, which calls switchFrament and records the shown index in
 * lastShowFragment. enable_status can block all tab changes, including programmatic ones.
 * StartGPSTrack copies session values into the "SyncInfo" preferences and starts EZLocationService
 * when the inspector's GPSTrack option is "1".
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.fragment.JobListFragment;
import com.calnonex.ezMobile.android.fragment.OptionsFragment;
import com.calnonex.ezMobile.android.fragment.SyncFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;

public class JobSyncActivity extends EzBaseActivity implements OnFragmentInteractionListener {
    /**
     * Application object cast from getApplicationContext; holds the current user and sync times
     * read by StartGPSTrack.
     */
    public AppVariable mCurrApp;
    BottomNavigationView navigation;
    private SyncFragment syncFragment;
    private JobListFragment jobListFragment;
    private OptionsFragment optionsFragment;
    /**
     * Index order 0 sync, 1 job list, 2 options; the navigation listener and switchFrament rely on
     * it.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment last put on screen, kept in step by the navigation listener.
     */
    private int lastShowFragment = 0;
    /**
     * Set false by the "click_disable" command; while false the listener returns false, so taps
     * and setSelectedItemId calls leave the tab and fragment unchanged.
     */
    private boolean enable_status = true;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning false tells BottomNavigationView not to mark the item selected, so the
            // highlight stays on the current tab.
            if (!enable_status) return false;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Unlike the other two tabs there is no same-index check, so choosing home
                    // while it is shown replaces the sync fragment again.
                    switchFrament(lastShowFragment, 0);
                    lastShowFragment = 0;
                    return true;
                case R.id.navigation_dashboard:
                    if (lastShowFragment != 1) {
                        switchFrament(lastShowFragment, 1);
                        lastShowFragment = 1;
                    }
                    return true;
                case R.id.navigation_notifications:
                    if (lastShowFragment != 2) {
                        switchFrament(lastShowFragment, 2);
                        lastShowFragment = 2;
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_sync);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCurrApp = (AppVariable) getApplicationContext();
        navigation = findViewById(R.id.navigation);
        // Only the DOWNLOAD version gets the navigation menu; every other version gets
        // navigation_renter.
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD)
            navigation.inflateMenu(R.menu.navigation_renter);
        else navigation.inflateMenu(R.menu.navigation);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //此处检测一次屏幕的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width in dp; for example 1200 px at density 2.0 gives 600 dp, which reaches the
        // threshold below.
        float screenWidth = dm.widthPixels / dm.density;//单位为dp

        //大于600dp的是sw600dp的布局
        if (screenWidth >= 600) {
            // The first child of BottomNavigationView is its menu view; each child of that is one
            // tab item whose icon is resized.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);//获取到BottomNavigationMenuView，它本身是一个ViewGroup

            for (int i = 0; i < menuView.getChildCount(); i++) {
                View iconView = menuView.getChildAt(i).findViewById(com.google.android.material.R.id.icon);//获取到大图标ImageView的引用
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();//获取到大图标ImageView的布局属性

                // At density 2.0, 32 dp becomes 64 px.
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);//dp->px 并赋值给布局属性变量layoutParams
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);//dp->px 并赋值给布局属性变量layoutParams

                iconView.setLayoutParams(layoutParams);//重新给大图标的ImageView设置新的布局属性
            }
        }

        // Must run before the selection below, because selecting an item calls switchFrament,
        // which reads fragments.
        initFragments();
        String fragmentName = getIntent().getStringExtra("fragment");
        // Only the DOWNLOAD version opened with fragment "jobListFragment" starts on menu index 1;
        // every other case starts on index 0.
        if (fragmentName != null && fragmentName.equals("jobListFragment") && Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        } else if (fragmentName != null && fragmentName.equals("jobListFragment") && Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        } else {
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }
        // Runs on every creation, so tracking may start as soon as this screen opens, not only
        // after a sync.
        StartGPSTrack();
        // Non-DOWNLOAD builds with releaseNo of 1 or more hide the bar, leaving the user on the
        // fragment selected above.
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD && CommonConstant.releaseNo >= 1)
            navigation.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Creates the fragments once per activity instance; indexes 0 and 1 are reused by every later
     * switch, so fields set on them survive tab changes.
     */
    private void initFragments() {
        syncFragment = SyncFragment.newInstance("", "");
        jobListFragment = JobListFragment.newInstance("", "");
        optionsFragment = OptionsFragment.newInstance("", "");
        fragments = new Fragment[]{syncFragment, jobListFragment, optionsFragment};
        lastShowFragment = 0;
    }

    /**
     * Uses replace rather than show/hide, so only one fragment is attached to frameLayout at a
     * time.
     */
    private void switchFrament(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 2) {
            // The options fragment is rebuilt on each visit, so it always starts from fresh state,
            // while sync and job list reuse their stored instances.
            optionsFragment = OptionsFragment.newInstance("", "");
            transaction.replace(R.id.frameLayout, optionsFragment);
        } else
            transaction.replace(R.id.frameLayout, fragments[index]);
        transaction.commit();
    }

    @Override
    public void onFragmentInteraction(String arg) {
        // Commands from fragments; an unknown string is ignored. Several commands select a tab,
        // which goes through the listener and is ignored while enable_status is false.
        if (arg.equals("showjobs"))
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        else if (arg.equals("click_disable"))
            enable_status = false;
        else if (arg.equals("click_enable"))
            enable_status = true;
        else if (arg.equals("sync_ok")) {
            // After a sync the job list is refreshed and checked in this order, GPS tracking is
            // restarted with the newly synced options, and only then does it move to the summary
            // page.
            jobListFragment.IsMorgage();
            jobListFragment.RefreshJobList();
            jobListFragment.UpdateFilterText();
            jobListFragment.CheckLastFeedback();
            jobListFragment.checkGogoMessage();
            StartGPSTrack();
            jobListFragment.GoToSummaryPage();
        } else if (arg.equals("start_gps")) {
            StartGPSTrack();
        } else if (arg.equals("optionFragmet"))
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        else if (arg.equals("joblist")) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        } else if (arg.equals("sync")) {
            // The flag is set before the tab change so the reused sync fragment instance already
            // carries it when switchFrament attaches it.
            syncFragment.autoSync = true;
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }

    }


    /**
     * Does nothing unless a user with a positive InspectorId is loaded and the first "GPSTrack"
     * option value is exactly "1"; an empty option list also means no tracking.
     */
    private void StartGPSTrack() {
        ezMobileBL mBL = new ezMobileBL(this);
        AppVariable mCurrApp = (AppVariable) getApplicationContext();
        if (mCurrApp.CurrentUser.InspectorId > 0) {
            ArrayList<Option> GPSOptions = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "GPSTrack");
            if (GPSOptions.size() > 0 && GPSOptions.get(0).Value.equals("1")) {
                //store data as global varaible
                SharedPreferences data = getSharedPreferences("SyncInfo", 0);
                // Each value is written with its own edit and synchronous commit, so all are on
                // disk before the service starts.
                data.edit().putString("inspectorId", String.valueOf(mCurrApp.CurrentUser.InspectorId)).commit();
                data.edit().putString("login", String.valueOf(mCurrApp.CurrentUser.CurrentLogin)).commit();
                data.edit().putString("password", String.valueOf(mCurrApp.CurrentUser.CurrentPassword)).commit();
                data.edit().putString("companyId", String.valueOf(mCurrApp.CurrentUser.CompanyId)).commit();
                data.edit().putBoolean("havaData", mCurrApp.haveData).commit();
                data.edit().putString("lastSyncTime", mCurrApp.LastSyncTime.toGMTString()).commit();
                data.edit().putString("lastFormSyncTime", mCurrApp.LastFormSyncTime.toGMTString()).commit();
                data.edit().putString("version", mCurrApp.CurrentAPKVersion).commit();

                ArrayList<Option> CaptureStartEndOptions = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "CaptureStartEnd");
                boolean CaptureStartEndValue = false;
                // The CaptureStartEnd flag follows the same rule as GPSTrack: true only when the
                // first option value is "1".
                if (CaptureStartEndOptions.size() > 0 && CaptureStartEndOptions.get(0).Value.equals("1"))
                    CaptureStartEndValue = true;

                data.edit().putBoolean("captureStartEnd", CaptureStartEndValue).commit();

                //check GPS setting
                openGPSSettings();

                //start service
                if (isWorked("com.calnonex.ezMobile.android.EZLocationService") == false) {
                    // Started only when isWorked does not report the service class name as
                    // running, so repeated calls from onCreate, "sync_ok" and "start_gps" avoid a
                    // second start request.
                    startService(new Intent(this, EZLocationService.class));
                }
            }
        }
    }

    /**
     * Does not wait for the user; StartGPSTrack goes on to start the service whether GPS is on or
     * not.
     */
    private void openGPSSettings() {
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        }
        new AlertDialog.Builder(this).setTitle("Warning!").setMessage("Your GPS is turn off. Do you want to turn on?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Opens the system location settings screen; the user turns GPS on
                                // there, since this code does not change it.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            // "No" only closes the dialog.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).create().show();
    }
}
