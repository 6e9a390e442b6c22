/*
 * Binds the datadetail layout, whose root is a RelativeLayout. bind looks up sixteen child views
 * by id and takes one more field straight from the root itself. It then builds the binding through
 * the private constructor. The first missing child ends the lookup with a NullPointerException
 * that names its id, so a finished binding has every field set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class DatadetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Icon and Icon1 keep the capitalised ids used in the layout.
   */
  @NonNull
  public final TextView Icon;

  @NonNull
  public final TextView Icon1;

  @NonNull
  public final View Line;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnForm;

  @NonNull
  public final Button btnOcc;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final Button btnVac;

  @NonNull
  public final Button buttonGen;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final GridView gvData;

  @NonNull
  public final TextView labComments;

  @NonNull
  public final LinearLayout lrComments;

  @NonNull
  public final LinearLayout lrCommentsDetail;

  /**
   * Always the same object as the root, since bind assigns the root itself here instead of looking
   * it up; getRoot and this field return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDataDetail;

  @NonNull
  public final View section1;

  /**
   * An EditText, so the view with this id in the layout must be an EditText or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText txtCommentDetail;

  private DatadetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView Icon,
      @NonNull TextView Icon1, @NonNull View Line, @NonNull Button btnDone, @NonNull Button btnForm,
      @NonNull Button btnOcc, @NonNull Button btnTakePhoto, @NonNull Button btnVac,
      @NonNull Button buttonGen, @NonNull LinearLayout buttons, @NonNull GridView gvData,
      @NonNull TextView labComments, @NonNull LinearLayout lrComments,
      @NonNull LinearLayout lrCommentsDetail, @NonNull RelativeLayout rlDataDetail,
      @NonNull View section1, @NonNull EditText txtCommentDetail) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.Icon1 = Icon1;
    this.Line = Line;
    this.btnDone = btnDone;
    this.btnForm = btnForm;
    this.btnOcc = btnOcc;
    this.btnTakePhoto = btnTakePhoto;
    this.btnVac = btnVac;
    this.buttonGen = buttonGen;
    this.buttons = buttons;
    this.gvData = gvData;
    this.labComments = labComments;
    this.lrComments = lrComments;
    this.lrCommentsDetail = lrCommentsDetail;
    this.rlDataDetail = rlDataDetail;
    this.section1 = section1;
    this.txtCommentDetail = txtCommentDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, which is also the value of rlDataDetail.
    return rootView;
  }

  @NonNull
  public static DatadetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; the parent only supplies layout
    // params unless attachToParent asks for the manual addView below.
    View root = inflater.inflate(R.layout.datadetail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatadetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that failed. If Icon,
    // Icon1 and Line are found but btnDone is not, the error names btnDone and the remaining ids
    // are never checked.
    missingId: {
      id = R.id.Icon;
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

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnForm;
      Button btnForm = ViewBindings.findChildViewById(rootView, id);
      if (btnForm == null) {
        break missingId;
      }

      id = R.id.btnOcc;
      Button btnOcc = ViewBindings.findChildViewById(rootView, id);
      if (btnOcc == null) {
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

      id = R.id.gvData;
      GridView gvData = ViewBindings.findChildViewById(rootView, id);
      if (gvData == null) {
        break missingId;
      }

      id = R.id.labComments;
      TextView labComments = ViewBindings.findChildViewById(rootView, id);
      if (labComments == null) {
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

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below the root. If rootView is not a RelativeLayout, this cast throws a ClassCastException
      // before section1 and txtCommentDetail are checked.
      RelativeLayout rlDataDetail = (RelativeLayout) rootView;

      id = R.id.section1;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.txtCommentDetail;
      EditText txtCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentDetail == null) {
        break missingId;
      }

      // rootView and rlDataDetail refer to the same object here, so the constructor stores the
      // root twice, once as rootView and once as rlDataDetail.
      return new DatadetailBinding((RelativeLayout) rootView, Icon, Icon1, Line, btnDone, btnForm,
          btnOcc, btnTakePhoto, btnVac, buttonGen, buttons, gvData, labComments, lrComments,
          lrCommentsDetail, rlDataDetail, section1, txtCommentDetail);
    }
    // The message carries the full resource name of the failing id, such as one ending in
    // id/btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
