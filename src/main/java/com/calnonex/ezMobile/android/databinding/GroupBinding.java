/*
 * Binds the group layout, whose root is a RelativeLayout, to typed references. The inflate methods
 * build the tree and pass its root to bind. Bind collects the btnOccuNext and btnOccuPrevious
 * buttons, the groups Spinner and the tbLayouts TableLayout by id into a new holder. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class GroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOccuNext;

  @NonNull
  public final Button btnOccuPrevious;

  @NonNull
  public final Spinner groups;

  @NonNull
  public final TableLayout tbLayouts;

  private GroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOccuNext,
      @NonNull Button btnOccuPrevious, @NonNull Spinner groups, @NonNull TableLayout tbLayouts) {
    this.rootView = rootView;
    this.btnOccuNext = btnOccuNext;
    this.btnOccuPrevious = btnOccuPrevious;
    this.groups = groups;
    this.tbLayouts = tbLayouts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither sets a parent nor attaches; the caller must place getRoot in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go btnOccuNext, btnOccuPrevious, groups, tbLayouts. If, for example, groups is
    // missing, id holds R.id.groups at the break, and tbLayouts is never searched.
    missingId: {
      id = R.id.btnOccuNext;
      Button btnOccuNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOccuNext == null) {
        break missingId;
      }

      id = R.id.btnOccuPrevious;
      Button btnOccuPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnOccuPrevious == null) {
        break missingId;
      }

      id = R.id.groups;
      Spinner groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.tbLayouts;
      TableLayout tbLayouts = ViewBindings.findChildViewById(rootView, id);
      if (tbLayouts == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GroupBinding((RelativeLayout) rootView, btnOccuNext, btnOccuPrevious, groups,
          tbLayouts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
