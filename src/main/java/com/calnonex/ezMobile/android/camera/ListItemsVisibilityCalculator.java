/*
 * Receives list scroll events, plus a separate call when scrolling goes idle, each with a position
 * getter for inspecting the visible items.
 */
package com.calnonex.ezMobile.android.camera;

public interface ListItemsVisibilityCalculator {

    void onScroll(ItemsPositionGetter mItemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState);

    void onScrollStateIdle(ItemsPositionGetter mItemsPositionGetter, int firstVisibleItem, int visibleItemCount);

}
