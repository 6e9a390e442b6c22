/*
 * Binds the fragment_sync_route layout, whose FrameLayout root holds a close button, a download
 * button, a route Spinner with its label and container, a scrolling result area and a
 * ConstraintLayout toolbar. inflate builds the tree without attaching it and hands it to bind.
 * bind finds nine children by id in field order and passes them with the root to the private
 * constructor. The root is also exposed as frameLayout3. The first id that cannot be found ends
 * bind with a NullPointerException naming it.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentSyncRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Spinner ddlRoute;

  @NonNull
  public final FrameLayout frame1;

  /**
   * The root view itself, shared with getRoot(), not a child found by id.
   */
  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final TextView lblRoute;

  /**
   * Typed as ScrollView, so only ScrollView methods are available without a cast.
   */
  @NonNull
  public final ScrollView linearSyncResult;

  @NonNull
  public final RelativeLayout rlRoute;

  @NonNull
  public final TextView syncResult;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances come only from bind once all nine children are found.
   */
  private FragmentSyncRouteBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnDownload, @NonNull Spinner ddlRoute, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frameLayout3, @NonNull TextView lblRoute,
      @NonNull ScrollView linearSyncResult, @NonNull RelativeLayout rlRoute,
      @NonNull TextView syncResult, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.ddlRoute = ddlRoute;
    this.frame1 = frame1;
    this.frameLayout3 = frameLayout3;
    this.lblRoute = lblRoute;
    this.linearSyncResult = linearSyncResult;
    this.rlRoute = rlRoute;
    this.syncResult = syncResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root, not parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sync_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncRouteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ddlRoute;
      Spinner ddlRoute = ViewBindings.findChildViewById(rootView, id);
      if (ddlRoute == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      // The root is cast after btnClose, btnDownload, ddlRoute and frame1 are found, so a missing
      // one of these is reported before a wrong root type. If all are found and the root is not a
      // FrameLayout, bind fails here with ClassCastException.
      FrameLayout frameLayout3 = (FrameLayout) rootView;

      id = R.id.lblRoute;
      TextView lblRoute = ViewBindings.findChildViewById(rootView, id);
      if (lblRoute == null) {
        break missingId;
      }

      id = R.id.linearSyncResult;
      ScrollView linearSyncResult = ViewBindings.findChildViewById(rootView, id);
      if (linearSyncResult == null) {
        break missingId;
      }

      id = R.id.rlRoute;
      RelativeLayout rlRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlRoute == null) {
        break missingId;
      }

      id = R.id.syncResult;
      TextView syncResult = ViewBindings.findChildViewById(rootView, id);
      if (syncResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as frameLayout3.
      return new FragmentSyncRouteBinding((FrameLayout) rootView, btnClose, btnDownload, ddlRoute,
          frame1, frameLayout3, lblRoute, linearSyncResult, rlRoute, syncResult, toolbar);
    }
    // Converts the failing id to its resource name for the message. Only the first missing view is
    // named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
