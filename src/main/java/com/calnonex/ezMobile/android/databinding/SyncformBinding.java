/*
 * Gives typed, final references to the eighteen required views of the syncform layout under a
 * LinearLayout root. The inflate methods create the tree from the layout and pass it to bind, and
 * bind may also be called on a tree inflated elsewhere. bind searches each id in a fixed order and
 * builds the binding once all are found. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * The private constructor means only bind creates instances, so no field is ever left null.
 */
public final class SyncformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnResetForm;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final Button btnSync1;

  @NonNull
  public final Button btnUp;

  @NonNull
  public final Spinner ddlRoute;

  @NonNull
  public final RelativeLayout formtitle;

  @NonNull
  public final TextView lblRoute;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout linearSyncResult;

  @NonNull
  public final LinearLayout linearTextViewMsg;

  @NonNull
  public final RelativeLayout rlRoute;

  @NonNull
  public final EditText syncResult;

  @NonNull
  public final TextView textFinished;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewMsg;

  /**
   * Takes the root plus eighteen children in the same order bind finds them.
   */
  private SyncformBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnDown, @NonNull Button btnDownload, @NonNull Button btnResetForm,
      @NonNull Button btnSync, @NonNull Button btnSync1, @NonNull Button btnUp,
      @NonNull Spinner ddlRoute, @NonNull RelativeLayout formtitle, @NonNull TextView lblRoute,
      @NonNull TextView leftText, @NonNull LinearLayout linearSyncResult,
      @NonNull LinearLayout linearTextViewMsg, @NonNull RelativeLayout rlRoute,
      @NonNull EditText syncResult, @NonNull TextView textFinished, @NonNull TextView textView1,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDown = btnDown;
    this.btnDownload = btnDownload;
    this.btnResetForm = btnResetForm;
    this.btnSync = btnSync;
    this.btnSync1 = btnSync1;
    this.btnUp = btnUp;
    this.ddlRoute = ddlRoute;
    this.formtitle = formtitle;
    this.lblRoute = lblRoute;
    this.leftText = leftText;
    this.linearSyncResult = linearSyncResult;
    this.linearTextViewMsg = linearTextViewMsg;
    this.rlRoute = rlRoute;
    this.syncResult = syncResult;
    this.textFinished = textFinished;
    this.textView1 = textView1;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without layout params from a
   * container.
   */
  @NonNull
  public static SyncformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; attach is false here because adding
    // is handled below.
    View root = inflater.inflate(R.layout.syncform, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only inside the children of rootView, so an id set on the root itself would not be
   * found this way; the root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static SyncformBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Order matters for the error: with btnSync1 and textViewMsg both absent, the search stops
      // at btnSync1 and names it.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDown;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnResetForm;
      Button btnResetForm = ViewBindings.findChildViewById(rootView, id);
      if (btnResetForm == null) {
        break missingId;
      }

      id = R.id.btnSync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btnSync1;
      Button btnSync1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSync1 == null) {
        break missingId;
      }

      id = R.id.btnUp;
      Button btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.ddlRoute;
      Spinner ddlRoute = ViewBindings.findChildViewById(rootView, id);
      if (ddlRoute == null) {
        break missingId;
      }

      id = R.id.formtitle;
      RelativeLayout formtitle = ViewBindings.findChildViewById(rootView, id);
      if (formtitle == null) {
        break missingId;
      }

      id = R.id.lblRoute;
      TextView lblRoute = ViewBindings.findChildViewById(rootView, id);
      if (lblRoute == null) {
        break missingId;
      }

      // Looked up by the id left_text rather than a name matching the leftText field.
      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.linearSyncResult;
      LinearLayout linearSyncResult = ViewBindings.findChildViewById(rootView, id);
      if (linearSyncResult == null) {
        break missingId;
      }

      id = R.id.linearTextViewMsg;
      LinearLayout linearTextViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (linearTextViewMsg == null) {
        break missingId;
      }

      id = R.id.rlRoute;
      RelativeLayout rlRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlRoute == null) {
        break missingId;
      }

      id = R.id.syncResult;
      EditText syncResult = ViewBindings.findChildViewById(rootView, id);
      if (syncResult == null) {
        break missingId;
      }

      id = R.id.textFinished;
      TextView textFinished = ViewBindings.findChildViewById(rootView, id);
      if (textFinished == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view; the cast root becomes the value
      // getRoot returns.
      return new SyncformBinding((LinearLayout) rootView, btnClose, btnDown, btnDownload,
          btnResetForm, btnSync, btnSync1, btnUp, ddlRoute, formtitle, lblRoute, leftText,
          linearSyncResult, linearTextViewMsg, rlRoute, syncResult, textFinished, textView1,
          textViewMsg);
    }
    // getResourceName reports the failed view as package:type/name, which is the text appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
