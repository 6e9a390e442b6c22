/*
 * Groups Android views: check box and radio button arrays, one text view and one edit text, all
 * null until assigned.
 */
package com.calnonex.ezMobile.dataEntity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class ViewGroups {
    public CheckBox[] checkBoxs;
    public RadioButton[] radioButtons;
    public TextView textView;
    public EditText editText;
}
