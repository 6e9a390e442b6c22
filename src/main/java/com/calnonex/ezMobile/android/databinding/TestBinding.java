/*
 * Gives typed, final references to three EditText fields of the test layout and to its
 * ConstraintLayout root, which is also exposed under the field linearLayout. bind looks up the
 * three children in order, reuses the root for the fourth field, and throws naming the first
 * missing id.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  /**
   * Holds the same object that getRoot returns, assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText4,
      @NonNull EditText editText5, @NonNull EditText editText6,
      @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the children of the root, so this field is
      // filled by casting the root itself, and id is left unchanged.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as linearLayout, so both refer to one
      // view.
      return new TestBinding((ConstraintLayout) rootView, editText4, editText5, editText6,
          linearLayout);
    }
    // Only the three EditText lookups can fail, so the name reported is one of theirs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
