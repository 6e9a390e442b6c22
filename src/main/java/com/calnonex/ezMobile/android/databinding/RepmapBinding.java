/*
 * Gives typed access to the text view with ID textViewCancel in a layout whose root is a
 * LinearLayout. Both inflate methods end in bind, which finds that view below the root or throws.
 * A returned binding therefore always has both fields set.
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

public final class RepmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCancel;

  private RepmapBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflated layout, not the parent, is bound; attaching happens below
    // if requested.
    View root = inflater.inflate(R.layout.repmap, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepmapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.textViewCancel;
      // Only views below the root are searched, so this ID cannot be on the root.
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new RepmapBinding((LinearLayout) rootView, textViewCancel);
    }
    // The message carries the full resource name, for example
    // com.calnonex.ezMobile.android:id/textViewCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
