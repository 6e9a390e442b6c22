/*
 * Same widget as SyncSummaryButton but inflating a second layout. It reads the SyncSummaryButton
 * styleable, so both classes accept the same XML attributes at the same indices. init reads the
 * color, count, description and icon once; after that only the count text stays changeable,
 * through setText and getText.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonex.ezMobile.android.R;

public class SyncSummaryButton2 extends FrameLayout {

	private View mLayoutView;
	private Context context;
	private TextView textViewDesc, textViewCount;
	private ImageView btn_icon_right;

	public SyncSummaryButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public SyncSummaryButton2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs, defStyle);
	}

	public SyncSummaryButton2(Context context) {
		super(context);
		init(context, null, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {

		this.context = context;
		mLayoutView = LayoutInflater.from(context).inflate(R.layout.custom_sync_summary_button2, this, true);
		textViewDesc = mLayoutView.findViewById(R.id.textViewDesc);
		textViewCount = mLayoutView.findViewById(R.id.textViewCount);
		btn_icon_right = mLayoutView.findViewById(R.id.btn_icon_right);

		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.SyncSummaryButton);

		// Attribute indices within R.styleable.SyncSummaryButton
		Drawable alpha = a.getDrawable(3);

		String desc = a.getString(2);

		String countNum = a.getString(1);

		int color = a.getColor(0, Color.WHITE);

		a.recycle();

		
		// mutate gives this view its own background state, so setting the color does not tint
		// other views sharing the drawable; a background that is not a GradientDrawable makes the
		// cast throw.
		GradientDrawable gradientDrawable = (GradientDrawable) mLayoutView.findViewById(R.id.layout1).getBackground().mutate();
		gradientDrawable.setColor(color);
		// A missing icon attribute yields null, which leaves the icon with no background.
		btn_icon_right.setBackground(alpha);
		textViewDesc.setText(desc);
		textViewCount.setText(countNum);
	}
	
	public void setText(String text) {
		textViewCount.setText(text);
	}
	
	public String getText() {
		return textViewCount.getText().toString();
	}

}
