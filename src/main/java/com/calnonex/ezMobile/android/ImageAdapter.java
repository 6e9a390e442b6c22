/*
 * Fills each grid cell with a photo thumbnail and shows a tick and a mask over photos whose paths
 * are in mSelectedPhotos. Each mData entry is a map holding a "filePath" string and either an
 * "img" bitmap or a media-store "id" from which a micro thumbnail is loaded. The selection list is
 * the caller's own list, stored by reference, so clicks and SelectAll change it in place. Paths
 * under PHOTO_BACKUP_PATH are shown on green and cannot be selected.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calnonex.ezMobile.CommonConstant;

import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private boolean isPhotoList = true;
    private List<Map<String, Object>> mData;
    private List<String> mSelectedPhotos;
    private Context currentForm;

    public ImageAdapter(Context c, List<Map<String, Object>> mData, List<String> selectedPhotos) {
        mInflater = LayoutInflater.from(c);

        currentForm = c;
        this.mData = mData;
        this.mSelectedPhotos = selectedPhotos;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * No item object or stable id is provided; getView reads mData by position itself.
     */
    @Override
    public Object getItem(int position) {

        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A new cell is inflated and its image views are cached in its tag; a recycled cell reuses
        // the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.photoadapter, null);
            holder.img = (ImageView) view.findViewById(R.id.img);
            holder.ivSelectIcon = (ImageView) view.findViewById(R.id.iv_image);
            holder.ivMasking = (ImageView) view.findViewById(R.id.iv_masking);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        if (position < mData.size()) {
            Bitmap bitmap = (Bitmap) mData.get(position).get("img");
            // With no bitmap in the map, the micro thumbnail is fetched from MediaStore by "id" on
            // every bind, because the result is not stored back. Without "id", the image is set to
            // null.
            if (bitmap == null) {
                if (mData.get(position).containsKey("id")) {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                            currentForm.getApplicationContext().getContentResolver(),
                            Integer.valueOf(mData.get(position).get("id").toString()), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    System.gc();
                }
            }

            holder.img.setImageBitmap(bitmap);

        }
        // Every entry needs "filePath"; otherwise toString throws a NullPointerException.
        final String strPath = mData.get(position).get("filePath").toString();
        // Paths under the backup folder get a green background and no click handler, so they
        // cannot be selected; a recycled view drops its earlier click listener and ticks.
        if (strPath.startsWith(CommonConstant.PHOTO_BACKUP_PATH) && isPhotoList) {
            holder.img.setBackgroundColor(Color.GREEN);
            holder.img.setOnClickListener(null);
            holder.setItemSelect(false);
        } else {
            // The tick follows current membership, so a recycled view never keeps another photo's
            // tick.
            if (mSelectedPhotos.contains(strPath)) {
                holder.setItemSelect(true);
            } else {
                holder.setItemSelect(false);
            }
            final ViewHolder finalHolder = holder;
            // Each click toggles membership. Adding sets a light orange background and shows the
            // tick; removing sets white and hides it.
            holder.img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    ImageView img = (ImageView) v;
                    String selectedPath = (String) mData.get(position).get("filePath");
                    if (mSelectedPhotos.contains(selectedPath)) {
                        mSelectedPhotos.remove(selectedPath);
                        img.setBackgroundColor(Color.WHITE);
                        finalHolder.setItemSelect(false);
                    } else {
                        mSelectedPhotos.add(selectedPath);
                        img.setBackgroundColor(Color.parseColor("#ffd988"));
                        finalHolder.setItemSelect(true);
                    }
                }

            });
        }

        if (isPhotoList) {
            // Returning true consumes the long press, so a long press does not also toggle the
            // selection.
            holder.img.setOnLongClickListener(new View.OnLongClickListener() {

                public boolean onLongClick(View v) {
                    String strPath = (String) mData.get(position).get("filePath");

                    return true;
                }

            });
        }
        return view;
    }

    public final class ViewHolder {
        public ImageView img;
        public ImageView ivSelectIcon;
        public ImageView ivMasking;
        public CheckBox viewBtn;

        public void setItemSelect(boolean isSelect) {
            if (isSelect) {
                ivSelectIcon.setVisibility(View.VISIBLE);
                ivMasking.setVisibility(View.VISIBLE);
            } else {
                ivSelectIcon.setVisibility(View.GONE);
                ivMasking.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds every photo's path to mSelectedPhotos, or removes it, and redraws the grid's ticks;
     * backup paths are skipped.
     */
    public void SelectAll(boolean isChecked) {
        if (isChecked) {
            int itemBgColor = Color.parseColor("#ffd988");
            for (int index = 0; index < mData.size(); index++) {
                String strPath = (String) mData.get(index).get("filePath");
                if (strPath.startsWith(CommonConstant.PHOTO_BACKUP_PATH)) {
                    continue;
                }

                // The contains check keeps each path in the list once, so selecting all twice adds
                // no duplicates.
                if (!mSelectedPhotos.contains(strPath)) mSelectedPhotos.add(strPath);
            }
        } else {
            for (int index = 0; index < mData.size(); index++) {
                String strPath = (String) mData.get(index).get("filePath");
                if (strPath.startsWith(CommonConstant.PHOTO_BACKUP_PATH)) {
                    continue;
                }

                mSelectedPhotos.remove(strPath);

            }
        }
        // Rebinds the cells so getView shows ticks that match the updated list; backgrounds set by
        // earlier clicks are not changed here.
        notifyDataSetChanged();
    }

}
