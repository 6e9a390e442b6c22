/*
 * Shows a pull-up "load more" footer whose arrow, label, progress bar and success icon follow the
 * swipe-to-load layout's callbacks. The child views are bound in onFinishInflate, so the callbacks
 * rely on the inflated layout. During a drag, onMove compares the drag distance with the footer
 * height and swaps the label and arrow rotation. Later calls show the progress bar while loading,
 * the success icon on completion, and hide everything on reset.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.calnonex.ezMobile.android.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    /**
     * Starts true, so the first short drag in onMove plays rotateUp and clears the flag.
     */
    private boolean rotated = true;
    private int mFooterHeight;

    private Animation rotateUp;
    private Animation rotateDown;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Footer height in pixels, used as the drag distance past which a release starts loading.
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            ivArrow.setVisibility(VISIBLE);

            // y is negative when pulling up: with a height of 100, y = -120 gives 120 >= 100 and
            // shows the release text.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText(R.string.pull_release);
                // The flag makes the arrow animate only when the drag crosses the threshold, not
                // on every move event.
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = true;
                }
            } else {
                tvLoadMore.setText(R.string.pull_up);
                if (rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = false;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("Uploading jobs");
        progressBar.setVisibility(VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }
}
