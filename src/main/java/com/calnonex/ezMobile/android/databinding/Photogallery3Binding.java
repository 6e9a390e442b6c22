/*
 * Binds the views of the photogallery3 layout to typed, final fields so callers can reach them
 * without their own id lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Either way, bind resolves every child id
 * first and only then builds the object. A binding is therefore never created with a missing view:
 * one absent id stops the whole build with an exception naming that id.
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
 * Holds one reference per id-bearing view of the layout, plus the root. Once constructed, every
 * field is non-null and never reassigned.
 */
public final class Photogallery3Binding implements ViewBinding {
  /**
   * The same view passed to bind, narrowed to LinearLayout by the cast at construction time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonArrow;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final ImageButton imageButtonHelp;

  @NonNull
  public final ImageButton imageButtonLeft;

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
   * Private, so the only route to an instance is bind, which checks every argument for null before
   * calling this.
   */
  private Photogallery3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonArrow, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonCancel, @NonNull ImageButton imageButtonHelp,
      @NonNull ImageButton imageButtonLeft, @NonNull ImageButton imageButtonReset,
      @NonNull ImageButton imageButtonRight, @NonNull ImageButton imageButtonSave,
      @NonNull LinearLayout photoLayout, @NonNull TextView textView2,
      @NonNull MyViewFlipper viewFlipper1) {
    this.rootView = rootView;
    this.imageButtonArrow = imageButtonArrow;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonCancel = imageButtonCancel;
    this.imageButtonHelp = imageButtonHelp;
    this.imageButtonLeft = imageButtonLeft;
    this.imageButtonReset = imageButtonReset;
    this.imageButtonRight = imageButtonRight;
    this.imageButtonSave = imageButtonSave;
    this.photoLayout = photoLayout;
    this.textView2 = textView2;
    this.viewFlipper1 = viewFlipper1;
  }

  /**
   * Returns the view the layout was inflated into, which is what a caller adds to a window or
   * hands to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static Photogallery3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Photogallery3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so inflate returns the layout's own root rather than the parent; the
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.photogallery3, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before the lookups, so if bind then throws, the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if all
   * eleven are found. Otherwise it throws a NullPointerException that names the first id it could
   * not find.
   */
  @NonNull
  public static Photogallery3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Lookups after that one are never attempted.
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

      id = R.id.imageButtonCancel;
      ImageButton imageButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCancel == null) {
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

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new Photogallery3Binding((LinearLayout) rootView, imageButtonArrow, imageButtonBack,
          imageButtonCancel, imageButtonHelp, imageButtonLeft, imageButtonReset, imageButtonRight,
          imageButtonSave, photoLayout, textView2, viewFlipper1);
    }
    // Only a break can reach this line. For example, if imageButtonBack is absent, id holds
    // R.id.imageButtonBack and the message ends with that id's full resource name. If several ids
    // are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
