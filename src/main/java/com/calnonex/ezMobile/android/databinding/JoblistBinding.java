/*
 * Binds the joblist layout to public final fields; its LinearLayout root has twelve required
 * children, among them Buttons, ImageButtons, a Spinner and a DragListView. Callers go through
 * inflate, which always passes false for attaching and adds the root to the parent itself when
 * asked. Every path ends in bind. bind looks up each child by id in field order and keeps the id
 * it is working on. On the first failure it turns that id into its resource name for a
 * NullPointerException. So either the returned binding holds every one of these views, or no
 * binding is returned.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.DragListView;
import com.calnonex.ezMobile.android.R;

public final class JoblistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final Button btnAlerts;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnSearch;

  /**
   * btnSort and mapIcon are ImageButtons while the other btn fields are Buttons. If the layout
   * puts another class under one of these ids, bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnSort;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Typed as Spinner, so the view under this id must be a Spinner or a subclass.
   */
  @NonNull
  public final Spinner jobTypes;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final DragListView listViewData;

  @NonNull
  public final ImageButton mapIcon;

  private JoblistBinding(@NonNull LinearLayout rootView, @NonNull View Line,
      @NonNull Button btnAlerts, @NonNull Button btnClear, @NonNull Button btnMore,
      @NonNull Button btnSearch, @NonNull ImageButton btnSort, @NonNull Button btnSync,
      @NonNull LinearLayout buttons, @NonNull Spinner jobTypes,
      @NonNull LinearLayout linearLayout1, @NonNull DragListView listViewData,
      @NonNull ImageButton mapIcon) {
    this.rootView = rootView;
    this.Line = Line;
    this.btnAlerts = btnAlerts;
    this.btnClear = btnClear;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.btnSync = btnSync;
    this.buttons = buttons;
    this.jobTypes = jobTypes;
    this.linearLayout1 = linearLayout1;
    this.listViewData = listViewData;
    this.mapIcon = mapIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoblistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.joblist, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoblistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If Line, btnAlerts and btnClear are found but btnMore is not, id holds the btnMore id when
    // the block is left. The exception then names btnMore, and the remaining eight lookups never
    // run.
    missingId: {
      id = R.id.Line;
      View Line = ViewBindings.findChildViewById(rootView, id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.btnAlerts;
      Button btnAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnAlerts == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnMore;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnSync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.jobTypes;
      Spinner jobTypes = ViewBindings.findChildViewById(rootView, id);
      if (jobTypes == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listViewData;
      DragListView listViewData = ViewBindings.findChildViewById(rootView, id);
      if (listViewData == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageButton mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      // Only the root is cast to LinearLayout here; buttons and linearLayout1 are separate views
      // found by lookup.
      return new JoblistBinding((LinearLayout) rootView, Line, btnAlerts, btnClear, btnMore,
          btnSearch, btnSort, btnSync, buttons, jobTypes, linearLayout1, listViewData, mapIcon);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
