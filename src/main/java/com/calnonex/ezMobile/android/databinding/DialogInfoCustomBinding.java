/*
 * Wraps the view tree inflated from R.layout.dialog_info_custom, whose root is a RelativeLayout,
 * and holds direct references to eight of its child views: three buttons, the colored circle, the
 * body, the icon, the message and the title. An instance can come from either inflate overload or
 * from bind, and every path ends in bind. bind looks up each child by id in a fixed order and
 * builds the binding only once all eight are found, so every public field is non-null afterwards.
 * The first id that cannot be found ends the lookup, and its resource name is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DialogInfoCustomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogNeutral;

  @NonNull
  public final Button btDialogNo;

  @NonNull
  public final Button btDialogYes;

  @NonNull
  public final RelativeLayout coloredCircle;

  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   */
  private DialogInfoCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogNeutral, @NonNull Button btDialogNo, @NonNull Button btDialogYes,
      @NonNull RelativeLayout coloredCircle, @NonNull ConstraintLayout dialogBody,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btDialogNeutral = btDialogNeutral;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.coloredCircle = coloredCircle;
    this.dialogBody = dialogBody;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent; the parent still supplies layout params. If
    // attachToParent is true with a null parent, the next step throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_info_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoCustomBinding bind(@NonNull View rootView) {
    // Always holds the id of the view being looked up, so after a break it still names the view
    // that failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call, going straight
    // to the error path.
    missingId: {
      id = R.id.btDialogNeutral;
      Button btDialogNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btDialogNeutral == null) {
        break missingId;
      }

      id = R.id.btDialogNo;
      Button btDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (btDialogNo == null) {
        break missingId;
      }

      id = R.id.btDialogYes;
      Button btDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (btDialogYes == null) {
        break missingId;
      }

      id = R.id.colored_circle;
      RelativeLayout coloredCircle = ViewBindings.findChildViewById(rootView, id);
      if (coloredCircle == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogInfoCustomBinding((RelativeLayout) rootView, btDialogNeutral, btDialogNo,
          btDialogYes, coloredCircle, dialogBody, dialogIcon, dialogMessage, dialogTitle);
    }
    // Reached only through a break. For example, if dialog_icon is absent, the checks stop after
    // dialog_body, id is still R.id.dialog_icon, and only that view is named, even if
    // dialog_message or dialog_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
