/*
 * Shows one inspection's photos in a grid grouped under stage headers, and lets the user take,
 * import, select, relabel, edit and delete them. InitView loads the stages, then GetAllPhotoList
 * turns the stored attachment records into the flat allJobPhotoList of header and photo items that
 * the adapter shows. Tapping grid items fills selectedPhotosList, and the snackbar's delete,
 * relabel and edit actions work on that selection. clearAll ends most of these actions: it drops
 * the selection and rebuilds the list from the database. Images picked in the gallery picker
 * arrive through onActivityResult in selectedImages, and DataTask saves them when onResume runs
 * next.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.JobDataActivity;
import com.calnonex.ezMobile.android.JobSyncActivity;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PhotoGalleryActivity;
import com.calnonex.ezMobile.android.PhotoHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.VideoListActivity;
import com.calnonex.ezMobile.android.adapt.PhotoListAdapt;
import com.calnonex.ezMobile.android.utlity.ExifHelper;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.MyStage;
import com.calnonex.ezMobile.dataEntity.PhotoStage;
import com.calnonex.ezMobile.dataEntity.Stage;
import com.calnonex.ezMobile.zjw.util.CommonUtil;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws a
 * RuntimeException.
 */
public class PhotoListFragment extends Fragment{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * onActivityResult shows the "gallery_msg" extra as a centred toast for an OK result with this
     * code.
     */
    private static final int LOAD_CUSTOM_GALLERY_REQUEST_CODE = 201;
    /**
     * An OK result with this code is kept out of the camera-save branch of onActivityResult; every
     * other OK code that is not 201 goes into it.
     */
    private static final int EZTAKEN_REQUEST_CODE = 202;

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    ImageButton msgView;
    ImageButton btnDelete;
    TextView btnLabel;
    TextView btnEdit;
    TextView textEmptyPhoto;
    TextView textViewAddr;

    RecyclerView mRecyclerView;
    PhotoListAdapt adapt;
    ScrollView scrollViewStage;
    protected View currentView;
    private AppVariable mCurrApp;
    private ezMobileBL mBL;
    private JobDataActivity activity;
    private AwesomeProgressDialog dialog;
    private List<Image> selectedImages;
    /**
     * Stages appended by LoadStage, each with its position in the returned list as seqNum; the
     * grouping sort orders by that number.
     */
    private ArrayList<MyStage> stageList = new ArrayList<>();
    /**
     * Scratch list of per-stage groups used only inside GetAllPhotoList, which recreates it on
     * entry and sets it to null at the end.
     */
    private ArrayList<PhotoStage> photoStageList = new ArrayList<>();
    /**
     * The list the adapter shows. Group header items have ItemType 1 and photo items have ItemType
     * 2; the adapter holds this same instance, so clearing and refilling it in place updates what
     * is shown.
     */
    private ArrayList<JobAttachment> allJobPhotoList = new ArrayList<>();//AllStage

    /**
     * Keyed by JobAttachment.Id, which GetAllPhotoList reassigns on every reload, so keys are only
     * valid until the next reload; clearAll empties this map for that reason.
     */
    private SparseArray<JobAttachment> selectedPhotosList = new SparseArray<>();
    private ArrayList<TextView>  stageCtls = new ArrayList<>();

    /**
     * Kept equal to the selection size; the snackbar is shown when it reaches 1 and dismissed when
     * it returns to 0.
     */
    private int numberSelect=0;
    Snackbar snackbar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * delRunnable and runnable run on that thread and can touch views.
     */
    Handler handler = new Handler();
    /**
     * For each selected photo whose file exists, it deletes the attachment record by file name,
     * then the file, and drops the item from the list. Media store removal is tried for every
     * selected photo, even one whose file was missing.
     */
    private Runnable delRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                for(int i=0;i<selectedPhotosList.size();i++){
                    JobAttachment sphoto= selectedPhotosList.valueAt(i);
                    File fd = new File(sphoto.FilePath);
                    if (fd.exists() && fd.isFile()) {
                        mBL.DeleteInspAtt(mCurrApp.InspectionId, fd.getName());
                        fd.delete();
                        allJobPhotoList.remove(sphoto);
                    }
                    // Has its own try so a media store failure for one photo does not stop the
                    // others from being deleted.
                    try {
                        notifyMediaRemove(fd);
                    } catch (Exception ex) {
                        CommonUtility.WriteLog("Delete photo: %s", ex);
                        Log.e("Delete photo: %s", ex.getLocalizedMessage());
                    }
                }
                // Reloads from the database, so the grid matches the records left after deletion.
                clearAll();
            }
            catch (Exception e)
            {
                CommonUtility.WriteLog("Delete photo: %s", e);
                Log.e("Delete photo: %s", e.getLocalizedMessage());
            }
        }
    };

    /**
     * Relabels the selection to mCurrApp.SelectedStage and blanks each description. FieldCode is
     * kept only if it already starts with the new stage plus "_". With stage "S1", "S1_roof" is
     * kept, while "S2_roof" or "roof" becomes "S1".
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<JobAttachment> attList = new ArrayList<>();
            for(int i=0;i<selectedPhotosList.size();i++){
                JobAttachment photo= selectedPhotosList.valueAt(i);
                photo.Stage = mCurrApp.SelectedStage;
                photo.Desc = "";

                if(!photo.FieldCode.contains("_") || !photo.FieldCode.contains(mCurrApp.SelectedStage+"_"))
                {
                    photo.FieldCode = mCurrApp.SelectedStage;
                }

                attList.add(photo);
            }

            // All changed records go to the database in one batch call before the list is rebuilt.
            mBL.UpdateInspAtt3(attList);
            clearAll();
        }
    };

    /**
     * InitView sets this to 1. The first onResume finds 1, which is not greater than 1, so it
     * skips the reload and makes it 2. Every later resume or DataTask completion sees a value
     * above 1 and reloads, so the list InitView just built is not loaded twice.
     */
    private int loadCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so images chosen in the picker are waiting here.
        // They are saved on a background task, which then refreshes the list.
        if (selectedImages != null && selectedImages.size() > 0) {
            ProgressDialog progress = new ProgressDialog(getContext());
            progress.setMessage("This may take a few seconds.");
            DataTask task = new DataTask(progress);
            task.execute();
        } else {
            if (loadCount > 1) {
                clearAll();
            }
            loadCount++;
        }
    }

    public PhotoListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhotoListFragment.
     */
    public static PhotoListFragment newInstance(String param1, String param2) {
        PhotoListFragment fragment = new PhotoListFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currentView =inflater.inflate(R.layout.fragment_photo_list, container, false);
        InitView();
        return currentView;
    }

    /**
     * mListener is null after onDetach, so actions sent after detaching are dropped silently.
     */
    public void onButtonPressed(String actonName) {
        if (mListener != null) {
            mListener.onFragmentInteraction(actonName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
     * Picker results are only stored here and saved later by onResume. Other results go through
     * the branches below, all inside one try that swallows any exception.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            selectedImages = ImagePicker.getImages(data);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Only request code 100 reacts to a cancel, by asking the host for the "showphoto"
            // action.
            if (resultCode == Activity.RESULT_CANCELED && requestCode == 100) {
                onButtonPressed("showphoto");
            }
            if(resultCode==Activity.RESULT_OK)
            {
                if (requestCode == LOAD_CUSTOM_GALLERY_REQUEST_CODE) {
                    if (data.hasExtra("gallery_msg")) {
                        String msg = data.getStringExtra("gallery_msg");
                        Toast toast = Toast.makeText(this.getActivity(), msg, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else if (requestCode != EZTAKEN_REQUEST_CODE) {
                    // Camera return path: the shot at LastPhotoPath is compressed and rotated into
                    // a new output file for this inspection, recorded in the database, optionally
                    // copied to the public camera album, and then the camera opens again.
                    mCurrApp = (AppVariable) getContext().getApplicationContext();
                    // An empty LastPhotoPath means no file was recorded, so nothing is saved, but
                    // the camera is still reopened below.
                    if(!mCurrApp.LastPhotoPath.equals(""))
                    {
                        ArrayList<JobAttachment> attList = new ArrayList<>();
                        File fLast = new  File(mCurrApp.LastPhotoPath);
                        File fd = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(mCurrApp.InspectionId));

                        Size photoSize = UtilityHelper.GetEZPhotoSize(mCurrApp);
                        int photowidth = photoSize.getWidth();
                        int photoheight = photoSize.getHeight();

                        // The rotation comes from the EXIF orientation of the original shot. The
                        // returned size is the one stored as OrgWidth and OrgHeight.
                        Size lastSize = UtilityHelper.CompressAndRotateBitmap(fLast.getPath(), fd.getPath(), photowidth, photoheight, ExifHelper.GetPictureDegree(mCurrApp.LastPhotoPath), false, mCurrApp.productCode);

                        JobAttachment demo = new JobAttachment();
                        demo.Stage = mCurrApp.SelectedStage;
                        demo.InspectionId = mCurrApp.InspectionId;
                        // The record takes its name from the captured file, not from the output
                        // file fd created above.
                        demo.Name = fLast.getName();
                        demo.OrgWidth = lastSize.getWidth();
                        demo.OrgHeight = lastSize.getHeight();

                        // If the GPS tags can't be read, the record is still saved, just without
                        // Lat and Lng.
                        try {
                            ExifHelper ef = new ExifHelper(mCurrApp.LastPhotoPath);
                            String lat = ef.GetLat();
                            String lng = ef.GetLng();
                            demo.Lat = lat;
                            demo.Lng = lng;
                        } catch (Exception e) {
                            Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                            CommonUtility.WriteLog("onActivityResult Error: %s", e);
                        }

                        attList.add(demo);
                        mBL.SaveInspAtt(attList);

                        // When SaveToAlbum is 1, the copy is named PolyNum, an underscore, a
                        // timestamp to the millisecond and ".JPG", and placed in DCIM/Camera.
                        if(mCurrApp.Settings.SaveToAlbum == 1){
                            Date currentTime = Calendar.getInstance().getTime();
                            String newName = mCurrApp.PolyNum + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(currentTime) + ".JPG";
                            File dest =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera");
                            String newPath = dest.getPath() + "/" + newName;
                            PhotoHelper.copyFile(fLast.getPath(),newPath);
                            // The scan broadcast makes the system gallery index the new copy.
                            mCurrApp.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newPath)));
                        }

                        System.gc();
                        // Cleared so a later result does not save the same shot again.
                        mCurrApp.LastPhotoPath = "";
                    }
                    // Opens the camera again so the user can keep shooting until the camera
                    // reports no picture.
                    PhotoHelper.TakePhoto3(this);
                }
            }
            else if(resultCode==4)//Nothing take picture
            {
                selectedPhotosList.clear();
                ShowDefaultButton(true);
            }
        }catch (Exception e){

        }
    }

    /**
     * Source of the attachment error data used by showErrorMessage and the relabel dialog; it
     * stays null until this is called.
     */
    public void SetJobDataActivity(JobDataActivity jobDataActivity) {
        activity = jobDataActivity;
    }


    /**
     * Order matters: stages must load before GetAllPhotoList, because grouping looks stages up in
     * stageList and only uses "Unlabelled" when stageList is non-empty. The adapter is bound only
     * after the list is filled. With no photos and the DOWNLOAD version, the camera opens at once.
     */
    private void InitView() {
        mBL=new ezMobileBL(getContext());
        mCurrApp = (AppVariable) getContext().getApplicationContext();
        textEmptyPhoto =(TextView)currentView.findViewById(R.id.textEmptyPhoto);
        textViewAddr =(TextView) currentView.findViewById(R.id.textViewAddr);
        Header  hd= mBL.GetHeaderInfo(mCurrApp.InspectionId);
        textViewAddr.setText(hd.Addr);
        initButton();
        LoadStage();
        GetAllPhotoList();
        if (allJobPhotoList.size() == 0) {
            //创建完也没有照片 开启拍照功能
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                try {
                    PhotoHelper.TakePhoto3(this);
                } catch (Exception e) {
                    Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                    CommonUtility.WriteLog("photolist Error: %s", e);
                }
            }
        }
        BindRecyListView();
        loadCount++;
    }

    public void ShowGallery(String select) {
    }

    private void initButton() {
        // SelectedField is cleared before the camera opens; SavePhoto reads it as the FieldCode
        // and falls back to the stage when it is empty.
        btnTakePhoto = currentView.findViewById(R.id.btnTakePhoto);
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mCurrApp.SelectedField = "";
                    PhotoHelper.TakePhoto3(PhotoListFragment.this);

                } catch (Exception e) {
                    Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
                    CommonUtility.WriteLog("photolist Error: %s", e);
                }
            }
        });

        btnTakeVideo = currentView.findViewById(R.id.btnTakeVideo);
        btnTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoListIntent = new Intent(PhotoListFragment.this.getActivity(), VideoListActivity.class);
                startActivity(videoListIntent);
            }
        });

        btnGallery = currentView.findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddGallery();
            }
        });

        msgView= currentView.findViewById(R.id.textViewMsg);
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showErrorMessage();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        TextView btnClose;
        btnClose = currentView.findViewById(R.id.stageClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ControlButtonBar(false);
                } catch (Exception e) {
                }
            }
        });

        ImageButton btnReturn;
        btnReturn = currentView.findViewById(R.id.btnClose);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity after starting JobSyncActivity keeps Back from
                // returning to this screen.
                Intent myIntent = new Intent();
                myIntent.putExtra("fragment", "jobListFragment");
                myIntent.setClass(getActivity(), JobSyncActivity.class);
                startActivity(myIntent);
                getActivity().finish();
            }
        });

        // The only case this condition leaves visible is industryType "IH". For any other value,
        // the "not IH" test alone hides the validation message button.
        if(mCurrApp.productInfo.industryType.equals("IR") || !mCurrApp.productInfo.industryType.equals("IH") || mCurrApp.productInfo.industryType.equals("IC") || mCurrApp.productInfo.industryType.equals("IO"))
            msgView.setVisibility(View.GONE);

    }

    /**
     * Each call appends. It runs once from InitView; calling it again would duplicate every stage.
     */
    private void LoadStage() {
        ArrayList<Stage> stages = mBL.GetAllStages(mCurrApp.CompanyId, mCurrApp.productCode);
        if (stages.size()>0)
        {
            for (int i = 0; i < stages.size(); i++) {
                Stage d = stages.get(i);
                MyStage stage= new MyStage(d.StageCode,d.StageDesc, PhotoHelper.ShrinkStage2(d.StageDesc),i);
                stageList.add(stage);
            }
        }

    }

    /**
     * Numbers records 1, 2, 3… in database order, keeps only those whose file is in PHOTO_PATH or
     * else in the backup folder, groups them by stage, sorts the groups, and appends headers and
     * photos to allJobPhotoList. It never clears that list, so callers must empty it first.
     */
    private void GetAllPhotoList() {
        photoStageList=new ArrayList<>();
        int index = 0;
        String preStageCode = "";
        boolean isExist = false;
        ArrayList<JobAttachment> allJobPhotoList2=new ArrayList<>();
        String stageCode = "";
        //查询所有照片
        allJobPhotoList2 = mBL.GetInspAtts(mCurrApp.InspectionId, false);
        for (JobAttachment aAllJobPhotoList2 : allJobPhotoList2) {
            index++;
            // The Id is given before the file check, so skipped records still use up numbers. If
            // record 2 has no file, the visible Ids are 1, 3 and so on.
            aAllJobPhotoList2.Id = index;

            String tempPhotoPath=CommonConstant.PHOTO_PATH + "/" + aAllJobPhotoList2.Name;
            String backupPhotoPath = CommonConstant.PHOTO_BACKUP_PATH + "/" + aAllJobPhotoList2.Name;
            File fPhoto = new File(tempPhotoPath);
            File backupPhotoFile = new File(backupPhotoPath);

            //如果存在是有效的
            if (fPhoto.exists()) {
                stageCode = aAllJobPhotoList2.Stage;
                aAllJobPhotoList2.FilePath = tempPhotoPath;
                aAllJobPhotoList2.ItemType = 2;
            } else if (backupPhotoFile.exists()) {
                stageCode = aAllJobPhotoList2.Stage;
                aAllJobPhotoList2.FilePath = backupPhotoPath;
                aAllJobPhotoList2.ItemType = 2;
            } else
                continue;


            //if no step information set to unlabelled
            if (stageCode.equals("") && stageList.size() > 0)
                stageCode = "Unlabelled";

            isExist = false;
            PhotoStage photoList = new PhotoStage();

            //look for an existing group for this stage
            for (int k = photoStageList.size() - 1; k >= 0; k--) {
                if (photoStageList.get(k).stage.stageCode.equals(stageCode)) {
                    isExist = true;
                    photoList = photoStageList.get(k);
                    break;
                }
            }

            // Empty or "Unlabelled" codes get seqNum -1, so they sort first. A stage code not
            // found in stageList also falls back to an "Unlabelled" stage. Because lookup goes by
            // the raw code, each distinct unknown code makes its own group.
            if (!isExist) {
                MyStage aStage=null;
                if(stageCode.equals("")||stageCode.equals("Unlabelled"))
                {
                    aStage=new MyStage(stageCode,stageCode,stageCode,-1);
                }else
                {
                    for (MyStage s : stageList)
                    {
                        if(s.stageCode.equals(stageCode))
                        {
                            aStage=s;
                            break;
                        }
                    }
                }
                if(aStage==null){
                    aStage=new MyStage("Unlabelled","Unlabelled","Unlabelled",-1);
                }
                photoList.actualPhotoList = new ArrayList<>();
                photoList.stage = aStage;
                photoList.actualPhotoList.add(aAllJobPhotoList2);
                photoStageList.add(photoList);
            } else {
                photoList.actualPhotoList.add(aAllJobPhotoList2);
            }
        }

        //排序
        Comparator<PhotoStage> stageComparators = new Comparator<PhotoStage>() {
            @Override
            public int compare(PhotoStage o1, PhotoStage o2) {
                if(o1.stage.seqNum!=o2.stage.seqNum)
                    return o1.stage.seqNum-o2.stage.seqNum;
                else
                    return o1.stage.stageDesc.compareToIgnoreCase(o2.stage.stageDesc);
            }
        };
        // Collections.sort is stable and groups with equal stage values end up next to each other.
        // The preStageCode check below then puts several "Unlabelled" groups under a single
        // header.
        Collections.sort(photoStageList,stageComparators);

        //动态分组
        for (PhotoStage ph : photoStageList) {
            if (!preStageCode.equals(ph.stage.stageCode)) {
                preStageCode = ph.stage.stageCode;
                JobAttachment group = new JobAttachment();
                group.MyStage=ph.stage;
                group.ItemType = 1; //type=1 Group
                allJobPhotoList.add(group);
            }
            allJobPhotoList.addAll(ph.actualPhotoList);
        }

        photoStageList=null;
        // The empty-state text shows only when no photo file was found for any record.
        textEmptyPhoto.setVisibility(allJobPhotoList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fits one column per 96dp of screen width. A 411dp screen gives 411 / 96 = 4 columns. On an
     * error, or a width under 96dp, it falls back to 3 columns.
     */
    private void BindRecyListView() {
        int spanCout = 0;
        try {
            int screenWidth = LayoutHelper.pxToDp(getResources().getDisplayMetrics().widthPixels);
            spanCout = screenWidth / 96;
            if (spanCout * 96 > screenWidth)
                spanCout--;
        } catch (Exception ex) {
            spanCout = 0;
        }
        if(spanCout<=0)
            spanCout=3;

        mRecyclerView=currentView.findViewById(R.id. recylerViewPhotoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCout);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list instance that clearAll and delRunnable change.
        adapt = new PhotoListAdapt(this,allJobPhotoList);
        adapt.SetOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {}
            @Override
            public void OnClick(RecyclerView.ViewHolder view, int Position) {
                // Items whose SourceTag is "W" can't be selected.
                if (allJobPhotoList.get(Position).SourceTag.equals("W"))
                    return;
                //选择或撤销选择
                PhotoListAdapt.ImageViewHolder  holder = (PhotoListAdapt.ImageViewHolder)view;
                // A second tap on the same item deselects it. The isSelect flag on the item is
                // kept alongside the map so the adapter can draw the state.
                int key=allJobPhotoList.get(Position).Id;
                if(selectedPhotosList.get(key)==null) {
                    holder.setItemSelect(true);
                    allJobPhotoList.get(Position).isSelect=true;
                    numberSelect++;
                    selectedPhotosList.put(key, allJobPhotoList.get(Position));
                }else{
                    holder.setItemSelect(false);
                    allJobPhotoList.get(Position).isSelect=false;
                    numberSelect--;
                    selectedPhotosList.remove(key);
                }

                // The snackbar is built lazily on the first selection, because InitSnackBar
                // anchors it to msgView and inflates the action buttons.
                if (snackbar==null)
                    InitSnackBar();
                if (numberSelect == 1 ){
                    snackbar.show();
                }else if (numberSelect == 0){
                    snackbar.dismiss();
                }
            }
        });

        mRecyclerView.setAdapter(adapt);
    }

    /**
     * Turns the indefinite snackbar into a full-width action bar by replacing its content with the
     * snackbar_photolist layout. Its delete, relabel and edit buttons work on the current
     * selection.
     */
    private void InitSnackBar() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        snackbar =Snackbar.make(msgView,"",Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)snackbar.getView();
        ViewGroup.LayoutParams params = snackbarLayout.getLayoutParams();
        params.width =  LinearLayout.LayoutParams.MATCH_PARENT;
        snackbarLayout.setLayoutParams(params);

        View root_view = inflater.inflate(R.layout.snackbar_photolist, null);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        snackbarLayout.removeAllViews();
        snackbarLayout.addView(root_view, -1);//-1，表示插入到最后

        btnDelete= (ImageButton)root_view.findViewById(R.id.imageButtonDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotosList.size() > 0) {
                    mCurrApp = (AppVariable) getContext().getApplicationContext();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setMessage("Are you sure you want to delete?");
                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                    // Deletion runs as a handler post, after the Yes click has
                                    // returned, rather than inside the dialog callback.
                                    handler.post(delRunnable);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    Toast.makeText(getActivity(), "Please select at least one photo.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnLabel = (TextView)root_view.findViewById(R.id.textViewRelabel);
        btnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                StageDialogFragment editNameDialog = new StageDialogFragment();
                editNameDialog.SetStageList(stageList);
                if(activity!=null){
                    editNameDialog.SetAttachmentError(activity.attachmentError);
                    editNameDialog.SetPhotoAttachment(allJobPhotoList);
                }

                editNameDialog.show(fm, "StageDialogFragment");
                // The tapped view's tag carries the choice. "notselect" only clears the selection;
                // any other tag is taken as the stage code and applied to the selection 100 ms
                // later by runnable.
                editNameDialog.SetItemClickListen(new OnItemClickListener() {//to show RadioButtonSelect StageName
                    @Override
                    public void onItemClick(View view, int Position) {
                        String tag = view.getTag().toString();
                        if (tag.equals("notselect")) {
                            clearAll();
                        } else {
                            // With no selection, a stage choice changes nothing and the dialog
                            // just closes.
                            if(selectedPhotosList.size()>0) {
                                mCurrApp.SelectedStage = tag;
                                handler.postDelayed(runnable, 100);
                            }
                        }
                        editNameDialog.dismiss();

                    }
                    @Override
                    public void OnClick(RecyclerView.ViewHolder view, int Position) {
                    }
                });
            }
        });

        btnEdit = (TextView)root_view.findViewById(R.id.textViewEdit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotosList.size()>0) {//有选中的图片
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PhotoGalleryActivity.class);
                    ArrayList<JobAttachment> attach = new ArrayList<>();
                    // Only items with a non-empty Name go to the gallery.
                    for (JobAttachment who : allJobPhotoList) {
                        if (!who.Name.equals(""))
                            attach.add(who);
                    }
                    intent.putExtra("allPhoto", attach);
                    // SparseArray keeps keys in ascending order, so valueAt(0) is the selected
                    // photo with the smallest Id, not the one tapped first.
                    intent.putExtra("selImg", selectedPhotosList.valueAt(0).FilePath);
                    startActivityForResult(intent, 1);
                }else{
                    Toast.makeText(getActivity(), "Please select at least one photo.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        View textViewEnLarger= root_view.findViewById(R.id.textViewEnLarger);
        textViewEnLarger.setVisibility(View.GONE);
    }


    /**
     * Hiding the stage bar also ends the current selection and reloads the list.
     */
    private void ControlButtonBar(boolean isDisplay) {
        LinearLayout snapshortgroup = (LinearLayout) currentView.findViewById(R.id.layoutStage);
        if (isDisplay) {
            snapshortgroup.setVisibility(View.VISIBLE);
        } else {
            snapshortgroup.setVisibility(View.GONE);
            clearAll();
        }
    }


    /**
     * Asks the host for "getJobDataActivity" first. If activity is still null afterwards, the
     * dialog is never shown. Otherwise the error texts are sorted and shown as a plain list with a
     * Close button.
     */
    protected void showErrorMessage() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Validation Failed");

        alertDialog.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        onButtonPressed("getJobDataActivity");
        if (activity ==null)
            return;
        CharSequence[] items = new CharSequence[activity.attachmentErrorList.size()];
        activity.attachmentErrorList.toArray(items);
        Arrays.sort(items);

        alertDialog.setItems(items, null).show();
    }

    public void ShowDefaultButton(boolean isShow) {
    }


    ImageButton btnTakePhoto, btnTakeVideo, btnGallery;

    /**
     * Picks the stage for imported images, then opens the picker. If the label button is hidden,
     * the stage is "". If SelPhotoStage is 0, the first stage is used. Otherwise the user picks a
     * stage by short description, or skips to the first stage. mkdir creates only the last folder
     * of PHOTO_PATH. Any exception here ends the action silently.
     */
    private void AddGallery() {
        try {
            String fd = CommonConstant.PHOTO_PATH;
            File f = new File(fd);
            if (!f.exists())
                f.mkdir();

            ImageButton btnLabel = (ImageButton) currentView.findViewById(R.id.btnLabel);
            if (btnLabel.getVisibility() == View.VISIBLE) {
                if (mCurrApp.Settings.SelPhotoStage==0) {
                    mCurrApp.SelectedStage = stageList.get(0).stageCode;
                    AddPhoto();
                } else {
                    //show StageAdapt
                    CharSequence[] items = new CharSequence[stageList.size()];
                    for (int i = 0; i < stageList.size(); i++) {
                        items[i] = stageList.get(i).shortDesc;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Pick a Photo Bucket");
                    builder.setPositiveButton("Skip bucket selection", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCurrApp.SelectedStage = stageList.get(0).stageCode;
                            AddPhoto();
                        }
                    });
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            mCurrApp.SelectedStage = stageList.get(item).stageCode;
                            dialog.cancel();
                            AddPhoto();
                        }
                    }).show();
                }
            } else {
                mCurrApp.SelectedStage = "";
                AddPhoto();
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Folder view, images only, no in-picker camera. The picked images come back through
     * onActivityResult.
     */
    private void AddPhoto() {

        ImagePicker.create(PhotoListFragment.this).folderMode(true).includeVideo(false).showCamera(false)
                .start();

    }

    /**
     * The regex greedily cuts everything up to the last "sdcard" and puts the external storage
     * path in its place, so "/mnt/sdcard/a/b.jpg" becomes the external storage path plus
     * "/a/b.jpg". A path without "sdcard" is matched unchanged. All media store image rows with
     * that DATA path are deleted.
     */
    private void notifyMediaRemove(File file) {
        String where = MediaStore.Images.Media.DATA + "=?";
        String[] whereArgs = new String[]{file.getAbsolutePath().replaceFirst(".*/?sdcard", Environment.getExternalStorageDirectory().getPath())};
        getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, whereArgs);
    }



    /**
     * Resets the selection and snackbar, rebuilds allJobPhotoList in place, and sets the adapter
     * again so every visible cell is bound anew and drops its selected look.
     */
    private void clearAll() {
        selectedPhotosList.clear();
        numberSelect=0;
        if(snackbar!=null)
            snackbar.dismiss();
        allJobPhotoList.clear();
        GetAllPhotoList();
        if(adapt!=null){
            adapt.SetPhotoList(allJobPhotoList);
            mRecyclerView.setAdapter(adapt);
        }
    }



    public String GetPhotoFilePath(String name) {
        return "";
    }
    /**
     * Runs on DataTask's background thread. The image is compressed into a new output file with
     * rotation 0. The record reads GPS and time from that new file's EXIF. Any failure is logged
     * and skips only this image.
     */
    private void SavePhoto(Image image) {
        Size photoSize = UtilityHelper.GetEZPhotoSize(mCurrApp);
        int photowidth = photoSize.getWidth();
        int photoheight = photoSize.getHeight();

        try {
            File fd = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(mCurrApp.InspectionId));

            Size photoSizeActual = UtilityHelper.CompressAndRotateBitmap(image.getPath(), fd.getPath(), photowidth, photoheight, 0, true, mCurrApp.productCode);
            System.gc();
            ArrayList<JobAttachment> attList = new ArrayList<JobAttachment>();
            JobAttachment photo = new JobAttachment();
            photo.Stage = mCurrApp.SelectedStage;
            photo.InspectionId = mCurrApp.InspectionId;
            photo.Name = fd.getName();
            photo.Type = "Picture";
            ExifHelper ef = new ExifHelper(fd.getPath());
            photo.Lat = ef.GetLat();
            photo.Lng = ef.GetLng();
            photo.TakenOn = ef.GetOriginalTime();

            Calendar currentCalender = Calendar.getInstance();
            Date currentDateTime = currentCalender.getTime();
            // A taken time later than the device clock is clamped to now. For example, EXIF time
            // 10:00 while the device reads 09:30 stores 09:30.
            if (photo.TakenOn.getTime() > currentDateTime.getTime())
                photo.TakenOn = currentDateTime;
            photo.TakenOnString = CommonConstant.mLongDateFormat2.format(photo.TakenOn);

            photo.Desc = mCurrApp.SelectedDesc;
            photo.OrgWidth = photoSizeActual.getWidth();
            photo.OrgHeight = photoSizeActual.getHeight();
            // Without a selected field, FieldCode defaults to this photo's stage.
            photo.FieldCode =mCurrApp.SelectedField;
            if(mCurrApp.SelectedField.equals(""))
                photo.FieldCode=photo.Stage;
            attList.add(photo);
            mBL.SaveInspAtt(attList);

        } catch (Exception e) {
            Log.d(CommonConstant.TAG, "Error : " + e.getStackTrace().toString());
            CommonUtility.WriteLog("Attach photos Error: %s", e);
        }
    }


    /**
     * Shows the given progress dialog, saves each picked image in the background, then does the
     * same loadCount check as onResume before dismissing the dialog.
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
            if (loadCount > 1)
                clearAll();
            loadCount++;
            progress.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // SavePhoto catches its own errors, so one bad image does not stop the loop.
                for (Image image : selectedImages) {
                    SavePhoto(image);
                }
                // Cleared so the next onResume does not import the same images again.
                selectedImages = null;
                Thread.sleep(200);
            } catch (Exception e) {
                Log.v(CommonConstant.TAG, e.toString());
                e.printStackTrace();
            }
            return null;
        }
    }

}
