/*
 * Callback for passing on an activity result's request code, result code and Intent.
 */
package com.calnonex.ezMobile.android.utlity;

import android.content.Intent;

public interface onFragmentActivityResultListenr {

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
