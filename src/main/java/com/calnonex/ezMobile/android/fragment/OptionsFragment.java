/*
 * Shows the app's settings screen and applies each choice as soon as it is made. Choices are
 * written to SharedPreferences files, to inspector columns through ezMobileBL, and to the shared
 * AppVariable application object. onCreateView picks one of two layouts by build variant, then
 * InitView wires the buttons, checkboxes and radio groups of whichever layout was inflated. Long
 * work runs off the main thread: ResetForm reports back through the handler field, and DataTask
 * checks for a newer version and, when one is found, hands off to StartUpdate, which either
 * downloads and installs a package or opens the store page. Destructive actions go through
 * GenrateDialog, whose confirm button runs positiveClickListener; the host activity must implement
 * OnFragmentInteractionListener to receive the "showjobs" and "joblist" commands.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.ChangePasswordActivity;
import com.calnonex.ezMobile.android.Intro1Activity;
import com.calnonex.ezMobile.android.JobSyncActivity;
import com.calnonex.ezMobile.android.LoginActivity;
import com.calnonex.ezMobile.android.MileageListActivity;
import com.calnonex.ezMobile.android.MileageSetUpActivity;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PhotoHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SyncSummaryActivity2;
import com.calnonex.ezMobile.android.customView.EZTableSelecter;
import com.calnonex.ezMobile.android.customView.MyAwesomeInfoDialog;
import com.calnonex.ezMobile.android.customView.Recycler.RecyclerItem;
import com.calnonex.ezMobile.android.helpActivity;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.android.videoActivity;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link OptionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OptionsFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Root of the inflated layout. InitView, the handler and DataTask look up views and anchor
     * Snackbars on it, so it must be set before any of them runs.
     */
    View currentView;
    private String mParam1;
    private String mParam2;
    /**
     * Set from user by the ResetForm worker thread and read from there while that thread builds
     * its Sync object.
     */
    AppVariable currApp;
    /**
     * The application object cast to AppVariable in InitView. It holds the current login, settings
     * and auto flags that the listeners read and write in memory.
     */
    AppVariable user;
    /**
     * Download spinner created by downFile and cancelled by down once the file is written, so both
     * must refer to the same dialog.
     */
    ProgressDialog pBar;
    /**
     * Kept as a field, so InitView looks the checkbox up only while this is still null.
     */
    CheckBox dataValation;
    /**
     * Created at the start of InitView; the listeners use it to persist settings or delete data.
     */
    ezMobileBL mBL;

    /**
     * Created with the fragment, so it is bound to the Looper of the thread that constructs the
     * fragment. The ResetForm worker sends what=1 on success and what=2 on failure, and the
     * Snackbars are then shown on that Looper thread rather than on the worker; down also posts
     * here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:// Success
                    try {
                        // Guarded because the fragment's view may already be gone when the message
                        // arrives; a failure is only logged.
                        Snackbar.make(currentView, "Reset form successfully", Snackbar.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        CommonUtility.WriteLog("reset form", e);
                    }
                    break;
                case 2:// Failed
                    try {
                        Snackbar.make(currentView, "Reset form failed, please try again", Snackbar.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        CommonUtility.WriteLog("reset form", e);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; it is not
            // overridden here.
            return false;
        }
    });

    /**
     * Host activity, captured in onAttach and cleared in onDetach; onButtonPressed forwards
     * commands to it.
     */
    private OnFragmentInteractionListener mListener;

    public OptionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OptionsFragment.
     */
    public static OptionsFragment newInstance(String param1, String param2) {
        // The strings go into the arguments Bundle rather than into fields because the framework
        // restores a fragment's arguments when it re-creates the fragment, whereas plain fields
        // set here would be lost.
        OptionsFragment fragment = new OptionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; on the bare
        // constructor path both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            currentView = inflater.inflate(R.layout.fragment_options, container, false);
        } else {
            currentView = inflater.inflate(R.layout.fragment_options_renter, container, false);
        }


        InitView();
        return currentView;
    }

    public void onButtonPressed(String cmd) {
        // Copied to a local so the null check and the call use the same reference; after onDetach
        // the command is silently dropped.
        OnFragmentInteractionListener mListener = this.mListener;
        if (mListener != null) {
            mListener.onFragmentInteraction(cmd);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails at attach time rather than later, when a command
        // is forwarded.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so onButtonPressed stops forwarding once the fragment leaves its activity.
        super.onDetach();
        mListener = null;
    }

    /**
     * Copies a database file from a folder on shared external storage back over the app's own
     * database file, the reverse direction of the Send DB button. The target is the file named
     * CommonConstant.DataBase.Name in the app's database folder.
     */
    public void RestoreDatabase() {
        File DB = this.getContext().getDatabasePath(CommonConstant.DataBase.Name);

        File sdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + CommonConstant.DataBase.DB_SD_PATH);
        // mkdir creates only the last directory level of the path.
        if (!sdCard.exists()) {
            sdCard.mkdir();
        }

        File currentDB = new File(sdCard, DB.getName());

        try {
            // Opening the source throws when no copy exists in that folder; the catch below only
            // prints it.
            FileChannel src = new FileInputStream(currentDB).getChannel();
            FileChannel dst = new FileOutputStream(DB).getChannel();
            try {
                // transferFrom writes src.size() bytes starting at position 0 of the destination,
                // overwriting the database file from its start.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            } catch (IOException e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged whether or not the copy succeeded.
        Log.d(CommonConstant.TAG, "restore done");
    }

    /**
     * Rebuilds the form data from the server. It shows a start Snackbar on the calling thread,
     * does the network work on a new thread, and reports the outcome to handler as message 1 or 2.
     */
    private void ResetForm() {
        try {
            Snackbar.make(currentView, "Start reset form ", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtility.WriteLog("reset form", e);
        }
        new Thread(new Runnable() {
            public void run() {
                boolean isSucceed = false;
                try {
                    // Syncs against the session held in the application object; its last sync
                    // times are passed to Sync as starting points.
                    currApp = user;
                    Date lastSyncTime = currApp.LastSyncTime;
                    Date LastFormSyncTime = currApp.LastFormSyncTime;

                    Sync sync = new Sync(getContext(), String.valueOf(currApp.CurrentUser.InspectorId),
                            currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword,
                            lastSyncTime, currApp.CurrentAPKVersion, currApp.haveData, LastFormSyncTime, currApp.CurrentUser.CompanyId);
                    StringBuilder message = new StringBuilder();
                    // Rep info must sync first. If it fails, ResetForm is never called and
                    // isSucceed stays false, which gives the failure message.
                    if (sync.SyncRepInfo(message, new ArrayList<>())) {
                        isSucceed = sync.ResetForm(message, currApp.LastFormSyncTime);

                        // Copies the inspector id and form-sync time produced by the sync back
                        // into the shared session, so later syncs start from the new time. An
                        // exception thrown after ResetForm returned keeps whatever result it gave,
                        // because isSucceed was already assigned.
                        currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                        currApp.LastFormSyncTime = sync.mLastFormSyncTime;
                    }
                } catch (Exception ignored) {
                }

                // The result goes through the handler because views may only be touched on the
                // Looper thread.
                if (isSucceed) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Wires the whole screen. It creates the business layer, binds the shared application object,
     * and attaches one click listener shared by the plain buttons. It then restores each setting
     * into its control before attaching that control's change listener, so the restore itself
     * writes nothing back.
     */
    private void InitView() {
        mBL = new ezMobileBL(getContext());
        user = ((AppVariable) getContext().getApplicationContext());
        // Cleared each time the screen is built; switch user, refresh and log off set it again.
        user.FromLogOut = false;
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // One listener serves the buttons; the view id selects the action.
                switch (v.getId()) {
                    case R.id.buttonSwitchUser:
                        // The flag is set before the confirmation dialog appears; the data wipe
                        // itself happens only in positiveClickListener after the user confirms.
                        user.FromLogOut = true;
                        GenrateDialog(R.id.buttonSwitchUser, getResources().getText(R.string.msgSwitchUser), R.string.confirmYes, R.string.confirmNo).show();
                        break;
                    case R.id.buttonVideo:
                        intent.setClass(getContext(), videoActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.buttonFaq:
                        intent.setClass(getContext(), helpActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.buttonChangePassword:
                        intent.setClass(getContext(), ChangePasswordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.buttonLogOff:
                        user.FromLogOut = true;
                        intent.setClass(getContext(), LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host after starting the login screen removes it from the
                        // back stack, so Back does not return to the settings.
                        getActivity().finish();
                        break;
                    case R.id.buttonTakeTour:
                        intent.setClass(getContext(), Intro1Activity.class);
                        startActivity(intent);
                        getActivity().finish();
                        break;
                    case R.id.buttonRefreshData:
                        user.FromLogOut = true;
                        GenrateDialog(R.id.buttonRefreshData, getResources().getText(R.string.msgRefreshData), R.string.confirmYes, R.string.confirmNo).show();
                        break;
                    case R.id.buttonDeleteAllJob:
                        GenrateDialog(R.id.buttonDeleteAllJob, getResources().getText(R.string.msgDeletAllJobs), R.string.confirmYes, R.string.confirmNo).show();
                        break;
                    case R.id.buttonCheckUpdate:
                        // DataTask shows this dialog in onPreExecute and dismisses it in
                        // onPostExecute, so it spans the whole version check.
                        final ProgressDialog progress = new ProgressDialog(getActivity());
                        progress.setMessage("Checking new version. Please wait...");
                        DataTask mDataTask = new DataTask(progress);
                        mDataTask.execute();
                        break;
                    case R.id.buttonSendDB:
                        //donot delete local db
                        File DBold = getContext().getDatabasePath(CommonConstant.DataBase.Name);
                        //copy database to the app's own cache
                        File sdCard = new File(getContext().getCacheDir().getAbsolutePath()
                                + CommonConstant.DataBase.DB_SD_PATH);
                        // mkdir creates only the last directory level of the path under the cache
                        // folder.
                        if (!sdCard.exists()) {
                            sdCard.mkdir();
                        }

                        // The live database is copied, not moved, into the cache folder; the share
                        // URI below points at this copy while the original keeps serving the app.
                        File currentDB = new File(sdCard, DBold.getName());

                        try {
                            // A failure to open either file is only printed; the chooser still
                            // opens for the copy path.
                            FileChannel src = new FileInputStream(DBold).getChannel();
                            FileChannel dst = new FileOutputStream(currentDB).getChannel();
                            try {
                                dst.transferFrom(src, 0, src.size());
                                src.close();
                                dst.close();
                            } catch (IOException e) {
                                CommonUtility.WriteLog("SyncFormActivity Error: %s", e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //attach database
                        Uri dbUri;
                        // The authority packageName + ".fileprovider" must match a FileProvider
                        // declared in the manifest, and the file must lie under a path that
                        // provider exposes; otherwise getUriForFile throws.
                        dbUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", currentDB);

                        Intent sendIntent = new Intent();
                        // The grant flag lets the receiving app read the content URI without
                        // holding storage permission itself.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, dbUri);
                        sendIntent.setType("application/octet-stream");
                        startActivity(Intent.createChooser(sendIntent, "Send Database to.."));
                        break;
                    case R.id.buttonSendLog:
                        final ArrayList<Uri> uris = new ArrayList<>();
                        // Logs come from a folder on shared external storage. When the folder is
                        // missing or empty, the click does nothing and no chooser appears.
                        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.LOG_PATH);
                        if (!dir.exists()) {
                            return;
                        }
                        File[] FilesLog = dir.listFiles();
                        if (FilesLog == null || FilesLog.length == 0) {
                            return;
                        }
                        // Walks the array from last to first, so URIs are attached in the reverse
                        // of the order listFiles returned them: files a, b, c become c, b, a.
                        for (int i = FilesLog.length - 1; i >= 0; i--) {
                            Uri uri;
                            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", FilesLog[i]);
                            uris.add(uri);
                        }
                        Intent sendIntents = new Intent();
                        sendIntents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntents.setAction(Intent.ACTION_SEND_MULTIPLE);
                        sendIntents.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        sendIntents.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntents, "Send log files to.."));
                        break;
                    case R.id.buttonLogReset:
                        // Runs asynchronously; the outcome arrives later as a Snackbar.
                        ResetForm();
                        break;
                    case R.id.buttonMileage:
                    // Both mileage buttons share this case; only one of them is visible, chosen at
                    // the end of InitView.
                    case R.id.buttonMileage2:
                        SharedPreferences sharedPreferences;
                        sharedPreferences = getActivity().getSharedPreferences("MileageTrack", Context.MODE_PRIVATE);
                        // Tracking state lives in the "MileageTrack" preferences under "track". A
                        // value of 1 opens the list; any other value, including the default 0 when
                        // unset, opens set-up.
                        int CurrentSetting = sharedPreferences.getInt("track", 0);

                        if (CurrentSetting == 1) {//track on,jump to list
                            intent.setClass(getActivity(), MileageListActivity.class);
                            startActivity(intent);
                        } else {//track off,jump to set up
                            intent.setClass(getActivity(), MileageSetUpActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        Button button = (Button) currentView.findViewById(R.id.buttonVideo);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonTakeTour);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonFaq);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonSwitchUser);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonRefreshData);
        // In the DOWNLOAD variant the refresh button is looked up but gets no listener, so tapping
        // it does nothing.
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD) {
            //renter need this button
            button.setOnClickListener(listener);
        }

        button = (Button) currentView.findViewById(R.id.buttonChangePassword);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonLogOff);
        button.setOnClickListener(listener);
        Button buttonCheckUpdate = (Button) currentView.findViewById(R.id.buttonCheckUpdate);
        buttonCheckUpdate.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonDeleteAllJob);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonSendDB);
        button.setOnClickListener(listener);
        button = (Button) currentView.findViewById(R.id.buttonSendLog);
        button.setOnClickListener(listener);
        Button buttonMileage = (Button) currentView.findViewById(R.id.buttonMileage);
        buttonMileage.setOnClickListener(listener);
        Button buttonMileage2 = (Button) currentView.findViewById(R.id.buttonMileage2);
        buttonMileage2.setOnClickListener(listener);

        button = (Button) currentView.findViewById(R.id.buttonLogReset);
        button.setOnClickListener(listener);
        RadioButton radioButtonJobList = (RadioButton) currentView.findViewById(R.id.radioJobList);
        RadioButton radioButtonSummary = (RadioButton) currentView.findViewById(R.id.radioSummary);
        final ArrayList<RecyclerItem> cameraTypeList = new ArrayList<>();
        RecyclerItem tempRC;
        // Builds the camera choices in the order 2, 1, -1; value 0 is skipped by the continue, so
        // the list has three items. The item whose value equals the saved SelPhotoStage is
        // preselected; if none matches, nothing is preselected.
        for (int i = 2; i >= -1; i--) {
            tempRC = new RecyclerItem();
            if (i == -1) {
                tempRC.text = "System Camera";
            } else if (i == 1) {
                tempRC.text = "EZ Original Camera";
            } else if (i == 2) {
                tempRC.text = "EZ New Camera";
            } else {
                continue;
            }
            tempRC.value = i;
            if (user.Settings.SelPhotoStage == i) tempRC.isSelected = true;
            cameraTypeList.add(tempRC);
        }
        final CheckBox photoStage = (CheckBox) currentView.findViewById(R.id.checkBoxCamera);
        // Checked means a camera other than the system one (value -1) is chosen.
        photoStage.setChecked(user.Settings.SelPhotoStage != -1);
        View.OnClickListener photoStageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the box. Flipping it back keeps the box showing
                // the saved state until the user confirms a choice in the selector.
                photoStage.setChecked(!photoStage.isChecked());
                EZTableSelecter table = new EZTableSelecter(getContext(), cameraTypeList, false);
                table.setTitle(R.string.app_name).setMessage(R.string.app_name).setOKButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Saves the first selected item in memory and in the inspector row, then
                        // recomputes the box. With nothing selected, both the setting and the box
                        // stay unchanged.
                        for (RecyclerItem item : cameraTypeList) {
                            if (item.isSelected) {
                                user.Settings.SelPhotoStage = item.value;
                                mBL.UpdateInspector(CommonConstant.UserSettingColumns.SelPhotoStage,
                                        String.valueOf(item.value),
                                        String.valueOf(user.CurrentUser.InspectorId));
                                photoStage.setChecked(user.Settings.SelPhotoStage != -1);
                                break;
                            }
                        }

                    }
                }).setCancelable(true).show();
            }
        };
        photoStage.setOnClickListener(photoStageListener);
        photoStage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

            }
        });

        //data validation
        if (dataValation == null) {
            dataValation = (CheckBox) currentView.findViewById(R.id.checkBoxValidation);
        }
        // Posting defers setChecked to the UI thread's queue after InitView returns. setChecked
        // does not trigger the click listener below, which reacts to taps only.
        dataValation.post(new Runnable() {
            @Override
            public void run() {
                dataValation.setChecked(user.Settings.DataValidation == 1);
            }
        });

        // Logs the loaded value so later changes can be compared against it in the log.
        CommonUtility.WriteLog("DataValidation load: " + String.valueOf(user.Settings.DataValidation));
        dataValation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //for Synergy ByPassValidation
                ArrayList<Option> optionList = mBL.GetOption(String.valueOf(user.CurrentUser.InspectorId), "ByPassValidation");
                if (optionList.size() > 0 && optionList.get(0).Value.equals("0")) {
                    dataValation.setChecked(true);
                    return;
                }

                // The tap has already toggled the box, so isChecked is the new state: 1 when
                // validation is being turned on, 0 when it is being turned off.
                final int value = dataValation.isChecked() ? 1 : 0;
                if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                    // In the DOWNLOAD variant, turning validation off needs confirmation; 0 is
                    // saved only when the user taps Yes in the dialog.
                    if (value == 0) {
                        MyAwesomeInfoDialog dialog = new MyAwesomeInfoDialog(getContext());
                        dialog.setMessage("Un-checking this option allows jobs to sync up 1 time without data validation.").setPositiveButtonText("Yes").setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                user.Settings.DataValidation = 0;
                                ((AppVariable) getContext().getApplicationContext()).Settings.DataValidation = 0;
                                mBL.UpdateInspector(CommonConstant.UserSettingColumns.DataValidation,
                                        String.valueOf(0),
                                        String.valueOf(user.CurrentUser.InspectorId));
                            }
                        }).show();
                    } else {
                        // Turning validation on here, and any change in the other variants, is
                        // saved at once to memory and to the inspector row.
                        user.Settings.DataValidation = value;
                        ((AppVariable) getContext().getApplicationContext()).Settings.DataValidation = value;
                        mBL.UpdateInspector(CommonConstant.UserSettingColumns.DataValidation,
                                String.valueOf(value),
                                String.valueOf(user.CurrentUser.InspectorId));
                    }
                } else {
                    user.Settings.DataValidation = value;
                    ((AppVariable) getContext().getApplicationContext()).Settings.DataValidation = value;
                    mBL.UpdateInspector(CommonConstant.UserSettingColumns.DataValidation,
                            String.valueOf(value),
                            String.valueOf(user.CurrentUser.InspectorId));

                }

                CommonUtility.WriteLog("DataValidation changed: " + String.valueOf(user.Settings.DataValidation));
            }

        });

        CheckBox autoFocus = (CheckBox) currentView
                .findViewById(R.id.checkBoxAutoFocus);

        // Guarded because the inflated layout may lack this box; most other controls are used
        // without a check.
        if (autoFocus != null) {
            autoFocus.setChecked(user.Settings.AutoFocus == 1);
            autoFocus.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    if (arg1) {

                        // Device support only changes which toast is shown; the setting is still
                        // saved as on when the feature is missing or the query throws.
                        boolean fcfg = false;
                        try {
                            fcfg = getActivity().getPackageManager()
                                    .hasSystemFeature(
                                            "android.hardware.camera.autofocus");
                        } catch (Exception ignored) {
                        }
                        if (fcfg) {
                            Toast.makeText(
                                    getContext(),
                                    "When auto focus is on, you must wait till photo is taken before moving the camera.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(),
                                    "Your device don't support the function.",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                    // Saved on every change, on or off, as 1 or 0 in memory and in the inspector
                    // row.
                    user.Settings.AutoFocus = arg1 ? 1 : 0;
                    mBL.UpdateInspector(CommonConstant.UserSettingColumns.AutoFocus,
                            String.valueOf(arg1 ? 1 : 0),
                            String.valueOf(user.CurrentUser.InspectorId));
                }

            });
        }

        CheckBox saveToAlbum = (CheckBox) currentView
                .findViewById(R.id.checkBoxAlbum);
        // Follows the same pattern as the other settings: restore before attaching the listener,
        // then persist each change as 1 or 0.
        saveToAlbum.setChecked(user.Settings.SaveToAlbum == 1);
        saveToAlbum.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                user.Settings.SaveToAlbum = arg1 ? 1 : 0;

                mBL.UpdateInspector(CommonConstant.UserSettingColumns.SaveToAlbum,
                        String.valueOf(arg1 ? 1 : 0),
                        String.valueOf(user.CurrentUser.InspectorId));

            }
        });

        CheckBox checkGPS = (CheckBox) currentView
                .findViewById(R.id.checkBoxGeoCode);
        checkGPS.setChecked(user.Settings.CheckGPS == 1);
        checkGPS.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                user.Settings.CheckGPS = arg1 ? 1 : 0;

                mBL.UpdateInspector(CommonConstant.UserSettingColumns.CheckGPS,
                        String.valueOf(arg1 ? 1 : 0),
                        String.valueOf(user.CurrentUser.InspectorId));

            }
        });

        // Push mode is a string in "PushNotification" under "flag": "1" is on, "0" is off and "2"
        // selects rdb24. When the key is unset, "1" is written immediately so later reads find a
        // value.
        SharedPreferences preferences = getActivity().getSharedPreferences("PushNotification", Context.MODE_PRIVATE);
        String value = preferences.getString("flag","");

        if(value.length() == 0){
            preferences.edit().putString("flag","1").commit();
            value = "1";
        }

        // A stored value other than "0", "1" or "2" leaves all three buttons unchecked.
        if(value.equals("1"))((RadioButton)currentView.findViewById(R.id.rdbOn)).setChecked(true);
        else if(value.equals("0"))((RadioButton)currentView.findViewById(R.id.rdbOff)).setChecked(true);
        else if(value.equals("2"))((RadioButton)currentView.findViewById(R.id.rdb24)).setChecked(true);

        RadioGroup rdbGp = (RadioGroup) currentView.findViewById(R.id.rdbGp1);
        rdbGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rdbOn = (RadioButton) currentView.findViewById(R.id.rdbOn);
                RadioButton rdbOff = (RadioButton) currentView.findViewById(R.id.rdbOff);
                RadioButton rdb24 = (RadioButton) currentView.findViewById(R.id.rdb24);

                // Reads the buttons rather than checkedId. If none is checked, an empty string is
                // saved, which the next InitView treats as unset and turns back into "1".
                String telValue = "";
                if(rdbOn.isChecked())telValue = "1";
                else if(rdbOff.isChecked())telValue = "0";
                else if(rdb24.isChecked())telValue = "2";
                getActivity().getSharedPreferences("PushNotification",Context.MODE_PRIVATE).edit().putString("flag",telValue).commit();
            }
        });


        // Orientation uses the same scheme in "PhotoOrientation": "1" is portrait and is the
        // default written when unset, "2" is landscape.
        String orientational = getActivity().getSharedPreferences("PhotoOrientation", Context.MODE_PRIVATE).getString("flag","");
        if(orientational.length() == 0){
            getActivity().getSharedPreferences("PhotoOrientation", Context.MODE_PRIVATE).edit().putString("flag","1").commit();
            orientational = "1";
        }

        if(orientational.equals("1"))((RadioButton)currentView.findViewById(R.id.radioPortrait)).setChecked(true);
        else if(orientational.equals("2"))((RadioButton)currentView.findViewById(R.id.radiolandscape)).setChecked(true);

        RadioGroup rdbGp2 = (RadioGroup) currentView.findViewById(R.id.rdbGp2);
        rdbGp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rdbPortrai = (RadioButton) currentView.findViewById(R.id.radioPortrait);
                RadioButton rdblandscape = (RadioButton) currentView.findViewById(R.id.radiolandscape);


                String telValue = "";
                if(rdbPortrai.isChecked())telValue = "1";
                else if(rdblandscape.isChecked())telValue = "2";
                getActivity().getSharedPreferences("PhotoOrientation",Context.MODE_PRIVATE).edit().putString("flag",telValue).commit();
            }
        });

        // home page selection
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            // Home page choice exists only in the DOWNLOAD variant: "L" for the job list (the
            // default) and "S" for the summary.
            String fValue = getActivity().getSharedPreferences("HomePage", Context.MODE_PRIVATE).getString("flag", "");

            if (fValue.length() == 0) {
                getActivity().getSharedPreferences("HomePage", Context.MODE_PRIVATE).edit().putString("flag", "L").commit();
                fValue = "L";
            }

            if (fValue.equals("L")) radioButtonJobList.setChecked(true);
            else if (fValue.equals("S")) radioButtonSummary.setChecked(true);


            final RadioButton finalRadioButtonJobList = radioButtonJobList;

            final RadioButton finalRadioButtonSummary = radioButtonSummary;
            RadioGroup rdbGp3 = (RadioGroup) currentView.findViewById(R.id.rdbGp3);
            rdbGp3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    String value = "";
                    Intent intent = new Intent();
                    // Choosing a page switches to it at once: the current activity is finished and
                    // the chosen one is started, the job list with the extra
                    // fragment=jobListFragment.
                    if (i == finalRadioButtonJobList.getId()) {
                        value = "L";
                        intent.putExtra("fragment", "jobListFragment");
                        intent.setClass(getActivity(), JobSyncActivity.class);
                        getActivity().finish();
                        startActivity(intent);
                    }
                    if (i == finalRadioButtonSummary.getId()) {
                        value = "S";
                        intent.setClass(getActivity(), SyncSummaryActivity2.class);
                        startActivity(intent);
                        getActivity().finish();
                    }

                    // Written after the switch is requested. An id matching neither button stores
                    // an empty string, which becomes "L" on the next load.
                    getActivity().getSharedPreferences("HomePage", Context.MODE_PRIVATE).edit().putString("flag", value).commit();

                }
            });
        }
        // show version
        try {
            // Appends the installed version to the button label: a label "X" with versionName
            // 3.2.1 becomes "X v3.2.1".
            String v = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            buttonCheckUpdate.setText(buttonCheckUpdate.getText() + " v" + v);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        CheckBox autoDownLoad = (CheckBox) currentView.findViewById(R.id.checkBoxAutoDownload);
        // Each auto option is mirrored in two places: an int 0 or 1 under "flag" in its own
        // preferences file, and a boolean field on the application object. Switch user and refresh
        // clear those files.
        autoDownLoad.setChecked(user.Auto_down);
        autoDownLoad.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getActivity().getSharedPreferences("AutoDownLoad", Context.MODE_PRIVATE).edit().putInt("flag", isChecked ? 1 : 0).commit();
                user.Auto_down = isChecked;
            }
        });

        CheckBox autoUpload = (CheckBox) currentView.findViewById(R.id.checkBoxAutoUpload);
        autoUpload.setChecked(user.Auto_up);
        autoUpload.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getActivity().getSharedPreferences("AutoUpload", Context.MODE_PRIVATE).edit().putInt("flag", isChecked ? 1 : 0).commit();
                user.Auto_up = isChecked;
            }
        });
        CheckBox autoReminder = (CheckBox) currentView.findViewById(R.id.checkBoxReminder);
        autoReminder.setChecked(user.Auto_reminder_job);
        autoReminder.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getActivity().getSharedPreferences("AutoJobReminder", Context.MODE_PRIVATE).edit().putInt("flag", isChecked ? 1 : 0).commit();
                user.Auto_reminder_job = isChecked;
            }
        });
        CheckBox autoSubmit = (CheckBox) currentView.findViewById(R.id.checkBoxSubmitInvoice);
        autoSubmit.setChecked(user.Auto_Submit_Invoice);
        autoSubmit.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getActivity().getSharedPreferences("AutoSubmitInvoice", Context.MODE_PRIVATE).edit().putInt("flag", isChecked ? 1 : 0).commit();
                user.Auto_Submit_Invoice = isChecked;
            }
        });

        // The DOWNLOAD variant hides the auto-download, auto-upload and submit-invoice controls.
        // The other variants show the logo image instead and may add a close button.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            //不显示Submit Invoice
            autoSubmit.setVisibility(View.GONE);
            autoUpload.setVisibility(View.GONE);
            autoDownLoad.setVisibility(View.GONE);
            currentView.findViewById(R.id.buttonAutoDownload).setVisibility(View.GONE);
            currentView.findViewById(R.id.buttonAutoUpload).setVisibility(View.GONE);
            currentView.findViewById(R.id.buttonSubmitInvoice).setVisibility(View.GONE);
        } else {
            currentView.findViewById(R.id.imageView5).setVisibility(View.VISIBLE);
            // With releaseNo at 1 or more, a title text is replaced by a close button that asks
            // the host to show the job list.
            if (CommonConstant.releaseNo >= 1) {
                currentView.findViewById(R.id.textView9).setVisibility(View.GONE);
                ImageButton imageButton = (ImageButton) currentView.findViewById(R.id.btnClose);
                imageButton.setVisibility(View.VISIBLE);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonPressed("joblist");
                    }
                });
            }
            // ShowSynergyLogo "1" loads a company-specific bitmap by server URL and company id and
            // sets the width to twice the logo_width dimension. Otherwise the RENTER variant shows
            // a bundled drawable.
            if (user.ShowSynergyLogo.equals("1")) {
                ImageView imageView = (ImageView) currentView.findViewById(R.id.imageView5);
                imageView.setImageBitmap(UtilityHelper.GetBitmapFromPath(user.ServerUrl, user.CurrentUser.CompanyId));

                int width = (int) getResources().getDimension(R.dimen.logo_width);
                imageView.getLayoutParams().width = width * 2;
            } else if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER) {
                ImageView imageView = (ImageView) currentView.findViewById(R.id.imageView5);
                imageView.setImageResource(R.drawable.ezcare);
            }
        }
        // Only one mileage button is shown: the second for the plan "PLANPU", the first otherwise.
        // Both run the same action.
        buttonMileage2.setVisibility(View.GONE);

        if (mBL.GetInspectorInfo(String.valueOf(user.CurrentUser.InspectorId)).plan.equals("PLANPU")) {
            buttonMileage2.setVisibility(View.VISIBLE);
            buttonMileage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds, but does not show, a warning dialog; callers call show. The positive button runs
     * positiveClickListener for the given button id, and the empty negative handler leaves the
     * dialog to close by itself.
     */
    private Dialog GenrateDialog(int id, CharSequence message, int OKreceiverString, int CancelReceiverString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle("Warning").setMessage(message);
        builder.setPositiveButton(OKreceiverString, positiveClickListener(id))
                .setNegativeButton(CancelReceiverString,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialoginterface, int i) {
                            }
                        });
        return builder.create();
    }

    /**
     * Performs the confirmed destructive action for the button id captured in ID. Switch user and
     * refresh both wipe jobs, switch-user data and photo covers, reset in-memory routes and the
     * static Sync caches, and return to the login screen; switch user also forgets the stored
     * credentials and the server URL.
     */
    private DialogInterface.OnClickListener positiveClickListener(final int ID) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface1, int i) {
                Intent intent = new Intent();
                try {
                    switch (ID) {
                        case R.id.buttonSwitchUser:
                            // autoPOPTime is reset with apply, which writes asynchronously, while
                            // the other edits use commit, which writes before returning.
                            getActivity().getSharedPreferences("autoDownLoadTime", Context.MODE_PRIVATE).edit().putLong("autoPOPTime", 0).apply();
                            getActivity().getSharedPreferences("AutoDownLoad", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoUpload", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoJobReminder", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoSubmitInvoice", Context.MODE_PRIVATE).edit().clear().commit();
                            // With SyncUrl cleared, HasUpdate and StartUpdate fall back to
                            // CommonConstant.MASTER_SITE_DOMAIN.
                            getActivity().getSharedPreferences("SyncUrl", Context.MODE_PRIVATE).edit().clear().commit();
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                            // Each line opens its own editor and commits, so these are four
                            // separate writes. They set "intro" to true, empty the saved login and
                            // password, and turn off the remember flag.
                            sharedPreferences.edit().putBoolean("intro", true).commit();
                            sharedPreferences.edit().putString("login", "").commit();
                            sharedPreferences.edit().putString("password", "").commit();
                            sharedPreferences.edit().putBoolean("cbRemember", false).commit();
                            mBL.DeleteAllJobs();
                            mBL.DeleteAllDataForSwitchUser();
                            PhotoHelper.DeleteAllCover();
                            user.CurrentUser.CurrentLogin = "";
                            user.Routes = new HashMap<>();
                            // These maps are static and outlive this screen, so they are replaced
                            // so no entries from before the wipe remain in memory.
                            Sync.mRoutings = new HashMap<>();
                            Sync.mOptions = new HashMap<>();
                            intent.setClass(getContext(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                        case R.id.buttonRefreshData:
                            getActivity().getSharedPreferences("autoDownLoadTime", Context.MODE_PRIVATE).edit().putLong("autoPOPTime", 0).apply();
                            getActivity().getSharedPreferences("AutoDownLoad", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoUpload", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoJobReminder", Context.MODE_PRIVATE).edit().clear().commit();
                            getActivity().getSharedPreferences("AutoSubmitInvoice", Context.MODE_PRIVATE).edit().clear().commit();
                            mBL.DeleteAllJobs();
                            mBL.DeleteAllDataForSwitchUser();
                            PhotoHelper.DeleteAllCover();
                            user.CurrentUser.CurrentLogin = "";
                            // Unlike switch user, refresh keeps SyncUrl and UserInfo and resets
                            // FromLogOut to false.
                            user.FromLogOut = false;
                            user.Routes = new HashMap<>();
                            Sync.mRoutings = new HashMap<>();
                            Sync.mOptions = new HashMap<>();
                            intent.setClass(getContext(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                        case R.id.buttonDeleteAllJob:
                            // Deletes only jobs and photo covers, then tells the host to show the
                            // job list.
                            mBL.DeleteAllJobs();
                            PhotoHelper.DeleteAllCover();
                            onButtonPressed("showjobs");
                            break;
                    }
                } catch (Exception e) {
                    // Steps that ran before the exception are not undone; the user only sees this
                    // Snackbar.
                    Snackbar.make(currentView, "Delete failed, please contact administrator.", Snackbar.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * Used by the variants other than DOWNLOAD. It downloads the app's store page, pulls a version
     * out with a regex, and counts it as new when its text differs from the installed versionName,
     * ignoring case.
     */
    private boolean webUpdate() {
        String cvStr = "";
        boolean result;
        try {
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            cvStr = pi.versionName;

            StringBuilder xml = new StringBuilder();
            URL url = new URL("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(10000);

            InputStream is = connection.getInputStream();
            InputStreamReader ir = new InputStreamReader(is);

            // Reads one char at a time until the end of the stream, keeping the whole page in
            // memory. InputStreamReader is given no charset, so the platform default is used.
            int ch;
            while (true) {
                ch = ir.read();
                if (ch < 0) break;
                xml.append((char) ch);
            }

            // Non-greedy match from a div through "Current Version" to a version-like text just
            // before </span>. With 3.12.4 installed and 3.12.5 found, the result is true; with no
            // match, onlineVersion stays equal to the installed version and the result is false.
            Pattern pattern = Pattern.compile("<div.*?Current Version.*?(\\d{1}\\.\\d{1,2}\\.\\d{1,2})</span>");
            Matcher matcher = pattern.matcher(xml.toString());
            result = matcher.find();
            String onlineVersion = cvStr;
            if (result) {
                onlineVersion = matcher.group(1);
            }
            // This is text inequality, not an ordering, so an older store version also reports
            // true.
            return !cvStr.equalsIgnoreCase(onlineVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any network or parsing failure yields false, so the caller treats the app as up to date.
        return false;
    }

    /**
     * Used by the DOWNLOAD variant. It fetches an XML file from CHECK_UPDATE_URL, with
     * CommonConstant.MASTER_SITE_DOMAIN replaced by the URL saved in "SyncUrl" (unchanged when
     * none is saved), and compares its Android.Version text with the installed versionName.
     */
    private boolean HasUpdate() {
        boolean returnValue = false;
        try {
            URL url = new URL(CommonConstant.CHECK_UPDATE_URL.replace(CommonConstant.MASTER_SITE_DOMAIN, getActivity().getSharedPreferences("SyncUrl", 0).getString("url", CommonConstant.MASTER_SITE_DOMAIN)));
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(10000);
            InputStream is = connection.getInputStream();
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            // keep external entities out of the downloaded document
            try {
                // Forbids DOCTYPE declarations where the parser supports that feature. On parsers
                // that do not, the error is ignored and only the entity-expansion setting below
                // applies.
                domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            domFactory.setExpandEntityReferences(false);
            DocumentBuilder builder = domFactory.newDocumentBuilder();
            Document document = builder.parse(is);
            // Any "ex" element in the reply means no update is offered.
            NodeList nodelist = document.getElementsByTagName("ex");
            if (nodelist.getLength() >= 1)
                return false;
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String cvStr = pi.versionName;
            String latestVersion = "";
            try {
                // Takes the trimmed text of the first Android.Version element; when that element
                // is missing, the catch leaves latestVersion empty.
                latestVersion = document.getElementsByTagName("Android.Version").item(0).getFirstChild().getNodeValue().trim();
                document.getElementsByTagName("Android.ForceUpdate").item(0).getFirstChild().getNodeValue().trim();
            } catch (Exception ignored) {
            }
            // Plain case-insensitive text equality: 3.2.1 against 3.2.1 gives false, while any
            // difference, including an empty latestVersion against a non-empty installed version,
            // gives true.
            if (latestVersion.compareToIgnoreCase(cvStr) == 0)
                returnValue = false;
            else
                returnValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return returnValue;
    }

    private boolean HaveUpdate() {
        // Picks the check by variant: the server XML for DOWNLOAD, the store page otherwise. Both
        // make network requests, which is why DataTask calls this from doInBackground.
        return Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD ? HasUpdate() : webUpdate();
    }

    /**
     * Shows a spinner on the calling thread, then on a new thread downloads url into
     * ezMobileAndroid.apk in the app's external files folder and calls down when the stream ends.
     */
    private void downFile(final String url) {
        pBar = new ProgressDialog(getActivity());
        pBar.setTitle("Downloading EZmobile");
        pBar.setMessage("This may take several minutes. Please wait ...");
        pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pBar.show();
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                getContext().getExternalFilesDir(null),
                                "ezMobileAndroid.apk");
                        fileOutputStream = new FileOutputStream(file);
                        // Copies in 1024-byte chunks; read returns -1 at the end of the stream.
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                        }

                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // Hands the rest to the handler's thread, where the dialog is cancelled and
                    // the installer is started.
                    down();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Posting runs the dialog cancel and update on the handler's Looper thread instead of the
     * download thread.
     */
    private void down() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pBar.cancel();
                update();
            }

        });
    }

    /**
     * Opens the package installer for the file at CommonConstant.DownLOAD_PATH under the app's
     * external files folder, then finishes the host activity. The existence check only logs.
     */
    private void update() {
        File downFile = new File(getContext().getExternalFilesDir(null), CommonConstant.DownLOAD_PATH);

        Log.d(CommonConstant.TAG, downFile.getAbsolutePath());
        if (downFile.exists()) {
            Log.d(CommonConstant.TAG, "exists");
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", downFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //For Android 7.0 ,we must add this flag,otherwise it will not work!!!
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            startActivity(install);
            getActivity().finish();
        } else {
            Intent update = new Intent(Intent.ACTION_VIEW);
            update.setDataAndType(Uri.fromFile(downFile),
                    "application/vnd.android.package-archive");
            update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(update);
            getActivity().finish();
        }


    }

    private void StartUpdate() {
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            // The DOWNLOAD variant downloads the package from APK_DOWNLOAD_URL, with the same
            // domain substitution as HasUpdate.
            downFile(CommonConstant.APK_DOWNLOAD_URL.replace(CommonConstant.MASTER_SITE_DOMAIN, getActivity().getSharedPreferences("SyncUrl", 0).getString("url", CommonConstant.MASTER_SITE_DOMAIN)));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The other variants open the app's store page and leave installation to the store.
            String url = String.format("https://play.google.com/store/apps/details?id=%s", getActivity().getPackageName());
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Runs the update check off the main thread. onPreExecute shows the dialog, doInBackground
     * sets hasUpdate from HaveUpdate, and onPostExecute either starts the update or reports the
     * installed version as current.
     */
    public class DataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the write
         * visible there.
         */
        boolean hasUpdate = false;
        ProgressDialog progress = null;

        public DataTask(ProgressDialog progress) {
            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public void onPostExecute(Void result) {
            // StartUpdate runs before the check dialog is dismissed. With no update, a Snackbar
            // shows the installed version, as in "App version 3.2.1 is up to date."
            if (hasUpdate) StartUpdate();
            progress.dismiss();
            if (hasUpdate == false) {
                String version = "";
                try {
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Snackbar.make(currentView, String.format("App version %s is up to date.", version), Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // An exception from HaveUpdate leaves hasUpdate false, so the user sees the
                // up-to-date message.
                hasUpdate = HaveUpdate();

            } catch (Exception ex) {
                Log.v("a", ex.toString());
                ex.printStackTrace();
            }
            return null;
        }
    }
}
