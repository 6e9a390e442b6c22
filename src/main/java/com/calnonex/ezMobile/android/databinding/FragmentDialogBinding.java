/*
 * Binds the fragment_dialog layout: a ConstraintLayout root holding a Guideline and three
 * TextViews. bind looks them up in the order guideline5, textViewMessage, textViewNo, textViewYes,
 * and throws naming the first id it cannot find.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewYes;

  private FragmentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNo,
      @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.textViewMessage = textViewMessage;
    this.textViewNo = textViewNo;
    this.textViewYes = textViewYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.guideline5;
      // Each step assigns id before its lookup, so after a break id names the absent view. If
      // textViewNo is missing, guideline5 and textViewMessage pass and the message names
      // textViewNo.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      // A view found under this id that is not a TextView throws ClassCastException on assignment
      // instead of breaking out.
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewYes;
      TextView textViewYes = ViewBindings.findChildViewById(rootView, id);
      if (textViewYes == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new FragmentDialogBinding((ConstraintLayout) rootView, guideline5, textViewMessage,
          textViewNo, textViewYes);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
