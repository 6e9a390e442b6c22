/*
 * Binds the compactform layout to typed fields for its twenty-three child views, including four
 * ViewStub placeholders and two scroll containers. inflate builds the tree from
 * R.layout.compactform and always hands the root to bind. bind resolves each id in declaration
 * order, and the private constructor stores them only if all are present. A caller gets either a
 * fully populated instance or a NullPointerException naming the first id that could not be found,
 * never a partly filled binding.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

@SuppressWarnings("ALL")
public final class CompactformBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the tree, readable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout FactorGroup;

  /**
   * Held as a plain View, so the lookup accepts whatever widget carries this id, and callers get
   * no more specific type.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final LinearLayout MultipleGroup;

  @NonNull
  public final Button btnGroups;

  @NonNull
  public final Button btnGroupsRP;

  @NonNull
  public final Button btnOptGroups;

  @NonNull
  public final Button btnReportIssue;

  @NonNull
  public final Button btnSaveClose;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final LinearLayout listGroup;

  @NonNull
  public final LinearLayout lrRedoNote;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewRedoNote;

  @NonNull
  public final EditText txtRedoNote;

  /**
   * The four ViewStub fields keep the placeholders themselves. A ViewStub removes itself from its
   * parent when inflated, so after that these fields refer to a detached stub, not to the content
   * that replaced it.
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
   * Stores references only and performs no checks. It is reached solely through bind, after every
   * lookup has passed.
   */
  private CompactformBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout FactorGroup,
      @NonNull View Line, @NonNull LinearLayout MultipleGroup, @NonNull Button btnGroups,
      @NonNull Button btnGroupsRP, @NonNull Button btnOptGroups, @NonNull Button btnReportIssue,
      @NonNull Button btnSaveClose, @NonNull Button btnTakePhoto, @NonNull LinearLayout buttons,
      @NonNull HorizontalScrollView horizontalScrollView1, @NonNull LinearLayout listGroup,
      @NonNull LinearLayout lrRedoNote, @NonNull ScrollView scrollView1, @NonNull TextView textView1,
      @NonNull TextView textViewCancel, @NonNull TextView textViewMsg,
      @NonNull TextView textViewRedoNote, @NonNull EditText txtRedoNote,
      @NonNull ViewStub viewstubCommentBottom, @NonNull ViewStub viewstubCommentTop,
      @NonNull ViewStub viewstubPpoFee, @NonNull ViewStub viewstubSignature) {
    this.rootView = rootView;
    this.FactorGroup = FactorGroup;
    this.Line = Line;
    this.MultipleGroup = MultipleGroup;
    this.btnGroups = btnGroups;
    this.btnGroupsRP = btnGroupsRP;
    this.btnOptGroups = btnOptGroups;
    this.btnReportIssue = btnReportIssue;
    this.btnSaveClose = btnSaveClose;
    this.btnTakePhoto = btnTakePhoto;
    this.buttons = buttons;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.listGroup = listGroup;
    this.lrRedoNote = lrRedoNote;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewCancel = textViewCancel;
    this.textViewMsg = textViewMsg;
    this.textViewRedoNote = textViewRedoNote;
    this.txtRedoNote = txtRedoNote;
    this.viewstubCommentBottom = viewstubCommentBottom;
    this.viewstubCommentTop = viewstubCommentTop;
    this.viewstubPpoFee = viewstubPpoFee;
    this.viewstubSignature = viewstubSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater generates no layout params for the root, so its layout_
    // attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompactformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the compactform root itself. When
    // attachment is wanted, addView does it, and bind still receives the new view.
    View root = inflater.inflate(R.layout.compactform, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactformBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Twenty-three lookups run in the order the fields are declared. Any null jumps straight to
    // the name lookup after the block and skips the rest.
    missingId: {
      id = R.id.FactorGroup;
      LinearLayout FactorGroup = ViewBindings.findChildViewById(rootView, id);
      if (FactorGroup == null) {
        break missingId;
      }

      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.MultipleGroup;
      LinearLayout MultipleGroup = ViewBindings.findChildViewById(rootView, id);
      if (MultipleGroup == null) {
        break missingId;
      }

      id = R.id.btnGroups;
      Button btnGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnGroups == null) {
        break missingId;
      }

      id = R.id.btnGroupsRP;
      Button btnGroupsRP = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupsRP == null) {
        break missingId;
      }

      id = R.id.btnOptGroups;
      Button btnOptGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnOptGroups == null) {
        break missingId;
      }

      id = R.id.btnReportIssue;
      Button btnReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnReportIssue == null) {
        break missingId;
      }

      id = R.id.btnSaveClose;
      Button btnSaveClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveClose == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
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
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewRedoNote;
      TextView textViewRedoNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedoNote == null) {
        break missingId;
      }

      id = R.id.txtRedoNote;
      EditText txtRedoNote = ViewBindings.findChildViewById(rootView, id);
      if (txtRedoNote == null) {
        break missingId;
      }

      // Stub ids are written with underscores, and the matching fields are their camelCase forms,
      // as with viewstub_comment_bottom and viewstubCommentBottom.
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

      // This is the last lookup. If every earlier view is found but this stub is missing, id ends
      // as R.id.viewstub_signature, and that name is what the exception reports.
      id = R.id.viewstub_signature;
      ViewStub viewstubSignature = ViewBindings.findChildViewById(rootView, id);
      if (viewstubSignature == null) {
        break missingId;
      }

      // Only reached when all twenty-three views were found. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new CompactformBinding((LinearLayout) rootView, FactorGroup, Line, MultipleGroup,
          btnGroups, btnGroupsRP, btnOptGroups, btnReportIssue, btnSaveClose, btnTakePhoto, buttons,
          horizontalScrollView1, listGroup, lrRedoNote, scrollView1, textView1, textViewCancel,
          textViewMsg, textViewRedoNote, txtRedoNote, viewstubCommentBottom, viewstubCommentTop,
          viewstubPpoFee, viewstubSignature);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // the root's resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
