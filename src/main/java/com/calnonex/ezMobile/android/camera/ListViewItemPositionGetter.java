/*
 * Adapts a ListView to ItemsPositionGetter so the visibility calculator can read visible positions
 * and child views without knowing the list type; every call delegates directly to the wrapped
 * list.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;
import android.widget.ListView;

/**
 * ItemsPositionGetter over a ListView.
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {
    private final ListView mListView;

    public ListViewItemPositionGetter(ListView listView) {
        mListView = listView;
    }

    @Override
    public int getLastVisiblePosition() {
        return mListView.getLastVisiblePosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    public View getChildAt(int position) {
        // The argument is an index among the rows currently laid out, not an adapter position, so
        // callers first subtract the first visible position.
        return mListView.getChildAt(position);
    }

    @Override
    public int indexOfChild(View view) {
        return mListView.indexOfChild(view);
    }

    @Override
    public int getChildCount() {
        return mListView.getChildCount();
    }
}
