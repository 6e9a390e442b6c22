// Stand-in for the old Google Maps add-on (not served here): a layer of a MapView that is offered the map's touch events.
package com.google.android.maps;

import android.view.MotionEvent;

public abstract class Overlay {

    /** Returns true when the event is used up. */
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        return false;
    }
}
