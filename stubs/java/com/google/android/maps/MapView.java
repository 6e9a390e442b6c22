// Stand-in for the old Google Maps add-on (not served here): a plain container that keeps the overlays, zoom level and centre and passes touches to the overlays; no map is drawn, and views added with MapView.LayoutParams sit at their alignment inside it.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    static final int MAX_ZOOM = 21;

    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    private int zoomLevel = 1;
    private GeoPoint mapCenter;
    private ZoomControls zoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    void setZoomLevel(int level) {
        zoomLevel = Math.max(1, Math.min(MAX_ZOOM, level));
        if (zoomControls != null) {
            zoomControls.setIsZoomInEnabled(zoomLevel < MAX_ZOOM);
            zoomControls.setIsZoomOutEnabled(zoomLevel > 1);
        }
    }

    void setMapCenter(GeoPoint point) {
        mapCenter = point;
    }

    public void setBuiltInZoomControls(boolean on) {
        if (on && zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setZoomLevel(zoomLevel + 1);
                }
            });
            zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setZoomLevel(zoomLevel - 1);
                }
            });
            addView(zoomControls, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            setZoomLevel(zoomLevel);
        }
        if (zoomControls != null) zoomControls.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** The top overlay is asked first; the map keeps the gesture either way. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).onTouchEvent(event, this)) break;
        }
        // No drag or pinch moves the map here, unlike the add-on's MapView.
        return true;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int MODE_MAP = 0;
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        public int mode = MODE_MAP;
        public GeoPoint point;

        /**
         * The point is only stored: the child sits at its alignment in the frame, unlike the
         * add-on, where MODE_MAP places it at the point on the map.
         */
        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height, alignment);
            this.point = point;
        }
    }
}
