/*
 * Binds the views of the usersettings layout to typed public fields, so callers can reach its
 * buttons, check boxes, radio buttons and text views without their own lookups. inflate inflates
 * the layout and forwards the root to bind. bind resolves thirty-six required children by id in
 * name order and passes them, with the root cast to LinearLayout, to the private constructor. A
 * single missing child stops bind and throws an exception carrying that id's resource name, so a
 * returned binding has no null field. Instances are fixed once built, because every field is
 * final.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class UsersettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, not a separately found child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button buttonUpdateApp;

  /**
   * A LinearLayout child with the id buttons, distinct from the Button fields above. bind requires
   * it like any other child.
   */
  @NonNull
  public final LinearLayout buttons;

  /**
   * The four CheckBox fields are only references. Their checked state is read or written by
   * callers, not by this class.
   */
  @NonNull
  public final CheckBox checkBoxAutoFocus;

  @NonNull
  public final CheckBox checkBoxDataVal;

  @NonNull
  public final CheckBox checkBoxGPS;

  @NonNull
  public final CheckBox checkBoxPhotoStage;

  /**
   * Like the other ten LinearLayout fields that follow, a missing view with this id makes bind
   * throw. Removing such a container from the layout therefore also requires removing its field
   * and lookup here.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout31;

  @NonNull
  public final LinearLayout linearLayout32;

  @NonNull
  public final LinearLayout linearLayoutCameraModel;

  @NonNull
  public final LinearLayout linearLayoutCheckUpdate;

  @NonNull
  public final LinearLayout linearLayoutCheckUpdate1;

  @NonNull
  public final LinearLayout linearLayoutDataVal;

  @NonNull
  public final LinearLayout linearLayoutDataVal1;

  @NonNull
  public final LinearLayout linearLayoutPush;

  /**
   * The eight RadioButton fields and two RadioGroup fields are bound independently. The binding
   * does not record which group contains which button.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioPortrait;

  /**
   * The lower-case l in radiolandscape sorts after radioPortrait in bind's lookup order, which
   * compares names by character code.
   */
  @NonNull
  public final RadioButton radiolandscape;

  @NonNull
  public final RadioButton rdb24;

  @NonNull
  public final RadioGroup rdbGp1;

  @NonNull
  public final RadioGroup rdbGp2;

  @NonNull
  public final RadioButton rdbOff;

  @NonNull
  public final RadioButton rdbOn;

  /**
   * Text fields are held as TextView. bind's cast accepts any subclass, so the layout may use a
   * more specific text widget with the same id.
   */
  @NonNull
  public final TextView textCameraModel;

  /**
   * textVersion and textVersionNo are separate required views, and bind fails if either is absent
   * from the layout.
   */
  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textVersionNo;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textViewPush;

  /**
   * Thirty-seven parameters, many sharing a type. bind must list its arguments in exactly this
   * order: a swapped pair such as textView12 and textView13 compiles but binds each field to the
   * other's view.
   */
  private UsersettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button buttonUpdateApp, @NonNull LinearLayout buttons,
      @NonNull CheckBox checkBoxAutoFocus, @NonNull CheckBox checkBoxDataVal,
      @NonNull CheckBox checkBoxGPS, @NonNull CheckBox checkBoxPhotoStage,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout31,
      @NonNull LinearLayout linearLayout32, @NonNull LinearLayout linearLayoutCameraModel,
      @NonNull LinearLayout linearLayoutCheckUpdate, @NonNull LinearLayout linearLayoutCheckUpdate1,
      @NonNull LinearLayout linearLayoutDataVal, @NonNull LinearLayout linearLayoutDataVal1,
      @NonNull LinearLayout linearLayoutPush, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioPortrait, @NonNull RadioButton radiolandscape,
      @NonNull RadioButton rdb24, @NonNull RadioGroup rdbGp1, @NonNull RadioGroup rdbGp2,
      @NonNull RadioButton rdbOff, @NonNull RadioButton rdbOn, @NonNull TextView textCameraModel,
      @NonNull TextView textVersion, @NonNull TextView textVersionNo, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textViewPush) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonUpdateApp = buttonUpdateApp;
    this.buttons = buttons;
    this.checkBoxAutoFocus = checkBoxAutoFocus;
    this.checkBoxDataVal = checkBoxDataVal;
    this.checkBoxGPS = checkBoxGPS;
    this.checkBoxPhotoStage = checkBoxPhotoStage;
    this.linearLayout1 = linearLayout1;
    this.linearLayout11 = linearLayout11;
    this.linearLayout3 = linearLayout3;
    this.linearLayout31 = linearLayout31;
    this.linearLayout32 = linearLayout32;
    this.linearLayoutCameraModel = linearLayoutCameraModel;
    this.linearLayoutCheckUpdate = linearLayoutCheckUpdate;
    this.linearLayoutCheckUpdate1 = linearLayoutCheckUpdate1;
    this.linearLayoutDataVal = linearLayoutDataVal;
    this.linearLayoutDataVal1 = linearLayoutDataVal1;
    this.linearLayoutPush = linearLayoutPush;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioPortrait = radioPortrait;
    this.radiolandscape = radiolandscape;
    this.rdb24 = rdb24;
    this.rdbGp1 = rdbGp1;
    this.rdbGp2 = rdbGp2;
    this.rdbOff = rdbOff;
    this.rdbOn = rdbOn;
    this.textCameraModel = textCameraModel;
    this.textVersion = textVersion;
    this.textVersionNo = textVersionNo;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textViewPush = textViewPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the view the binding was built
    // from, whether inflated here or elsewhere.
    return rootView;
  }

  @NonNull
  public static UsersettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so inflation can use it for layout parameters. The
    // false flag keeps the inflater from attaching, leaving that to the addView call below.
    View root = inflater.inflate(R.layout.usersettings, parent, false);
    // Requires a non-null parent. Passing null with true throws NullPointerException here, after
    // the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out of this labelled block on null. The code after the
    // block therefore knows which view was missing without a separate variable for each field.
    missingId: {
      id = R.id.btnBack;
      // The declared local type is the cast target for the generic lookup. A view with this id but
      // of a different class throws ClassCastException instead of reporting a missing id.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonUpdateApp;
      Button buttonUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateApp == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.checkBoxAutoFocus;
      CheckBox checkBoxAutoFocus = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoFocus == null) {
        break missingId;
      }

      id = R.id.checkBoxDataVal;
      CheckBox checkBoxDataVal = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDataVal == null) {
        break missingId;
      }

      id = R.id.checkBoxGPS;
      CheckBox checkBoxGPS = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGPS == null) {
        break missingId;
      }

      id = R.id.checkBoxPhotoStage;
      CheckBox checkBoxPhotoStage = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPhotoStage == null) {
        break missingId;
      }

      // Lookup order follows field names by character code, so linearLayout11 is searched before
      // linearLayout3. If both are absent, the exception names linearLayout11.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout31;
      LinearLayout linearLayout31 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout31 == null) {
        break missingId;
      }

      id = R.id.linearLayout32;
      LinearLayout linearLayout32 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout32 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCameraModel;
      LinearLayout linearLayoutCameraModel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCameraModel == null) {
        break missingId;
      }

      id = R.id.linearLayoutCheckUpdate;
      LinearLayout linearLayoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckUpdate == null) {
        break missingId;
      }

      id = R.id.linearLayoutCheckUpdate1;
      LinearLayout linearLayoutCheckUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckUpdate1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutDataVal;
      LinearLayout linearLayoutDataVal = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDataVal == null) {
        break missingId;
      }

      id = R.id.linearLayoutDataVal1;
      LinearLayout linearLayoutDataVal1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDataVal1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutPush;
      LinearLayout linearLayoutPush = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPush == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioPortrait;
      RadioButton radioPortrait = ViewBindings.findChildViewById(rootView, id);
      if (radioPortrait == null) {
        break missingId;
      }

      id = R.id.radiolandscape;
      RadioButton radiolandscape = ViewBindings.findChildViewById(rootView, id);
      if (radiolandscape == null) {
        break missingId;
      }

      id = R.id.rdb24;
      RadioButton rdb24 = ViewBindings.findChildViewById(rootView, id);
      if (rdb24 == null) {
        break missingId;
      }

      // The groups are looked up after rdb24 and before rdbOff only because of name order. Moving
      // a lookup changes only which id is reported when several views are missing.
      id = R.id.rdbGp1;
      RadioGroup rdbGp1 = ViewBindings.findChildViewById(rootView, id);
      if (rdbGp1 == null) {
        break missingId;
      }

      id = R.id.rdbGp2;
      RadioGroup rdbGp2 = ViewBindings.findChildViewById(rootView, id);
      if (rdbGp2 == null) {
        break missingId;
      }

      id = R.id.rdbOff;
      RadioButton rdbOff = ViewBindings.findChildViewById(rootView, id);
      if (rdbOff == null) {
        break missingId;
      }

      id = R.id.rdbOn;
      RadioButton rdbOn = ViewBindings.findChildViewById(rootView, id);
      if (rdbOn == null) {
        break missingId;
      }

      id = R.id.textCameraModel;
      TextView textCameraModel = ViewBindings.findChildViewById(rootView, id);
      if (textCameraModel == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.textVersionNo;
      TextView textVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNo == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirty-six children were
      // found.
      id = R.id.textViewPush;
      TextView textViewPush = ViewBindings.findChildViewById(rootView, id);
      if (textViewPush == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view other than a
      // LinearLayout, even if every child lookup succeeded.
      return new UsersettingsBinding((LinearLayout) rootView, btnBack, buttonUpdateApp, buttons,
          checkBoxAutoFocus, checkBoxDataVal, checkBoxGPS, checkBoxPhotoStage, linearLayout1,
          linearLayout11, linearLayout3, linearLayout31, linearLayout32, linearLayoutCameraModel,
          linearLayoutCheckUpdate, linearLayoutCheckUpdate1, linearLayoutDataVal,
          linearLayoutDataVal1, linearLayoutPush, radioButton, radioButton2, radioButton3,
          radioPortrait, radiolandscape, rdb24, rdbGp1, rdbGp2, rdbOff, rdbOn, textCameraModel,
          textVersion, textVersionNo, textView11, textView12, textView13, textView14, textViewPush);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name. For example,
    // if the textViewPush lookup failed, the message names that view rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
