/*
 * Holds typed references to the root ConstraintLayout and ten named child views of the
 * joblistdapter layout, so callers reach them as fields instead of repeated ID lookups. Control
 * runs from either inflate overload, which builds the view tree, into bind, which resolves each
 * child by ID and only then calls the private constructor. Every instance therefore has all fields
 * non-null, and they never change after construction. bind can also wrap a tree inflated elsewhere
 * if its root is a ConstraintLayout holding all ten IDs.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class JoblistdapterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose covariant return type gives callers the
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final ImageView imageViewDot;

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
   * Private, so bind is the only way to get an instance and every argument has already passed a
   * null check.
   */
  private JoblistdapterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addr,
      @NonNull TextView dueDate, @NonNull ImageView imageViewDot, @NonNull ImageView imgMove,
      @NonNull ImageView jobImg, @NonNull TextView photoCount, @NonNull TextView pkID,
      @NonNull TextView slash, @NonNull TextView stDate, @NonNull TextView textViewFormname) {
    this.rootView = rootView;
    this.addr = addr;
    this.dueDate = dueDate;
    this.imageViewDot = imageViewDot;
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
  public static JoblistdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoblistdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; parent is passed only so the root's layout parameters are
    // built for it, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.joblistdapter, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoblistdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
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

      id = R.id.imageViewDot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      // The ID is img_move while the field is imgMove, so a search for the field name in the
      // layout finds nothing.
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

      // The cast requires the root itself to be a ConstraintLayout; another root type throws
      // ClassCastException even when all ten children exist.
      return new JoblistdapterBinding((ConstraintLayout) rootView, addr, dueDate, imageViewDot,
          imgMove, jobImg, photoCount, pkID, slash, stDate, textViewFormname);
    }
    // Example: a layout without dueDate passes the addr check, breaks out with id still
    // R.id.dueDate, and the message ends in that ID's full name of the form package:id/dueDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
