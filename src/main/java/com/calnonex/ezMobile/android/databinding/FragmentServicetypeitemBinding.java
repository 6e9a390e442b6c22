/*
 * Binds the views of the fragment_servicetypeitem layout to typed fields of one object: five
 * MyIconButton controls, a note EditText, a camera ImageButton, a done image, several text views
 * and two photo frames. inflate inflates the layout without attaching it, adds it to parent if
 * asked, and then delegates to bind. bind resolves each child by id and fails on the first
 * required one that is absent; the constructor only stores what bind found. Code that uses the
 * photo frames or textViewNumberLength must check them for null, while every other field is
 * guaranteed to be set.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.customView.MyIconButton;

public final class FragmentServicetypeitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyIconButton buttonDone;

  @NonNull
  public final MyIconButton buttonHidden;

  @NonNull
  public final MyIconButton buttonPause;

  @NonNull
  public final MyIconButton buttonResume;

  @NonNull
  public final MyIconButton buttonStart;

  @NonNull
  public final EditText editeTextItemNote;

  @Nullable
  public final FrameLayout frameLayoutPhoto;

  @Nullable
  public final FrameLayout frameServicesPhoto;

  @NonNull
  public final ImageButton imageButtonCamera;

  @NonNull
  public final ImageView imageViewDone;

  @NonNull
  public final TextView itemServiceType;

  @NonNull
  public final TextView itemServiceType2;

  @NonNull
  public final TextView itemServiceTypeDescription;

  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final TextView textViewDoneTime;

  @NonNull
  public final TextView textViewItemId;

  @Nullable
  public final TextView textViewNumberLength;

  @NonNull
  public final TextView textViewStatus;

  private FragmentServicetypeitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyIconButton buttonDone, @NonNull MyIconButton buttonHidden,
      @NonNull MyIconButton buttonPause, @NonNull MyIconButton buttonResume,
      @NonNull MyIconButton buttonStart, @NonNull EditText editeTextItemNote,
      @Nullable FrameLayout frameLayoutPhoto, @Nullable FrameLayout frameServicesPhoto,
      @NonNull ImageButton imageButtonCamera, @NonNull ImageView imageViewDone,
      @NonNull TextView itemServiceType, @NonNull TextView itemServiceType2,
      @NonNull TextView itemServiceTypeDescription, @NonNull ConstraintLayout linearLayout12,
      @NonNull TextView textViewDoneTime, @NonNull TextView textViewItemId,
      @Nullable TextView textViewNumberLength, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonHidden = buttonHidden;
    this.buttonPause = buttonPause;
    this.buttonResume = buttonResume;
    this.buttonStart = buttonStart;
    this.editeTextItemNote = editeTextItemNote;
    this.frameLayoutPhoto = frameLayoutPhoto;
    this.frameServicesPhoto = frameServicesPhoto;
    this.imageButtonCamera = imageButtonCamera;
    this.imageViewDone = imageViewDone;
    this.itemServiceType = itemServiceType;
    this.itemServiceType2 = itemServiceType2;
    this.itemServiceTypeDescription = itemServiceTypeDescription;
    this.linearLayout12 = linearLayout12;
    this.textViewDoneTime = textViewDoneTime;
    this.textViewItemId = textViewItemId;
    this.textViewNumberLength = textViewNumberLength;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicetypeitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicetypeitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is left to
    // addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_servicetypeitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicetypeitemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one ends the block with its id.
    // The photo frames and the number length view are optional and may be null.
    int id;
    missingId: {
      id = R.id.buttonDone;
      MyIconButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonHidden;
      MyIconButton buttonHidden = ViewBindings.findChildViewById(rootView, id);
      if (buttonHidden == null) {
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

      id = R.id.editeTextItemNote;
      EditText editeTextItemNote = ViewBindings.findChildViewById(rootView, id);
      if (editeTextItemNote == null) {
        break missingId;
      }

      // These lookups do not assign id and have no break, so a null result never reaches the error
      // path. The next required lookup reassigns id, so any error still names the right view.
      FrameLayout frameLayoutPhoto = ViewBindings.findChildViewById(rootView, R.id.frameLayoutPhoto);

      FrameLayout frameServicesPhoto = ViewBindings.findChildViewById(rootView, R.id.frameServicesPhoto);

      id = R.id.imageButtonCamera;
      ImageButton imageButtonCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCamera == null) {
        break missingId;
      }

      id = R.id.imageViewDone;
      ImageView imageViewDone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDone == null) {
        break missingId;
      }

      // Resource ids here use underscores (item_serviceType) while the fields use camel case; a
      // missing-view error reports the resource form.
      id = R.id.item_serviceType;
      TextView itemServiceType = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceType == null) {
        break missingId;
      }

      id = R.id.item_serviceType2;
      TextView itemServiceType2 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceType2 == null) {
        break missingId;
      }

      id = R.id.item_serviceType_description;
      TextView itemServiceTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTypeDescription == null) {
        break missingId;
      }

      // This cast comes midway through the lookups. If buttonDone is absent, the block breaks
      // before reaching it and a NullPointerException is thrown. If all earlier views exist but
      // the root is not a ConstraintLayout, a ClassCastException is thrown instead.
      ConstraintLayout linearLayout12 = (ConstraintLayout) rootView;

      id = R.id.textViewDoneTime;
      TextView textViewDoneTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoneTime == null) {
        break missingId;
      }

      id = R.id.textViewItemId;
      TextView textViewItemId = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemId == null) {
        break missingId;
      }

      TextView textViewNumberLength = ViewBindings.findChildViewById(rootView, R.id.textViewNumberLength);

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // rootView is passed twice, cast once for the private root and once through linearLayout12,
      // so both fields refer to one view.
      return new FragmentServicetypeitemBinding((ConstraintLayout) rootView, buttonDone,
          buttonHidden, buttonPause, buttonResume, buttonStart, editeTextItemNote,
          frameLayoutPhoto, frameServicesPhoto, imageButtonCamera, imageViewDone, itemServiceType,
          itemServiceType2, itemServiceTypeDescription, linearLayout12, textViewDoneTime,
          textViewItemId, textViewNumberLength, textViewStatus);
    }
    // Only reached by a break. id names the first required view that was missing, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
