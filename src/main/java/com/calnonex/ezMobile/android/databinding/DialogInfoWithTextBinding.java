/*
 * Binds the view tree inflated from R.layout.dialog_info_with_text to typed references for nine of
 * its children: the dialog buttons, circle, body, icon, message and title, plus an EditText. Both
 * inflate overloads build the tree and then delegate to bind, so the checks in bind cover every
 * route to an instance. bind resolves the children one at a time in declaration order, with
 * editTextInfo resolved last. It constructs the binding only after all nine are non-null. A
 * missing child stops the sequence, and the message of the NullPointerException carries that
 * child's resource name.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DialogInfoWithTextBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot; callers reach the children through the public
   * fields instead.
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
   * Found only after the eight shared dialog views, so a layout lacking both this and, say,
   * dialog_title reports dialog_title.
   */
  @NonNull
  public final EditText editTextInfo;

  private DialogInfoWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogNeutral, @NonNull Button btDialogNo, @NonNull Button btDialogYes,
      @NonNull RelativeLayout coloredCircle, @NonNull ConstraintLayout dialogBody,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull EditText editTextInfo) {
    this.rootView = rootView;
    this.btDialogNeutral = btDialogNeutral;
    this.btDialogNo = btDialogNo;
    this.btDialogYes = btDialogYes;
    this.coloredCircle = coloredCircle;
    this.dialogBody = dialogBody;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.editTextInfo = editTextInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate hands back the layout root itself; attaching,
    // when asked for, happens in the separate addView call. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_info_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoWithTextBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when the block is left early, it identifies exactly the
    // child that was not found.
    int id;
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

      // This lookup has no counterpart in the plainer info dialog binding; a layout without this
      // id fails here even if every other child is present.
      id = R.id.editTextInfo;
      EditText editTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextInfo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top-level
      // element is some other view type.
      return new DialogInfoWithTextBinding((RelativeLayout) rootView, btDialogNeutral, btDialogNo,
          btDialogYes, coloredCircle, dialogBody, dialogIcon, dialogMessage, dialogTitle,
          editTextInfo);
    }
    // Only a break reaches this point; the failing id is turned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
