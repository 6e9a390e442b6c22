/*
 * Binds the fragment_dialog_rate layout to typed references. Either inflate method builds the view
 * tree and passes its root to bind, which looks up eight views by ID and stores them in final
 * fields of a new instance. bind returns a binding only when the root is a FrameLayout and every
 * lookup succeeds; otherwise it throws rather than return a partly filled binding.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentDialogRateBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which returns it already typed as FrameLayout, so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textViewNotNow;

  @NonNull
  public final LinearLayout view;

  /**
   * Private, so instances come only from bind, which passes this constructor non-null views for
   * every argument.
   */
  private FragmentDialogRateBinding(@NonNull FrameLayout rootView, @NonNull Button buttonYes,
      @NonNull ConstraintLayout dialogBody, @NonNull ImageButton imageButtonClose,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull TextView textView19,
      @NonNull TextView textViewNotNow, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.buttonYes = buttonYes;
    this.dialogBody = dialogBody;
    this.imageButtonClose = imageButtonClose;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.textView19 = textView19;
    this.textViewNotNow = textViewNotNow;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand on the next line. When attachToParent is true, the parent must
    // therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and landing on the
    // throw below, with id still set to the ID that failed. Lookups run in the order shown, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textViewNotNow;
      TextView textViewNotNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotNow == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; calling bind on any other kind of
      // view throws ClassCastException.
      return new FragmentDialogRateBinding((FrameLayout) rootView, buttonYes, dialogBody,
          imageButtonClose, imageView6, imageView7, textView19, textViewNotNow, view);
    }
    // Example: if buttonYes is found but dialog_body is not, id holds R.id.dialog_body here, and
    // the message ends with that ID's full resource name, in package:id/dialog_body form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
