// Stand-in for the old Google Maps add-on (not served here): a point in microdegrees.
package com.google.android.maps;

/**
 * Has no getLatitudeE6 or getLongitudeE6, unlike the add-on.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

}
