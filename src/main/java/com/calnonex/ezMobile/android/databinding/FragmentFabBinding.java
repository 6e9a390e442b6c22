/*
 * Binds the fragment_fab layout, a FloatingActionMenu from the clans fab library and fourteen
 * FloatingActionButtons, to typed fields. inflate builds the view tree from that layout and passes
 * its root to bind, which looks up all fifteen views by ID in a fixed order. Only when every
 * lookup succeeds and the root is a FrameLayout does bind create an instance. Callers then reach
 * each button through its public final field, for example to attach click listeners.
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

public final class FragmentFabBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as FrameLayout, so it can be used directly as a fragment's
   * content view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name is spelled as it stands because it must match the layout ID btnActivies;
   * renaming one without the other breaks the lookup in bind.
   */
  @NonNull
  public final FloatingActionButton btnActivies;

  @NonNull
  public final FloatingActionButton btnBlockTime;

  @NonNull
  public final FloatingActionButton btnCreateJob;

  @NonNull
  public final FloatingActionButton btnECT;

  @NonNull
  public final FloatingActionButton btnGestures;

  @NonNull
  public final FloatingActionButton btnInvoice;

  @NonNull
  public final FloatingActionButton btnLastSyncInfo;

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
  public final FloatingActionButton btnViewInvoice;

  @NonNull
  public final FloatingActionButton btnViewTimesheet;

  /**
   * The field name is the camel-case form of the layout ID menu_labels_right.
   */
  @NonNull
  public final FloatingActionMenu menuLabelsRight;

  /**
   * Private, so bind is the only path to an instance. bind calls this only after all fifteen views
   * were found, which makes every field non-null for the binding's lifetime.
   */
  private FragmentFabBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnActivies, @NonNull FloatingActionButton btnBlockTime,
      @NonNull FloatingActionButton btnCreateJob, @NonNull FloatingActionButton btnECT,
      @NonNull FloatingActionButton btnGestures, @NonNull FloatingActionButton btnInvoice,
      @NonNull FloatingActionButton btnLastSyncInfo, @NonNull FloatingActionButton btnMore,
      @NonNull FloatingActionButton btnProperty, @NonNull FloatingActionButton btnStock,
      @NonNull FloatingActionButton btnSync, @NonNull FloatingActionButton btnTimesheet,
      @NonNull FloatingActionButton btnViewInvoice, @NonNull FloatingActionButton btnViewTimesheet,
      @NonNull FloatingActionMenu menuLabelsRight) {
    this.rootView = rootView;
    this.btnActivies = btnActivies;
    this.btnBlockTime = btnBlockTime;
    this.btnCreateJob = btnCreateJob;
    this.btnECT = btnECT;
    this.btnGestures = btnGestures;
    this.btnInvoice = btnInvoice;
    this.btnLastSyncInfo = btnLastSyncInfo;
    this.btnMore = btnMore;
    this.btnProperty = btnProperty;
    this.btnStock = btnStock;
    this.btnSync = btnSync;
    this.btnTimesheet = btnTimesheet;
    this.btnViewInvoice = btnViewInvoice;
    this.btnViewTimesheet = btnViewTimesheet;
    this.menuLabelsRight = menuLabelsRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params from the
    // parent without attaching the root. Attaching happens only below, and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block gives all fifteen lookups one shared exit. The first null result breaks
    // straight to the throw, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnActivies;
      // ViewBindings.findChildViewById searches the views under rootView, so a button can sit at
      // any depth, including inside the menu, and still be found from the root.
      FloatingActionButton btnActivies = ViewBindings.findChildViewById(rootView, id);
      if (btnActivies == null) {
        break missingId;
      }

      id = R.id.btnBlockTime;
      FloatingActionButton btnBlockTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockTime == null) {
        break missingId;
      }

      id = R.id.btnCreateJob;
      FloatingActionButton btnCreateJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateJob == null) {
        break missingId;
      }

      id = R.id.btnECT;
      FloatingActionButton btnECT = ViewBindings.findChildViewById(rootView, id);
      if (btnECT == null) {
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

      id = R.id.btnLastSyncInfo;
      FloatingActionButton btnLastSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLastSyncInfo == null) {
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

      id = R.id.btnViewInvoice;
      FloatingActionButton btnViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnViewInvoice == null) {
        break missingId;
      }

      id = R.id.btnViewTimesheet;
      FloatingActionButton btnViewTimesheet = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTimesheet == null) {
        break missingId;
      }

      // The menu is looked up last, so when both the menu and one of the buttons are missing, the
      // error names the button.
      id = R.id.menu_labels_right;
      FloatingActionMenu menuLabelsRight = ViewBindings.findChildViewById(rootView, id);
      if (menuLabelsRight == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException here,
      // even after every lookup succeeded.
      return new FragmentFabBinding((FrameLayout) rootView, btnActivies, btnBlockTime, btnCreateJob,
          btnECT, btnGestures, btnInvoice, btnLastSyncInfo, btnMore, btnProperty, btnStock, btnSync,
          btnTimesheet, btnViewInvoice, btnViewTimesheet, menuLabelsRight);
    }
    // Example: if btnSync is missing, all earlier lookups pass, id ends as R.id.btnSync, and the
    // message ends with package:id/btnSync.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
