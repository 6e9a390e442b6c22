/*
 * Binds the activity_video layout: a CameraView preview, close, capture and camera-toggle buttons,
 * and a timer TextView under a CoordinatorLayout root. inflate creates the tree and passes its
 * root to bind, which checks each child ID in order and throws a NullPointerException naming the
 * first one it cannot find. The root field and rootView refer to the same object, because bind
 * takes the root straight from the view it was given.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * A view binding instance for the layout {@code activity_video}.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageButton captureVideo;

  /**
   * The root view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView textViewCountTime;

  @NonNull
  public final ImageButton toggleCamera;

  /**
   * rootView and root receive the same CoordinatorLayout from bind, so getRoot() and the root
   * field are interchangeable.
   */
  private ActivityVideoBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnClose,
      @NonNull CameraView camera, @NonNull ImageButton captureVideo,
      @NonNull CoordinatorLayout root, @NonNull TextView textViewCountTime,
      @NonNull ImageButton toggleCamera) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.camera = camera;
    this.captureVideo = captureVideo;
    this.root = root;
    this.textViewCountTime = textViewCountTime;
    this.toggleCamera = toggleCamera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      @Nullable
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.camera;
      @Nullable
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.captureVideo;
      @Nullable
      ImageButton captureVideo = ViewBindings.findChildViewById(rootView, id);
      if (captureVideo == null) {
        break missingId;
      }

      // root is the top view itself, cast rather than searched for, so it needs no missing-ID
      // check and leaves id unchanged; rootView must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.textViewCountTime;
      @Nullable
      TextView textViewCountTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountTime == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      @Nullable
      ImageButton toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      // Reached only when btnClose, camera, captureVideo, textViewCountTime and toggleCamera were
      // all found.
      return new ActivityVideoBinding((CoordinatorLayout) rootView, btnClose, camera, captureVideo,
          root, textViewCountTime, toggleCamera);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
