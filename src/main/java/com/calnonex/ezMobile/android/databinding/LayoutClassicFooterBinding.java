/*
 * Holds typed references to a ClassicLoadMoreFooterView root and the five children of the
 * layout_classic_footer layout: two ImageViews, a ProgressBar, a ConstraintLayout and a TextView.
 * Either inflate overload builds the tree and hands it to bind, which resolves each child by ID
 * and only then calls the private constructor. An absent child throws, so no instance has a null
 * field, and fields are fixed once set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.ClassicLoadMoreFooterView;

public final class LayoutClassicFooterBinding implements ViewBinding {
  /**
   * getRoot returns this as the ClassicLoadMoreFooterView type, so callers get the custom root
   * without a cast.
   */
  @NonNull
  private final ClassicLoadMoreFooterView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Despite the field name, the type is ConstraintLayout; the child with this ID must be one or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView tvLoadMore;

  private LayoutClassicFooterBinding(@NonNull ClassicLoadMoreFooterView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSuccess, @NonNull ProgressBar progressbar,
      @NonNull ConstraintLayout relativeLayout3, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSuccess = ivSuccess;
    this.progressbar = progressbar;
    this.relativeLayout3 = relativeLayout3;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public ClassicLoadMoreFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassicFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassicFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; parent only shapes the root's layout parameters, and the addView
    // below attaches it, with a NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.layout_classic_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassicFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Checks run in field order: with both progressbar and tvLoadMore absent, progressbar is the
    // one named.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The layout's root must be a ClassicLoadMoreFooterView; any other root type throws
      // ClassCastException here even with all five children present.
      return new LayoutClassicFooterBinding((ClassicLoadMoreFooterView) rootView, ivArrow, ivSuccess,
          progressbar, relativeLayout3, tvLoadMore);
    }
    // id still holds the failed ID, so, for example, a missing tvLoadMore is reported by its full
    // name of the form package:id/tvLoadMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
