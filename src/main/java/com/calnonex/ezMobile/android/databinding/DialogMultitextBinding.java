/*
 * Binds the view tree inflated from R.layout.dialog_multitext, whose root is a RelativeLayout, and
 * exposes that root together with one EditText. inflate builds the tree and passes it to bind.
 * bind requires only the EditText child and reports it by resource name if it is absent.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DialogMultitextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself rather than a child, so it refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout dialogMultiLine;

  @NonNull
  public final EditText editTextMultiLine;

  private DialogMultitextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogMultiLine, @NonNull EditText editTextMultiLine) {
    this.rootView = rootView;
    this.dialogMultiLine = dialogMultiLine;
    this.editTextMultiLine = editTextMultiLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultitextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultitextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; attaching is done by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_multitext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultitextBinding bind(@NonNull View rootView) {
    // Taken straight from the root instead of searched for, because findChildViewById looks only
    // below the given view; a non-RelativeLayout root throws ClassCastException here, before any
    // lookup.
    RelativeLayout dialogMultiLine = (RelativeLayout) rootView;

    // The single id lookup; on failure, id names the EditText for the exception message.
    int id;
    missingId: {
      id = R.id.editTextMultiLine;
      EditText editTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextMultiLine == null) {
        break missingId;
      }

      return new DialogMultitextBinding((RelativeLayout) rootView, dialogMultiLine, editTextMultiLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
