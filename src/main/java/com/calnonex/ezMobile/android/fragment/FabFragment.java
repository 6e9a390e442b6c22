/*
 * Hosts a floating action menu of shortcut buttons and runs a full data sync behind a progress
 * dialog. The click listener starts beginSync, opens a WebViewActivity on a server page for one
 * section, shows a notice dialog, or reports a string to the host through onButtonPressed.
 * beginSync runs the sync steps on a background thread that reports milestones and failures as
 * Messages to the handler. The handler animates the dialog's progress bar toward the latest
 * milestone, rotates the status text from the shared ss2 list, and closes the dialog when the bar
 * reaches 100 or a step fails. initButtonVisable hides buttons from stored per-inspector options,
 * both when the view is built and after a sync reaches 100.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.github.clans.fab.FloatingActionMenu;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.WebViewActivity;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.CommonHelper;
import com.calnonex.ezMobile.dataEntity.Option;

import java.util.ArrayList;
import java.util.Date;

public class FabFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Application object cast in onCreateView; it supplies the current user's ids and credentials
     * and the last sync times, and it receives the updated ids and sync time from the sync thread.
     */
    AppVariable currApp;
    private ImageButton btnSync;
    private ImageButton btnCreateJob;
    private ImageButton btnProperty;
    private ImageButton btnStock;
    private ImageButton btnGestures;
    private ImageButton btnInvoice;
    private  ImageButton btnViewInvoice;
    private ImageButton btnTimesheet;
    private  ImageButton btnViewTimesheet;
    private ImageButton btnMore;
    /**
     * Menu holding the buttons; every click closes it first.
     */
    private FloatingActionMenu fam;

    /**
     * Host activity set in onAttach and cleared in onDetach, so messages sent after detach are
     * dropped instead of reaching a stale activity.
     */
    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    private final String PLUS_ONE_URL = "http://developer.android.com";
    private static final int PLUS_ONE_REQUEST_CODE = 0;

    private  View currentView;
    public FabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FabFragment.
     */
    public static FabFragment newInstance(String param1, String param2) {
        FabFragment fragment = new FabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; a fragment made
        // with the bare constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Status lines shared with the Sync calls, which receive it as a parameter; message 5 reads
     * from it, and beginSync replaces it with a fresh list for each run.
     */
    private ArrayList<String> ss2 = new ArrayList<String>();
    /**
     * Makes message 5 show the first entry once, then the newest entry on every later tick.
     */
    private boolean hasShowFirst = false;
    /**
     * Text shown on the first status tick; the sync button replaces it with a shorter text before
     * each run.
     */
    private String firstSyncMessage = "Initial sync - this may take a few minutes";
    /**
     * Progress dialog created anew by each beginSync and driven only from the handler.
     */
    progressDialogFragment fragment;
    /**
     * Highest milestone reported so far by sentMessage; the progress animation never moves the bar
     * more than one step past it.
     */
    int maxProgress = 0;
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment, and all dialog updates below run there. Message codes: 1 and 4 set the bar
     * directly, 2 is a milestone, 3 is failure, 5 is the status-text ticker, 6 is the
     * progress-animation ticker, and 7 ends the sync early without a failure notice.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                fragment.setProgress(msg.arg1);
            }else if(msg.what == 2){
                final int arg1 = msg.arg1;
                if(arg1 == 0){
                    fragment.setTextViewSyncMsg(firstSyncMessage);
                }
                // Once the final milestone is set, this polls every 100 ms by re-sending message 2
                // until the animated bar passes 99, so the dialog never closes before the bar
                // visibly reaches 100.
                if(maxProgress==100){
                    if(fragment.getProgress() > 99){
                        // Closing is posted instead of done inline, and it is skipped if the
                        // fragment no longer has a context, because the dialog and buttons belong
                        // to an attached fragment.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(getContext() != null) {
                                    fragment.setProgress(0);
                                    fragment.dismiss();
                                    // Removes the pending 5 and 6 tickers, which would otherwise
                                    // keep rescheduling themselves after the dialog is gone.
                                    handler.removeCallbacksAndMessages(null);
                                    initButtonVisable();
                                    onButtonPressed("sync_ok");
                                }
                            }
                        });

                    }else
                    {
                        Message message = new Message();
                        message.what = 2;
                        message.arg1 = 100;
                        handler.sendMessageDelayed(message,100);
                    }
                }
            } else if(msg.what == 3){
                // Failure: clearing the queue first stops both tickers and any pending milestone,
                // so nothing touches the dialog after it is dismissed.
                handler.removeCallbacksAndMessages(null);
                if(getContext() != null) {
                    Toast.makeText(getContext(),"Sync failed, please try again",Toast.LENGTH_SHORT).show();
                    fragment.setProgress(0);
                    fragment.dismiss();
                }
            } else if(msg.what == 4 ){
                int arg = msg.arg1;
                fragment.setProgress(arg);
            }
            else if(msg.what == 5){
                // Shows ss2's first entry on the first tick and its newest entry after that,
                // re-arming every second until the queue is cleared. The list is never empty here
                // because beginSync seeds it.
                int next = ss2.size()-1;
                if(!hasShowFirst){
                    next = 0;
                }
                hasShowFirst = true;
                fragment.setTextViewSyncMsg(ss2.get(next));
                handler.sendEmptyMessageDelayed(5,1000);
            } else if(msg.what == 6){
                // Tick speed depends on how far the bar lags. With the final milestone set and the
                // bar behind, it ticks every 10 ms. At milestone 90 or above with the bar at 60 or
                // below, it ticks every 100 ms. Otherwise it ticks once a second.
                int delay = 1000;
                int curr = fragment.getProgress();
                if (maxProgress>=100 && curr < maxProgress) {
                    delay = 10;
                }
                else if(maxProgress>=90 && curr <= 60) {
                    delay = 100;
                }

                // Holding cases reschedule without moving the bar. Example: milestone 10 with the
                // bar at 10 steps it to 11; then 11 > 10 holds until the next milestone. At 90 the
                // bar stops at 90 instead of 91.
                if(curr == 99 && maxProgress<100) {
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                }else if(curr == 100 && maxProgress==100){
                    return false;
                }else if(curr==90 && maxProgress==90){
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                }
                else if(curr > maxProgress) {
                    handler.sendEmptyMessageDelayed(6, delay);
                    return false;
                } else {
                    // Example: milestone 100 with the bar at 90 takes ten 10 ms ticks to reach
                    // 100.
                    fragment.setProgress(curr + 1);
                    handler.sendEmptyMessageDelayed(6, delay);
                }
            } else if(msg.what == 7) {
                // Early end signalled by the sync thread: the dialog closes and the host gets
                // "sync_ok", but button visibility is not recalculated, unlike the normal finish.
                handler.removeCallbacksAndMessages(null);
                if(getContext() != null) {
                    fragment.setProgress(0);
                    fragment.dismiss();
                    onButtonPressed("sync_ok");
                }
            }
            return false;
        }
    });

    /**
     * Must run on the handler's thread with the fragment attached, since it shows a child dialog
     * and reads currApp.
     */
    public void beginSync(){
        FragmentManager fm = getChildFragmentManager();
        fragment = progressDialogFragment.newInstance("", "");

        fragment.show(fm, "progress");
        hasShowFirst = false;
        maxProgress = 0;
        // A new list per run, seeded with the first message, so message 5 always has an entry to
        // show.
        ss2 = new ArrayList<String>();
        ss2.add(firstSyncMessage);
        // Both tickers start at once; the sync thread then only raises maxProgress and reports
        // milestones.
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date mLastSyncTime_Job = currApp.LastSyncTime;
                Date mLastSyncTime_Form = currApp.LastFormSyncTime;
                Sync synch = new Sync(getContext(), String.valueOf(currApp.CurrentUser.InspectorId), currApp.CurrentUser.CurrentLogin,
                        currApp.CurrentUser.CurrentPassword, mLastSyncTime_Job, currApp.CurrentAPKVersion, currApp.haveData, mLastSyncTime_Form, currApp.CurrentUser.CompanyId);
                StringBuilder syncOption = new StringBuilder();
                // One Message serves every exit path. Each path sends it once and returns, because
                // Android rejects queuing the same Message twice. It starts as 3, failure, and is
                // switched to 7 for the early end.
                Message message = new Message();
                message.what = 3;
                // Milestones are 10 and 20 around the rep info step, 60 and 70 around the layout
                // files, then 80, 90 and 100. Each one raises the ceiling the bar may animate to.
                sentMessage(10);
                boolean isSuc = synch.SyncRepInfo(syncOption, ss2);
                sentMessage(20);
                if (!isSuc) {
                    handler.sendMessage(message);
                    return;
                }
                synch.mHaveData=true;

                CommonHelper commonHelper = new CommonHelper();
                commonHelper.needCheck=true;
                isSuc = synch.SyncJobs(syncOption, currApp.LastFormSyncTime, ss2,commonHelper);
                // The ids returned by SyncJobs are copied into the current user before its result
                // is checked, so they change even when this step fails.
                currApp.CurrentUser.InspectorId = Integer.parseInt(synch.mInspectorId);
                currApp.CurrentUser.CompanyId = synch.mCompanyId;
                if (!isSuc) {
                    handler.sendMessage(message);
                    return;
                }

                // Flag set inside SyncJobs through commonHelper; when true, the later steps are
                // skipped and the handler takes the message-7 path.
                if(commonHelper.isMorgian){
                    message.what = 7;
                    handler.sendMessage(message);
                    return;
                }

                sentMessage(60);
                //sync file
                isSuc = synch.SyncLayoutFile(syncOption, ss2);
                sentMessage(70);
                if (!isSuc) {
                    handler.sendMessage(message);
                    return;
                }
                synch.mHaveData=true;

                sentMessage(80);
                isSuc=synch.DownLoad(syncOption,currApp.LastFormSyncTime);
                if (!isSuc) {
                    handler.sendMessage(message);
                    return;
                }
                sentMessage(90);
                isSuc=synch.DownloadJobs("",syncOption,ss2);
                if (!isSuc) {
                    handler.sendMessage(message);
                    return;
                }
                // The last sync time is stored only after every step succeeded; a failure leaves
                // the previous value for the next run.
                currApp.LastSyncTime=synch.mLastSyncTime;
                ss2.add("Sync successfully completed");
                // The final milestone switches the handler from animation to the close-at-100
                // poll.
                sentMessage(100);
            }
        }).start();
    }

    /**
     * Sets maxProgress before sending so the animation ticker may advance toward the new value
     * even before message 2 is handled.
     */
    private void sentMessage(int process) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = process;
        maxProgress = process;
        handler.sendMessage(message);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every button gets the same listener, which tells them apart by view id.
        currentView = inflater.inflate(R.layout.fragment_fab, container, false);
        fam =   currentView.findViewById(R.id.menu_labels_right);
        // currApp is assigned here, so initButtonVisable and the click handling depend on the view
        // having been created first.
        currApp = (AppVariable) currentView.getContext().getApplicationContext();
        btnSync= (ImageButton) currentView.findViewById(R.id.btnSync);
        btnSync.setOnClickListener(onClickListener);

        btnProperty= (ImageButton) currentView.findViewById(R.id.btnProperty);
        btnProperty.setOnClickListener(onClickListener);

        btnCreateJob= (ImageButton) currentView.findViewById(R.id.btnCreateJob);
        btnCreateJob.setOnClickListener(onClickListener);

        btnStock=(ImageButton) currentView.findViewById(R.id.btnStock);
        btnStock.setOnClickListener(onClickListener);

        btnGestures=(ImageButton) currentView.findViewById(R.id.btnGestures);
        btnGestures.setOnClickListener(onClickListener);

        btnInvoice= (ImageButton) currentView.findViewById(R.id.btnInvoice);
        btnInvoice.setOnClickListener(onClickListener);

        btnTimesheet=(ImageButton) currentView.findViewById(R.id.btnTimesheet);
        btnTimesheet.setOnClickListener(onClickListener);

        btnViewInvoice= (ImageButton) currentView.findViewById(R.id.btnViewInvoice);
        btnViewInvoice.setOnClickListener(onClickListener);

        btnViewTimesheet=(ImageButton) currentView.findViewById(R.id.btnViewTimesheet);
        btnViewTimesheet.setOnClickListener(onClickListener);

        btnMore=(ImageButton)currentView.findViewById(R.id.btnMore);
        btnMore.setOnClickListener(onClickListener);
        initButtonVisable();

        return currentView;
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The menu closes before the action runs, so it is not left open behind a new screen
            // or dialog.
            fam.close(true);

            // The base site comes from the "SyncUrl" preferences, with the built-in master domain
            // as the default when no "url" is stored.
            SharedPreferences preferences=getContext().getSharedPreferences("SyncUrl", Context.MODE_PRIVATE);

            String URL=preferences.getString("url", CommonConstant.MASTER_SITE_DOMAIN);

            // Starting from the sync button uses the shorter status text.
            if(view.getId()==btnSync.getId()){
                firstSyncMessage = "Initial sync...";
                beginSync();
            }else if(view.getId()==btnProperty.getId()){
                // The base URL plus JOB_LINK_URL forms the format pattern; it receives the
                // inspector id and a section keyword, and WebViewActivity gets the result as "url"
                // with a screen title.
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "property");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Property");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnCreateJob.getId()){
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "newjob");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Create Job");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnStock.getId()){
                String url= String.format(URL+ CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "inventory");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Inventory");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnGestures.getId()){
                // Information only: the button closes the dialog and its callback does nothing
                // more.
                AwesomeNoticeDialog dialog1=new AwesomeNoticeDialog(getContext()).setTitle("Sync Gestures on the Jobs Page").setMessage(R.string.gestures_sync)
                        .setButtonText("Got it")
                        .setCancelable(true);
                dialog1.setNoticeButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
                dialog1.show();

            }
            else if(view.getId()==btnInvoice.getId()){
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "invoice");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Create Invoice");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnViewInvoice.getId()){
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "viewInvoice");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "View Invoice");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnTimesheet.getId()){
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "timesheet");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Create Timesheet");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnViewTimesheet.getId()){
                String url= String.format(URL + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "viewTimesheet");

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "View Timesheet");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }else if(view.getId()==btnMore.getId()){
                // The host activity handles this string itself.
                onButtonPressed("optionFragmet");
            }
        }
    };

    /**
     * Only ever hides buttons and never makes one visible again, so a button hidden earlier stays
     * hidden when this runs again after a sync.
     */
    public void initButtonVisable(){
        ezMobileBL bl = new ezMobileBL(getContext());
        ArrayList<Option> opList = bl.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "Properties");
        // Properties is hidden only when exactly one option exists and its value is not "1"; no
        // option, or several, leave it visible.
        if (opList.size() == 1) {
            Option op = opList.get(0);
            if (!op.Value.equals("1")) {
                btnProperty.setVisibility(View.GONE);
            }
        }

        boolean isDo = false;
        if (currApp.CurrentUser.CompanyId.equals("12344")
                || currApp.CurrentUser.CompanyId.equals("18800")
                || currApp.CurrentUser.CompanyId.equals("17175")
                || currApp.CurrentUser.CompanyId.equals("18086")
        ) {
            isDo=true;
        }

        if (isDo || currApp.CurrentUser.CompanyId.equals("")) {
        }

        // Pay type picks which billing shortcuts stay: "0" hides all four, "1" keeps only the
        // timesheet pair, "2" keeps only the invoice pair, and any other single value keeps all
        // four.
        ArrayList<Option> LS = bl.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "userPayType");
        if (LS.size() == 1) {
            Option lii = LS.get(0);
            if (lii.Value.equals("0")) {
                btnInvoice.setVisibility(View.GONE);
                btnTimesheet.setVisibility(View.GONE);
                btnViewInvoice.setVisibility(View.GONE);
                btnViewTimesheet.setVisibility(View.GONE);
            }else if (lii.Value.equals("1")) {
                btnInvoice.setVisibility(View.GONE);
                btnViewInvoice.setVisibility(View.GONE);
            }else if (lii.Value.equals("2")) {
                btnTimesheet.setVisibility(View.GONE);
                btnViewTimesheet.setVisibility(View.GONE);
            }

        } else{
            btnInvoice.setVisibility(View.GONE);
            btnTimesheet.setVisibility(View.GONE);
            btnViewInvoice.setVisibility(View.GONE);
            btnViewTimesheet.setVisibility(View.GONE);
        }

        // The More button appears only when releaseNo is at least 1.
        if(CommonConstant.releaseNo<1){
            btnMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards to the host only while attached; the handler uses it for "sync_ok", and the More
     * button uses it for "optionFragmet".
     */
    public void onButtonPressed(String arg) {
        if (mListener != null) {
            mListener.onFragmentInteraction(arg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context fails immediately
        // with a RuntimeException.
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
     * Runs the sync in the calling thread with no dialog or progress reporting, logging each
     * step's duration. Its order differs from beginSync: layout files first, then rep info and
     * jobs.
     */
    private void Sync(){
        Date mLastSyncTime_Job = currApp.LastSyncTime;
        Date mLastSyncTime_Form = currApp.LastFormSyncTime;
        Sync synch = new Sync(getContext(), String.valueOf(currApp.CurrentUser.InspectorId), currApp.CurrentUser.CurrentLogin,
                currApp.CurrentUser.CurrentPassword, mLastSyncTime_Job, currApp.CurrentAPKVersion, currApp.haveData, mLastSyncTime_Form, currApp.CurrentUser.CompanyId);
        StringBuilder syncOption = new StringBuilder();

        //layout
        long startLayoutFile = System.currentTimeMillis();
        // The result of the layout step is overwritten by the next call, so only the rep info and
        // jobs results decide whether it stops early.
        boolean isSuc = synch.SyncLayoutFile(syncOption, new ArrayList<String>());
        Log.d(CommonConstant.TAG, "SyncLayoutFile: " + (System.currentTimeMillis() - startLayoutFile));
        long startSync_Rep = System.currentTimeMillis();
        isSuc = synch.SyncRepInfo(syncOption, new ArrayList<String>());
        Log.d(CommonConstant.TAG, "SyncRepInfo: " + (System.currentTimeMillis() - startSync_Rep));
        if (!isSuc)
            return;
        long startSyncJobs_step1 = System.currentTimeMillis();
        isSuc = synch.SyncJobs(syncOption, currApp.LastFormSyncTime, new ArrayList<String>());
        Log.d(CommonConstant.TAG, "SyncJobs: " + (System.currentTimeMillis() - startSyncJobs_step1));
        // As in beginSync, the ids are updated before the success check.
        currApp.CurrentUser.InspectorId = Integer.parseInt(synch.mInspectorId);
        currApp.CurrentUser.CompanyId = synch.mCompanyId;
        if (!isSuc)
            return;

        // This path also stores the form sync time, then downloads jobs, and keeps the new last
        // sync time only if that download succeeds.
        currApp.LastFormSyncTime = synch.mLastFormSyncTime;
        synch.mHaveData=true;
        if(synch.DownloadJobs("",syncOption,new ArrayList<String>())){
            currApp.LastSyncTime=synch.mLastSyncTime;
        }
        // Measured from the start of the jobs step, so this figure also includes the SyncJobs
        // time.
        Log.d(CommonConstant.TAG, "DownloadJobs: " + (System.currentTimeMillis() - startSyncJobs_step1));
    }


}
