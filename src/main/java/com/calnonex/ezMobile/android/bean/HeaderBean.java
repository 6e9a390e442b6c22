/*
 * Holds two visibility flags for data-bound header views and keeps them opposite. Setting the
 * schedule flag sets start to VISIBLE when schedule is GONE and to GONE for any other value, so
 * INVISIBLE also hides start.
 */
package com.calnonex.ezMobile.android.bean;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HeaderBean extends BaseObservable {
    private int showSchedule = View.GONE;
    private int showStart = View.VISIBLE;

    @Bindable
    public int getShowSchedule() {
        return showSchedule;
    }

    public void setShowSchedule(int showSchedule) {
        this.showSchedule = showSchedule;
        // schedule and start are shown alternately
        if(showSchedule==View.GONE) setShowStart(View.VISIBLE);
        else setShowStart(View.GONE);
        // Fires after setShowStart's own change notification.
        notifyPropertyChanged(3);
    }

    @Bindable
    public int getShowStart() {
        return showStart;
    }

    public void setShowStart(int showStart) {
        this.showStart = showStart;
        notifyPropertyChanged(4);
    }
}
