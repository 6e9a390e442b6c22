/*
 * Holds one status group of job markers and shows a pop-up balloon for the tapped marker. Items
 * sit in a list that the base overlay reads through size and createItem after each populate call.
 * Each instance owns at most one BalloonView, created on first use and moved to later items.
 * Before it is shown, every balloon on the map is hidden, and lifting a finger on the map also
 * hides them all.
 */
package com.calnonex.ezMobile.android;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class RepMapItemizedOverlay extends ItemizedOverlay<OverlayItem>
{

	private ArrayList<OverlayItem> _items = new ArrayList<OverlayItem>();
	private MapView _mapView;

	public RepMapItemizedOverlay(Drawable defaultMarker, MapView mapView)
	{
		// boundCenterBottom anchors the marker image at its bottom centre, so its tip sits on the
		// point.
		super(boundCenterBottom(defaultMarker));
		this._mapView = mapView;
	}

	@Override
	protected OverlayItem createItem(int i)
	{
		return _items.get(i);
	}

	/**
	 * return number of pushpins
	 */
	@Override
	public int size()
	{
		return _items.size();
	}

	public void addOverlay(OverlayItem item)
	{
		_items.add(item);
		// populate makes the base class re-read size and createItem, so the new marker is drawn
		// and can be tapped.
		populate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView)
	{
		int action = e.getAction();
		
		if (action == MotionEvent.ACTION_UP)
		{
			hideAllBalloons();
		}
		
		// Returning false leaves the event unconsumed, so it still reaches other handlers.
		return false;
	}

	@Override
	protected boolean onTap(int i)
	{
		displayBalloon(createItem(i));
		return true;
	}

	private BalloonView balloonView;

	public void displayBalloon(OverlayItem item)
	{
		boolean recycled = false;
		String jobId = item.getTitle();

		if (balloonView == null)
		{
			balloonView = new BalloonView(_mapView.getContext(), jobId);
		} else
		{
			recycled = true;
		}

		hideAllBalloons();
		
		balloonView.setContent(item);
		balloonView.setVisibility(View.VISIBLE);

		MapView.LayoutParams params = new MapView.LayoutParams(
		        MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
		        item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER);

		// MODE_MAP pins the balloon to the item's geographic point, so it moves with the map when
		// panned.
		params.mode = MapView.LayoutParams.MODE_MAP;

		// A reused balloon is already a child of the map view, so it only needs new layout params.
		// Adding it a second time would throw.
		if (recycled)
		{
			balloonView.setLayoutParams(params);

		} else
		{
			_mapView.addView(balloonView, params);
		}
	}

	private void hideBalloon()
	{
		if (balloonView != null)
		{
			balloonView.setVisibility(View.GONE);
		}
	}

	public void hideAllBalloons()
	{
		List<Overlay> overlays = _mapView.getOverlays();
		for (Overlay ov : overlays)
		{
			if (ov instanceof RepMapItemizedOverlay)
			{
				((RepMapItemizedOverlay)ov).hideBalloon();
			}
		}
	}

}
