/*
 * Binds the fragment_header_appstore_top layout, a ConstraintLayout root holding three TextViews,
 * to typed fields. inflate builds the views and hands the root to bind, which requires each of the
 * three views and the ConstraintLayout root type before it builds the binding.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentHeaderAppstoreTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Capitalised to match the layout ID Description exactly, since bind looks the view up by that
   * ID.
   */
  @NonNull
  public final TextView Description;

  /**
   * Despite its name, this is looked up and typed as a TextView, so the layout must declare it as
   * a TextView or a subclass.
   */
  @NonNull
  public final TextView alertIcon;

  @NonNull
  public final TextView headerAddr;

  private FragmentHeaderAppstoreTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Description, @NonNull TextView alertIcon, @NonNull TextView headerAddr) {
    this.rootView = rootView;
    this.Description = Description;
    this.alertIcon = alertIcon;
    this.headerAddr = headerAddr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderAppstoreTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderAppstoreTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to the parent happens next, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_header_appstore_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderAppstoreTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The three lookups run in order Description, alertIcon, headerAddr, and the first missing one
    // ends the block with its ID left in id.
    missingId: {
      id = R.id.Description;
      TextView Description = ViewBindings.findChildViewById(rootView, id);
      if (Description == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      TextView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.headerAddr;
      TextView headerAddr = ViewBindings.findChildViewById(rootView, id);
      if (headerAddr == null) {
        break missingId;
      }

      // Unlike the other bindings, the root here is cast to ConstraintLayout. A different root
      // type throws ClassCastException.
      return new FragmentHeaderAppstoreTopBinding((ConstraintLayout) rootView, Description,
          alertIcon, headerAddr);
    }
    // For example, a missing headerAddr gives a message ending in package:id/headerAddr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
