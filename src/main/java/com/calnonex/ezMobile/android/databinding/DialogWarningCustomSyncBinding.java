/*
 * Binds the view tree inflated from R.layout.dialog_warning_custom_sync, whose root is a
 * RelativeLayout, exposing the same five views as the plain warning dialog plus a second
 * ImageView, imageView12. Both inflate overloads produce the tree and delegate to bind, which is
 * the single place where instances are built. bind resolves the six children in declaration order,
 * with imageView12 last. Only when all six are present does it call the private constructor. A
 * missing child is named by its resource name in a NullPointerException, and the lookups after it
 * are skipped.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DialogWarningCustomSyncBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogOk;

  @NonNull
  public final RelativeLayout coloredCircle;

  @NonNull
  public final RelativeLayout dialogBody;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Required like the other children, so a layout that drops this id makes bind throw even though
   * the rest of the dialog is complete.
   */
  @NonNull
  public final ImageView imageView12;

  /**
   * Private; bind supplies every argument only after each has been found.
   */
  private DialogWarningCustomSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogOk, @NonNull RelativeLayout coloredCircle,
      @NonNull RelativeLayout dialogBody, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage, @NonNull ImageView imageView12) {
    this.rootView = rootView;
    this.btDialogOk = btDialogOk;
    this.coloredCircle = coloredCircle;
    this.dialogBody = dialogBody;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.imageView12 = imageView12;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningCustomSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningCustomSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for binding. When
    // attachToParent is true, addView does the attaching and throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_warning_custom_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningCustomSyncBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn so that the error path can report the one that failed.
    int id;
    missingId: {
      id = R.id.btDialogOk;
      Button btDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btDialogOk == null) {
        break missingId;
      }

      id = R.id.colored_circle;
      RelativeLayout coloredCircle = ViewBindings.findChildViewById(rootView, id);
      if (coloredCircle == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      RelativeLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The extra check here makes this binding stricter than the plain warning one; a layout
      // missing only this view fails here with imageView12 named.
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the inflated layout has another
      // root type.
      return new DialogWarningCustomSyncBinding((RelativeLayout) rootView, btDialogOk, coloredCircle,
          dialogBody, dialogIcon, dialogMessage, imageView12);
    }
    // Reached only when a lookup broke out of the block; id then holds the first missing child's
    // id, which is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
