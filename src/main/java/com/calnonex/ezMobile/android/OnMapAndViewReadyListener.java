/*
 * Waits for two separate events, in either order: the fragment's GoogleMap arriving
 * asynchronously, and the map view's first layout. Each event sets its own flag and then checks
 * both flags, so whichever arrives second calls the caller's callback with the stored map.
 */
package com.calnonex.ezMobile.android;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Calls back once the map is ready and its view has been laid out, so the map can be moved to
 * bounds at once.
 */
public class OnMapAndViewReadyListener implements OnGlobalLayoutListener, OnMapReadyCallback {

    public interface OnGlobalLayoutAndMapReadyListener {
        void onMapReady(GoogleMap googleMap);
    }

    private final View mapView;
    private final OnGlobalLayoutAndMapReadyListener devCallback;

    private boolean isViewReady = false;
    private boolean isMapReady = false;
    private GoogleMap googleMap = null;

    public OnMapAndViewReadyListener(SupportMapFragment mapFragment, OnGlobalLayoutAndMapReadyListener devCallback) {
        mapView = mapFragment.getView();
        this.devCallback = devCallback;
        // A view that already has a width and height has been laid out, so no layout listener is
        // needed. Otherwise the listener waits for the first layout pass.
        if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
            isViewReady = true;
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // The map is requested last, after the view check has set or scheduled isViewReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        isMapReady = true;
        fireCallbackIfReady();
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass. Removing the listener on the first call keeps
        // the callback from firing again on a later pass.
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        isViewReady = true;
        fireCallbackIfReady();
    }

    private void fireCallbackIfReady() {
        if (isViewReady && isMapReady) {
            devCallback.onMapReady(googleMap);
        }
    }
}
