/*
 * Inflates the calendarview layout and binds its DatePicker and its EditText. Both inflate
 * overloads create the views and pass the root to bind. bind either returns an instance with both
 * fields set or throws an error naming the id it could not find.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class CalendarviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final EditText etDesc;

  /**
   * The constructor is private, so only bind, after both lookups succeed, can create an instance.
   */
  private CalendarviewBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker1,
      @NonNull EditText etDesc) {
    this.rootView = rootView;
    this.datePicker1 = datePicker1;
    this.etDesc = etDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the calendarview root that bind needs. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.calendarview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarviewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // Two lookups run in order. If datePicker1 is missing, etDesc is never searched for, and the
    // error names datePicker1.
    missingId: {
      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      return new CalendarviewBinding((LinearLayout) rootView, datePicker1, etDesc);
    }
    // getResourceName formats the failing id, such as etDesc, as "package:id/etDesc" inside the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
