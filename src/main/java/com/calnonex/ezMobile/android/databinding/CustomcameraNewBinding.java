/*
 * Holds typed references to the views of the customcamera_new layout, so callers reach them
 * without looking each one up by id. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up all fifteen required children in a fixed order and only then calls the
 * private constructor. A missing id ends the lookup with a NullPointerException that names it, so
 * a binding object always has every field set to a view from the tree it was bound to.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.VerticalTextView;

public final class CustomcameraNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFlash;

  @NonNull
  public final TextView buttonFlashLight;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button buttonTaken;

  /**
   * Typed as the app's VerticalTextView, so the view with this id in the layout must be that class
   * or a subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final VerticalTextView buttonUp;

  @NonNull
  public final TextView buttonZoom;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scrollViewStage;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final LinearLayout stagePanel;

  @NonNull
  public final VerticalTextView textRequired;

  @NonNull
  public final VerticalTextView textTotal;

  @NonNull
  public final SeekBar zoomBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CustomcameraNewBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonFlash,
      @NonNull TextView buttonFlashLight, @NonNull Button buttonOk,
      @NonNull LinearLayout buttonPanel, @NonNull Button buttonTaken,
      @NonNull VerticalTextView buttonUp, @NonNull TextView buttonZoom,
      @NonNull FrameLayout cameraPreview, @NonNull LinearLayout content,
      @NonNull ScrollView scrollViewStage, @NonNull Spinner spinner1,
      @NonNull LinearLayout stagePanel, @NonNull VerticalTextView textRequired,
      @NonNull VerticalTextView textTotal, @NonNull SeekBar zoomBar) {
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
    this.spinner1 = spinner1;
    this.stagePanel = stagePanel;
    this.textRequired = textRequired;
    this.textTotal = textTotal;
    this.zoomBar = zoomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was given to bind: the top of the inflated tree, which is
    // what a caller adds to a window or parent.
    return rootView;
  }

  @NonNull
  public static CustomcameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomcameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, because with true the inflater would
    // return the parent instead of the inflated root; the parent is used only to build the root's
    // layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.customcamera_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomcameraNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so when a lookup returns null and break leaves
    // the labeled block, the code after it knows which view was missing. Lookups run in this order
    // and the first absent view decides the error: if buttonFlash is found but buttonFlashLight is
    // not, id stays R.id.buttonFlashLight and no later id is tried.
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
      VerticalTextView buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.buttonZoom;
      TextView buttonZoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoom == null) {
        break missingId;
      }

      // The lookup uses the layout's resource name camera_preview, which differs from the field
      // name cameraPreview.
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

      id = R.id.scrollViewStage;
      ScrollView scrollViewStage = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewStage == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.stagePanel;
      LinearLayout stagePanel = ViewBindings.findChildViewById(rootView, id);
      if (stagePanel == null) {
        break missingId;
      }

      id = R.id.textRequired;
      VerticalTextView textRequired = ViewBindings.findChildViewById(rootView, id);
      if (textRequired == null) {
        break missingId;
      }

      id = R.id.textTotal;
      VerticalTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.zoomBar;
      SeekBar zoomBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomBar == null) {
        break missingId;
      }

      // This line runs only when all fifteen lookups succeed. If the root is some other type, the
      // cast throws a ClassCastException here rather than the missing-view error.
      return new CustomcameraNewBinding((LinearLayout) rootView, buttonFlash, buttonFlashLight,
          buttonOk, buttonPanel, buttonTaken, buttonUp, buttonZoom, cameraPreview, content,
          scrollViewStage, spinner1, stagePanel, textRequired, textTotal, zoomBar);
    }
    // getResourceName gives the full package:type/entry form, so in the example above the message
    // ends in id/buttonFlashLight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
