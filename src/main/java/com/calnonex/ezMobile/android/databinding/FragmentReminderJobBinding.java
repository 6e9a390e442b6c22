/*
 * Binds the views of the fragment_reminder_job layout to typed final fields: two buttons, two
 * switches, an image and three text views under a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes the new root to bind. bind can also take a view that is already
 * inflated; it finds each child by id and hands them all to the private constructor, which only
 * stores them. No instance exists unless every required view was found, so callers can use the
 * public fields without null checks.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentReminderJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final ConstraintLayout frameLayout8;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Switch switchAutoUpload;

  @NonNull
  public final Switch switchReminder;

  @NonNull
  public final TextView textViewAutoUpload;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewReminder;

  private FragmentReminderJobBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull ConstraintLayout frameLayout8,
      @NonNull ImageView imageView4, @NonNull Switch switchAutoUpload,
      @NonNull Switch switchReminder, @NonNull TextView textViewAutoUpload,
      @NonNull TextView textViewMessage, @NonNull TextView textViewReminder) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.frameLayout8 = frameLayout8;
    this.imageView4 = imageView4;
    this.switchAutoUpload = switchAutoUpload;
    this.switchReminder = switchReminder;
    this.textViewAutoUpload = textViewAutoUpload;
    this.textViewMessage = textViewMessage;
    this.textViewReminder = textViewReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while leaving the attach to the next step. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_reminder_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderJobBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.buttonNo;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      // The root is not looked up or null-checked; this cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      ConstraintLayout frameLayout8 = (ConstraintLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.switchAutoUpload;
      Switch switchAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUpload == null) {
        break missingId;
      }

      id = R.id.switchReminder;
      Switch switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.textViewAutoUpload;
      TextView textViewAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoUpload == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewReminder;
      TextView textViewReminder = ViewBindings.findChildViewById(rootView, id);
      if (textViewReminder == null) {
        break missingId;
      }

      return new FragmentReminderJobBinding((ConstraintLayout) rootView, buttonNo, buttonYes,
          frameLayout8, imageView4, switchAutoUpload, switchReminder, textViewAutoUpload,
          textViewMessage, textViewReminder);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if
    // buttonNo is found but buttonYes is not, id is R.id.buttonYes here, and getResourceName turns
    // it into a package:id/buttonYes style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
