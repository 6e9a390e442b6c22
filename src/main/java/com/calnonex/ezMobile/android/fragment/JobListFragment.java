/*
 * Shows the signed-in inspector's job list and runs upload and download around it. onCreateView
 * picks a layout by CommonConstant.needAutoUpdate, builds the sort and filter header, the toolbar
 * buttons and the RecyclerView, then posts an upload or download check to handler, which upload
 * runs repeat every hour. GetJobList turns the Header rows from ezMobileBL.loadJobs into HashMap
 * rows in jobList; jobs and jobList stay index-aligned, so a click, a drag or the map button finds
 * a row's pkID by its position. DownLoadJob and UploadJob run on worker threads and post a count
 * to handler, whose what code selects the snackbar text and triggers RefreshJobList and
 * BindStatusList. Sort, filter and search choices live on the shared AppVariable, and the sort key
 * is also kept in SharedPreferences.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.android.adapt.EzListAdapter;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.BasicMapsActivity;
import com.calnonex.ezMobile.android.customView.AwesomeRateReviewDialog;
import com.calnonex.ezMobile.android.customView.MyAwesomeWarningDialog;
import com.calnonex.ezMobile.android.customView.MyDividerItemDecoration;
import com.calnonex.ezMobile.android.JobDataActivity;
import com.calnonex.ezMobile.android.MessageListActivity;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.SearchJobsByAddrActivity;
import com.calnonex.ezMobile.android.SyncSummaryActivity2;
import com.calnonex.ezMobile.android.UploadJobsActivity;
import com.calnonex.ezMobile.android.utlity.DefaultItemTouchHelpCallback;
import com.calnonex.ezMobile.android.utlity.DefaultItemTouchHelper;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.android.WebViewActivity;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.Option;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link JobListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class JobListFragment extends Fragment {
    /**
     * Request code for the map screen; its result only switches the radio group back to the list
     * button.
     */
    private final int mRequestCode_Map = 3;
    /**
     * Request code for the address search screen; its result resets the filter button to the "All"
     * look and reloads the list.
     */
    private final int mRequestCode_Search = 1;
    /**
     * Also the base of the handler's message codes: 0 is a download result, 0 + 1 an upload
     * started by SyncUpload or the reminder dialog, 0 + 3 an upload from pull-to-load-more, and
     * DownLoadJob posts a literal 5 for a failed SyncRepInfo, which matches 0 + 5.
     */
    private final int mRequestCode_Sync = 0;
    /**
     * Request code for the message list; its result hides the unread dot when no unread note is
     * left.
     */
    private final int mRequestCode_Message = 4;
    View currentView;
    /**
     * Rebuilt in onCreateView once the fragment has a context; the callbacks and methods below use
     * that instance.
     */
    ezMobileBL mBL = new ezMobileBL(getContext());
    Button buttonSort;
    Button buttonFilter;
    private boolean btnAllClicked = false;
    /**
     * Also used as a scratch list in onCreateView while items and itemsValue are rebuilt.
     */
    ArrayList<String> itemsList = new ArrayList<String>(Arrays.asList("Address", "City", "Zip", "Due Date","Start Date", "Sort Number","Date Assigned", "Unit Name", "Job ID"));
    HeaderListViewStatus listViewStatus;
    ListView mListView;
    /**
     * items[i] is the label in the sort menu and itemsValue[i] the sort key stored in
     * AppVariable.SortField; a menu position indexes both arrays, so they must keep the same
     * length and order.
     */
    String[] items = {"Address", "City", "Zip", "Due Date","Start Date", "Sort Number", "Date Assigned", "Unit Name", "Job ID"};
    /**
     * Keys are passed to loadJobs as the sort field; "dispatchDate desc" carries its own
     * direction, and a click appends ",sortNum" to every key but "sortNum".
     */
    String[] itemsValue = {"ADDR", "CITY", "ZIP", "DueDate", "windowStartDate", "sortNum", "dispatchDate desc", "propertyName", "POLNUM"};
    /**
     * Rebuilt by BindStatusList with a count after each label, such as "Saved (2)"; the filter
     * button and filter menu show these counted texts.
     */
    String[] statusList = {"All", "Active", "Saved", "Late & Due", "Completed Within 2 Days", "Due Within 3 Days"};
    /**
     * Keeps the plain labels, in the same order as statusList, so the filter click can match a
     * position by prefix no matter what counts statusList holds.
     */
    String[] statusList2 = {"All", "Active", "Saved", "Late & Due", "Completed Within 2 Days", "Due Within 3 Days"};

    AppVariable currApp;
    /**
     * One HashMap per job, built by GetJobList in the same order as jobs; clicks, drags and the
     * map button read pkID from it by adapter position.
     */
    ArrayList<HashMap<String, Object>> jobList = new ArrayList<>();
    /**
     * The adapter's data; drags swap it together with jobList so both stay aligned.
     */
    ArrayList<Header> jobs = new ArrayList<>();
    EzListAdapter saImageItems;
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private static String sortField = CommonConstant.JOBLIST_SORTING_SORTNUM;
    /**
     * Holds the chosen sort key under "sortField", so the choice survives restarts.
     */
    SharedPreferences spSortList;
    RadioGroup radioGroup;
    RecyclerView recyclerView;
    JoblistUtility joblistUtility ;
    public UpdateUIBroadcastReceiver broadcastReceiver;
    SwipeToLoadLayout swipeToLoadLayout;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    progressDialogFragment fragment;
    /**
     * 3,600,000 ms: the period of the hourly upload loop and of the download and reminder
     * throttles.
     */
    int hour = 60 * 60 * 1000;
    /**
     * 86,400,000 ms, which still fits in an int; the window for the once-a-day sync popup in
     * needAutoPOP.
     */
    int day = 24 * hour;
    /**
     * Re-read from the clock before each comparison, so its start-up value is not relied on.
     */
    long now = System.currentTimeMillis();
    SharedPreferences spAutoDownloadReminder;
    SharedPreferences spAutoJobReminder;
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener;
    private DefaultItemTouchHelper itemTouchHelper;
    /**
     * True from onCreateView or onResume until onPause; while false the handler drops worker
     * results.
     */
    private boolean isActivity = true;

    /**
     * Download overlay: shown when the "Start downloading" snackbar closes and hidden when a
     * download result or a login failure snackbar is shown.
     */
    View frameLayout;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Creates the progress dialog fragment that SetLoadViewVisiable shows and hides, and the drag
     * callback that BindGridView hands to the touch helper.
     */
    public JobListFragment() {
        fragment = progressDialogFragment.newInstance("", "");
        onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
            @Override
            public void onSwiped(int adapterPosition) {
                // Swiping is turned off in BindGridView, so this path is reached only if that
                // setting changes.
                if (jobList != null) {
                    jobList.remove(adapterPosition);
                    saImageItems.notifyItemRemoved(adapterPosition);
                }
            }

            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                return true;
            }

            @Override
            public void onMoved(int srcPosition, int targetPosition) {
                // Swaps both lists so that jobList keeps matching the adapter's rows after the
                // drag.
                if (jobList != null) {
                    Collections.swap(jobList, srcPosition, targetPosition);
                    Collections.swap(jobs, srcPosition, targetPosition);
                    saImageItems.notifyItemMoved(srcPosition, targetPosition);
                    // Only rows between the two positions change order. Dragging from 5 to 2 gives
                    // from 2 and to 5, so rows 2 to 5 get sort numbers 3 to 6.
                    final int from = Math.min(srcPosition, targetPosition);
                    final int to = Math.max(srcPosition, targetPosition);
                    // The single-thread executor runs the database writes in the order of the
                    // drags, off the main thread.
                    singleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HashMap<String, String> JobSortingList = new HashMap<String, String>();
                                for (int i = from; i < to + 1; i++) {
                                    // Key is the job's pkID and value its new one-based position
                                    // in the list.
                                    JobSortingList.put(String.valueOf(jobList.get(i).get("pkID")), String.valueOf(i + 1));
                                }
                                mBL.UpdateInspectionSort(JobSortingList);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }
            }
        };
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment
     */
    public static JobListFragment newInstance(String param1, String param2) {
        // The two arguments are only read back into mParam1 and mParam2 in onCreate.
        JobListFragment fragment = new JobListFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The needAutoUpdate build uses its own layout; both must contain the view ids looked up
        // below.
        if (CommonConstant.needAutoUpdate) {
            currentView = inflater.inflate(R.layout.fragment_job_list, container, false);
        } else {
            currentView = inflater.inflate(R.layout.fragment_job_list_renter, container, false);
        }
        // Must exist before InitView, because InitRadioButtonView builds the popup menu through
        // it.
        joblistUtility =new JoblistUtility(this);

        currApp = (AppVariable) getActivity().getApplicationContext();

        mBL = new ezMobileBL(getContext());
        // Called here to fill currApp.Industry from the stored option before the list is built.
        IsRenderVacation();

        // In this build the sort menu has eight entries without "Unit Name", and "Due Date" sorts
        // by DueRealRep; labels and keys are rebuilt together so positions still line up.
        if(CommonConstant.needAutoUpdate){
            List<String> nindustryList = new ArrayList<>(Arrays.asList("Address", "City", "Zip", "Due Date","Start Date", "Sort Number","Date Assigned", "Job ID"));
            itemsList=new ArrayList<>(nindustryList);
            items = new String[itemsList.size()];
            items = itemsList.toArray(items);

            List<String> value = new ArrayList<>(Arrays.asList("ADDR", "CITY", "ZIP", "DueRealRep", "windowStartDate", "sortNum","dispatchDate desc", "POLNUM"));
            itemsList=new ArrayList<>(value);
            itemsValue=new String[itemsList.size()];
            itemsValue=itemsList.toArray(itemsValue);
        }
        // Builds the header, the buttons and the list, and registers the UI receiver; it needs
        // currApp and mBL set above.
        InitView();
        isActivity = true;
        // The overlay starts hidden; SyncDown shows it when its download snackbar closes.
        frameLayout = currentView.findViewById(R.id.downloadView);
        frameLayout.setVisibility(View.GONE);
        // Set by the launching activity; "1" asks for an upload run in background mode before
        // anything else.
        String backgroundSync = getActivity().getIntent().getStringExtra("backgroundSync");
        if (backgroundSync != null && backgroundSync.equals("1")) {
            needBackgroundSync = true;
            // The first run is posted, not called, so it happens after the view is returned; each
            // run posts itself again an hour later until onStop clears the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SyncUpload(needBackgroundSync, currApp.Auto_sync);
                    handler.postDelayed(this, hour);
                    // The flag is cleared after the first run so that later runs of the hourly
                    // loop follow the normal path. SyncUpload sets it again when it starts the
                    // background upload, and handleMessage clears it once that result arrives.
                    needBackgroundSync = false;
                }
            });

        } else if (currApp.Auto_up || currApp.Auto_reminder_job) {
            // Auto upload or upload reminder: each hourly run counts done jobs and either uploads,
            // shows the reminder dialog or falls through to SyncDown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SyncUpload(false, currApp.Auto_up);
                    handler.postDelayed(this, hour);
                }
            });

        } else if (currApp.Auto_down || CommonConstant.needAutoUpdate) {
            // Auto download runs only once per view creation; needAutoDown and needAutoPOP decide
            // whether it does anything.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SyncDown();
                }
            });
        }
        // The extra panel is hidden in both builds; only the other layout shows the photo view.
        View fragment2 = currentView.findViewById(R.id.fragment2);
        if (CommonConstant.needAutoUpdate) {
            fragment2.setVisibility(View.GONE);
        } else {
            View photoView =  currentView.findViewById(R.id.imageView5);
            photoView.setVisibility(View.VISIBLE);
            fragment2.setVisibility(View.GONE);

        }
        // Checks the stored industry and, when it matches, shows a warning dialog over the list.
        IsMorgage();
        return currentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the handler handle worker results again after a pause.
        isActivity = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Set before super.onPause so results that arrive while paused are dropped.
        isActivity = false;
        super.onPause();
        Log.d("test", "onPause");
    }

    @Override
    public void onStop() {
        Log.d("test", "onStop");
        // Clears both pull gestures, the spinner and the overlay and rebinds the list, since the
        // handler below will no longer deliver a result that would do this. Errors are logged so
        // the handler cleanup still runs.
        try {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            SetLoadViewVisiable(false);
            frameLayout.setVisibility(View.GONE);
            RefreshJobList();
        } catch (Exception ex) {
            CommonUtility.WriteLog("job list handel",ex);
        }
        // Removes every pending runnable and message, which stops the hourly loops and drops
        // results from threads still running.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Forwards a command string to the host activity; this file sends "sync" and "start_gps".
     */
    public void onButtonPressed(String uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws.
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
        // The receiver is registered in InitView on every onCreateView, which first unregisters the
        // previous one. The last one is unregistered here.
        getActivity().unregisterReceiver(broadcastReceiver);
        // Clearing the field lets InitView skip unregistering if a new view is created after a
        // detach.
        broadcastReceiver = null;
        mListener = null;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read; each case only resets UI state for the screen that
        // returned.
        switch (requestCode) {
            case mRequestCode_Map:
                RadioButton radioButton = (RadioButton) currentView.findViewById(R.id.radioButtonList);
                radioButton.setChecked(true);
                break;
            case mRequestCode_Search:
                // Resets only the button's text, icons and color; the search filters themselves
                // are read from currApp by RefreshJobList.
                buttonFilter.setText("All");
                Drawable drawableLeft = getResources().getDrawable(R.drawable.filter);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = getResources().getDrawable(R.drawable.arrow3);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                buttonFilter.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                buttonFilter.setTextColor(getResources().getColor(R.color.colorSegmented));
                RefreshJobList();
                radioButton = (RadioButton) currentView.findViewById(R.id.radioButtonList);
                radioButton.setChecked(true);
                break;
            case mRequestCode_Message:
                // Hides the dot when the message screen left no unread notes; the receiver shows
                // it again when an update broadcast arrives.
                if (mBL.getUnreadeNote().size() == 0) {
                    currentView.findViewById(R.id.imageViewDot).setVisibility(View.GONE);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void InitView() {
        // BindStatusList runs first so statusList holds counted labels before InitHeaderListView
        // sets the filter button from it.
        BindStatusList();
        InitHeaderListView();
        InitRadioButtonView();
        RefreshJobList();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.updateUI");
        // Unregisters the receiver of a previous view so that only one is registered at a time.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new UpdateUIBroadcastReceiver();
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    public void BindStatusList() {

        // Each count uses the same search filters as the list; the status codes are "N" for
        // active, "Y" saved, "D" late and due, and "D3" due within three days.
        int countNew = mBL.GetJobListCount(currApp.CurrentUser.InspectorId, "N", currApp.SearchByAddr, currApp.SearchByZip, currApp.SearchByJobId, currApp.SearchByState, currApp.SearchByCounty);
        int countSaved = mBL.GetJobListCount(currApp.CurrentUser.InspectorId, "Y", currApp.SearchByAddr, currApp.SearchByZip, currApp.SearchByJobId, currApp.SearchByState, currApp.SearchByCounty);
        int countDue = mBL.GetJobListCount(currApp.CurrentUser.InspectorId, "D", currApp.SearchByAddr, currApp.SearchByZip, currApp.SearchByJobId, currApp.SearchByState, currApp.SearchByCounty);
        int countDue3 = mBL.GetJobListCount(currApp.CurrentUser.InspectorId, "D3", currApp.SearchByAddr, currApp.SearchByZip, currApp.SearchByJobId, currApp.SearchByState, currApp.SearchByCounty);
        ArrayList<Header> userId = mBL.GetDelayJobsLast2Days(String.valueOf(currApp.CurrentUser.InspectorId));

        // "All" is active plus saved: with 4 active and 2 saved the first label is "All (6)". The
        // completed count is the size of the list from GetDelayJobsLast2Days.
        statusList = new String[]{"All (" + (countNew + countSaved) + ")", "Active (" + countNew + ")", "Saved (" + countSaved + ")", "Late & Due (" + countDue + ")", "Completed Within 2 Days (" + userId.size() + ")", "Due Within 3 Days (" + countDue3 + ")"};
    }

    /**
     * Set while an upload runs in background mode; the next handler message then only refreshes
     * the list and the counts, whatever its code, and clears the flag.
     */
    boolean needBackgroundSync = false;

    public void InitHeaderListView() {
        spSortList = getActivity().getSharedPreferences("sortField", Context.MODE_PRIVATE);
        // An empty string means no sort was ever chosen.
        currApp.SortField = spSortList.getString("sortField", "");
        mListView = (ListView) currentView.findViewById(R.id.expandableListView);
        ChangeHeaderListViewStatus(HeaderListViewStatus.Hidden);
        buttonSort = (Button) currentView.findViewById(R.id.buttonSort);
        if (!currApp.SortField.equals("")) {
            // Stored keys carry a ",sortNum" suffix that is not in itemsValue. "CITY,sortNum"
            // becomes "CITY", found at index 1, so the button shows "City".
            String tempStr = currApp.SortField.replace(",sortNum", "");
            for (int i = 0; i < itemsValue.length; i++) {
                if (tempStr.equals(itemsValue[i])) {
                    String text = items[i];
                    // Labels over ten characters become their first seven plus "...": "Date
                    // Assigned" shows as "Date As...". A key with no match leaves the layout's
                    // text on the button.
                    if (text.length() > 10) {
                        text = text.substring(0, 7) + "...";
                    }
                    buttonSort.setText(text);
                    break;
                }
            }
        } else {
            // Appending to the empty string gives "sortNum"; this default is not written back to
            // SharedPreferences.
            currApp.SortField += "sortNum";
        }
        buttonSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the same button twice closes the menu; pressing the other one switches
                // it to that menu.
                ChangeHeaderListViewStatus(HeaderListViewStatus.Sort);
                Log.d("text", "buttonSort: " + buttonSort.getTextSize());
            }
        });
        buttonFilter = (Button) currentView.findViewById(R.id.buttonFilter);
        // FilterField holds a plain label from statusList2. In the needAutoUpdate build the first
        // counted label containing it is shown, so "Saved" becomes "Saved (2)".
        if (!currApp.FilterField.equals("")) {
            buttonFilter.setText(currApp.FilterField);
            if (CommonConstant.needAutoUpdate) {
                for (String data : statusList) {
                    if (data.contains(currApp.FilterField)) {
                        buttonFilter.setText(data);
                        break;
                    }
                }
            }
        } else {
            if (CommonConstant.needAutoUpdate) {
                // With no filter chosen, this build shows the counted "All" label, such as "All
                // (6)".
                buttonFilter.setText(statusList[0]);
            }
        }
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeHeaderListViewStatus(HeaderListViewStatus.Filter);
                Log.d("text", "buttonFilter: " + buttonFilter.getTextSize());

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu shows items, so the position indexes itemsValue for the key. Position 0
                // gives "ADDR,sortNum"; only "sortNum" is stored without a tie-breaker.
                if (listViewStatus == HeaderListViewStatus.Sort) {
                    String text;
                    text = itemsValue[position];
                    currApp.SortField = text;
                    if (!currApp.SortField.equalsIgnoreCase("sortNum")) {
                        currApp.SortField += ",sortNum";
                    }
                    // commit writes synchronously, so the key is on disk before the list reloads.
                    spSortList.edit().putString("sortField", currApp.SortField).commit();
                    text = items[position];
                    if (text.length() > 10) {
                        text = text.substring(0, 7) + "...";
                    }
                    buttonSort.setText(text);
                    RefreshJobList();
                } else if (listViewStatus == HeaderListViewStatus.Filter) {
                    // Matches by prefix on the plain labels, since statusList entries carry
                    // counts; the status code chosen here is read by loadJobs through
                    // currApp.SearchByStatus.
                    String text = statusList2[position];
                    currApp.FilterField = text;

                    if (text.startsWith("All")) {
                        currApp.SearchByStatus = "";
                    } else if (text.startsWith("Late & Due")) {
                        currApp.SearchByStatus = "D";
                    } else if (text.startsWith("Due Within 3 Days")) {
                        currApp.SearchByStatus = "D3";
                    } else if (text.startsWith("Active")) {
                        currApp.SearchByStatus = "N";
                    } else if (text.startsWith("Saved")) {
                        currApp.SearchByStatus = "Y";
                    } else if (text.startsWith("Completed Within 2 Days")) {
                        // This entry does not filter the list: it closes the menu and opens the
                        // upload screen, returning before the button text changes.
                        ChangeHeaderListViewStatus(HeaderListViewStatus.Hidden);

                        Intent intent = new Intent();
                        intent.setClass(getContext(), UploadJobsActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The button shows the counted label at the same position, such as "Active
                    // (4)".
                    String statusText = statusList[position];
                    buttonFilter.setText(statusText);
                    // "All" gets the normal left and right icons and color; any other filter shows
                    // only the pressed arrow and the pressed color.
                    if (text.equals("All")) {
                        Drawable drawableLeft = getResources().getDrawable(R.drawable.filter);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        Drawable drawableRight = getResources().getDrawable(R.drawable.arrow3);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        buttonFilter.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                        buttonFilter.setTextColor(getResources().getColor(R.color.colorSegmented));
                    } else {
                        Drawable drawableRight = getResources().getDrawable(R.drawable.arrow3_press);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        buttonFilter.setCompoundDrawables(null, null, drawableRight, null);
                        buttonFilter.setTextColor(getResources().getColor(R.color.colorButtonSegmentedPress));
                    }
                    RefreshJobList();
                }
                // Any click, after its effect, closes the menu.
                ChangeHeaderListViewStatus(HeaderListViewStatus.Hidden);
            }
        });
    }

    private void InitRadioButtonView() {
        radioGroup = (RadioGroup) currentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The map screen may not be in the build, so the class is looked up by name first;
                // when it is missing a snackbar explains and nothing opens.
                if (R.id.radioButtonMap == checkedId) {
                    try {
                        Class.forName("com.calnonex.ezMobile.android.BasicMapsActivity");
                    } catch (ClassNotFoundException e) {
                        Snackbar.make(currentView, "Google Map API not found.", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Every visible job's pkID is joined with a trailing comma, for example
                        // "12,15,"; an empty list sends an empty string.
                        StringBuilder jobIds = new StringBuilder();
                        for (HashMap<String, Object> data : jobList) {
                            jobIds.append(data.get("pkID").toString() + ",");
                        }
                        Intent intent = new Intent();
                        intent.setClass(getContext(), BasicMapsActivity.class);
                        intent.putExtra(CommonConstant.IntentExtraKey.JobIds, jobIds.toString());
                        startActivityForResult(intent, mRequestCode_Map);
                    } catch (Exception e) {
                        CommonUtility.WriteLog("JobListActivity Map Click: %s", e);
                    }
                } else if (R.id.radioButtonSearch == checkedId) {
                    // Clears the selected job before opening the search screen.
                    currApp.InspectionId = "";
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchJobsByAddrActivity.class);
                    startActivityForResult(intent, mRequestCode_Search);
                }
            }
        });
        // The popup is built against the "more" button once per view creation and shown on each
        // click.
        joblistUtility.buildPopupMenu(currentView.findViewById(R.id.btnMore));
        currentView.findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joblistUtility.showPopup(true);
            }
        });
        // Same map flow as the map radio button, reached from the toolbar icon.
        currentView.findViewById(R.id.imageButtonMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Class.forName("com.calnonex.ezMobile.android.BasicMapsActivity");
                } catch (ClassNotFoundException e) {
                    Snackbar.make(currentView, "Google Map API not found.", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                try {
                    StringBuilder jobIds = new StringBuilder();
                    for (HashMap<String, Object> data : jobList) {
                        jobIds.append(data.get("pkID").toString() + ",");
                    }
                    Intent intent = new Intent();
                    intent.setClass(getContext(), BasicMapsActivity.class);
                    intent.putExtra(CommonConstant.IntentExtraKey.JobIds, jobIds.toString());
                    startActivityForResult(intent, mRequestCode_Map);
                } catch (Exception e) {
                    CommonUtility.WriteLog("JobListActivity Map Click: %s", e);
                }
            }
        });
        currentView.findViewById(R.id.imageButtonSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currApp.InspectionId = "";
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchJobsByAddrActivity.class);
                startActivityForResult(intent, mRequestCode_Search);
            }
        });
        currentView.findViewById(R.id.imageButtonNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageListActivity.class);
                startActivityForResult(intent, mRequestCode_Message);
            }
        });
        // The dot stays visible from the layout when unread notes exist.
        if (mBL.getUnreadeNote().size() == 0) {
            currentView.findViewById(R.id.imageViewDot).setVisibility(View.GONE);
        }
    }

    /**
     * Hidden always hides the menu. Asking for the menu already shown hides it. Otherwise the menu
     * shows with a fresh adapter of the matching labels, and the row equal to the button's current
     * text is highlighted.
     */
    private void ChangeHeaderListViewStatus(HeaderListViewStatus status) {
        if (status == HeaderListViewStatus.Hidden) {
            mListView.setVisibility(View.GONE);
            listViewStatus = status;
        } else {
            if (status == listViewStatus) {
                mListView.setVisibility(View.GONE);
                listViewStatus = HeaderListViewStatus.Hidden;
            } else {
                mListView.setVisibility(View.VISIBLE);
                listViewStatus = status;
                // Clears the old adapter before the new one is set, so no rows from the other menu
                // remain.
                mListView.setAdapter(null);
                if (listViewStatus == HeaderListViewStatus.Sort) {
                    ListViewAdapter groupAdapter2 = new ListViewAdapter(getContext(), items, buttonSort.getText().toString());
                    mListView.setAdapter(groupAdapter2);
                } else {
                    ListViewAdapter groupAdapter2 = new ListViewAdapter(getContext(), statusList, buttonFilter.getText().toString());
                    mListView.setAdapter(groupAdapter2);
                }
            }
        }
    }

    /**
     * Runs after every GetJobList and builds a new adapter from jobs, so the list always shows the
     * latest load.
     */
    private void BindGridView() {

        RecyclerView gridView = recyclerView;
        swipeToLoadLayout = (SwipeToLoadLayout) currentView.findViewById(R.id.swipeToLoadLayout);
        // The needAutoUpdate build turns off both pull gestures; downloads and uploads then start
        // only from the timers, the reminder or the activity.
        if (CommonConstant.needAutoUpdate) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            swipeToLoadLayout.setRefreshEnabled(false);
        }

        // Pull down starts a download whose result arrives as handler code 0.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                DownLoadJob();
            }
        });
        // Pull up starts an upload whose result arrives as handler code 3, which skips the auto
        // download that code 1 runs.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                UploadJob(mRequestCode_Sync + 3);
            }
        });
        recyclerView = (RecyclerView) currentView.findViewById(R.id.recyclerView1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        saImageItems = new EzListAdapter(getActivity(), jobs,currApp.InspectionId);
        // The divider is added only once, although this method runs on every refresh.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        recyclerView.setAdapter(saImageItems);
        // One helper for the list: attaching it again to the same view does nothing, so refreshing does not stack helpers.
        if (itemTouchHelper == null) itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Drags reorder rows and save the new sort numbers through the constructor's callback;
        // swipes are off.
        itemTouchHelper.setDragEnable(true);
        itemTouchHelper.setSwipeEnable(false);
        saImageItems
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void OnClick(RecyclerView.ViewHolder holder, int position) {

                    }
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes jobList, which matches the adapter's order because both
                        // lists are built and swapped together.
                        HashMap<String, Object> map = jobList.get(position);

                        String InspectionId = map.get("pkID").toString();
                        String doneTag = map.get("doneTag").toString();
                        Intent intent = new Intent();
                        intent.setClass(currentView.getContext(), JobDataActivity.class);
                        // currApp is read again from the view's context before the job's fields
                        // are copied into it.
                        currApp = (AppVariable) currentView.getContext().getApplicationContext();
                        Header header = mBL.GetHeaderInfo(InspectionId);
                        // Saved or done jobs ("I" or "D") open directly on the job data tab.
                        if (doneTag.endsWith("I") || doneTag.endsWith("D")) {
                            currApp.isGotoJobTab = true;
                            intent.putExtra("fragment", "jobDataFragment");
                        } else {
                            currApp.isGotoJobTab = false;
                        }
                        // These shared fields tell JobDataActivity which job, product and company
                        // to load; the comment and group fields are cleared so nothing carries
                        // over from the previous job.
                        currApp.InspectionId = InspectionId;
                        currApp.CurrentComments = "";
                        currApp.GroupCode = "";
                        currApp.GroupName = "";
                        currApp.productCode = header.ProductCode;
                        currApp.CompanyId = String.valueOf(header.CompanyId);
                        currApp.PolyNum = header.PlicyNumber;
                        CommonUtility.WriteLog(String.format("open job from job list, job id: %s, doneTag: %s", InspectionId, doneTag));
                        currApp.JobType = "";
                        startActivity(intent);
                        // The list activity finishes, so coming back from the job screen creates a
                        // new list.
                        getActivity().finish();

                    }
                });
        if (currApp.SelectedPosition > 0) {
            for (HashMap<String, Object> data : jobList) {
                if (data.get("pkID").toString().equals(currApp.InspectionId)) {
                    break;
                }
            }
            // SelectedPosition is reset to 0 after each bind in which it was positive.
            currApp.SelectedPosition = 0;

        }
    }

    /**
     * With btnAllClicked set, the load runs on a DataTask behind a progress dialog; otherwise
     * GetJobList and BindGridView run on the calling thread.
     */
    public void RefreshJobList() {
        if (btnAllClicked) {
            btnAllClicked = false;
            ProgressDialog progress = new ProgressDialog(currentView.getContext());
            progress.setMessage("Loading. Please wait...");
            DataTask task = new DataTask(progress);
            task.execute();
        } else {
            GetJobList();
            BindGridView();
        }
    }

    /**
     * Longer text keeps MaxLength - 1 characters plus "...": "ABCDEFGHIJ" with 8 becomes
     * "ABCDEFG...". Shorter text is returned unchanged.
     */
    private String GetSubString(String Content, int MaxLength) {
        if (Content.length() > MaxLength) {
            Content = Content.substring(0, MaxLength - 1) + "...";
        }
        return Content;
    }

    /**
     * Builds the rows the adapter reads: addr, pkID, formName, doneTag, startDate, dueDate and
     * others. Any exception leaves jobList partly filled, or as it was before, and is written to
     * the log.
     */
    private void GetJobList() {
        try {
            String address = "";
            // Refilled below in list order; cleared first so an exception leaves no IDs from the
            // previous load.
            currApp.InspectionIDs.clear();

            boolean isRenderVacation;

            // Both flags come from currApp.Industry, which IsRenderVacation may fill from the
            // stored options first.
            isRenderVacation = IsRenderVacation();
            boolean isRenderVacationOther = IsRenderVacationOther();


            // The filters, the search fields and the sort key all come from currApp, so the sort
            // and filter menus and the search screen affect this load.
            jobs = mBL.loadJobs(currApp.CurrentUser.InspectorId, currApp.SearchByStatus, currApp.SearchByAddr, currApp.SortField, currApp.SearchByZip, currApp.SearchByJobName, currApp.SearchByJobId, currApp.SearchBySortNum, currApp.SearchByState, currApp.SearchByCounty);
            ArrayList<Header> HightLightJobs = mBL.GetHightLightJobs(String.valueOf(currApp.CurrentUser.InspectorId));


            // A new list is built each time instead of clearing the old one, so rows given to the
            // map or the click handler earlier are not changed.
            jobList = new ArrayList<HashMap<String, Object>>();
            for (Header job : jobs) {
                currApp.InspectionIDs.add(job.InspectionId);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // "0" by default. In the needAutoUpdate build a job also found in the highlight
                // list gets "1", and its Header gets NeedBackground 1.
                map.put("needBackground", "0");
                if (CommonConstant.needAutoUpdate) {
                    for (Header h : HightLightJobs) {
                        if (job.InspectionId.equals(h.InspectionId)) {
                            job.NeedBackground = 1;
                            map.put("needBackground", "1");
                            break;
                        }
                    }
                }
                // The padded value is trimmed before use, so only the digits reach the address.
                String sortNum = CommonUtility.LPad(String.valueOf(job.SortNum), "  ", 3);
                address = CommonUtility.GetFullAddress(job.Addr, job.City, job.State, job.Zip);

                // For this industry type a non-empty property name replaces the street address.
                if (isRenderVacationOther && !job.PropertyName.equals("")) {
                    address = job.PropertyName;
                }
                // A positive sort number is shown as a prefix, such as "[7] " before the address.
                // In the other build this happens only when the sort key is exactly "sortNum", so
                // "CITY,sortNum" shows no prefix.
                if (job.SortNum > 0 && !sortNum.trim().equals("")) {
                    if (currApp.SortField.equalsIgnoreCase("sortNum") && !CommonConstant.needAutoUpdate) {
                        address = "[" + sortNum.trim() + "] " + address;
                    } else if (CommonConstant.needAutoUpdate) {
                        address = "[" + sortNum.trim() + "] " + address;
                    }
                }
                map.put("addr", address);

                map.put("pkID", String.valueOf(job.InspectionId));

                // if Vacation -> show Job Name -> else: show current behaviour (ProductCode - polyNum of job)
                if (isRenderVacation) {
                    // Industry type "IH" shows the whole description, cut to 60 characters. Others
                    // drop the text after the last "-": "Beach House-123" becomes "Beach House",
                    // and a description without "-" stays whole.
                    if (job.industryType.contains("IH")) {
                        map.put("formName", GetSubString(job.Description, 60));
                    } else {
                        int index = job.Description.lastIndexOf("-");
                        String jobName = job.Description;
                        if (index != -1) {
                            jobName = job.Description.substring(0, index);
                        }

                        map.put("formName", GetSubString(jobName, 60));
                    }
                } else {
                    // Shows product code and policy number, cut to 8 and 12 characters, joined by
                    // " - ".
                    map.put("formName", GetSubString(job.ProductCode, 8) + " - " + GetSubString(job.PlicyNumber, 12));
                }
                if (!CommonConstant.needAutoUpdate) {
                    map.put("description", job.Description);
                }
                // doneTag "D" means photos are done (PhotoCompleted "Y" or "C"); "I" means in
                // progress (PhotoCompleted "I" or "W", or Status "I"). The click handler and
                // SyncUpload read it.
                if (job.PhotoCompleted.equals("Y") || job.PhotoCompleted.equals("C")) {
                    map.put("doneTag", "D");
                } else if (job.PhotoCompleted.equals("I") || job.PhotoCompleted.equals("W") || job.Status.equals("I")) {
                    map.put("doneTag", "I");
                } else {
                    map.put("doneTag", "");
                }
                map.put("startDate", job.WindowStartDate);
                // The needAutoUpdate build shows DueRealRep, the same field it sorts by for "Due
                // Date".
                if (!CommonConstant.needAutoUpdate) {
                    map.put("dueDate", job.DueDate);
                } else {
                    map.put("dueDate", job.DueRealRep);
                }
                map.put("propertyId", job.PropertyId);
                map.put("historyInspectionId", job.HistoryInspectionId);
                map.put("onTeam", job.onTeam);

                jobList.add(map);

            }
        } catch (Exception ex) {
            CommonUtility.WriteLog("GetJobList", ex);
        }
    }

    /**
     * Reads the "Indutry" option only while currApp.Industry is empty and stores it only when
     * exactly one option exists; with none or several it stays empty and is read again next time.
     */
    private boolean IsRenderVacation() {
        if (currApp.Industry.equals("")) {
            ArrayList<Option> options = mBL.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "Indutry");
            if (options.size() == 1) {
                currApp.Industry = options.get(0).Value;
            }
        }
        return UtilityHelper.IsRenderVacation(currApp.Industry);
    }

    private boolean IsRenderVacationOther() {
        return UtilityHelper.IsRenderVacationOther(currApp.Industry);
    }

    /**
     * Three cases: connected and no popup in the last day starts joblistUtility.beginSync;
     * otherwise, connected, no download in the last hour and not the needAutoUpdate build starts a
     * download; otherwise checkGogoMessage runs.
     */
    private void SyncDown() {
        // needAutoPOP stamps its time whenever it returns true, so it is asked only after the
        // network check passes.
        if (isNetworkConnected(getContext()) && needAutoPOP()) {
            try {
                // Exceptions from beginSync are dropped so the list still shows.
                joblistUtility.beginSync();
            } catch (Exception ex) {
            }
        } else if (isNetworkConnected(getContext()) && needAutoDown(false) && !CommonConstant.needAutoUpdate) {
            Snackbar snackbar = Snackbar.make(currentView, "Start downloading jobs...", Snackbar.LENGTH_SHORT);
            snackbar.show();
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    // The overlay appears when the snackbar closes; the download started below is
                    // already running, and its result hides the overlay again.
                    frameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                }
            }).show();
            DownLoadJob();
        } else {
            checkGogoMessage();
        }

    }

    /**
     * True when no download was ever stamped or at least an hour has passed. Last download 10:00:
     * at 10:40 it returns false and stamps nothing, at 11:05 it returns true and stamps 11:05.
     * isSave true stamps the time even when it returns false.
     */
    private boolean needAutoDown(boolean isSave) {
        spAutoDownloadReminder = getActivity().getSharedPreferences("autoDownLoadTime", Context.MODE_PRIVATE);
        long oldDownLoadTime = spAutoDownloadReminder.getLong("autoDownLoadTime", 0);
        boolean needDown = true;
        now = System.currentTimeMillis();
        if (oldDownLoadTime != 0) {
            if (now - oldDownLoadTime < hour) {
                needDown = false;
            }
        }
        if (needDown || isSave) {
            spAutoDownloadReminder.edit().putLong("autoDownLoadTime", now).apply();
        }
        return needDown;
    }

    /**
     * Same test as needAutoDown over one day, stored under "autoPOPTime" in the same preferences
     * file; a time is stamped only when it returns true.
     */
    private boolean needAutoPOP() {
        spAutoDownloadReminder = getActivity().getSharedPreferences("autoDownLoadTime", Context.MODE_PRIVATE);
        long oldDownLoadTime = spAutoDownloadReminder.getLong("autoPOPTime", 0);
        boolean needDown = true;
        now = System.currentTimeMillis();
        if (oldDownLoadTime != 0) {
            if (now - oldDownLoadTime < day) {
                needDown = false;
            }
        }
        if (needDown) {
            spAutoDownloadReminder.edit().putLong("autoPOPTime", now).apply();
        }
        return needDown;

    }

    /**
     * Runs on a new thread and posts exactly one message to handler: code 5 when SyncRepInfo
     * fails, otherwise code 0 with the number of jobs downloaded, or -1 after an exception.
     */
    private void DownLoadJob() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> recordCount = new ArrayList<Integer>();

                try {
                    boolean isSuccess = false;
                    // Copies of the shared sync times; the fields on currApp are updated only
                    // after each step succeeds.
                    Date lastSyncTime = currApp.LastSyncTime;
                    Date lastFormSyncTime = currApp.LastFormSyncTime;
                    Sync sync = new Sync(getContext(),
                            String.valueOf(currApp.CurrentUser.InspectorId),
                            currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword,
                            lastSyncTime, currApp.CurrentAPKVersion, currApp.haveData,
                            lastFormSyncTime, currApp.CurrentUser.CompanyId);
                    StringBuilder notices = new StringBuilder();
                    ArrayList<String> newFormList = new ArrayList<>();
                    // Layout files are fetched before the account check, and their result is not
                    // read.
                    sync.SyncLayoutFile6(notices, newFormList);

                    isSuccess = sync.SyncRepInfo(notices, new ArrayList<>());
                    // A failed SyncRepInfo posts the login failure code and skips the job
                    // download.
                    if (isSuccess) {
                        sync.DownLoad(notices, currApp.LastFormSyncTime);

                    } else {
                        Message message = new Message();
                        message.what = 5;
                        message.arg1 = 5;
                        handler.sendMessage(message);
                        return;
                    }
                    // Failing to parse the returned id throws into the catch below, which skips
                    // DownloadJobs. A failure result of -1 is posted instead.
                    currApp.CurrentUser.InspectorId = Integer.parseInt(sync.mInspectorId);
                    // Later syncs start from the times the server returned here.
                    currApp.LastFormSyncTime = sync.mLastFormSyncTime;
                    sync.mHaveData = true;
                    // recordCount is filled by DownloadJobs; LastSyncTime moves forward only when
                    // that call reports success.
                    if (sync.DownloadJobs("", notices, recordCount, new ArrayList<String>())) {
                        currApp.LastSyncTime = sync.mLastSyncTime;
                    }

                } catch (Exception e) {
                    CommonUtility.WriteLog("DownLoadJob", e);
                    recordCount.clear();
                    recordCount.add(-1);
                }
                Log.d(CommonConstant.TAG, "sync done on joblist");
                // No count means nothing was downloaded, and 0 shows "No job to download".
                if (recordCount.size() == 0) {
                    recordCount.add(0);
                }

                if (recordCount.size() > 0) {
                    Message message = new Message();
                    // arg1 carries the first count; the handler picks the text by its sign and
                    // value.
                    message.what = mRequestCode_Sync;
                    message.arg1 = recordCount.get(0);
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Shows or hides the progress dialog fragment through the child fragment manager; hiding does
     * nothing unless it is visible, and any exception is logged instead of thrown.
     */
    private void SetLoadViewVisiable(boolean isVisable) {
        try {
            fragment.setCancelable(false);
            FragmentManager fm = getChildFragmentManager();
            if (isVisable) {
                fragment.show(fm, "pop");
            } else {
                if (fragment.isVisible()) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        } catch (Exception ex) {
            CommonUtility.WriteLog("SetLoadViewVisiable",ex);
        }
    }

    /**
     * A null context, such as after detach, counts as offline; otherwise the active network must
     * report connected.
     */
    private boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            connected = activeNetworkInfo.isConnected();
        }
        return connected;
    }

    /**
     * isBackgroundSync forces the upload path; auto_up lets the hourly auto upload run only when
     * AppVariable.Auto_up is also true. Otherwise the reminder dialog, throttled to once an hour,
     * offers the upload.
     */
    private void SyncUpload(boolean isBackgroundSync, boolean auto_up) {
        Calendar today = Calendar.getInstance();
        // set(year, month, day) leaves the hour, minute and second as they were, so today stays
        // the current instant and a due time at or after it counts as urgent.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        int jobCount = 0;
        int urgentJobCount = 0;
        Date date = null;
        for (HashMap<String, Object> map : jobList) {
            // Only done rows are counted. Each one's dueDate must be a Date, and a null value is
            // not counted as urgent.
            if (map.get("doneTag").equals("D")) {
                jobCount++;
                date = (Date) map.get("dueDate");
                if (date != null && (date.after(today.getTime()) || date.equals(today.getTime()))) {
                    urgentJobCount++;
                }
            }
        }
        String msg = "";
        // Example: 3 done jobs with 1 urgent give "You have 3 jobs (1 urgent) ready to be
        // uploaded. Upload now?". With one job the singular text is used; the message is shown
        // only when jobCount is above 0.
        if (jobCount > 1) {
            if (urgentJobCount > 0) {
                msg = String.format("You have %s jobs (%s urgent) ready to be uploaded. Upload now?", jobCount, urgentJobCount);
            } else {
                msg = String.format("You have %s jobs ready to be uploaded. Upload now?", jobCount);
            }

        } else if (urgentJobCount > 0) {
            msg = "You have 1 urgent job ready to be uploaded. Upload now?";
        } else {
            msg = "You have 1 job ready to be uploaded. Upload now?";
        }
        if ((currApp.Auto_up && auto_up) || isBackgroundSync) {
            if ((isNetworkConnected(getContext()))) {

                // The upload starts when the snackbar closes: the spinner shows, the background
                // flag is copied so the handler only refreshes, and the result comes back as code
                // 1.
                if (jobCount > 0) {
                    Snackbar snackbar = Snackbar.make(currentView, "Start uploading jobs...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                            SetLoadViewVisiable(true);
                            needBackgroundSync = isBackgroundSync;
                            UploadJob(mRequestCode_Sync + 1);

                        }

                        @Override
                        public void onShown(Snackbar snackbar) {
                            super.onShown(snackbar);

                        }
                    }).show();

                } else if (currApp.Auto_down && isBackgroundSync == false) {
                    // Nothing to upload: a normal auto run goes on to the download check instead.
                    SyncDown();
                }
            }


        } else {
            if (currApp.Auto_reminder_job && isNetworkConnected(getContext())) {

                // The reminder time is stamped only when a dialog button is pressed, so a dialog
                // closed another way is shown again on the next hourly run.
                spAutoJobReminder = getActivity().getSharedPreferences("reminderTime", Context.MODE_PRIVATE);
                long oldDownLoadTime = spAutoJobReminder.getLong("uploadReminderTime", 0);
                boolean needReminderJob = true;
                now = System.currentTimeMillis();
                if (oldDownLoadTime != 0) {
                    if (now - oldDownLoadTime < hour) {
                        needReminderJob = false;
                    }
                }
                // With nothing to upload, or a reminder within the last hour, the download check
                // runs instead.
                if (jobCount > 0 && needReminderJob) {
                    FragmentManager fm = getChildFragmentManager();

                    ReminderJobFragment fragment = ReminderJobFragment.newInstance(msg, "");
                    fragment.SetOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The needAutoUpdate build hands the upload to the host activity as
                            // "sync"; the other build uploads here with result code 1.
                            if (CommonConstant.needAutoUpdate) {
                                now = System.currentTimeMillis();
                                spAutoJobReminder.edit().putLong("uploadReminderTime", now).apply();
                                onButtonPressed("sync");
                            } else {
                                SetLoadViewVisiable(true);
                                UploadJob(mRequestCode_Sync + 1);
                                now = System.currentTimeMillis();
                                spAutoJobReminder.edit().putLong("uploadReminderTime", now).apply();
                            }

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining only stamps the time, which holds the reminder off for an
                            // hour.
                            now = System.currentTimeMillis();
                            spAutoJobReminder.edit().putLong("uploadReminderTime", now).apply();

                        }
                    });

                    fragment.show(fm, "dialog");
                } else {
                    if (currApp.Auto_down || CommonConstant.needAutoUpdate) {
                        SyncDown();
                    }
                }
            }
        }
    }

    /**
     * Runs on a new thread and always posts one message with requestCode as its code and the first
     * uploaded count as arg1, also when an exception is thrown.
     */
    public void UploadJob(final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> recordCount = new ArrayList<Integer>();
                try {
                    Date lastSyncTime = currApp.LastSyncTime;
                    Date lastFormSyncTime = currApp.LastFormSyncTime;
                    Sync sync = new Sync(getContext(),
                            String.valueOf(currApp.CurrentUser.InspectorId),
                            currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword,
                            lastSyncTime, currApp.CurrentAPKVersion, currApp.haveData,
                            lastFormSyncTime, currApp.CurrentUser.CompanyId);
                    StringBuilder notices = new StringBuilder();
                    // The account refresh runs before the upload, and its result is not read.
                    sync.SyncRepInfo(notices, new ArrayList<String>());
                    sync.Upload(notices, recordCount);

                    // No job uploaded, or a failed upload, records no count: 0 is posted, so the
                    // handler closes the spinner and the overlay.
                    if (recordCount.size() == 0) {
                        recordCount.add(0);
                    }
                    if (recordCount.size() > 0) {
                        Message message = new Message();
                        message.what = requestCode;
                        message.arg1 = recordCount.get(0);
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {

                    // After an exception the count recorded so far is posted, or 0 when none was
                    // recorded, so the spinner and pull-up state are still cleared.
                    if (recordCount.size() == 0) {
                        recordCount.add(0);
                    }
                    if (recordCount.size() > 0) {
                        Message message = new Message();
                        message.what = requestCode;
                        message.arg1 = recordCount.get(0);
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    // Handles the results posted by the download and upload threads
    Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // While paused the result is dropped; onStop has already reset the spinners and
            // rebound the list.
            if (!isActivity) {
                return false;
            }
            try {

                // A background upload's result only refreshes the list and counts, shows no
                // snackbar, and clears the flag.
                if (needBackgroundSync) {
                    RefreshJobList();
                    BindStatusList();
                    needBackgroundSync = false;
                    return false;
                }

                // Download result: arg1 1 shows "1 job downloaded", 4 shows "4 jobs downloaded", a
                // negative value "Download failed" and 0 "No job to download". Every case reloads
                // the list and the counts.
                if (msg.what == mRequestCode_Sync) {
                    swipeToLoadLayout.setRefreshing(false);

                    // The host activity is asked to start location updates after each download
                    // result.
                    onButtonPressed("start_gps");
                    Snackbar snackbar;
                    if (msg.arg1 > 0) {
                        String text = "";
                        if (msg.arg1 == 1) {
                            text = "1 job downloaded";
                        } else {
                            text = String.format("%s jobs downloaded", msg.arg1);
                        }
                        snackbar = Snackbar.make(currentView, text, Snackbar.LENGTH_SHORT);


                        RefreshJobList();
                        BindStatusList();

                    } else if (msg.arg1 < 0) {
                        snackbar = Snackbar.make(currentView, "Download failed", Snackbar.LENGTH_SHORT);

                        RefreshJobList();
                        BindStatusList();
                    } else {
                        snackbar = Snackbar.make(currentView, "No job to download", Snackbar.LENGTH_SHORT);

                        RefreshJobList();
                        BindStatusList();
                        // Only when nothing was downloaded, the activities page may open for an
                        // empty list.
                        checkGogoMessage();
                    }
                    snackbar.show();
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                        }

                        @Override
                        public void onShown(Snackbar snackbar) {
                            super.onShown(snackbar);
                            // The download overlay goes away once the result snackbar is on
                            // screen.
                            frameLayout.setVisibility(View.GONE);
                        }
                    });
                } else if (msg.what == mRequestCode_Sync + 1) {
                    // Upload result from SyncUpload or the reminder: auto download runs the
                    // download check next.
                    if (currApp.Auto_down) {

                        SyncDown();
                    }
                    swipeToLoadLayout.setLoadingMore(false);
                    SetLoadViewVisiable(false);

                    String text = "No job to upload";
                    // 2 or more shows "N jobs uploaded", 1 shows "1 job uploaded", and both may
                    // offer the rating dialog; 0 keeps "No job to upload", and a negative count
                    // shows an empty snackbar.
                    if (msg.arg1 > 1) {
                        text = String.format("%s jobs uploaded", msg.arg1);
                        CheckLastFeedback();
                    } else if (msg.arg1 == 1) {
                        text = String.format("%s job uploaded", msg.arg1);
                        CheckLastFeedback();
                    } else if (msg.arg1 != 0) {
                        text = "";
                    }
                    Snackbar.make(currentView, text, Snackbar.LENGTH_LONG).show();
                    RefreshJobList();
                    BindStatusList();
                } else if (msg.what == mRequestCode_Sync + 3) {
                    swipeToLoadLayout.setLoadingMore(false);
                    SetLoadViewVisiable(false);
                    String text = "No job to upload";
                    if (msg.arg1 > 1) {
                        text = String.format("%s jobs uploaded", msg.arg1);
                        CheckLastFeedback();
                    } else if (msg.arg1 == 1) {
                        text = String.format("%s job uploaded", msg.arg1);
                        CheckLastFeedback();
                    } else if (msg.arg1 != 0) {
                        text = "";
                    }
                    Snackbar.make(currentView, text, Snackbar.LENGTH_LONG).show();
                    RefreshJobList();
                    BindStatusList();
                } else if (msg.what == mRequestCode_Sync + 5) {
                    swipeToLoadLayout.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(currentView, "Login failed, please check your account", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);

                        }

                        @Override
                        public void onShown(Snackbar snackbar) {
                            super.onShown(snackbar);
                            frameLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

            catch (Exception ex){
                CommonUtility.WriteLog("job list handel",ex);
            }
            return false;
        }
    });

    /**
     * Rows of the sort or filter menu; the row whose text equals the button's current text is
     * drawn in the pressed color.
     */
    public class ListViewAdapter extends BaseAdapter {

        String[] mlistInfo;
        LayoutInflater mInflater;
        String selectText;

        public ListViewAdapter(Context context, String[] listInfo, String selectText) {
            mlistInfo = listInfo;
            mInflater = LayoutInflater.from(context);
            this.selectText = selectText;
        }

        @Override
        public int getCount() {
            return mlistInfo.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Views are recycled through the ViewHolder tag, so only the first inflate looks
                // up the text view.
                convertView = mInflater.inflate(R.layout.item_group, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(mlistInfo[position]);
            if (selectText.equals(mlistInfo[position])) {
                viewHolder.title.setTextColor(getResources().getColor(R.color.colorButtonSegmentedPress));
            }
            return convertView;
        }

        class ViewHolder {
            public TextView title;

        }
    }

    /**
     * Loads the rows off the main thread and binds them on it, with the progress dialog shown in
     * between.
     */
    public class DataTask extends AsyncTask<Void, Void, Void> {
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

            // The adapter is built on the main thread from the jobs that doInBackground loaded.
            BindGridView();
            progress.dismiss();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // GetJobList logs its own errors; this catch only logs whatever escapes it.
                GetJobList();
            } catch (Exception e) {
                Log.v("a", e.toString());
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * State of the header menu: closed, or showing sort keys or filter statuses.
     */
    enum HeaderListViewStatus {
        Hidden, Sort, Filter
    }

    /**
     * Registered for "action.updateUI": redraws the rows and shows the unread dot.
     */
    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            saImageItems.notifyDataSetChanged();
            currentView.findViewById(R.id.imageViewDot).setVisibility(View.VISIBLE);
        }

    }

    /** Counts change after a sync: shows the current filter with its new count. */
    public void UpdateFilterText() {
        BindStatusList();
        // The button shows the counted label starting with the stored filter: "Saved" becomes
        // "Saved (2)", and no filter gives "All (6)".
        String filter = currApp.FilterField.equals("") ? statusList2[0] : currApp.FilterField;
        for (String data : statusList) {
            if (data.startsWith(filter)) {
                buttonFilter.setText(data);
                break;
            }
        }
    }

    /** Opens the summary screen when the Options home page is set to it ("S"). */
    public void GoToSummaryPage() {
        if (getActivity().getSharedPreferences("HomePage", Context.MODE_PRIVATE).getString("flag", "").equals("S")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SyncSummaryActivity2.class);
            startActivity(intent);
        }
    }

    /**
     * Runs after an upload count of 1 or more, only for the two company IDs listed. Once the
     * stored upload count is at least 10 and more than 72 hours (259,200,000 ms) have passed since
     * the last prompt, the count is reset, the time stamped and the rating dialog shown.
     */
    public void CheckLastFeedback() {
        try {
            if ("12344".equals(currApp.CurrentUser.CompanyId) || "18086".equals(currApp.CurrentUser.CompanyId)) {
                SharedPreferences sharedData = getContext().getSharedPreferences("MobileRate", Context.MODE_PRIVATE);
                Calendar today = Calendar.getInstance();
                int count = sharedData.getInt("uploadJobCount", 0);
                // A missing prompt time defaults to now, so the 72-hour test fails until a time
                // has been stored.
                String lastTime = sharedData.getString("lastRatePopTime", CommonConstant.mLongDateFormat2.format(today.getTime()));
                if (count >= 10) {
                    if ((today.getTime().getTime() - CommonConstant.mLongDateFormat2.parse(lastTime).getTime()) > (72 * 60 * 60 * 1000)) {
                        sharedData.edit().putInt("uploadJobCount", 0).putString("lastRatePopTime", CommonConstant.mLongDateFormat2.format(today.getTime())).commit();
                        new AwesomeRateReviewDialog(getContext()).show();
                        return;
                    }
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Returns true and shows the warning dialog when CheckMorgage matches; its button opens the
     * web page in a browser and finishes the activity.
     */
    public boolean IsMorgage() {
        if (CheckMorgage()) {
            new MyAwesomeWarningDialog(getContext())
                    .setMessage("This EZmobile app is NOT for users doing mortgage field services. Please go to the following web page to download EZmobile Enterprise app.\nwww.ezinspections.com/app")
                    .setButtonText("OK")
                    .setCancelable(true)
                    .setWarningButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Uri uri = Uri.parse("https://www.ezinspections.com/app");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(it);
                            getActivity().finish();
                        }
                    })
                    .show();
            return true;
        }
        return false;
    }




    /**
     * Only the other build checks, and only with exactly one "Indutry" option. Its value v matches
     * when "|v|" occurs in the list string, so a value matches only as a whole entry; an empty
     * value also matches.
     */
    private boolean CheckMorgage() {
        if (!CommonConstant.needAutoUpdate) {
            ArrayList<Option> options = mBL.GetOption(String.valueOf(currApp.CurrentUser.InspectorId), "Indutry");
            if (options.size() == 1) {
                String mIndustry = options.get(0).Value;
                if ("|MI|PP|".contains(String.format("|%s|", mIndustry)) || mIndustry.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only outside the needAutoUpdate build, with an empty list and role "IA" or "ID": opens the
     * activities page in WebViewActivity, with the inspector ID put into the URL.
     */
    public void showActivity() {
        if (CommonConstant.needAutoUpdate) {
            return;
        }
        if (jobList.size() == 0) {
            if (currApp.CurrentUser.Role.equals("IA") || currApp.CurrentUser.Role.equals("ID")) {
                String url = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL, currApp.CurrentUser.InspectorId, "Activities");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", "Activities");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * One worker thread, so sort number updates from drags run in the order of the drags.
     */
    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Runs when a sync finishes with nothing to download or SyncDown starts no sync; it only
     * delegates to showActivity.
     */
    public void checkGogoMessage() {
        showActivity();
    }
}
