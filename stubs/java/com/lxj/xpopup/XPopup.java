// Stand-in for the XPopup library (not served here): the builder that hands the app's popup view back for showing.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.FullScreenPopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        public FullScreenPopupView asCustom(FullScreenPopupView popupView) {
            return popupView;
        }
    }
}
