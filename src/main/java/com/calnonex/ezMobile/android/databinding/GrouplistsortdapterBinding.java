/*
 * Binds the grouplistsortdapter layout, rooted at a ConstraintLayout, to typed references. The
 * inflate methods build the tree and pass its root to bind. Bind looks up the image view with id
 * img_move and the text view textViewGroup, and takes linearLayout5 from the root itself. A
 * missing child raises a NullPointerException naming its id.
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

public final class GrouplistsortdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final TextView textViewGroup;

  private GrouplistsortdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMove, @NonNull ConstraintLayout linearLayout5,
      @NonNull TextView textViewGroup) {
    this.rootView = rootView;
    this.imgMove = imgMove;
    this.linearLayout5 = linearLayout5;
    this.textViewGroup = textViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrouplistsortdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrouplistsortdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.grouplistsortdapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrouplistsortdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The resource id is img_move, while the field is named imgMove.
      id = R.id.img_move;
      ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      // linearLayout5 is the root view itself, not a looked-up child, so getRoot and linearLayout5
      // return the same object. It needs no id and can never be the cause of the missing-view
      // error.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.textViewGroup;
      TextView textViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup == null) {
        break missingId;
      }

      return new GrouplistsortdapterBinding((ConstraintLayout) rootView, imgMove, linearLayout5,
          textViewGroup);
    }
    // Only img_move or textViewGroup can reach here, whichever is checked first and absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
