/*
 * Inflates the alertcontent layout and holds typed references to its Button, its LinearLayout, its
 * ScrollView and its TextView. inflate creates the view tree and hands it to bind. bind finds each
 * child by id and builds the instance only if all four are found; otherwise it throws an error
 * naming the missing id.
 */
package com.calnonex.ezMobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezMobile.android.R;

public final class AlertcontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewContent;

  /**
   * The constructor only stores what bind has already checked. Its parameter order matches the
   * order of the lookups in bind.
   */
  private AlertcontentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout buttons, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttons = buttons;
    this.scrollView1 = scrollView1;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(..., false) returns the alertcontent root itself, which bind expects. Passing
    // attachToParent through here would instead return parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.alertcontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView, not rootView itself. A root that is not a
   * ViewGroup therefore yields null for the first id, btnBack.
   */
  @NonNull
  public static AlertcontentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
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

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      // This cast requires the alertcontent root to be a LinearLayout; it runs only after all four
      // children are found.
      return new AlertcontentBinding((LinearLayout) rootView, btnBack, buttons, scrollView1,
          textViewContent);
    }
    // Turns the last id tried into its resource name, so the message points at the exact view,
    // such as textViewContent when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
