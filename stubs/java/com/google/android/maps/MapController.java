// Stand-in for the old Google Maps add-on (not served here): sets a MapView's zoom and centre.
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoomLevel) {
        mapView.setZoomLevel(zoomLevel);
    }

    /** Zooms to the closest level whose span (360 degrees / 2^level) still holds both spans. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        int span = Math.max(latSpanE6, lonSpanE6);
        setZoom(span <= 0 ? MapView.MAX_ZOOM : (int) Math.floor(Math.log(360e6 / span) / Math.log(2)));
    }

    public void animateTo(GeoPoint point) {
        // Centres at once, unlike the add-on, which animates the pan.
        mapView.setMapCenter(point);
    }
}
