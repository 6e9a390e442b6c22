/*
 * Inflates the alertitems layout, a LinearLayout holding three TextViews, and exposes each of them
 * as a final field. The inflate overloads create the views and pass the root to bind. bind looks
 * up the TextViews in a fixed order and throws an error naming the first absent id instead of
 * returning a partial object.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class AlertitemsBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCreateBy;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTitle;

  private AlertitemsBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewCreateBy,
      @NonNull TextView textViewDate, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewCreateBy = textViewCreateBy;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertitemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertitemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root equal to the alertitems root. The manual addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alertitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertitemsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // The lookup order is textViewCreateBy, then textViewDate, then textViewTitle. If both
    // textViewDate and textViewTitle are missing, only textViewDate is reported.
    missingId: {
      id = R.id.textViewCreateBy;
      TextView textViewCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateBy == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new AlertitemsBinding((LinearLayout) rootView, textViewCreateBy, textViewDate,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
