// Stand-in for the old Google Maps add-on (not served here): an overlay of markers that the subclass supplies through size/createItem; no markers are drawn.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<>();

    /**
     * Ignores the marker and draws nothing, unlike the add-on, which draws it for each item.
     */
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    /** Sets the marker's bounds so that its bottom centre sits on the point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads the items from the subclass again. */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) items.add(createItem(i));
    }

    public final Item getItem(int position) {
        return items.get(position);
    }

    /** Called when item i is tapped; returns true when handled (no taps reach items without a drawn map). */
    protected boolean onTap(int index) {
        return false;
    }
}
