/*
 * Binds the view tree inflated from R.layout.dialog_warning_custom, whose root is a
 * RelativeLayout, exposing a single OK button, the colored circle, the body, the icon and the
 * message text. inflate creates the tree and hands it to bind, and bind can also wrap a tree the
 * caller already has. bind requires all five children in a fixed order and constructs the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first id
 * that failed.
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

public final class DialogWarningCustomBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot and otherwise unused by this class.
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
   * Private; its only caller is bind, after each argument has passed the null check.
   */
  private DialogWarningCustomBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogOk,
      @NonNull RelativeLayout coloredCircle, @NonNull RelativeLayout dialogBody,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.btDialogOk = btDialogOk;
    this.coloredCircle = coloredCircle;
    this.dialogBody = dialogBody;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the layout root is returned and bound.
    // Attaching is a separate addView step that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_warning_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningCustomBinding bind(@NonNull View rootView) {
    // Set before each lookup; when the block is left early, it is the id that was not found.
    int id;
    missingId: {
      // Lookups go in field order, so the button is checked first and a layout missing it reports
      // btDialogOk even if other children are also absent.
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

      // The root must be a RelativeLayout; any other root type raises ClassCastException here.
      return new DialogWarningCustomBinding((RelativeLayout) rootView, btDialogOk, coloredCircle,
          dialogBody, dialogIcon, dialogMessage);
    }
    // Entered only through a break, which turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
