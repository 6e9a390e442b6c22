/*
 * Binds the create_job1 layout: a ListView, a RadioGroup, three RadioButtons and a TextView become
 * typed final fields. The inflate overloads create the tree from R.layout.create_job1 and delegate
 * to bind. bind finds all six children or throws before any instance exists.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

@SuppressWarnings("ALL")
public final class CreateJob1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewForm;

  /**
   * radio0, radio1 and radio2 are bound as separate fields alongside radioGroup1. This class sets
   * no checked state and registers no listeners.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView textView1;

  private CreateJob1Binding(@NonNull LinearLayout rootView, @NonNull ListView listViewForm,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioGroup radioGroup1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.listViewForm = listViewForm;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup1 = radioGroup1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateJob1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateJob1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. addView
    // below performs any requested attachment.
    View root = inflater.inflate(R.layout.create_job1, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateJob1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The six lookups run in field order. Whichever returns null first ends the block with id set
    // to that view, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.listViewForm;
      ListView listViewForm = ViewBindings.findChildViewById(rootView, id);
      if (listViewForm == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // All six children were found. The cast of the root to LinearLayout comes last, so missing
      // children are reported ahead of a wrong root type.
      return new CreateJob1Binding((LinearLayout) rootView, listViewForm, radio0, radio1, radio2,
          radioGroup1, textView1);
    }
    // The numeric id is turned back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
