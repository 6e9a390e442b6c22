/*
 * Connects the photolist layout to typed view references. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by id in a fixed order, takes the root
 * itself as llPhoto, and passes everything to the private constructor. A lookup that returns null
 * stops the sequence and ends in a NullPointerException naming that id, so any binding that is
 * returned has all fields set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class PhotolistBinding implements ViewBinding {
  /**
   * Same object as llPhoto, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View Line;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnLabel;

  @NonNull
  public final Button btnOpt;

  @NonNull
  public final Button btnSelAll;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutStage;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final ScrollView scrollViewPhoto;

  @NonNull
  public final ScrollView scrollViewStage;

  @NonNull
  public final TextView stageClose;

  @NonNull
  public final TextView textViewMsg;

  /**
   * Private, so bind is the only path to an instance, and every argument has been checked non-null
   * before it arrives.
   */
  private PhotolistBinding(@NonNull LinearLayout rootView, @NonNull View Line,
      @NonNull Button btnDelete, @NonNull Button btnLabel, @NonNull Button btnOpt,
      @NonNull Button btnSelAll, @NonNull Button btnTakePhoto, @NonNull LinearLayout content,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutStage,
      @NonNull LinearLayout listGroup, @NonNull LinearLayout llPhoto,
      @NonNull ScrollView scrollViewPhoto, @NonNull ScrollView scrollViewStage,
      @NonNull TextView stageClose, @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.Line = Line;
    this.btnDelete = btnDelete;
    this.btnLabel = btnLabel;
    this.btnOpt = btnOpt;
    this.btnSelAll = btnSelAll;
    this.btnTakePhoto = btnTakePhoto;
    this.content = content;
    this.layoutButton = layoutButton;
    this.layoutStage = layoutStage;
    this.listGroup = listGroup;
    this.llPhoto = llPhoto;
    this.scrollViewPhoto = scrollViewPhoto;
    this.scrollViewStage = scrollViewStage;
    this.stageClose = stageClose;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static PhotolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static PhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still builds layout params from parent but
    // returns the layout's own root, which is what bind expects; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.photolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotolistBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break leaves this block, skips the return and lands on the throw below.
    missingId: {
      id = R.id.Line;
      // findChildViewById searches beneath rootView, not rootView itself. Its result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException.
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      Button btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.btnOpt;
      Button btnOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt == null) {
        break missingId;
      }

      id = R.id.btnSelAll;
      Button btnSelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelAll == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutStage;
      LinearLayout layoutStage = ViewBindings.findChildViewById(rootView, id);
      if (layoutStage == null) {
        break missingId;
      }

      id = R.id.listGroup;
      LinearLayout listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      // Taken directly because the child search never matches the root. The cast throws
      // ClassCastException if the root is not a LinearLayout, and it runs before the later
      // lookups.
      LinearLayout llPhoto = (LinearLayout) rootView;

      id = R.id.scrollViewPhoto;
      ScrollView scrollViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPhoto == null) {
        break missingId;
      }

      id = R.id.scrollViewStage;
      ScrollView scrollViewStage = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewStage == null) {
        break missingId;
      }

      id = R.id.stageClose;
      TextView stageClose = ViewBindings.findChildViewById(rootView, id);
      if (stageClose == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      return new PhotolistBinding((LinearLayout) rootView, Line, btnDelete, btnLabel, btnOpt,
          btnSelAll, btnTakePhoto, content, layoutButton, layoutStage, listGroup, llPhoto,
          scrollViewPhoto, scrollViewStage, stageClose, textViewMsg);
    }
    // If btnLabel were the first view not found, id would still be R.id.btnLabel, and the message
    // would end with its name in the form package:id/btnLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
