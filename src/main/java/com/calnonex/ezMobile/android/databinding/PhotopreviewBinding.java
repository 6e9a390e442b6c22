/*
 * Binds the photopreview layout. inflate creates the tree, and bind fetches seven required
 * children by id, in declaration order, before building the binding around the LinearLayout root.
 * The first missing id aborts with a NullPointerException that names it, so a returned binding
 * never holds a null view.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class PhotopreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDelete;

  /**
   * Typed as TextView rather than Button, so any TextView, or subclass, with this id passes the
   * lookup.
   */
  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView buttonRight;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final LinearLayout linearLayoutPrev;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private PhotopreviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDelete,
      @NonNull TextView buttonLeft, @NonNull Button buttonOk, @NonNull TextView buttonRight,
      @NonNull FrameLayout frameLayout1, @NonNull Gallery gallery,
      @NonNull LinearLayout linearLayoutPrev) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLeft = buttonLeft;
    this.buttonOk = buttonOk;
    this.buttonRight = buttonRight;
    this.frameLayout1 = frameLayout1;
    this.gallery = gallery;
    this.linearLayoutPrev = linearLayoutPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from it, while
    // the inflater still returns the inflated root.
    View root = inflater.inflate(R.layout.photopreview, parent, false);
    // Attaching happens here, after inflation, so the same root view reaches bind whether or not
    // it was added to parent. A null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotopreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out to the throw after this block; the return at its end is
    // the only other exit.
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonLeft;
      TextView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      TextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrev;
      LinearLayout linearLayoutPrev = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrev == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here even though all children were found.
      return new PhotopreviewBinding((LinearLayout) rootView, buttonDelete, buttonLeft, buttonOk,
          buttonRight, frameLayout1, gallery, linearLayoutPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
