/*
 * Plain View subclass with the three standard constructors, each passing straight to View; it adds
 * no drawing, measuring or state of its own.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class logoProgressBar extends View {

	
	public logoProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public logoProgressBar(Context context) {
		super(context);
	}

	public logoProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
