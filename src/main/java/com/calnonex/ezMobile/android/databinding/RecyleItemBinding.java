/*
 * Binds the recyle_item layout, a LinearLayout holding a CheckBox and a TextView. inflate creates
 * it, and bind finds both views by id or throws a NullPointerException naming the one that is
 * missing.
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

public final class RecyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxRecipient;

  @NonNull
  public final TextView textViewName;

  private RecyleItemBinding(@NonNull LinearLayout rootView,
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
  public static RecyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The item is added to it below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names checkBoxRecipient.
      id = R.id.checkBoxRecipient;
      CheckBox checkBoxRecipient = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRecipient == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RecyleItemBinding((LinearLayout) rootView, checkBoxRecipient, textViewName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
