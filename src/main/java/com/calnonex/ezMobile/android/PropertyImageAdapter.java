/*
 * Shows each entry of a list of thumbnail paths as a square image cell. getView reads the file's
 * size first, then decodes a downsampled bitmap so the longer side comes out near 180 pixels. A
 * long press reads allPhotoList from the owning activity, so the context passed in must be a
 * PropertyPhotoActivity.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnonex.ezMobile.ExifHelper;
import com.calnonex.ezMobile.dataEntity.ThunmbFilePath;

import java.util.ArrayList;

public class PropertyImageAdapter extends BaseAdapter {
	private ArrayList<ThunmbFilePath> imageList;
	private LayoutInflater mInflater;
	private Context context;
	ExifHelper exifHelp;

	public PropertyImageAdapter(Context c, ArrayList<ThunmbFilePath> imageList) {
		mInflater = LayoutInflater.from(c);
		this.imageList = imageList;
		context = c;

		exifHelp = new ExifHelper();
	}

	public int getCount() {
		return imageList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Recycled cells are reused, so size, bitmap and listeners are reset on every call.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.photoadapter, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		ViewGroup.LayoutParams layoutp = img.getLayoutParams();
		layoutp.width = LayoutHelper.dpToPx(180);
		layoutp.height = LayoutHelper.dpToPx(180);
		img.setLayoutParams(layoutp);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so bp stays
		// null here.
		options.inJustDecodeBounds = true;
		Bitmap bp = BitmapFactory.decodeFile(
				imageList.get(position).thumbFilePath, options);
		options.inJustDecodeBounds = false;
		int sampleSize = 1;
		// Example: an 800x600 file is landscape, 800 / 180f = 4.44, truncated to 4. Square files
		// match neither branch and keep 1.
		if (options.outWidth > options.outHeight && options.outWidth > 180) {
			sampleSize = (int) (options.outWidth / 180f);
		} else if (options.outWidth < options.outHeight
				&& options.outHeight > 180) {
			sampleSize = (int) (options.outHeight / 180f);
		}
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		options.inSampleSize = sampleSize;
		// The second decode reads the whole file again, now with inSampleSize applied.
		bp = BitmapFactory.decodeFile(imageList.get(position).thumbFilePath,
				options);
		img.setImageBitmap(bp);


		final ImageView ImgView = (ImageView) convertView
				.findViewById(R.id.img);

		ImgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String fileName = "";
				fileName = imageList.get(position).oldFilePath;

			}
		});

		ImgView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				String fileName = "";
				fileName = imageList.get(position).oldFilePath;
				Intent intent = new Intent();
				intent.setClass(context, PhotoGalleryActivity.class);
				// The cast fails if the adapter was built with any other context, and get(0)
				// throws if the list is empty.
				ArrayList<String> photoList = ((PropertyPhotoActivity) context).allPhotoList;
				intent.putExtra("allPhoto", photoList);
				intent.putExtra("selImg", photoList.get(0));
				return true;
			}
		});
		return convertView;
	}
}
