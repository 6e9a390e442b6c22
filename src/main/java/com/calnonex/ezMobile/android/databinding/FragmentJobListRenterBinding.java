/*
 * Binds the views of the job list layout to typed fields, so a fragment can reach them without
 * doing its own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id, wraps the included footer and header layouts in
 * their own binding classes, and passes everything to the private constructor. If any required
 * view is absent, bind stops at the first gap and throws with that view's resource name, so every
 * binding object it returns holds all of its views. getRoot returns the top ConstraintLayout,
 * which the caller places on screen.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.calnonex.ezMobile.android.customView.IconButton;

/**
 * One instance per inflated layout; the fields are final and set only in the constructor, so they
 * keep pointing at the views of that one tree.
 */
public final class FragmentJobListRenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final IconButton buttonFilter;

  @NonNull
  public final IconButton buttonSort;

  @NonNull
  public final LoadingView downloadView;

  @NonNull
  public final ListView expandableListView;

  /**
   * This is the same object as the root view, not a separate child; bind casts the root rather
   * than searching for it.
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
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Holds a nested binding rather than a View; its root is the view found under the
   * swipe_load_more_footer id.
   */
  @NonNull
  public final LayoutClassicFooterBinding swipeLoadMoreFooter;

  @NonNull
  public final LayoutTwitterHeaderBinding swipeRefreshHeader;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentJobListRenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull IconButton buttonFilter,
      @NonNull IconButton buttonSort, @NonNull LoadingView downloadView,
      @NonNull ListView expandableListView, @NonNull ConstraintLayout frameLayout2,
      @NonNull Guideline guideline2, @NonNull ImageButton imageButtonMap,
      @NonNull ImageButton imageButtonNote, @NonNull ImageButton imageButtonSearch,
      @NonNull ImageView imageView5, @NonNull ImageView imageViewDot,
      @NonNull RecyclerView recyclerView1, @NonNull LayoutClassicFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutTwitterHeaderBinding swipeRefreshHeader,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.buttonFilter = buttonFilter;
    this.buttonSort = buttonSort;
    this.downloadView = downloadView;
    this.expandableListView = expandableListView;
    this.frameLayout2 = frameLayout2;
    this.guideline2 = guideline2;
    this.imageButtonMap = imageButtonMap;
    this.imageButtonNote = imageButtonNote;
    this.imageButtonSearch = imageButtonSearch;
    this.imageView5 = imageView5;
    this.imageViewDot = imageViewDot;
    this.recyclerView1 = recyclerView1;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params come only from the layout file, and the
   * caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentJobListRenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets layout params suited to that container,
   * but attaching is always false there. When attachToParent is true, the root is added afterwards
   * with addView, and then it is bound in both cases.
   */
  @NonNull
  public static FragmentJobListRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_list_renter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobListRenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only the path on which all
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      IconButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonSort;
      IconButton buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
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

      // The root layout itself carries this id, so it is cast instead of looked up and can never
      // be the missing view. A layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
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

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageViewDot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // Fetched as a plain View because it is an included layout; the footer binding's own bind
      // then checks the footer's inner views and can throw before this method finishes.
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      LayoutClassicFooterBinding binding_swipeLoadMoreFooter = LayoutClassicFooterBinding.bind(swipeLoadMoreFooter);

      // Same pattern as the footer: the included header is found by id, then wrapped by its own
      // binding class.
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

      return new FragmentJobListRenterBinding((ConstraintLayout) rootView, btnMore, buttonFilter,
          buttonSort, downloadView, expandableListView, frameLayout2, guideline2, imageButtonMap,
          imageButtonNote, imageButtonSearch, imageView5, imageViewDot, recyclerView1,
          binding_swipeLoadMoreFooter, binding_swipeRefreshHeader, swipeToLoadLayout);
    }
    // Turns the id left by the last failed lookup into its full resource name for the message. For
    // example, if imageButtonMap and swipeToLoadLayout are both absent, the break happens at
    // imageButtonMap, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
