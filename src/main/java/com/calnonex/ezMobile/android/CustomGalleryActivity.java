/*
 * Lets the user page through the device's external image store as a thumbnail grid, switch to a
 * view of only the selected photos, and copy the chosen ones into the current inspection as
 * attachments. Screen size decides how many thumbnails fit on a page. A DataTask loads each page
 * or the selection off the UI thread and then rebinds the grid. mData, selData, mSelectedPhotos
 * and the paging counters are shared by the click handlers, the task and the binder. Saving can
 * filter photos by age when an inspector option asks for it, records EXIF details, and returns a
 * summary message to the caller.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.utlity.ExifHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomGalleryActivity extends EzBaseActivity {
    LinearLayout contentLayout;
    /**
     * Thumbnails for the current page only; each map holds "id", "filePath" and a MICRO_KIND
     * thumbnail bitmap under "img".
     */
    private List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    /**
     * Same map shape as mData, but built from the selected paths for the Selected tab.
     */
    List<Map<String, Object>> selData = new ArrayList<Map<String, Object>>();
    /**
     * Holds the adapter of the current grid; BindGridView clears it before adding, so it has at
     * most one entry.
     */
    private List<ImageAdapter> adapterList = new ArrayList<ImageAdapter>();
    /**
     * File paths of the chosen photos; this class only reads or clears the list and hands the same
     * list to each ImageAdapter it builds.
     */
    private List<String> mSelectedPhotos = new ArrayList<String>();
    TextView txAll, txSel, txLeft, txRight;
    int numRow = 5;
    int numCol = 3;
    int pageSize = 15;
    /**
     * Zero-based page shown; LoadAllImages resets it to 0 and the arrow clicks move it by one.
     */
    int pageIndex=0;
    int totalPage=0;
    /**
     * Tallies from the last SavingImages run, used in the result message.
     */
    int failedCount=0;
    int successCount=0;

    /**
     * The page is sized before the first task runs, since LoadAllImages divides by pageSize; the
     * initial task counts all images and then loads page 0.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customgallery);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        InitialPageSize();
        InitialButton();
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading Photos. Please wait...");
        DataTask task =new DataTask(progress, true, false);
        task.execute();
    }

    // Fits as many 96dp-wide columns and 100dp-high rows as the screen allows
    private void InitialPageSize(){
        // Worked example: a screen 360dp wide and 640dp high gives 360/96 = 3 columns and 640/100
        // = 6 rows, so pageSize is 18. An exception or a result of zero falls back to 3 columns or
        // 5 rows.
        numCol=0;
        try {
            int scrW = LayoutHelper.pxToDp(getWindowManager().getDefaultDisplay().getWidth());
            numCol = scrW/96;
            if(numCol * 96> scrW)
                numCol--;
        }
        catch (Exception ex){
        }
        if(numCol<=0){
            numCol=3;
        }

        numRow=0;
        try {
            int scrH = LayoutHelper.pxToDp(getWindowManager().getDefaultDisplay().getHeight());
            numRow = scrH/100;
            if(numRow * 100> scrH)
                numRow--;
        }
        catch (Exception ex){
        }
        if(numRow<=0){
            numRow=5;
        }

        pageSize = numCol*numRow;

    }

    private void InitialButton() {
        Button clearButton = (Button) findViewById(R.id.btnClear);
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing selected means nothing to clear, so no dialog is shown.
                if(mSelectedPhotos.size()==0)
                    return;

                AlertDialog.Builder builder1 = new AlertDialog.Builder(CustomGalleryActivity.this);
                builder1.setTitle("Deletion Confirm");
                builder1.setMessage("Are you sure to delete the selected photos?");
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ClearSelected();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        Button saveButton = (Button) findViewById(R.id.btnLoad);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies run here on the UI thread before the activity finishes, so the counts in
                // the message are final.
                SavingImages();
                try {
                    // Broadcasts a media-mounted intent for the external storage root so the media
                    // store rescans; any failure is ignored and does not stop the result.
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory()));
                    sendBroadcast(intent);
                }catch (Exception ex){
                }

                Intent i = new Intent();
                i.putExtra("gallery_msg", String.valueOf(successCount) + " photo(s) loaded, " + String.valueOf(failedCount) + " photo(s) failed.");
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
        Button backBtn = (Button) findViewById(R.id.btnBack);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also reports RESULT_OK, but without the "gallery_msg" extra.
                Intent i = new Intent();
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });

        txAll = ((TextView) findViewById(R.id.textViewAll));
        // A tag of "Y" marks the active tab, and grey text shows which one it is.
        txAll.setTag("Y");
        txAll.setTextColor(Color.GRAY);
        txAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(txAll.getTag().equals("Y"))
                {
                    return;
                }

                // Returns to the current page of mData without reloading it.
                selData.clear();
                BindGridView(mData, numCol, false);
                txAll.setTag("Y");
                txSel.setTag("");
                txAll.setTextColor(Color.GRAY);
                txSel.setTextColor(Color.BLACK);
            }
        });
        txSel = ((TextView) findViewById(R.id.textViewSelected));
        txSel.setTag("");
        txSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(txSel.getTag().equals("Y"))
                {
                    return;
                }
                // The Selected tab reloads selData in the background each time it is opened, so it
                // reflects the latest selection.
                txAll.setTag("");
                txSel.setTag("Y");
                txAll.setTextColor(Color.BLACK);
                txSel.setTextColor(Color.GRAY);
                ProgressDialog prod = new ProgressDialog(CustomGalleryActivity.this);
                prod.setMessage("Loading...");
                DataTask dataTask=new DataTask(prod, false, true);
                dataTask.execute();
            }
        });
        txLeft = ((TextView) findViewById(R.id.textViewLeft));
        txLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrow visibility in BindGridView keeps pageIndex between 0 and totalPage-1.
                pageIndex--;
                ProgressDialog prod = new ProgressDialog(CustomGalleryActivity.this);
                prod.setMessage("Loading...");
                DataTask dataTask=new DataTask(prod, false, false);
                dataTask.execute();
            }
        });
        txRight = ((TextView) findViewById(R.id.textViewRight));
        txRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex++;
                ProgressDialog prod = new ProgressDialog(CustomGalleryActivity.this);
                prod.setMessage("Loading...");
                DataTask dataTask=new DataTask(prod, false, false);
                dataTask.execute();
            }
        });

    }

    /**
     * Only counts rows to get the page count, rounding up. For example, 40 images with pageSize 15
     * give 40/15 = 2, and because 2*15 = 30 < 40 a third page is added.
     */
    private void LoadAllImages(){
        String [] columns = new String[] { MediaStore.Images.Media._ID };
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        pageIndex=0;
        totalPage = cursor.getCount()/pageSize;
        if(totalPage*pageSize < cursor.getCount())
            totalPage++;
        cursor.close();
    }

    private void LoadPagedImages() {
        mData.clear();
        String [] columns = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        int imgIndex=cursor.getColumnIndex(MediaStore.Images.Media._ID);
        int filePathIndex=cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Page 2 with pageSize 15 reads rows 30 to 44 and stops early at the last row; the same
        // DATE_ADDED desc order as LoadAllImages keeps page positions consistent with the count.
        int beginIndex=pageSize*pageIndex;
        for(int i=beginIndex;i<(beginIndex+pageSize);i++) {
            if (i > (cursor.getCount() - 1))
                break;

            cursor.moveToPosition(i);
            int id = cursor.getInt(imgIndex);
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("id", id);
            item.put("filePath", cursor.getString(filePathIndex));
            item.put("img", MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
            mData.add(item);
            System.gc();
        }
        cursor.close();
    }

    /**
     * Resets to page 0 and binds mData in selected mode, which hides both arrows; it does not
     * reload mData.
     */
    private void ShowAllImages(){
        pageIndex = 0;
        BindGridView(mData,numCol, true);
    }

    /**
     * For each selected path, scans every image row for an equal DATA value and keeps the first
     * match. So selData follows selection order, and paths no longer in the store are skipped.
     * Cost grows with the selected count times the total number of images.
     */
    private void LoadSelImages(){
        selData.clear();
        if(mSelectedPhotos.size() >0) {
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
            int idx0 = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int idx1 = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            for(int i=0;i<mSelectedPhotos.size();i++)
            {
                String selPath= mSelectedPhotos.get(i);
                for(int j=0;j<cursor.getCount();j++)
                {
                    cursor.moveToPosition(j);
                    String data= cursor.getString(idx1);
                    if(data.equals(selPath))
                    {
                        int id=cursor.getInt(idx0);
                        Map<String, Object> item = new HashMap<String, Object>();
                        item.put("id", id);
                        item.put("filePath", data);
                        item.put("img", MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null));
                        selData.add(item);
                        System.gc();
                        break;
                    }
                }
            }
        }
    }

    private void ClearSelected() {
        mSelectedPhotos.clear();
        selData.clear();
        // On the Selected tab the grid is rebound to the now-empty list; on the All tab the
        // existing adapter is only told to deselect everything.
        if(txSel.getTag().equals("Y")) {
            BindGridView(selData, numCol, true);
        }else{
            for (ImageAdapter obj : adapterList ){
                obj.SelectAll(false);
            }
        }
    }

    /**
     * isSel only controls the arrows: in that mode both are hidden. Otherwise left is hidden on
     * page 0 and right on the last page, e.g. index 2 when totalPage is 3.
     */
    private void BindGridView(List<Map<String, Object>> photoList, int numCol, boolean isSel){
        if(isSel){
            txLeft.setVisibility(View.INVISIBLE);
            txRight.setVisibility(View.INVISIBLE);
        }else {
            if (pageIndex == 0) {
                txLeft.setVisibility(View.INVISIBLE);
            } else {
                txLeft.setVisibility(View.VISIBLE);
            }
            if (pageIndex + 1 == totalPage) {
                txRight.setVisibility(View.INVISIBLE);
            } else {
                txRight.setVisibility(View.VISIBLE);
            }
        }

        adapterList.clear();
        GridView gridview = (GridView) findViewById(R.id.gridViewPhoto);
        gridview.setBackgroundColor(Color.WHITE);
        gridview.setNumColumns(numCol);
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A new adapter is built on every bind and receives the activity's mSelectedPhotos list
        // along with the rows to show.
        ImageAdapter itemAdapter=new ImageAdapter(this, photoList, mSelectedPhotos);
        adapterList.add(itemAdapter);
        gridview.setAdapter(itemAdapter);
        // Item clicks do nothing here.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    /**
     * Runs one load in the background and rebinds on the UI thread. isSel picks the selected view;
     * otherwise isInitial adds a fresh page count before the current page is loaded.
     */
    public class DataTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progress = null;
        boolean _isInitial= false;
        boolean _isSel= false;
        public DataTask(ProgressDialog pro, boolean isInitial, boolean isSel){
            progress=pro;
            _isInitial=isInitial;
            _isSel=isSel;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before loading starts, as does onPostExecute after it ends, so
            // the dialog is shown and dismissed there.
            progress.show();
        }

        @Override
        public void onPostExecute(Void result) {
            // Binds whatever was loaded even if doInBackground failed, since its exceptions are
            // only logged.
            if(_isSel){
                BindGridView(selData,numCol, true);
            }else {
                BindGridView(mData, numCol, false);
            }
            progress.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if(_isSel){
                    LoadSelImages();
                }else {
                    if(_isInitial){
                        LoadAllImages();
                    }
                    LoadPagedImages();
                }
            } catch (Exception ex) {
                Log.v("a", ex.toString());
                ex.printStackTrace();
            }
            return null;
        }
    }

    private void SavingImages(){
        //Copy selected photos into the inspection's files
        failedCount=0;
        // Counters are reset on each run so the message reflects only this save.
        successCount=0;
        AppVariable avar = (AppVariable) getApplicationContext();

        //Check whether old photos are rejected
        ezMobileBL ezBL= new ezMobileBL(this);
        // Age filtering turns on when the first "RejectOldPhoto" option value for the current
        // inspector is "1".
        java.util.ArrayList<Option> list=ezBL.GetOption(String.valueOf(avar.CurrentUser.InspectorId),"RejectOldPhoto");

        ArrayList<JobAttachment> result = new ArrayList<JobAttachment>();
        Date jobIssueDate= new Date();
        Date threedayBefore = new Date();
        boolean rejectOldPhoto= false;

        Calendar c = Calendar.getInstance();
        // threedayBefore holds the moment fourteen days before now.
        c.add(Calendar.DATE, -14);
        threedayBefore= new Date(c.getTimeInMillis());

        if(list.size() > 0 && list.get(0).Value.equals("1")){
            rejectOldPhoto= true;
            // With filtering on, the inspection's issue date becomes a second cutoff; with it off,
            // jobIssueDate is not checked.
            Date issueDate=ezBL.GetHeaderInfo(avar.InspectionId).IssuedDate;
            jobIssueDate = issueDate;
        }

        for(String photoPath : mSelectedPhotos) {
            try {
                File outsideFile = new File(photoPath);

                boolean canUpload= true;
                if(rejectOldPhoto){
                    java.util.Date fileCreatedDate = new Date(outsideFile.lastModified());
                    // A photo is rejected if its file's last-modified time is earlier than either
                    // cutoff. For example, with the job issued 5 days ago, a photo changed 7 days
                    // ago fails and one changed 2 days ago passes.
                    if(fileCreatedDate.before(jobIssueDate) || fileCreatedDate.before(threedayBefore))
                        canUpload=false;
                }

                if(!canUpload)
                {
                    failedCount++;
                    continue;
                }

                // A failure here or in the copy lands in the outer catch and counts as failed.
                File d= CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(avar.InspectionId));
                PhotoHelper.FileTransferCopy(outsideFile, d);

                JobAttachment attachOne = new JobAttachment();
                attachOne.Stage = avar.SelectedStage;
                attachOne.InspectionId = avar.InspectionId;
                attachOne.Name = d.getName();

                // EXIF errors are only logged: the attachment is still kept and counted as a
                // success, with whichever EXIF fields were set before the error.
                try {
                    //Get Exif Location, TakenOn
                    ExifHelper exHelper = new ExifHelper(d.getPath());
                    String lat = exHelper.GetLat();
                    String lng = exHelper.GetLng();
                    attachOne.Lat = lat;
                    attachOne.Lng = lng;

                    attachOne.TakenOn = exHelper.GetOriginalTime();

                    Calendar today = Calendar.getInstance();
                    // A capture time later than now is clamped to now.
                    if(attachOne.TakenOn.getTime() > today.getTime().getTime()){
                        attachOne.TakenOn =today.getTime();
                    }

                    attachOne.TakenOnString = CommonConstant.mLongDateFormat2.format(attachOne.TakenOn);

                    CommonUtility.WriteLog(String.format("SavingImages - FileName,  TakenOn: %s, %s ", attachOne.Name, attachOne.TakenOnString));
                }
                catch(Exception ex){
                    Log.d(CommonConstant.TAG, "Error : " + ex.getStackTrace().toString());
                    CommonUtility.WriteLog("SavingImages Error: %s", ex);
                }

                result.add(attachOne);
                successCount++;
            }catch(Exception ex)
            {
                failedCount++;
            }
        }

        // Attachments are saved in one batch, and only when at least one photo was copied.
        if(result.size() >0){
            ezBL.SaveInspAtt(result);
        }
    }
}
