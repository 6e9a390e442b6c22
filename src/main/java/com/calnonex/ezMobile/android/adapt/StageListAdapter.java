/*
 * Shows a list of MyStage entries as rows inflated from item_stage, one row per entry. Each row's
 * label shows the stage description and, when an attachment list was passed in, adds in brackets
 * the number of attachments whose Stage equals the stage code. The label's tag holds the stage
 * code, and the click listener receives that label view together with the row position. The
 * listener is only wired up during binding, so it must be set before rows are bound, or rows that
 * are already bound stay unclickable.
 */
package com.calnonex.ezMobile.android.adapt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.MyStage;

import java.util.ArrayList;

public class StageListAdapter extends RecyclerView.Adapter<StageListAdapter.MyHolder> {
    ArrayList<MyStage> mList;
    /**
     * Null when the two-argument constructor is used, which turns the photo count off.
     */
    ArrayList<JobAttachment> allJobPhotoList;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    Activity listActivity;

    public StageListAdapter(Activity activity, ArrayList<MyStage> list) {
        this.listActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
    }
    public StageListAdapter(Activity activity, ArrayList<MyStage> list,ArrayList<JobAttachment> allJobPhotoList) {
        this.listActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
        this.allJobPhotoList = allJobPhotoList;
    }



    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_stage, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Scans every attachment for each bound row. For the description Roof with two matching
        // attachments the label reads Roof (2), and with none it reads Roof (0).
        if(allJobPhotoList!=null){
            // count the photos taken for this stage
            int photoAmount=0;
            for (JobAttachment attachment: allJobPhotoList) {
                if(attachment.Stage.equals(mList.get(position).stageCode)){
                    photoAmount=photoAmount+1;
                }
            }
            holder.stageDesc.setText(mList.get(position).stageDesc+" ("+photoAmount+")");
        }else{
            holder.stageDesc.setText(mList.get(position).stageDesc);
        }

        // Stored on the label so the view handed to the click listener carries the stage code.
        holder.stageDesc.setTag(mList.get(position).stageCode);


        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.stageDesc, position);
                }
            });
        }

        // The second text field shows the stage's requirePhoto value as it stands.
        holder.textViewPhotoCount.setText(mList.get(position).requirePhoto);

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }




    class MyHolder extends RecyclerView.ViewHolder {
        public TextView stageDesc;
        public TextView textViewPhotoCount;


        public MyHolder(View itemView) {
            super(itemView);
            stageDesc = (TextView) itemView.findViewById(R.id.textView);
            textViewPhotoCount = (TextView) itemView.findViewById(R.id.textViewPhotoCount);
        }
    }
}
