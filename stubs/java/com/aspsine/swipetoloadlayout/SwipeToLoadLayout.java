// Stand-in for the SwipeToLoadLayout library (not served here): holds a header, the app's list and a footer; a pull down at the top calls onRefresh, a pull up at the bottom onLoadMore.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mPull;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Header and footer are the children with the ids swipe_refresh_header and swipe_load_more_footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = entryName(child);
            if ("swipe_refresh_header".equals(name)) {
                mHeader = child;
            } else if ("swipe_load_more_footer".equals(name) || child instanceof SwipeLoadMoreFooterLayout) {
                mFooter = child;
            } else if (mTarget == null) {
                mTarget = child;
            }
        }
    }

    private static String entryName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The header waits above the top edge, the footer below the bottom one. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), mHeader.getMeasuredWidth(), 0);
        }
        if (mFooter != null) {
            int height = bottom - top;
            mFooter.layout(0, height, mFooter.getMeasuredWidth(), height + mFooter.getMeasuredHeight());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing && !mLoadingMore) {
            startRefresh();
        } else if (!refreshing && mRefreshing) {
            mRefreshing = false;
            // Here the views jump back at once, unlike the library, which scrolls them back with
            // an animation.
            offset(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && !mLoadingMore && !mRefreshing) {
            startLoadMore();
        } else if (!loadingMore && mLoadingMore) {
            mLoadingMore = false;
            if (footer() != null) footer().onComplete();
            offset(0);
            if (footer() != null) footer().onReset();
        }
    }

    private SwipeLoadMoreFooterLayout footer() {
        return mFooter instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) mFooter : null;
    }

    private int triggerDistance(View view) {
        int height = view != null ? view.getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void offset(float y) {
        for (View view : new View[]{mHeader, mTarget, mFooter}) {
            if (view != null) view.setTranslationY(y);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        offset(triggerDistance(mHeader));
        if (mRefreshListener != null) mRefreshListener.onRefresh();
    }

    private void startLoadMore() {
        mLoadingMore = true;
        offset(-triggerDistance(mFooter));
        if (footer() != null) footer().onLoadMore();
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    /** Decides from the move so far whether a pull starts. */
    private boolean startPull(MotionEvent ev) {
        if (mPull == 0 && !mRefreshing && !mLoadingMore && mTarget != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mRefreshEnabled && !mTarget.canScrollVertically(-1)) {
                mPull = PULL_DOWN;
            } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) {
                mPull = PULL_UP;
                if (footer() != null) footer().onPrepare();
            }
        }
        return mPull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
            default:
                return mPull != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startPull(ev)) return true;
                // The content follows half of the finger's way.
                float y = (ev.getY() - mDownY) / 2;
                y = mPull == PULL_DOWN ? Math.max(0, y) : Math.min(0, y);
                // This stub only moves the views and never calls any callbacks on the header,
                // unlike the library, which scrolls the content and reports the pull to a header
                // that implements its trigger interfaces.
                offset(y);
                if (mPull == PULL_UP && footer() != null) footer().onMove((int) y, false, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull == 0) return false;
                float pulled = mTarget.getTranslationY();
                int pull = mPull;
                mPull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull == PULL_DOWN && pulled >= triggerDistance(mHeader)) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull == PULL_UP && -pulled >= triggerDistance(mFooter)) {
                    if (footer() != null) footer().onRelease();
                    startLoadMore();
                } else {
                    offset(0);
                    if (pull == PULL_UP && footer() != null) footer().onReset();
                }
                return true;
            default:
                return true;
        }
    }
}
