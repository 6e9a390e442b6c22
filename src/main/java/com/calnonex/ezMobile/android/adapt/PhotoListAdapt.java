/*
 * Shows one list of stage titles and photo thumbnails, where each JobAttachment's ItemType picks
 * the row kind: 1 for a title and 2 for a photo. Photos are loaded from their file paths at a
 * small fixed size and show a selection icon and mask when isSelect is set. Taps on a photo go to
 * the registered listener with the holder and position. Under a GridLayoutManager, title rows fill
 * a whole row and photos take one column each.
 */
package com.calnonex.ezMobile.android.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.fragment.PhotoListFragment;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class PhotoListAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private PhotoListFragment c;
    /**
     * Titles and photos share this one list, told apart by ItemType. The list is used as given.
     */
    private ArrayList<JobAttachment> photoStageList;
    private OnItemClickListener onItemClickListener;

    public PhotoListAdapt(PhotoListFragment c,ArrayList<JobAttachment> photoStageList){
        this.c = c;
        this.mInflater = LayoutInflater.from(c.getContext());
        this.photoStageList = photoStageList;
    }
    /**
     * This only replaces the list; the caller has to notify the RecyclerView of the change.
     */
    public void SetPhotoList(ArrayList<JobAttachment> photoStageList){
        this.photoStageList = photoStageList;
    }
    // view types: 2 = image, 1 = stage title
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;

        // Any viewType other than 1 or 2 returns a null holder.
        if(viewType == 2){
            itemView = mInflater.inflate(R.layout.photoadapter, viewGroup, false);
            holder = new ImageViewHolder(itemView);
        }else if(viewType == 1){
            itemView = mInflater.inflate(R.layout.item_photolist_title, viewGroup, false);
            holder = new TitleViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position)==2){
            String imagePath = photoStageList.get(position).FilePath;
            ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
            ImageView imageView = imageViewHolder.imageView;

            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so each bind decodes the
            // file again. The image is scaled to 80 by 60 pixels.
            Picasso.get()
                    .load(new File(imagePath))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .resize(80,60)
                    .into(imageView);

            // Selection is reapplied on every bind because the holder may have shown a different
            // photo before.
            imageViewHolder.setItemSelect(photoStageList.get(position).isSelect);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is passed to the listener together with
                    // the holder.
                    onItemClickListener.OnClick(holder, position);
                }
            });
        }else if(getItemViewType(position)==1){
            // Title entries must carry a MyStage, whose stageDesc is the text shown.
            String stageDesc = photoStageList.get(position).MyStage.stageDesc;
            TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
            titleViewHolder.textView.setText(stageDesc);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to 1 (title) if the lookup throws, for example for a position past the end of
        // the list, and logs the error.
        int viewType = 1;
        try{
            viewType = photoStageList.get(position).ItemType;
        }catch (Exception e){
            CommonUtility.WriteLog("getItemViewType",e);
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return photoStageList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // For example, with spanCount 4, a title fills all 4 columns and photos sit four to a
            // row beneath it. This applies only when the grid layout manager is set before the
            // adapter is attached.
            final int spanCount = gridLayoutManager.getSpanCount();

            // titles take the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 1) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public TitleViewHolder(View itemView){
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.stageDesc);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView ivSelectIcon;
        public ImageView ivMasking;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            ivSelectIcon = itemView.findViewById(R.id.iv_image); // 选中图标
            ivMasking = itemView.findViewById(R.id.iv_masking); // 遮罩

            // New holders start unselected until bind applies isSelect.
            setItemSelect(false);
        }

        // 设置是否被选中
        public void setItemSelect(boolean select) {
            // The icon and the mask always show or hide together.
            if (select) {
                ivSelectIcon.setVisibility(View.VISIBLE);
                ivMasking.setVisibility(View.VISIBLE);
            } else {
                ivSelectIcon.setVisibility(View.GONE);
                ivMasking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be set before any photo is tapped, because the click handler calls the listener without
     * a null check.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener=onItemClickListener;
    }

}
