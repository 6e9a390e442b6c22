/*
 * Inflates the comment_adapter layout and binds its single CheckBox. inflate passes the root to
 * bind, which either returns the binding or throws an error naming chkComment if that child is
 * absent.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class CommentAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkComment;

  /**
   * The constructor is private, so an instance exists only after bind has found chkComment.
   */
  private CommentAdapterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkComment) {
    this.rootView = rootView;
    this.chkComment = chkComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the comment_adapter root, and it is attached
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentAdapterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // The assignment inside the argument sets id before the lookup runs. If chkComment is
      // missing, the error below still names it.
      CheckBox chkComment = ViewBindings.findChildViewById(rootView, id = R.id.chkComment);
      if (chkComment == null) {
        break missingId;
      }

      return new CommentAdapterBinding((LinearLayout) rootView, chkComment);
    }
    // Reached only when chkComment was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
