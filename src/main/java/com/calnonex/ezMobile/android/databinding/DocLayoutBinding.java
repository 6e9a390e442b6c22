/*
 * Gives typed access to the views of the doc_layout resource. inflate builds the view tree and
 * passes its root to bind. bind looks up the one text_data child and wraps root and child in a new
 * instance, or throws an exception that names the absent id.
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

public final class DocLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textData;

  private DocLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textData) {
    this.rootView = rootView;
    this.textData = textData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the parent supply layout params.
    // Attaching is then done by hand, so attachToParent true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.text_data;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new DocLayoutBinding((LinearLayout) rootView, textData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
