/*
 * Binds the conduct layout, exposing its back button, buttons container and scroll view as final
 * fields. inflate builds the tree, and bind checks the three ids before constructing the binding.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

@SuppressWarnings("ALL")
public final class ConductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ScrollView scrollView1;

  private ConductBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout buttons, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttons = buttons;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching is done separately, so root stays
    // the inflated view.
    View root = inflater.inflate(R.layout.conduct, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run btnBack, then buttons, then scrollView1, and the first null breaks out with id
    // naming that view. For example, a missing buttons container leaves id at R.id.buttons, and
    // scrollView1 is never searched.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // Reached only when all three views are found. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ConductBinding((LinearLayout) rootView, btnBack, buttons, scrollView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
