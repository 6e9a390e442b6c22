/*
 * Binds the views of the upload_joblist_dapter layout, whose root is a ConstraintLayout, to typed
 * public fields. inflate inflates the layout and passes the root to bind. bind looks up nine
 * required children by id in name order and returns a binding only when all of them are found;
 * otherwise it throws with the missing id's resource name. Each instance holds fixed references
 * for its lifetime, since every field is final.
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

public final class UploadJoblistDapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final ImageView jobImg;

  @NonNull
  public final ImageView jobPhoto;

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
   * bind passes the views in the same order as these parameters. Several TextView parameters and
   * two ImageView parameters share a type, so a misordered argument compiles silently.
   */
  private UploadJoblistDapterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addr,
      @NonNull TextView dueDate, @NonNull ImageView jobImg, @NonNull ImageView jobPhoto,
      @NonNull TextView photoCount, @NonNull TextView pkID, @NonNull TextView slash,
      @NonNull TextView stDate, @NonNull TextView textViewFormname) {
    this.rootView = rootView;
    this.addr = addr;
    this.dueDate = dueDate;
    this.jobImg = jobImg;
    this.jobPhoto = jobPhoto;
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
  public static UploadJoblistDapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadJoblistDapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_joblist_dapter, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadJoblistDapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addr;
      // findChildViewById is generic, so this assignment casts its result. A view with this id but
      // of another class throws ClassCastException rather than reaching the null check.
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.jobImg;
      ImageView jobImg = ViewBindings.findChildViewById(rootView, id);
      if (jobImg == null) {
        break missingId;
      }

      id = R.id.jobPhoto;
      ImageView jobPhoto = ViewBindings.findChildViewById(rootView, id);
      if (jobPhoto == null) {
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

      // Reached only after every lookup above has succeeded. The root cast fails if the layout
      // root is not a ConstraintLayout.
      return new UploadJoblistDapterBinding((ConstraintLayout) rootView, addr, dueDate, jobImg,
          jobPhoto, photoCount, pkID, slash, stDate, textViewFormname);
    }
    // id still holds the value set just before the failed lookup. For example, a missing stDate
    // makes the message end in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
