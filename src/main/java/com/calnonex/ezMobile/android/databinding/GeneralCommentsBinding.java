/*
 * Binds the general_comments layout to typed references. The inflate methods build the tree and
 * hand its root to bind, which looks up two buttons, one text view and a RecyclerView held under
 * the name gridViewList. Those views and the root go into a new holder. A missing child makes bind
 * throw a NullPointerException naming the first absent id. The root LinearLayout is reachable only
 * through getRoot.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class GeneralCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RecyclerView gridViewList;

  @NonNull
  public final TextView textView2;

  private GeneralCommentsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull RecyclerView gridViewList, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.gridViewList = gridViewList;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root the parent's layout
    // params without attaching it twice. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.general_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralCommentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in the order buttonCancel, buttonOk, gridViewList, textView2, and only the first
    // failing id is reported.
    missingId: {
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
      RecyclerView gridViewList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewList == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Requires the root view itself to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new GeneralCommentsBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          gridViewList, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
