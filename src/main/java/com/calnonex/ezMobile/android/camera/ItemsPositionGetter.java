/*
 * Gives visibility code a list's visible position range and its child views, without tying it to
 * one list widget.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;

public interface ItemsPositionGetter {

    int getLastVisiblePosition();

    int getFirstVisiblePosition();

    View getChildAt(int position);

    int indexOfChild(View view);

    int getChildCount();
}
