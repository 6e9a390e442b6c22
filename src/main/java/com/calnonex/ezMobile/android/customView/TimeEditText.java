/*
 * Time entry field built from an inflated text field and image button. setClckListen makes the
 * button open a TimePicker preset to the current hour and minute. The picked values are written
 * into the field as text, and the owning form is told through FormDataChange with the id the
 * caller passed. setText lets other code, such as PhoneEditText, write a time straight into the
 * field without the picker.
 */
package com.calnonex.ezMobile.android.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.qqtheme.framework.picker.TimePicker;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;

import java.util.Calendar;

public class TimeEditText extends FrameLayout {

    private View mLayoutView;
    private Context context;
    private EditText editText;
    private ImageButton button;
    String groupCode = "";
    String prcFctCode = "";

    public TimeEditText(final Context context) {
        this(context, null);
    }

    public TimeEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        mLayoutView = LayoutInflater.from(context).inflate(R.layout.time_picker, this, true);
        this.context = context;
        editText = (EditText) mLayoutView.findViewById(R.id.editText1);

        button = (ImageButton) mLayoutView.findViewById(R.id.imageButton1);
    }

    /**
     * Must be called before the button does anything; each call replaces the previous listener.
     */
    public void setClckListen(final JobDataFragment form, final int id) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The context must be an Activity or this cast throws when the button is tapped.
                TimePicker picker = new TimePicker((Activity) context,
                        4);
                picker.setSubmitTextSize(20);
                picker.setCancelTextSize(20);
                picker.setLabelTextSize(18);
                picker.setUseWeight(false);

                picker.setCycleDisable(false);
                picker.setLabel("Hour", "Minute");
                // Hours come from HOUR_OF_DAY, so the preset is on a 0 to 23 scale.
                picker.setSelectedItem(Calendar.getInstance().get(
                        Calendar.HOUR_OF_DAY), Calendar.getInstance().get(
                        Calendar.MINUTE));
                picker.setTopLineVisible(false);
                picker.setTextPadding(20);
                picker.setTextSize(30);

                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute, String AMPM) {
                        // Joins the three parts as given, e.g. 9, 05 and PM become "9:05 PM".
                        editText.setText(hour + ":" + minute + " " + AMPM);
                        form.FormDataChange(id);
                    }
                });

                picker.show();

            }
        });
    }

    public EditText getEditText(){
        return  editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

}
