/*
 * Binds the fragment_bottom_button layout. inflate builds the tree and bind checks, in order, for
 * six MyIconButton descendants, throwing with the resource name of the first one absent. The root
 * ConstraintLayout is kept twice, as rootView for getRoot and as frameLayout6, so both references
 * point at one view.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.MyIconButton;

public final class FragmentBottomButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  /**
   * Each MyIconButton field is of the class imported from the customView package, so the view
   * found under its id must be an instance of that class.
   */
  @NonNull
  public final MyIconButton imageButtonComplete;

  @NonNull
  public final MyIconButton imageButtonETC;

  @NonNull
  public final MyIconButton imageButtonIssue;

  @NonNull
  public final MyIconButton imageButtonNext;

  @NonNull
  public final MyIconButton imageButtonPause;

  @NonNull
  public final MyIconButton imageButtonResume;

  private FragmentBottomButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout6, @NonNull MyIconButton imageButtonComplete,
      @NonNull MyIconButton imageButtonETC, @NonNull MyIconButton imageButtonIssue,
      @NonNull MyIconButton imageButtonNext, @NonNull MyIconButton imageButtonPause,
      @NonNull MyIconButton imageButtonResume) {
    this.rootView = rootView;
    this.frameLayout6 = frameLayout6;
    this.imageButtonComplete = imageButtonComplete;
    this.imageButtonETC = imageButtonETC;
    this.imageButtonIssue = imageButtonIssue;
    this.imageButtonNext = imageButtonNext;
    this.imageButtonPause = imageButtonPause;
    this.imageButtonResume = imageButtonResume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_bottom_button, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomButtonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // even if every button exists. No id has been set yet, so that path never reaches the
      // named-id exception.
      ConstraintLayout frameLayout6 = (ConstraintLayout) rootView;

      id = R.id.imageButtonComplete;
      // findChildViewById returns null when no view below the root has the id. A found view that
      // is not a MyIconButton throws ClassCastException on this assignment instead of breaking
      // out.
      MyIconButton imageButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonComplete == null) {
        break missingId;
      }

      id = R.id.imageButtonETC;
      MyIconButton imageButtonETC = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonETC == null) {
        break missingId;
      }

      id = R.id.imageButtonIssue;
      MyIconButton imageButtonIssue = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonIssue == null) {
        break missingId;
      }

      id = R.id.imageButtonNext;
      MyIconButton imageButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.imageButtonPause;
      MyIconButton imageButtonPause = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPause == null) {
        break missingId;
      }

      id = R.id.imageButtonResume;
      MyIconButton imageButtonResume = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonResume == null) {
        break missingId;
      }

      // Reached only when all six buttons were found. The root is passed twice, once for rootView
      // and once as frameLayout6.
      return new FragmentBottomButtonBinding((ConstraintLayout) rootView, frameLayout6,
          imageButtonComplete, imageButtonETC, imageButtonIssue, imageButtonNext, imageButtonPause,
          imageButtonResume);
    }
    // Reached only through a break, with id naming the first missing button. getResourceName
    // converts it to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
