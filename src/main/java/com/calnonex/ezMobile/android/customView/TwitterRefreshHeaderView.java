/*
 * A FrameLayout with only the inflation constructor and no behaviour of its own; it gives the
 * header layout a named root view type.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of layout_twitter_header, the pull-down header that SwipeToLoadLayout shows above the job
 * list (the layout holds its arrow, success icon, progress bar and text).
 */
public class TwitterRefreshHeaderView extends FrameLayout {

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
