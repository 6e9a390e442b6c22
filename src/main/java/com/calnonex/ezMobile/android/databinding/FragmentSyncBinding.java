/*
 * Binds the fragment_sync layout: a ConstraintLayout root holding a download button, six TextView
 * items named as buttons, a route Spinner with its label and container, and a result area. inflate
 * inflates the layout without attaching it and passes the root to bind. bind resolves fifteen
 * children by id, one after another, and stops at the first missing one with a
 * NullPointerException carrying its resource name. The root is kept both as the private rootView
 * behind getRoot and as the public frameLayout3.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  /**
   * buttonBlank through buttonUp are typed as TextView, so callers get TextView and View methods,
   * such as click listeners, without a cast.
   */
  @NonNull
  public final TextView buttonBlank;

  @NonNull
  public final TextView buttonDown;

  @NonNull
  public final TextView buttonJob;

  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final TextView buttonSync;

  @NonNull
  public final TextView buttonUp;

  @NonNull
  public final Spinner ddlRoute;

  @NonNull
  public final FrameLayout frame1;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final TextView lblRoute;

  @NonNull
  public final LinearLayout linearSyncResult;

  @NonNull
  public final RelativeLayout rlRoute;

  @NonNull
  public final EditText syncResult;

  @NonNull
  public final TextView textViewSync;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so an instance exists only after bind has found every view. Each argument is stored
   * once and never replaced.
   */
  private FragmentSyncBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull TextView buttonBlank, @NonNull TextView buttonDown, @NonNull TextView buttonJob,
      @NonNull TextView buttonMore, @NonNull TextView buttonSync, @NonNull TextView buttonUp,
      @NonNull Spinner ddlRoute, @NonNull FrameLayout frame1,
      @NonNull ConstraintLayout frameLayout3, @NonNull TextView lblRoute,
      @NonNull LinearLayout linearSyncResult, @NonNull RelativeLayout rlRoute,
      @NonNull EditText syncResult, @NonNull TextView textViewSync,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.buttonBlank = buttonBlank;
    this.buttonDown = buttonDown;
    this.buttonJob = buttonJob;
    this.buttonMore = buttonMore;
    this.buttonSync = buttonSync;
    this.buttonUp = buttonUp;
    this.ddlRoute = ddlRoute;
    this.frame1 = frame1;
    this.frameLayout3 = frameLayout3;
    this.lblRoute = lblRoute;
    this.linearSyncResult = linearSyncResult;
    this.rlRoute = rlRoute;
    this.syncResult = syncResult;
    this.textViewSync = textViewSync;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the block is left by break it holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.buttonBlank;
      TextView buttonBlank = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlank == null) {
        break missingId;
      }

      id = R.id.buttonDown;
      TextView buttonDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.buttonJob;
      TextView buttonJob = ViewBindings.findChildViewById(rootView, id);
      if (buttonJob == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonSync;
      TextView buttonSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonSync == null) {
        break missingId;
      }

      id = R.id.buttonUp;
      TextView buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.ddlRoute;
      Spinner ddlRoute = ViewBindings.findChildViewById(rootView, id);
      if (ddlRoute == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      // The cast sits among the lookups. If any of the first nine views, btnDownload to frame1, is
      // missing, the NullPointerException is thrown before the root type is checked. Otherwise a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.lblRoute;
      TextView lblRoute = ViewBindings.findChildViewById(rootView, id);
      if (lblRoute == null) {
        break missingId;
      }

      id = R.id.linearSyncResult;
      LinearLayout linearSyncResult = ViewBindings.findChildViewById(rootView, id);
      if (linearSyncResult == null) {
        break missingId;
      }

      id = R.id.rlRoute;
      RelativeLayout rlRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlRoute == null) {
        break missingId;
      }

      id = R.id.syncResult;
      EditText syncResult = ViewBindings.findChildViewById(rootView, id);
      if (syncResult == null) {
        break missingId;
      }

      id = R.id.textViewSync;
      TextView textViewSync = ViewBindings.findChildViewById(rootView, id);
      if (textViewSync == null) {
        break missingId;
      }

      // Looked up last and typed as ConstraintLayout. Its success is the final check before the
      // binding is built.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and frameLayout3 are passed as the same object, so getRoot() and frameLayout3
      // always agree.
      return new FragmentSyncBinding((ConstraintLayout) rootView, btnDownload, buttonBlank,
          buttonDown, buttonJob, buttonMore, buttonSync, buttonUp, ddlRoute, frame1, frameLayout3,
          lblRoute, linearSyncResult, rlRoute, syncResult, textViewSync, toolbar);
    }
    // getResourceName gives the full name of the missing id, so the message points at the exact
    // view. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
