/*
 * Adds no behaviour to DividerItemDecoration; the constructor passes context and orientation
 * through unchanged.
 */
package com.calnonex.ezMobile.android.utlity;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The theme's list divider between rows, for the given orientation.
 */
public class DefaultDividerItemDecoration extends DividerItemDecoration {
    public DefaultDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
