/*
 * Binds the header_item layout. inflate inflates it, optionally adds it to a parent, and calls
 * bind. bind casts the root to LinearLayout, exposes it both as the binding root and as
 * layoutHeader, and looks up the two text views. It throws a NullPointerException naming whichever
 * of the two it finds missing first.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class HeaderItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutHeader;

  public final TextView textViewContent;

  public final TextView textViewTitle;

  private HeaderItemBinding(LinearLayout rootView, LinearLayout layoutHeader,
      TextView textViewContent, TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderItemBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root itself serves as layoutHeader, so it needs no lookup. The cast throws
      // ClassCastException before either text view is searched for if the root is not a
      // LinearLayout.
      LinearLayout layoutHeader = (LinearLayout) rootView;

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new HeaderItemBinding((LinearLayout) rootView, layoutHeader, textViewContent,
          textViewTitle);
    }
    // id names textViewContent if the first lookup failed, otherwise textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
