/*
 * Shows a StageFragment inside a title-less, transparent dialog placed near the top of the screen.
 * The photo-requirement bundle is held here and handed to the child, whether it is set before the
 * dialog builds its view or afterwards. The child attaches to the dialog's host activity, so that
 * activity must implement OnFragmentInteractionListener.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.MyStage;

import java.util.ArrayList;

public class StagePopWIndowFragment extends DialogFragment {
    private AppVariable mCurrApp;
    private ezMobileBL mBL;
    View currentView;
    ArrayList<MyStage> stageList;
    ArrayList<MyStage> stageList2;
    private OnItemClickListener listener;
    StageFragment fragment;
    public Bundle attachmentError=new Bundle();

    /**
     * Before onCreateView the child does not exist yet, so only the stored bundle is used, and it
     * is passed on when the child is created.
     */
    public void SetAttachmentError(Bundle attachmentError)
    {
        this.attachmentError=attachmentError;
        if(fragment!=null)
        {
            fragment.SetAttachmentError(attachmentError);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        this.mBL = new ezMobileBL(this.getContext());
        mCurrApp = (AppVariable) this.getContext().getApplicationContext();
        stageList = new ArrayList<MyStage>();
        stageList2 = new ArrayList<MyStage>();

        // Inflate the layout for this fragment
        currentView = inflater.inflate(R.layout.fragment_popwindow, container, false);
        // A new child is made on every view creation and replaces whatever occupies R.id.fragment;
        // it receives the current bundle before it is attached.
        fragment = StageFragment.newInstance("","");
        fragment.SetAttachmentError(attachmentError);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment);
        // Commits even after state has been saved, accepting that this replacement may be lost if
        // state is later restored.
        ft.commitAllowingStateLoss();
        return currentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y=80;
            // Sized from the display in pixels: on a 1080x1920 screen the dialog is 648 wide and
            // 1286 high (1920 × 0.67 = 1286.4, truncated), and it is pushed 80 pixels down from
            // the top edge set by the gravity.
            lp.width = (int) (dm.widthPixels * 0.6);
            lp.height = (int) (dm.heightPixels * 0.67);
            window.setAttributes(lp);
            window.setGravity(Gravity.TOP);



        }
    }



}
