/*
 * Binds the jobgroupsort layout to public final fields; its LinearLayout root holds two
 * ImageButtons, a DragListView and a TextView. Both inflate methods inflate the layout without
 * attaching, add it to the parent if asked, then hand it to bind. bind finds the four children in
 * field order and throws a NullPointerException naming the first id it cannot find. A binding that
 * is returned therefore never holds a null view.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.DragListView;
import com.calnonex.ezMobile.android.R;

public final class JobgroupsortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonHelp;

  /**
   * Declared as DragListView, so a view of another class under this id makes bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final DragListView listViewData;

  @NonNull
  public final TextView textView2;

  private JobgroupsortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonHelp,
      @NonNull DragListView listViewData, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonHelp = imageButtonHelp;
    this.listViewData = listViewData;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobgroupsortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobgroupsortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jobgroupsort, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobgroupsortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so breaking out leaves it on the first missing view.
    // If only textView2 is absent, the message names textView2 after the other three were found.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonHelp;
      ImageButton imageButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHelp == null) {
        break missingId;
      }

      id = R.id.listViewData;
      DragListView listViewData = ViewBindings.findChildViewById(rootView, id);
      if (listViewData == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and throws ClassCastException if it is another
      // class.
      return new JobgroupsortBinding((LinearLayout) rootView, imageButtonBack, imageButtonHelp,
          listViewData, textView2);
    }
    // Reached only through a break; the resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
