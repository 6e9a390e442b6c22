/*
 * A NumberPicker with only the inflation constructor and no other behaviour, so it is created from
 * XML layouts rather than from a context alone.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The report-issue screen's day, hour and minute pickers (ReportIssueActivity finds them as
 * NumberPicker and sets range and formatter).
 */
public class EzNumberPicker extends NumberPicker {

    public EzNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
