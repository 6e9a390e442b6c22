/*
 * Binds the fragment_stage_list2 layout, whose root is a FrameLayout holding a RecyclerView.
 * inflate builds the tree without attaching it and passes the root to bind. bind casts the root,
 * looks up recylerView and builds the binding, or throws a NullPointerException naming the id when
 * the list is absent.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class FragmentStageList2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final RecyclerView recylerView;

  private FragmentStageList2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout7, @NonNull RecyclerView recylerView) {
    this.rootView = rootView;
    this.frameLayout7 = frameLayout7;
    this.recylerView = recylerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStageList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root rather than
    // parent. It is attached next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stage_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageList2Binding bind(@NonNull View rootView) {
    // frameLayout7 is the root itself, so it is taken by cast before any lookup rather than
    // searched for among the children. A root of another type fails here with ClassCastException,
    // and frameLayout7 and getRoot() return the same object.
    FrameLayout frameLayout7 = (FrameLayout) rootView;

    int id;
    missingId: {
      // id is set first, so after a break it names the list that was not found.
      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      return new FragmentStageList2Binding((FrameLayout) rootView, frameLayout7, recylerView);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
