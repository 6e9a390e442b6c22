// Stand-in for the XPopup library (not served here): shows the subclass layout full screen in a dialog; onCreate runs once, after the layout is in place.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class FullScreenPopupView extends FrameLayout {
    private Dialog dialog;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    public FullScreenPopupView show() {
        if (dialog == null) {
            onCreate();
            dialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            dialog.setContentView(this);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
