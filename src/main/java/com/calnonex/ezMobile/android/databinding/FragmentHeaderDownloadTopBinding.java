/*
 * Gives typed access to the three text views of fragment_header_download_top. Their content is
 * inflated straight into a caller-supplied parent, so the binding's root is that parent rather
 * than a view of its own.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

import java.util.Objects;

public final class FragmentHeaderDownloadTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView Description;

  @NonNull
  public final TextView alertIcon;

  @NonNull
  public final TextView headerAddr;

  private FragmentHeaderDownloadTopBinding(@NonNull View rootView,
      @NonNull TextView Description, @NonNull TextView alertIcon, @NonNull TextView headerAddr) {
    this.rootView = rootView;
    this.Description = Description;
    this.alertIcon = alertIcon;
    this.headerAddr = headerAddr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderDownloadTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and the parent then serves as the
    // root.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent right away.
    inflater.inflate(R.layout.fragment_header_download_top, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentHeaderDownloadTopBinding bind(@NonNull View rootView) {
    int id;
    // Looks up each id in turn and leaves the block at the first one not found, with id still
    // holding that view's id. For example, if alertIcon is absent, the message names its resource
    // and headerAddr is never looked up.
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

      return new FragmentHeaderDownloadTopBinding(rootView, Description, alertIcon, headerAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
