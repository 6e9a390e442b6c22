/*
 * Shows a job's photo attachments as a grid of thumbnails in which each tap toggles the photo's
 * selection. A tap on an exam photo (SourceTag "E") opens PropertyPhotoActivity; a tap on any
 * other photo publishes the current selection through the PhotoViewObservable. As an Observer, the
 * fragment receives that selection back in update, which asks the observable to show the snack
 * bar. The snack bar built by InitSnackBar deletes, edits or enlarges the selected photos. The
 * shared state is the adapter, jobAttachments (the displayed list) and selectedJobAttachmentList.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PhotoGalleryActivity;
import com.calnonex.ezMobile.android.PropertyPhotoActivity;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.Recycler.BaseRecyclerAdapter;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.android.utlity.PhotoViewObservable;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PhotoViewForJobDataFragment extends Fragment implements Observer {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Call this before any non-"E" thumbnail is tapped: the field starts null and the click
     * handler publishes through it with no null check.
     */
    public void setObservable(PhotoViewObservable observable) {
        this.observable = observable;
    }

    private AppVariable mCurrApp;
    ezMobileBL mBL;

    /**
     * Starts as an empty list; onCreate swaps in the deserialized argument list, and onCreateView
     * hands that same list to the adapter.
     */
    private ArrayList<JobAttachment> attList = new ArrayList<JobAttachment>();
    /**
     * Passed to GetInspAtts in refreshAdaptData, so it decides which attachments a refresh loads.
     */
    private String fieldCode = "";
    private PhotoViewObservable observable = null;

    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerViewGallery;
    View currentView;

    public PhotoViewForJobDataFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments bundle under the keys onCreate reads, so they survive the
     * system re-creating the fragment.
     */
    public static PhotoViewForJobDataFragment newInstance(ArrayList<JobAttachment> param1, String param2) {
        PhotoViewForJobDataFragment fragment = new PhotoViewForJobDataFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the empty defaults remain, and initForm builds an empty grid.
        if (getArguments() != null) {
            attList = (ArrayList<JobAttachment>) getArguments().getSerializable(ARG_PARAM1);
            fieldCode = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBL = new ezMobileBL(getContext());
        // mBL and mCurrApp are first set here, so refreshAdaptData works only after the view
        // exists; the cast needs the application object to be an AppVariable.
        mCurrApp = (AppVariable) getContext().getApplicationContext();
        currentView = inflater.inflate(R.layout.fragment_photo_view, container, false);

        recyclerViewGallery = currentView.findViewById(R.id.gallery2);
        // The adapter is built over the argument list itself, so the delete handler's removals
        // change that list too.
        jobAttachments = attList;
        initForm();
        return currentView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d(CommonConstant.TAG, "PhotoViewForJobDataFragment: onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(CommonConstant.TAG, "PhotoViewForJobDataFragment: onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(CommonConstant.TAG, "PhotoViewForJobDataFragment: onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(CommonConstant.TAG, "PhotoViewForJobDataFragment: onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(CommonConstant.TAG, "PhotoViewForJobDataFragment: onDestroy");
    }

    BaseRecyclerAdapter<JobAttachment> adapter;
    /**
     * Starts as the argument list and is reassigned by refreshAdaptData; the delete handler
     * iterates whatever list it holds at the time.
     */
    ArrayList<JobAttachment> jobAttachments = new ArrayList<>();

    private void initForm() {
        // Columns are the screen width in dp divided by 96 with integer division: a width of 411
        // dp gives 411 / 96 = 4 columns, and 4 * 96 = 384 is not above 411, so no column is taken
        // off.
        int cols = 0;
        try {
            int s = LayoutHelper.pxToDp(getResources().getDisplayMetrics().widthPixels);
            cols = s / 96;
            if (cols * 96 > s) {
                cols = cols - 1;
            }
        } catch (Exception ex) {
        }
        // The fallback covers a width under 96 dp (for example 80 / 96 = 0) and any exception in
        // the lookup, either of which leaves cols at 0.
        if (cols <= 0) cols = 3;

        // convert runs on every bind, so everything it sets has to be reapplied each time a row
        // view is recycled.
        adapter = new BaseRecyclerAdapter<JobAttachment>(getContext(), R.layout.photoadapter, jobAttachments) {
            @Override
            public void convert(final BaseViewHolder holder, final JobAttachment jobAttachment) {
                String photopath;
                // Exam photos resolve under the exam thumbnail folder and all others under the
                // photo folder; SourceTag must not be null or equals throws.
                if (jobAttachment.SourceTag.equals("E")) {
                    photopath = CommonConstant.Thumb_EXAM_PHOTO_PATH + "/" + jobAttachment.Name;
                } else {
                    photopath = CommonConstant.PHOTO_PATH + "/" + jobAttachment.Name;
                }
                // The resolved path is stored on the attachment, and the edit and enlarge buttons
                // later read it from there.
                jobAttachment.FilePath = photopath;
                holder.setImageView(R.id.img, photopath);
                // Both overlays follow the item's own isSelect flag, so a recycled view shows the
                // right selection state.
                holder.setVisibility(R.id.iv_image, jobAttachment.isSelect ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.iv_masking, jobAttachment.isSelect ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jobAttachment.isSelect = !jobAttachment.isSelect;
                        if (jobAttachment.isSelect) {
                            holder.setVisibility(R.id.iv_image, View.VISIBLE);
                            holder.setVisibility(R.id.iv_masking, View.VISIBLE);
                            // The list keeps tap order, and the edit button sends its first entry
                            // as the initially shown image.
                            selectedJobAttachmentList.add(jobAttachment);
                        } else {
                            holder.setVisibility(R.id.iv_image, View.GONE);
                            holder.setVisibility(R.id.iv_masking, View.GONE);
                            // ArrayList.remove(Object) drops the first element that equals this
                            // attachment.
                            selectedJobAttachmentList.remove(jobAttachment);
                        }

                        // The selection toggle above runs before this branch, so an exam photo is
                        // still marked selected when its photo screen opens.
                        if (jobAttachment.SourceTag.equals("E")) {
                            Intent ntPhoto = new Intent();
                            ntPhoto.putExtra("propertyId", jobAttachment.PropertyId);
                            ntPhoto.putExtra("id", jobAttachment.InspectionId);
                            ntPhoto.putExtra("stageCode", jobAttachment.FieldCode);
                            ntPhoto.putExtra("currentLanguage", jobAttachment.CurrentLanguage);
                            ntPhoto.putExtra("examPhotoPrd", jobAttachment.ProductCode);
                            ntPhoto.setClass(getContext(), PropertyPhotoActivity.class);
                            startActivity(ntPhoto);
                        } else {
                            // The observable hands this list back through update, which replaces
                            // this fragment's selection reference with the list it receives.
                            observable.publish(selectedJobAttachmentList);
                        }
                    }
                });
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), cols);
        recyclerViewGallery.setLayoutManager(gridLayoutManager);
        recyclerViewGallery.setAdapter(adapter);

    }

    /**
     * Filled by taps, replaced in update and setSelectedJobAttachmentList, and emptied after a
     * delete.
     */
    private ArrayList<JobAttachment> selectedJobAttachmentList = new ArrayList<>();

    //刷新recycleview的adapter
    public void refreshAdaptData(ArrayList<JobAttachment> examPhotos) {
        // The freshly loaded attachments are appended to examPhotos, and jobAttachments then
        // points at examPhotos, the list the adapter shows, so the delete handler's positions
        // match the adapter.
        jobAttachments = mBL.GetInspAtts(mCurrApp.InspectionId, true, fieldCode);
        // The business layer is queried with the current inspection id, true and fieldCode; the
        // loaded rows are appended to the caller's list in place.
        for (JobAttachment jobAttachment : jobAttachments) {
            examPhotos.add(jobAttachment);
        }
        jobAttachments = examPhotos;
        adapter.setData(examPhotos);
        // Setting the adapter again makes the RecyclerView drop its current rows and bind them all
        // afresh from the new data.
        recyclerViewGallery.setAdapter(adapter);
    }

    public void onButtonPressed(String uri) {
        // mListener is null after onDetach, so calls made while detached are ignored.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so every host must
        // implement it.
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


    Snackbar snackbar;
    ImageButton btnDelete;
    TextView btnLabel, btnEdit, btnEnLarge;

    /**
     * Needs currentView for Snackbar.make, so it has to run after onCreateView; the snack bar
     * stays until it is dismissed in code.
     */
    private void InitSnackBar() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

        //新建Snackbar的样式个容器
        snackbar = Snackbar.make(currentView, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout SnackbarLayoutView = (Snackbar.SnackbarLayout) snackbar.getView();
        //设置Snackbar宽横铺满全屏
        ViewGroup.LayoutParams params = SnackbarLayoutView.getLayoutParams();
        // Widens the snack bar's own container to the parent width before the custom content
        // replaces its default views.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        SnackbarLayoutView.setLayoutParams(params);
        //获得要使用的自定义布局XML
        View SnackbarContentView = mLayoutInflater.inflate(R.layout.snackbar_photolist, null);
        //参数
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //将自定义的View添加进Snackbar的View中
        SnackbarLayoutView.removeAllViews();
        // The default message views are removed first, and index -1 appends the custom layout as
        // the only child.
        SnackbarLayoutView.addView(SnackbarContentView, -1);
        btnDelete = SnackbarContentView.findViewById(R.id.imageButtonDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position counts only the kept items, so it always equals the removed item's
                // current adapter index: for [A selected, B, C selected], A goes at 0, B moves
                // position to 1, and C goes at 1.
                int position = 0;
                Iterator<JobAttachment> iterator = jobAttachments.iterator();
                while (iterator.hasNext()) {
                    JobAttachment attachment = iterator.next();
                    if (attachment.isSelect) {
                        String photoPath = CommonConstant.PHOTO_PATH + "/" + attachment.Name;
                        File file = new File(photoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        iterator.remove();
                        adapter.notifyItemRemoved(position);
                    } else {
                        position++;
                    }
                }
                // The items are gone, so the selection is cleared to keep it from pointing at
                // removed photos.
                getSelectedJobAttachmentList().clear();
                snackbar.dismiss();
            }
        });
        btnLabel = SnackbarContentView.findViewById(R.id.textViewRelabel);
        btnLabel.setVisibility(View.GONE);
        btnEdit = SnackbarContentView.findViewById(R.id.textViewEdit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the user gets a toast and no activity starts.
                if (getSelectedJobAttachmentList().size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PhotoGalleryActivity.class);
                    ArrayList<JobAttachment> obj = new ArrayList<JobAttachment>();
                    for (JobAttachment jobAttachment : selectedJobAttachmentList) {
                        // Attachments with an empty Name are left out of the list sent to the
                        // gallery.
                        if (!jobAttachment.Name.equals("")) {
                            obj.add(jobAttachment);
                        }
                    }
                    intent.putExtra("allPhoto", obj);
                    // The start image is taken from the unfiltered selection, and its FilePath is
                    // the one set in convert.
                    intent.putExtra("selImg", getSelectedJobAttachmentList().get(0).FilePath);
                    // The request goes through the parent fragment, so this fragment must be
                    // nested in another one, and the result with code 101 is delivered there.
                    getParentFragment().startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(getActivity(), "Please select at least one photo.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnEnLarge = SnackbarContentView.findViewById(R.id.textViewEnLarger);
        btnEnLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the viewer's list from the FilePath each selected item got when it was
                // bound.
                List<String> listurl = new ArrayList<>();
                for (JobAttachment jobAttachment : getSelectedJobAttachmentList()) {
                    String photopath = jobAttachment.FilePath;
                    listurl.add(photopath);
                }
                new StfalconImageViewer.Builder<>(getContext(), listurl, new ImageLoader<String>() {
                    @Override
                    public void loadImage(ImageView imageView, String image) {
                        // Each path is loaded as a local file, not as a URL.
                        Picasso.get().load(new File(image)).into(imageView);
                    }
                }).show();
            }
        });
    }

    /**
     * Returns the live list, so callers' changes affect the fragment's selection.
     */
    public ArrayList<JobAttachment> getSelectedJobAttachmentList() {
        return selectedJobAttachmentList;
    }

    public void setSelectedJobAttachmentList(ArrayList<JobAttachment> selectedJobAttachmentList) {
        this.selectedJobAttachmentList = selectedJobAttachmentList;
    }

    @Override
    public void update(Observable o, Object arg) {
        //显示photo的snackBar
        selectedJobAttachmentList = (ArrayList<JobAttachment>) arg;
        // Both casts assume the notification comes from a PhotoViewObservable publishing a
        // JobAttachment list, as the click handler does.
        PhotoViewObservable examPhotoObservable = (PhotoViewObservable) o;
        examPhotoObservable.DisplaySnackBar(this, currentView);
        // The adapter is re-set only when needRefresh equals 1, which forces every row to rebind.
        if (examPhotoObservable.needRefresh == 1) {
            recyclerViewGallery.setAdapter(adapter);
        }
    }


}
