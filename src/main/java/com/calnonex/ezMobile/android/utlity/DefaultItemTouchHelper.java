/*
 * Builds a YolandaItemTouchHelper around a new DefaultItemTouchHelpCallback that wraps the given
 * listener, keeps that callback, and passes drag and swipe enable switches on to it.
 */
package com.calnonex.ezMobile.android.utlity;

public class DefaultItemTouchHelper extends YolandaItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener listener) {
        super(new DefaultItemTouchHelpCallback(listener));
        this.itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
