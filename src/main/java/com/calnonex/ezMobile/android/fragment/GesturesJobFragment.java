/*
 * Shows a dialog that lets the user switch the upload reminder and auto upload on or off, then
 * confirm or decline. Both switches start from flags on the application object. Each toggle writes
 * the new value to its own preferences file as an int under "flag", and also back to that
 * application field, so the two stores stay in step. The Yes and No buttons run the callbacks
 * given through SetOnClickListener, if any, and then close the dialog. The first factory argument
 * becomes the message text.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;

public class GesturesJobFragment extends DialogFragment {
    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickListener2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    AppVariable currApp;

    private String mParam1;
    private String mParam2;
    TextView textViewReminder;
    TextView textViewAutoUpload;

    /**
     * Packs both strings into the arguments bundle so they survive the system rebuilding the
     * fragment; onCreate reads them back, and only the first is ever displayed.
     */
    public static GesturesJobFragment newInstance(String param1, String param2) {
        GesturesJobFragment fragment = new GesturesJobFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GesturesJobFragment() {
        // Required empty public constructor
    }

    /**
     * The two callbacks live only in fields, not in the arguments bundle, so a dialog rebuilt from
     * the empty constructor has none and its buttons just dismiss.
     */
    public void SetOnClickListener(View.OnClickListener click, View.OnClickListener click2){
        onClickListener = click;
        onClickListener2 = click2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Drops the title bar and applies the app dialog style; setStyle has to run here in
        // onCreate, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_reminder_job, container, false);
        // The cast needs the application class to be AppVariable, which holds the flags shared
        // with the rest of the app.
        currApp = (AppVariable) v.getContext().getApplicationContext();

        TextView text = (TextView) v.findViewById(R.id.textViewMessage);
        text.setText(mParam1);

        textViewReminder = (TextView) v.findViewById(R.id.textViewReminder);
        textViewAutoUpload = (TextView) v.findViewById(R.id.textViewAutoUpload) ;

        Switch switchReminder = (Switch)v.findViewById(R.id.switchReminder);
        Switch switchAutoUpload = (Switch) v.findViewById(R.id.switchAutoUpload);

        // Checked state and label are set before the listeners below are attached, so this initial
        // setChecked does not write to preferences.
        switchReminder.setChecked(currApp.Auto_reminder_job);
        SetReminderCheck(currApp.Auto_reminder_job);

        switchAutoUpload.setChecked(currApp.Auto_up);
        SetAutoUploadCheck(currApp.Auto_up);

        switchReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mode 0 is the private mode, and getActivity() requires the fragment to still be
                // attached when the switch changes.
                SharedPreferences autoJobReminderFlag = getActivity().getSharedPreferences("AutoJobReminder", 0);
                SharedPreferences.Editor editor = autoJobReminderFlag.edit();
                // Stored as 1 or 0 rather than a boolean; commit writes synchronously before the
                // application field is updated.
                final int flag = isChecked ? 1 : 0;
                editor.putInt("flag", flag);
                editor.commit();
                currApp.Auto_reminder_job = isChecked;
            }
        });

        switchAutoUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences autoUploadFlag = getActivity().getSharedPreferences("AutoUpload", 0);
                SharedPreferences.Editor editor = autoUploadFlag.edit();
                final int flag = isChecked ? 1 : 0;
                editor.putInt("flag", flag);
                editor.commit();
                currApp.Auto_up = isChecked;
            }
        });


        Button yes = (Button) v.findViewById(R.id.buttonYes);
        Button no = (Button) v.findViewById(R.id.buttonNo);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
                // Dismisses whether or not a callback was set.
                GesturesJobFragment.this.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener2!=null){
                    onClickListener2.onClick(v);
                }
                GesturesJobFragment.this.dismiss();

            }
        });

        return v;
    }

    /**
     * Runs once per view creation with the stored flag; the switch listeners do not call it again,
     * so the label keeps its first text after a toggle.
     */
    private void SetReminderCheck(boolean isChecked){
        if (isChecked) {
            textViewReminder.setText("Turn on upload reminder");
        }
        else {
            textViewReminder.setText("Turn off upload reminder");
        }
    }

    private void SetAutoUploadCheck(boolean isChecked){
        if (isChecked) {
            textViewAutoUpload.setText("Turn on auto upload");
        }
        else {
            textViewAutoUpload.setText("Turn off auto upload");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
