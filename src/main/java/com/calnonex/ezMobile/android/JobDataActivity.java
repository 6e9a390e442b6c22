/*
 * Hosts one inspection job as three tabs, Info, Data and Photo, in a bottom navigation bar whose
 * item index matches the position in the fragments array. onCreate loads the job header and
 * product into the shared AppVariable through init and builds the fragments. It may then lock the
 * job to the Info tab, when the window start date lies ahead or, for some product codes, the due
 * date passed three days ago; otherwise it selects the tab named by the "fragment" extra.
 * Selecting a tab runs the listener, which hides the last shown fragment and adds or shows the new
 * one. Fragments call back through onFragmentInteraction with string commands, and results from
 * launched activities either pick a tab or hand over to JobSyncActivity.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.fragment.HeaderFragment;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.android.fragment.PhotoListFragment;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JobDataActivity extends EzBaseActivity implements OnFragmentInteractionListener {
    ezMobileBL mBL;
    AppVariable mCurrApp;
    Header header;
    BottomNavigationView navigation;
    /**
     * Index in fragments of the tab now visible; the navigation listener reads it to know which
     * fragment to hide and then updates it.
     */
    private int lastShowFragment = 0;
    private HeaderFragment headerFragment;
    private JobDataFragment jobDataFragment;
    private PhotoListFragment photoListFragment;

    public JobDataFragment getJobDataFragment() {
        return jobDataFragment;
    }

    /**
     * Ordered Info, Data, Photo so that an index here equals the menu item index in navigation.
     */
    private Fragment fragments[];

    public ArrayList<String> attachmentErrorList=new ArrayList<String>();
    public ArrayMap<String, String> attachmentError = new ArrayMap<String, String>();
    public  int attachmentReqCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_job_data);

        // init must run first: it creates mBL, sets mCurrApp and loads header, which the language
        // lookup and the date checks below all read.
        init();
        navigation = (BottomNavigationView) findViewById(R.id.navigation);

        // The listener is attached before any setSelectedItemId call below, so those calls
        // actually switch fragments.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        //for translation.
        ArrayList<Option> options = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Language");
        // Tab titles are translated only when a Language option exists and Constant's version is
        // not DOWNLOAD; only the first option counts, and "en" keeps the layout's titles.
        if (options.size() > 0 && Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
            Option option = options.get(0);
            if (!option.Value.equals("en")) {
                String _Info = UtilityHelper.TranslationField("Info", option.Value);
                navigation.getMenu().getItem(0).setTitle(_Info);
                String _Data = UtilityHelper.TranslationField("Data", option.Value);
                navigation.getMenu().getItem(1).setTitle(_Data);
                String _Photo = UtilityHelper.TranslationField("Photo", option.Value);
                navigation.getMenu().getItem(2).setTitle(_Photo);
            }
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width in dp, e.g. 1200 px at density 2 gives 600 dp, enough to enlarge icons to 32 dp
        // (64 px at that density).
        float screenWidth = dm.widthPixels / dm.density;
        if (screenWidth >= 600) {
            // enlarge the navigation icons on wide screens
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
                final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics);
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics);
                iconView.setLayoutParams(layoutParams);
            }
        }
        //init Fragments
        initFragments();

        boolean viewOnly = false;

        //Windows Start Date
        try {
            Date now = new Date(System.currentTimeMillis());
            // A start date equal to or later than now locks editing, unless the inspector's
            // EditBeforeStartDate option is "1"; then editing stays open and only a warning that
            // the job cannot yet be completed is shown.
            if (header.WindowStartDate.compareTo(now) >= 0) {
                viewOnly = true;
                ArrayList<Option> option = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "EditBeforeStartDate");
                if (option.size() > 0 && option.get(0).Value.equals("1")) {
                    viewOnly = false;
                    new AlertDialog.Builder(this).setTitle("Warning!").setMessage("This job cannot be completed now because its Start Date is in the future.").setNegativeButton("Close", null).create().show();
                }
            }
            // The view-only path removes the Data and Photo tabs, shows Info and returns, so the
            // end-date check and the tab requested by the intent are skipped.
            if (viewOnly) {
                onFragmentInteraction("viewonly");
                new AlertDialog.Builder(this).setTitle("Warning!").setMessage("This job cannot be edited now because its Start Date is in the future.").setNegativeButton("Close", null).create().show();
                return;
            }
        } catch (Exception ex) {
            // Any failure here, such as a null WindowStartDate, is logged and the job stays
            // editable.
            CommonUtility.WriteLog("viewOnly", ex);
        }

        //Window End Date
        try {
            // Each product code is matched with a leading bar, e.g. ASL-IOC becomes "|ASL-IOC",
            // which the list contains.
            if ("|ASL-POST|ASL-IOC|ASL-OOI|ASL-OVC|ASL-INI|".contains("|" + header.ProductCode)) {
                // Jobs with no due date text skip the end-date check.
                if (!header.StrDueDate.equals("")) {
                    boolean closed = false;
                    java.util.Calendar cal = Calendar.getInstance();
                    cal.setTime(header.DueDate);
                    // Closed from three days after the due time on, e.g. due on day 10 at 09:00
                    // means locked from day 13 at 09:00.
                    cal.add(Calendar.DAY_OF_MONTH, 3);
                    Date now = new Date(System.currentTimeMillis());
                    if (now.compareTo(cal.getTime()) >= 0) {
                        closed = true;
                    }
                    if (closed) {
                        onFragmentInteraction("viewonly");
                        new AlertDialog.Builder(this).setTitle("Warning!").setMessage("This job is past the Window End Date and cannot be Edited.").setNegativeButton("Close", null).create().show();
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            // Failures here are logged and leave the job editable.
            CommonUtility.WriteLog("past the Window End Date", ex);
        }
        // Only reached for editable jobs; picks the starting tab from the "fragment" extra, with
        // Info as the default for null or any other value.
        String s = getIntent().getStringExtra("fragment");
        if (s != null && s.equals("jobDataFragment")) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        } else if (s != null && s.equals("photoListFragment")) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        } else {
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops everything super saved, fragment state included, so a recreated activity relies on
        // the new fragments built in initFragments.
        outState.clear();
    }

    @Override
    protected void onDestroy() {
        Log.d(CommonConstant.TAG, "jobDataActivity: onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 101 always returns to Data, whatever the result; otherwise results 0 to 2
        // are treated as tab indexes, so a cancelled result (0) shows Info.
        if (requestCode == 101) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        } else if (resultCode >= 0 && resultCode < 3) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(resultCode).getItemId());
        } else if (resultCode == 11) {
            Intent iSync = new Intent();
            iSync.putExtra("fragment", "jobListFragment");
            iSync.setClass(this, JobSyncActivity.class);
            this.startActivity(iSync);
            this.finish();
        } else if (resultCode == 10) {
            Intent iSync = new Intent();
            iSync.putExtra("fragment", "jobListFragment");
            iSync.putExtra("backgroundSync", "1");
            iSync.setClass(this, JobSyncActivity.class);
            this.startActivity(iSync);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // Info has no already-shown guard, so it switches even when lastShowFragment is
                // already 0; that is what adds the Info fragment on the first selection, since
                // lastShowFragment starts at 0.
                case R.id.navigation_header:
                    CommonUtility.WriteLog(String.format("click header tab, job id: %s", mCurrApp.InspectionId));
                    switchFrament(lastShowFragment, 0);
                    lastShowFragment = 0;
                    return true;
                case R.id.navigation_data:
                    CommonUtility.WriteLog(String.format("click data tab, job id: %s", mCurrApp.InspectionId));
                    // Reselecting the tab already shown does nothing.
                    if (lastShowFragment != 1) {
                        switchFrament(lastShowFragment, 1);
                        lastShowFragment = 1;
                    }
                    return true;
                case R.id.navigation_photo:
                    CommonUtility.WriteLog(String.format("click photo tab, job id: %s", mCurrApp.InspectionId));
                    if (lastShowFragment != 2) {
                        switchFrament(lastShowFragment, 2);
                        lastShowFragment = 2;
                    }
                    return true;
            }
            return false;
        }
    };

    private void init() {
        mBL = new ezMobileBL(this);
        mCurrApp = (AppVariable) getApplicationContext();
        // Clears selection and group state left on the shared app object before this job's header
        // is loaded.
        mCurrApp.CurrentSelection = 0;
        mCurrApp.GroupCode = "";
        mCurrApp.GroupName = "";
        mCurrApp.isGotoPhotoTab = false;
        // The header is looked up by the InspectionId already on the app object; the fields copied
        // below put this job's company, product and policy onto that same object.
        header = mBL.GetHeaderInfo(mCurrApp.InspectionId);
        // the job's own point is where the distance on the Info tab is measured from
        orgLat = header.Latitude;
        orgLng = header.Longitude;

        mCurrApp.productCode = header.ProductCode;
        mCurrApp.CompanyId = String.valueOf(header.CompanyId);
        mCurrApp.PolyNum = header.PlicyNumber;
        mCurrApp.productInfo = mBL.GetProduct(String.valueOf(header.CompanyId), header.ProductCode);
        mCurrApp.clientId = header.OwnerCoId;

        // An empty product code or status "I" means the form is not usable; the dialog offers a
        // download, and Cancel only closes it, leaving the activity running.
        if (mCurrApp.productInfo.Code.equals("") || mCurrApp.productInfo.status.equals("I")) {
            new AlertDialog.Builder(this).setTitle("This job's associated form was not downloaded. Press [Download Form] button below to download it.").setPositiveButton("Download Form", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ProgressDialog progress = new ProgressDialog(JobDataActivity.this);
                            progress.setMessage("Downloading Form ...");
                            // The task shows the progress dialog itself in onPreExecute and
                            // restarts this activity when it finishes.
                            new SyncHideFormTask(String.valueOf(mCurrApp.CurrentUser.CompanyId), String.valueOf(header.OwnerCoId), header.ProductCode, String.valueOf(header.CompanyId), progress).execute();
                        }
                    }).setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        }
    }

    private void initFragments() {
        headerFragment = HeaderFragment.newInstance("", "");
        jobDataFragment = JobDataFragment.newInstance("", "");
        photoListFragment = PhotoListFragment.newInstance("", "");
        fragments = new Fragment[]{headerFragment, jobDataFragment, photoListFragment};
        lastShowFragment = 0;
    }

    /**
     * Hides the fragment at lastIndex and shows the one at index, adding it to frameLayout on
     * first use, so each tab keeps its fragment instance between switches. commitAllowingStateLoss
     * avoids the exception a plain commit throws once state has been saved.
     */
    private void switchFrament(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.frameLayout, fragments[index]);
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    @Override
    public void onFragmentInteraction(String arg) {
        if (arg.equals("showjobs")) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        } else if (arg.equals("getJobDataActivity")) {
            // Hands this activity to the Data and Photo fragments so they can reach it directly.
            photoListFragment.SetJobDataActivity(this);
            jobDataFragment.SetJobDataActivity(this);
        } else if (arg.equals("getgps")) {
            // lat and lng are the latest fix kept by the base activity; orgLat and orgLng are the
            // job's own point set in init.
            headerFragment.SetGPSInfo(lat, lng, orgLat, orgLng);
        } else if (arg.equals("showphoto")) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
        } else if (arg.equals("viewonly")) {
            // Photo (index 2) is removed before Data (index 1): removing Data first would move
            // Photo to index 1 and make getItem(2) out of range.
            navigation.getMenu().removeItem(navigation.getMenu().getItem(2).getItemId());
            navigation.getMenu().removeItem(navigation.getMenu().getItem(1).getItemId());
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }
    }

    @Override
    protected void updateWithNewLocation(Location location) {
        super.updateWithNewLocation(location);
        // After the base class handles the new location, forwards its dis value to the Info tab.
        headerFragment.SetDis(dis);
    }


    /**
     * Downloads the missing form for this job, then restarts the activity so init reads the new
     * product info.
     */
    public class SyncHideFormTask extends AsyncTask<Integer, String, String> {
        String companyId;
        String ownerCoid;
        String productCode;
        String formCoid;
        ProgressDialog progress = null;
        /**
         * Built when the task object is created, so it captures the login, password and sync times
         * on the app object at that moment.
         */
        Sync sync = new Sync(getApplicationContext(), String.valueOf(mCurrApp.CurrentUser.InspectorId), mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword, mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData, mCurrApp.LastFormSyncTime, mCurrApp.CurrentUser.CompanyId);

        public SyncHideFormTask(String companyId, String ownerCoid, String productCode, String formCoid, ProgressDialog progress) {
            this.companyId = companyId;
            this.ownerCoid = ownerCoid;
            this.productCode = productCode;
            this.formCoid = formCoid;
            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            progress.setMessage(values[0]);
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Starts a new JobDataActivity with no extras, so it opens on Info, and finishes this
            // one.
            Intent iJobData = new Intent();
            iJobData.setClass(JobDataActivity.this, JobDataActivity.class);
            JobDataActivity.this.startActivity(iJobData);
            JobDataActivity.this.finish();
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            // Runs the three sync steps in order on a worker thread, sharing one error buffer; the
            // buffer is not passed on and the result is always empty.
            StringBuilder errbuf = new StringBuilder();
            sync.SyncRepInfo(errbuf, new ArrayList<>());
            sync.SyncHideForm(errbuf, companyId, ownerCoid, productCode, formCoid);
            sync.DownLoad(errbuf, mCurrApp.LastFormSyncTime);
            return "";
        }
    }

    /**
     * Registers photo files for this job that have no attachment record yet, matching on file
     * name.
     */
    private void PatchPhotoData() {
        ArrayList<String> _p = PhotoHelper.GetUnuplodPhotos(mCurrApp.InspectionId, mCurrApp.productCode, mCurrApp);
        if (_p.size() <= 0) {
            return ;
        }
        ArrayList<JobAttachment> existPhotos = mBL.GetInspAtts(mCurrApp.InspectionId, true);
        // When there are no more photo files than records, nothing is added; e.g. 2 files and 2
        // records return here without comparing names.
        if (_p.size() <= existPhotos.size()) {
            return ;
        }
        ArrayList<JobAttachment> lstartAtts = new ArrayList<JobAttachment>();
        // add new attachment.
        for (String item : _p) {
            String fn = new File(item).getName();
            boolean exist = false;
            for (int i = 0; i < existPhotos.size(); i++) {
                // Names compare case-insensitively; with files a.jpg, b.jpg, c.jpg and one record
                // A.JPG, only b.jpg and c.jpg become new attachments.
                if (existPhotos.get(i).Name.equalsIgnoreCase(fn)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                JobAttachment ja = new JobAttachment();
                ja.Stage = "";
                ja.InspectionId = mCurrApp.InspectionId;
                ja.Name = fn;
                ja.Type = "Picture";
                lstartAtts.add(ja);
            }
        }
        if (lstartAtts.size() > 0) {
            // New records are saved in one batch, and only when there is at least one.
            mBL.SaveInspAtt(lstartAtts);
        }
    }
}
