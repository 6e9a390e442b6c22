/*
 * Holds typed references to the two icons and the label of the custom_icon_button layout, whose
 * root is a ConstraintLayout. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves each view by id in the order left icon, right icon, label. It either returns a
 * binding holding all of them or throws at the first one missing.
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
 * A view binding class for the layout {@code custom_icon_button.xml}.
 */
public final class CustomIconButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIconLeft;

  @NonNull
  public final ImageView btnIconRight;

  @NonNull
  public final TextView textView;

  private CustomIconButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIconLeft, @NonNull ImageView btnIconRight, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnIconLeft = btnIconLeft;
    this.btnIconRight = btnIconRight;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_icon_button, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIconButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_icon_left;
      ImageView btnIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnIconLeft == null) {
        break missingId;
      }

      id = R.id.btn_icon_right;
      ImageView btnIconRight = ViewBindings.findChildViewById(rootView, id);
      if (btnIconRight == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CustomIconButtonBinding((ConstraintLayout) rootView, btnIconLeft, btnIconRight,
          textView);
    }
    // Only reached through break, with id holding the first absent view's id; for example, a
    // missing right icon gives a message ending in id/btn_icon_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
