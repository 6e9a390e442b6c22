/*
 * Binds the activity_video_list layout, whose ConstraintLayout root contains an AppBarLayout,
 * close, take-videos and upload buttons, a ListView for videos, and an empty-state LinearLayout
 * with its TextView. The field named toolbar is a ConstraintLayout and toolbar1 is the actual
 * Toolbar widget, so code using this binding must pick between them by type, not by name. bind
 * resolves nine child IDs in a fixed order and returns a binding only when all are present, and
 * frameLayout8 is the root view itself rather than a lookup.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calnonex.ezMobile.android.R;

/**
 * A view binding instance for the layout {@code activity_video_list}.
 */
public final class ActivityVideoListBinding implements ViewBinding {
  /**
   * Same object as frameLayout8; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnClose;

  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout frameLayout8;

  @NonNull
  public final ImageButton imageButtonTakeVideos;

  @NonNull
  public final ImageButton imageButtonUpload;

  /**
   * linearLayoutEmpty and textEmptyVideo are required just like the list itself, so bind fails
   * without them whether or not the list has items.
   */
  @NonNull
  public final LinearLayout linearLayoutEmpty;

  @NonNull
  public final TextView textEmptyVideo;

  /**
   * toolbar holds a ConstraintLayout under R.id.toolbar; the Toolbar widget is toolbar1 below.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final ListView videoListView;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton btnClose,
      @NonNull ConstraintLayout frameLayout8, @NonNull ImageButton imageButtonTakeVideos,
      @NonNull ImageButton imageButtonUpload, @NonNull LinearLayout linearLayoutEmpty,
      @NonNull TextView textEmptyVideo, @NonNull ConstraintLayout toolbar,
      @NonNull Toolbar toolbar1, @NonNull ListView videoListView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.frameLayout8 = frameLayout8;
    this.imageButtonTakeVideos = imageButtonTakeVideos;
    this.imageButtonUpload = imageButtonUpload;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.textEmptyVideo = textEmptyVideo;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.videoListView = videoListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root view is returned unattached and without container layout params.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own ConstraintLayout, then
    // added to parent only on request; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, if appbar exists but btnClose does not, the
      // throw names btnClose and the later seven IDs are never checked.
      id = R.id.appbar;
      @Nullable
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      @Nullable
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // frameLayout8 is the root cast directly, so it has no ID check and leaves id unchanged; a
      // root that is not a ConstraintLayout throws ClassCastException here, before any later
      // lookup.
      ConstraintLayout frameLayout8 = (ConstraintLayout) rootView;

      id = R.id.imageButtonTakeVideos;
      @Nullable
      ImageButton imageButtonTakeVideos = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTakeVideos == null) {
        break missingId;
      }

      id = R.id.imageButtonUpload;
      @Nullable
      ImageButton imageButtonUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUpload == null) {
        break missingId;
      }

      id = R.id.linearLayoutEmpty;
      @Nullable
      LinearLayout linearLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.textEmptyVideo;
      @Nullable
      TextView textEmptyVideo = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyVideo == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, so a Toolbar or any other view class under R.id.toolbar
      // fails the cast in this assignment.
      id = R.id.toolbar;
      @Nullable
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      @Nullable
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.videoListView;
      @Nullable
      ListView videoListView = ViewBindings.findChildViewById(rootView, id);
      if (videoListView == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as frameLayout8.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, appbar, btnClose,
          frameLayout8, imageButtonTakeVideos, imageButtonUpload, linearLayoutEmpty,
          textEmptyVideo, toolbar, toolbar1, videoListView);
    }
    // Turns the failing ID held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
