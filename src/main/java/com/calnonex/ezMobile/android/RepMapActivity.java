/*
 * Shows a set of jobs as map markers, with one marker drawable for each status. onCreate reads a
 * comma-separated list of job ids from the intent and loads each job's header. It skips jobs
 * without parsable coordinates and files each remaining marker into one of five overlays, chosen
 * by completion code and due date. It then fits or zooms the map around the markers and, when a
 * single id was passed, opens that job's balloon. onPause saves the zoom level to preferences for
 * onCreate to read back, and my-location updates follow resume and pause.
 */
package com.calnonex.ezMobile.android;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;

import java.util.Date;
import java.util.List;

public class RepMapActivity extends MapActivity
{
	MapView mapView;
	/**
	 * Kept as a field so that onResume and onPause can switch location updates on and off.
	 */
	MyLocationOverlay myLocationOverlay;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repmap);

		mapView = (MapView)findViewById(R.id.repmap);
		mapView.setBuiltInZoomControls(true);

		List<Overlay> mapOverlays = mapView.getOverlays();
		// Each status gets its own overlay with its own marker drawable. All five share one map
		// view, so hideAllBalloons in any of them reaches the others.
		Drawable drawableComplete = this
		        .getResources()
		        .getDrawable(R.drawable.marker_complete);
		RepMapItemizedOverlay overlays4Complete = new RepMapItemizedOverlay(
		        drawableComplete,
		        mapView);
		
		Drawable drawableOverdue = this
		        .getResources()
		        .getDrawable(R.drawable.marker_overdue);
		RepMapItemizedOverlay overlays4Overdue = new RepMapItemizedOverlay(
		        drawableOverdue,
		        mapView);
		
		Drawable drawableDue = this
		        .getResources()
		        .getDrawable(R.drawable.marker_due);
		RepMapItemizedOverlay overlays4Due = new RepMapItemizedOverlay(
		        drawableDue,
		        mapView);
		
		Drawable drawableDueTomorrow = this
		        .getResources()
		        .getDrawable(R.drawable.marker_due_tomorrow);
		RepMapItemizedOverlay overlays4DueTomorrow = new RepMapItemizedOverlay(
		        drawableDueTomorrow,
		        mapView);
		
		Drawable drawablePending = this
		        .getResources()
		        .getDrawable(R.drawable.marker_pending);
		RepMapItemizedOverlay overlays4Pending = new RepMapItemizedOverlay(
		        drawablePending,
		        mapView);
		
		myLocationOverlay = new MyLocationOverlay(this,
		        mapView);
		myLocationOverlay.enableMyLocation();

		// The bounds start at opposite extremes so that the first plotted job sets all four. They
		// hold microdegrees, like GeoPoint.
		int maxLatitude = Integer.MIN_VALUE;
		int minLatitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;

		ezMobileBL bl = new ezMobileBL(this);
		String jobIds = getIntent().getStringExtra(
		        CommonConstant.IntentExtraKey.JobIds);
		// split returns one element even for an empty string, so jids.length counts the ids
		// passed, not the jobs plotted.
		String[] jids = jobIds.split(",");

		for (String id : jids)
		{
			Header hd = bl.GetHeaderInfo(id);
			double lat = 0;
			double lng = 0;
			try
			{
				// Skips jobs with no header or an empty coordinate; coordinates that fail to parse
				// are skipped by the catch below.
				if (hd == null || "".equals(hd.Latitude) || "".equals(hd.Longitude)) continue;

				lat = Double.parseDouble(hd.Latitude);
				lng = Double.parseDouble(hd.Longitude);
				// GeoPoint takes integer microdegrees, so a latitude of 37.5 becomes 37500000.
				lat = lat * 1E6;
				lng = lng * 1E6;
			} catch (Exception e)
			{
				// ignore invalid lat/lng
				continue;
			}

			maxLatitude = Math.max((int)lat, maxLatitude);
			minLatitude = Math.min((int)lat, minLatitude);
			maxLongitude = Math.max((int)lng, maxLongitude);
			minLongitude = Math.min((int)lng, minLongitude);
			GeoPoint point = new GeoPoint((int)lat, (int)lng);
			// The job id goes into the item's title, which BalloonView uses to load the job.
			OverlayItem overlayitem = new OverlayItem(point, id, "");

			RepMapItemizedOverlay overlays;				
			Date now = new Date();			
			// Midnight at the start of today, so due dates are compared with the day rather than
			// the current time.
			Date zeroDate = new Date(now.getYear(), now.getMonth(), now.getDate());
			
			int dateResult = Integer.MAX_VALUE;
			// An empty due-date string keeps dateResult at Integer.MAX_VALUE. That value is
			// positive, so the overdue and due checks are skipped.
			if ("".equals(hd.StrDueRealRep))
			{
				//No due date set
				dateResult = Integer.MAX_VALUE;
			}else{
				dateResult = hd.DueRealRep.compareTo(zeroDate);
			}
			
			String photoComplete = hd.PhotoCompleted;
			if (photoComplete.equals("Y") || photoComplete.equals("C") || photoComplete.equals("W") || photoComplete.equals("I"))
			{	
				//Completed
				overlays = overlays4Complete;
			}else{
				//Check other status - overdue, due, due tomorrow, pending
				if (dateResult < 0)
				{				
					//Overdue
					overlays = overlays4Overdue;
				}else if (dateResult == 0)
				{
					// Only a due time exactly at today's midnight compares equal and gets the due
					// marker.
					overlays = overlays4Due;					
				}else{
					// Counts whole days from today's midnight, truncated. A due date two days
					// ahead gives 172800000 / 86400000 = 2 and is pending; exactly 1 selects the
					// due-tomorrow overlay.
					long diff =  hd.DueRealRep.getTime() - zeroDate.getTime();
					long days = diff / (1000 * 60 * 60 * 24);
					if ((int)days == 1)
					{
						//Due tomorrow
						overlays = overlays4DueTomorrow;
					}else{
						overlays = overlays4Pending;
					}
				}
			}
			
			// addOverlay calls populate after each add, so the overlay's size stays current.
			overlays.addOverlay(overlayitem);
		}
		
		// Only overlays that received markers are added. The location overlay is added last, so it
		// draws above the job markers.
		if (overlays4Complete.size() > 0)
		{
			mapOverlays.add(overlays4Complete);
		}

		if (overlays4Overdue.size() > 0)
		{
			mapOverlays.add(overlays4Overdue);
		}
		
		if (overlays4Due.size() > 0)
		{
			mapOverlays.add(overlays4Due);
		}
		
		if (overlays4DueTomorrow.size() > 0)
		{
			mapOverlays.add(overlays4DueTomorrow);
		}
		
		if (overlays4Pending.size() > 0)
		{
			mapOverlays.add(overlays4Pending);
		}
		
		mapOverlays.add(myLocationOverlay);

		MapController mapController = mapView.getController();
		int defaultZoomLevel = 16;
		SharedPreferences settings = getSharedPreferences("ezMobile", MODE_PRIVATE);
		int zoomLevel = settings.getInt("zoomLevel", defaultZoomLevel);
		// With several ids and the zoom still at the default 16 (also the value when none was
		// saved), the map fits the marker bounds widened by 20%. For example, a latitude span of
		// 1000000 becomes 1200000. Otherwise the saved or default zoom is applied.
		if (jids.length > 1 && zoomLevel == defaultZoomLevel)
		{
			double factor = 1.2;
			mapController.zoomToSpan((int)(Math.abs(maxLatitude - minLatitude) * factor),
			        (int)(Math.abs(maxLongitude - minLongitude) * factor));
		}else{
			mapController.setZoom(zoomLevel);
		}
		
		// Centres the map on the midpoint of the marker bounds, using integer division of the
		// sums.
		mapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2,
			        (maxLongitude + minLongitude) / 2));
		
		// With a single id, at most one overlay holds a marker, so this opens that marker's
		// balloon. Nothing opens if the job was skipped.
		if (jids.length == 1)
		{
			if (overlays4Complete.size() > 0)
			{
				overlays4Complete.displayBalloon(overlays4Complete.getItem(0));
			}else{
				if (overlays4Overdue.size() > 0)
				{
					overlays4Overdue.displayBalloon(overlays4Overdue.getItem(0));
				}else if (overlays4Due.size() > 0)
				{
					overlays4Due.displayBalloon(overlays4Due.getItem(0));
				}else if (overlays4DueTomorrow.size() > 0)
				{
					overlays4DueTomorrow.displayBalloon(overlays4DueTomorrow.getItem(0));
				}else if (overlays4Pending.size() > 0)
				{
					overlays4Pending.displayBalloon(overlays4Pending.getItem(0));					
				}
			}
		}

		TextView textViewCancel = (TextView)findViewById(R.id.textViewCancel);
		textViewCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
        
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onPause turns location updates off, so they are turned back on here; onCreate has
		// already enabled them on first start.
		myLocationOverlay.enableMyLocation();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		myLocationOverlay.disableMyLocation();
		
		// Saves the current zoom under the key that onCreate reads, so the map reopens at the
		// level the user left. commit writes it before returning.
		SharedPreferences settings = getSharedPreferences("ezMobile", MODE_PRIVATE);
		SharedPreferences.Editor preferenceEditor = settings.edit();
		preferenceEditor.putInt("zoomLevel", mapView.getZoomLevel());
		preferenceEditor.commit();
	}

	@Override
	protected boolean isRouteDisplayed()
	{
		return true;
	}
}
