/*
 * Lays out tagged children as a form. A tag_control of "T" marks a centred title row, "L" a label
 * in the left third, and "R" values that flow left to right in the remaining width and wrap under
 * each other. Any other tag marks a one-pixel, full-width row. onMeasure measures every child and
 * computes its whole rectangle, storing it under tag_layout as an "l:t:r:b" string; onLayout only
 * parses those strings, so a measure pass must run first. onDraw paints a filled band behind each
 * title row.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Calendar;

public class MyViewGroup2 extends ViewGroup {
    // define item's horizontal and vertical interval
    private int marginTop = 5;
    private int marginLeft = 5;


    public MyViewGroup2(Context context) {
        super(context);
    }

    public MyViewGroup2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyViewGroup2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Paints before super.onDraw, so each title's band lies under it, spanning the group's full
     * width and the title's height.
     */
    @Override
    protected void  onDraw(Canvas mCanvas){
        long start_onDraw = Calendar.getInstance().getTimeInMillis();
        View ch;

        for (int i = 0; i < getChildCount(); i++) {

            ch = getChildAt(i);

            if (ch.getTag(R.id.tag_control).toString().equals("T")) {
                int w = ((View) ch.getParent()).getWidth();
                int h = ch.getHeight();
                Paint p1 = new Paint();
                p1.setColor(Color.parseColor("#4DABD1"));
                mCanvas.drawRect(0, ch.getTop(), w, ch.getTop() + h, p1);
            }

        }

        super.onDraw(mCanvas);
        Log.d("MyViewGroup2", "onDraw: "+(Calendar.getInstance().getTimeInMillis()-start_onDraw));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

       long start_onMeasure = Calendar.getInstance().getTimeInMillis();

       super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1.measure width and height
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Rectangle of the previous child; at the end of each iteration t holds the lowest bottom
        // reached so far, and that value becomes the group's height.
        int l=0,t=0,r=widthSize,b=0;

        // For a width of 900 px, countW is 300, so labels measure at most 295 px wide and values
        // at most 595 px.
        int countW = widthSize/3;
        int rightStart =0;  // left edge of the right column
        int markBtm =0;     // top of the current right-hand row
        // Bottom of the last placed child; a wrapped value starts its row just below it.
        int maxBtm=0;
        int mark =0;        // set right after a title row
        View view;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            if (view.getVisibility() == GONE)
                continue;

            // L takes the left third, R the rest
            if (view.getTag(R.id.tag_control).toString().equals("L")) {

                view.measure(MeasureSpec.makeMeasureSpec(countW - marginLeft,
                        MeasureSpec.AT_MOST), heightMeasureSpec);

            } else if (view.getTag(R.id.tag_control).toString().equals("R")) {
                view.measure(MeasureSpec.makeMeasureSpec(widthSize - countW - marginLeft,
                        MeasureSpec.AT_MOST), heightMeasureSpec);

            } else {
                // A zero spec means UNSPECIFIED, so titles and dividers take their natural size.
                view.measure(0, 0);
            }

            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();


            if (view.getTag(R.id.tag_control).toString().equals("T")) {
                l= (widthSize - viewWidth) / 2;
                r= (widthSize + viewWidth) / 2;
                b=t+ viewHeight+10;
                mark=1;
                maxBtm=b;
                rightStart=0;

            }
            else if (view.getTag(R.id.tag_control).toString().equals("L")){
                l=marginLeft;
                t=t+marginTop;
                b=t+viewHeight;
                r= l + countW;
                rightStart=r;
                maxBtm=b;
                mark=0;
            }
            else if(view.getTag(R.id.tag_control).toString().equals("R")){
                // The first value after a title starts a new row below the title at the left edge,
                // since both r and rightStart are 0 after a title.
                if(mark!=0){
                    markBtm = maxBtm + marginTop;
                    mark =0;
                    r=0;
                }

                // An edit box always spans from the right column's start to the right margin and
                // gets 40 extra pixels of height, whatever is already on the current row.
                if(view instanceof EditText) {
                    l = rightStart + marginLeft;
                    r = widthSize - marginLeft;
                    b = markBtm + viewHeight + 40;
                }
                else if  ((r + marginLeft + viewWidth) > widthSize) {// wrap line
                    l = rightStart + marginLeft;
                    markBtm = maxBtm+ marginTop;
                    r = l + viewWidth;
                    if (r > widthSize) {
                     r = widthSize;
                    }
                    b =markBtm+ viewHeight;

                }  else {// current scrolled line
                    l = r + marginLeft;
                    b = markBtm + viewHeight;
                    r = l + viewWidth;

                }
                // The stored bottom is this value's own bottom, while t keeps the larger of the
                // old t and that bottom, so a short value beside a tall label does not shrink the
                // row.
                if(t<b){
                    t=markBtm;
                    maxBtm=b;
                }
                else {
                    maxBtm=b;
                    b=t;
                    t=markBtm;
                }
            }
            else {
                maxBtm = t + 1;
                b = maxBtm;
                r = widthSize;
                l = 0;

            }
            // In every branch the fourth field, maxBtm, equals this child's own bottom. markBtm
            // then takes this child's top, so the next value lines up with it.
            view.setTag(R.id.tag_layout,l+":"+t+":"+r+":"+maxBtm);
            markBtm = t;
            t = b;

        }
        // The height is the lowest bottom reached across all visible children.
        setMeasuredDimension(widthMeasureSpec, t);
        Log.d("MyViewGroup2", "onMeasure: "+(Calendar.getInstance().getTimeInMillis()-start_onMeasure));

    }


    @Override
    protected void onLayout(boolean changedSize, int l, int t, int r, int b) {

        long start_onLayout = Calendar.getInstance().getTimeInMillis();
        View view;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            if (view.getVisibility() == GONE)
                continue;

            // Needs every visible child to carry a tag_layout string from the latest onMeasure.
            String[] rect =view.getTag(R.id.tag_layout).toString().split(":");

            if (view.getTag(R.id.tag_control).toString().equals("T")) {
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                // Titles are recentred on the laid-out width and take only their top and bottom
                // from the stored rectangle.
                int cl = (r - l - viewWidth) / 2;
                int cr = (r - l + viewWidth) / 2;
                view.layout(cl, Integer.valueOf(rect[1]), cr, Integer.valueOf(rect[3]));
            }
            else{
                view.layout(Integer.valueOf(rect[0]), Integer.valueOf(rect[1]), Integer.valueOf(rect[2]), Integer.valueOf(rect[3]));
            }


        }
        Log.d("MyViewGroup2", "onLayout: "+(Calendar.getInstance().getTimeInMillis()-start_onLayout));

    }

}
