/*
 * Gives typed access to the one text view of a title row layout whose root is a LinearLayout. Both
 * inflate methods end in bind, which finds the text view below the root or throws. A returned
 * binding therefore always holds a non-null root and a non-null text view.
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

public final class RecyleItemRecipientTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  private RecyleItemRecipientTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyleItemRecipientTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyleItemRecipientTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated row reaches bind instead of the parent; when asked to
    // attach, the view is added by hand below.
    View root = inflater.inflate(R.layout.recyle_item_recipient_title, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyleItemRecipientTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.textViewName;
      // The search covers only views below the root, so the text view cannot be the root itself.
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new RecyleItemRecipientTitleBinding((LinearLayout) rootView, textViewName);
    }
    // For example, a missing text view gives a message ending in
    // com.calnonex.ezMobile.android:id/textViewName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
