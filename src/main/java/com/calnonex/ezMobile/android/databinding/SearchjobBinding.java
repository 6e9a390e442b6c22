/*
 * Gives typed access to the twenty views of the search layout, whose root is a ScrollView. The
 * views include header buttons, a toolbar, and six TextInputLayout fields, each with a
 * TextInputEditText field of the same suffix. Both inflate methods end in bind. bind finds every
 * view below the root in a fixed order and throws on the first one missing. No field refers back
 * to the root, so every field other than rootView is a descendant found by ID.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnonex.ezMobile.android.R;

public final class SearchjobBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnHeaderBack;

  @NonNull
  public final Button btnHeaderClear;

  @NonNull
  public final Button btnHeaderSearch;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * A nested ConstraintLayout found by ID; like relativeLayout below, it is not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * The six TextInputEditText fields are each looked up by their own ID, separately from the
   * TextInputLayout fields with the same suffix.
   */
  @NonNull
  public final TextInputEditText etAddr;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCounty;

  @NonNull
  public final TextInputEditText etJobId;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etZip;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * The six TextInputLayout fields are required views too, so removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final TextInputLayout textAddr;

  @NonNull
  public final TextInputLayout textCity;

  @NonNull
  public final TextInputLayout textCounty;

  @NonNull
  public final TextInputLayout textJobId;

  @NonNull
  public final TextInputLayout textState;

  @NonNull
  public final TextInputLayout textZip;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform toolbar under this ID throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind constructs it, after checking every argument.
   */
  private SearchjobBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnHeaderBack, @NonNull Button btnHeaderClear,
      @NonNull Button btnHeaderSearch, @NonNull ImageButton btnSearch,
      @NonNull ConstraintLayout constraintLayout1, @NonNull TextInputEditText etAddr,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etCounty,
      @NonNull TextInputEditText etJobId, @NonNull TextInputEditText etState,
      @NonNull TextInputEditText etZip, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextInputLayout textAddr, @NonNull TextInputLayout textCity,
      @NonNull TextInputLayout textCounty, @NonNull TextInputLayout textJobId,
      @NonNull TextInputLayout textState, @NonNull TextInputLayout textZip,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHeaderBack = btnHeaderBack;
    this.btnHeaderClear = btnHeaderClear;
    this.btnHeaderSearch = btnHeaderSearch;
    this.btnSearch = btnSearch;
    this.constraintLayout1 = constraintLayout1;
    this.etAddr = etAddr;
    this.etCity = etCity;
    this.etCounty = etCounty;
    this.etJobId = etJobId;
    this.etState = etState;
    this.etZip = etZip;
    this.relativeLayout = relativeLayout;
    this.textAddr = textAddr;
    this.textCity = textCity;
    this.textCounty = textCounty;
    this.textJobId = textJobId;
    this.textState = textState;
    this.textZip = textZip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchjobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the form stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated ScrollView, not the parent, is what bind receives;
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.searchjob, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchjobBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The checks run in declaration order, and the first failure stops them; for example, if
      // btnClose and etZip are both missing, only btnClose is reported.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHeaderBack;
      Button btnHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderBack == null) {
        break missingId;
      }

      id = R.id.btnHeaderClear;
      Button btnHeaderClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderClear == null) {
        break missingId;
      }

      id = R.id.btnHeaderSearch;
      Button btnHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderSearch == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Only views below the root are searched, so this ID must belong to a descendant, not to the
      // ScrollView.
      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.etAddr;
      // The lookup casts to TextInputEditText, so a plain EditText under this ID throws
      // ClassCastException rather than the missing-view error.
      TextInputEditText etAddr = ViewBindings.findChildViewById(rootView, id);
      if (etAddr == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCounty;
      TextInputEditText etCounty = ViewBindings.findChildViewById(rootView, id);
      if (etCounty == null) {
        break missingId;
      }

      id = R.id.etJobId;
      TextInputEditText etJobId = ViewBindings.findChildViewById(rootView, id);
      if (etJobId == null) {
        break missingId;
      }

      id = R.id.etState;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etZip;
      TextInputEditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textAddr;
      TextInputLayout textAddr = ViewBindings.findChildViewById(rootView, id);
      if (textAddr == null) {
        break missingId;
      }

      id = R.id.textCity;
      TextInputLayout textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textCounty;
      TextInputLayout textCounty = ViewBindings.findChildViewById(rootView, id);
      if (textCounty == null) {
        break missingId;
      }

      id = R.id.textJobId;
      TextInputLayout textJobId = ViewBindings.findChildViewById(rootView, id);
      if (textJobId == null) {
        break missingId;
      }

      id = R.id.textState;
      TextInputLayout textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.textZip;
      TextInputLayout textZip = ViewBindings.findChildViewById(rootView, id);
      if (textZip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last check; reaching the constructor means all twenty lookups succeeded.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException here.
      return new SearchjobBinding((ScrollView) rootView, btnClose, btnHeaderBack, btnHeaderClear,
          btnHeaderSearch, btnSearch, constraintLayout1, etAddr, etCity, etCounty, etJobId, etState,
          etZip, relativeLayout, textAddr, textCity, textCounty, textJobId, textState, textZip,
          toolbar);
    }
    // For example, a missing zip field gives a message ending in
    // com.calnonex.ezMobile.android:id/etZip, naming the exact view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
