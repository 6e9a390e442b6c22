/*
 * Holds typed references to the root LinearLayout and five TextViews of the joblistdapterroute
 * layout. Either inflate overload builds the tree and passes it to bind, which resolves all five
 * by ID before calling the private constructor. A missing child throws, so an instance never has a
 * null field, and fields never change once set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class JoblistdapterrouteBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView pkID;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView sortNum;

  private JoblistdapterrouteBinding(@NonNull LinearLayout rootView, @NonNull TextView addr,
      @NonNull TextView dueDate, @NonNull TextView pkID, @NonNull TextView route,
      @NonNull TextView sortNum) {
    this.rootView = rootView;
    this.addr = addr;
    this.dueDate = dueDate;
    this.pkID = pkID;
    this.route = route;
    this.sortNum = sortNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoblistdapterrouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoblistdapterrouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true; parent only sets up the root's layout
    // parameters, and the addView below attaches it, failing with a NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.joblistdapterroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoblistdapterrouteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Checks run in field order; if both route and sortNum are absent, the message names route.
    missingId: {
      id = R.id.addr;
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.pkID;
      TextView pkID = ViewBindings.findChildViewById(rootView, id);
      if (pkID == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.sortNum;
      TextView sortNum = ViewBindings.findChildViewById(rootView, id);
      if (sortNum == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws ClassCastException, even with
      // all five children present.
      return new JoblistdapterrouteBinding((LinearLayout) rootView, addr, dueDate, pkID, route,
          sortNum);
    }
    // Example: without sortNum, the first four checks pass and id is still R.id.sortNum, so its
    // full name of the form package:id/sortNum ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
