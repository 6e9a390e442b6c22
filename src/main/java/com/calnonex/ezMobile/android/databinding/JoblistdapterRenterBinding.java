/*
 * Holds typed references to the root ConstraintLayout and thirteen named child views of the
 * joblistdapter_renter layout. It has the ten children of the plain job row plus a note
 * ImageButton and two more ImageViews, and all thirteen must be present. Either inflate overload
 * builds the tree and hands it to bind, which resolves every child by ID before calling the
 * private constructor. A failed lookup throws instead of returning, so an instance never holds a
 * null field, and fields are fixed once set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class JoblistdapterRenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView dueDate;

  /**
   * Typed ImageButton rather than ImageView; if the layout element with this ID is a plain
   * ImageView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageButtonNote;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ImageView imageViewTeam;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView jobImg;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView pkID;

  @NonNull
  public final TextView slash;

  @NonNull
  public final TextView stDate;

  @NonNull
  public final TextView textViewFormname;

  /**
   * Private so that instances come only from bind, after all thirteen lookups succeeded on the
   * same tree.
   */
  private JoblistdapterRenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addr,
      @NonNull TextView dueDate, @NonNull ImageButton imageButtonNote,
      @NonNull ImageView imageViewAlert, @NonNull ImageView imageViewDot,
      @NonNull ImageView imageViewTeam, @NonNull ImageView imgMove, @NonNull ImageView jobImg,
      @NonNull TextView photoCount, @NonNull TextView pkID, @NonNull TextView slash,
      @NonNull TextView stDate, @NonNull TextView textViewFormname) {
    this.rootView = rootView;
    this.addr = addr;
    this.dueDate = dueDate;
    this.imageButtonNote = imageButtonNote;
    this.imageViewAlert = imageViewAlert;
    this.imageViewDot = imageViewDot;
    this.imageViewTeam = imageViewTeam;
    this.imgMove = imgMove;
    this.jobImg = jobImg;
    this.photoCount = photoCount;
    this.pkID = pkID;
    this.slash = slash;
    this.stDate = stDate;
    this.textViewFormname = textViewFormname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoblistdapterRenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without a container's layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoblistdapterRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes the root's layout parameters, and the
    // conditional addView below attaches it.
    View root = inflater.inflate(R.layout.joblistdapter_renter, parent, false);
    // A true flag with a null parent fails in parent.addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoblistdapterRenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run in declaration order, so when several IDs are absent only the first is reported:
    // with both imageViewAlert and imageViewTeam absent, the message names imageViewAlert.
    missingId: {
      id = R.id.addr;
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.imageButtonNote;
      ImageButton imageButtonNote = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNote == null) {
        break missingId;
      }

      id = R.id.imageViewAlert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.imageViewDot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.imageViewTeam;
      ImageView imageViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTeam == null) {
        break missingId;
      }

      // The layout ID is img_move; only the field is named imgMove.
      id = R.id.img_move;
      ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.jobImg;
      ImageView jobImg = ViewBindings.findChildViewById(rootView, id);
      if (jobImg == null) {
        break missingId;
      }

      id = R.id.photoCount;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.pkID;
      TextView pkID = ViewBindings.findChildViewById(rootView, id);
      if (pkID == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.stDate;
      TextView stDate = ViewBindings.findChildViewById(rootView, id);
      if (stDate == null) {
        break missingId;
      }

      id = R.id.textViewFormname;
      TextView textViewFormname = ViewBindings.findChildViewById(rootView, id);
      if (textViewFormname == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; a different root type throws
      // ClassCastException after all children were found.
      return new JoblistdapterRenterBinding((ConstraintLayout) rootView, addr, dueDate,
          imageButtonNote, imageViewAlert, imageViewDot, imageViewTeam, imgMove, jobImg,
          photoCount, pkID, slash, stDate, textViewFormname);
    }
    // id still holds the last ID tried, so getResourceName turns it into a full name such as
    // package:id/imageViewTeam for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
