/*
 * Gives typed, final references to the four views of the snackbar_photolist layout inside a
 * ConstraintLayout root. Both inflate methods build the view tree and hand it to bind, which finds
 * each child in turn and throws with the resource name of the first id not found.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * Instances come only from bind; the private constructor keeps every field pointing at a view that
 * was found.
 */
public final class SnackbarPhotolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewEnLarger;

  @NonNull
  public final TextView textViewRelabel;

  private SnackbarPhotolistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonDelete, @NonNull TextView textViewEdit,
      @NonNull TextView textViewEnLarger, @NonNull TextView textViewRelabel) {
    this.rootView = rootView;
    this.imageButtonDelete = imageButtonDelete;
    this.textViewEdit = textViewEdit;
    this.textViewEnLarger = textViewEnLarger;
    this.textViewRelabel = textViewRelabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarPhotolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarPhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_photolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarPhotolistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so with textViewEdit and textViewRelabel both absent the
      // error names textViewEdit.
      id = R.id.imageButtonDelete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewEnLarger;
      TextView textViewEnLarger = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnLarger == null) {
        break missingId;
      }

      id = R.id.textViewRelabel;
      TextView textViewRelabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelabel == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a ConstraintLayout, or a
      // ClassCastException is thrown instead of a binding.
      return new SnackbarPhotolistBinding((ConstraintLayout) rootView, imageButtonDelete,
          textViewEdit, textViewEnLarger, textViewRelabel);
    }
    // getResourceName gives the package:type/name form, so the message shows the full resource
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
