/*
 * Extends ItemTouchHelper only to keep the Callback given to the constructor and return it through
 * getCallback().
 */
package com.calnonex.ezMobile.android.utlity;

import androidx.recyclerview.widget.ItemTouchHelper;

public class YolandaItemTouchHelper extends ItemTouchHelper {

    private Callback mCallback;
    public YolandaItemTouchHelper(Callback callback) {
        super(callback);
        this.mCallback = callback;
    }

    public   Callback getCallback(){
        return mCallback;
    }
}
