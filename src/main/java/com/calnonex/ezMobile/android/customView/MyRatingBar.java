/*
 * Rating bar that draws its own icons from two five-entry drawable tables, one active and one
 * inactive, in place of the usual stars. init fixes the bar at five whole-step stars starting at
 * zero. onDraw turns each vector icon into a bitmap, scales it to a square and places it in evenly
 * spaced columns centred across the view.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.calnonex.ezMobile.android.R;

public class MyRatingBar extends AppCompatRatingBar {

    /**
     * Indexed by star position, so getNumStars must not exceed five, or onDraw reads past the end
     * of the array.
     */
    private int[] iconArrayActive = {
            R.drawable.rate_on1, R.drawable.rate_on2, R.drawable.rate_on3, R.drawable.rate_on4, R.drawable.rate_on5
    };
    private int[] iconArrayInactive = {
            R.drawable.rate_off1, R.drawable.rate_off2, R.drawable.rate_off3, R.drawable.rate_off4, R.drawable.rate_off5
    };

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Set default values for RatingBar
        setMax(5);
        setNumStars(5);
        setStepSize(1.0f);
        setRating(0.0f);
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB bitmap. onDraw calls this once
     * per star on every draw.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return  bitmap;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int numStars = getNumStars();
        float rating = getRating();
        Resources res = getResources();

        Paint paint = new Paint();

        // Get the width and height of the RatingBar
        int width = getWidth();
        int height = getHeight();

        // Calculate the width and height of each star
        int starWidth = (width / numStars) - 16;
        int starHeight = height - 16;

        if (starWidth > starHeight) {
            starWidth = starHeight;
        }

        // Centres the star vertically within the view.
        int top = ((height / 2) - (starWidth / 2));
        int widthOrHeight = height > width ? height : width;
        // Column pitch is the larger view dimension split into numStars parts, for example 500 / 5
        // = 100 px.
        int constColums = widthOrHeight / numStars;

        // Centres the whole row. With the 500 x 100 example, startLeft is (500 - (84 + 400)) / 2 =
        // 8, so stars start at x = 8, 108, 208, 308 and 408, with top = 50 - 42 = 8.
        int startLeft = (width - ((starWidth + ((numStars - 1) * constColums))))/2;

        for (int i = 0; i < numStars; i++) {
            // Calculate the x-coordinate of the current star
            float x = i * constColums + startLeft;

            Bitmap resizedStar;
            // Only the star matching the rating gets the active icon
            if (((int)rating)-1 == i) {
                Bitmap bitmap = getBitmapFromVectorDrawable(getContext(), iconArrayActive[i]);
                resizedStar = Bitmap.createScaledBitmap(bitmap, starWidth, starWidth, true);
            }else {
                Bitmap bitmap = getBitmapFromVectorDrawable(getContext(), iconArrayInactive[i]);
                resizedStar = Bitmap.createScaledBitmap(bitmap, starWidth, starWidth, true);
            }

            // Draw the star
            canvas.drawBitmap(resizedStar, x, top, paint);
            canvas.save();
        }
    }

}
