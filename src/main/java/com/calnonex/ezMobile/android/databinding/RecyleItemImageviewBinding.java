/*
 * Gives typed access to the one image view of a row layout whose root is a LinearLayout. Both
 * inflate methods end in bind, and callers that already hold the inflated view can call bind
 * directly. bind finds the image view or throws at once, so a returned binding always has both
 * fields set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class RecyleItemImageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  private RecyleItemImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyleItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyleItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so the returned view is the
    // inflated row and not the parent; attaching is done below instead.
    View root = inflater.inflate(R.layout.recyle_item_imageview, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyleItemImageviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RecyleItemImageviewBinding((LinearLayout) rootView, imageView1);
    }
    // getResourceName gives the full name, for example
    // com.calnonex.ezMobile.android:id/imageView1, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
