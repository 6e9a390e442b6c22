/*
 * Binds the views of the timestamp layout to typed fields so callers can reach them without
 * repeated lookups. Each inflate method inflates the layout and hands the new root to bind, which
 * finds each required child by id and builds the instance through the private constructor. bind
 * can also be called on a view that was inflated elsewhere. Any missing child stops bind with an
 * exception naming that id, so a returned binding has every field set. The root must be a
 * LinearLayout, and it also serves as timeStampView.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class TimestampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePickerCompleteDate;

  @NonNull
  public final EditText editTextDuration;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TimePicker timePickerCompleteTime;

  /**
   * Refers to the same object as rootView, because bind casts the root for both fields instead of
   * looking this one up.
   */
  @NonNull
  public final LinearLayout timeStampView;

  /**
   * The parameter order must match the argument order in bind. Swapping two TextView arguments
   * would still compile but would wire the fields to the wrong views.
   */
  private TimestampBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePickerCompleteDate, @NonNull EditText editTextDuration,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textViewMore, @NonNull TimePicker timePickerCompleteTime,
      @NonNull LinearLayout timeStampView) {
    this.rootView = rootView;
    this.datePickerCompleteDate = datePickerCompleteDate;
    this.editTextDuration = editTextDuration;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textViewMore = textViewMore;
    this.timePickerCompleteTime = timePickerCompleteTime;
    this.timeStampView = timeStampView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching. Attaching is done
    // by addView only when asked, and parent must not be null in that case or addView throws.
    View root = inflater.inflate(R.layout.timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimestampBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names the first missing view. Lookups run in name order: if editTextDuration and textView4
    // are both absent, only editTextDuration is reported.
    missingId: {
      id = R.id.datePickerCompleteDate;
      DatePicker datePickerCompleteDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCompleteDate == null) {
        break missingId;
      }

      id = R.id.editTextDuration;
      EditText editTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (editTextDuration == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.timePickerCompleteTime;
      TimePicker timePickerCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (timePickerCompleteTime == null) {
        break missingId;
      }

      // The root itself is not searched for by id. The cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      LinearLayout timeStampView = (LinearLayout) rootView;

      return new TimestampBinding((LinearLayout) rootView, datePickerCompleteDate,
          editTextDuration, textView1, textView2, textView4, textViewMore, timePickerCompleteTime,
          timeStampView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
