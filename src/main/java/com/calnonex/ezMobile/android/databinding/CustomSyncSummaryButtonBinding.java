/*
 * Binds the custom_sync_summary_button layout, whose ConstraintLayout root holds a right icon plus
 * count and description text views. Both inflate overloads end in bind, which checks the three
 * child ids in order and throws a NullPointerException naming the first absent one. On success it
 * returns a binding whose fields are fixed for its lifetime. layout1 is not a separate child but
 * the root itself, so it and getRoot() refer to the same view.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * A view binding class for the layout {@code custom_sync_summary_button.xml}.
 */
public final class CustomSyncSummaryButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIconRight;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDesc;

  private CustomSyncSummaryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIconRight, @NonNull ConstraintLayout layout1,
      @NonNull TextView textViewCount, @NonNull TextView textViewDesc) {
    this.rootView = rootView;
    this.btnIconRight = btnIconRight;
    this.layout1 = layout1;
    this.textViewCount = textViewCount;
    this.textViewDesc = textViewDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSyncSummaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout size attributes are not applied; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSyncSummaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sync_summary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSyncSummaryButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_icon_right;
      ImageView btnIconRight = ViewBindings.findChildViewById(rootView, id);
      if (btnIconRight == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so no null check is needed and a missing id
      // can only come from the three child lookups.
      ConstraintLayout layout1 = (ConstraintLayout) rootView;

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      return new CustomSyncSummaryButtonBinding((ConstraintLayout) rootView, btnIconRight, layout1,
          textViewCount, textViewDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent
    // description view is reported with a name ending in id/textViewDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
