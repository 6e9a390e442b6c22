/*
 * Shows a modal progress dialog with a bar, a status message and an optional company logo for
 * long-running work. newInstance makes it non-cancellable, onCreateView picks a layout by the
 * app's version constant, and onStart sizes the window from the screen width. Callers push updates
 * through setProgress and setTextViewSyncMsg, which ignore calls made before the view exists.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.zjw.util.Constant;

public class progressDialogFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ProgressBar loadView;
    private ProgressBar mProgressBar;

    private TextView textViewSyncMsg;
    private String mParam1;
    private String mParam2;


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    public progressDialogFragment() {
        // Required empty public constructor
    }

    public static progressDialogFragment newInstance(String param1, String param2) {
        progressDialogFragment fragment = new progressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        // Non-cancellable, so back presses and outside taps cannot close it; the caller has to
        // dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=UtilityHelper.GetScreenWidth(getActivity())- LayoutHelper.dpToPx(40);

        // narrower margins on smaller screens
        if(UtilityHelper.GetScreenPhysicalSize(getActivity())<6) {
            params.width = UtilityHelper.GetScreenWidth(getActivity()) -LayoutHelper.dpToPx(80);
        }
        else {
            params.width = UtilityHelper.GetScreenWidth(getActivity()) -LayoutHelper.dpToPx(120);

        }
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each bar is null-checked, so calls before onCreateView or for a bar the layout lacks are
     * silently dropped.
     */
    public void setProgress(int pos){
        if(loadView!=null){
            loadView.setProgress(pos);
        }

        if(mProgressBar!=null){
            mProgressBar.setProgress(pos);
        }
    }

    /**
     * Returns 0 until the view exists and reads only loadView, not the second bar.
     */
    public int getProgress(){
        if(loadView!=null){
            return  loadView.getProgress();
        }
        return 0;
    }
    public void setTextViewSyncMsg(String msg){
        if(textViewSyncMsg!=null){
            textViewSyncMsg.setText(msg);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppVariable applicationContext = (AppVariable) getContext().getApplicationContext();
        View currentView;

        // The DOWNLOAD version uses its own layout, and every other version gets the ezcare
        // layout; both must contain progressBar2 and textViewSyncMsg.
        if(Constant.INSTANCE.getEZVERSION()==Constant.VERSION.DOWNLOAD){
             currentView = inflater.inflate(R.layout.fragment_progress_dialog_download, container, false);
        }
        else {
             currentView = inflater.inflate(R.layout.fragment_progress_ezcare, container, false);
        }

        loadView =  (ProgressBar) currentView.findViewById(R.id.progressBar2);
        textViewSyncMsg = (TextView) currentView.findViewById(R.id.textViewSyncMsg);
        // The logo is loaded only when the user belongs to a company and ShowSynergyLogo is
        // exactly "1".
        if (applicationContext.CurrentUser.CompanyId.length() > 0) {
            if (applicationContext.ShowSynergyLogo.equals("1")) {
                ImageView mImageLogo = (ImageView) currentView.findViewById(R.id.imageView10);
                mImageLogo.setImageBitmap(UtilityHelper.GetBitmapFromPath(applicationContext.ServerUrl, applicationContext.CurrentUser.CompanyId));
                int scaleLogoHeight=(int)getResources().getDimension(R.dimen.logo_height);
                int scaleLogoWidth=(int)getResources().getDimension(R.dimen.logo_width);
                // The logo is enlarged to twice the standard logo height and three times its
                // width, taken from the dimension resources in pixels.
                mImageLogo.getLayoutParams().height=scaleLogoHeight*2;
                mImageLogo.getLayoutParams().width=scaleLogoWidth*3;
            }
        }

        return currentView;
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
