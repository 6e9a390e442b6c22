/*
 * Shared layout-parameter objects for building LinearLayout children in code: one wraps content in
 * both directions, one fills the parent's width and wraps height, one fills both. The fields are
 * static and not final, so every user shares the same objects.
 */
package com.calnonex.ezMobile.android;

import android.widget.LinearLayout;

public class AndroidConstant {
	public static LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	public static LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	public static LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
}
