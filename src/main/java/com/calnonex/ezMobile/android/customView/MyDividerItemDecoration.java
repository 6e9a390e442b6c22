/*
 * Adds nothing to DividerItemDecoration, which draws its default divider between items in the
 * given orientation.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows, for the given orientation.
 */
public class MyDividerItemDecoration extends DividerItemDecoration {
    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
