// Stand-in for the SwipeToLoadLayout library (not served here): the footer that SwipeToLoadLayout shows below the list and tells how the pull up goes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A pull up starts. */
    public abstract void onPrepare();

    /** y is the (negative) pull distance in pixels. */
    public abstract void onMove(int y, boolean isComplete, boolean automatic);

    /** The pull was released far enough to load. */
    public abstract void onRelease();

    public abstract void onLoadMore();

    public abstract void onComplete();

    public abstract void onReset();
}
