/*
 * Tracks which row of a scrolling list is most visible and keeps exactly that one active. Scroll
 * callbacks pass a range of positions to calculateMostVisibleItem, which asks each row's ListItem
 * for its visibility percentage through the ItemsPositionGetter. It then deactivates the previous
 * item and activates the winner through the callback. The current position and view are kept
 * between calls, so a winner that has not changed triggers no callbacks.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

/**
 * Keeps the one most visible item of the list active.
 */
public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {

    private final DefaultSingleItemCalculatorCallback mCallback;
    private final List<? extends ListItem> mListItems;

    /**
     * -1 means nothing is active yet, so the first winner is activated without any deactivation.
     */
    private int mCurrentPosition = -1;
    private View mCurrentView;

    public SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback callback, List<? extends ListItem> listItems) {
        mCallback = callback;
        mListItems = listItems;
    }

    @Override
    public void onScroll(ItemsPositionGetter mItemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState) {
        // Only finger-driven scrolling recalculates here; other states, such as flinging, do
        // nothing in this method.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            calculateMostVisibleItem(mItemsPositionGetter, firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
        }
    }

    /**
     * Called with the first and the last visible position.
     */
    @Override
    public void onScrollStateIdle(ItemsPositionGetter mItemsPositionGetter, int firstVisibleItem, int visibleItemCount) {
        calculateMostVisibleItem(mItemsPositionGetter, firstVisibleItem, visibleItemCount);
    }

    private void calculateMostVisibleItem(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        int firstChild = itemsPositionGetter.getFirstVisiblePosition();
        int mostVisiblePosition = -1;
        View mostVisibleView = null;
        int maxPercents = 0;
        for (int position = firstVisiblePosition; position <= lastVisiblePosition && position < mListItems.size(); position++) {
            // getChildAt takes a child index, so the adapter position is offset by the first
            // visible position; e.g. position 12 with firstChild 10 reads child 2.
            View view = itemsPositionGetter.getChildAt(position - firstChild);
            if (view == null) {
                continue;
            }
            int percents = mListItems.get(position).getVisibilityPercents(view);
            // The comparison is strictly greater, so on a tie the earlier position wins, and a row
            // at 0 percent can never win.
            if (percents > maxPercents) {
                maxPercents = percents;
                mostVisiblePosition = position;
                mostVisibleView = view;
            }
        }
        // If nothing was visible, or the same row in the same view is already active, no callbacks
        // are made.
        if (mostVisiblePosition < 0 || (mostVisiblePosition == mCurrentPosition && mostVisibleView == mCurrentView)) {
            return;
        }
        // Deactivation is skipped when the remembered position is no longer inside the list.
        if (mCurrentPosition >= 0 && mCurrentPosition < mListItems.size()) {
            mCallback.deactivateCurrentItem(mListItems.get(mCurrentPosition), mCurrentView, mCurrentPosition);
        }
        mCurrentPosition = mostVisiblePosition;
        mCurrentView = mostVisibleView;
        mCallback.activateNewCurrentItem(mListItems.get(mostVisiblePosition), mostVisibleView, mostVisiblePosition);
    }
}
