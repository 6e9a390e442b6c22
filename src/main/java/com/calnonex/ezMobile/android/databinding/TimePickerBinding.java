/*
 * Gives typed, final references to the EditText and ImageButton of the time_picker layout and to
 * its ConstraintLayout root, which is also stored as frameLayout9. bind checks editText1 and then
 * imageButton1, throwing with the name of the first one missing.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText1;

  /**
   * Same object as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout9;

  @NonNull
  public final ImageButton imageButton1;

  private TimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText1,
      @NonNull ConstraintLayout frameLayout9, @NonNull ImageButton imageButton1) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.frameLayout9 = frameLayout9;
    this.imageButton1 = imageButton1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not test rootView itself; the cast
      // needs the root to be a ConstraintLayout and throws ClassCastException otherwise.
      ConstraintLayout frameLayout9 = (ConstraintLayout) rootView;

      // Reached only if editText1 was found, so if both children are absent the error names
      // editText1.
      id = R.id.imageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      return new TimePickerBinding((ConstraintLayout) rootView, editText1, frameLayout9,
          imageButton1);
    }
    // Only the editText1 or imageButton1 lookup can lead here; the frameLayout9 step cannot fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
