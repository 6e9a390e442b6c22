/*
 * Shows the current inspection's saved video attachments as a scrolling list where one video plays
 * at a time, and lets the user record, delete or upload them. RefreshList is the hub: it reads the
 * inspection's video attachments from the business layer, keeps only those whose file exists on
 * external storage, and rebinds the adapter, visibility calculator and listeners to
 * mList4Activity. Recording, deleting and uploading all stop playback first and end by rebuilding
 * that list. Uploading runs a Sync pass on a background task and refreshes whether it succeeds or
 * fails.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.camera.BaseVideoItem;
import com.calnonex.ezMobile.android.camera.CustomVideoItem;
import com.calnonex.ezMobile.android.camera.DefaultSingleItemCalculatorCallback;
import com.calnonex.ezMobile.android.camera.ItemsPositionGetter;
import com.calnonex.ezMobile.android.camera.ListItemsVisibilityCalculator;
import com.calnonex.ezMobile.android.camera.ListViewItemPositionGetter;
import com.calnonex.ezMobile.android.camera.SingleListViewItemActiveCalculator;
import com.calnonex.ezMobile.android.camera.TakeVideoActivity;
import com.calnonex.ezMobile.android.camera.VideoViewHolder;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.squareup.picasso.Picasso;
import com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener;
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends EzBaseActivity {

    ListView mListView;

    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    LinearLayout mLinearLayoutEmpty;

    /**
     * videoList holds every video attachment row from the business layer, while mList4Activity
     * holds only the rows whose file is on disk; the adapter, calculator, click listener and
     * upload button all read mList4Activity.
     */
    private ArrayList<JobAttachment> videoList;
    private ArrayList<BaseVideoItem> mList4Activity = new ArrayList<>();

    private ItemsPositionGetter mItemsPositionGetter;
    /**
     * The calculator keeps a reference to the list object it was built with, so RefreshList
     * rebuilds it whenever mList4Activity may have been replaced.
     */
    private ListItemsVisibilityCalculator mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), mList4Activity);

    /**
     * A single-player manager means starting one video ends any other; every user action here
     * calls stopAnyPlayback before doing its own work.
     */
    private final VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {
        @Override
        public void onPlayerItemChanged(MetaData metaData) {

        }
    });

    private int mScrollState = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_video_list);

        ImageButton imgClose = (ImageButton) findViewById(R.id.btnClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping first keeps playback from continuing after the screen closes.
                mVideoPlayerManager.stopAnyPlayback();
                finish();
            }
        });

        findViewById(R.id.imageButtonTakeVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayerManager.stopAnyPlayback();
                Intent intent = new Intent(VideoListActivity.this, TakeVideoActivity.class);
                // The request code is not checked on return; onActivityResult refreshes whenever
                // the recorder finishes with result code 100.
                startActivityForResult(intent, 200);
            }
        });

        findViewById(R.id.imageButtonUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayerManager.stopAnyPlayback();
                // An upload is started only when at least one video file exists; otherwise the
                // user just gets a toast.
                if (mList4Activity.size() > 0) {
                    ProgressDialog progressDialog = new ProgressDialog(VideoListActivity.this);
                    progressDialog.setMessage("Uploading. Please wait...");
                    new SyncAsyncTask(progressDialog).execute();
                } else {
                    Toast.makeText(VideoListActivity.this, "No videos ready to be uploaded", Toast.LENGTH_LONG).show();
                }

            }
        });

        // mBL and mCurrApp must be set before RefreshList runs, because it reads both.
        mBL = new ezMobileBL(VideoListActivity.this);
        mCurrApp = (AppVariable) getApplicationContext();

        RefreshList();
    }

    /**
     * Adds video items to mList4Activity for the current InspectionId, then either shows the
     * empty-state layout or attaches a fresh adapter, click listener and scroll listener to the
     * list view.
     */
    private void RefreshList() {
        videoList = mBL.GetInspAtts4Video(mCurrApp.InspectionId);
        for (int i = 0; i < videoList.size(); i++) {
            JobAttachment item = videoList.get(i);
            // The file path is external storage root plus VIDEO_PATH plus the attachment name, so
            // an attachment named a.MP4 maps to that folder's a.MP4; rows whose file is missing
            // are skipped.
            String name = Environment.getExternalStorageDirectory().getAbsolutePath() + CommonConstant.VIDEO_PATH + "/" + item.Name;
            File file = new File(name);
            if (file.exists()) {
                // The thumbnail path swaps ".MP4" for ".JPG" by exact, case-sensitive text, so a
                // name ending in ".mp4" keeps the same path for its thumbnail.
                BaseVideoItem baseVideoItem = new CustomVideoItem(item.TakenOnString, name, mVideoPlayerManager, Picasso.get(), name.replace(".MP4", ".JPG"));
                // An item is added only when contains() does not already find it; callers that
                // want a full rebuild assign a new empty list before calling this.
                if (!mList4Activity.contains(baseVideoItem)) {
                    mList4Activity.add(baseVideoItem);
                }
            }
        }
        // The list object may be new at this point, so the calculator is rebuilt over it.
        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), mList4Activity);
        mListView = (ListView) findViewById(R.id.videoListView);
        mLinearLayoutEmpty = (LinearLayout) findViewById(R.id.linearLayoutEmpty);
        // With no playable files the list view is hidden and the empty-state layout is shown
        // instead.
        if (mList4Activity.size() == 0) {
            mLinearLayoutEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mLinearLayoutEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // A new adapter is created each time so it holds the current list object rather than
            // one that was replaced.
            VideoListViewAdapter adapter = new VideoListViewAdapter(mVideoPlayerManager, this, mList4Activity);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    mVideoPlayerManager.stopAnyPlayback();
                    // The player view is looked up inside the tapped row, so the selected video
                    // plays in place.
                    VideoPlayerView player = (VideoPlayerView) view.findViewById(R.id.player);
                    String url = ((CustomVideoItem) mList4Activity.get(position)).GetVideoURL();
                    mVideoPlayerManager.playNewVideo(null, player, url);
                }
            });

            mItemsPositionGetter = new ListViewItemPositionGetter(mListView);

            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollState = scrollState;
                    // Only when scrolling stops are the first and last visible positions handed to
                    // the calculator to pick the active item.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !mList4Activity.isEmpty()) {

                        mListItemVisibilityCalculator.onScrollStateIdle(
                                mItemsPositionGetter,
                                view.getFirstVisiblePosition(),
                                view.getLastVisiblePosition());
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!mList4Activity.isEmpty()) {
                    }
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the recorder triggers a reload; cancelling leaves the list
        // unchanged.
        if (resultCode == 100)
        {
            RefreshList();
        }
    }

    private void notifyMediaRemove(File f) {
        // Everything up to and including "sdcard" is replaced with the external storage path, so
        // "/mnt/sdcard/v/a.MP4" becomes the storage root followed by "/v/a.MP4"; paths without
        // "sdcard" stay as they are.
        String path = f.getAbsolutePath().replaceFirst(".*/?sdcard", Environment.getExternalStorageDirectory().getPath());
        ContentResolver mContentResolver = getContentResolver();
        // Removes the media store row whose _data column equals that path.
        mContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    public class VideoListViewAdapter extends BaseAdapter {
        private final VideoPlayerManager mVideoPlayerManager;
        private final Context mContext;
        private List<BaseVideoItem> mList;

        public VideoListViewAdapter(VideoPlayerManager videoPlayerManager, Context context, List<BaseVideoItem> list) {
            mVideoPlayerManager = videoPlayerManager;
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Builds a row only when there is no recycled view, sizing it to the screen width, then
         * binds the item at this position into the view holder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BaseVideoItem baseVideoItem = mList.get(position);
            if (convertView == null) {
                convertView = baseVideoItem.createView(
                        parent,
                        mContext.getResources().getDisplayMetrics().widthPixels);
            }

            // The row's tag is expected to hold a VideoViewHolder.
            VideoViewHolder videoViewHolder = (VideoViewHolder) convertView.getTag();
            baseVideoItem.update(position, videoViewHolder, mVideoPlayerManager);

            // The delete listener is set again on every bind so a recycled row acts on its current
            // position, not the one it first showed.
            videoViewHolder.mImageButtonDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder tDialog = new AlertDialog.Builder(VideoListActivity.this);
                    tDialog.setMessage("Are you sure you want to delete?");
                    tDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The file is taken from the item at this position when the user
                            // confirms.
                            String url = ((CustomVideoItem) mList.get(position)).GetVideoURL();
                            File file = new File(url);
                            if (file != null && file.exists() && file.isFile()) {

                                // The attachment row is deleted by file name first, then the
                                // video, then its thumbnail if one exists.
                                mBL.DeleteInspAtt(mCurrApp.InspectionId, file.getName());
                                file.delete();

                                url = url.replace(".MP4", ".JPG");
                                File fileJPG = new File(url);
                                if (fileJPG != null && fileJPG.exists() && fileJPG.isFile()) {
                                    fileJPG.delete();
                                }

                                // Replacing the list with an empty one makes RefreshList rebuild
                                // it from the remaining rows instead of keeping the deleted item.
                                mList4Activity = new ArrayList<>();
                                mVideoPlayerManager.stopAnyPlayback();
                                RefreshList();
                            }

                            // The media store update is tried even when no file was deleted, and
                            // any exception from it is ignored so the dialog still closes.
                            try {
                                notifyMediaRemove(file);
                            } catch (Exception e) {
                            }

                            dialog.dismiss();

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });

            return convertView;
        }
    }

    /**
     * Shows the progress dialog, runs the sync and upload off the main thread, then reports the
     * outcome and reloads the list.
     */
    public class SyncAsyncTask extends AsyncTask<Integer, Integer, String> {

        ProgressDialog progress = null;

        Sync sync;

        boolean flag = false;

        public SyncAsyncTask(ProgressDialog progress) {
            this.progress = progress;
            // The Sync object is built on the calling thread from the session values held in
            // mCurrApp at that moment.
            sync = new Sync(getApplicationContext(), String.valueOf(mCurrApp.CurrentUser.InspectorId), mCurrApp.CurrentUser.CurrentLogin, mCurrApp.CurrentUser.CurrentPassword, mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion, mCurrApp.haveData, mCurrApp.LastFormSyncTime, mCurrApp.CurrentUser.CompanyId);
        }

        @Override
        protected void onPreExecute() {
            progress.show();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            StringBuilder err = new StringBuilder();
            ArrayList<String> invalidForms = new ArrayList<String>();
            try {
                // Videos are uploaded only if SyncRepInfo succeeds first; any exception leaves
                // flag false, which is reported as a failure.
                if (sync.SyncRepInfo(err, invalidForms)) {
                    flag = sync.UploadVideos(err);
                }
            } catch (Exception e) {

            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            progress.dismiss();
            VideoListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both outcomes clear and rebuild the list so it matches whatever attachment
                    // rows remain after the sync.
                    if (flag) {
                        Toast.makeText(VideoListActivity.this, "Uploaded successfully", Toast.LENGTH_LONG)
                                .show();
                        mList4Activity = new ArrayList<BaseVideoItem>();
                        RefreshList();
                    } else {
                        Toast.makeText(VideoListActivity.this, "Uploaded failed", Toast.LENGTH_LONG)
                                .show();
                        mList4Activity = new ArrayList<BaseVideoItem>();
                        RefreshList();
                    }
                }
            });
        }
    }
}
