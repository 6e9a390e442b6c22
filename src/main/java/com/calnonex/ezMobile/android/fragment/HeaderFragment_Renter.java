/*
 * Declares the three button callbacks the renter header layout invokes (schedule, reject, start);
 * the outer class holds no state or logic.
 */
package com.calnonex.ezMobile.android.fragment;

/**
 * Holds the click listener that the fragment_header_renter binding calls (layout variable
 * eventlistener).
 */
public class HeaderFragment_Renter {

    public interface EventListener {
        void buttonScheduleClickListener();

        void buttonRejectClickListener();

        void buttonStartClickListener();
    }
}
