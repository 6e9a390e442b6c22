// Stand-in for the old Google Maps add-on (not served here): the overlay for the device's own place; it keeps the last known fix and draws nothing.
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MyLocationOverlay extends Overlay {
    private final Context context;
    private Location lastFix;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.context = context;
    }

    /** Returns false when no location provider is on or location access is not granted. */
    public boolean enableMyLocation() {
        // Only reads last known fixes and asks for no updates, unlike the add-on, which tracks new
        // fixes until disableMyLocation.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        try {
            for (String provider : manager.getProviders(true)) {
                enabled = true;
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (lastFix == null || fix.getTime() > lastFix.getTime())) lastFix = fix;
            }
        } catch (SecurityException e) {
            return false;
        }
        return enabled;
    }

    /** Nothing to stop: enableMyLocation only reads the last known fixes. */
    public void disableMyLocation() {
    }
}
