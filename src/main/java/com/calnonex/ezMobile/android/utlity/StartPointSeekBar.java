/*
 * onDraw paints a light grey line across the padded width, then an accent-coloured line from the
 * horizontal centre to the thumb's x position, and finally lets the superclass draw the thumb on
 * top. The stock progress drawable is replaced by a transparent one, so only these two lines show
 * as the track.
 */
package com.calnonex.ezMobile.android.utlity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.calnonex.ezMobile.android.R;

/**
 * SeekBar whose start point is the middle of its range: the fill runs from the middle to the
 * thumb, so a value below and above the middle (e.g. exposure -/+) reads at a glance.
 */
public class StartPointSeekBar extends AppCompatSeekBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mFillColor;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2 dp stroke, converted to pixels with the screen density.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFillColor = ContextCompat.getColor(context, R.color.colorAccent);
        // Track and fill are drawn in onDraw; the stock fill would start at the left end.
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float y = getHeight() / 2f;
        // The fill always starts at the centre of the padded track, whatever getMin or the start
        // value is.
        float start = left + width / 2f;
        // The thumb's x position is the progress fraction of the padded width. With left 20, width
        // 400, max 100 and progress 25, it is 120 while the centre is 220, so the fill runs left
        // of the centre. When max is 0, the fill collapses to the centre.
        float thumb = getMax() > 0 ? left + width * getProgress() / (float) getMax() : start;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, mPaint);
        mPaint.setColor(mFillColor);
        canvas.drawLine(start, y, thumb, y, mPaint);
        // The superclass draws last, so the thumb sits above both lines.
        super.onDraw(canvas);
    }
}
