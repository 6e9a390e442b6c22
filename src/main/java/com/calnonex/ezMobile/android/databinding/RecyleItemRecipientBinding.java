/*
 * Gives typed access to the check box and the text view of a row layout whose root is a
 * LinearLayout, so callers need not look views up repeatedly. Both inflate methods end in bind.
 * bind looks up the check box first and then the text view, and throws if either is absent. A
 * returned binding therefore always has all three fields set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class RecyleItemRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxRecipient;

  @NonNull
  public final TextView textViewName;

  private RecyleItemRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxRecipient, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.checkBoxRecipient = checkBoxRecipient;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyleItemRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyleItemRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated row, not the parent, reaches bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.recyle_item_recipient, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyleItemRecipientBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.checkBoxRecipient;
      // findChildViewById searches the root's children and their descendants, so both IDs must sit
      // below the root.
      CheckBox checkBoxRecipient = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRecipient == null) {
        break missingId;
      }

      // Reached only if the check box was found, so when both views are missing the error names
      // checkBoxRecipient.
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new RecyleItemRecipientBinding((LinearLayout) rootView, checkBoxRecipient,
          textViewName);
    }
    // The full resource name, for example com.calnonex.ezMobile.android:id/textViewName, is used
    // so the failure names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
