/*
 * Binds the rateapp layout. inflate creates the view tree, and bind looks up eight required
 * children under the LinearLayout root, in declaration order, before passing them to the private
 * constructor. The first lookup that returns null stops the sequence and raises a
 * NullPointerException carrying that view's resource name, so any returned binding has every field
 * set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class RateappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final Button btnRemind;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutMsg;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * bind is the only caller, and it passes views already confirmed non-null.
   */
  private RateappBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnRate, @NonNull Button btnRemind, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutMsg,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnRate = btnRate;
    this.btnRemind = btnRemind;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutMsg = linearLayoutMsg;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateappBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false so the result is the rateapp root itself; parent, if any, is used
    // for layout params only.
    View root = inflater.inflate(R.layout.rateapp, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateappBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out here, past the return, leaving id at the view that was not
    // found.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnRemind;
      Button btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.imageView1;
      // The found view is cast to ImageView, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutMsg;
      LinearLayout linearLayoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMsg == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Also casts the root, which throws ClassCastException unless the layout root is a
      // LinearLayout.
      return new RateappBinding((LinearLayout) rootView, btnNo, btnRate, btnRemind, imageView1,
          linearLayout1, linearLayoutMsg, textView1, textView2);
    }
    // For example, with btnRemind missing, btnNo and btnRate were found, the image and text
    // lookups were skipped, and the message names btnRemind's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
