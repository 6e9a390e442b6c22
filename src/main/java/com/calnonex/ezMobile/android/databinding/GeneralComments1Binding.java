/*
 * Binds the general_comments1 layout to typed view references. Both inflate methods build the view
 * tree and pass its root to bind, which finds each required child by id and stores it in a new
 * holder. If a child is absent, bind throws instead, naming the first id it could not find. The
 * root LinearLayout stays private behind getRoot, and the seven children are public final fields:
 * three buttons, a GridView, a nested LinearLayout and two text views.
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

public final class GeneralComments1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button123;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final GridView gridViewList;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so every instance comes from bind, which reaches this only after each lookup
   * succeeded.
   */
  private GeneralComments1Binding(@NonNull LinearLayout rootView, @NonNull Button button123,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull GridView gridViewList,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button123 = button123;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.gridViewList = gridViewList;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralComments1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralComments1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.general_comments1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralComments1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, and id is overwritten before each one. So if buttonOk is absent,
    // the block breaks with id equal to R.id.buttonOk, and the message names it even when later
    // views are also missing.
    missingId: {
      id = R.id.button123;
      Button button123 = ViewBindings.findChildViewById(rootView, id);
      if (button123 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.gridViewList;
      GridView gridViewList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewList == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GeneralComments1Binding((LinearLayout) rootView, button123, buttonCancel, buttonOk,
          gridViewList, linearLayout1, textView1, textView2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
