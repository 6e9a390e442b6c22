/*
 * Binds the activity_upload_jobs layout, whose ConstraintLayout root holds a close button, a
 * second ConstraintLayout, a LoadingView, a RecyclerView, a text label and a toolbar. Both inflate
 * overloads feed the inflated root to bind. bind looks up the six child IDs one after another and
 * builds the binding only if none are missing; otherwise it throws a NullPointerException with the
 * missing view's resource name.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dinus.com.loadingdrawable.LoadingView;

import com.calnonex.ezMobile.android.R;

/**
 * A view binding instance for the layout {@code activity_upload_jobs}.
 */
public final class ActivityUploadJobsBinding implements ViewBinding {
  /**
   * The ConstraintLayout given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * A reference to the layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * downloadView is the LoadingView under R.id.downloadView, and bind requires it to be present
   * like every other field.
   */
  @NonNull
  public final LoadingView downloadView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUploadJobsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout constraintLayout1,
      @NonNull LoadingView downloadView, @NonNull RecyclerView recyclerView1,
      @NonNull TextView textView18, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintLayout1 = constraintLayout1;
    this.downloadView = downloadView;
    this.recyclerView1 = recyclerView1;
    this.textView18 = textView18;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added to it after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static ActivityUploadJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not looked up by ID: rootView itself is cast to ConstraintLayout when the binding
   * is built, so a root of a different class throws ClassCastException.
   */
  @NonNull
  public static ActivityUploadJobsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if btnClose is found but downloadView is missing, id stays R.id.downloadView, the
      // recyclerView1, textView18 and toolbar lookups are skipped, and the message names
      // downloadView.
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

      id = R.id.downloadView;
      @Nullable
      LoadingView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      @Nullable
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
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

      return new ActivityUploadJobsBinding((ConstraintLayout) rootView, btnClose, constraintLayout1,
          downloadView, recyclerView1, textView18, toolbar);
    }
    // Resolves the numeric ID left in id to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
