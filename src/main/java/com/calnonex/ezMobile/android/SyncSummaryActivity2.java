/*
 * Builds a dashboard of job counts per sync status for the current inspector and sends taps on
 * those counts to a filtered job list. onCreate wires the toolbar first, then loads the job data
 * through GetJobList, then filters that same data once per status to get each button's number.
 * Most count buttons write a status code and description into the shared AppVariable before they
 * start JobSyncActivity, so the filter travels through application state and not through the
 * intent. The search and message screens report back through onActivityResult, which either moves
 * on to the job list or refreshes the unread-note dot.
 */
package com.calnonex.ezMobile.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton2;
import com.calnonex.ezMobile.android.fragment.JoblistUtility;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;
import java.util.Date;

public class SyncSummaryActivity2 extends EzBaseActivity {
	
	ImageButton btnClose;
	ImageButton btnMore;
	
	PopupMenu popupMenu;
	
	SyncSummaryButton2 uploadButton, downloadButton,  moreDataPhotoButton, byPassValidationButton, readyButton, activeButton,NotStartButton;
	/**
	 * Request codes that onActivityResult uses to tell the search screen's return from the message
	 * screen's, so the two values must stay distinct.
	 */
	private final int mRequestCode_Search = 1;
	private final int mRequestCode_Message = 4;
	
	AppVariable currApp;
	
	/**
	 * Filled by GetJobList and then read by every SortFilterSearchJob call in onCreate; if
	 * GetJobList throws before assigning them, they keep their previous values, which are null on
	 * first creation.
	 */
	ArrayList<Header> JobList ;
	ArrayList<String> downloadInspIds;
	ArrayList<String> moreDataPhotoInspIds;
	
	String UploadIncompleteJob = "";
	
	Date today = new Date();
	JoblistUtility joblistUtility;
	Date later2days ;
	private ezMobileBL mBL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sync_summary2);
		
		// The application object holds the current user and the SearchByStatus/FilterField pair
		// that the count buttons set for the next screen.
		currApp = ((AppVariable) this.getApplicationContext());
		// mBL has to exist before InitToolButtons runs, because that method calls
		// mBL.getUnreadeNote() to decide whether the unread dot is shown.
		mBL = new ezMobileBL(this);
		
		InitToolButtons();

		int ValidationFailedCount = mBL.GetValidationFailedJobs(String.valueOf(currApp.CurrentUser.InspectorId)) ;

		// Has to run before the five count queries below, since they read JobList, downloadInspIds
		// and moreDataPhotoInspIds.
		GetJobList();
		
		ArrayList<Header> tmpJobList = new ArrayList<Header>();
		
		// The upload button shows this delayed-job count, not the ReadyToUpload count, and
		// UploadJobsActivity runs the same query to list those jobs.
		ArrayList<Header> tmpDelayJobList = mBL.GetDelayJobsLast2Days(String.valueOf(currApp.CurrentUser.InspectorId));
		int delayCnt = tmpDelayJobList.size();
				
		// Each of the five calls filters the same inputs with a different status code, and only
		// the size of the returned list is kept as that button's label.
		int ActiveJobCnt = UtilityHelper.SortFilterSearchJob(CommonConstant.JobFilterStatusCode.Active, true, today, later2days, currApp, JobList, downloadInspIds, moreDataPhotoInspIds).size();
		int NotStartJobCnt = UtilityHelper.SortFilterSearchJob(CommonConstant.JobFilterStatusCode.NotStart, true, today, later2days, currApp, JobList, downloadInspIds, moreDataPhotoInspIds).size();
		int ReadyToUploadCnt = UtilityHelper.SortFilterSearchJob(CommonConstant.JobFilterStatusCode.ReadyToUpload, true, today, later2days, currApp, JobList, downloadInspIds, moreDataPhotoInspIds).size();
		int DownloadOnTheSpotCnt = UtilityHelper.SortFilterSearchJob(CommonConstant.JobFilterStatusCode.DownloadedToday, true, today, later2days, currApp, JobList, downloadInspIds, moreDataPhotoInspIds).size();
		int NeedMoreDataOrPhotosCnt = UtilityHelper.SortFilterSearchJob(CommonConstant.JobFilterStatusCode.NeedMoreDataOrPhotos, true, today, later2days, currApp, JobList, downloadInspIds, moreDataPhotoInspIds).size();
		
		uploadButton = (SyncSummaryButton2)findViewById(R.id.imageButtonUpload);
		uploadButton.setText(String.valueOf(delayCnt));
		uploadButton.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(SyncSummaryActivity2.this, UploadJobsActivity.class);
				startActivity(intent);
				
			}
		});
		
		downloadButton = (SyncSummaryButton2)findViewById(R.id.imageButtonDownload);
		downloadButton.setText(String.valueOf(DownloadOnTheSpotCnt));
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The filter is stored on the shared AppVariable; the intent itself carries only
				// the fragment name.
				currApp.SearchByStatus = CommonConstant.JobFilterStatusCode.DownloadedToday;
				currApp.FilterField = CommonConstant.JobFilterStatusDesc.DownloadedToday;
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
				startActivity(intent);
			}
		});
		
		readyButton = (SyncSummaryButton2)findViewById(R.id.imageButtonReadyUpload);
		readyButton.setText(String.valueOf(ReadyToUploadCnt));
		readyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currApp.SearchByStatus = CommonConstant.JobFilterStatusCode.ReadyToUpload;
				currApp.FilterField = CommonConstant.JobFilterStatusDesc.ReadyToUpload;
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
				startActivity(intent);
			}
		});
		
		// This button only displays the validation-failed count and has no click listener.
		byPassValidationButton = (SyncSummaryButton2)findViewById(R.id.imageButtonCompleteWeb);
		byPassValidationButton.setText(String.valueOf(ValidationFailedCount));

		activeButton = (SyncSummaryButton2)findViewById(R.id.imageButtonActive);
		activeButton.setText(String.valueOf(ActiveJobCnt));
		activeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currApp.SearchByStatus = CommonConstant.JobFilterStatusCode.Active;
				currApp.FilterField = CommonConstant.JobFilterStatusDesc.Active;
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
				startActivity(intent);
			}
		});
		
		NotStartButton = (SyncSummaryButton2)findViewById(R.id.imageButtonNotStart);
		NotStartButton.setText(String.valueOf(NotStartJobCnt));
		NotStartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currApp.SearchByStatus = CommonConstant.JobFilterStatusCode.NotStart;
				currApp.FilterField = CommonConstant.JobFilterStatusDesc.NotStart;
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
				startActivity(intent);
			}
		});
		
		moreDataPhotoButton = (SyncSummaryButton2)findViewById(R.id.imageButtonPhoto);
		moreDataPhotoButton.setText(String.valueOf(NeedMoreDataOrPhotosCnt));
		moreDataPhotoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currApp.SearchByStatus = CommonConstant.JobFilterStatusCode.NeedMoreDataOrPhotos;
				currApp.FilterField = CommonConstant.JobFilterStatusDesc.NeedMoreDataOrPhotos;
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
				startActivity(intent);
			}
		});
		
		
	}


	private void showPopupMenu() {
	        // The menu is anchored to btnMore, so btnMore must already be looked up when this
	        // runs; InitToolButtons keeps that order.
	        popupMenu = new PopupMenu(this, btnMore);
		// Adds a single item with id 2 in group 0 at order 1; the click listener checks for that
		// same id.
		popupMenu.getMenu().add(0, 2, 1, "Job List");
	        
	        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	            public boolean onMenuItemClick(MenuItem item) {
					if (item.getItemId() == 2){
						// Unlike the count buttons, this path does not set SearchByStatus or
						// FilterField, so any filter already stored on AppVariable stays in
						// effect.
						Intent intent = new Intent();
                   		intent.putExtra("fragment", "jobListFragment");
                   		intent.setClass(SyncSummaryActivity2.this, JobSyncActivity.class);
                   		startActivity(intent);
                   }

	                // Returning false reports the menu click as not consumed.
	                return false;
	            }
	        });
	 
	        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
	            @Override
	            public void onDismiss(PopupMenu menu) {
	            }
	        });
	    }
		 

	private void InitToolButtons(){
		
		btnMore = (ImageButton) findViewById(R.id.btnMore);
		// The popup is built once here, and each tap on btnMore shows that same instance again.
		showPopupMenu();
		 btnMore.setOnClickListener(new View.OnClickListener() {
        	 @Override
             public void onClick(View v) {

                popupMenu.show();

             }
            
         });

		// The company logo is shown only when CompanyId is non-empty and ShowSynergyLogo equals
		// "1"; its width is set to twice the logo_width dimension.
		if(currApp.CurrentUser.CompanyId.length() > 0 && currApp.ShowSynergyLogo.equals("1")){
			ImageView imgLogo = (ImageView)findViewById(R.id.imgLogo); 
			imgLogo.setImageBitmap(UtilityHelper.GetBitmapFromPath(currApp.ServerUrl, currApp.CurrentUser.CompanyId));
			int widthLogo = (int)getResources().getDimension(R.dimen.logo_width);
			imgLogo.getLayoutParams().width = widthLogo*2 ;
		}else {

			// When there is no company logo, only the RENTER build swaps in its own drawable, and
			// every other build keeps the layout's default image.
			if(Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER){
				ImageView imgLogo = (ImageView)findViewById(R.id.imgLogo);
				imgLogo.setImageResource(R.drawable.ezcare);
			}
		}
		View searchButton = findViewById(R.id.imageButtonSearch);
		searchButton.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				// InspectionId is cleared before the search screen opens.
				currApp.InspectionId = "";
				Intent intent = new Intent();
				intent.setClass(SyncSummaryActivity2.this, SearchJobsByAddrActivity.class);
				
				startActivityForResult(intent, mRequestCode_Search);
				
			}
		});
		
		findViewById(R.id.imageButtonNote).setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(SyncSummaryActivity2.this, MessageListActivity.class);
				
				startActivityForResult(intent, mRequestCode_Message);
				
			}
		});
		
		// This activity only ever sets the dot to GONE, so once hidden it is not shown again here.
		if(mBL.getUnreadeNote().size() == 0)
			findViewById(R.id.imageViewDot).setVisibility(View.GONE);
	}
	
		
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any return from the search screen, including a cancel,
		// opens the job list and closes this dashboard.
		switch(requestCode){
			case mRequestCode_Search:{
				Intent intent = new Intent();
				intent.putExtra("fragment", "jobListFragment");
				intent.setClass(this, JobSyncActivity.class);
				startActivity(intent);
				finish();
				// falls through to refresh the unread-note dot
			}
			case mRequestCode_Message:{
				if(mBL.getUnreadeNote().size() == 0)
					findViewById(R.id.imageViewDot).setVisibility(View.GONE);
				break;
			}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	public void  GetJobList(){
		try{
			// The returned string is passed as the argument of SelectAllForJobList on the next
			// line.
			UploadIncompleteJob = CommonUtility.getUploadIncompleteList(SyncSummaryActivity2.this, String.valueOf(currApp.CurrentUser.InspectorId));
			JobList = mBL.SelectAllForJobList(UploadIncompleteJob);
		
			// Downloaded jobs are selected with the literal status "D", while the next query uses
			// a CommonConstant code.
			downloadInspIds = mBL.GetJobsInfoByStatus(String.valueOf(currApp.CurrentUser.InspectorId), "D");
			moreDataPhotoInspIds = mBL.GetJobsInfoByStatus(String.valueOf(currApp.CurrentUser.InspectorId), CommonConstant.JobFilterStatusCode.NeedMoreDataOrPhotos);
		}
		catch (Exception ex)
		{			
			// A failure is only logged, and onCreate then goes on to compute counts from whatever
			// the fields hold at that point.
			Log.d(CommonConstant.TAG, ex.toString());
			ex.printStackTrace();
			
		}		
		
	
	}
	
}
