/*
 * Inflates the balloon layout and exposes ten of its children: six TextViews, two ImageViews and a
 * LinearLayout of photo views, plus a seventh TextView, balloonGoToMap. Callers get an instance
 * through either inflate overload, which inflates the layout and forwards the root to bind, or
 * through bind directly on an existing view. bind searches for the ten ids one after another and
 * builds the instance only when every one resolves. The first id that does not resolve ends the
 * search and is named in the thrown exception.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class BalloonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balloonAddress;

  @NonNull
  public final TextView balloonDesc;

  @NonNull
  public final ImageView balloonDoneIcon;

  @NonNull
  public final TextView balloonDueDate;

  @NonNull
  public final TextView balloonGoToMap;

  @NonNull
  public final TextView balloonPhotoCount;

  @NonNull
  public final LinearLayout balloonPhotoLayout;

  @NonNull
  public final TextView balloonSlash;

  @NonNull
  public final TextView balloonStartDate;

  @NonNull
  public final ImageView balloonThumbnail;

  /**
   * The arguments are positional and several share the TextView type. Swapping two of them in
   * bind's call would compile without error but would wire a field to the wrong view, so keep the
   * order in step with the parameter list.
   */
  private BalloonBinding(@NonNull LinearLayout rootView, @NonNull TextView balloonAddress,
      @NonNull TextView balloonDesc, @NonNull ImageView balloonDoneIcon,
      @NonNull TextView balloonDueDate, @NonNull TextView balloonGoToMap,
      @NonNull TextView balloonPhotoCount, @NonNull LinearLayout balloonPhotoLayout,
      @NonNull TextView balloonSlash, @NonNull TextView balloonStartDate,
      @NonNull ImageView balloonThumbnail) {
    this.rootView = rootView;
    this.balloonAddress = balloonAddress;
    this.balloonDesc = balloonDesc;
    this.balloonDoneIcon = balloonDoneIcon;
    this.balloonDueDate = balloonDueDate;
    this.balloonGoToMap = balloonGoToMap;
    this.balloonPhotoCount = balloonPhotoCount;
    this.balloonPhotoLayout = balloonPhotoLayout;
    this.balloonSlash = balloonSlash;
    this.balloonStartDate = balloonStartDate;
    this.balloonThumbnail = balloonThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the balloon root, typed as LinearLayout, for adding to a container or for
    // setting as content.
    return rootView;
  }

  @NonNull
  public static BalloonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The inflated root then carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that it is the balloon root itself. Passing parent still
    // lets its layout params apply, and attaching is done only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    // The ten lookups run in the order written here. For example, if balloonDoneIcon and
    // balloonThumbnail are both absent, the search stops at the third id and the error names only
    // balloonDoneIcon.
    missingId: {
      id = R.id.balloonAddress;
      TextView balloonAddress = ViewBindings.findChildViewById(rootView, id);
      if (balloonAddress == null) {
        break missingId;
      }

      id = R.id.balloonDesc;
      TextView balloonDesc = ViewBindings.findChildViewById(rootView, id);
      if (balloonDesc == null) {
        break missingId;
      }

      id = R.id.balloonDoneIcon;
      ImageView balloonDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (balloonDoneIcon == null) {
        break missingId;
      }

      id = R.id.balloonDueDate;
      TextView balloonDueDate = ViewBindings.findChildViewById(rootView, id);
      if (balloonDueDate == null) {
        break missingId;
      }

      id = R.id.balloonGoToMap;
      TextView balloonGoToMap = ViewBindings.findChildViewById(rootView, id);
      if (balloonGoToMap == null) {
        break missingId;
      }

      id = R.id.balloonPhotoCount;
      TextView balloonPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (balloonPhotoCount == null) {
        break missingId;
      }

      id = R.id.balloonPhotoLayout;
      LinearLayout balloonPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (balloonPhotoLayout == null) {
        break missingId;
      }

      id = R.id.balloonSlash;
      TextView balloonSlash = ViewBindings.findChildViewById(rootView, id);
      if (balloonSlash == null) {
        break missingId;
      }

      id = R.id.balloonStartDate;
      TextView balloonStartDate = ViewBindings.findChildViewById(rootView, id);
      if (balloonStartDate == null) {
        break missingId;
      }

      id = R.id.balloonThumbnail;
      ImageView balloonThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (balloonThumbnail == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The cast needs the balloon
      // root to be a LinearLayout, or it throws a ClassCastException.
      return new BalloonBinding((LinearLayout) rootView, balloonAddress, balloonDesc,
          balloonDoneIcon, balloonDueDate, balloonGoToMap, balloonPhotoCount, balloonPhotoLayout,
          balloonSlash, balloonStartDate, balloonThumbnail);
    }
    // Control arrives here only through a break. id still holds the id whose lookup failed, and
    // getResourceName turns it into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
