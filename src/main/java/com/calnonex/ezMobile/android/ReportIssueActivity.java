/*
 * Lets the user write an issue report (type 0) or a note with an optional estimated completion
 * time (type 1), attach photos, and send it. Photos are held in jobAttachments, which the grid
 * adapter shares and which is kept ending with a placeholder item of ItemType 1 that is drawn as
 * the take-photo tile. Results from the camera and photo gallery screens are spliced in ahead of
 * that placeholder. On send, a ReportIssue is built from the note, the computed completion time
 * and the type. SyncReportTask then saves the report and its real photos through ezMobileBL,
 * uploads rep info, the report and its photos through Sync, and finishes with result code 1004
 * carrying the note.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.ReportIssue;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ReportIssueActivity extends EzBaseActivity {
    /**
     * Passed to the camera activity, but onActivityResult branches on the result code only, so
     * this request code and the gallery's request code 1 are handled the same way.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final String label_ECT = "Estimated Completion Time: ";
    RecyclerView gallery;
    ImageView ivPoster;
    /**
     * The same list object is handed to MyGalleryAdapter, so changes made here show up after
     * notifyDataSetChanged; its last element is the take-photo placeholder.
     */
    ArrayList<JobAttachment> jobAttachments;
    EditText editTextNote;
    MyGalleryAdapter galAdapter;
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    private boolean hadSort = false;
    private int actionType = -1; // 0: report issue, 1: note or estimated completion time

    NumberPicker npDay;
    NumberPicker npHour;
    NumberPicker npMinute;


    /**
     * Both values are pixels and are set at the end of onCreate, after initGallery has attached
     * the adapter; the view holder and onBindViewHolder read them when the grid lays out its
     * cells.
     */
    int phontoPadding = 0;
    int photoWidth = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportissue);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing extra falls back to 0, which opens the screen in report-issue mode.
        actionType = getIntent().getIntExtra("type", 0);

        npDay = (NumberPicker) findViewById(R.id.npDay);
        npHour = (NumberPicker) findViewById(R.id.npHour);
        npMinute = (NumberPicker) findViewById(R.id.npMinute);
        // The pickers are always configured, even in type 0 where they are hidden, so their values
        // stay 0 there.
        initNumberPicker();

        mCurrApp = (AppVariable) getApplicationContext();

        if (actionType == 0) { // hide all estimated completion time
            findViewById(R.id.tvECT).setVisibility(View.GONE);
            findViewById(R.id.npDay).setVisibility(View.GONE);
            findViewById(R.id.npHour).setVisibility(View.GONE);
            findViewById(R.id.npMinute).setVisibility(View.GONE);

            findViewById(R.id.tvDay).setVisibility(View.GONE);
            findViewById(R.id.tvHour).setVisibility(View.GONE);
            findViewById(R.id.tvMinute).setVisibility(View.GONE);
        } else {
            TextView tvTitle = (TextView) findViewById(R.id.textView2);
            tvTitle.setText("Send Note or ECT");
        }

        mBL = new ezMobileBL(this);

        jobAttachments = new ArrayList<JobAttachment>();
        editTextNote = (EditText) findViewById(R.id.editTextNote);

        ImageButton btnBack = (ImageButton) findViewById(R.id.imageButtonBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back returns result code 1, which is different from the 1004 returned after a
                // send.
                setResult(1);
                finish();
            }
        });

        Button btnSend = (Button) findViewById(R.id.buttonSendReport);
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Type 0 needs a note; only an exactly empty string is refused, so a note of only
                // spaces passes.
                if (actionType == 0) {
                    if (editTextNote.getText().toString().equals("")) {
                        AlertDialog.Builder build = new AlertDialog.Builder(
                                ReportIssueActivity.this);
                        build.setTitle("Warning!");
                        build.setMessage("Please enter a note about the issue.");
                        build.setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = build.create();
                        alert.show();
                        return;
                    }
                }

                String ectDate = "";
                if (actionType == 1) {
                    // In type 1 a completion time is computed only if some picker is above zero,
                    // and either a note or a time is enough. For example, 1 day and 2 hours gives
                    // the current time plus 26 hours.
                    if (npDay.getValue() > 0 || npHour.getValue() > 0 || npMinute.getValue() > 0) {
                        ectDate = calculateECT(npDay.getValue(), npHour.getValue(), npMinute.getValue());
                    }

                    if (ectDate.equals("") && editTextNote.getText().toString().equals("")) {
                        AlertDialog.Builder build = new AlertDialog.Builder(
                                ReportIssueActivity.this);
                        build.setTitle("Warning!");
                        build.setMessage("Please enter a note or estimated completion time.");
                        build.setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = build.create();
                        alert.show();
                        return;
                    }
                }

                // Integer.parseInt throws NumberFormatException if InspectionId is not a plain
                // integer. The type is passed as the string "0" or "1".
                final ReportIssue report = new ReportIssue(
                        Integer.parseInt(mCurrApp.InspectionId), 0,
                        editTextNote.getText().toString(),
                        ectDate,
                        String.valueOf(actionType)
                );
                final ProgressDialog progress = new ProgressDialog(
                        ReportIssueActivity.this);
                progress.setMessage("Sending ...");
                progress.setCanceledOnTouchOutside(false);

                // The live list, placeholder included, is passed here; the task's constructor
                // copies only the real photos, but it shares the same JobAttachment objects with
                // this list.
                new SyncReportTask(report, jobAttachments, progress).execute();
            }
        });

        ivPoster = (ImageView) findViewById(R.id.ivPoster);
        ivPoster.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ReportIssueActivity.this,
                        PhotoGalleryActivity.class);
                // This local list hides the field of the same name and leaves out the placeholder,
                // so the gallery screen only gets real photos. selFile, set by a grid tap, picks
                // the photo that is shown first.
                ArrayList<JobAttachment> jobAttachments = new ArrayList<JobAttachment>();
                for (JobAttachment jobAtt : ReportIssueActivity.this.jobAttachments) {
                    if (jobAtt.ItemType != 1) {
                        jobAttachments.add(jobAtt);
                    }
                }
                intent.putExtra("allPhoto", jobAttachments);
                intent.putExtra("selImg",
                        ReportIssueActivity.this.selFile);
                startActivityForResult(intent, 1);
            }
        });

        initGallery();

        int screenWidth = UtilityHelper.GetScreenWidth(this);
        int contentPadding = LayoutHelper.dpToPx(16) * 2;
        phontoPadding = LayoutHelper.dpToPx(4);

        // The width is split into three columns after taking off 16 dp on each side. For example,
        // a 1080 px screen with dpToPx(16) = 48 gives (1080 - 96) / 3 = 328 px per cell.
        photoWidth = (screenWidth - contentPadding) / 3;
    }

    /**
     * Builds a three-column grid over jobAttachments. It adds the placeholder first, so the list
     * is never empty, and it routes taps on photos to ivPoster's handler.
     */
    private void initGallery() {
        gallery = (RecyclerView) findViewById(R.id.gallery2);

        gallery.setLayoutManager(new GridLayoutManager(this, 3));

        // last item is the "take photo" placeholder
        JobAttachment taken = new JobAttachment();
        taken.ItemType = 1;
        jobAttachments.add(taken);

        galAdapter = new MyGalleryAdapter(ReportIssueActivity.this, jobAttachments);
        gallery.setAdapter(galAdapter);

        galAdapter.SetOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClick(RecyclerView.ViewHolder holder, int position) {
                // The adapter calls OnClick only for items of type 0, so position always points at
                // a real photo here. The file path is stored in selFile before the poster click
                // opens the gallery on it.
                String filePath = CommonConstant.PHOTO_PATH + "/" + jobAttachments.get(position).Name;
                ReportIssueActivity.this.selFile = filePath;
                ivPoster.performClick(); // try to open img
            }

            @Override
            public void onItemClick(View view, int Position) {

            }
        });
    }

    /**
     * Holds the activity's own list rather than a copy, so every change the activity makes,
     * followed by notifyDataSetChanged, is reflected in the grid.
     */
    public class MyGalleryAdapter extends RecyclerView.Adapter<MyGalleryAdapter.MyViewHolder> {

        Context context;
        ArrayList<JobAttachment> jobAttachments;
        private OnItemClickListener onItemClickListener;
        private LayoutInflater mInflater;

        public MyGalleryAdapter(Context c, ArrayList<JobAttachment> jobAttachments) {
            this.context = c;
            this.jobAttachments = jobAttachments;
            mInflater = LayoutInflater.from(c);
        }

        public void SetOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.recyle_item_imageview, parent, false);

            MyViewHolder vh = new MyViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // The column index, 0 to 2, sets the padding. The outer columns get 0 on their outer
            // edge and double padding inward, and the middle column gets single padding on both
            // sides. Each cell therefore has 2 × phontoPadding of horizontal padding in total.
            int rmd = position % 3; // 余数

            // This matches the image to the space left inside the padding. For example, with
            // photoWidth 328 and phontoPadding 12, the image is 328 - 24 = 304 px square.
            int imgWidth = photoWidth - phontoPadding * 2;

            if (rmd == 0) {  // 数组0位置是第 1 个
                holder.imageview.setPadding(0
                        , phontoPadding
                        , phontoPadding * 2
                        , phontoPadding
                );
            } else if (rmd == 1) {
                holder.imageview.setPadding(phontoPadding
                        , phontoPadding
                        , phontoPadding
                        , phontoPadding
                );
            } else if (rmd == 2) {
                holder.imageview.setPadding(phontoPadding * 2
                        , phontoPadding
                        , 0
                        , phontoPadding
                );
            }

            // Type 0 loads the photo file named by Name from PHOTO_PATH. MemoryPolicy.NO_CACHE
            // makes Picasso skip its memory cache, so the file is decoded again on every bind. Any
            // other type gets the take-photo tile and the camera listener.
            if (getItemViewType(position) == 0) {
                String filePath = CommonConstant.PHOTO_PATH + "/" + this.jobAttachments.get(position).Name;

                Picasso.get()
                        .load(new File(filePath))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .resize(imgWidth, imgWidth).into(holder.imageview);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the cell is bound. This works because every
                        // change to the list is followed by notifyDataSetChanged, which binds all
                        // cells again.
                        MyGalleryAdapter.this.onItemClickListener.OnClick(holder, position);
                    }
                });

            } else {
                Picasso.get()
                        .load(R.drawable.tabek_photo)
                        .resize(imgWidth, imgWidth).into(holder.imageview);

                // The click listener is set again on every bind because holders are reused between
                // photo cells and the placeholder cell.
                holder.itemView.setOnClickListener(takenPhotoListen);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // ItemType doubles as the RecyclerView view type: 0 is a photo and 1 is the
            // placeholder.
            return jobAttachments.get(position).ItemType;
        }

        @Override
        public int getItemCount() {
            return this.jobAttachments.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageview;

            public MyViewHolder(View itemView) {

                super(itemView);

                imageview = (ImageView) itemView.findViewById(R.id.imageView1);

                // The cast requires the ImageView's parent in recyle_item_imageview to be a
                // LinearLayout. Each cell is made a square of photoWidth pixels.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageview.getLayoutParams();
                layoutParams.width = photoWidth;
                layoutParams.height = photoWidth;
                imageview.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Opens the camera for a new photo. If PHOTO_PATH does not exist, File.mkdir creates only that
     * last directory; when it fails, a toast is shown and the camera is not opened.
     */
    View.OnClickListener takenPhotoListen = new View.OnClickListener() {
        public void onClick(View v) {
            String path = CommonConstant.PHOTO_PATH;
            File file = new File(path);
            if (!file.exists()) {
                boolean flag = file.mkdir();
                if (!flag) {
                    Toast.makeText(ReportIssueActivity.this,
                            "No sdcard found.", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Marks the capture on the shared app state as "RI", or as "NAE" in type 1, and clears
            // the field and last path before the camera runs.
            mCurrApp.SelectedStage = "RI";
            if (actionType == 1) {
                mCurrApp.SelectedStage = "NAE";
            }
            mCurrApp.SelectedField = "";
            mCurrApp.LastPhotoPath = "";
            Intent intent = new Intent();
            intent.putExtra("required", 0);
            intent.putExtra("returnJobData", false);
            intent.putExtra("fromReportIssue", true);
            // Settings.SelPhotoStage chooses which camera screen is used: 2 selects
            // CameraxActivity, and any other value selects CustomCameraActivity2.
            if (mCurrApp.Settings.SelPhotoStage == 2) {
                intent.setClass(ReportIssueActivity.this,
                        CameraxActivity.class);
            } else {
                intent.setClass(ReportIssueActivity.this,
                        CustomCameraActivity2.class);
            }

            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    };
    /**
     * Empty until a grid photo is tapped; it is then sent to the gallery as "selImg".
     */
    private String selFile = "";

    /**
     * Branches on resultCode only. Code 1 adds new photos, code 2 replaces the list with the
     * gallery's edited list, and code 4 removes all photos. Any other code leaves the list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            @SuppressWarnings("unchecked")
            ArrayList<JobAttachment> photoList = (ArrayList<JobAttachment>) data
                    .getSerializableExtra("photoList");

            // Inserting at index 0 keeps the placeholder last.
            jobAttachments.addAll(0, photoList);
            galAdapter.notifyDataSetChanged();
            gallery.smoothScrollToPosition(jobAttachments.size() - 1);

        } else if (resultCode == 2) {
            @SuppressWarnings("unchecked")
            ArrayList<JobAttachment> lsJobAt = (ArrayList<JobAttachment>) data
                    .getSerializableExtra("jobattachments");
            // The loop runs backwards so that removing index i only shifts the elements that have
            // already been checked. For example, with three items it checks 2, then 1, then 0, and
            // never skips one. Entries whose file is no longer on disk are dropped.
            for (int i = lsJobAt.size() - 1; i >= 0; i--) {
                String realPath = CommonConstant.PHOTO_PATH + "/"
                        + lsJobAt.get(i).Name;
                File fImg = new File(realPath);
                if (!fImg.exists()) {
                    lsJobAt.remove(i);
                }
            }

            // The placeholder is taken from the end before the clear so it can be added back as
            // the last item.
            JobAttachment taken = jobAttachments.get(jobAttachments.size() - 1);

            jobAttachments.clear();
            jobAttachments.addAll(lsJobAt);
            jobAttachments.add(taken);

            galAdapter.notifyDataSetChanged();
            gallery.smoothScrollToPosition(jobAttachments.size() - 1);

        } else if (resultCode == 4) {
            // Delete all

            JobAttachment taken = jobAttachments.get(jobAttachments.size() - 1);
            jobAttachments.clear();
            jobAttachments.add(taken);
            galAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Days range over 0 to 99, hours over 0 to 24, and minutes over 0 to 60, all starting at 0.
     * calculateECT adds each value on its own, so 24 hours counts as one more day.
     */
    private void initNumberPicker() {
        npDay.setFormatter(Formatter);
        npDay.setOnValueChangedListener(OnValueChangeListener);
        npDay.setOnScrollListener(OnScrollListener);
        npDay.setMaxValue(99);
        npDay.setMinValue(0);
        npDay.setValue(0);

        npHour.setFormatter(Formatter);
        npHour.setOnValueChangedListener(OnValueChangeListener);
        npHour.setOnScrollListener(OnScrollListener);
        npHour.setMaxValue(24);
        npHour.setMinValue(0);
        npHour.setValue(0);

        npMinute.setFormatter(Formatter);
        npMinute.setOnValueChangedListener(OnValueChangeListener);
        npMinute.setOnScrollListener(OnScrollListener);
        npMinute.setMaxValue(60); // 60 分钟
        npMinute.setMinValue(0);
        npMinute.setValue(0);
    }


    private NumberPicker.OnValueChangeListener OnValueChangeListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        }
    };

    private NumberPicker.OnScrollListener OnScrollListener = new NumberPicker.OnScrollListener() {

        public void onScrollStateChange(NumberPicker view, int scrollState) {
        }
    };

    /**
     * Pads single digits to two characters: 5 shows as "05", and 12 stays "12".
     */
    private NumberPicker.Formatter Formatter = new NumberPicker.Formatter() {
        public String format(int value) {
            String tmpStr = String.valueOf(value);
            if (value < 10) {
                tmpStr = "0" + tmpStr;
            }
            return tmpStr;
        }
    };

    /**
     * Adds each part to the current time with Calendar.add, which carries into larger fields. For
     * example, 0 days, 24 hours and 60 minutes gives now plus 25 hours. The result is formatted
     * with mLongDateFormat2.
     */
    private String calculateECT(int day, int hour, int minute) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DAY_OF_MONTH, day);
        currentDate.add(Calendar.HOUR_OF_DAY, hour);
        currentDate.add(Calendar.MINUTE, minute);

        return CommonConstant.mLongDateFormat2.format(currentDate.getTime());
    }

    /**
     * Runs the save and upload off the UI thread. The constructor builds a Sync from the logged-in
     * user's session values on AppVariable, keeps only the non-placeholder attachments, and reads
     * report.insph2 for the later UpdateECT call.
     */
    public class SyncReportTask extends
            AsyncTask<Integer, String, String> {

        ReportIssue report;
        ProgressDialog progress = null;
        Sync sync;
        String ectDate = "";
        ArrayList<JobAttachment> jobAttachments = new ArrayList<JobAttachment>();

        public SyncReportTask(ReportIssue report,
                              ArrayList<JobAttachment> lsPhoto, ProgressDialog progress) {
            sync = new Sync(getApplicationContext(),
                    String.valueOf(mCurrApp.CurrentUser.InspectorId),
                    mCurrApp.CurrentUser.CurrentLogin,
                    mCurrApp.CurrentUser.CurrentPassword,
                    mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
                    mCurrApp.haveData, mCurrApp.LastFormSyncTime,
                    mCurrApp.CurrentUser.CompanyId
            );
            this.report = report;
            this.progress = progress;

            this.ectDate = report.insph2;
            for (JobAttachment ja : lsPhoto) {
                if (ja.ItemType != 1) {
                    this.jobAttachments.add(ja);
                }
            }
        }

        @Override
        public void onPreExecute() {
            this.progress.show();
        }

        /**
         * Called on the UI thread after publishProgress; it updates the dialog text with the first
         * value passed.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            progress.setMessage(values[0]);
        }

        /**
         * The note is read from editTextNote when the task ends, not from the report object.
         */
        @Override
        public void onPostExecute(String result) {
            this.progress.dismiss();

            Intent intent = new Intent();
            intent.putExtra("note", editTextNote.getText().toString());

            // Code 1004 hands the note back to the caller. It is returned whether the sync
            // succeeded or failed; the message is shown in a toast.
            Toast.makeText(ReportIssueActivity.this, result, Toast.LENGTH_LONG).show();
            setResult(1004, intent); // result upper level
            finish();
        }

        /**
         * Each attachment gets the note as its description. The rep info sync runs next, and after
         * it the local saves, the report upload and the photo upload, in that order.
         */
        @Override
        protected String doInBackground(Integer... params) {
            for (JobAttachment ja : jobAttachments) {
                ja.Desc = report.Note;
                // Only for this exact CompanyId string is SourceTag set, to "W"; other companies
                // leave SourceTag as it was.
                if (mCurrApp.CurrentUser.CompanyId.equals("16161")) {
                    ja.SourceTag = "W";
                }
            }

            System.currentTimeMillis();
            String message = "An error occurred. Please upload job result later.";

            StringBuilder errorMessage = new StringBuilder();
            // Rep info is synced first. If that fails, the report and photos are still saved
            // locally, but the upload is skipped.
            boolean updated = sync.SyncRepInfo(errorMessage,
                    new ArrayList<JobAttachment>());

            // The attachments are saved once as they are, and again below after they are linked to
            // the new report id with status "P" and InspectionId "0".
            mBL.SaveInspAtt(jobAttachments);

            int reportId = mBL.SaveReportIssue(report);

            for (JobAttachment ja : jobAttachments) {
                ja.ReportId = String.valueOf(reportId);
                ja.ReportStatus = "P";
                ja.InspectionId = "0";
            }

            mBL.SaveInspAtt(jobAttachments);
            // UpdateECT is called in both modes; in type 0 the value is whatever insph2 holds.
            mBL.UpdateECT(String.valueOf(report.OriInspectionId),
                    this.ectDate);

            if (!updated) {
                return message;
            }

            // Both uploads always run once rep info has synced. The photo upload is attempted even
            // if the report upload failed, and "Issue sent." is the result only when both succeed.
            updated = sync.SyncReportIssue(errorMessage);

            message = "Issue sent.";
            if (!updated) {
                message = "An error occurred. Please upload job result later.";
            }

            updated = sync.SyncReportIssuePhoto(errorMessage);
            if (!updated) {
                message = "An error occurred. Please upload job result later.";
            }

            publishProgress(message);
            return message;
        }
    }

}
