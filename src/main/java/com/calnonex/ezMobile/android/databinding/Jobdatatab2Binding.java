/*
 * Binds the jobdatatab2 layout, whose root is a LinearLayout, to its one required child,
 * layoutfctGrp. Both inflate methods end in bind, which throws if that child is absent.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class Jobdatatab2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutfctGrp;

  private Jobdatatab2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutfctGrp) {
    this.rootView = rootView;
    this.layoutfctGrp = layoutfctGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Jobdatatab2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Jobdatatab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jobdatatab2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Jobdatatab2Binding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of a labeled block. The id is turned
    // into its resource name for the exception message.
    int id = R.id.layoutfctGrp;
    LinearLayout layoutfctGrp = ViewBindings.findChildViewById(rootView, id);
    if (layoutfctGrp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root view is not a LinearLayout.
    return new Jobdatatab2Binding((LinearLayout) rootView, layoutfctGrp);
  }
}
