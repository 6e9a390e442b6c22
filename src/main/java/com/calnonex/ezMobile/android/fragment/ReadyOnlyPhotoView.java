/*
 * Shows an inspection's backed-up photos in a fixed two-column grid with no selection. A tap on
 * any photo opens PropertyPhotoActivity for that inspection and stage. The attachment list comes
 * from newInstance arguments, and the host must implement OnFragmentInteractionListener.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.PropertyPhotoActivity;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.Recycler.BaseRecyclerAdapter;
import com.calnonex.ezMobile.android.customView.Recycler.BaseViewHolder;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.util.ArrayList;

public class ReadyOnlyPhotoView extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AppVariable mCurrApp;
    ezMobileBL mBL;
    /**
     * Starts empty; onCreate replaces it with the argument list, which onCreateView then gives to
     * the adapter.
     */
    private ArrayList<JobAttachment> attList = new ArrayList<JobAttachment>();
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerViewGallery;
    View currentView;

    public ReadyOnlyPhotoView() {
        // Required empty public constructor
    }

    public static ReadyOnlyPhotoView newInstance(ArrayList<JobAttachment> param1, String param2) {
        ReadyOnlyPhotoView fragment = new ReadyOnlyPhotoView();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the list stays empty and the grid shows nothing.
        if (getArguments() != null) {
            attList = (ArrayList<JobAttachment>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBL = new ezMobileBL(getContext());
        // The cast requires the application object to be an AppVariable.
        mCurrApp = (AppVariable) getContext().getApplicationContext();
        currentView = inflater.inflate(R.layout.fragment_photo_view, container, false);
        recyclerViewGallery = currentView.findViewById(R.id.gallery2);
        // The adapter is built over the argument list itself, not a copy.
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
    ArrayList<JobAttachment> jobAttachments = new ArrayList<>();
    /**
     * The pixel width handed to each image, computed once in initForm; it stays 0 if that lookup
     * throws.
     */
    int width = 0;

    private void initForm() {
        try {
            // Half the screen width in pixels minus 16, one value per column: a 1080-pixel screen
            // gives 540 - 16 = 524.
            width = (getResources().getDisplayMetrics().widthPixels / 2) - 16;
        } catch (Exception ex) {
        }

        adapter = new
                BaseRecyclerAdapter<JobAttachment>(getContext(), R.layout.photoadapter3, jobAttachments) {
                    @Override
                    public void convert(final BaseViewHolder holder, final JobAttachment jobAttachment) {
                        String photopath;
                        // Backup files are named with the inspection id, an underscore and the
                        // attachment name, so inspection 12 with name a.jpg resolves to
                        // PHOTO_BACKUP_PATH/12_a.jpg.
                        photopath = CommonConstant.PHOTO_BACKUP_PATH + "/" + jobAttachment.InspectionId + "_" + jobAttachment.Name;
                        // The resolved path is stored on the attachment each time it is bound.
                        jobAttachment.FilePath = photopath;
                        holder.setImageView2(R.id.img, photopath, width);
                        holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent ntPhoto = new Intent();
                                // Every tap sends property id "-1" and an empty language, plus the
                                // attachment's inspection id and Stage.
                                ntPhoto.putExtra("propertyId", "-1");
                                ntPhoto.putExtra("id", jobAttachment.InspectionId);
                                ntPhoto.putExtra("stageCode", jobAttachment.Stage);
                                ntPhoto.putExtra("currentLanguage", "");
                                ntPhoto.setClass(getActivity(), PropertyPhotoActivity.class);
                                startActivity(ntPhoto);
                            }
                        });
                    }

                };

        // The column count is fixed at 2 to match the half-width images computed above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewGallery.setLayoutManager(gridLayoutManager);
        recyclerViewGallery.setAdapter(adapter);

    }

    public void onButtonPressed(String uri) {
        // mListener is null after onDetach, so presses made while detached are ignored.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws.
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


}
