/*
 * Holds typed references into the view tree inflated from R.layout.dialog_jobdata_help: one
 * button, the colored circle, a RelativeLayout body, an icon, three MyIconButton views and three
 * TextViews. Callers get an instance from inflate, which builds the tree and then calls bind, or
 * from bind directly with an existing root view. bind checks ten child ids in a fixed order and
 * calls the private constructor only when all ten resolve, so every public field is non-null. Any
 * unresolved id ends the sequence at once and is reported by resource name through a
 * NullPointerException, and the ids after it are never looked up.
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
import com.calnonex.ezMobile.android.customView.MyIconButton;

public final class DialogJobdataHelpBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot.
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

  /**
   * The three MyIconButton fields use the app's own view type, so the layout must declare those
   * ids with that class or a subclass; the generic lookup in bind casts to it on assignment.
   */
  @NonNull
  public final MyIconButton imageButtonComplete;

  @NonNull
  public final MyIconButton imageButtonETC;

  @NonNull
  public final MyIconButton imageButtonIssue;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private DialogJobdataHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogOk,
      @NonNull RelativeLayout coloredCircle, @NonNull RelativeLayout dialogBody,
      @NonNull ImageView dialogIcon, @NonNull MyIconButton imageButtonComplete,
      @NonNull MyIconButton imageButtonETC, @NonNull MyIconButton imageButtonIssue,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.btDialogOk = btDialogOk;
    this.coloredCircle = coloredCircle;
    this.dialogBody = dialogBody;
    this.dialogIcon = dialogIcon;
    this.imageButtonComplete = imageButtonComplete;
    this.imageButtonETC = imageButtonETC;
    this.imageButtonIssue = imageButtonIssue;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobdataHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobdataHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, rather than attachToParent, keeps the return value as the inflated root
    // instead of the parent. The parent, if any, is used only for layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_jobdata_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobdataHelpBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the error path when a lookup fails.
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

      id = R.id.imageButtonComplete;
      // The generic lookup is assigned to a MyIconButton, so a view with this id of another class
      // throws ClassCastException here rather than being reported as missing.
      MyIconButton imageButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonComplete == null) {
        break missingId;
      }

      id = R.id.imageButtonETC;
      MyIconButton imageButtonETC = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonETC == null) {
        break missingId;
      }

      id = R.id.imageButtonIssue;
      MyIconButton imageButtonIssue = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonIssue == null) {
        break missingId;
      }

      // The three TextView lookups run last; if imageButtonIssue is missing, none of them is
      // checked and only imageButtonIssue is named.
      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; a different root type throws ClassCastException at this
      // cast.
      return new DialogJobdataHelpBinding((RelativeLayout) rootView, btDialogOk, coloredCircle,
          dialogBody, dialogIcon, imageButtonComplete, imageButtonETC, imageButtonIssue, textView15,
          textView16, textView17);
    }
    // Reached only through a break from the labelled block, with id still set to the first child
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
