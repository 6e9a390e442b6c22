/*
 * Lists the inspector's delayed jobs and lets the user re-upload one job's photos on a background
 * thread. initView loads the jobs, adds a placeholder row when there are none, and attaches two
 * adapter listeners. Both listeners run uploadPhoto on a new thread; the photo listener first asks
 * for confirmation and shows a progress overlay. uploadPhoto builds a Sync from the AppVariable
 * credentials, syncs rep info, uploads the chosen job's photos, and posts message 1 or 2 to a
 * main-thread handler, which shows a toast and hides the overlay.
 */
package com.calnonex.ezMobile.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.adapt.JobsListAdapter;
import com.calnonex.ezMobile.android.customView.MyAwesomeInfoDialog;
import com.calnonex.ezMobile.android.customView.MyDividerItemDecoration;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;

import java.util.ArrayList;
import java.util.Date;

public class UploadJobsActivity extends EzBaseActivity {

    ImageButton btnClose;
    private ArrayList<Header> headerArrayList;
    private View frameLayout;
    RecyclerView recyclerView;
    private ezMobileBL mBL;
    private AppVariable currApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_jobs);
        currApp = (AppVariable) getApplicationContext();

        // This overlay stays hidden until the user confirms a photo re-upload, and the handler
        // hides it again after each upload attempt.
        frameLayout = findViewById(R.id.downloadView);
        frameLayout.setVisibility(View.GONE);

        btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The guard stops a second divider from being added if initView runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        headerArrayList = new ArrayList<>();
        mBL = new ezMobileBL(this);
        headerArrayList = mBL.GetDelayJobsLast2Days(String.valueOf(currApp.CurrentUser.InspectorId));
        // With an empty result, a placeholder header with InspectionId "-1" is shown, and a tap on
        // it still reaches uploadPhoto with position 0.
        if (headerArrayList.size() == 0) {
            Header header = new Header();
            header.Description = "No job was found.";
            header.InspectionId = "-1";
            headerArrayList.add(header);
        }

        JobsListAdapter syncSummaryAdapter = new JobsListAdapter(this, headerArrayList);
        recyclerView.setAdapter(syncSummaryAdapter);
        syncSummaryAdapter.setOnJobDataClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) { }
            @Override
            public void OnClick(RecyclerView.ViewHolder holder, final int position) {
                // A tap on the job data starts the upload right away, without a confirmation and
                // without showing the overlay.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadPhoto(position);
                    }
                }).start();
            }
        });
        syncSummaryAdapter.setOnJobPhotoClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) { }
            @Override
            public void OnClick(RecyclerView.ViewHolder holder, final int position) {

                MyAwesomeInfoDialog dialog = new MyAwesomeInfoDialog(UploadJobsActivity.this);
                dialog.setMessage("Are you sure you want to re-upload all the photos of this job to the cloud? It is recommended to re-upload photos with fast Wifi connection." )
                        .setPositiveButtonText("Yes")
                        .setNegativeButtonText("No")
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // The overlay is shown on the UI thread before the worker starts,
                                // so it is visible for the whole upload.
                                frameLayout.setVisibility(View.VISIBLE);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadPhoto(position);
                                    }
                                }).start();
                            }
                        }).setNegativeButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                }).show();
            }
        });
    }

    /**
     * Runs on a worker thread and reaches the UI only through handler messages: 1 for success, 2
     * for failure.
     */
    private void uploadPhoto(int position) {
        ArrayList<String> errorList = new ArrayList<>();
        try{
            Date lastSyncTime = currApp.LastSyncTime;
            Date lastFormSyncTime = currApp.LastFormSyncTime;
            Sync sync = new Sync(this, String.valueOf(currApp.CurrentUser.InspectorId),
                    currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword, lastSyncTime,
                    currApp.CurrentAPKVersion, currApp.haveData, lastFormSyncTime, currApp.CurrentUser.CompanyId);
            StringBuilder result = new StringBuilder();
            // Photos are uploaded only when SyncRepInfo returns true; otherwise message 2 is sent
            // and nothing is uploaded.
            boolean bRet = sync.SyncRepInfo(result, new ArrayList<>());
            if(bRet){
                ArrayList<Header> list = new ArrayList<>();
                // UploadPhotos takes a list, so the one selected header is wrapped in a new list;
                // position indexes headerArrayList as it was set in initView.
                list.add(headerArrayList.get(position));
                sync.UploadPhotos(list, result, true);
                // Success is reported whenever UploadPhotos returns without throwing, since result
                // is not inspected.
                handler.sendEmptyMessage(1);
            }else {
                handler.sendEmptyMessage(2);
            }
        }catch (Exception ex){
            CommonUtility.WriteLog(String.format("uploadPhoto: %s", ex));
            handler.sendEmptyMessage(2);
        }
        Log.d(CommonConstant.TAG, "sync photoes done on joblist");
    }

    /**
     * Syncs the layout file and then rep info; both return values are ignored, and a failure is
     * only logged, with no message sent to the handler.
     */
    private void uploadJob(int position) {
        ArrayList<String> errorList = new ArrayList<>();
        try{
            Date lastSyncTime = currApp.LastSyncTime;
            Date lastFormSyncTime = currApp.LastFormSyncTime;
            Sync sync = new Sync(this, String.valueOf(currApp.CurrentUser.InspectorId),
                    currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword, lastSyncTime,
                    currApp.CurrentAPKVersion, currApp.haveData, lastFormSyncTime, currApp.CurrentUser.CompanyId);
            StringBuilder result = new StringBuilder();
            sync.SyncLayoutFile(result, new ArrayList<>());

            sync.SyncRepInfo(result, new ArrayList<>());
        }catch (Exception ex){
            CommonUtility.WriteLog(String.format("uploadJob: %s", ex));
        }
        Log.d(CommonConstant.TAG, "sync jobs done on joblist");
    }

    /**
     * Created as a field during activity construction on the main thread, so the handler is bound
     * to the main looper and can safely show toasts.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Toast.makeText(UploadJobsActivity.this, "Job photos were uploaded successfully.", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(UploadJobsActivity.this, "There was an issue re-uploading photos. Please try later.", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs for every message, so the overlay is hidden after both success and failure.
            frameLayout.setVisibility(View.GONE);
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
