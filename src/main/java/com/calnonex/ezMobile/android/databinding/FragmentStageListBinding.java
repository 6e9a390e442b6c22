/*
 * Binds the fragment_stage_list layout, whose root is a ConstraintLayout holding an app bar, a
 * close button, two toolbar views and a RecyclerView. inflate builds the tree and hands it to
 * bind. bind looks up five children by id in field order and passes them to the private
 * constructor. The root is stored twice: as rootView behind getRoot, and as the public
 * frameLayout7. A missing child stops bind with a NullPointerException naming the id.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calnonex.ezMobile.android.R;

public final class FragmentStageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnClose;

  /**
   * The same object as the root, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout7;

  @NonNull
  public final RecyclerView recylerView;

  /**
   * A ConstraintLayout under the id toolbar, separate from toolbar1, which is typed as a Toolbar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Toolbar toolbar1;

  private FragmentStageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton btnClose,
      @NonNull ConstraintLayout frameLayout7, @NonNull RecyclerView recylerView,
      @NonNull ConstraintLayout toolbar, @NonNull Toolbar toolbar1) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.frameLayout7 = frameLayout7;
    this.recylerView = recylerView;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind always receives the layout root and never parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_stage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast only after appbar and btnClose are found, so a missing one of those is
      // reported first. If both are present and the root is not a ConstraintLayout, bind fails
      // here with ClassCastException.
      ConstraintLayout frameLayout7 = (ConstraintLayout) rootView;

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      return new FragmentStageListBinding((ConstraintLayout) rootView, appbar, btnClose, frameLayout7,
          recylerView, toolbar, toolbar1);
    }
    // Turns the numeric id into its resource name for the message. Only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
