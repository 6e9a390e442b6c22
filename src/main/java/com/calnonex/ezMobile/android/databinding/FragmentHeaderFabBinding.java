/*
 * Gives typed access to the floating action menu and the eight action buttons of
 * fragment_header_fab, whose root is a FrameLayout. inflate builds the layout, optionally attaches
 * it to a parent, then hands the root to bind. bind finds every required child by id and either
 * builds the binding or throws an error naming the first id it could not find.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.calnonex.ezMobile.android.R;

public final class FragmentHeaderFabBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout so getRoot returns the layout's root with its concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnCreateJob;

  @NonNull
  public final FloatingActionButton btnGestures;

  @NonNull
  public final FloatingActionButton btnInvoice;

  @NonNull
  public final FloatingActionButton btnMore;

  @NonNull
  public final FloatingActionButton btnProperty;

  @NonNull
  public final FloatingActionButton btnStock;

  @NonNull
  public final FloatingActionButton btnSync;

  @NonNull
  public final FloatingActionButton btnTimesheet;

  @NonNull
  public final FloatingActionMenu menuLabelsRight;

  private FragmentHeaderFabBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnCreateJob, @NonNull FloatingActionButton btnGestures,
      @NonNull FloatingActionButton btnInvoice, @NonNull FloatingActionButton btnMore,
      @NonNull FloatingActionButton btnProperty, @NonNull FloatingActionButton btnStock,
      @NonNull FloatingActionButton btnSync, @NonNull FloatingActionButton btnTimesheet,
      @NonNull FloatingActionMenu menuLabelsRight) {
    this.rootView = rootView;
    this.btnCreateJob = btnCreateJob;
    this.btnGestures = btnGestures;
    this.btnInvoice = btnInvoice;
    this.btnMore = btnMore;
    this.btnProperty = btnProperty;
    this.btnStock = btnStock;
    this.btnSync = btnSync;
    this.btnTimesheet = btnTimesheet;
    this.menuLabelsRight = menuLabelsRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout parameters
    // without attaching it. Attaching then happens separately, so bind always receives the layout
    // root rather than the parent. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_header_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderFabBinding bind(@NonNull View rootView) {
    // id records the view currently being looked up, so that after a break the error message can
    // name it.
    int id;
    missingId: {
      id = R.id.btnCreateJob;
      FloatingActionButton btnCreateJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateJob == null) {
        break missingId;
      }

      id = R.id.btnGestures;
      FloatingActionButton btnGestures = ViewBindings.findChildViewById(rootView, id);
      if (btnGestures == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      FloatingActionButton btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btnMore;
      FloatingActionButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnProperty;
      FloatingActionButton btnProperty = ViewBindings.findChildViewById(rootView, id);
      if (btnProperty == null) {
        break missingId;
      }

      id = R.id.btnStock;
      FloatingActionButton btnStock = ViewBindings.findChildViewById(rootView, id);
      if (btnStock == null) {
        break missingId;
      }

      id = R.id.btnSync;
      FloatingActionButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btnTimesheet;
      FloatingActionButton btnTimesheet = ViewBindings.findChildViewById(rootView, id);
      if (btnTimesheet == null) {
        break missingId;
      }

      // The layout id uses underscores while the field name is camel case, so renaming either side
      // must keep this lookup in step with the layout.
      id = R.id.menu_labels_right;
      FloatingActionMenu menuLabelsRight = ViewBindings.findChildViewById(rootView, id);
      if (menuLabelsRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; binding a view of any other type
      // throws ClassCastException here.
      return new FragmentHeaderFabBinding((FrameLayout) rootView, btnCreateJob, btnGestures,
          btnInvoice, btnMore, btnProperty, btnStock, btnSync, btnTimesheet, menuLabelsRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and a
    // NullPointerException is thrown to mark the required view as absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
