package com.calnonex.ezMobile.android;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnonex.ezMobile.ExifHelper;
import com.calnonex.ezMobile.android.fragment.PhotoListFragment;
import com.calnonex.ezMobile.dataEntity.ThunmbFilePath;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid adapter for photo thumbnails; selection is tracked by thumbnail path in the list shared
 * with the caller, so adding or removing here changes the caller's list too.
 */
public class ImageAdapter2 extends BaseAdapter {
	private ArrayList<ThunmbFilePath> imageList;
	
	private LayoutInflater mInflater;
	private ArrayList<String> selectedPhotosList;
	private PhotoListFragment c;
	ExifHelper exifHelp;
	
	/**
	 * Keyed by adapter position, filled as each view is bound; SelectAll recolours the views
	 * stored here.
	 */
	private HashMap<Integer, ImageExif> imgViewList; //position -> image view and its exif state

	public ImageAdapter2(PhotoListFragment context,ArrayList<ThunmbFilePath> photos,
			ArrayList<String> selectedPhotos) {
		mInflater = LayoutInflater.from(context.getContext());
		imageList= photos;
		selectedPhotosList = selectedPhotos;
		c = context ;

        imgViewList = new HashMap<Integer, ImageExif>();
        exifHelp =new ExifHelper();
	}

	 public int getCount() {
		 return imageList.size();
	 }
 
	 public Object getItem(int position) {
		 return null ;
	 }
 
	 public long getItemId(int position) {
		 return 0;
	 }
	
	 /**
	  * The view may be recycled from another position, so the background is set for both the
	  * selected and the unselected state.
	  */
	 public View getView(final int position, View convertView, ViewGroup parent) {
			View v=convertView;
			if(v == null)
			{
				v= mInflater.inflate(R.layout.photoadapter, null);
			}
			
			ImageView imageView=(ImageView)v.findViewById(R.id.img);
			imageView.setImageBitmap(BitmapFactory.decodeFile(imageList.get(position).thumbFilePath));
		
			// check if it exists in selected list
			if (selectedPhotosList.contains(imageList.get(position).thumbFilePath)) {				
				imageView.setBackgroundColor(Color.parseColor("#ffd988"));
			} else {
				imageView.setBackgroundColor(Color.WHITE);
			}
			// a photo whose original holds no GPS data turns red when deselected
			boolean hasGps = false;
			try {
				ExifHelper exif = new ExifHelper();
				exif.ReadFile(new File(imageList.get(position).oldFilePath));
				hasGps = exif.GetGpsInfo() != null;
			} catch (Exception e) {
			}
			imgViewList.put(position, new ImageExif(imageView, hasGps));
			
			imageView.setOnClickListener(new View.OnClickListener(){
		
				@Override
				public void onClick(View v) {
					PhotoListFragment editContext=c;
					
					// Membership is tested by thumbnail path, so two items with the same path
					// toggle together.
					if (selectedPhotosList.contains(imageList.get(position).thumbFilePath)) 
					{ // already selected then deselect
						v.setBackgroundColor(Color.WHITE);
						selectedPhotosList.remove(imageList.get(position).thumbFilePath);
						
						ImageExif exif = imgViewList.get(position);
						// A photo without GPS shows red once deselected instead of white; with no
						// entry for the position it stays white.
						if (exif != null && exif.hasGps == false) {
							v.setBackgroundColor(Color.RED);
						}
					} 
					else 
					{ // selected, add to list
						v.setBackgroundColor(Color.parseColor("#ffd988"));
						selectedPhotosList.add(imageList.get(position).thumbFilePath);
						// Selecting anything hides the default button; it comes back only when the
						// list becomes empty.
						editContext.ShowDefaultButton(false);
					}
					
					if (selectedPhotosList.size() == 0)
					{
						editContext.ShowDefaultButton(true);
					}
				}
			});
			
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					//get origin photo path from thumb photo path
					String path = imageList.get(position).oldFilePath;
					
					c.ShowGallery(path);
					return true;
				}
			});
		
			return v;
		}
	 
 
	 class ImageExif{

		private ImageView imageView;
		private boolean hasGps;
		
		public ImageExif(ImageView img,boolean hasgps){
			this.imageView=img;
			this.hasGps = hasgps;
		}
		
		public ImageView getImageView() {
			return imageView;
		}
		
		public boolean hasGps() {
			return hasGps;
		}
	 }
	 
	 
	 /**
	  * Puts every photo in the selected list, or takes it out, and colours every stored view at
	  * once; in the unchecked state, views without GPS turn red instead of white.
	  */
	 public void SelectAll(boolean isCheck){
		int c ;
		for (ThunmbFilePath photo : imageList) {
			selectedPhotosList.remove(photo.thumbFilePath);
			if (isCheck) selectedPhotosList.add(photo.thumbFilePath);
		}
		
		if(isCheck){
			c = Color.parseColor("#ffd988");
		}else{
			c = Color.WHITE;
		}
		
		for (int key : imgViewList.keySet()) {
			ImageExif exif = imgViewList.get(key);
			ImageView imgv = exif.getImageView();
			imgv.setBackgroundColor(c);
			
			if (exif.hasGps() == false) {
				if(isCheck == false){
					imgv.setBackgroundColor(Color.RED);
				}
			}
	    }
		
	}
}
