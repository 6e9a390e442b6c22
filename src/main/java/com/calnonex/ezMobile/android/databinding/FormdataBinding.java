/*
 * Maps the formdata layout to final fields. inflate creates the view tree and bind resolves
 * twenty-six descendant views by id, plus the root TableLayout, which is exposed both through
 * getRoot and through the layout field. Lookups run in a fixed order inside a labeled block and
 * stop at the first id that is not found. That id's resource name is put into the thrown
 * exception. Each field is assigned once in the private constructor, so an instance always refers
 * to the one tree it was bound to.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

/**
 * The constructor is private, so instances come only from the static inflate and bind methods, and
 * every field has already been checked by bind.
 */
public final class FormdataBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView Icon;

  @NonNull
  public final TextView Icon1;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnOcc;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final Button btnVac;

  @NonNull
  public final Button buttonGen;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout commentPanel;

  @NonNull
  public final LinearLayout commentPanelBar;

  @NonNull
  public final Spinner groupList;

  @NonNull
  public final ImageButton imageButtonCol;

  @NonNull
  public final ImageButton imageButtonExp;

  @NonNull
  public final TextView labComments;

  /**
   * This is not a looked-up child: it holds the same TableLayout object as rootView, so both
   * references change one view.
   */
  @NonNull
  public final TableLayout layout;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final LinearLayout lrComments;

  @NonNull
  public final LinearLayout lrCommentsDetail;

  @NonNull
  public final LinearLayout rlGroup;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final EditText txtCommentDetail;

  /**
   * Does no checking of its own; the non-null arguments depend on bind having returned early for
   * any missing view.
   */
  private FormdataBinding(@NonNull TableLayout rootView, @NonNull TextView Icon,
      @NonNull TextView Icon1, @NonNull View Line, @NonNull Button btnClose,
      @NonNull Button btnLeft, @NonNull Button btnOcc, @NonNull Button btnRight,
      @NonNull Button btnSave, @NonNull Button btnTakePhoto, @NonNull Button btnVac,
      @NonNull Button buttonGen, @NonNull LinearLayout buttons, @NonNull LinearLayout commentPanel,
      @NonNull LinearLayout commentPanelBar, @NonNull Spinner groupList,
      @NonNull ImageButton imageButtonCol, @NonNull ImageButton imageButtonExp,
      @NonNull TextView labComments, @NonNull TableLayout layout, @NonNull LinearLayout listGroup,
      @NonNull LinearLayout lrComments, @NonNull LinearLayout lrCommentsDetail,
      @NonNull LinearLayout rlGroup, @NonNull ScrollView scrollView1, @NonNull TextView textView1,
      @NonNull TextView textViewMsg, @NonNull EditText txtCommentDetail) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.Icon1 = Icon1;
    this.Line = Line;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnOcc = btnOcc;
    this.btnRight = btnRight;
    this.btnSave = btnSave;
    this.btnTakePhoto = btnTakePhoto;
    this.btnVac = btnVac;
    this.buttonGen = buttonGen;
    this.buttons = buttons;
    this.commentPanel = commentPanel;
    this.commentPanelBar = commentPanelBar;
    this.groupList = groupList;
    this.imageButtonCol = imageButtonCol;
    this.imageButtonExp = imageButtonExp;
    this.labComments = labComments;
    this.layout = layout;
    this.listGroup = listGroup;
    this.lrComments = lrComments;
    this.lrCommentsDetail = lrCommentsDetail;
    this.rlGroup = rlGroup;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewMsg = textViewMsg;
    this.txtCommentDetail = txtCommentDetail;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.formdata, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormdataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every step assigns id before its lookup, so when a break leaves the block id still holds the
    // view that was not found. For example, if btnSave is absent, the steps for Icon through
    // btnRight succeed, the btnSave check breaks, and the exception names btnSave's resource.
    missingId: {
      id = R.id.Icon;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      TextView Icon = ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id.Icon1;
      TextView Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (Icon1 == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnOcc;
      Button btnOcc = ViewBindings.findChildViewById(rootView, id);
      if (btnOcc == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnVac;
      Button btnVac = ViewBindings.findChildViewById(rootView, id);
      if (btnVac == null) {
        break missingId;
      }

      id = R.id.buttonGen;
      Button buttonGen = ViewBindings.findChildViewById(rootView, id);
      if (buttonGen == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.commentPanel;
      LinearLayout commentPanel = ViewBindings.findChildViewById(rootView, id);
      if (commentPanel == null) {
        break missingId;
      }

      id = R.id.commentPanelBar;
      LinearLayout commentPanelBar = ViewBindings.findChildViewById(rootView, id);
      if (commentPanelBar == null) {
        break missingId;
      }

      id = R.id.groupList;
      Spinner groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.imageButtonCol;
      ImageButton imageButtonCol = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCol == null) {
        break missingId;
      }

      id = R.id.imageButtonExp;
      ImageButton imageButtonExp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonExp == null) {
        break missingId;
      }

      id = R.id.labComments;
      TextView labComments = ViewBindings.findChildViewById(rootView, id);
      if (labComments == null) {
        break missingId;
      }

      // The root itself serves as the layout view. Casting it here, between lookups, means a root
      // that is not a TableLayout fails with ClassCastException before listGroup and the later ids
      // are checked.
      TableLayout layout = (TableLayout) rootView;

      id = R.id.listGroup;
      LinearLayout listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.lrComments;
      LinearLayout lrComments = ViewBindings.findChildViewById(rootView, id);
      if (lrComments == null) {
        break missingId;
      }

      id = R.id.lrCommentsDetail;
      LinearLayout lrCommentsDetail = ViewBindings.findChildViewById(rootView, id);
      if (lrCommentsDetail == null) {
        break missingId;
      }

      id = R.id.rlGroup;
      LinearLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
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

      id = R.id.txtCommentDetail;
      EditText txtCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentDetail == null) {
        break missingId;
      }

      // All twenty-six lookups have succeeded by this point, so every constructor argument is
      // non-null. rootView and layout are the same object.
      return new FormdataBinding((TableLayout) rootView, Icon, Icon1, Line, btnClose, btnLeft,
          btnOcc, btnRight, btnSave, btnTakePhoto, btnVac, buttonGen, buttons, commentPanel,
          commentPanelBar, groupList, imageButtonCol, imageButtonExp, labComments, layout, listGroup,
          lrComments, lrCommentsDetail, rlGroup, scrollView1, textView1, textViewMsg,
          txtCommentDetail);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName turns the
    // numeric id into its package:type/name form and throws Resources.NotFoundException if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this NullPointerException needs no throws clause and propagates to whoever
    // called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
