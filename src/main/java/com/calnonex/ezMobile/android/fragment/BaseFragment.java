/*
 * A plain fragment base that only adds a currentView field for subclasses.
 */
package com.calnonex.ezMobile.android.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected View currentView;
}
