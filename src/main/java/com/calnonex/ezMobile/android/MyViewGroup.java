package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Lays children out by their tag_control tag: T is a centred title row, L a left-column label, R
 * right-column items that wrap, and anything else a 1-pixel separator line.
 */
public class MyViewGroup extends ViewGroup {
	// define item's horizontal and vertical interval
	private int marginTop = 5;
	private int marginLeft = 5;
	/**
	 * leftOr and firstR are kept across onLayout calls; maxOb is reset at the start of each
	 * layout pass.
	 */
	private int leftOr = 0;
	private int maxOb = 0;
	private boolean firstR = true;
	private int leftWidth = 0;

	public MyViewGroup(Context context) {
		super(context);
	}

	public MyViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		for (int i = 0; i < getChildCount(); i++) {

			View ch = getChildAt(i);

			// Every child needs a tag_control tag, or toString() throws here.
			if (ch.getTag(R.id.tag_control).toString().equals("T")) {
				// The title band spans the whole parent width behind the title view.
				int w = ((View) ch.getParent()).getWidth();
				int h = ch.getHeight();
				Paint p1 = new Paint();
				p1.setColor(Color.parseColor("#4DABD1"));
				canvas.drawRect(0, ch.getTop(), w, ch.getTop() + h, p1);
			}

		}


		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		int viewAmount = getChildCount();
		int viewHeight = 0;
		// measure every visible child; the group's height is the sum of their heights
		for (int i = 0; i < viewAmount; i++) {
			View view = getChildAt(i);
			if (view.getVisibility() == GONE)
				continue;
			// 1.measure width and height
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			// Fixed on the first measure; later width changes do not resize the left column.
			if(leftWidth == 0){
				leftWidth = widthSize / 3;
			}
			// L takes the left third, R the rest
			if (view.getTag(R.id.tag_control).toString().equals("L")) {
				widthSize = leftWidth;
			} else if (view.getTag(R.id.tag_control).toString().equals("R")) {
				widthSize = widthSize - widthSize / 3- marginLeft;
			}
			// 2.using the width and height to measure child view
			view.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
					heightMeasureSpec);
			viewHeight += view.getMeasuredHeight();

		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured height is the sum of the child heights, and the margins are not counted.
		setMeasuredDimension(widthMeasureSpec, viewHeight);
	}

	@Override
	protected void onLayout(boolean changedSize, int l, int t, int r, int b) {
		// position of the previous child, carried over to the next one
		int ct = t, cr = r, cb = t;
		maxOb = 0;

		int viewAmount = getChildCount();
		for (int i = 0; i < viewAmount; i++) {
			View view = getChildAt(i);
			if (view.getVisibility() == GONE)
				continue;
			int viewWidth = view.getMeasuredWidth();
			int viewHeight = view.getMeasuredHeight();
			int cl;

			if (view.getTag(R.id.tag_control).toString().equals("T")) {
				ct = maxOb;
				cb = ct + viewHeight;
				leftOr=l;
				maxOb = cb;
				cl = (r - l - viewWidth) / 2;
				view.layout(cl, ct, (r - l + viewWidth) / 2, cb);
				cr = r;
			} else if (view.getTag(R.id.tag_control).toString().equals("L")) {
				cl = l + marginLeft;
				ct = maxOb + marginTop;
				cr = cl + leftWidth;
				cb = ct + viewHeight;
				leftOr = cr;
				maxOb = cb;
				firstR = true;
				view.layout(cl, ct, cr, cb);

			} else if (view.getTag(R.id.tag_control).toString().equals("R")) {
				// The first R item after a label goes on the label's row even when it is too wide,
				// and its right edge is cut at r.
				if (firstR && (cr + marginLeft + viewWidth) > r) {// first
																	// element
																	// too width
																	// in right
																	// wrap line
					cl = leftOr + marginLeft;
					ct = ct + marginTop;
					cr = r;
					cb = ct + viewHeight;
				} else if ((cr + marginLeft + viewWidth) > r) {// wrap line
					cl = leftOr + marginLeft;
					ct = cb + marginTop;
					cr = cl + viewWidth;
					if (cr > r) {
						cr = r;
					}
					cb = ct+ viewHeight;

				} else if (view instanceof EditText) {// if it is editText
					cl = cr + marginLeft;
					cr = r - marginLeft;
					cb = ct + viewHeight+10;
				} else {// current scrolled line
					cl = cr + marginLeft;
					cb = ct + viewHeight;
					cr = cl + viewWidth;
				}
				firstR = false;
				view.layout(cl, ct, cr, cb);
				if (maxOb < cb) {
					maxOb = cb;
				}
			} else {
				ct = maxOb;
				cb = ct+1;
				maxOb = cb;
				// The separator ends at its measured width, and the next R item starts from there.
				view.layout(l, ct, viewWidth, cb);
				cr = viewWidth;
			}


		}
	}

}
