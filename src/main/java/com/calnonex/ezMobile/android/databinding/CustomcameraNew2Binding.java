/*
 * Binds the customcamera_new2 layout: a LinearLayout root holding seventeen child views, among
 * them two ImageButtons, an EditText, a FrameLayout with id camera_preview, a ScrollView, several
 * TextViews and a VerticalSeekBar from a third-party library. The inflate overloads create the
 * tree and pass its root to bind. bind looks each child up by id in field order and throws a
 * NullPointerException naming the first missing one. Apart from the optional addView, the binding
 * only keeps references and changes no view state.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

/**
 * A view binding class for the layout {@code customcamera_new2.xml}.
 */
public final class CustomcameraNew2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFlash;

  @NonNull
  public final TextView buttonFlashLight;

  /**
   * buttonOk and buttonTaken are ImageButtons here, where the customcamera binding uses Button, so
   * calls written against one binding's fields may not compile against the other's.
   */
  @NonNull
  public final ImageButton buttonOk;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageButton buttonTaken;

  @NonNull
  public final TextView buttonUp;

  @NonNull
  public final TextView buttonZoom;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final LinearLayout content;

  /**
   * content and content1 are separate LinearLayouts looked up by different ids; content1 has no
   * counterpart in the customcamera binding.
   */
  @NonNull
  public final LinearLayout content1;

  /**
   * An EditText, so its text is editable input; bind only checks that it exists and does not read
   * or clear it.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ScrollView scrollViewStage;

  @NonNull
  public final LinearLayout stagePanel;

  @NonNull
  public final TextView textRequired;

  @NonNull
  public final TextView textTotal;

  /**
   * textView1 is a plain TextView found by id like the rest; a missing textView1 is reported only
   * if every earlier lookup succeeded.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final VerticalSeekBar zoomBar;

  private CustomcameraNew2Binding(@NonNull LinearLayout rootView, @NonNull TextView buttonFlash,
      @NonNull TextView buttonFlashLight, @NonNull ImageButton buttonOk,
      @NonNull LinearLayout buttonPanel, @NonNull ImageButton buttonTaken,
      @NonNull TextView buttonUp, @NonNull TextView buttonZoom, @NonNull FrameLayout cameraPreview,
      @NonNull LinearLayout content, @NonNull LinearLayout content1,
      @NonNull EditText editTextSearch, @NonNull ScrollView scrollViewStage,
      @NonNull LinearLayout stagePanel, @NonNull TextView textRequired,
      @NonNull TextView textTotal, @NonNull TextView textView1, @NonNull VerticalSeekBar zoomBar) {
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
    this.content1 = content1;
    this.editTextSearch = editTextSearch;
    this.scrollViewStage = scrollViewStage;
    this.stagePanel = stagePanel;
    this.textRequired = textRequired;
    this.textTotal = textTotal;
    this.textView1 = textView1;
    this.zoomBar = zoomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomcameraNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_width and layout_height from the XML are
    // not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomcameraNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customcamera_new2, parent, false);
    // Attaching happens only after inflation so bind gets the layout root; with attachToParent
    // true, a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomcameraNew2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Seventeen lookups run in the same order as the fields; the first null breaks out of the
    // block, skipping the rest and the constructor.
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
      ImageButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.buttonTaken;
      ImageButton buttonTaken = ViewBindings.findChildViewById(rootView, id);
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

      // Children may sit at any depth below the root, since findChildViewById calls findViewById
      // on each direct child and so searches their subtrees.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.zoomBar;
      // zoomBar uses the library's VerticalSeekBar class; the layout element must be that class or a
      // subclass, or the assignment throws ClassCastException.
      VerticalSeekBar zoomBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all children are found, so a wrong
      // root type gives ClassCastException rather than the missing-view error.
      return new CustomcameraNew2Binding((LinearLayout) rootView, buttonFlash, buttonFlashLight,
          buttonOk, buttonPanel, buttonTaken, buttonUp, buttonZoom, cameraPreview, content,
          content1, editTextSearch, scrollViewStage, stagePanel, textRequired, textTotal, textView1,
          zoomBar);
    }
    // For example, if editTextSearch is absent, id still holds R.id.editTextSearch and the message
    // ends in id/editTextSearch; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
