/*
 * Alert dialog that wraps a TimePicker from my_time_picker_dialog, with OK and Cancel buttons, and
 * reports the chosen time through the nested OnTimeSetListener. The constructor copies the initial
 * hour, minute and 24-hour flag into the picker, and the dialog handles both button clicks itself.
 * updateTime moves the picker later on. The save and restore pair carries the picker's hour,
 * minute and mode across recreation under the HOUR, MINUTE and IS_24_HOUR keys.
 */
package com.calnonex.ezMobile.android.customView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.calnonex.ezMobile.android.R;

public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String IS_24_HOUR = "is24hour";


    /**
     * Called for the OK button with the picker, its hour of day (0-23) and its minute.
     */
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    private OnTimeSetListener mTimeSetListener;
    private int mInitialHourOfDay;
    private int mInitialMinute;
    private boolean mIs24HourView;
    private TimePicker mTimePicker;

    public MyTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        this(context, 0, listener, hourOfDay, minute, is24HourView);
    }

    public MyTimePickerDialog(Context context, int theme, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, 0);

        mTimeSetListener = listener;
        mInitialHourOfDay = hourOfDay;
        mInitialMinute = minute;
        mIs24HourView = is24HourView;

        final Context context2 = getContext();

        final LayoutInflater inflater = LayoutInflater.from(context2);

        // Inflated with a null parent, because setView supplies the container.
        View view = inflater.inflate(R.layout.my_time_picker_dialog, null);
        setView(view);
        // The dialog is the click listener for both buttons, so onClick dispatches on which.
        setButton(BUTTON_POSITIVE, context2.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context2.getString(android.R.string.cancel), this);

        mTimePicker = view.findViewById(R.id.timePicker);
        mTimePicker.setIs24HourView(mIs24HourView);
        mTimePicker.setCurrentHour(mInitialHourOfDay);
        mTimePicker.setCurrentMinute(mInitialMinute);
        mTimePicker.setOnTimeChangedListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                // A null listener is allowed. OK then only closes the dialog, which AlertDialog
                // does after a button click.
                if (mTimeSetListener != null) {
                    mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                }
                break;
            case BUTTON_NEGATIVE:
                // cancel() also runs any cancel listener, unlike a plain dismiss.
                cancel();
                break;
        }
    }

    /**
     * Required by the interface. Live changes are ignored, and only OK reports the time.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Do nothing
    }

    /**
     * Only moves the picker. Nothing is reported until OK is pressed.
     */
    public void updateTime(int hourOfDay, int minutOfHour) {
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minutOfHour);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The picker values are added to the bundle from super, so they are saved alongside the
        // dialog's own state.
        Bundle state = super.onSaveInstanceState();
        state.putInt(HOUR, mTimePicker.getCurrentHour());
        state.putInt(MINUTE, mTimePicker.getCurrentMinute());
        state.putBoolean(IS_24_HOUR, mTimePicker.is24HourView());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0, and getBoolean returns false, when a key is missing.
        int hour = savedInstanceState.getInt(HOUR);
        int minute = savedInstanceState.getInt(MINUTE);
        // The mode is set before the hour and minute, matching the constructor's order.
        mTimePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR));
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
    }
}
