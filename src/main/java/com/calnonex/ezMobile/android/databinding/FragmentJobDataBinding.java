/*
 * Holds typed references to the views of the fragment_job_data layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind finds each required child by id and stops at the first one that is
 * absent. If all are found, it builds the instance through the private constructor. Because
 * construction happens only after every lookup succeeds, each public field refers to a real view
 * for the life of the object, and the object does nothing beyond exposing those views and the
 * root.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dinus.com.loadingdrawable.LoadingView;

import com.calnonex.ezMobile.android.R;

/**
 * Instances come only from bind, called directly or through inflate. All fields are final, so a
 * binding stays tied to the one view tree it was built from, and a freshly inflated tree needs a
 * new binding.
 */
public final class FragmentJobDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout FactorGroup;

  @NonNull
  public final LinearLayout MultipleGroup;

  @NonNull
  public final Toolbar appbar;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnGroups;

  @NonNull
  public final ImageButton btnGroupsRP;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageButton btnMessages;

  @NonNull
  public final ImageButton btnOptGroups;

  @NonNull
  public final ImageButton btnRepNoteDot;

  @NonNull
  public final ImageButton btnSaveClose;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final LoadingView downloadView;

  @NonNull
  public final FrameLayout fragment3;

  /**
   * Not found by id: bind takes it from the root view itself, so it is the whole layout rather
   * than a child of it.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final LinearLayout lrRedoNote;

  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageButton textViewMsg;

  @NonNull
  public final TextView textViewRedoNote;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final EditText txtRedoNote;

  /**
   * The four ViewStub fields point at the stubs, not at what they inflate. Inflating a stub
   * replaces it in its parent with the inflated view, after which the stub is no longer in the
   * tree, so the inflated content must be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub viewstubCommentBottom;

  @NonNull
  public final ViewStub viewstubCommentTop;

  @NonNull
  public final ViewStub viewstubPpoFee;

  @NonNull
  public final ViewStub viewstubSignature;

  /**
   * Called only from bind, after every lookup has returned non-null, which is what makes the
   * NonNull annotations hold. The argument order in bind must match this parameter list exactly:
   * several neighbours share a type, such as the run of ImageButtons, so a swapped pair would
   * still compile.
   */
  private FragmentJobDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout FactorGroup, @NonNull LinearLayout MultipleGroup,
      @NonNull Toolbar appbar, @NonNull ImageButton btnClose, @NonNull ImageButton btnGroups,
      @NonNull ImageButton btnGroupsRP, @NonNull ImageButton btnHelp,
      @NonNull ImageButton btnMessages, @NonNull ImageButton btnOptGroups,
      @NonNull ImageButton btnRepNoteDot, @NonNull ImageButton btnSaveClose,
      @NonNull ImageButton btnTakePhoto, @NonNull LoadingView downloadView,
      @NonNull FrameLayout fragment3, @NonNull ConstraintLayout frameLayout5,
      @NonNull Guideline guideline3, @NonNull LinearLayout listGroup,
      @NonNull LinearLayout lrRedoNote, @NonNull NestedScrollView scrollView1,
      @NonNull Space space, @NonNull ImageButton textViewMsg, @NonNull TextView textViewRedoNote,
      @NonNull ConstraintLayout toolbar, @NonNull EditText txtRedoNote,
      @NonNull ViewStub viewstubCommentBottom, @NonNull ViewStub viewstubCommentTop,
      @NonNull ViewStub viewstubPpoFee, @NonNull ViewStub viewstubSignature) {
    this.rootView = rootView;
    this.FactorGroup = FactorGroup;
    this.MultipleGroup = MultipleGroup;
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.btnGroups = btnGroups;
    this.btnGroupsRP = btnGroupsRP;
    this.btnHelp = btnHelp;
    this.btnMessages = btnMessages;
    this.btnOptGroups = btnOptGroups;
    this.btnRepNoteDot = btnRepNoteDot;
    this.btnSaveClose = btnSaveClose;
    this.btnTakePhoto = btnTakePhoto;
    this.downloadView = downloadView;
    this.fragment3 = fragment3;
    this.frameLayout5 = frameLayout5;
    this.guideline3 = guideline3;
    this.listGroup = listGroup;
    this.lrRedoNote = lrRedoNote;
    this.scrollView1 = scrollView1;
    this.space = space;
    this.textViewMsg = textViewMsg;
    this.textViewRedoNote = textViewRedoNote;
    this.toolbar = toolbar;
    this.txtRedoNote = txtRedoNote;
    this.viewstubCommentBottom = viewstubCommentBottom;
    this.viewstubCommentTop = viewstubCommentTop;
    this.viewstubPpoFee = viewstubPpoFee;
    this.viewstubSignature = viewstubSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies the root's layout
    // params, and attaching is done separately below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_job_data, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup so that on a break it still holds the failing view's id.
    // The checks run in this fixed order, so when several views are absent only the first is
    // reported, and views already found are discarded.
    missingId: {
      id = R.id.FactorGroup;
      LinearLayout FactorGroup = ViewBindings.findChildViewById(rootView, id);
      if (FactorGroup == null) {
        break missingId;
      }

      id = R.id.MultipleGroup;
      LinearLayout MultipleGroup = ViewBindings.findChildViewById(rootView, id);
      if (MultipleGroup == null) {
        break missingId;
      }

      id = R.id.appbar;
      Toolbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGroups;
      ImageButton btnGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnGroups == null) {
        break missingId;
      }

      id = R.id.btnGroupsRP;
      ImageButton btnGroupsRP = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupsRP == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      ImageButton btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnOptGroups;
      ImageButton btnOptGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnOptGroups == null) {
        break missingId;
      }

      id = R.id.btnRepNoteDot;
      ImageButton btnRepNoteDot = ViewBindings.findChildViewById(rootView, id);
      if (btnRepNoteDot == null) {
        break missingId;
      }

      id = R.id.btnSaveClose;
      ImageButton btnSaveClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveClose == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.downloadView;
      LoadingView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.fragment3;
      FrameLayout fragment3 = ViewBindings.findChildViewById(rootView, id);
      if (fragment3 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // before the remaining lookups run, instead of the missing-view error.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.listGroup;
      LinearLayout listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.lrRedoNote;
      LinearLayout lrRedoNote = ViewBindings.findChildViewById(rootView, id);
      if (lrRedoNote == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      ImageButton textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewRedoNote;
      TextView textViewRedoNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedoNote == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtRedoNote;
      EditText txtRedoNote = ViewBindings.findChildViewById(rootView, id);
      if (txtRedoNote == null) {
        break missingId;
      }

      id = R.id.viewstub_comment_bottom;
      ViewStub viewstubCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewstubCommentBottom == null) {
        break missingId;
      }

      id = R.id.viewstub_comment_top;
      ViewStub viewstubCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (viewstubCommentTop == null) {
        break missingId;
      }

      id = R.id.viewstub_ppo_fee;
      ViewStub viewstubPpoFee = ViewBindings.findChildViewById(rootView, id);
      if (viewstubPpoFee == null) {
        break missingId;
      }

      id = R.id.viewstub_signature;
      ViewStub viewstubSignature = ViewBindings.findChildViewById(rootView, id);
      if (viewstubSignature == null) {
        break missingId;
      }

      // Reaching this return means every required view was present.
      return new FragmentJobDataBinding((ConstraintLayout) rootView, FactorGroup, MultipleGroup,
          appbar, btnClose, btnGroups, btnGroupsRP, btnHelp, btnMessages, btnOptGroups,
          btnRepNoteDot, btnSaveClose, btnTakePhoto, downloadView, fragment3, frameLayout5,
          guideline3, listGroup, lrRedoNote, scrollView1, space, textViewMsg, textViewRedoNote,
          toolbar, txtRedoNote, viewstubCommentBottom, viewstubCommentTop, viewstubPpoFee,
          viewstubSignature);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. For example,
    // if btnHelp is absent, the message ends in :id/btnHelp, naming the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate can rely on a non-null
    // binding whose fields are all set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
