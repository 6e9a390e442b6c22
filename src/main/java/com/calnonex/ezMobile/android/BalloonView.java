/*
 * Builds the pop-up card shown over a map marker for one job. The constructor inflates the balloon
 * layout once and keeps references to its child views. setContent then reloads the job header
 * using the marker's title and fills those views through JobBriefInfoFiller. Both click handlers
 * read the header that setContent loads, so setContent must run before either is used. Tapping the
 * card opens the job detail screen for a result, and tapping the map link passes the job's
 * coordinates and address to the Google Maps app.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

public class BalloonView extends FrameLayout {

	/**
	 * Built from the view's own context when the view is constructed; setContent uses it for every
	 * header lookup.
	 */
	ezMobileBL _bl = new ezMobileBL(getContext());
	
	/**
	 * These hold the id and header of the item last passed to setContent. The click handlers read
	 * them, so a click always acts on the job the balloon currently shows.
	 */
	private String _jobId = "";
	private Header _header = null;
	
	private LinearLayout _layout;
	private TextView _descView;
	private ImageView _doneIconView;
	private TextView _addressView;
	private TextView _dueDateView;
	private TextView _slashView;
	private TextView _startDataView;
	private TextView _photoCountView;
	private ImageView _thumbnailView;
	private TextView _balloonGoToMap;
	/**
	 * Request code used with startActivityForResult when the card is tapped. The result comes back
	 * to the hosting activity.
	 */
	private final int mRequestCode_Detail = 2;
	
	public BalloonView(final Context context, String jobId) {
		super(context);
		
		setPadding(10, 0, 10, 25);
		
		_layout = new LinearLayout(context);
		_layout.setVisibility(FrameLayout.VISIBLE);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with _layout as the root attaches the balloon layout to it, so each lookup
		// below finds its view inside _layout.
		View view = inflater.inflate(R.layout.balloon, _layout);
		_descView = (TextView)view.findViewById(R.id.balloonDesc);
		_doneIconView = (ImageView)view.findViewById(R.id.balloonDoneIcon);
		_addressView = (TextView)view.findViewById(R.id.balloonAddress);
		_dueDateView = (TextView)view.findViewById(R.id.balloonDueDate);
		_slashView = (TextView)view.findViewById(R.id.balloonSlash);
		_startDataView = (TextView)view.findViewById(R.id.balloonStartDate);
		_photoCountView = (TextView)view.findViewById(R.id.balloonPhotoCount);
		_thumbnailView = (ImageView)view.findViewById(R.id.balloonThumbnail);
		_balloonGoToMap = (TextView)view.findViewById(R.id.balloonGoToMap);
		 
		LayoutParams params = new LayoutParams(
		           LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;
		
		addView(_layout, params);
	}
	
	public void setContent(OverlayItem item) {
		_layout.setVisibility(FrameLayout.VISIBLE);
		// The item's title carries the job id, as RepMapActivity sets it when it builds the
		// markers.
		_jobId = item.getTitle();
		
		_header = _bl.GetHeaderInfo(_jobId);
		
		JobBriefInfoFiller jobBriefFiller = new JobBriefInfoFiller(_jobId);
		_descView.setText(String.format("%s, [%s]",  _header.Description, _header.PlicyNumber));
		
		String doneTag = "";
		if (_header.PhotoCompleted.equals("Y")|| _header.PhotoCompleted.equals("C")){
			doneTag = "D";
		}else if (_header.PhotoCompleted.equals("W") || _header.PhotoCompleted.equals("I")){
			doneTag = "I";
		}
		
		jobBriefFiller.populateDoneIcon(_doneIconView, doneTag);
		jobBriefFiller.populateAddress(_addressView, _header.Addr);
		jobBriefFiller.populateDueStart(_dueDateView, _header.DueRealRep,
				_slashView, _startDataView, _header.WindowStartDate, ((AppVariable) getContext().getApplicationContext()).CurrentUser.Country);
		
		// The photo count is looked up only when the job's first photo loads as a bitmap. With no
		// thumbnail, the count shown stays 0.
		Bitmap thumbnail = PhotoHelper.GetBitmapByPath(PhotoHelper.GetJobFirstPhoto(_jobId));
		int photoCount = 0;
		if (thumbnail != null){
			photoCount = CommonUtil.INSTANCE.getPhotoCount(_jobId);
		}
		
		jobBriefFiller.populateThumbnail(_thumbnailView, thumbnail);
		jobBriefFiller.populatePhotoCount(_photoCountView, photoCount);
		
		// setOnClickListener replaces the previous listener on each setContent call, so a reused
		// balloon opens the job it now shows.
		_layout.setOnClickListener(new OnClickListener()
	      {
	         public void onClick(View v)
	         {
	        		// The view's context is cast to Activity, so the balloon must be created with
	        		// an activity context to start the detail screen for a result.
	        		Activity activity = (Activity )v.getContext();
	        		Intent myIntent = new Intent();
	        		myIntent.setClass(activity, JobDataActivity.class);
	        		
	        		AppVariable currApp = ((AppVariable)activity.getApplicationContext());
	    			// Clears the comment and group selections held on the application object, then
	    			// copies the job id, product, company and policy number from the loaded
	    			// header.
	    			currApp.InspectionId = BalloonView.this._jobId;
	    			
	    			currApp.CurrentComments = "";
	    			currApp.GroupCode = "";
	    			currApp.GroupName = "";
	    			currApp.productCode = _header.ProductCode;
	    			currApp.CompanyId = String.valueOf(BalloonView.this._header.CompanyId);
	    			currApp.PolyNum = _header.PlicyNumber;
	    			
	    			activity.startActivityForResult(myIntent, mRequestCode_Detail);
	         }
	      });
		
		// setFlags replaces all of the paint's flags with the underline flag alone.
		_balloonGoToMap.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		_balloonGoToMap.setOnClickListener(new OnClickListener()
	      {
	         public void onClick(View v)
	         {
	        	 showMapActivity(v);
	         }
	      });
	}
	
	/**
	 * Opens the job's location in the Maps app through a geo URI. If no activity in that package
	 * can handle it, a dialog is shown instead.
	 */
	private void showMapActivity(View view)
	{		
		Activity activity = (Activity )view.getContext();
		
		String mapLat = _header.Latitude;
		// An empty coordinate becomes 0, so a job without stored coordinates still yields a URI of
		// the form geo:0,0?q= followed by the encoded address.
		if (mapLat.equals(""))
		{
			mapLat = "0";
		}
		
		String mapLng = _header.Longitude;
		if (mapLng.equals(""))
		{
			mapLng = "0";
		}
	
		String addrFullStr = CommonUtility.GetFullAddress(_header.Addr,
				_header.City, _header.State, _header.Zip);
		
		// The address is percent-encoded so that spaces and commas in it don't break the query
		// part of the URI.
		String mapUrl = String.format("geo:%s,%s?q=%s", new Object[] {mapLat, mapLng, Uri.encode(addrFullStr)});
		
		Uri gmmIntentUri = Uri.parse(mapUrl);
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		
		// Limiting the intent to the Maps package makes resolveActivity return null when that app
		// is absent, which selects the dialog branch.
		mapIntent.setPackage("com.google.android.apps.maps");
		if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
		    activity.startActivity(mapIntent);
		}
		else{		
			//GoogleMap is not accessible
			new AlertDialog.Builder(activity)
	            .setMessage("Google Map not found.")
	            .setCancelable(false)
	            .setPositiveButton("Close", new DialogInterface.OnClickListener() {
	            // The dialog is built non-cancelable, so this Close handler is the only way to
	            // dismiss it.
	            public void onClick(DialogInterface dialog, int id) {

	        	        dialog.dismiss();
	            
	                }
	            })
	            .show();
		}
	}

}
