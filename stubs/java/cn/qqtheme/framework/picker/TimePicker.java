// Stand-in for the qqtheme WheelPicker library (not served here): a dialog of number wheels that reports the picked time (mode 4: hour, minute, AM/PM) or span (mode 5: day, hour, minute).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

public class TimePicker {
    private static final int MODE_DAY_SPAN = 5;

    private final Activity activity;
    private final int mode;
    private int submitTextSize;
    private int cancelTextSize;
    private int labelTextSize;
    private int textSize;
    private int textPadding;
    private boolean useWeight = true;
    private boolean cycleDisable = true;
    private boolean topLineVisible = true;
    private String[] labels = new String[0];
    private int selectedHour;
    private int selectedMinute;
    private int dayRangeStart;
    private int dayRangeEnd = 7;
    private OnTimePickListener onTimePickListener;
    private OnDayTimePickListener onDayTimePickListener;

    public TimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setSubmitTextSize(int size) { submitTextSize = size; }

    public void setCancelTextSize(int size) { cancelTextSize = size; }

    public void setLabelTextSize(int size) { labelTextSize = size; }

    public void setTextSize(int size) { textSize = size; }

    public void setTextPadding(int padding) { textPadding = padding; }

    public void setUseWeight(boolean useWeight) { this.useWeight = useWeight; }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    public void setTopLineVisible(boolean visible) { topLineVisible = visible; }

    public void setLabel(String... labels) { this.labels = labels; }

    public void setSelectedItem(int hourOfDay, int minute) {
        selectedHour = hourOfDay;
        selectedMinute = minute;
    }

    public void setDayRangeStart(int day) { dayRangeStart = day; }

    public void setDayRangeEnd(int day) { dayRangeEnd = day; }

    public void setOnTimePickListener(OnTimePickListener listener) { onTimePickListener = listener; }

    public void setOnDayTimePickListener(OnDayTimePickListener listener) { onDayTimePickListener = listener; }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(activity);
        topLine.setBackgroundColor(Color.LTGRAY);
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(topLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        final NumberPicker first, second, third;
        if (mode == MODE_DAY_SPAN) {
            first = addWheel(wheels, dayRangeStart, dayRangeEnd, dayRangeStart, null, 0);
            second = addWheel(wheels, 0, 23, selectedHour, null, 1);
            third = addWheel(wheels, 0, 59, selectedMinute, null, 2);
        } else {
            String[] hours = new String[12];
            for (int i = 0; i < 12; i++) hours[i] = twoDigits(i + 1);
            String[] minutes = new String[60];
            for (int i = 0; i < 60; i++) minutes[i] = twoDigits(i);
            int hour12 = selectedHour % 12 == 0 ? 12 : selectedHour % 12;
            first = addWheel(wheels, 1, 12, hour12, hours, 0);
            second = addWheel(wheels, 0, 59, selectedMinute, minutes, 1);
            third = addWheel(wheels, 0, 1, selectedHour >= 12 ? 1 : 0, new String[]{"AM", "PM"}, 2);
        }

        // This stub shows the wheels in a plain centred AlertDialog, unlike the library, whose
        // picker is a popup at the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        first.clearFocus();
                        second.clearFocus();
                        third.clearFocus();
                        if (mode == MODE_DAY_SPAN) {
                            if (onDayTimePickListener != null) {
                                onDayTimePickListener.onDayTimePicked(String.valueOf(first.getValue()),
                                        String.valueOf(second.getValue()), String.valueOf(third.getValue()));
                            }
                        } else if (onTimePickListener != null) {
                            onTimePickListener.onTimePicked(twoDigits(first.getValue()),
                                    twoDigits(second.getValue()), third.getValue() == 0 ? "AM" : "PM");
                        }
                    }
                })
                .create();
        dialog.show();
        if (submitTextSize > 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(submitTextSize);
        if (cancelTextSize > 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(cancelTextSize);
    }

    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int value, String[] shown, int labelIndex) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (shown != null) wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setPadding(textPadding, 0, textPadding, 0);
        // The text size is applied only from API 29 on in this stub, because it uses NumberPicker;
        // the library draws its own wheel view, where the size always applies.
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (labelIndex < labels.length) {
            TextView label = new TextView(activity);
            label.setText(labels[labelIndex]);
            if (labelTextSize > 0) label.setTextSize(labelTextSize);
            label.setPadding(textPadding / 2, 0, textPadding / 2, 0);
            wheels.addView(label);
        }
        return wheel;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute, String AMPM);
    }

    public interface OnDayTimePickListener {
        void onDayTimePicked(String day, String hour, String minute);
    }
}
