/*
 * Gives typed access to the views of the photogallery4 layout: one root LinearLayout and fourteen
 * named children, eleven of them image buttons. It follows the same flow as Photogallery3Binding,
 * with three extra buttons for blur, crop and more. An inflate overload inflates the layout and
 * then delegates to bind. Bind looks up each child id in declaration order, and only after all are
 * found does it call the private constructor. A missing child is never tolerated: the first one
 * found absent aborts binding with an exception, so no half-filled binding can exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.MyViewFlipper;
import com.calnonex.ezMobile.android.R;

/**
 * Every public field is final and non-null once an instance exists, so callers can use them
 * without null checks.
 */
public final class Photogallery4Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the exact view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonArrow;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonBlur;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final ImageButton imageButtonCrop;

  @NonNull
  public final ImageButton imageButtonHelp;

  @NonNull
  public final ImageButton imageButtonLeft;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final ImageButton imageButtonReset;

  @NonNull
  public final ImageButton imageButtonRight;

  @NonNull
  public final ImageButton imageButtonSave;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MyViewFlipper viewFlipper1;

  /**
   * Private; bind is its only caller and has already rejected any null view, so the NonNull
   * annotations hold for every field.
   */
  private Photogallery4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonArrow, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonBlur, @NonNull ImageButton imageButtonCancel,
      @NonNull ImageButton imageButtonCrop, @NonNull ImageButton imageButtonHelp,
      @NonNull ImageButton imageButtonLeft, @NonNull ImageButton imageButtonMore,
      @NonNull ImageButton imageButtonReset, @NonNull ImageButton imageButtonRight,
      @NonNull ImageButton imageButtonSave, @NonNull LinearLayout photoLayout,
      @NonNull TextView textView2, @NonNull MyViewFlipper viewFlipper1) {
    this.rootView = rootView;
    this.imageButtonArrow = imageButtonArrow;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonBlur = imageButtonBlur;
    this.imageButtonCancel = imageButtonCancel;
    this.imageButtonCrop = imageButtonCrop;
    this.imageButtonHelp = imageButtonHelp;
    this.imageButtonLeft = imageButtonLeft;
    this.imageButtonMore = imageButtonMore;
    this.imageButtonReset = imageButtonReset;
    this.imageButtonRight = imageButtonRight;
    this.imageButtonSave = imageButtonSave;
    this.photoLayout = photoLayout;
    this.textView2 = textView2;
    this.viewFlipper1 = viewFlipper1;
  }

  /**
   * Returns the root rather than a child, so callers attach or display the whole layout through
   * this method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The returned root is not in any hierarchy
   * until the caller adds it.
   */
  @NonNull
  public static Photogallery4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Photogallery4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate yields the layout root itself; a non-null
    // parent is used only to build layout params for that root.
    View root = inflater.inflate(R.layout.photogallery4, parent, false);
    // Attaching is done by hand here. It requires a non-null parent when attachToParent is true,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves all fourteen child views of rootView in declaration order and returns a binding that
   * holds them. If any is absent, it throws a NullPointerException instead of returning.
   */
  @NonNull
  public static Photogallery4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. The variable id
    // records which id was being looked up when the jump happened.
    missingId: {
      id = R.id.imageButtonArrow;
      ImageButton imageButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrow == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonBlur;
      ImageButton imageButtonBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlur == null) {
        break missingId;
      }

      id = R.id.imageButtonCancel;
      ImageButton imageButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonCrop;
      ImageButton imageButtonCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCrop == null) {
        break missingId;
      }

      id = R.id.imageButtonHelp;
      ImageButton imageButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHelp == null) {
        break missingId;
      }

      id = R.id.imageButtonLeft;
      ImageButton imageButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLeft == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.imageButtonReset;
      ImageButton imageButtonReset = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReset == null) {
        break missingId;
      }

      id = R.id.imageButtonRight;
      ImageButton imageButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRight == null) {
        break missingId;
      }

      id = R.id.imageButtonSave;
      ImageButton imageButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSave == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.viewFlipper1;
      MyViewFlipper viewFlipper1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper1 == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new Photogallery4Binding((LinearLayout) rootView, imageButtonArrow, imageButtonBack,
          imageButtonBlur, imageButtonCancel, imageButtonCrop, imageButtonHelp, imageButtonLeft,
          imageButtonMore, imageButtonReset, imageButtonRight, imageButtonSave, photoLayout,
          textView2, viewFlipper1);
    }
    // Reached only through a break. For example, if imageButtonCrop is missing, the lookups of the
    // Arrow, Back, Blur and Cancel buttons succeed, the Crop lookup returns null, and id still
    // holds R.id.imageButtonCrop. The message therefore names that id's full resource name, and
    // the Help through viewFlipper1 lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
