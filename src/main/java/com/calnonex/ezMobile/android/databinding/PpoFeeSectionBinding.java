/*
 * Binds the ppo_fee_section layout to typed fields for nine required views, all found under a
 * LinearLayout root. inflate creates the tree and forwards its root to bind. bind checks each id
 * in order and stops with a NullPointerException naming the first one missing.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class PpoFeeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutApprItems;

  @NonNull
  public final LinearLayout layoutApprWorks;

  @NonNull
  public final RelativeLayout layoutFeeList;

  /**
   * The radio buttons are looked up separately from the groups; whether each belongs to
   * radioGroup1 or radioGroup2 is set by the layout, not by this class.
   */
  @NonNull
  public final RadioButton radioApprNo;

  @NonNull
  public final RadioButton radioApprYes;

  @NonNull
  public final RadioButton radioBidNo;

  @NonNull
  public final RadioButton radioBidYes;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * Private; bind calls it only once every view has been found, so no argument is null.
   */
  private PpoFeeSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutApprItems, @NonNull LinearLayout layoutApprWorks,
      @NonNull RelativeLayout layoutFeeList, @NonNull RadioButton radioApprNo,
      @NonNull RadioButton radioApprYes, @NonNull RadioButton radioBidNo,
      @NonNull RadioButton radioBidYes, @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2) {
    this.rootView = rootView;
    this.layoutApprItems = layoutApprItems;
    this.layoutApprWorks = layoutApprWorks;
    this.layoutFeeList = layoutFeeList;
    this.radioApprNo = radioApprNo;
    this.radioApprYes = radioApprYes;
    this.radioBidNo = radioBidNo;
    this.radioBidYes = radioBidYes;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpoFeeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpoFeeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the section's own root even when parent is given; a
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ppo_fee_section, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpoFeeSectionBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds that view's id, which the throw uses to build its
    // message.
    int id;
    missingId: {
      id = R.id.layoutApprItems;
      LinearLayout layoutApprItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprItems == null) {
        break missingId;
      }

      id = R.id.layoutApprWorks;
      LinearLayout layoutApprWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutApprWorks == null) {
        break missingId;
      }

      // A view of a different class under this id causes ClassCastException at this assignment
      // rather than the missing-view error.
      id = R.id.layoutFeeList;
      RelativeLayout layoutFeeList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeList == null) {
        break missingId;
      }

      id = R.id.radioApprNo;
      RadioButton radioApprNo = ViewBindings.findChildViewById(rootView, id);
      if (radioApprNo == null) {
        break missingId;
      }

      id = R.id.radioApprYes;
      RadioButton radioApprYes = ViewBindings.findChildViewById(rootView, id);
      if (radioApprYes == null) {
        break missingId;
      }

      id = R.id.radioBidNo;
      RadioButton radioBidNo = ViewBindings.findChildViewById(rootView, id);
      if (radioBidNo == null) {
        break missingId;
      }

      id = R.id.radioBidYes;
      RadioButton radioBidYes = ViewBindings.findChildViewById(rootView, id);
      if (radioBidYes == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other root type throws ClassCastException
      // here.
      return new PpoFeeSectionBinding((LinearLayout) rootView, layoutApprItems, layoutApprWorks,
          layoutFeeList, radioApprNo, radioApprYes, radioBidNo, radioBidYes, radioGroup1,
          radioGroup2);
    }
    // For example, when radioBidNo is the first view missing, the lookups for radioBidYes and both
    // groups never run, and the message names radioBidNo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
