/*
 * Lets the base TextView measure and lay out the text as if it ran horizontally. It then swaps
 * width and height when measuring and turns the canvas when drawing, so the text Layout never
 * knows it is rotated.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text runs top to bottom (turned a quarter clockwise).
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured as a horizontal text, then width and height swap.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base has measured the text with the specs swapped. Swapping the result back makes a
        // text 200x40 when horizontal report 40x200.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // Set here because this drawing skips TextView.onDraw, which would apply the current
        // colour and state.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();
        // After moving to the right edge and rotating, x runs down the view and y runs to the
        // left, so the top of the text sits at the right edge.
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        // Undoes the save, so the rotation does not carry over to later drawing.
        canvas.restore();
    }
}
