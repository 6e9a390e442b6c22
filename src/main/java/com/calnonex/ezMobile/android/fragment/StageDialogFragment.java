/*
 * Shows the inspection's stages in a full-screen, untitled dialog with a transparent window
 * background. Before showing it, the caller must supply the stages, per-stage attachment errors,
 * photos and a click listener through the setters. onCreateView rebuilds the filtered list with
 * BindStageList and hands it, with the photos, to a StageListAdapter. The listener receives row
 * clicks from the adapter and Close clicks tagged "notselect". Stages with an attachment error are
 * moved to the top.
 */
package com.calnonex.ezMobile.android.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.adapt.StageListAdapter;
import com.calnonex.ezMobile.android.utlity.DefaultDividerItemDecoration;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.MyStage;
import com.calnonex.ezMobile.dataEntity.Option;

import java.util.ArrayList;

public class StageDialogFragment extends DialogFragment {

    View currentView;
    private ezMobileBL mBL;
    private AppVariable mCurrApp;
    /**
     * stageList is the caller's input; stageList2 is the filtered, reordered copy built on each
     * view creation.
     */
    ArrayList<MyStage> stageList;
    ArrayList<MyStage> stageList2;

    /**
     * Keyed by stage code; a present value marks the stage as an error and is copied into
     * requirePhoto.
     */
    public ArrayMap<String, String> attachmentError = new ArrayMap<>();
    public ArrayList<JobAttachment> jobPhotoList = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Must be called before the view is created, because BindStageList iterates this list.
     */
    public void SetStageList(ArrayList<MyStage> stageList) {
        this.stageList = stageList;
    }

    public void SetAttachmentError(ArrayMap<String, String> attachmentError) {
        this.attachmentError = attachmentError;
    }

    public void SetPhotoAttachment(ArrayList<JobAttachment> jobPhotoList) {
        this.jobPhotoList = jobPhotoList;
    }

    /**
     * Used by both the Close button and the adapter, so it must be set before the dialog is shown.
     */
    public void SetItemClickListen(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBL = new ezMobileBL(this.getContext());
        mCurrApp = (AppVariable) getContext().getApplicationContext();
        // Recreated on each view creation, so a rebuilt view does not duplicate rows.
        stageList2 = new ArrayList<MyStage>();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A ColorDrawable built with no color is transparent, so no default dialog background
        // shows around the layout.
        window.setBackgroundDrawable(new ColorDrawable());
        currentView = inflater.inflate(R.layout.fragment_stage_list, null);
        BindStageList();

        ImageButton btnClose = (ImageButton) currentView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "notselect" tag lets the shared listener tell Close apart from a row click;
                // position 0 carries no meaning here.
                view.setTag("notselect");
                listener.onItemClick(view, 0);
            }
        });

        RecyclerView recyclerView = (RecyclerView) currentView.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        StageListAdapter adapter = new StageListAdapter(this.getActivity(), stageList2, jobPhotoList);
        // The divider is added only when none exists, so dividers do not stack on the list.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DefaultDividerItemDecoration(
                    this.getContext(), 1));
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);

        return currentView;
    }



    private void BindStageList() {
        // for a MIMO inspector with an empty job type, derive the move-in / move-out
        // job type from the header TYPE field
        ArrayList<Option> mimoUserList =
                mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "MIMOProductCodes");
        // A MIMO user has exactly one option whose value contains "|" plus the product code; for
        // example, value "|AB|CD" with code "CD" matches.
        boolean isMimoUser = mimoUserList.size() == 1 && mimoUserList.get(0).Value.contains("|" + mCurrApp.productInfo.Code);

        // Only an empty JobType is filled in. A header TYPE other than "Move-In" or "Move-Out"
        // leaves it empty, and then no stages are filtered.
        if (isMimoUser && mCurrApp.JobType.equals("")) {
            String resident = mBL.GetFieldValue(mCurrApp.InspectionId, "HEADER", "TYPE");
            if (resident.equals("Move-In"))
                mCurrApp.JobType = "CAMI";
            else if (resident.equals("Move-Out"))
                mCurrApp.JobType = "CAMO";
        }

        ArrayList<MyStage> stageListError = new ArrayList<>();
        for (MyStage stage : stageList) {
            String stageShortDesc = stage.shortDesc;
            // Checked case-insensitively: move-in jobs drop stages whose short text contains "-
            // out", and move-out jobs drop those containing "- in".
            if (mCurrApp.JobType.equals("CAMI")) {
                if (stageShortDesc.toLowerCase().contains("- out"))
                    continue;
            } else if (mCurrApp.JobType.equals("CAMO")) {
                if (stageShortDesc.toLowerCase().contains("- in"))
                    continue;
            }

            String requetPhoto = attachmentError.get(stage.stageCode);
            // A new MyStage is built for each row, so setting requirePhoto does not change the
            // caller's stage objects.
            MyStage newStage = new MyStage(stage.stageCode, stage.stageDesc, stage.stageDesc, stage.seqNum);
            if (requetPhoto != null) {
                newStage.requirePhoto = attachmentError.get(stage.stageCode);
                stageListError.add(newStage);
                continue;
            }
            stageList2.add(newStage);
        }
        // Error stages go in at index 0 in their original order, ahead of the others.
        stageList2.addAll(0, stageListError);
    }
}
