/*
 * Holds direct references to the views with IDs that the activity_sync_summary2 screen needs: its
 * toolbar, more, note and search buttons, the SyncSummaryButton2 tiles, logo, dot and title text.
 * Callers either let inflate build the tree from R.layout.activity_sync_summary2 or hand an
 * existing tree to bind, and both paths end in bind. bind resolves all fifteen child views in a
 * fixed order and only then calls the private constructor. A missing view stops construction with
 * a NullPointerException naming its ID, so any binding that exists has every field non-null, and
 * getRoot hands back the top LinearLayout.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.SyncSummaryButton2;

/**
 * A view binding instance for the layout {@code activity_sync_summary2}.
 */
public final class ActivitySyncSummary2Binding implements ViewBinding {
  /**
   * The view handed to bind, kept as the LinearLayout it was cast to; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  /**
   * A reference to the layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * Seven fields are SyncSummaryButton2 views, and bind assigns each lookup to that type, so a
   * view of another class under one of these IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final SyncSummaryButton2 imageButtonActive;

  @NonNull
  public final SyncSummaryButton2 imageButtonCompleteWeb;

  @NonNull
  public final SyncSummaryButton2 imageButtonDownload;

  @NonNull
  public final SyncSummaryButton2 imageButtonNotStart;

  @NonNull
  public final ImageButton imageButtonNote;

  @NonNull
  public final SyncSummaryButton2 imageButtonPhoto;

  @NonNull
  public final SyncSummaryButton2 imageButtonReadyUpload;

  @NonNull
  public final ImageButton imageButtonSearch;

  @NonNull
  public final SyncSummaryButton2 imageButtonUpload;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance; it just stores views that bind has
   * already checked, and each public field is final and set once.
   */
  private ActivitySyncSummary2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMore, @NonNull ConstraintLayout constraintLayout1,
      @NonNull SyncSummaryButton2 imageButtonActive,
      @NonNull SyncSummaryButton2 imageButtonCompleteWeb,
      @NonNull SyncSummaryButton2 imageButtonDownload,
      @NonNull SyncSummaryButton2 imageButtonNotStart, @NonNull ImageButton imageButtonNote,
      @NonNull SyncSummaryButton2 imageButtonPhoto,
      @NonNull SyncSummaryButton2 imageButtonReadyUpload,
      @NonNull ImageButton imageButtonSearch, @NonNull SyncSummaryButton2 imageButtonUpload,
      @NonNull ImageView imageViewDot, @NonNull ImageView imgLogo, @NonNull TextView textView18,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.constraintLayout1 = constraintLayout1;
    this.imageButtonActive = imageButtonActive;
    this.imageButtonCompleteWeb = imageButtonCompleteWeb;
    this.imageButtonDownload = imageButtonDownload;
    this.imageButtonNotStart = imageButtonNotStart;
    this.imageButtonNote = imageButtonNote;
    this.imageButtonPhoto = imageButtonPhoto;
    this.imageButtonReadyUpload = imageButtonReadyUpload;
    this.imageButtonSearch = imageButtonSearch;
    this.imageButtonUpload = imageButtonUpload;
    this.imageViewDot = imageViewDot;
    this.imgLogo = imgLogo;
    this.textView18 = textView18;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container, and the caller must
   * attach it itself.
   */
  @NonNull
  public static ActivitySyncSummary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws.
   */
  @NonNull
  public static ActivitySyncSummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns this layout's own
    // root rather than parent; parent is still passed so the root's layout params are built for
    // that container.
    View root = inflater.inflate(R.layout.activity_sync_summary2, parent, false);
    // Attaching is done here by hand, and bind then runs on that same root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top LinearLayout of this layout: each ID is searched for below it, and
   * rootView is cast to LinearLayout at the end, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivitySyncSummary2Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out to the error code below, and reaching the end
    // of the block means every view was found.
    missingId: {
      // Lookups run in this order and stop at the first miss: if btnMore is found but
      // constraintLayout1 is not, id is left at R.id.constraintLayout1 and only that ID is
      // reported, even when later views are missing too.
      id = R.id.btnMore;
      @Nullable
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      @Nullable
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.imageButtonActive;
      @Nullable
      SyncSummaryButton2 imageButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonActive == null) {
        break missingId;
      }

      id = R.id.imageButtonCompleteWeb;
      @Nullable
      SyncSummaryButton2 imageButtonCompleteWeb = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCompleteWeb == null) {
        break missingId;
      }

      id = R.id.imageButtonDownload;
      @Nullable
      SyncSummaryButton2 imageButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDownload == null) {
        break missingId;
      }

      id = R.id.imageButtonNotStart;
      @Nullable
      SyncSummaryButton2 imageButtonNotStart = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNotStart == null) {
        break missingId;
      }

      id = R.id.imageButtonNote;
      @Nullable
      ImageButton imageButtonNote = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNote == null) {
        break missingId;
      }

      id = R.id.imageButtonPhoto;
      @Nullable
      SyncSummaryButton2 imageButtonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPhoto == null) {
        break missingId;
      }

      id = R.id.imageButtonReadyUpload;
      @Nullable
      SyncSummaryButton2 imageButtonReadyUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReadyUpload == null) {
        break missingId;
      }

      id = R.id.imageButtonSearch;
      @Nullable
      ImageButton imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageButtonUpload;
      @Nullable
      SyncSummaryButton2 imageButtonUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUpload == null) {
        break missingId;
      }

      id = R.id.imageViewDot;
      @Nullable
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      @Nullable
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.textView18;
      @Nullable
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      @Nullable
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of rootView assumes the layout's
      // root is a LinearLayout.
      return new ActivitySyncSummary2Binding((LinearLayout) rootView, btnMore, constraintLayout1,
          imageButtonActive, imageButtonCompleteWeb, imageButtonDownload, imageButtonNotStart,
          imageButtonNote, imageButtonPhoto, imageButtonReadyUpload, imageButtonSearch,
          imageButtonUpload, imageViewDot, imgLogo, textView18, toolbar);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message, and it
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, with the resource name appended after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
