/*
 * Binds the propertyphotolist layout, whose root is a ConstraintLayout, to typed references that
 * include a LoadingView and a WebView. bind finds each required child by id in order, takes the
 * root itself as llPhoto, and throws a NullPointerException naming the first id it cannot find.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dinus.com.loadingdrawable.LoadingView;

import com.calnonex.ezMobile.android.R;

public final class PropertyphotolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView downloadView;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Same object as the value returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout llPhoto;

  @NonNull
  public final RelativeLayout relativeLayoutTop;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final WebView webView1;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private PropertyphotolistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView downloadView, @NonNull ImageButton imageButtonBack,
      @NonNull ConstraintLayout llPhoto, @NonNull RelativeLayout relativeLayoutTop,
      @NonNull TextView textViewTitle, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.imageButtonBack = imageButtonBack;
    this.llPhoto = llPhoto;
    this.relativeLayoutTop = relativeLayoutTop;
    this.textViewTitle = textViewTitle;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyphotolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyphotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params because attachToRoot is false; the returned view
    // is this layout's root.
    View root = inflater.inflate(R.layout.propertyphotolist, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyphotolistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadView;
      // The search covers rootView's descendants and casts the found view to LoadingView, so a
      // view of another class under this id throws ClassCastException.
      LoadingView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      // Not searched for, because the child lookup never matches the root. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llPhoto = (ConstraintLayout) rootView;

      id = R.id.relativeLayoutTop;
      RelativeLayout relativeLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTop == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // rootView fills both the root and llPhoto slots, so the two fields refer to one view.
      return new PropertyphotolistBinding((ConstraintLayout) rootView, downloadView,
          imageButtonBack, llPhoto, relativeLayoutTop, textViewTitle, webView1);
    }
    // If only webView1 is missing, the earlier lookups succeed, id is left at R.id.webView1, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
