/*
 * Wraps the comment_section layout so that callers reach its ten child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id in a fixed order, throws on the first one that is absent,
 * and only then calls the private constructor. An instance therefore exists only with every field
 * set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

@SuppressWarnings("ALL")
public final class CommentSectionBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot. bind casts it to LinearLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IconTag;

  @NonNull
  public final TextView IconTag1;

  @NonNull
  public final Button btnOcc;

  @NonNull
  public final Button btnVac;

  @NonNull
  public final Button buttonGen;

  @NonNull
  public final LinearLayout lrComments;

  @NonNull
  public final LinearLayout lrCommentsDetail;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCommentCharCount;

  @NonNull
  public final EditText txtCommentDetail;

  private CommentSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView IconTag,
      @NonNull TextView IconTag1, @NonNull Button btnOcc, @NonNull Button btnVac,
      @NonNull Button buttonGen, @NonNull LinearLayout lrComments,
      @NonNull LinearLayout lrCommentsDetail, @NonNull TextView textView2,
      @NonNull TextView tvCommentCharCount, @NonNull EditText txtCommentDetail) {
    this.rootView = rootView;
    this.IconTag = IconTag;
    this.IconTag1 = IconTag1;
    this.btnOcc = btnOcc;
    this.btnVac = btnVac;
    this.buttonGen = buttonGen;
    this.lrComments = lrComments;
    this.lrCommentsDetail = lrCommentsDetail;
    this.textView2 = textView2;
    this.tvCommentCharCount = tvCommentCharCount;
    this.txtCommentDetail = txtCommentDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only lends layout params here, and attaching
    // with addView below keeps root pointing at the new view rather than at the parent, which
    // inflate would return on attach.
    View root = inflater.inflate(R.layout.comment_section, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the throw below. Reaching the end of the block
    // returns the binding instead.
    missingId: {
      id = R.id.IconTag;
      TextView IconTag = ViewBindings.findChildViewById(rootView, id);
      if (IconTag == null) {
        break missingId;
      }

      id = R.id.IconTag1;
      TextView IconTag1 = ViewBindings.findChildViewById(rootView, id);
      if (IconTag1 == null) {
        break missingId;
      }

      id = R.id.btnOcc;
      Button btnOcc = ViewBindings.findChildViewById(rootView, id);
      if (btnOcc == null) {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvCommentCharCount;
      TextView tvCommentCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCharCount == null) {
        break missingId;
      }

      id = R.id.txtCommentDetail;
      EditText txtCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentDetail == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // can raise ClassCastException.
      return new CommentSectionBinding((LinearLayout) rootView, IconTag, IconTag1, btnOcc, btnVac,
          buttonGen, lrComments, lrCommentsDetail, textView2, tvCommentCharCount, txtCommentDetail);
    }
    // Example: if btnOcc is absent, the block exits at its check with id equal to R.id.btnOcc. The
    // message ends with that id's full resource name, and later views such as btnVac are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
