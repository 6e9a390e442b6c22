/*
 * Shows a two-button confirmation dialog whose message and Yes action are set through chained
 * setters before it is shown. The setters store the title, listener, manager and tag in fields.
 * Show or ShowDialog then commits a transaction that adds the fragment. The framework later calls
 * onCreateView, which reads the title and listener, and then onStart, which sizes the window.
 * These fields are read when the view is built, so they must be set before the dialog is shown.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnonex.ezMobile.android.R;

public class BaseDialogFragment extends DialogFragment {
    private String title;
    private View.OnClickListener listener;
    /**
     * Show uses this default tag; ShowDialog ignores this field and takes its tag as a parameter.
     */
    String tag = "MyDialogFragment";
    FragmentManager fm;
    View currentView;

    public static BaseDialogFragment Build(){
        return new BaseDialogFragment();
    }

    public BaseDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseDialogFragment setButton(final View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialogFragment setFragmentManager(FragmentManager fm){
        this.fm = fm;
        return this;
    }

    public BaseDialogFragment setTag(String tag){
        this.tag = tag;
        return this;
    }

    /**
     * setFragmentManager must be called first, because the transaction begins on the fm field. The
     * add has no container, so the fragment appears only as a dialog.
     */
    public BaseDialogFragment Show(){
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        //extra info; for showing a good transition upon opening dialog fragments.
        ft.add(this, tag);
        // Allowing state loss lets the add go through even after the host has saved its state, but
        // the dialog may then not be restored.
        ft.commitAllowingStateLoss();
        return this;
    }

    public BaseDialogFragment ShowDialog(FragmentManager fm){
        // This overload and the next use the manager passed in, not the fm or tag fields.
        return ShowDialog(fm, "snooze_dialog");
    }

    /**
     * 标准的带2个按钮的dialog
     * @param fm 从Activity获得  getSupportFragmentManager();
     * @param tag 一般为"snooze_dialog";
     * @return 返回本身，可用于继续设置其他参数
     */
    public BaseDialogFragment ShowDialog(FragmentManager fm, String tag){
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        //extra info; for showing a good transition upon opening dialog fragments.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The title feature has to be removed before the content view is set, so the layout's
        // message text is the only heading shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentView = inflater.inflate(R.layout.fragment_dialog,
                container, false);


        TextView titleTextView = (TextView) currentView.findViewById(R.id.textViewMessage);
        titleTextView.setText(title);


        TextView yes = (TextView) currentView.findViewById(R.id.textViewYes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Runs the caller's action and then closes the dialog; the No button below only
                // closes it.
                listener.onClick(v);
                dismiss();
            }
        });

        TextView no = (TextView) currentView.findViewById(R.id.textViewNo);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dismiss();
            }
        });

        return currentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        // Without a dialog there is no window to resize.
        if (dialog == null) {
            return;
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is 85% of the screen width; for example, a 1080 px wide display gives 918 px.
        // The height follows the content.
        int width = (int)(metrics.widthPixels * 0.85);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
    }
}
