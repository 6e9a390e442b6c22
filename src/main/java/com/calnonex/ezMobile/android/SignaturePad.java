/*
 * Registers one internal listener with the base view in the constructor, and it forwards onSigned
 * and onClear to two optional listeners. setOnSignedListener takes this class's own
 * OnSignedListener type, so it overloads the base method instead of replacing the internal
 * listener. onStartSigning is not forwarded.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The signature view of com.github.gcacace:signature-pad, with room for two listeners: each one
 * hears when the pad gets its first stroke and when it is cleared.
 */
public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    private OnSignedListener mOnSignedListener;
    private OnSignedListener mOnSignedListener2;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fields are read at each event, so listeners set after construction still hear later
        // events.
        super.setOnSignedListener(new com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                if (mOnSignedListener != null) mOnSignedListener.onSigned();
                if (mOnSignedListener2 != null) mOnSignedListener2.onSigned();
            }

            @Override
            public void onClear() {
                if (mOnSignedListener != null) mOnSignedListener.onClear();
                if (mOnSignedListener2 != null) mOnSignedListener2.onClear();
            }
        });
    }

    /**
     * Fills the first slot only. Passing null stops forwarding to that slot.
     */
    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    public void setOnSignedListener2(OnSignedListener listener) {
        mOnSignedListener2 = listener;
    }

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }
}
