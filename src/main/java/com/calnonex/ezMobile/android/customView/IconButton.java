/*
 * An AppCompatButton with only the XML inflation constructor and no added behaviour, so code that
 * holds it as a plain Button loses nothing.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The job list's filter and sort buttons: a Button whose icons JobListFragment sets as compound
 * drawables (it finds them as Button).
 */
public class IconButton extends AppCompatButton {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
