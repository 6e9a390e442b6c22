/*
 * Runs the sync screen's four jobs against the server: full sync, download, upload and form reset.
 * Each starts a background thread that calls a Sync object in a fixed order (patch script, layout
 * file, rep info, then the job's own step) and appends progress text to the shared builder ss. A
 * Runnable on the main-thread handler polls every second while a run flag is set. It copies ss
 * into the result box and acts on completion flags the worker sets: it binds the route spinner,
 * re-enables buttons and marks the job list for refresh. When the server returns more than one
 * route, the user picks a batch in the spinner and btnDownload fetches its jobs. Results are kept
 * in the shared AppVariable application object.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.LoginActivity;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SyncSummaryActivity;
import com.calnonex.ezMobile.android.customView.MySyncAwesomeWarningDialog;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.Inspector;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;

/**
 * Its host must implement OnFragmentInteractionListener, because onAttach throws otherwise; button
 * state and the request to show jobs are reported to the host as plain strings.
 */
public class SyncFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ezMobileBL mBL;
    PopupMenu popupMenu;

    public ProgressDialog pBar;

    /**
     * Progress log written by worker threads and copied into mResult by the polling runnables;
     * InitialForm empties it and taskSync also saves it to shared preferences.
     */
    private StringBuilder ss = new StringBuilder();
    /**
     * Keeps task rescheduling itself; set by Down, ResetForm and the route download button,
     * cleared by their worker threads as the last step.
     */
    private boolean run = false;
    /**
     * Keeps taskUpload rescheduling itself while an upload thread runs.
     */
    private boolean runUpload = false;

    /**
     * Created with no looper argument, so it posts to the thread that builds the fragment; the
     * polling runnables run there and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Completion flags from here down are set by worker threads and read, then mostly reset, by
     * the polling runnables on the handler thread.
     */
    private boolean mDownFinished = false;
    private boolean mDownLoadJobFinished = false;
    private boolean mNewJobUploaded = false;
    private boolean mNewJobDownloaded = false;
    private boolean mUploadFinished = false;
    /**
     * runSync keeps taskSync polling; runSync2 marks that the sync thread reached its normal end,
     * which stops taskSync's retry branch.
     */
    private boolean runSync = false;
    private boolean runSync2 = false;
    private boolean mSyncFinished = false;
    /**
     * Read by SetButtonStatus: mSyncSuccess false brings up an error dialog, and mSyncLogin false
     * picks the login dialog over the send-data dialog.
     */
    private boolean mSyncSuccess = false;
    private boolean mSyncLogin = true;

    /**
     * Set by the caller before the view is created; onCreateView then clicks the sync button once
     * and clears it.
     */
    public boolean autoSync = false;

    private AppVariable currApp;

    private Button btnDownload;
    private TextView buttonDown;
    private TextView buttonJob;
    private TextView buttonMore;
    private TextView buttonSync;
    private TextView buttonUp;
    private EditText mResult;
    /**
     * Both arrays are filled by BindRoutes from the same AppVariable.Routes map, keys and values,
     * and btnDownload reads index i of each as one route.
     */
    private Object[] mArrayRouteIDs;
    private Object[] mArrayRouteNames;
    private Sync sync;
    private Spinner mRoute;
    private LinearLayout llResult;
    private RelativeLayout rl;

    /**
     * Polling loop for Down, ResetForm and the route download button.
     */
    private Runnable task = new Runnable() {
        public void run() {
            if (getActivity() == null) {
                return;
            }
            // Reschedules before doing work, so the pass that runs after the worker clears run is
            // the last one and still sees every flag the worker set before clearing it.
            if (run) {
                handler.postDelayed(this, 1000);
                mResult.setText(ss.toString());
                mResult.setSelection(mResult.length());
            }

            if (currApp != null) {
                // Routes are only read once the worker has finished its server calls; the spinner
                // is shown only when there is more than one route to choose from.
                if (mDownFinished) {
                    mDownFinished = false;
                    currApp.Routes = sync.GetRoutes();
                    if (currApp.Routes.size() > 1) {
                        rl.setVisibility(View.VISIBLE);
                        BindRoutes(currApp);
                    }
                }
            }

            // download jobs may take a long time, wait a second before re-enabling the buttons
            if (mDownLoadJobFinished) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    CommonUtility.WriteLog("taskSync Error: %s", ex);
                }
                // Copies the log once more so lines appended after the last timed pass are shown.
                mResult.setText(ss.toString());
                mResult.setSelection(mResult.length());
                // Re-enables the buttons and, through SetButtonStatus, shows any error dialog for
                // a failed run.
                SetButtonStatus(true);
                mDownLoadJobFinished = false;
            }
            if (sync != null) {
                // Tells the job list to reload; the flag is reset so one download triggers one
                // refresh.
                if (mNewJobDownloaded) {
                    currApp.RefreshJobList = true;
                    mNewJobDownloaded = false;
                }
            }
        }
    };

    /**
     * Polling loop for Upload, built the same way as task.
     */
    private Runnable taskUpload = new Runnable() {
        public void run() {
            if (getActivity() == null) {
                return;
            }
            if (runUpload) {
                handler.postDelayed(this, 1000);
                mResult.setText(ss.toString());
                mResult.setSelection(mResult.length());
            }
            if (sync != null) {
                // Upload always sets this flag at its end, even after a failed step, so the
                // buttons always come back.
                if (mUploadFinished) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception ex) {
                        CommonUtility.WriteLog("taskSync Error: %s", ex);
                    }
                    mResult.setText(ss.toString());
                    mResult.setSelection(mResult.length());
                    runUpload = false;
                    SetButtonStatus(true);
                    sync.mFinished = false;
                    mUploadFinished = false;
                }

                // Checked on every pass; Upload clears it at its start, so a refresh is only
                // requested for the current upload.
                if (mNewJobUploaded) {
                    currApp.RefreshJobList = true;
                }
            }
        }
    };

    /**
     * Retry counter for taskSync; the sync button resets it to zero.
     */
    int runNumber = 0;
    /**
     * Polling loop for Sync. It saves the log, shows progress, retries under its counter's rules
     * and restores the buttons when the sync is done.
     */
    private Runnable taskSync = new Runnable() {

        public void run() {
            if (getActivity() == null) {
                return;
            }
            // Each pass writes the whole log under the "lastsyncinfo" key, so the latest output is
            // stored even while a sync is still running.
            SharedPreferences sp = getActivity().getSharedPreferences(
                    "lastsyncinfo", 0);
            sp.edit().putString("lastsyncinfo", ss.toString()).commit();
            if (runSync) {
                handler.postDelayed(this, 1000);

                mResult.setText(ss.toString());
                mResult.setSelection(mResult.length());
            } else {
                // The retry runs only when polling has stopped, runNumber is negative and runSync2
                // is false; each retry adds one to runNumber before starting Sync again.
                if (runNumber < 0 && runSync2 == false) { // retry
                    runNumber++;
                    ss.append("\n\nNetwork issue detected. App is retrying sync. " +
                            "Please wait ...\n");
                    Log.d(CommonConstant.TAG, "taskSync");
                    Sync();
                }
            }

            // Once runNumber reaches 3 and polling has stopped, the failure notice is appended and
            // shown.
            if (runNumber >= 3 && !runSync) {
                ss.append("\nSync failed. Please try later or with a more stable network connection.");
                mResult.setText(ss.toString());
            }

            if (currApp != null) {
                if (mDownFinished) {
                    mDownFinished = false;
                    currApp.Routes = sync.GetRoutes();
                    if (currApp.Routes.size() > 1) {
                        rl.setVisibility(View.VISIBLE);
                        BindRoutes(currApp);
                    }
                }
            }


            if (sync != null) {
                // Finishing needs both the worker's finished flag and a stopped poll. total sync
                // is measured from the start time saved by Sync(); end is taken on this pass.
                if (mSyncFinished && runSync == false) {
                    long end = System.currentTimeMillis();
                    mResult.setText(ss.toString());
                    mResult.setSelection(mResult.length());

                    SetButtonStatus(true);
                    mSyncFinished = false;
                    Log.d(CommonConstant.TAG, "total sync:" + (System.currentTimeMillis() - start));
                    Log.d(CommonConstant.TAG, "finish sync:" + (System.currentTimeMillis() - end));
                }

                // Set on every pass, so the job list reloads after any sync activity, successful
                // or not.
                currApp.RefreshJobList = true;
            }
        }
    };
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    View currentView;
    /**
     * Time at which Sync() was last started, read by taskSync for its total duration log.
     */
    long start = 0;
    TextView textViewSync;


    public SyncFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle so they survive the framework re-creating the fragment through
     * the empty constructor.
     */
    public static SyncFragment newInstance(String param1, String param2) {
        SyncFragment fragment = new SyncFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * initView must run before any button action, because the actions use sync, rl, btnDownload
     * and mResult, which InitialForm sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.fragment_sync, container, false);
        mBL = new ezMobileBL(getContext());
        buttonSync = currentView.findViewById(R.id.buttonSync);
        buttonDown = currentView.findViewById(R.id.buttonDown);
        buttonUp = currentView.findViewById(R.id.buttonUp);
        buttonMore = currentView.findViewById(R.id.buttonMore);
        buttonJob = currentView.findViewById(R.id.buttonJob);
        textViewSync = currentView.findViewById(R.id.textViewSync);

        buttonSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual sync resets the retry state so taskSync's counters start from zero.
                runSync2 = false;
                runNumber = 0;
                Log.d(CommonConstant.TAG, "buttonSync");
                // IsMorgage shows its own blocking dialog and returns true when the action must
                // not run.
                if (!IsMorgage())
                    Sync();
            }
        });

        textViewSync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(CommonConstant.TAG, "textViewSync");
                // The text label acts as a second sync button by delegating to the same click
                // handler.
                buttonSync.performClick();
            }
        });

        buttonDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsMorgage())
                    Down();
            }
        });

        buttonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsMorgage())
                    Upload();
            }
        });

        // Builds the popup before the listener that shows it; the popup is anchored to buttonMore,
        // which is already found above.
        showPopupMenu();
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });

        buttonJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed("showjobs");
            }
        });

        initView();
        // automatic start syncing
        if (autoSync) {
            // Posting defers the click until onCreateView has returned, so the view exists before
            // Sync() touches it; autoSync is cleared first so the sync starts only once.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    autoSync = false;
                    buttonSync.performClick();
                }
            });
        } else {
            // Without autoSync, a notice dialog is shown; its button handler does nothing more.
            new MySyncAwesomeWarningDialog(getContext())
                    .setMessage("This icon is being replaced by menu items under the Gear icon at the top right corner of Jobs page.")
                    .setButtonText("Got it")
                    .setCancelable(true)
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .show();
        }
        return currentView;
    }

    /**
     * Sends "showjobs", "click_enable" or "click_disable" to the host.
     */
    public void onButtonPressed(String arg) {
        if (mListener != null) {
            mListener.onFragmentInteraction(arg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * With isVisible true, sync, upload and download are hidden and only the jobs button is shown.
     * With false, those buttons stay visible but disabled and the jobs button stays hidden,
     * because it is set to GONE first.
     */
    private void ShowMenu(boolean isVisible) {
        buttonSync.setEnabled(isVisible);
        buttonUp.setEnabled(isVisible);
        buttonDown.setEnabled(isVisible);
        buttonMore.setEnabled(isVisible);
        buttonJob.setVisibility(View.GONE);
        buttonJob.setEnabled(isVisible);
        if (isVisible) {
            buttonSync.setVisibility(View.GONE);
            buttonUp.setVisibility(View.GONE);
            buttonDown.setVisibility(View.GONE);
            buttonJob.setVisibility(View.VISIBLE);
            onButtonPressed("click_enable");
        } else {
            onButtonPressed("click_disable");
        }
    }

    /**
     * Any exception during setup is only logged, so the form may be left partly set up.
     */
    private void initView() {
        try {
            InitialForm();
        } catch (Exception ex) {
            CommonUtility.WriteLog("SyncFormActivity Error: %s", ex);
        }
    }

    /**
     * Clears the job search filters and the log, then builds the Sync object from the current
     * user's id, login, password, company and last sync times. Every operation here runs through
     * that one Sync object.
     */
    private void InitialForm() {
        currApp = (AppVariable) getContext().getApplicationContext();

        currApp.SearchByAddr = "";
        currApp.SearchByJobId = "";
        currApp.SearchByJobName = "";
        currApp.SearchByZip = "";
        currApp.SearchByStatus = "";
        currApp.RefreshJobList = true;

        mResult = currentView.findViewById(R.id.syncResult);
        // Empties the log so output from an earlier visit does not carry over.
        if (this.ss.length() > 0) {
            this.ss.delete(0, this.ss.length());
        }
        mResult.setText("");
        llResult = currentView.findViewById(R.id.linearSyncResult);
        mRoute = currentView.findViewById(R.id.ddlRoute);


        Date lastSyncTime = currApp.LastSyncTime;
        Date lastFormSyncTime = currApp.LastFormSyncTime;
        sync = new Sync(getContext(), String.valueOf(currApp.CurrentUser.InspectorId),
                currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword,
                lastSyncTime, currApp.CurrentAPKVersion, currApp.haveData, lastFormSyncTime, currApp.CurrentUser.CompanyId);

        rl = currentView.findViewById(R.id.rlRoute);
        // rlLayoutVisible is set by BindRoutes, so a fragment that is re-created after routes were
        // loaded shows the spinner again.
        if (currApp.rlLayoutVisible) {
            BindRoutes(currApp);
        }

        btnDownload = currentView.findViewById(R.id.btnDownload);
        // Downloads the jobs for the route batch chosen in the spinner; it is used after Sync or
        // Down stopped because there was more than one route.
        btnDownload.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Marked successful up front so SetButtonStatus shows no error dialog when this
                // download finishes.
                mSyncSuccess = true;
                // Disabled so the same batch cannot be started twice; Sync and Down enable it
                // again.
                btnDownload.setEnabled(false);

                run = true;
                handler.post(task);
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            String id = "0";
                            String selected = "-All-";
                            // Finds the chosen name in the route arrays. With names
                            // ["North","South"] and "South" selected, id becomes
                            // mArrayRouteIDs[1]. "-All-" matches no route, so id stays "0". If two
                            // routes share a name, the last one wins.
                            for (int i = 0; i < mArrayRouteNames.length; i++) {
                                if (String.valueOf(
                                        mArrayRouteNames[i]).equalsIgnoreCase(
                                        mRoute.getSelectedItem().toString())) {
                                    id = String.valueOf(mArrayRouteIDs[i]);
                                    selected = String.valueOf(mArrayRouteNames[i]);
                                }
                            }
                            ss.append("\nRoute batch " + selected + " has been selected.");
                            // The route id is sent wrapped in an r element, for example "<r>0</r>"
                            // for all routes.
                            boolean down = sync.DownloadJobs("<r>" + id + "</r>", ss, new ArrayList<String>());
                            // If a full sync is still marked as running, this download completes
                            // it for taskSync.
                            if (runSync) {
                                mSyncFinished = true;
                            }
                            if (down) {
                                currApp.LastSyncTime = sync.mLastSyncTime;
                            }
                            // Once true, the flag is kept, so an earlier download's result is not
                            // lost.
                            if (!mNewJobDownloaded) {
                                mNewJobDownloaded = sync.mNewJobDownloaded;
                            }
                            Log.v("a", String.valueOf(mNewJobDownloaded));
                            // Flags are set before run is cleared so task's final pass sees them.
                            mDownLoadJobFinished = true;
                            sync.mFinished = true;
                            run = false;

                        }
                    }.start();
                } catch (Exception ex) {
                }
            }
        });

        int id = currApp.CurrentUser.InspectorId;
        mResult.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.VISIBLE);

    }

    /**
     * When CheckMorgage matches, the local jobs are scanned for one whose PhotoCompleted is "Y" or
     * "C". If any such job exists, the action may go ahead. Otherwise a dialog that cannot be
     * cancelled is shown, and true is returned so the caller skips the action. The dialog's button
     * opens a web page and closes the activity.
     */
    private boolean IsMorgage() {
        if (CheckMorgage()) {
            ArrayList<Header> jobs = mBL.loadJobs(currApp.CurrentUser.InspectorId, "", "", "", "",
                    "", "", "", "", "");

            boolean flag = false;
            for (Header job : jobs) {
                if (job.PhotoCompleted.equals("Y") || job.PhotoCompleted.equals("C")) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                new AlertDialog.Builder(getContext())
                        .setMessage("This app is not for mortgage field service users.\n\n" +
                                "Please go to your phone settings->apps-> and uninstall EZmobile.\n\n" +
                                "To install the correct EZmobile Android for mortgage inspections:\n\n" +
                                "Go to EZinspections.com and log in. Go to Help->Downloads, tap the first Green Box to Install.")
                        .setCancelable(false)
                        .setPositiveButton("Switch App", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Uri uri = Uri.parse("https://www.ezinspections.com");
                                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(openUrlIntent);
                                getActivity().finish();
                            }

                        }).show();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Applies only when the build version is not DOWNLOAD. It needs exactly one "Indutry" option
     * for the inspector id held by sync. The value matches when it is empty or, wrapped in pipes,
     * is found in the literal. For example "PP" becomes "|PP|", which is found, so the result is
     * true; "P" becomes "|P|", which is not, so the result is false.
     */
    private boolean CheckMorgage() {
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
            ArrayList<Option> option = mBL.GetOption(String.valueOf(sync.mInspectorId), "Indutry");
            if (option.size() == 1) {
                String value = option.get(0).Value;
                if ("|MI|PP|".contains(String.format("|%s|", value)) || value.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the full sync on a worker thread: patch script, layout file, rep info, jobs, download,
     * then job download or a route prompt. Every early exit sets mSyncFinished and clears runSync
     * so taskSync restores the buttons.
     */
    private void Sync() {
        start = System.currentTimeMillis();
        mSyncSuccess = false;
        mSyncLogin = true;
        // Enabled here so a route batch can be downloaded once routes are known.
        btnDownload.setEnabled(true);
        rl.setVisibility(View.GONE);
        AppVariable appVariable = (AppVariable) getContext().getApplicationContext();
        // Takes the current user's id from the application object, since a previous run may have
        // changed it.
        sync.mInspectorId = String.valueOf(appVariable.CurrentUser.InspectorId);

        SetButtonStatus(false);

        runSync = true;
        // taskSync's first pass runs a second after the worker starts.
        handler.postDelayed(taskSync, 1000);

        mDownFinished = false;

        new Thread() {
            @Override
            public void run() {
                // These local timestamps shadow the field start, which still holds this sync's
                // start time for taskSync.
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                // On failure, the login result is copied so SetButtonStatus can offer the login
                // dialog.
                boolean result = sync.SyncPatchScript(ss);
                Log.d(CommonConstant.TAG, "SyncPatchScript: " + (System.currentTimeMillis() - start));
                if (!result) {
                    mSyncLogin = sync.mSyncLogin;
                    mSyncFinished = true;
                    runSync = false;
                    return;
                }

                // The layout file result is not checked, so the sync goes on whatever it returns.
                sync.SyncLayoutFile(ss, new ArrayList<>());
                start = System.currentTimeMillis();
                result = sync.SyncRepInfo(ss, new ArrayList<>());
                Log.d(CommonConstant.TAG, "SyncRepInfo: " + (System.currentTimeMillis() - start));
                mSyncLogin = sync.mSyncLogin;
                if (!result) {
                    mSyncFinished = true;
                    runSync = false;
                    return;
                }

                start = System.currentTimeMillis();
                result = sync.SyncJobs(ss, currApp.LastFormSyncTime, new ArrayList<String>());
                Log.d(CommonConstant.TAG, "SyncJobs: " + (System.currentTimeMillis() - start));

                // Checked again after the server steps; when it matches, the sync stops before
                // anything is downloaded and says why in the log.
                if (CheckMorgage()) {
                    ss.append("\n\nMortgage jobs cannot be downloaded in this Google Playstore app. " +
                            "Please download the mortgage app from ezinspections.com/app.");
                    mSyncFinished = true;
                    runSync = false;
                    return;
                }
                currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                // On success, data validation is set to 1 both in the application settings and in
                // the stored inspector row.
                if (result) {
                    currApp.Settings.DataValidation = 1;
                    mBL.UpdateInspector(CommonConstant.UserSettingColumns.DataValidation,
                            String.valueOf(1), String.valueOf(currApp.CurrentUser.InspectorId));
                    CommonUtility.WriteLog("DataValidation auto changed: " +
                            String.valueOf(currApp.Settings.DataValidation));
                } else {
                    runSync = false;
                }

                sync.mHaveData = true;
                mNewJobUploaded = sync.mNewJobUploaded;
                // Lets taskSync read the routes and show the spinner when there is more than one.
                mDownFinished = true;

                AppVariable appVariable = (AppVariable) getContext().getApplicationContext();
                appVariable.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);

                if (result) {
                    mSyncSuccess = true;
                } else {
                    mSyncFinished = true;
                    runSync = false;
                    return;
                }
                result = sync.DownLoad(ss, currApp.LastFormSyncTime);
                if (!result) {
                    mSyncFinished = true;
                    runSync = false;
                    return;
                }

                currApp.Routes = sync.GetRoutes();
                // With one route or none, all jobs are downloaded at once with an empty filter.
                if (currApp.Routes.size() <= 1) {
                    start = System.currentTimeMillis();
                    boolean re = sync.DownloadJobs("", ss, new ArrayList<String>());
                    if (re) {
                        currApp.LastSyncTime = sync.mLastSyncTime;
                    }
                    Log.d(CommonConstant.TAG, "DownloadJobs: " + (System.currentTimeMillis() - start));
                    if (!mNewJobDownloaded) {
                        mNewJobDownloaded = sync.mNewJobDownloaded;
                    }
                    mSyncFinished = true;
                    runSync = false;
                    // runSync2 stops taskSync's retry branch now that the sync has ended normally.
                    runSync2 = true;
                    Log.d(CommonConstant.TAG, "sync: " + (System.currentTimeMillis() - end));
                    // Removes the pending delayed pass and posts one now, so the final pass runs
                    // at once and only once.
                    handler.removeCallbacks(taskSync);
                    handler.post(taskSync);
                } else {
                    // With several routes, the sync stops and waits for a choice. mSyncFinished is
                    // not set, so taskSync leaves the buttons disabled; the btnDownload thread
                    // then sets mDownLoadJobFinished, which makes task re-enable them.
                    ss.append("\nPlease select a route batch to be downloaded...");
                    runSync = false;
                    runSync2 = true;
                    Log.d(CommonConstant.TAG, "sync: " + (System.currentTimeMillis() - end));
                    handler.removeCallbacks(taskSync);
                    handler.post(taskSync);
                }
            }
        }.start();
    }

    /**
     * Uploads local data, then refreshes forms. The worker always ends by appending "Finished."
     * and setting mUploadFinished, so taskUpload restores the buttons even after a failed step.
     */
    private void Upload() {
        try {
            mSyncSuccess = false;
            mSyncLogin = true;
            mNewJobUploaded = false;
            // Hides the route spinner for later re-creation and drops the cached routes, since an
            // upload does not download jobs.
            currApp.rlLayoutVisible = false;
            currApp.Routes.clear();

            runUpload = true;
            AppVariable appVariable = (AppVariable) getContext().getApplicationContext();
            sync.mInspectorId = String.valueOf(appVariable.CurrentUser.InspectorId);
            sync.mFinished = false;
            SetButtonStatus(false);

            handler.post(taskUpload);

            new Thread() {
                public void run() {
                    boolean result = sync.SyncPatchScript(ss);
                    mSyncLogin = sync.mSyncLogin;
                    // A failed patch script or rep info call skips every later step and goes
                    // straight to the closing lines.
                    if (!result) {
                    } else {
                        sync.SyncLayoutFile(ss, new ArrayList<>());
                        Log.d(CommonConstant.TAG, "Upload: SyncRepInfo");
                        result = sync.SyncRepInfo(ss, new ArrayList<>());
                        mSyncLogin = sync.mSyncLogin;
                        if (!result) {
                        } else {
                            // Only the upload result decides success; the form download after it
                            // is not checked.
                            if (sync.Upload(ss)) {
                                mSyncSuccess = true;
                            }
                            if (!mNewJobUploaded) {
                                mNewJobUploaded = sync.mNewJobUploaded;
                            }
                            sync.DownLoad(ss, currApp.LastFormSyncTime);
                            currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                            currApp.LastFormSyncTime = sync.mLastFormSyncTime;
                        }
                    }
                    ss.append("\nFinished.");
                    // Flags are set before runUpload is cleared so taskUpload's final pass sees
                    // them.
                    mUploadFinished = true;
                    runUpload = false;
                }
            }.start();
        } catch (Exception ex) {
            ss.append(ex.getMessage());
            CommonUtility.WriteLog("SyncFormActivity Error: %s", ex);
        }
    }

    /**
     * Downloads forms and jobs without uploading. Route handling is the same as in Sync: with
     * several routes, it stops and waits for btnDownload, which re-enables the buttons when done.
     */
    private void Down() {
        try {
            // Starts out successful; each failed step clears mSyncSuccess so SetButtonStatus shows
            // the error dialog.
            mSyncSuccess = true;
            mSyncLogin = true;
            btnDownload.setEnabled(true);
            rl.setVisibility(View.GONE);
            mResult.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.VISIBLE);
            currApp.Routes.clear();
            SetButtonStatus(false);

            mDownFinished = false;

            run = true;
            handler.post(task);

            new Thread() {
                public void run() {
                    boolean result = sync.SyncPatchScript(ss);
                    if (!result) {
                        mSyncLogin = sync.mSyncLogin;
                        mDownLoadJobFinished = true;
                        mSyncSuccess = false;
                        run = false;
                        return;
                    }
                    sync.SyncLayoutFile(ss, new ArrayList<>());
                    Log.d(CommonConstant.TAG, "Down: SyncRepInfo");
                    result = sync.SyncRepInfo(ss, new ArrayList<>());
                    mSyncLogin = sync.mSyncLogin;
                    if (!result) {
                        mDownLoadJobFinished = true;
                        mSyncSuccess = false;
                        run = false;
                        return;
                    }

                    result = sync.DownLoad(ss, currApp.LastFormSyncTime);
                    // The inspector id and last form sync time are taken from sync before the
                    // result is checked, so a failed download still updates them.
                    currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    currApp.LastFormSyncTime = sync.mLastFormSyncTime;
                    sync.mHaveData = true;
                    if (!result) {
                        mSyncSuccess = false;
                        mDownLoadJobFinished = true;
                        run = false;
                        return;
                    }
                    currApp.Routes = sync.GetRoutes();
                    if (currApp.Routes.size() <= 1) {
                        boolean re = sync.DownloadJobs("", ss, new ArrayList<String>());
                        if (re) {
                            currApp.LastSyncTime = sync.mLastSyncTime;
                        }
                        if (!mNewJobDownloaded) {
                            mNewJobDownloaded = sync.mNewJobDownloaded;
                        }
                        mDownLoadJobFinished = true;
                        sync.mFinished = true;
                        // mDownFinished is set in both branches; task shows the spinner only when
                        // there is more than one route.
                        mDownFinished = true;
                        run = false;
                    } else {
                        mDownFinished = true;
                        ss.append("\nPlease select a route batch to be downloaded...");
                        sync.mFinished = true;
                        run = false;
                    }
                }
            }.start();
        } catch (Exception ex) {
            mSyncSuccess = false;
        }
    }

    /**
     * Resets forms on a worker thread: rep info, then sync.ResetForm. It reports through the same
     * flags as Down, so task does the polling and restores the buttons.
     */
    private void ResetForm() {
        try {
            mSyncSuccess = true;

            mResult.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.VISIBLE);
            currApp.rlLayoutVisible = false;
            currApp.Routes.clear();
            SetButtonStatus(false);
            mDownFinished = false;

            run = true;
            handler.post(task);

            new Thread() {
                public void run() {
                    Log.d(CommonConstant.TAG, "ResetForm: SyncRepInfo");
                    boolean result = sync.SyncRepInfo(ss, new ArrayList<>());
                    mSyncLogin = sync.mSyncLogin;
                    if (!result) {
                        mSyncSuccess = false;
                        mDownLoadJobFinished = true;
                        run = false;
                        return;
                    }
                    // The last form sync time is updated from sync even when the reset failed.
                    result = sync.ResetForm(ss, currApp.LastFormSyncTime);
                    currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    currApp.LastFormSyncTime = sync.mLastFormSyncTime;
                    sync.mHaveData = true;
                    if (!result) {
                        mDownLoadJobFinished = true;
                        mSyncSuccess = false;
                        run = false;
                        return;
                    }
                    AppVariable appVariable = (AppVariable) getContext().getApplicationContext();
                    appVariable.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    if (!result) {
                        return;
                    }
                    ss.append("\nReset Forms Succeeded...");
                    // Flags are set before run is cleared so task's final pass re-enables the
                    // buttons.
                    mDownLoadJobFinished = true;
                    sync.mFinished = true;
                    mDownFinished = true;
                    run = false;
                }
            }.start();
        } catch (Exception ex) {
            mSyncSuccess = false;
        }
    }

    /**
     * Fills the spinner with "-All-" at position 0 followed by each route name. It sets
     * rlLayoutVisible so InitialForm binds the spinner again when the fragment is re-created.
     */
    private void BindRoutes(AppVariable ap) {
        try {
            ap.rlLayoutVisible = true;
            rl.setVisibility(View.VISIBLE);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mArrayRouteNames = ap.Routes.values().toArray();
            mArrayRouteIDs = ap.Routes.keySet().toArray();
            for (int i = 0; i < mArrayRouteNames.length; i++) {
                adapter.add(String.valueOf(mArrayRouteNames[i]));
            }
            // Inserting "-All-" first shifts every spinner position one past the array index,
            // which is why btnDownload matches routes by name, not by position.
            adapter.insert("-All-", 0);
            mRoute.setAdapter(adapter);

            mRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Colours the selected item's text red; any error, such as a view that is not
                    // a TextView, is ignored.
                    try {
                        ((TextView) view).setTextColor(Color.parseColor("#FF0000"));
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

        } catch (Exception ex) {
            CommonUtility.WriteLog("bind route", ex);
        }
    }

    /**
     * With isEnable false, it only disables the menu. With true, it marks that data exists and
     * reloads the inspector into the application object. If the run failed, it then shows the
     * login dialog when the login was rejected, or the send-data dialog otherwise.
     */
    private void SetButtonStatus(boolean isEnable) {
        textViewSync.setVisibility(View.GONE);
        ShowMenu(isEnable);

        if (isEnable) {
            currApp.haveData = true;
            ezMobileBL obl = new ezMobileBL(getContext());
            Inspector inspector = obl.GetInspectorInfo(Integer.toString(currApp.CurrentUser.InspectorId));

            // The inspector is loaded only when the stored record has a non-empty id, that is,
            // when a row was found.
            if (inspector.InspectorId.length() >= 1) {
                currApp.LoadInspector(inspector);
            }
            if (!mSyncSuccess) {
                if (!mSyncLogin) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("Your login name or password is not valid.")
                            .setCancelable(false)

                            .setPositiveButton("Retry Login", new DialogInterface.OnClickListener() {
                                // Sets FromLogOut, opens the login screen and closes the host
                                // activity.
                                public void onClick(DialogInterface dialog, int id) {
                                    ((AppVariable) getContext().getApplicationContext()).FromLogOut = true;
                                    Intent i = new Intent();
                                    i.setClass(getContext(), LoginActivity.class);
                                    startActivity(i);
                                    getActivity().finish();
                                }

                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getActivity().finish();
                                }

                            }).show();
                } else {
                    try {
                        new AlertDialog.Builder(getContext())
                                .setMessage("If problem persists, click the following button to send EZmobile database file to EZ support to restore data.")
                                .setCancelable(false)

                                .setPositiveButton("Send Form Data", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ShareDB();
                                    }

                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }

                                }).show();
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Shows a warning that a sync is running; the OK handler does nothing, so the button only
     * dismisses the dialog.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Sync is in progress, please wait ...");
        builder.setTitle("Warning");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Copies the database file into a folder under the cache directory and offers it through a
     * share chooser. Access goes through a content URI from the package's ".fileprovider"
     * authority, with read permission granted to the receiving app.
     */
    private void ShareDB() {
        File currentDB = getContext().getDatabasePath(CommonConstant.DataBase.Name);
        File dir = new File(getContext().getCacheDir().getAbsolutePath() + CommonConstant.DataBase.DB_SD_PATH);
        if (!dir.exists()) {
            // mkdir creates only the last folder, so any parent of the DB_SD_PATH folder must
            // already exist.
            dir.mkdir();
        }
        File backupDB = new File(dir, currentDB.getName());
        try {
            FileChannel src = new FileInputStream(currentDB).getChannel();
            FileChannel dst = new FileOutputStream(backupDB).getChannel();
            try {
                // Copies the whole file in one call, from position 0 for src.size() bytes.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            } catch (IOException ex) {
                CommonUtility.WriteLog("SyncFormActivity Error: %s", ex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Uri uri = FileProvider.getUriForFile(
                getActivity(),
                getActivity().getPackageName() + ".fileprovider",
                backupDB);
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("application/octet-stream");
        startActivity(Intent.createChooser(i, "Send Form Data to.."));

    }

    /**
     * Adds two items, Summary with id 1 and Reset Forms with id 2; the click listener chooses its
     * action by these ids.
     */
    private void showPopupMenu() {
        popupMenu = new PopupMenu(getContext(), buttonMore);
        Menu menu = popupMenu.getMenu();
        menu.add(Menu.NONE, 1, 0, "Summary");
        menu.add(Menu.NONE, 2, 1, "Reset Forms");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case 1:
                        Intent intentSummary = new Intent();
                        intentSummary.setClass(getContext(), SyncSummaryActivity.class);
                        startActivity(intentSummary);
                        break;
                    case 2:
                        // Form reset goes through the same IsMorgage check as the buttons.
                        if (!IsMorgage())
                            ResetForm();
                        break;
                }
                // Returns false, which tells the menu the click was not consumed here.
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

}
