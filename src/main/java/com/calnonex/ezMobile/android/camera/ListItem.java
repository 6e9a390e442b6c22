/*
 * A list entry that reports what percent of its view is showing and is switched active or inactive
 * by position.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;

public interface ListItem {

    int getVisibilityPercents(View currentView);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);


}
