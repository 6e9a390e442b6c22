/*
 * Binds the customcamera layout, a LinearLayout root holding fourteen child views: two Buttons,
 * several TextViews, LinearLayout panels, a FrameLayout with id camera_preview, a ScrollView and a
 * SeekBar. Inflation goes through bind, which resolves each child by id in field order and stops
 * at the first one missing, naming it in a NullPointerException. Once built, every public field is
 * non-null and final, so callers can use the views without their own lookups or null checks.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * A view binding class for the layout {@code customcamera.xml}.
 */
public final class CustomcameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonFlash, buttonFlashLight, buttonUp and buttonZoom are TextViews, not Buttons, so only
   * View and TextView methods apply to them.
   */
  @NonNull
  public final TextView buttonFlash;

  @NonNull
  public final TextView buttonFlashLight;

  /**
   * buttonOk and buttonTaken are android.widget.Button; changing them in the layout to another
   * widget type makes bind fail with ClassCastException.
   */
  @NonNull
  public final Button buttonOk;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button buttonTaken;

  @NonNull
  public final TextView buttonUp;

  @NonNull
  public final TextView buttonZoom;

  /**
   * Declared as FrameLayout, so the layout element with id camera_preview must be a FrameLayout or
   * a subclass.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scrollViewStage;

  @NonNull
  public final LinearLayout stagePanel;

  @NonNull
  public final TextView textRequired;

  @NonNull
  public final TextView textTotal;

  /**
   * A framework SeekBar here, unlike the VerticalSeekBar used by the customcamera_new2 binding.
   */
  @NonNull
  public final SeekBar zoomBar;

  private CustomcameraBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonFlash,
      @NonNull TextView buttonFlashLight, @NonNull Button buttonOk,
      @NonNull LinearLayout buttonPanel, @NonNull Button buttonTaken, @NonNull TextView buttonUp,
      @NonNull TextView buttonZoom, @NonNull FrameLayout cameraPreview,
      @NonNull LinearLayout content, @NonNull ScrollView scrollViewStage,
      @NonNull LinearLayout stagePanel, @NonNull TextView textRequired,
      @NonNull TextView textTotal, @NonNull SeekBar zoomBar) {
    this.rootView = rootView;
    this.buttonFlash = buttonFlash;
    this.buttonFlashLight = buttonFlashLight;
    this.buttonOk = buttonOk;
    this.buttonPanel = buttonPanel;
    this.buttonTaken = buttonTaken;
    this.buttonUp = buttonUp;
    this.buttonZoom = buttonZoom;
    this.cameraPreview = cameraPreview;
    this.content = content;
    this.scrollViewStage = scrollViewStage;
    this.stagePanel = stagePanel;
    this.textRequired = textRequired;
    this.textTotal = textTotal;
    this.zoomBar = zoomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomcameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomcameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's root; true would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.customcamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomcameraBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any of the fourteen checks jump to the single error path below;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.buttonFlash;
      TextView buttonFlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlash == null) {
        break missingId;
      }

      id = R.id.buttonFlashLight;
      TextView buttonFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashLight == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.buttonTaken;
      Button buttonTaken = ViewBindings.findChildViewById(rootView, id);
      if (buttonTaken == null) {
        break missingId;
      }

      id = R.id.buttonUp;
      TextView buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.buttonZoom;
      TextView buttonZoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoom == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Views may be nested at any depth under the root, for example inside scrollViewStage, since
      // findChildViewById searches descendants and not only direct children.
      id = R.id.scrollViewStage;
      ScrollView scrollViewStage = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewStage == null) {
        break missingId;
      }

      id = R.id.stagePanel;
      LinearLayout stagePanel = ViewBindings.findChildViewById(rootView, id);
      if (stagePanel == null) {
        break missingId;
      }

      id = R.id.textRequired;
      TextView textRequired = ViewBindings.findChildViewById(rootView, id);
      if (textRequired == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.zoomBar;
      SeekBar zoomBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomBar == null) {
        break missingId;
      }

      // The root cast must succeed too; a root that is not a LinearLayout fails here with
      // ClassCastException after all children were found.
      return new CustomcameraBinding((LinearLayout) rootView, buttonFlash, buttonFlashLight,
          buttonOk, buttonPanel, buttonTaken, buttonUp, buttonZoom, cameraPreview, content,
          scrollViewStage, stagePanel, textRequired, textTotal, zoomBar);
    }
    // Here id is the first failing id, so with both textRequired and textTotal absent only
    // textRequired is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
