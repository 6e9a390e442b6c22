/*
 * Forwards the calculator's activate and deactivate decisions to the ListItem itself, passing the
 * row's view and list position through unchanged, and keeps no state of its own.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;

/**
 * Tells the items when the calculator makes one active or inactive.
 */
public class DefaultSingleItemCalculatorCallback {

    public void activateNewCurrentItem(ListItem newListItem, View newView, int newViewPosition) {
        newListItem.setActive(newView, newViewPosition);
    }

    public void deactivateCurrentItem(ListItem listItemToDeactivate, View view, int position) {
        listItemToDeactivate.deactivate(view, position);
    }
}
