/*
 * Binds the fragment_dialog_rate_review layout, a dialog with a MyRatingBar, a comment EditText
 * and a send button, to typed fields. inflate creates the views and hands the root to bind, which
 * looks up nine views by ID and passes them to the private constructor. A binding exists only when
 * the root is a FrameLayout and every one of those views was found; otherwise bind throws.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.calnonex.ezMobile.android.customView.MyRatingBar;

public final class FragmentDialogRateReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. It is the view that a fragment or dialog would use as
   * its content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final LinearLayout view;

  /**
   * Reachable only through bind, so every field is set once to a view that was already found under
   * the root.
   */
  private FragmentDialogRateReviewBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSend,
      @NonNull ConstraintLayout dialogBody, @NonNull EditText editTextComment,
      @NonNull ImageButton imageButtonClose, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull MyRatingBar ratingBar, @NonNull TextView textView19,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.dialogBody = dialogBody;
    this.editTextComment = editTextComment;
    this.imageButtonClose = imageButtonClose;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.ratingBar = ratingBar;
    this.textView19 = textView19;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root,
    // while attaching is left to the next step. With attachToParent true, a null parent makes the
    // addView call fail.
    View root = inflater.inflate(R.layout.fragment_dialog_rate_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRateReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break from any of the nine checks leaves id naming exactly
    // the view that was missing. The constructor is reached only when no check broke out.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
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

      // The result is assigned to a MyRatingBar variable, so the view with this ID must be that
      // custom class or a subclass of it. A plain RatingBar here would fail with a
      // ClassCastException.
      id = R.id.ratingBar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentDialogRateReviewBinding((FrameLayout) rootView, buttonSend, dialogBody,
          editTextComment, imageButtonClose, imageView6, imageView7, ratingBar, textView19, view);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // editTextComment yields a message ending in package:id/editTextComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
