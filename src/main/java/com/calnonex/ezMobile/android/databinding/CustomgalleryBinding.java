/*
 * Holds typed references to the views of the customgallery layout. inflate builds the tree from
 * that layout and hands its root to bind. bind checks each of the fourteen required child ids in
 * turn before the private constructor stores them. When one id is absent, the lookup stops and the
 * NullPointerException carries that id's resource name, so a binding that exists always has every
 * field filled.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class CustomgalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalised because the layout's id is Line; it is typed only as View, so a view of any class
   * with that id is accepted.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final GridView gridViewPhoto;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textViewAll;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewSelected;

  @NonNull
  public final TextView textViewSlash;

  /**
   * Private so that only bind, after its null checks, can create a binding.
   */
  private CustomgalleryBinding(@NonNull LinearLayout rootView, @NonNull View Line,
      @NonNull Button btnBack, @NonNull Button btnClear, @NonNull Button btnLoad,
      @NonNull LinearLayout buttons, @NonNull LinearLayout content, @NonNull GridView gridViewPhoto,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textViewAll, @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
      @NonNull TextView textViewSelected, @NonNull TextView textViewSlash) {
    this.rootView = rootView;
    this.Line = Line;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnLoad = btnLoad;
    this.buttons = buttons;
    this.content = content;
    this.gridViewPhoto = gridViewPhoto;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textViewAll = textViewAll;
    this.textViewLeft = textViewLeft;
    this.textViewRight = textViewRight;
    this.textViewSelected = textViewSelected;
    this.textViewSlash = textViewSlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received, the view a caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static CustomgalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomgalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new root, not the parent; attaching
    // is done by hand below when asked.
    View root = inflater.inflate(R.layout.customgallery, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomgalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. Order
    // matters: if Line, btnBack and btnClear are found but btnLoad is not, id is R.id.btnLoad and
    // the later ids are not checked.
    missingId: {
      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnLoad;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gridViewPhoto;
      GridView gridViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.textViewLeft;
      TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textViewRight;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textViewSelected;
      TextView textViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelected == null) {
        break missingId;
      }

      id = R.id.textViewSlash;
      TextView textViewSlash = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlash == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; a root that is not a LinearLayout fails
      // this cast with a ClassCastException.
      return new CustomgalleryBinding((LinearLayout) rootView, Line, btnBack, btnClear, btnLoad,
          buttons, content, gridViewPhoto, linearLayout1, linearLayout2, textViewAll, textViewLeft,
          textViewRight, textViewSelected, textViewSlash);
    }
    // Builds the error text from the full resource name of the id that failed, such as one ending
    // in id/btnLoad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
