/*
 * Binds the groupitem layout: a LinearLayout root holding a CheckBox and a TextView. The inflate
 * methods create the tree and pass it to bind. Bind finds both children by id and wraps them with
 * the root, or throws a NullPointerException naming the missing id.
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

public final class GroupitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxGroup;

  @NonNull
  public final TextView textViewGroup;

  private GroupitemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxGroup,
      @NonNull TextView textViewGroup) {
    this.rootView = rootView;
    this.checkBoxGroup = checkBoxGroup;
    this.textViewGroup = textViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation; addView below attaches when asked, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.groupitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The CheckBox is checked first. If both views are missing, only checkBoxGroup appears in
      // the error.
      id = R.id.checkBoxGroup;
      CheckBox checkBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.textViewGroup;
      TextView textViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a different root type throws ClassCastException.
      return new GroupitemBinding((LinearLayout) rootView, checkBoxGroup, textViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
