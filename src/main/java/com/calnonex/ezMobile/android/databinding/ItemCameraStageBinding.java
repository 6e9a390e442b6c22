/*
 * A view binding for the camera stage row. inflate builds the layout and hands it to bind, which
 * looks up each required child by id and returns typed references. The labelled block lets every
 * failed lookup jump to one error path, where the id last tried is turned into its resource name
 * for the exception message. getRoot returns the root view unchanged.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * Binding for R.layout.item_camera_stage: a ConstraintLayout root (id constraintLayout) holding
 * textViewStage and textViewRequired.
 */
public final class ItemCameraStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textViewRequired;

  @NonNull
  public final TextView textViewStage;

  private ItemCameraStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textViewRequired,
      @NonNull TextView textViewStage) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.textViewRequired = textViewRequired;
    this.textViewStage = textViewStage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives it detached; when attachment is
    // asked for, it is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_camera_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraStageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      // The root itself carries the id constraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The lookups run in a fixed order, so when both text views are missing, the error names
      // textViewRequired.
      id = R.id.textViewRequired;
      TextView textViewRequired = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequired == null) {
        break missingId;
      }

      id = R.id.textViewStage;
      TextView textViewStage = ViewBindings.findChildViewById(rootView, id);
      if (textViewStage == null) {
        break missingId;
      }

      return new ItemCameraStageBinding((ConstraintLayout) rootView, constraintLayout,
          textViewRequired, textViewStage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
