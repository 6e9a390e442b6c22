/*
 * Binds the views of the fragment_servicetypeitem_header layout: four MyIconButton controls, a
 * done image, an urgent image and four text views under a ConstraintLayout root. It reuses ids
 * such as item_serviceType and textViewStatus from the service type item binding. It has no hidden
 * button, note field, camera or photo frames, and it adds imageViewUrgent. inflate inflates the
 * layout, optionally attaches it, and calls bind. bind treats every child as required, so once an
 * instance exists none of its fields is null.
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
import com.calnonex.ezMobile.android.customView.MyIconButton;

public final class FragmentServicetypeitemHeaderBinding implements ViewBinding {
  /**
   * Holds the same view as linearLayout12 and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyIconButton buttonDone;

  @NonNull
  public final MyIconButton buttonPause;

  @NonNull
  public final MyIconButton buttonResume;

  @NonNull
  public final MyIconButton buttonStart;

  @NonNull
  public final ImageView imageViewDone;

  /**
   * Required here. If the layout lacks this id, bind fails even when every other view is found.
   */
  @NonNull
  public final ImageView imageViewUrgent;

  @NonNull
  public final TextView itemServiceType;

  @NonNull
  public final TextView itemServiceTypeDescription;

  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final TextView textViewItemId;

  @NonNull
  public final TextView textViewStatus;

  private FragmentServicetypeitemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyIconButton buttonDone, @NonNull MyIconButton buttonPause,
      @NonNull MyIconButton buttonResume, @NonNull MyIconButton buttonStart,
      @NonNull ImageView imageViewDone, @NonNull ImageView imageViewUrgent,
      @NonNull TextView itemServiceType, @NonNull TextView itemServiceTypeDescription,
      @NonNull ConstraintLayout linearLayout12, @NonNull TextView textViewItemId,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonPause = buttonPause;
    this.buttonResume = buttonResume;
    this.buttonStart = buttonStart;
    this.imageViewDone = imageViewDone;
    this.imageViewUrgent = imageViewUrgent;
    this.itemServiceType = itemServiceType;
    this.itemServiceTypeDescription = itemServiceTypeDescription;
    this.linearLayout12 = linearLayout12;
    this.textViewItemId = textViewItemId;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicetypeitemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicetypeitemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView does the attaching afterwards
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_servicetypeitem_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicetypeitemHeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.buttonDone;
      MyIconButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonPause;
      MyIconButton buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.buttonResume;
      MyIconButton buttonResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonResume == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      MyIconButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.imageViewDone;
      ImageView imageViewDone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDone == null) {
        break missingId;
      }

      id = R.id.imageViewUrgent;
      ImageView imageViewUrgent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUrgent == null) {
        break missingId;
      }

      id = R.id.item_serviceType;
      TextView itemServiceType = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceType == null) {
        break missingId;
      }

      id = R.id.item_serviceType_description;
      TextView itemServiceTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTypeDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only when every
      // earlier lookup succeeded. A missing earlier view breaks out before this line.
      ConstraintLayout linearLayout12 = (ConstraintLayout) rootView;

      id = R.id.textViewItemId;
      TextView textViewItemId = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemId == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so rootView and linearLayout12 end up as the
      // same object.
      return new FragmentServicetypeitemHeaderBinding((ConstraintLayout) rootView, buttonDone,
          buttonPause, buttonResume, buttonStart, imageViewDone, imageViewUrgent, itemServiceType,
          itemServiceTypeDescription, linearLayout12, textViewItemId, textViewStatus);
    }
    // id still holds the failed lookup. For example, if only imageViewUrgent is absent, the
    // message names that id as resolved by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
