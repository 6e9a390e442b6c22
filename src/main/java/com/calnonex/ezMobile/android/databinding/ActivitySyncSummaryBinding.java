/*
 * Binds the activity_sync_summary layout: under a LinearLayout root it finds the close button, the
 * constraintLayout1 container, four SyncSummaryButton tiles, the textView18 label and the toolbar,
 * and exposes them as final fields. inflate builds the view tree and hands its root to bind. bind
 * checks the eight views in order and constructs the binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton;

/**
 * A view binding instance for the layout {@code activity_sync_summary}.
 */
public final class ActivitySyncSummaryBinding implements ViewBinding {
  /**
   * Root LinearLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * A reference to the layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * imageButton1 to imageButton4 must be SyncSummaryButton views in the layout; a different class
   * under one of these IDs makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SyncSummaryButton imageButton1;

  @NonNull
  public final SyncSummaryButton imageButton2;

  @NonNull
  public final SyncSummaryButton imageButton3;

  @NonNull
  public final SyncSummaryButton imageButton4;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySyncSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ConstraintLayout constraintLayout1, @NonNull SyncSummaryButton imageButton1,
      @NonNull SyncSummaryButton imageButton2, @NonNull SyncSummaryButton imageButton3,
      @NonNull SyncSummaryButton imageButton4, @NonNull TextView textView18,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintLayout1 = constraintLayout1;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.textView18 = textView18;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no container, so the caller adds
   * getRoot() wherever it is shown.
   */
  @NonNull
  public static ActivitySyncSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, and parent, when given, only
    // supplies layout params here. If attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_sync_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncSummaryBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name it; for example, a layout lacking both
    // imageButton3 and textView18 reports imageButton3, the earlier of the two.
    int id;
    missingId: {
      id = R.id.btnClose;
      @Nullable
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      @Nullable
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      @Nullable
      SyncSummaryButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      @Nullable
      SyncSummaryButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      @Nullable
      SyncSummaryButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      @Nullable
      SyncSummaryButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.textView18;
      @Nullable
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      @Nullable
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight lookups passed; rootView must be a LinearLayout for this cast to work.
      return new ActivitySyncSummaryBinding((LinearLayout) rootView, btnClose,
          constraintLayout1, imageButton1, imageButton2, imageButton3, imageButton4, textView18,
          toolbar);
    }
    // Converts the int ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
