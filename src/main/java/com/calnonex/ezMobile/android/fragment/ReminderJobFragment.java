/*
 * Shows a titleless dialog with a caller-supplied message and two switches, one for the upload
 * reminder and one for auto upload. Each switch change is written at once to its own
 * SharedPreferences file as a 0/1 "flag" and mirrored into the matching AppVariable field. The Yes
 * and No buttons each run an optional caller listener and then dismiss the dialog. When the app
 * version is DOWNLOAD, the auto-upload row is hidden.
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
import com.calnonex.ezMobile.zjw.util.Constant;

public class ReminderJobFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView textViewReminder, textViewAutoUpload;
    private String mParam1;
    private String mParam2;

    /**
     * Held only in this instance's fields; when either one is null, its button just dismisses the
     * dialog.
     */
    private View.OnClickListener onClickListener, onClickListener2;
    AppVariable currApp;

    public ReminderJobFragment() {
        // Required empty public constructor
    }

    public static ReminderJobFragment newInstance(String param1, String param2) {
        ReminderJobFragment fragment = new ReminderJobFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first listener belongs to Yes and the second to No; call this before the dialog is
     * shown.
     */
    public void SetOnClickListener(View.OnClickListener listener, View.OnClickListener listener2){
        this.onClickListener = listener;
        this.onClickListener2 = listener2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first argument becomes the message text; with no arguments both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        //设置Dialog样式无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_reminder_job, container, false);
        currApp = (AppVariable) v.getContext().getApplicationContext();
        TextView textView = (TextView) v.findViewById(R.id.textViewMessage);
        textView.setText(mParam1);

        textViewReminder = (TextView) v.findViewById(R.id.textViewReminder);
        textViewAutoUpload = (TextView) v.findViewById(R.id.textViewAutoUpload);
        Switch switchReminder = (Switch) v.findViewById(R.id.switchReminder);
        Switch switchAutoUp = (Switch) v.findViewById(R.id.switchAutoUpload);

        // Each switch takes its state from AppVariable before its listener is attached, so this
        // initial setChecked writes nothing to preferences.
        switchReminder.setChecked(currApp.Auto_reminder_job);
        // The labels are set only here, from the stored values at open time, and the switch
        // listeners below do not change them.
        SetReminderCheck(currApp.Auto_reminder_job);
        switchAutoUp.setChecked(currApp.Auto_up);
        SetAutoUploadCheck(currApp.Auto_up);

        // In the DOWNLOAD version the auto-upload label and switch are both hidden, and the
        // reminder row alone stays visible.
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD){
            textViewAutoUpload.setVisibility(View.GONE);
            switchAutoUp.setVisibility(View.GONE);
        }

        switchReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //保持选择状态
                SharedPreferences pref = getActivity().getSharedPreferences("AutoJobReminder", Context.MODE_PRIVATE);
                // commit writes the flag to disk before returning, so the stored value is in place
                // when the change handler ends.
                pref.edit().putInt("flag", b ? 1 : 0).commit();
                //刷新state
                currApp.Auto_reminder_job = b ? true : false;
            }
        });

        switchAutoUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //保持选择状态
                SharedPreferences pref = getActivity().getSharedPreferences("AutoUpload", Context.MODE_PRIVATE);
                // Auto upload uses its own preferences file with the same "flag" key, so the two
                // settings never overwrite each other.
                pref.edit().putInt("flag", b ? 1 : 0).commit();
                //刷新state
                currApp.Auto_up = b ? true : false;
            }
        });

        Button buttonYes = (Button) v.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) v.findViewById(R.id.buttonNo);

        // The caller's listener runs before dismiss, so it sees the dialog still attached.
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
                dismiss();
            }
        });

        // No follows the same order as Yes: run the caller's listener, then dismiss.
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener2 != null){
                    onClickListener2.onClick(v);
                }
                dismiss();
            }
        });
        return v;
    }

    /**
     * true gives the "Turn off" wording and false the "Turn on" wording.
     */
    private void SetReminderCheck(boolean isCheck){
        if (isCheck){
            textViewReminder.setText("Turn off upload reminder");
        } else {
            textViewReminder.setText("Turn on upload reminder");
        }
    }

    /**
     * Takes the auto-upload state read from AppVariable and shows the matching label text.
     */
    private void SetAutoUploadCheck(boolean isCheck){
        if (isCheck){
            textViewAutoUpload.setText("Turn on auto upload");
        } else {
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
