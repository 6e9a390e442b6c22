/*
 * Binds the fragment_servicetypeitem_list layout, whose root is itself the single RecyclerView, so
 * no child lookups are made. inflate inflates the layout, optionally attaches it, and passes the
 * root to bind, which casts it into both fields.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnonex.ezMobile.android.R;

public final class FragmentServicetypeitemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentServicetypeitemListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicetypeitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicetypeitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_servicetypeitem_list, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicetypeitemListBinding bind(@NonNull View rootView) {
    // This binding checks the argument itself and fails with the message rootView before any cast.
    // A non-null root that is not a RecyclerView fails instead with ClassCastException on the next
    // line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new FragmentServicetypeitemListBinding((RecyclerView) rootView, list);
  }
}
