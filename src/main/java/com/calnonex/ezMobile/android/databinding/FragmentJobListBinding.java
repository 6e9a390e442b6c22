/*
 * Binds the fragment_job_list layout. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up each required child by id and packs them into one object with final
 * fields. Two included sections, the swipe footer and the swipe header, are found as plain views
 * and wrapped in their own binding types. Their inner views are therefore reached through
 * swipeLoadMoreFooter and swipeRefreshHeader, not through fields here. If any required view is
 * absent, bind stops at the first one and throws with its resource name.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dinus.com.loadingdrawable.LoadingView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calnonex.ezMobile.android.R;

/**
 * Created only by bind, directly or through inflate. The fields cannot be repointed, so a binding
 * belongs to the one tree it was built from, and a re-inflated layout needs a new binding.
 */
public final class FragmentJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final LoadingView downloadView;

  @NonNull
  public final ListView expandableListView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout filterView;

  /**
   * Taken from the root by a cast, not by id lookup, so it is the whole layout rather than a child
   * of it.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton imageButtonMap;

  @NonNull
  public final ImageButton imageButtonNote;

  @NonNull
  public final ImageButton imageButtonSearch;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ImageView imgArrowFilter;

  @NonNull
  public final ImageView imgArrowSort;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ConstraintLayout sortView;

  /**
   * This field and swipeRefreshHeader are nested bindings built from the views with ids
   * swipe_load_more_footer and swipe_refresh_header, not those views themselves.
   */
  @NonNull
  public final LayoutClassicFooterBinding swipeLoadMoreFooter;

  @NonNull
  public final LayoutTwitterHeaderBinding swipeRefreshHeader;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Called only by bind, after every lookup has succeeded, which keeps the NonNull annotations
   * true. Argument order must match exactly: many neighbours share a type, including six
   * ImageViews in a row from imageViewDot to imgSort, so a swap would compile silently.
   */
  private FragmentJobListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMore,
      @NonNull LoadingView downloadView, @NonNull ListView expandableListView,
      @NonNull TextView filterText, @NonNull ConstraintLayout filterView,
      @NonNull ConstraintLayout frameLayout2, @NonNull Guideline guideline2,
      @NonNull ImageButton imageButtonMap, @NonNull ImageButton imageButtonNote,
      @NonNull ImageButton imageButtonSearch, @NonNull ImageView imageViewDot,
      @NonNull ImageView imgArrowFilter, @NonNull ImageView imgArrowSort,
      @NonNull ImageView imgFilter, @NonNull ImageView imgLogo, @NonNull ImageView imgSort,
      @NonNull RecyclerView recyclerView1, @NonNull TextView sortText,
      @NonNull ConstraintLayout sortView, @NonNull LayoutClassicFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutTwitterHeaderBinding swipeRefreshHeader,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.downloadView = downloadView;
    this.expandableListView = expandableListView;
    this.filterText = filterText;
    this.filterView = filterView;
    this.frameLayout2 = frameLayout2;
    this.guideline2 = guideline2;
    this.imageButtonMap = imageButtonMap;
    this.imageButtonNote = imageButtonNote;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewDot = imageViewDot;
    this.imgArrowFilter = imgArrowFilter;
    this.imgArrowSort = imgArrowSort;
    this.imgFilter = imgFilter;
    this.imgLogo = imgLogo;
    this.imgSort = imgSort;
    this.recyclerView1 = recyclerView1;
    this.sortText = sortText;
    this.sortView = sortView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout's root,
    // and a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_job_list, parent, false);
    // Passing attachToParent as true with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view. Lookups
    // run in this order, so only the first gap is reported and views already found are dropped.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.downloadView;
      LoadingView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterView;
      ConstraintLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException ahead of any
      // missing-view error for the views not yet checked.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageButtonMap;
      ImageButton imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageButtonNote;
      ImageButton imageButtonNote = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNote == null) {
        break missingId;
      }

      id = R.id.imageButtonSearch;
      ImageButton imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewDot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.imgArrowFilter;
      ImageView imgArrowFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowFilter == null) {
        break missingId;
      }

      id = R.id.imgArrowSort;
      ImageView imgArrowSort = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowSort == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sortView;
      ConstraintLayout sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // Looked up as a plain View because the whole included section is handed to its own
      // binding's bind on the next step. The null check here covers only the included root, not
      // the views inside it.
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      LayoutClassicFooterBinding binding_swipeLoadMoreFooter = LayoutClassicFooterBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      LayoutTwitterHeaderBinding binding_swipeRefreshHeader = LayoutTwitterHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the raw included views, to match the field types.
      return new FragmentJobListBinding((ConstraintLayout) rootView, btnMore, downloadView,
          expandableListView, filterText, filterView, frameLayout2, guideline2, imageButtonMap,
          imageButtonNote, imageButtonSearch, imageViewDot, imgArrowFilter, imgArrowSort, imgFilter,
          imgLogo, imgSort, recyclerView1, sortText, sortView, binding_swipeLoadMoreFooter,
          binding_swipeRefreshHeader, swipeToLoadLayout);
    }
    // getResourceName yields a package:id/entry string. For example, a missing sortView is
    // reported with sortView as the entry after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so any binding that is returned has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
