/*
 * Binds the fragment_camerax layout. Its twelve required descendants are a CameraX PreviewView, a
 * VerticalSeekBar from an imported library, the utility StartPointSeekBar, five ImageButtons,
 * three TextViews and a Guideline. inflate builds the tree and hands the root to bind. bind
 * resolves each id in field order and either returns an instance holding all of them or throws
 * naming the first missing id. The root must be a ConstraintLayout.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.StartPointSeekBar;

public final class FragmentCameraxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraCloseButton;

  /**
   * Declared as the utility StartPointSeekBar class, so the view under camera_exposure_bar must be
   * that class or a subclass.
   */
  @NonNull
  public final StartPointSeekBar cameraExposureBar;

  @NonNull
  public final ImageButton cameraExposureButton;

  @NonNull
  public final ImageButton cameraFlashButton;

  @NonNull
  public final TextView cameraRequiredText;

  @NonNull
  public final TextView cameraStageText;

  @NonNull
  public final ImageButton cameraTorchButton;

  @NonNull
  public final TextView cameraTotalText;

  /**
   * Declared as the imported VerticalSeekBar; a plain SeekBar under camera_zoom_bar would not
   * satisfy the cast in bind.
   */
  @NonNull
  public final VerticalSeekBar cameraZoomBar;

  /**
   * A Guideline only positions other views in the ConstraintLayout and shows no content, yet bind
   * requires it like any visible child.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The CameraX PreviewView; bind only checks that it exists and does no camera setup.
   */
  @NonNull
  public final PreviewView viewFinder;

  private FragmentCameraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ImageButton cameraCloseButton,
      @NonNull StartPointSeekBar cameraExposureBar, @NonNull ImageButton cameraExposureButton,
      @NonNull ImageButton cameraFlashButton, @NonNull TextView cameraRequiredText,
      @NonNull TextView cameraStageText, @NonNull ImageButton cameraTorchButton,
      @NonNull TextView cameraTotalText, @NonNull VerticalSeekBar cameraZoomBar,
      @NonNull Guideline guideline, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraExposureBar = cameraExposureBar;
    this.cameraExposureButton = cameraExposureButton;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraRequiredText = cameraRequiredText;
    this.cameraStageText = cameraStageText;
    this.cameraTorchButton = cameraTorchButton;
    this.cameraTotalText = cameraTotalText;
    this.cameraZoomBar = cameraZoomBar;
    this.guideline = guideline;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_camerax, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraxBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves id on the view that was not
      // found. If only view_finder were absent, all eleven earlier lookups would pass and the
      // exception would name view_finder.
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_close_button;
      ImageButton cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      id = R.id.camera_exposure_bar;
      // The generic result is cast to StartPointSeekBar on assignment. A different view class
      // under this id throws ClassCastException rather than taking the missing-view path.
      StartPointSeekBar cameraExposureBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraExposureBar == null) {
        break missingId;
      }

      id = R.id.camera_exposure_button;
      ImageButton cameraExposureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraExposureButton == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      ImageButton cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_required_text;
      TextView cameraRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (cameraRequiredText == null) {
        break missingId;
      }

      id = R.id.camera_stage_text;
      TextView cameraStageText = ViewBindings.findChildViewById(rootView, id);
      if (cameraStageText == null) {
        break missingId;
      }

      id = R.id.camera_torch_button;
      ImageButton cameraTorchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraTorchButton == null) {
        break missingId;
      }

      id = R.id.camera_total_text;
      TextView cameraTotalText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTotalText == null) {
        break missingId;
      }

      id = R.id.camera_zoom_bar;
      // Same rule for the VerticalSeekBar: absence breaks out, while a wrong class throws
      // ClassCastException.
      VerticalSeekBar cameraZoomBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.view_finder;
      // view_finder is the last check; past it every field is non-null.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root class shows up as
      // ClassCastException only when every child was found.
      return new FragmentCameraxBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraCloseButton, cameraExposureBar, cameraExposureButton, cameraFlashButton,
          cameraRequiredText, cameraStageText, cameraTorchButton, cameraTotalText, cameraZoomBar,
          guideline, viewFinder);
    }
    // Reached only through a break. getResourceName converts the failed id to its
    // package:type/name form, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
