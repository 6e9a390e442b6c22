/*
 * Hosts a floating action menu whose buttons open web pages for the current inspector, show a
 * gestures notice, or hand control to the host activity. It also drives a sync progress display
 * through a main-thread Handler. Callers pass a target percentage through sentMessage, repeating
 * code 6 messages step the bar toward it, and code 5 messages rotate status lines. When the target
 * reaches 100 and the bar catches up, the dialog closes, the buttons are shown or hidden from
 * stored options, and the host is told "sync_ok". The host activity must implement
 * OnFragmentInteractionListener, which receives every message this fragment sends.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.github.clans.fab.FloatingActionMenu;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.WebViewActivity;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Option;

import java.util.ArrayList;
import java.util.Date;

/**
 * Use the {@link HeaderFabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HeaderFabFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed drops messages while it is null.
     */
    private OnFragmentInteractionListener mListener;


    private FloatingActionMenu fam;
    private View currentView;

    private final String PLUS_ONE_URL = "http://developer.android.com";
    private static final int PLUS_ONE_REQUEST_CODE = 0;


    private ImageButton btnSync;
    private ImageButton btnProperty;
    private ImageButton btnCreateJob;
    private ImageButton btnStock;
    private ImageButton btnGestures;
    private ImageButton btnInvoice;
    private ImageButton btnTimesheet;
    private ImageButton btnMore;

    AppVariable currApp;

    /**
     * Status lines for code 5: the first tick shows index 0, and every later tick shows the last
     * entry.
     */
    private ArrayList<String> syncMessages = new ArrayList<>();
    /**
     * Flipped by the first code 5 tick so later ticks show the newest line.
     */
    private boolean hasShowFirst = false;

    /**
     * Shown when a code 2 message carries arg1 0; a tap on the sync button replaces it with a
     * shorter text.
     */
    private String    firstSyncMessage = "Initial sync - this may take a few minutes";
    progressDialogFragment fragment;
    /**
     * Target percentage last passed to sentMessage; code 6 animates the bar toward it, and code 2
     * treats 100 as finished.
     */
    int maxProgress = 0;
    /**
     * Built with the looper of the constructing thread, the main thread for a fragment, so every
     * branch runs there; the fragment field must be set before any message arrives, and each
     * branch returns false.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Codes 1 and 4 both jump the bar straight to arg1.
            if(msg.what == 1){
                fragment.setProgress(msg.arg1);
            }else if(msg.what == 2){
                if(msg.arg1 == 0){
                    fragment.setTextViewSyncMsg(firstSyncMessage);
                }
                // Finishing waits for the bar to reach 100: at 97 this message is re-sent every
                // 100 ms, while code 6 ticks, 10 ms apart once the target is 100, move the bar up.
                if(maxProgress == 100) {
                    if(fragment.getProgress() <= 99){
                        Message msg2 = new Message();
                        msg2.what = 2;
                        msg2.arg1 = 100;
                        handler.sendMessageDelayed(msg2, 100);
                        return false;
                    }
                    // Teardown is posted and skipped once the fragment has no context;
                    // removeCallbacksAndMessages(null) stops the repeating 5 and 6 loops before
                    // the buttons are refreshed and the host is notified.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() != null) {
                                fragment.setProgress(0);
                                fragment.dismiss();
                                handler.removeCallbacksAndMessages(null);
                                initButtonVisable();
                                onButtonPressed("sync_ok");
                            }
                        }
                    });
                }
            }else if(msg.what == 3){
                // Failure path clears the pending ticks so none of them touch the dismissed
                // dialog.
                Toast.makeText(getContext(),"Sync failed, please try again",Toast.LENGTH_SHORT).show();
                fragment.setProgress(0);
                handler.removeCallbacksAndMessages(null);
                fragment.dismiss();
            }else if(msg.what == 4){
                fragment.setProgress(msg.arg1);
            }else if(msg.what == 5){
                // With three lines the first tick shows index 0 and every later tick index 2; the
                // list must hold at least one entry.
                int progress = syncMessages.size() - 1;
                int position = 0;
                if(hasShowFirst){
                    position = progress;
                } else {
                    position = 0;
                }
                hasShowFirst = true;

                fragment.setTextViewSyncMsg(syncMessages.get(position));
                // Reschedules itself each second until a teardown clears the queue.
                handler.sendEmptyMessageDelayed(5,1000);
            }else if(msg.what == 6) {
                // Tick delay: 10 ms when the target is 100 and the bar is behind, 100 ms when the
                // target is at least 90 and the bar at 60 or below, otherwise 1000 ms; for a
                // target of 90, a bar at 50 waits 100 ms and a bar at 70 waits 1000 ms.
                int delay = 1000;
                int fragmentProgrss = fragment.getProgress();
                if (maxProgress >= 100 && fragmentProgrss < maxProgress) {
                    delay = 10;
                } else if(maxProgress >= 90 && fragmentProgrss <= 60) {
                    delay = 100;
                }
                // Holds at 99 and keeps polling until the target becomes 100.
                if(fragmentProgrss == 99 && maxProgress < 100){
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                }

                // The only branch that ends the tick loop without a teardown.
                if(fragmentProgrss == 100 && maxProgress == 100){
                    return false;
                }

                // Holds at 90 while the target is also 90.
                if(fragmentProgrss == 90 && maxProgress == 90){
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                }
                // A bar ahead of the target waits; because the step below still runs when the two
                // are equal, a bar and target both at 50 move the bar to 51 and then hold until
                // the target rises.
                if(fragmentProgrss > maxProgress)
                {
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                }
                fragment.setProgress(fragmentProgrss + 1);

                handler.sendEmptyMessageDelayed(6, delay);
            }else if(msg.what == 7) {
                // Closes like the successful finish but leaves button visibility as it was.
                fragment.setProgress(0);
                fragment.dismiss();
                handler.removeCallbacksAndMessages(null);
                onButtonPressed("sync_ok");
            }
            return false;
        }
    });

    public HeaderFabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HeaderFabFragment.
     */
    public static HeaderFabFragment newInstance(String param1, String param2) {
        HeaderFabFragment fragment = new HeaderFabFragment();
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
     * Stores the target before sending, so the code 2 branch sees the new maxProgress;
     * sentMessage(100) starts the finish wait, and sentMessage(0) shows the first sync message.
     */
    private void sentMessage(int progress){
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = progress;
        maxProgress = progress;
        handler.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currentView = inflater.inflate(R.layout.fragment_header_fab, container, false);
        // Every button shares one listener that tells them apart by id, so all these fields must
        // be assigned before any click.
        fam = (FloatingActionMenu) currentView.findViewById(R.id.menu_labels_right);

        currApp = (AppVariable) currentView.getContext().getApplicationContext();

        btnSync = (ImageButton) currentView.findViewById(R.id.btnSync);
        btnSync.setOnClickListener(onClickListener);

        btnProperty = (ImageButton) currentView.findViewById(R.id.btnProperty);
        btnProperty.setOnClickListener(onClickListener);

        btnCreateJob = (ImageButton) currentView.findViewById(R.id.btnCreateJob);
        btnCreateJob.setOnClickListener(onClickListener);

        btnStock = (ImageButton) currentView.findViewById(R.id.btnStock);
        btnStock.setOnClickListener(onClickListener);

        btnGestures = (ImageButton) currentView.findViewById(R.id.btnGestures);
        btnGestures.setOnClickListener(onClickListener);

        btnInvoice = (ImageButton) currentView.findViewById(R.id.btnInvoice);
        btnInvoice.setOnClickListener(onClickListener);

        btnTimesheet = (ImageButton) currentView.findViewById(R.id.btnTimesheet);
        btnTimesheet.setOnClickListener(onClickListener);

        btnMore = (ImageButton) currentView.findViewById(R.id.btnMore);
        btnMore.setOnClickListener(onClickListener);

        return currentView;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Collapses the menu whatever was tapped.
            fam.close(true);
            if(v.getId() == btnSync.getId())
            {
                // The sync branch only swaps the first message text; no sync starts in this
                // listener.
                firstSyncMessage = "Initial sync...";
            }else if(v.getId() == btnProperty.getId())
            {
                String URL = "";
                // The combined template is formatted with the inspector id and a section word, and
                // the result is handed to WebViewActivity under "url"; the other web buttons
                // repeat this pattern with their own word.
                URL = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL,
                        currApp.CurrentUser.InspectorId,
                        "property");
                Intent intent = new Intent();
                intent.putExtra("url", URL);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(v.getId() == btnCreateJob.getId())
            {
                String URL = "";
                URL = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL,
                        currApp.CurrentUser.InspectorId,
                        "newjob");
                Intent intent = new Intent();
                intent.putExtra("url", URL);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(v.getId() == btnStock.getId())
            {
                String URL = "";
                URL = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL,
                        currApp.CurrentUser.InspectorId,
                        "inventory");
                Intent intent = new Intent();
                intent.putExtra("url", URL);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(v.getId() == btnGestures.getId())
            {
                // The notice button callback is empty, so tapping it does nothing beyond the
                // dialog's own handling.
                AwesomeNoticeDialog awesomeDialog = new AwesomeNoticeDialog(getContext());
                awesomeDialog.setTitle("Sync Gestures on the Jobs Page").setMessage(R.string.gestures_sync)
                .setButtonText("Got it")
                .setCancelable(true)
                .setNoticeButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                }).show();
            }else if(v.getId() == btnInvoice.getId())
            {
                String URL = "";
                URL = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL,
                        currApp.CurrentUser.InspectorId,
                        "invoice");
                Intent intent = new Intent();
                intent.putExtra("url", URL);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(v.getId() == btnTimesheet.getId())
            {
                String URL = "";
                URL = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL,
                        currApp.CurrentUser.InspectorId,
                        "timesheet");
                Intent intent = new Intent();
                intent.putExtra("url", URL);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(v.getId() == btnMore.getId())
            {
                // Hands off to the host activity by message string.
                onButtonPressed("optionFragmet");
            }

        }
    };

    /**
     * Only ever hides buttons and never shows them, so a later call cannot bring back a hidden
     * one; the property button is hidden only when there is exactly one Properties option and its
     * value is not "1", while zero or several options leave it visible.
     */
    public void initButtonVisable()
    {
        ezMobileBL ezMobileBL = new ezMobileBL(getContext());
        ArrayList<Option> options = ezMobileBL.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "Properties");
        if(options.size() == 1 ){
            Option option = options.get(0);
            if(!option.Value.equals("1")){
                btnProperty.setVisibility(View.GONE);
            }
        }

        // Stock stays visible only for the listed company ids or an empty id; every other company
        // hides it.
        if (currApp.CurrentUser.CompanyId.equals("12344") ||
            currApp.CurrentUser.CompanyId.equals("18800") ||
            currApp.CurrentUser.CompanyId.equals("17175") ||
            currApp.CurrentUser.CompanyId.equals("18086") ||
            currApp.CurrentUser.CompanyId.equals(""))  {

        }else{
            btnStock.setVisibility(View.GONE);
        }

        // With a single userPayType option, "0" hides both buttons, "1" hides invoice, "2" hides
        // timesheet, and any other value keeps both; with no option or several, both are hidden.
        options = ezMobileBL.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "userPayType");
        if(options.size() == 1 ){
            Option option = options.get(0);
            if(option.Value.equals("0")){
                btnInvoice.setVisibility(View.GONE);
                btnTimesheet.setVisibility(View.GONE);
            }else if(option.Value.equals("1")){
                btnInvoice.setVisibility(View.GONE);
            }else if (option.Value.equals("2")){
                btnTimesheet.setVisibility(View.GONE);
            }
        }else{
            btnInvoice.setVisibility(View.GONE);
            btnTimesheet.setVisibility(View.GONE);
        }

        // More is hidden while releaseNo is below 1.
        if(CommonConstant.releaseNo < 1 ){
            btnMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Forwards the message to the host, or does nothing while detached.
     */
    public void onButtonPressed(String message) {
        if (mListener != null) {
            mListener.onFragmentInteraction(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host lacks the interface, so the problem shows before any
        // click.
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
     * Runs the sync steps in a fixed order, layout, rep info, jobs, then download, using the
     * stored credentials and the last sync times, and logs each step's duration in milliseconds.
     */
    private void Sync() {
        Date lastSyncTime = currApp.LastSyncTime;
        Date lastFormSyncTime = currApp.LastFormSyncTime;

        Sync mSync = new Sync(getContext(),
                String.valueOf(currApp.CurrentUser.InspectorId),
                currApp.CurrentUser.CurrentLogin,
                currApp.CurrentUser.CurrentPassword,
                lastSyncTime,
                currApp.CurrentAPKVersion,
                currApp.haveData,
                lastFormSyncTime,
                currApp.CurrentUser.CompanyId);

        StringBuilder log = new StringBuilder();

        //Download layout
        long startTime = System.currentTimeMillis();
        mSync.SyncLayoutFile(log, new ArrayList<String>());
        long endTime = System.currentTimeMillis();
        Log.d(CommonConstant.TAG, "SyncLayoutFile: " + (endTime - startTime));

        startTime = System.currentTimeMillis();
        //upload rep info
        boolean failed;
        // A false result here ends the run before jobs are touched; later steps also continue only
        // on true.
        failed = mSync.SyncRepInfo(log, new ArrayList<String>());
        endTime = System.currentTimeMillis();
        Log.d(CommonConstant.TAG, "SyncRepInfo: " + (endTime - startTime));

        if (failed == false)
        {
            return;
        }

        //Start to sync data
        startTime = System.currentTimeMillis();
        //upload forms
        failed = mSync.SyncJobs(log, currApp.LastFormSyncTime, new ArrayList<String>());
        endTime = System.currentTimeMillis();
        Log.d(CommonConstant.TAG, "SyncJobs: " + (endTime - startTime));

        // Copies the inspector and company ids back from the Sync object whatever SyncJobs
        // returned; parseInt throws if mInspectorId is not numeric.
        currApp.CurrentUser.InspectorId = Integer.parseInt(mSync.mInspectorId);
        currApp.CurrentUser.CompanyId = mSync.mCompanyId;

        if (failed == true) {
            //download data
            currApp.LastFormSyncTime = mSync.mLastFormSyncTime;
            mSync.mHaveData = true;
            failed = mSync.DownloadJobs("", log, new ArrayList<String>());
            if (failed == true) {
                currApp.LastSyncTime = mSync.mLastSyncTime;
            }
            endTime = System.currentTimeMillis();
            // startTime is not reset after SyncJobs, so this logged time covers both SyncJobs and
            // DownloadJobs.
            Log.d(CommonConstant.TAG, "DownloadJobs: " + (endTime - startTime));
        } else {
            return;
        }
    }
}
